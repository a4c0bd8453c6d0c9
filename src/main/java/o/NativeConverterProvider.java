/*
 * Supplies JNA converters to and from native form for a given Java type.
 */
package o;

import com.sun.jna.FromNativeConverter;
import com.sun.jna.ToNativeConverter;

public interface NativeConverterProvider {
    ToNativeConverter toNativeConverter(Class<?> type);

    FromNativeConverter fromNativeConverter(Class<?> type);
}
