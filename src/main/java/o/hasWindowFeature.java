/*
 * Handler attached to an installViewFactory node that runs the wrapped handler with a Throwable at
 * most once. invoke goes through asBinder, so both entry points share one compare-and-set guard on
 * onConnected. invoke always returns setCustomView.getDefaultImpl.
 */
package o;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class hasWindowFeature extends requestWindowFeature<installViewFactory> {
    private static final AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(hasWindowFeature.class, "onConnected");
    private final setDrawerIndicatorEnabled<Throwable, setCustomView> handler;
    // set to 1 once the handler has run; accessed through updater
    private volatile int onConnected;

    @Override
    public final Object invoke(Object obj) {
        asBinder((Throwable) obj);
        return setCustomView.getDefaultImpl;
    }

    public hasWindowFeature(installViewFactory node, setDrawerIndicatorEnabled<? super Throwable, setCustomView> handler) {
        super(node);
        this.handler = (setDrawerIndicatorEnabled<Throwable, setCustomView>) handler;
        this.onConnected = 0;
    }

    @Override
    public final void asBinder(Throwable th) {
        // Only the caller that moves the flag from 0 to 1 runs the handler, so repeated or
        // concurrent calls do nothing.
        if (updater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    @Override
    public final String toString() {
        return "InvokeOnCancelling[" + getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this)) + ']';
    }
}
