/*
 * Adds nothing to isTitleTruncated beyond eight extra type parameters besides R.
 */
package o;

public interface resolvePanel<P1, P2, P3, P4, P5, P6, P7, P8, R> extends isTitleTruncated<R> {
}
