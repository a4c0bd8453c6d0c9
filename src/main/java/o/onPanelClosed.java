/*
 * Returns the Thread given at construction as its onTransact result for
 * isCompatVectorFromResourcesEnabled.
 */
package o;

public final class onPanelClosed extends isCompatVectorFromResourcesEnabled {
    private final Thread thread;

    @Override // o.isCompatVectorFromResourcesEnabled
    protected final Thread onTransact() {
        return this.thread;
    }

    public onPanelClosed(Thread thread) {
        this.thread = thread;
    }
}
