package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash-report service, which cannot be reached here. It keeps
 * what it is given: the user id and custom keys, and each recorded exception. A report goes to
 * the Android log (tag "Crashlytics") with the keys, at once while collection is enabled,
 * otherwise when the unsent reports are sent.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> unsent = new ArrayList<>();
    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        // Firebase applies this only from the next app launch; this stub sends the held reports at
        // once.
        if (enabled) {
            sendUnsentReports();
        }
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        unsent.add(throwable);
        if (collectionEnabled) {
            sendUnsentReports();
        }
    }

    public synchronized void sendUnsentReports() {
        for (Throwable throwable : unsent) {
            Log.e(TAG, "user " + userId + " keys " + customKeys, throwable);
        }
        unsent.clear();
    }
}
