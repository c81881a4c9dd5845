// Stand-in for the Google Mobile Ads SDK's internal singleton (ads.internal.zzt): one instance holding
// the SDK state.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzcge;

public class zzt {
    public static final zzt zza = new zzt();

    public final zzcge zzh = new zzcge();
}
