/*
 * Gson type adapter that turns StreamActivity.QualityJson, with its two Boolean flags and three
 * int fields, into a JSON object and back. Writing emits each field name through the field writer
 * by index, then writes the value through an adapter looked up for that field's type and value.
 * Reading asks the index reader for each member's index and dispatches on it. A null object is
 * written as JSON null, and a top-level JSON null reads back as null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvinor.repl4y.StreamActivity;

import java.io.IOException;

public final class QualityJsonAdapter extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    private Gson gson;
    private setEnabled fieldIndexReader;
    private removeCancellable fieldWriter;

    public QualityJsonAdapter(Gson gson, setEnabled fieldIndexReader, removeCancellable fieldWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIndexReader;
        this.fieldWriter = fieldWriter;
    }

    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        StreamActivity.QualityJson qualityJson = (StreamActivity.QualityJson) obj;
        Gson gson2 = this.gson;
        removeCancellable fieldWriter2 = this.fieldWriter;
        // Fields are written in a fixed order: corruption, disconnect, quality,
        // serverReportedQuality, timer.
        jsonWriter.beginObject();
        // Field names are written through the shared name table by index
        fieldWriter2.getDefaultImpl(jsonWriter, 4);
        Boolean bool = qualityJson.corruption;
        OnBackPressedDispatcher.asBinder(gson2, Boolean.TYPE, bool).write(jsonWriter, bool);
        fieldWriter2.getDefaultImpl(jsonWriter, 24);
        Boolean bool2 = qualityJson.disconnect;
        OnBackPressedDispatcher.asBinder(gson2, Boolean.TYPE, bool2).write(jsonWriter, bool2);
        fieldWriter2.getDefaultImpl(jsonWriter, 33);
        // The primitive int fields are boxed so they can go through the same adapter path as the
        // Booleans.
        Integer valueOf = Integer.valueOf(qualityJson.quality);
        OnBackPressedDispatcher.asBinder(gson2, Integer.TYPE, valueOf).write(jsonWriter, valueOf);
        fieldWriter2.getDefaultImpl(jsonWriter, 5);
        Integer valueOf2 = Integer.valueOf(qualityJson.serverReportedQuality);
        OnBackPressedDispatcher.asBinder(gson2, Integer.TYPE, valueOf2).write(jsonWriter, valueOf2);
        fieldWriter2.getDefaultImpl(jsonWriter, 40);
        Integer valueOf3 = Integer.valueOf(qualityJson.timer);
        OnBackPressedDispatcher.asBinder(gson2, Integer.TYPE, valueOf3).write(jsonWriter, valueOf3);
        jsonWriter.endObject();
    }

    public final Object read(JsonReader jsonReader) throws IOException {
        boolean z;
        // A null document is consumed with skipValue so the reader still moves past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // A new object starts with QualityJson's field defaults, and any field missing from the
        // input keeps its default.
        StreamActivity.QualityJson qualityJson = new StreamActivity.QualityJson();
        Gson gson2 = this.gson;
        setEnabled fieldIndexReader2 = this.fieldIndexReader;
        jsonReader.beginObject();
        // Unknown fields are skipped; JSON nulls are consumed and leave the field unchanged
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader2.asInterface(jsonReader);
            // This is checked before the switch so each case can choose between reading a value
            // and consuming the null token.
            if (jsonReader.peek() != JsonToken.NULL) {
                z = true;
            } else {
                z = false;
            }
            // Read indexes map 4 to timer, 8 to quality, 14 to disconnect, 21 to
            // serverReportedQuality and 28 to corruption. For example, if the reader returns 8 and
            // the value is JSON null, nextNull consumes the token and quality keeps its default.
            switch (readFieldIndex) {
                case 4:
                    if (z) {
                        qualityJson.timer = ((Integer) gson2.getAdapter(Integer.class).read(jsonReader)).intValue();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 8:
                    if (z) {
                        qualityJson.quality = ((Integer) gson2.getAdapter(Integer.class).read(jsonReader)).intValue();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 14:
                    if (z) {
                        // Boolean fields keep the boxed value; the int fields unbox it, which
                        // relies on the non-null check above.
                        qualityJson.disconnect = (Boolean) gson2.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 21:
                    if (z) {
                        qualityJson.serverReportedQuality = ((Integer) gson2.getAdapter(Integer.class).read(jsonReader)).intValue();
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                case 28:
                    if (z) {
                        qualityJson.corruption = (Boolean) gson2.getAdapter(Boolean.class).read(jsonReader);
                        break;
                    }
                    jsonReader.nextNull();
                    break;
                default:
                    // Any index outside the five cases has its whole value skipped, including
                    // nested objects and arrays.
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject needs every member to have been consumed, and each branch above consumes its
        // value.
        jsonReader.endObject();
        return qualityJson;
    }
}
