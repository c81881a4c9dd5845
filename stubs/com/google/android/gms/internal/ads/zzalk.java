// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzalk): an event for one listener, with the set of event keys.
package com.google.android.gms.internal.ads;

public interface zzalk {
    void zza(Object listener, zzale flags);
}
