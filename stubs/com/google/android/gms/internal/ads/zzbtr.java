// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbtr): a JS engine that can be marked destroyable.
package com.google.android.gms.internal.ads;

public class zzbtr {

    /** Marks this engine destroyable; nothing to release here. */
    public void zzc() {
    }
}
