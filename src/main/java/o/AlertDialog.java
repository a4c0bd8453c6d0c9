package o;

/**
 * The supertype of getButton (a plain marker interface; getButton declares its own member).
 */
public interface AlertDialog {
}
