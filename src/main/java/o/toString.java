package o;

/**
 * A native library's interface (the supertype of ActivityResult$1; a plain marker interface).
 */
public interface toString {
}
