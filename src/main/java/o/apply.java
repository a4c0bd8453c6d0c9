/*
 * Returns the calling thread's Random from a thread-local holder, so each thread gets its own
 * instance.
 */
package o;

import java.util.Random;

public final class apply extends bindView {
    private final apply$setDefaultImpl randomThreadLocal = new apply$setDefaultImpl();

    @Override // o.bindView
    public final Random onTransact() {
        Object obj = randomThreadLocal.get();
        setButtonPanelLayoutHint.getDefaultImpl(obj, "implStorage.get()");
        return (Random) obj;
    }
}
