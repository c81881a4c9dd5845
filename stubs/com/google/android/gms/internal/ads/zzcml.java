// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcml): a web view that takes JSON events and named handlers.
package com.google.android.gms.internal.ads;

public interface zzcml extends zzbsi {
    void zzac(String name, zzbpr handler);
}
