// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbwf): wraps a mediation adapter.
package com.google.android.gms.internal.ads;

public class zzbwf {
    /** The wrapped adapter. */
    public Object zza;
}
