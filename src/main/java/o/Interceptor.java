/*
 * Context element, found under the single KEY, that produces intercepted continuations and later
 * releases them; it also nests a plain Metrics holder of canvas bounds and flags.
 */
package o;

import android.graphics.Canvas;

public interface Interceptor extends CoroutineContext.Element {
    Key KEY = Key.INSTANCE;

    public final class Metrics {
        public Canvas canvas;
        public float top, bottom, left, right, baseline;
        public int flags;
    }

    public final class Key implements CoroutineContext.Key<Interceptor> {
        static final Key INSTANCE = new Key();

        private Key() {
        }
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}
