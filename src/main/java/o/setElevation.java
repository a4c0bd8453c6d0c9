package o;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Views an array as a List: kotlin.collections.ArraysKt.asList.
 */
public final class setElevation {
    /**
     * The list is backed by the array: writes go through to it, and its size cannot change.
     */
    public static <T> List<T> setDefaultImpl(T[] array) {
        return ArraysKt.asList(array);
    }
}
