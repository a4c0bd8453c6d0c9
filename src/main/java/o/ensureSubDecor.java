/*
 * onMenuOpened typed to setCustomView. Its setDefaultImpl passes each Throwable, with
 * getContext(), to startIntentSenderForResult.asBinder and always returns true.
 */
package o;

public class ensureSubDecor extends onMenuOpened<setCustomView> {
    public ensureSubDecor(setContentDescription description, boolean z) {
        super(description, z);
    }

    @Override 
    protected final boolean setDefaultImpl(Throwable error) {
        startIntentSenderForResult.asBinder(getContext(), error);
        return true;
    }
}
