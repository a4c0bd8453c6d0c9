/*
 * Builds one Gson that reads and writes InputMapping subtypes by a "type" label, skips fields
 * picked out by JsonExclusionStrategy, and uses this class itself for SparseIntArray values.
 * serialize turns a SparseIntArray into a list of "key:value" strings and then into a JSON string
 * primitive whose text is that list as JSON, and deserialize undoes both steps. readMappingConfig
 * parses a whole file into a MappingConfig with the same Gson. Both adapter methods call back into
 * the gson field, so it must be set before any conversion runs.
 */
package o;

import android.util.SparseIntArray;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.belvinor.repl4y.controls.AxisMapping;
import com.belvinor.repl4y.controls.ButtonMapping;
import com.belvinor.repl4y.controls.HotkeyMapping;
import com.belvinor.repl4y.controls.InputMapping;
import com.belvinor.repl4y.controls.MappingConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * SparseIntArray adapter.
 */
public final class JsonStore implements JsonSerializer, JsonDeserializer {
    //region Variables

    private ExclusionStrategy exclusionStrategy = (ExclusionStrategy)(new JsonExclusionStrategy());
    /**
     * Assigned once at the end of the constructor; the adapter methods below use it for the inner
     * string list.
     */
    public Gson gson;

    //endregion

    public JsonStore() {
        //region Constructor

        // Create gson instance...
        GsonBuilder newGson = new GsonBuilder();
        // Map keys that are not primitives or strings are written as arrays of key/value pairs
        // rather than through their toString.
        newGson.enableComplexMapKeySerialization();

        // An object with "type":"AXIS" is read as AxisMapping and so on; when writing, the
        // matching label is added to the object.
        RuntimeTypeAdapterFactory runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory.of(InputMapping.class, "type")
                .registerSubtype(AxisMapping.class, "AXIS")
                .registerSubtype(ButtonMapping.class, "BUTTON")
                .registerSubtype(HotkeyMapping.class, "HOTKEY")
                .registerSubtype(TouchpadMapping.class, "TOUCHPAD");
        setButtonPanelLayoutHint.getDefaultImpl(runtimeTypeAdapterFactory, "of(InputMapping::class.j…TouchpadMapping.KEY_TYPE)");
        newGson.registerTypeAdapterFactory((TypeAdapterFactory) runtimeTypeAdapterFactory);
        // Gson applies this adapter to the exact SparseIntArray type, for both writing and
        // reading.
        newGson.registerTypeAdapter((Type) SparseIntArray.class, this);
        newGson.setExclusionStrategies(exclusionStrategy);
        Gson gson = newGson.create();
        setButtonPanelLayoutHint.getDefaultImpl(gson, "newGson.create()");
        this.gson = gson;

        //endregion
    }

    /**
     * Example: keys 3→7 and 5→0 give entries "3:7" and "5:0", Gson writes them as the text
     * ["3:7","5:0"], and that text becomes the string value. A null or empty array yields the text
     * [].
     */
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        SparseIntArray src = (SparseIntArray)obj;
        ArrayList entries = new ArrayList();
        if (src != null) {
            int count = src.size();
            if (count > 0) {
                int index = 0;
                // Runs only when count is above zero, visiting entries by index, which for
                // SparseIntArray is ascending key order.
                do {
                    int nextIndex = index;
                    ++index;
                    int key = src.keyAt(nextIndex);
                    int item = src.valueAt(nextIndex);
                    String entry = (new StringBuilder())
                            .append(key)
                            .append(':')
                            .append(item)
                            .toString();
                    entries.add(entry);
                }
                while (index < count);
            }
        }
        return (JsonElement)(new JsonPrimitive(this.gson.toJson(entries)));
    }

    public final MappingConfig readMappingConfig(File file) throws IOException {
        setButtonPanelLayoutHint.asBinder(file, "file");
        Charset charset = setRecycleOnMeasureEnabled.setDefaultImpl;
        FileInputStream inputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader((InputStream)inputStream, charset);
        // The reader wraps the file stream, so closing the JsonReader below also closes the file.
        BufferedReader bufferedReader = new BufferedReader((Reader)inputStreamReader, 8192);
        // Closing the reader closes the file too, whether parsing succeeds or throws.
        try (JsonReader reader = new JsonReader((Reader)bufferedReader)) {
            Object config = this.gson.fromJson(reader, (Type)MappingConfig.class);
            setButtonPanelLayoutHint.getDefaultImpl(config, "gson.fromJson(reader, MappingConfig::class.java)");
            return (MappingConfig)config;
        }
    }

    /**
     * Reverses serialize: the string primitive is parsed as a JSON list and each "3:7" entry
     * becomes put(3, 7). A null element gives a null string, which Gson parses as null, so an
     * empty array is returned.
     */
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        SparseIntArray instance = new SparseIntArray();
        Gson gson = this.gson;
        String value = null;
        if (json != null) {
            // Gson throws IllegalStateException here if the element is an object or array rather
            // than a primitive.
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive != null) {
                value = primitive.getAsString();
            }
        }
        // Raw ArrayList, so each element keeps its JSON type; the loop expects strings only.
        ArrayList map = gson.fromJson(value, (new ArrayList()).getClass());
        if (map != null) {
            for (String element : (ArrayList<String>) map) {
                // Each entry is stored as "key:value"
                List<String> tuple = getSupportParentActivityIntent.onTransact((CharSequence)element, new String[]{":"}, false, 0);
                // Entries that don't give exactly two parts are skipped; parts that aren't
                // integers make parseInt throw NumberFormatException.
                if (tuple.size() == 2) {
                    instance.put(Integer.parseInt(tuple.get(0)), Integer.parseInt(tuple.get(1)));
                }
            }
        }
        return (Object)instance;
    }
}
