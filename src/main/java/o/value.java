/*
 * A Callable that, on each call, passes the stored owners and store to host.getDefaultImpl and
 * returns null. A nested class holds three static int arrays.
 */
package o;

import java.util.concurrent.Callable;

public final class value implements Callable {
    private addContentView host;
    private initViewTreeOwners owners;
    private ensureViewModelStore store;

    public value(addContentView host, initViewTreeOwners owners, ensureViewModelStore store) {
        this.host = host;
        this.owners = owners;
        this.store = store;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.host.getDefaultImpl(this.owners, this.store);
        // Returns null because the call is made only for its effect on host.
        return null;
    }

    // Styleable attribute arrays
    public static final class getDefaultImpl {
        public static final int[] getDefaultImpl;
        public static final int[] asBinder;
        public static final int[] asInterface;

        static {
            // These arrays are filled once, when the nested class is loaded.
            asBinder = new int[]{2130969611, 2130969612, 2130969613, 2130969614, 2130969617, 2130969618, 2130969619, 2130969621, 2130969622, 2130969623};
            asInterface = new int[]{16842998, 16843173, 16843551, 2130969616, 2130969620};
            getDefaultImpl = new int[]{16843014};
        }
    }

    /**
     * The package-private no-argument constructor leaves all three fields null.
     */
    value() {
    }
}
