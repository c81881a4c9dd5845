// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzfjl): takes a metric and its start time.
package com.google.android.gms.internal.ads;

public interface zzfjl {
    void zza(int metric, long startMillis);

    void zzb(int metric, long startMillis, String detail);
}
