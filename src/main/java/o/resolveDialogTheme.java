/*
 * Extends two interfaces with four boolean queries and redeclares isSuspend as an override.
 */
package o;

public interface resolveDialogTheme<R> extends AlertController$ButtonHandler<R>, isTitleTruncated<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
