package o;

/**
 * A function with result type R: kotlin.Function. The function interfaces of each arity
 * (onClick, resolvePanel, selectContentView, setupButtons, setupContent, ...) extend it.
 */
public interface isTitleTruncated<R> extends kotlin.Function<R> {
}
