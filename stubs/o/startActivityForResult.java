package o;

/** Stand-in for the colour picker library's wheel styles. */
public final class startActivityForResult {
    public enum asBinder { FLOWER }
}
