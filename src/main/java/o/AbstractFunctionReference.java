package o;

import kotlin.jvm.internal.FunctionReference;

/**
 * A reference to a function, with its arity, bound receiver (or NO_RECEIVER), owner, name,
 * signature and flags: kotlin.jvm.internal.FunctionReference.
 */
public abstract class AbstractFunctionReference extends FunctionReference {
    /**
     * Every argument goes straight to FunctionReference; nothing is checked here.
     */
    public AbstractFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
