package o;

import kotlin.jvm.internal.Lambda;

/**
 * The lambda base under its readable name: kotlin.jvm.internal.Lambda, as setMessage.
 */
@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends Lambda {
    /**
     * arity is the function's parameter count, passed to Lambda unchanged.
     */
    public LambdaBase(int arity) {
        super(arity);
    }
}
