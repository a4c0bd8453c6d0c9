/*
 * A coroutine context element that acts as a one-entry context holding a single fixed key.
 * Lookups, removal and folding all act on that one entry, and plus merges another context onto it.
 */
package o;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public AbstractContextElement(CoroutineContext.Key<?> key2) {
        ParameterChecks.checkParameter(key2, "key");
        this.key = key2;
    }

    /**
     * Folding a one-entry context applies the operation exactly once, to the initial value and
     * this element.
     */
    public <R> R fold(R r, Operation<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        ParameterChecks.checkParameter(operation, "operation");
        ParameterChecks.checkParameter(operation, "operation");
        return operation.invoke(r, this);
    }

    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key2) {
        ParameterChecks.checkParameter(key2, "key");
        return CoroutineContext.Element.Defaults.getElement(this, key2);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    /**
     * Removing this element's own key leaves the empty context; any other key leaves this element
     * unchanged.
     */
    public CoroutineContext minusKey(CoroutineContext.Key<?> key2) {
        ParameterChecks.checkParameter(key2, "key");
        ParameterChecks.checkParameter(key2, "key");
        return ParameterChecks.areEqual(getKey(), key2) ? EmptyCoroutineContext.INSTANCE : this;
    }

    /**
     * Adding the empty context returns this element as is; otherwise the other context's elements
     * are folded onto this one.
     */
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        ParameterChecks.checkParameter(coroutineContext, "context");
        ParameterChecks.checkParameter(coroutineContext, "context");
        CoroutineContext description = this;
        ParameterChecks.checkParameter(coroutineContext, "context");
        return coroutineContext != EmptyCoroutineContext.INSTANCE
                ? coroutineContext.fold(description, (Operation) CoroutineContext$DefaultImpls$plus$1.INSTANCE)
                : description;
    }
}
