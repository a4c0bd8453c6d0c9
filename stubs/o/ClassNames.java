package o;

/**
 * Stand-in for the obfuscator's hidden-name lookup, which turns three numbers into a class. By
 * the owner's rule it decodes nothing: each lookup throws, and the path behind it stops there.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static Object resolve(int offset, int length, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("hidden name (" + offset + ", " + length + ", " + (int) key
                + ") is not decoded");
    }
}
