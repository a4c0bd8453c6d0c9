package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

/**
 * Gson's runtime type adapter factory under the names o.conditional calls: asBinder = of,
 * asInterface = registerSubtype. It writes the subtype's label under the given field first and
 * reads the object back as the subtype that label names.
 */
public final class RequiresPermission$Write<T> implements TypeAdapterFactory {
    private final RuntimeTypeAdapterFactory<T> factory;

    private RequiresPermission$Write(RuntimeTypeAdapterFactory<T> factory) {
        this.factory = factory;
    }

    public static <T> RequiresPermission$Write<T> asBinder(Class<T> baseType, String typeFieldName) {
        return new RequiresPermission$Write<>(RuntimeTypeAdapterFactory.of(baseType, typeFieldName));
    }

    public final RequiresPermission$Write<T> asInterface(Class<? extends T> type, String label) {
        factory.registerSubtype(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        return factory.create(gson, type);
    }
}
