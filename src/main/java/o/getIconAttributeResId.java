package o;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The base of function references such as LicenseManagerFactory: kotlin.jvm.internal.FunctionReferenceImpl.
 */
public abstract class getIconAttributeResId extends FunctionReferenceImpl {
    /**
     * All arguments pass straight to FunctionReferenceImpl. arity is the parameter count of the
     * referenced function.
     */
    public getIconAttributeResId(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
