// Stand-in for the Google Mobile Ads SDK's internal signal generator (signalgeneration.zzv): its
// failure report is written to logcat.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Log;

public class zzv {

    public static void zzy(zzv generator, String event, String key, String value) {
        Log.w("Ads", event + " " + key + "=" + value);
    }
}
