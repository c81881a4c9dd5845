// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzfrz): a callback for a result or a failure.
package com.google.android.gms.internal.ads;

public interface zzfrz {
    void zzb(Object result);

    void zza(Throwable throwable);
}
