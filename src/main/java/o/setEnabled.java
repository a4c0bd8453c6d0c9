package o;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads a JSON property name and gives its number (the reading side of removeCancellable).
 */
public interface setEnabled {
    /**
     * Consumes one property name from reader; a failed read throws IOException.
     */
    int asInterface(JsonReader reader) throws IOException;
}
