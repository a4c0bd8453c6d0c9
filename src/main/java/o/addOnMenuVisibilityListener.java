package o;

public final class addOnMenuVisibilityListener {

    /**
     * Shared instance of the marker.
     */
    public static final onTransact asBinder = new onTransact((byte) 0);

    /**
     * Marker class without state.
     */
    public static final class onTransact {
        private onTransact() {
        }

        /**
         * The byte argument is ignored; it only gives outside code a constructor distinct from the
         * private one.
         */
        public onTransact(byte b) {
            this();
        }
    }
}
