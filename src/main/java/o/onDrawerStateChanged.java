package o;

/**
 * The base of the file helpers (setActionBarDescription); it adds nothing of its own.
 */
public class onDrawerStateChanged {
}
