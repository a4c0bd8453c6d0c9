package o;

public interface invalidateOptionsMenu {

    /**
     * Single-method callback that receives one string value.
     */
    void asBinder(String value);

}
