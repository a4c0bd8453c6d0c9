/*
 * Chooses a Gson TypeAdapter for writing obj when it is declared as clazz. It starts with the
 * adapter for obj's runtime class. If that adapter is reflective (a
 * ReflectiveTypeAdapterFactory.Adapter or the marker interface) and the declared class's adapter
 * is not, it uses the declared class's adapter instead.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class OnBackPressedDispatcher {

    public static TypeAdapter asBinder(Gson gson, Class<?> clazz,
            Object obj) {
        // clazz instanceof Class<?> holds for any non-null clazz, so any non-null obj switches to
        // its runtime class; an Object-declared String gets the String adapter.
        Class<?> realClass = (obj != null && (clazz == Object.class
                || clazz instanceof Class<?>) ? obj.getClass() : clazz);

        TypeAdapter adapter = gson.getAdapter(TypeToken.get((Type) realClass));

        // The fallback is considered only when the runtime class differs from the declared one.
        if (clazz != realClass) {
            boolean fixAdapter = adapter instanceof OnBackPressedDispatcher$LifecycleOnBackPressedCancellable || adapter instanceof ReflectiveTypeAdapterFactory.Adapter;

            if (fixAdapter) {
                TypeAdapter objAdapter = gson.getAdapter(clazz);

                fixAdapter = objAdapter instanceof OnBackPressedDispatcher$LifecycleOnBackPressedCancellable || objAdapter instanceof ReflectiveTypeAdapterFactory.Adapter;

                if (!fixAdapter) {
                    adapter = objAdapter;
                }
            }
        }

        return adapter;
    }

}
