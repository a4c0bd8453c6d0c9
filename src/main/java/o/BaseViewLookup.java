package o;

/**
 * The base class of ViewLookup, which adds only its constructor (a plain supertype).
 */
public class BaseViewLookup {
}
