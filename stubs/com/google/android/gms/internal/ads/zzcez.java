// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcez): a task run against a remote service.
package com.google.android.gms.internal.ads;

public interface zzcez {
    void zza(zzcod service);
}
