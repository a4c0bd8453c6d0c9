package o;

import com.google.gson.stream.JsonReader;

/**
 * Stand-in for the obfuscator's hidden JSON name table, reading side (the number of a property
 * name); it decodes nothing and throws, so the path behind it stops there.
 */
public final class remove implements setEnabled {
    @Override
    public final int asInterface(JsonReader reader) {
        throw new UnsupportedOperationException("hidden name table");
    }
}
