/*
 * Generic interface with nine parameter types and result type R, adding nothing to
 * isTitleTruncated.
 */
package o;

public interface setupContent<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends isTitleTruncated<R> {
}
