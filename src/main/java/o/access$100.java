package o;

import android.media.session.PlaybackState;
import android.os.Bundle;

/**
 * Reads the extras of a framework {@link android.media.session.PlaybackState} passed as a plain object.
 */
class access$100 {

    /**
     * Throws ClassCastException when the argument is not a PlaybackState.
     */
    public static Bundle asInterface(Object object) {
        return ((PlaybackState) object).getExtras();
    }
}
