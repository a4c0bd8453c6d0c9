/*
 * Adds nothing to isTitleTruncated beyond seven extra type parameters besides R.
 */
package o;

public interface selectContentView<P1, P2, P3, P4, P5, P6, P7, R> extends isTitleTruncated<R> {
}
