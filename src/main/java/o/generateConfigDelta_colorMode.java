package o;

/**
 * What onProvideKeyboardShortcuts keeps in its field setDefaultImpl (a plain type; nothing
 * reads its members).
 */
public interface generateConfigDelta_colorMode {
}
