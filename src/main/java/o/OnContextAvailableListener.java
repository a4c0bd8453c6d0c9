/*
 * Converts JNA NativeMapped types to and from native values, with one converter cached per Java
 * class. asBinder looks the class up under the cache lock and builds a converter when none is
 * live. The constructor creates a default instance, either the first enum constant or one from
 * R$layout.setDefaultImpl, and records its nativeType. The conversions then delegate fromNative
 * and toNative to that instance.
 */
package o;

import com.sun.jna.NativeMapped;
import com.sun.jna.Pointer;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class OnContextAvailableListener implements ContextAwareHelper {

    /**
     * Weak keys let classes be unloaded and soft values let converters be reclaimed under memory
     * pressure; a reclaimed entry is rebuilt on the next lookup.
     */
    private static final Map<Class<?>, Reference<OnContextAvailableListener>> instances = new WeakHashMap<Class<?>, Reference<OnContextAvailableListener>>();

    private final Class<?> nativeClass;

    private final Class<?> javaType;

    public final NativeMapped onTransact;

    public static OnContextAvailableListener asBinder(Class<?> clazz) {
        OnContextAvailableListener instance;

        synchronized (instances) {
            Reference<OnContextAvailableListener> ref = instances.get(clazz);

            // A reference cleared by the garbage collector is treated like a missing entry.
            instance = (ref != null ? ref.get() : null);

            if (instance == null) {
                instance = new OnContextAvailableListener(clazz);

                instances.put(clazz, new SoftReference<OnContextAvailableListener>(instance));
            }
        }

        return instance;
    }

    public OnContextAvailableListener(Class<?> clazz) {
        // Non-NativeMapped classes are rejected before any instance is built.
        if (!NativeMapped.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException("Type must derive from " + NativeMapped.class);
        }

        javaType = clazz;

        onTransact = onTransact();

        nativeClass = onTransact.nativeType();
    }

    public final NativeMapped onTransact() {
        // Enums use constant 0, so an enum with no constants throws ArrayIndexOutOfBoundsException
        // here.
        return (javaType.isEnum() ?
                ((NativeMapped) javaType.getEnumConstants()[0]) :
                ((NativeMapped) R$layout.setDefaultImpl(javaType)));
    }

    @Override
    public final Object getDefaultImpl(Object value) {
        // Passes a null conversion context to fromNative.
        return onTransact.fromNative(value, null);
    }

    @Override
    public final Class<?> nativeType() {
        return nativeClass;
    }

    @Override
    public final Object setDefaultImpl(Object value) {
        // A null stays null for pointer native types; otherwise the default instance supplies the
        // native value.
        if (value == null) {
            if (Pointer.class.isAssignableFrom(nativeClass)) {
                return null;
            }

            value = onTransact();
        }

        return ((NativeMapped) value).toNative();
    }

}
