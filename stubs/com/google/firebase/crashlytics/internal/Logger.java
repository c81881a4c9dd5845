// Stand-in for Firebase Crashlytics' internal Logger: writes to android.util.Log under the tag
// "FirebaseCrashlytics".
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final String TAG = "FirebaseCrashlytics";
    public static final Logger DEFAULT_LOGGER = new Logger();

    public void d(String text) {
        Log.d(TAG, text);
    }

    public void w(String text) {
        Log.w(TAG, text);
    }
}
