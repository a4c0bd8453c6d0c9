/*
 * Generic interface exposing one value of type T through getValue.
 */
package o;

public interface ValueHolder<T> {
    T getValue();
}
