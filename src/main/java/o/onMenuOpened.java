package o;

/**
 * A coroutine running in a context (the base of doInvalidatePanelMenu and ensureSubDecor). The
 * hooks do nothing here: setDefaultImpl(Throwable) handles no exception, asBinder(Object) hands
 * a resumed state to setDefaultImpl(Object), viewModels says it is not scoped.
 */
public abstract class onMenuOpened<T> {
    private final setContentDescription context;

    /**
     * active is not stored; only the context is kept.
     */
    public onMenuOpened(setContentDescription context, boolean active) {
        this.context = context;
    }

    public final setContentDescription getContext() {
        return context;
    }

    /**
     * Returning false reports that the exception is not handled here.
     */
    protected boolean setDefaultImpl(Throwable exception) {
        return false;
    }

    public void setDefaultImpl(Object state) {
    }

    /**
     * A resumed state is simply handed to setDefaultImpl(Object).
     */
    public void asBinder(Object state) {
        setDefaultImpl(state);
    }

    public boolean viewModels() {
        return false;
    }
}
