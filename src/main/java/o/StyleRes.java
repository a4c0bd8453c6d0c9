package o;

import com.belvinor.repl4y.core.RpListener;

/** The stream screen's side of {@link RpListener}, under the names it implements. */
public interface StyleRes extends RpListener {
    default void onStatus(int status) { setDefaultImpl(status); }
    default void onEvent(int event, String eventData) { onTransact(event, eventData); }
    default void onError(int code, String errorData) { getDefaultImpl(code, errorData); }
    default void onRumble(short lowFreq, short highFreq) { setDefaultImpl(lowFreq, highFreq); }
    default void onDeviceInfo(boolean isDualSense) { onTransact(isDualSense); }
    default void userShutdownRequest() { asBinder(); }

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
