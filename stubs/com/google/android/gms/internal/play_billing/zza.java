package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for the store billing library's internal logger; the library cannot be had here.
 * zzk writes a warning to the Android log.
 */
public final class zza {
    private zza() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
