/*
 * Static helpers that cast an untyped object to MediaDescription or its Builder to get or set the
 * media URI; an object of another type throws ClassCastException.
 */
package o;

import android.media.MediaDescription;
import android.net.Uri;

class onConnectionFailed {
    public static Uri asInterface(Object obj) {
        return ((MediaDescription) obj).getMediaUri();
    }

    static class setDefaultImpl {
        public static void asBinder(Object obj, Uri uri) {
            ((MediaDescription.Builder) obj).setMediaUri(uri);
        }
    }
}
