// Stand-in for a Google Mobile Ads SDK internal timing reporter (ads.internal.zzi): holds the
// recorder that elapsed times are handed to.
package com.google.android.gms.ads.internal;

public class zzi {
    public Recorder zzi;

    /** Receives elapsed times per metric. */
    public interface Recorder {
        void zzb(int metric, long elapsedMillis);

        void zzh(int metric, long elapsedMillis, String a, String b, String c, String detail);
    }
}
