package o;

/**
 * An element of the heap getSubDecor (a plain marker interface; the heap orders by compareTo).
 */
public interface findMenuPanel {
}
