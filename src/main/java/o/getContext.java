/*
 * Interface extending AlertController$ButtonHandler with two boolean queries, and a nested
 * asBinder interface that extends resolveDialogTheme.
 */
package o;

public interface getContext<V> extends AlertController$ButtonHandler<V> {
    boolean isConst();

    boolean isLateinit();

    interface asBinder<V> extends resolveDialogTheme<V> {
    }
}
