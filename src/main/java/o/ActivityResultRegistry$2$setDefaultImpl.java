package o;

/**
 * Zero-argument callback that calls ActivityResultRegistry$2.onTransact on its owner.
 */
public final class ActivityResultRegistry$2$setDefaultImpl extends setMessage implements syncState {
    private ActivityResultRegistry$2 owner;

    @Override
    public final Object invoke() {
        ActivityResultRegistry$2.onTransact(this.owner);
        return setCustomView.getDefaultImpl;
    }

    public ActivityResultRegistry$2$setDefaultImpl(ActivityResultRegistry$2 owner) {
        super(0);
        this.owner = owner;
    }
}
