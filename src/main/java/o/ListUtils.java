package o;

/**
 * Holds no members.
 */
public final class ListUtils {
}
