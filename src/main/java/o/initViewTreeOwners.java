package o;

public final class initViewTreeOwners {

    public String asBinder;

    private initViewTreeOwners() {

    }

    public initViewTreeOwners(byte b) {

    }


    public static final class asInterface {

        public String setDefaultImpl;

        private asInterface() {
        }

        asInterface(byte b) {
        }

    }

    /**
     * Stores value on owners and returns the same value, so the call can be chained.
     */
    public static String asBinder(initViewTreeOwners owners, String value) {

        owners.asBinder = value;

        return value;

    }

    /**
     * Each call returns a new instance.
     */
    public static asInterface setDefaultImpl() {

        return new asInterface((byte) 0);

    }

}
