/*
 * Picks at runtime between a version that asks Method.isVarArgs and one that answers false and 0,
 * depending on whether Method exposes isVarArgs. getDefaultImpl gives the count of fixed
 * parameters before a varargs one.
 */
package o;

import java.lang.reflect.Method;

public abstract class describeContents {
    private describeContents() {
    }

    public abstract boolean asInterface(Method m);

    public abstract int getDefaultImpl(Method m);

    /**
     * getMethod throws if isVarArgs is missing or access is denied; both cases pick Unsupported.
     */
    public static describeContents onTransact() {
        try {
            return Method.class.getMethod("isVarArgs") != null ? new describeContents.Supported((byte)0) : new describeContents.Unsupported((byte)0);
        } catch (NoSuchMethodException e) {
            return new describeContents.Unsupported((byte)0);
        } catch (SecurityException e) {
            return new describeContents.Unsupported((byte)0);        }
    }

    /**
     * Lets the nested classes reach the private constructor.
     */
    describeContents(byte d1) {
        this();
    }

    static final class Unsupported extends describeContents {

        private Unsupported() {
            super((byte)0);
        }

        public final boolean asInterface(Method m) {
            return false;
        }

        public final int getDefaultImpl(Method m) {
            return 0;
        }

        Unsupported(byte d1) {
            this();
        }
    }

    static final class Supported extends describeContents {

        private Supported(){
            super((byte)0);
        }

        public final boolean asInterface(Method m) {
            return m.isVarArgs();
        }

        public final int getDefaultImpl(Method m) {
            // Example: m(String, int, Object...) has 3 parameter types, so this returns 2; a
            // method without varargs returns 0.
            return m.isVarArgs() ? m.getParameterTypes().length - 1 : 0;
        }

        Supported(byte d1) {
            this();
        }
    }
}
