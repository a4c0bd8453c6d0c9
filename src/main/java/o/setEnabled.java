package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads a JSON property name and gives its number in the name table (the reading side of
 * removeCancellable).
 */
public interface setEnabled {
    int asInterface(JsonReader reader) throws IOException;
}
