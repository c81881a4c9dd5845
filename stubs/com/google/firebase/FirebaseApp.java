// Stand-in for Firebase's app entry point (FirebaseApp); there is no Google server here, so
// initializing only remembers the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }
}
