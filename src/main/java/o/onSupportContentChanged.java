package o;

/**
 * The base class of onMenuItemSelected, which hands it null (a plain supertype).
 */
public class onSupportContentChanged {
    /**
     * The constructor does nothing with the value and does not keep it.
     */
    protected onSupportContentChanged(Object value) {
    }
}
