/*
 * Extends isTitleTruncated with getArity, an int reported by implementations.
 */
package o;

public interface onKeyDown<R> extends isTitleTruncated<R> {
    int getArity();
}
