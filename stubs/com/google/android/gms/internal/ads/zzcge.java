// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcge): SDK state: a context and its info.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzcge {
    public Context zze;
    public Object zzf;
}
