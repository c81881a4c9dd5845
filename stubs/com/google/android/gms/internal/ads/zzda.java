// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzda): a listener that is
// handed a set of event keys and their entries.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class zzda {
    /** Called with the source's target, the event keys and each key's entry; does nothing here. */
    public void zza(zzpq target, zzale flags, SparseArray<zzcz> entries) {
    }
}
