/*
 * Static accessors cast their Object argument to PlaybackState, or to PlaybackState.CustomAction
 * in the nested class, and return the value of one getter. An argument of any other type throws
 * ClassCastException at the cast.
 */
package o;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

/**
 * Reads fields of a framework {@link android.media.session.PlaybackState} passed as a plain object.
 */
class access$001 {

    public static int ActivityViewModelLazyKt(Object object) {
        return ((PlaybackState) object).getState();
    }

    public static long onConnected(Object object) {
        return ((PlaybackState) object).getPosition();
    }

    public static long onTransact(Object object) {
        return ((PlaybackState) object).getBufferedPosition();
    }

    public static float setInternalConnectionCallback(Object object) {
        return ((PlaybackState) object).getPlaybackSpeed();
    }

    public static long setDefaultImpl(Object object) {
        return ((PlaybackState) object).getActions();
    }

    public static CharSequence asBinder(Object object) {
        return ((PlaybackState) object).getErrorMessage();
    }

    public static long onConnectionSuspended(Object object) {
        // Time of the last position update in the elapsedRealtime clock; together with the
        // playback speed it gives an estimate of the current position.
        return ((PlaybackState) object).getLastPositionUpdateTime();
    }

    public static List<Object> getDefaultImpl(Object object) {
        // The framework list is only recast to List<Object>; its elements are CustomAction
        // instances meant for the nested accessors.
        return (List<Object>) (List) ((PlaybackState) object).getCustomActions();
    }

    public static long asInterface(Object object) {
        return ((PlaybackState) object).getActiveQueueItemId();
    }

    /**
     * Readers for CustomAction entries taken from getDefaultImpl: action string, name, icon
     * resource and extras.
     */
    static final class asBinder {

        public static String asBinder(Object object) {
            return ((PlaybackState.CustomAction) object).getAction();
        }

        public static CharSequence asInterface(Object object) {
            return ((PlaybackState.CustomAction) object).getName();
        }

        public static int onTransact(Object object) {
            return ((PlaybackState.CustomAction) object).getIcon();
        }

        public static Bundle setDefaultImpl(Object object) {
            return ((PlaybackState.CustomAction) object).getExtras();
        }
    }
}
