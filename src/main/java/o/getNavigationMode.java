package o;

/**
 * The service that getThemedContext asks, once one has been delivered: onTransact and
 * asInterface ask about an id (with or without a flag and a text), setDefaultImpl about an id
 * alone.
 */
public interface getNavigationMode {
    /**
     * The three calls differ only in their arguments, and each answers with a boolean.
     */
    boolean onTransact(int id, boolean flag);

    boolean setDefaultImpl(int id);

    boolean asInterface(int id, boolean flag, String text);
}
