package o;

/**
 * A native library: setDefaultImpl finds a function by name (with its call flags and string
 * encoding), or throws UnsatisfiedLinkError when the library has none.
 */
public interface R$style {
    /**
     * callFlags and encoding are only inputs. The returned asBinder carries just the name.
     */
    asBinder setDefaultImpl(String name, int callFlags, String encoding);

    /**
     * A native function; onTransact is its name.
     */
    final class asBinder {
        public final String onTransact;

        public asBinder(String name) {
            this.onTransact = name;
        }
    }
}
