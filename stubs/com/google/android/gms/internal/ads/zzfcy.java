// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzfcy): a queue of entries with at most one in flight.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class zzfcy {
    /** Waiting entries, next first. */
    public final ArrayDeque<zzfcx> zzd = new ArrayDeque<>();
    /** The entry in flight, or null. */
    public Object zze;
    /** State; 1 means the queue is running. */
    public int zzf;

    /** Starts the next entry; no work runs here. */
    public void zzh() {
    }
}
