package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvinor.repl4y.Ps4ViewActivity;

import java.io.IOException;

/**
 * Gson adapter for Ps4ViewActivity.UpdateInfo: its one member, version, under its own name.
 */
public final class clearObservers extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    private Gson gson;

    /**
     * nameReader and nameWriter are not kept. Names are always read and written as the literal
     * "version".
     */
    public clearObservers(Gson gson, setEnabled nameReader, removeCancellable nameWriter) {
        this.gson = gson;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("version");
        gson.getAdapter(String.class).write(writer, ((Ps4ViewActivity.UpdateInfo) obj).getVersion());
        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A JSON null becomes a null result rather than an UpdateInfo with a null version.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        String version = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names are skipped, so extra fields are tolerated. A missing version field
            // leaves version null.
            if (reader.nextName().equals("version")) {
                version = gson.getAdapter(String.class).read(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Ps4ViewActivity.UpdateInfo(version);
    }
}
