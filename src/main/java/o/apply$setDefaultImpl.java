/*
 * Lazily gives each thread its own Random on that thread's first get.
 */
package o;

import java.util.Random;

public final class apply$setDefaultImpl extends ThreadLocal {
    apply$setDefaultImpl() {
    }

    @Override
    public final Object initialValue() {
        return new Random();
    }
}
