package o;

import kotlin.jvm.internal.Lambda;

/**
 * The base of the compiled lambdas, with their arity: kotlin.jvm.internal.Lambda. It extends the
 * raw type so that its subclasses can also implement the raw function interfaces.
 */
@SuppressWarnings("rawtypes")
public abstract class setMessage extends Lambda {
    /**
     * arity is the number of parameters the lambda takes, for example 1 for a Function1.
     */
    public setMessage(int arity) {
        super(arity);
    }
}
