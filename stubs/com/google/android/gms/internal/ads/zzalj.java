// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzalj): an event for one listener.
package com.google.android.gms.internal.ads;

public interface zzalj {
    void zza(Object listener);
}
