package o;

import android.content.Context;

/**
 * Stand-in for the obfuscator runtime's checksum check of the app's own classes.dex, an
 * anti-tamper check. Not rebuilt: its check throws, and the path behind it stops there.
 */
public final class R {

    public R(Context context) {
    }

    public int setDefaultImpl(String entryName, int token) {
        throw new IllegalStateException("anti-tamper check is not rebuilt");
    }
}
