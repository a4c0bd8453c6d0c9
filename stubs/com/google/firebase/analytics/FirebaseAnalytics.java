package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for the Firebase analytics service, which cannot be reached here. It keeps the
 * collection setting it is given; nothing is sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Memory only; Firebase persists this setting.
        collectionEnabled = enabled;
    }
}
