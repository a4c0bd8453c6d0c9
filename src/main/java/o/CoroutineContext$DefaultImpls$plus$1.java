package o;

/**
 * The step of CoroutineContext.plus, folded over the added context's elements: each element
 * replaces any element under its key in what is gathered so far.
 */
public final class CoroutineContext$DefaultImpls$plus$1 implements Operation<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final CoroutineContext$DefaultImpls$plus$1 INSTANCE = new CoroutineContext$DefaultImpls$plus$1();

    private CoroutineContext$DefaultImpls$plus$1() {
    }

    @Override
    public CoroutineContext invoke(CoroutineContext gathered, CoroutineContext.Element element) {
        // Removing the key first keeps one element per key. The new element goes last, where get
        // looks first.
        CoroutineContext rest = gathered.minusKey(element.getKey());
        // When nothing else remains, the element alone is the result, so no Combined is built
        // around an empty left.
        return rest == EmptyCoroutineContext.INSTANCE ? element : new Combined(rest, element);
    }

    /**
     * A context of more than one element: those of left, then element.
     */
    static final class Combined implements CoroutineContext {
        private final CoroutineContext left;
        private final CoroutineContext.Element element;

        Combined(CoroutineContext left, CoroutineContext.Element element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public <R> R fold(R initial, Operation<? super R, ? super Element, ? extends R> operation) {
            // Folds left before this element, so elements are visited in the order they were
            // added.
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            E found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            // Stops at the first match without searching left. This relies on each key occurring
            // at most once in the chain.
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            // Returns this when nothing changed, so callers can detect that no removal happened by
            // identity.
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            // Each element of context is folded in through INSTANCE, so on a key clash the added
            // context's element wins.
            return context == EmptyCoroutineContext.INSTANCE ? this : context.fold((CoroutineContext) this, INSTANCE);
        }
    }
}
