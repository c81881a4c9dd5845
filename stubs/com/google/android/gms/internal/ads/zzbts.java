// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbts): holds the current JS engine under a lock.
package com.google.android.gms.internal.ads;

public class zzbts {
    /** Lock guarding zzg and zzh. */
    public final Object zza = new Object();
    public zzbtr zzg;
    public int zzh;
}
