// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzchp): a success callback.
package com.google.android.gms.internal.ads;

public interface zzchp {
    void zza(Object result);
}
