/*
 * Resumes the wrapped ActivityViewModelLazyKt with a state built from the incoming value, while
 * callOnPanelClosed holds a value derived from that object's context. The previous value is
 * restored after the call.
 */
package o;

public final class getAutoTimeNightModeManager<T> extends doInvalidatePanelMenu<T> {
    public getAutoTimeNightModeManager(setContentDescription description, getTag<? super T> tag) {
        super(description, tag);
    }

    @Override
    public final void asBinder(Object value) {
        Object state = startIntentSenderForResult.asBinder(value, this.ActivityViewModelLazyKt);
        setContentDescription context = this.ActivityViewModelLazyKt.getContext();
        // The returned value is kept so the finally block can hand it back.
        Object previous = callOnPanelClosed.asBinder(context, null);
        try {
            this.ActivityViewModelLazyKt.resumeWith(state);
            setCustomView unit = setCustomView.getDefaultImpl;
        } finally {
            callOnPanelClosed.getDefaultImpl(context, previous);
        }
    }
}
