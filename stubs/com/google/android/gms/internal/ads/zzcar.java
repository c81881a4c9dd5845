// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcar): an exception reporter; here it writes to logcat.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzcar {

    public static zzcar zzb(Context context, Object info) {
        return new zzcar();
    }

    public void zzd(Throwable throwable, String where) {
        Log.e("Ads", where, throwable);
    }
}
