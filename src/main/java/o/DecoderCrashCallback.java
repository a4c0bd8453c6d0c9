package o;

/**
 * Has only the one abstract method, so a lambda can implement it.
 */
public interface DecoderCrashCallback {

    /**
     * Single-method callback that receives one string value.
     */
    void onDecoderCrash(String value);

}
