/*
 * Generic interface extending getContext, with a nested onTransact interface that extends
 * resolveDialogTheme over setCustomView.
 */
package o;

public interface hasStableIds<V> extends getContext<V> {

    public interface onTransact<V> extends resolveDialogTheme<setCustomView> {
    }
}
