package o;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Copies an Iterable into a List: kotlin.collections.CollectionsKt.
 */
public final class ListUtils {
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    // A new list that can be changed without touching items.
    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }
}
