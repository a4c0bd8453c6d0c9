/*
 * Converts RegisterPs4.UserIDResponse to and from JSON for Gson, with a null object and a JSON
 * null mapping to each other. Field names are handled as integer ids: write asks fieldWriter to
 * emit a name by id before each value, and read asks fieldReader for the id of each incoming name.
 * Values go through adapters obtained from the stored Gson.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.belvinor.repl4y.RegisterPs4;

import java.io.IOException;

public final class UserIdResponseAdapter extends TypeAdapter implements OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {
    private Gson gson;
    private setEnabled fieldReader;
    private removeCancellable fieldWriter;

    public UserIdResponseAdapter(Gson gson, setEnabled fieldReader, removeCancellable fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        RegisterPs4.UserIDResponse userIDResponse = (RegisterPs4.UserIDResponse) obj;
        Gson gson = this.gson;
        removeCancellable fieldWriter = this.fieldWriter;
        jsonWriter.beginObject();
        // The name ids used when writing are 17 before code, 48 before error and 7 before user.
        // Each value is written by the adapter that OnBackPressedDispatcher.asBinder returns for
        // its type.
        fieldWriter.getDefaultImpl(jsonWriter, 17);
        OnBackPressedDispatcher.asBinder(gson, int.class, userIDResponse.code).write(jsonWriter, userIDResponse.code);
        if (userIDResponse.error != (Object) userIDResponse) {
            fieldWriter.getDefaultImpl(jsonWriter, 48);
            OnBackPressedDispatcher.asBinder(gson, String.class, userIDResponse.error).write(jsonWriter, userIDResponse.error);
        }
        if (userIDResponse.user != (Object) userIDResponse) {
            fieldWriter.getDefaultImpl(jsonWriter, 7);
            OnBackPressedDispatcher.asBinder(gson, String.class, userIDResponse.user).write(jsonWriter, userIDResponse.user);
        }
        jsonWriter.endObject();
    }

    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Starts from a new UserIDResponse, so any field absent from the JSON keeps that object's
        // default.
        RegisterPs4.UserIDResponse userIDResponse = new RegisterPs4.UserIDResponse();
        Gson gson = this.gson;
        setEnabled fieldReader = this.fieldReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The ids read here are 17 for user, 44 for error and 48 for code. The value of any
            // other id is skipped, so unknown fields do not stop the read.
            int fieldId = fieldReader.asInterface(jsonReader);
            // The null check runs before dispatch. A JSON null sets user or error to null but
            // leaves code unchanged, and in all three cases nextNull below consumes the null.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldId != 17) {
                if (fieldId != 44) {
                    if (fieldId != 48) {
                        jsonReader.skipValue();
                        continue;
                    } else if (hasValue) {
                        userIDResponse.code = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                        continue;
                    }
                } else if (hasValue) {
                    userIDResponse.error = (String) gson.getAdapter(String.class).read(jsonReader);
                    continue;
                } else {
                    userIDResponse.error = null;
                }
            } else if (hasValue) {
                userIDResponse.user = (String) gson.getAdapter(String.class).read(jsonReader);
                continue;
            } else {
                userIDResponse.user = null;
            }
            jsonReader.nextNull();
        }
        jsonReader.endObject();
        return userIDResponse;
    }
}
