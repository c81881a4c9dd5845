// Stand-in for Firebase Analytics (FirebaseAnalytics): nothing is sent to a Google server;
// every event with all its bundle pairs, and every user property, is written to android.util.Log
// under the tag "FirebaseAnalytics" so that tests can read them from the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";

    /** The one instance; needs no Context, so Firebase.analytics can be read at any time. */
    public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs e.g. "logEvent candyYi {a=1, b=2}"; a null bundle logs as "{}". */
    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("logEvent ").append(name).append(" {");
        if (params != null) {
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) {
                    sb.append(", ");
                }
                first = false;
                sb.append(key).append('=').append(params.get(key));
            }
        }
        sb.append('}');
        Log.i(TAG, sb.toString());
    }

    /** Logs e.g. "setUserProperty fast=US". */
    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }
}
