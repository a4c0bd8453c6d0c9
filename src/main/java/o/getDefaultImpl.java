/*
 * Static helpers around android.media.browse.MediaBrowser whose parameters and results are typed
 * as Object, so callers handle browsers, callbacks and items without naming the framework types.
 * Two adapter classes forward framework callbacks to interfaces declared here. A caller builds a
 * connection callback with onTransact(getDefaultImpl_2), passes it to onTransact(Context, ...) to
 * create a browser, then connects with asBinder(browser) and disconnects with onTransact(browser).
 * Every Object argument must be the matching framework type, or the cast throws
 * ClassCastException.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;

import java.util.List;

class getDefaultImpl {

    interface getDefaultImpl_2 {
        void asBinder();

        void setDefaultImpl();

        void onTransact();
    }

    /**
     * Maps onConnected, onConnectionSuspended and onConnectionFailed to the callback's asBinder,
     * setDefaultImpl and onTransact, in that order.
     */
    static class setDefaultImpl<T extends getDefaultImpl_2> extends MediaBrowser.ConnectionCallback {
        protected final T onTransact;

        public setDefaultImpl(T callback) {
            this.onTransact = callback;
        }

        @Override // android.media.browse.MediaBrowser.ConnectionCallback
        public void onConnected() {
            this.onTransact.asBinder();
        }

        @Override // android.media.browse.MediaBrowser.ConnectionCallback
        public void onConnectionSuspended() {
            this.onTransact.setDefaultImpl();
        }

        @Override // android.media.browse.MediaBrowser.ConnectionCallback
        public void onConnectionFailed() {
            this.onTransact.onTransact();
        }
    }

    /**
     * Reads the flags and the description of a MediaBrowser.MediaItem passed as Object.
     */
    static class onTransact {
        public static int onTransact(Object item) {
            return ((MediaBrowser.MediaItem) item).getFlags();
        }

        public static Object asInterface(Object item) {
            return ((MediaBrowser.MediaItem) item).getDescription();
        }
    }

    interface asInterface {
        void getDefaultImpl(String parentId);

        void onTransact(String parentId, List<?> children);
    }

    /**
     * Maps onChildrenLoaded to the callback's onTransact, passing the child list unchanged, and
     * maps onError to getDefaultImpl with the same parentId.
     */
    static class asBinder<T extends asInterface> extends MediaBrowser.SubscriptionCallback {
        protected final T asInterface;

        public asBinder(T callback) {
            this.asInterface = callback;
        }

        @Override // android.media.browse.MediaBrowser.SubscriptionCallback
        public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
            this.asInterface.onTransact(parentId, children);
        }

        @Override // android.media.browse.MediaBrowser.SubscriptionCallback
        public void onError(String parentId) {
            this.asInterface.getDefaultImpl(parentId);
        }
    }

    /**
     * MediaBrowser throws IllegalStateException if the session token is requested while the
     * browser is not connected.
     */
    public static Object setDefaultImpl(Object browser) {
        return ((MediaBrowser) browser).getSessionToken();
    }

    /**
     * Like the session token, the extras are only available while the browser is connected.
     */
    public static Bundle getDefaultImpl(Object browser) {
        return ((MediaBrowser) browser).getExtras();
    }

    public static void onTransact(Object browser) {
        ((MediaBrowser) browser).disconnect();
    }

    public static void asBinder(Object browser) {
        ((MediaBrowser) browser).connect();
    }

    /**
     * The callback must be an object returned by onTransact(getDefaultImpl_2), or another
     * ConnectionCallback.
     */
    public static Object onTransact(Context context, ComponentName componentName, Object callback, Bundle bundle) {
        return new MediaBrowser(context, componentName, (MediaBrowser.ConnectionCallback) callback, bundle);
    }

    public static Object onTransact(getDefaultImpl_2 callback) {
        return new setDefaultImpl(callback);
    }

    public static Object asBinder(asInterface callback) {
        return new asBinder(callback);
    }
}
