/*
 * Mutable holder of public int, int array and boolean array fields with no methods; callers read
 * and write them directly.
 */
package o;

public final class dispatchKeyShortcutEvent {
    public int ActivityViewModelLazyKt;
    public int asBinder;
    public int[] asInterface;
    public int getDefaultImpl;
    public int onConnected;
    public int onConnectionFailed;
    public int[] onConnectionSuspended;
    public boolean[] onTransact;
    public int setDefaultImpl;
    public int setInternalConnectionCallback;
}
