/*
 * Generic interface with six parameter types and result type R, adding nothing to
 * isTitleTruncated.
 */
package o;

public interface setupButtons<P1, P2, P3, P4, P5, P6, R> extends isTitleTruncated<R> {
}
