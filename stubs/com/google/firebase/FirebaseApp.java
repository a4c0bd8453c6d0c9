package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app entry point: the crash-report and analytics service cannot be
 * reached here. It keeps the context it is given, so the code runs on.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Unlike Firebase, never null when options are missing.
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }
}
