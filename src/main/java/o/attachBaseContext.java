package o;

/**
 * The base class of findViewById, which adds only its constructor (a plain supertype).
 */
public class attachBaseContext {
}
