// Stand-in for the Google Mobile Ads SDK's internal logger (ads.internal.util.zze): writes to logcat.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private static final String TAG = "Ads";

    /** Debug message. */
    public static void zza(String message) {
        Log.d(TAG, message);
    }

    /** Error message. */
    public static void zzd(String message) {
        Log.e(TAG, message);
    }

    /** Error message with its cause. */
    public static void zzg(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
