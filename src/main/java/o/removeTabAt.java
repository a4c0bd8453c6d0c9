/*
 * Models the outcome of an operation without boxing successes: a successful value is kept as the
 * plain object, while a failure is the nested onTransact carrying its Throwable. Every static
 * helper classifies an arbitrary Object by testing for that nested type alone, so getDefaultImpl
 * and onTransact always give opposite answers and asInterface extracts an exception only from a
 * failure. setDefaultImpl hands its argument back unchanged, which is how a success value is
 * produced.
 */
package o;

import java.io.Serializable;

public final class removeTabAt<T> implements Serializable {
    /**
     * Built through the public byte constructor, the only accessible way to create an asBinder;
     * the byte itself is ignored.
     */
    public static final asBinder onTransact = new asBinder((byte) 0);

    // A value counts as a success unless it is a wrapped failure.
    public static final boolean getDefaultImpl(Object value) {
        return !(value instanceof onTransact);
    }

    public static final boolean onTransact(Object value) {
        return value instanceof onTransact;
    }

    // Returns the wrapped exception, or null for a success.
    public static final Throwable asInterface(Object value) {
        return value instanceof onTransact ? ((onTransact) value).asBinder : null;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof removeTabAt && setButtonPanelLayoutHint.getDefaultImpl((Object) null, (Object) null);
    }

    @Override
    public final String toString() {
        return "Success(" + null + ')';
    }

    public static Object setDefaultImpl(Object value) {
        return value;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class asBinder {
        private asBinder() {
        }

        public asBinder(byte b) {
            this();
        }
    }

    public static final class onTransact implements Serializable {
        public final Throwable asBinder;

        public onTransact(Throwable exception) {
            setButtonPanelLayoutHint.asBinder(exception, "exception");
            this.asBinder = exception;
        }

        @Override
        public final boolean equals(Object other) {
            return (other instanceof onTransact) && setButtonPanelLayoutHint.getDefaultImpl(this.asBinder, ((onTransact) other).asBinder);
        }

        @Override
        public final int hashCode() {
            return this.asBinder.hashCode();
        }

        @Override
        public final String toString() {
            // Shows the wrapped exception through its own toString, for example
            // Failure(java.io.IOException).
            return "Failure(" + this.asBinder + ')';
        }
    }
}
