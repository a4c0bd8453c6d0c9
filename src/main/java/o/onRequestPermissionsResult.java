package o;

/**
 * The purchase client as its start-up call receives it.
 */
public interface onRequestPermissionsResult {
}
