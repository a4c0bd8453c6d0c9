package o;

/**
 * A container of declarations that is a Java class: getOwner gives that class.
 */
public interface DialogButtonOwner extends DialogBase {
    /**
     * Returns the Class object itself, not an instance of it.
     */
    Class<?> getOwner();
}
