package o;

/**
 * The base class of getDelegate (a plain supertype; getDelegate adds only its constructor).
 */
public class getMenuInflater {
}
