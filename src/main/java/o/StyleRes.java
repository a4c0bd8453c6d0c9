package o;

public interface StyleRes {

    void asBinder();

    /**
     * Both event methods take an event code with a string value.
     */
    void getDefaultImpl(int event, String value);
    void onTransact(int event, String value);

    void onTransact(boolean flag);
    void setDefaultImpl(int mode);
    /**
     * Receives a device range as a min and max pair of shorts.
     */
    void setDefaultImpl(short deviceMin, short deviceMax);
}
