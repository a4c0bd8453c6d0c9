/*
 * Wraps one OnScreenGamepadFragment so that code accepting a syncState can start its connectLoop
 * later; invoke returns the shared setCustomView.getDefaultImpl value.
 */
package o;

/**
 * Zero-argument callback that runs OnScreenGamepadFragment.connectLoop on its owner.
 */
public final class ConnectLoopAction extends setMessage implements syncState {
    private OnScreenGamepadFragment owner;

    @Override
    public final Object invoke() {
        OnScreenGamepadFragment.connectLoop(this.owner);
        return setCustomView.getDefaultImpl;
    }

    public ConnectLoopAction(OnScreenGamepadFragment owner) {
        super(0);
        this.owner = owner;
    }
}
