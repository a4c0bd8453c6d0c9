/*
 * Serializable holder of one fixed value, exposed through onDestroy.getValue.
 */
package o;

import java.io.Serializable;

public final class onMenuKeyEvent<T> implements onDestroy<T>, Serializable {
    private final T value;

    public onMenuKeyEvent(T t) {
        this.value = t;
    }

    @Override // o.onDestroy
    public final T getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null value as "null" instead of throwing.
        return String.valueOf(getValue());
    }
}
