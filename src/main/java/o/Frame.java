/*
 * Pairs a coroutine context with an index and a sized object stack.
 */
package o;

final class Frame {
    int index;
    final CoroutineContext context;
    Object[] stack;

    public Frame(CoroutineContext coroutineContext, int i) {
        this.context = coroutineContext;
        this.stack = new Object[i];
    }
}
