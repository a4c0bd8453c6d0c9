package o;

/**
 * Marks a container that is a class itself rather than a file's top-level declarations
 * (DialogFunctionReference gives such a reference flags 0).
 */
public interface DeclarationMarker extends DialogBase {
}
