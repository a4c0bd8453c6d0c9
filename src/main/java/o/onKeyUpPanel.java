/*
 * Computes a value at most once per instance and shares it between threads. asInterface reads the
 * volatile field, computes through onTransact(asBinder()) only while it still holds the sentinel,
 * then hands the result to setDefaultImpl(T, Object). onTransact stores with a compare-and-set, so
 * when threads race, every caller gets the first stored value.
 */
package o;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class onKeyUpPanel<T> extends throwFeatureRequestIfSubDecorInstalled {
    /**
     * Binds to the field by its name string, so renaming setDefaultImpl breaks class
     * initialization.
     */
    private static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(onKeyUpPanel.class, Object.class, "setDefaultImpl");
    // holds the sentinel from invalidatePanelMenu.onTransact() until a value has been set
    public volatile Object setDefaultImpl = invalidatePanelMenu.onTransact();

    public abstract Object asBinder();

    public abstract void setDefaultImpl(T t, Object obj);

    @Override // o.throwFeatureRequestIfSubDecorInstalled
    public final Object asInterface(Object t) {
        Object obj = this.setDefaultImpl;
        if (obj == invalidatePanelMenu.onTransact()) {
            obj = onTransact(asBinder());
        }
        setDefaultImpl((T) t, obj);
        return obj;
    }

    public final Object onTransact(Object obj) {
        setTheme.asBinder();
        Object obj2 = this.setDefaultImpl;
        if (obj2 != invalidatePanelMenu.onTransact()) {
            return obj2;
        }
        // If another thread stored first, the CAS fails and that thread's value is returned
        // instead of obj.
        return VALUE_UPDATER.compareAndSet(this, invalidatePanelMenu.onTransact(), obj) ? obj : this.setDefaultImpl;
    }
}
