package o;

public final class initializePanelContent extends getPosition {

    public static final getDefaultImpl setDefaultImpl = new getDefaultImpl((byte) 0);

    public static final class getDefaultImpl implements setContentDescription.asInterface<initializePanelContent> {

        private getDefaultImpl() {
        }

        public getDefaultImpl(byte b) {
            this();
        }

    }

    public initializePanelContent() {

        // The shared static key object is passed up to the superclass, so every instance uses the
        // same one.
        super((setContentDescription.asInterface) setDefaultImpl);

    }

}
