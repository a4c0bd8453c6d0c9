/*
 * Callable that, when run, asks addContentView.access$3300 for the owner's
 * removeOnContextAvailableListener under the stored key. It passes that listener's setDefaultImpl
 * and onTransact fields to the callback and always returns null.
 */
package o;

import java.util.concurrent.Callable;

public final class getViewModelStore implements Callable {
    private addContentView owner;
    private String key;
    private onRequestPermissionsResult callback;

    public getViewModelStore(addContentView owner, String key, onRequestPermissionsResult callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        removeOnContextAvailableListener listener = addContentView.access$3300(this.owner, this.key);
        this.callback.onTransact(listener.setDefaultImpl, listener.onTransact);
        return null;
    }
}
