package o;

/**
 * Creates instances of a class through its no-argument constructor.
 */
public final class R$layout {

    private R$layout() {
    }

    /**
     * Private constructors fail unless accessible. Any reflective failure, including a throwing
     * constructor, is rethrown as IllegalArgumentException with its cause.
     */
    public static Object setDefaultImpl(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create an instance of " + type, e);
        }
    }
}
