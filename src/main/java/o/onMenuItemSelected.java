/*
 * Adds a volatile int, updated atomically through a static updater, to an onSupportContentChanged
 * built with null.
 */
package o;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class onMenuItemSelected extends onSupportContentChanged {
    /**
     * Binds by field name, so renaming getDefaultImpl breaks class loading.
     */
    static final AtomicIntegerFieldUpdater asBinder = AtomicIntegerFieldUpdater.newUpdater(onMenuItemSelected.class, "getDefaultImpl");
    private volatile int getDefaultImpl;

    protected onMenuItemSelected() {
        super(null);
    }
}
