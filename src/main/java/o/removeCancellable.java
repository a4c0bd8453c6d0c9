package o;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a JSON property name chosen by number (addCancellableCallback holds such a table).
 */
public interface removeCancellable {
    /**
     * index selects which property name from the table is written.
     */
    void getDefaultImpl(JsonWriter writer, int index) throws IOException;
}
