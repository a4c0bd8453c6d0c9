package o;

/**
 * A two-way converter between a Java type and its native form (OnContextAvailableListener
 * implements it): getDefaultImpl from native, setDefaultImpl to native.
 */
public interface ContextAwareHelper {
    Object getDefaultImpl(Object nativeValue);

    Class<?> nativeType();

    Object setDefaultImpl(Object value);
}
