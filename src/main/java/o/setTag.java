/*
 * An empty context: it holds no elements, and combining anything with it leaves the other side
 * unchanged.
 */
package o;

import java.io.Serializable;

public final class setTag implements setContentDescription, Serializable {

    public static final setTag getDefaultImpl = new setTag();

    private setTag() {
    }

    /**
     * Java serialization calls readResolve, so a deserialized copy is swapped for the singleton
     * and identity comparison still works.
     */
    private final Object readResolve() {
        return getDefaultImpl;
    }

    @Override // o.setContentDescription
    public final <R> R fold(R initial, ActionBarDrawerToggle$FrameworkActionBarDelegate<? super R, ? super setContentDescription.asBinder, ? extends R> operation) {
        setButtonPanelLayoutHint.asBinder(operation, "operation");
        // The operation is never invoked because there are no elements, so fold returns initial
        // unchanged.
        return initial;
    }

    @Override // o.setContentDescription
    public final <E extends setContentDescription.asBinder> E get(setContentDescription.asInterface<E> key) {
        setButtonPanelLayoutHint.asBinder(key, "key");
        // No element is stored, so every key lookup gives null.
        return null;
    }

    public final int hashCode() {
        // All instances reduce to the one singleton, so a constant hash is consistent with
        // identity equality.
        return 0;
    }

    @Override // o.setContentDescription
    public final setContentDescription minusKey(setContentDescription.asInterface<?> key) {
        setButtonPanelLayoutHint.asBinder(key, "key");
        return this;
    }

    @Override // o.setContentDescription
    public final setContentDescription plus(setContentDescription context) {
        setButtonPanelLayoutHint.asBinder(context, "context");
        // The empty context is an identity for plus: joining it with a context returns that
        // context as it is.
        return context;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
