package o;

/**
 * The base class of setTitle, which adds only its constructor (a plain supertype).
 */
public class setNavigationMode {
}
