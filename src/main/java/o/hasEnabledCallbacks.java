/*
 * Gson TypeAdapterFactory that returns a dedicated adapter for six model classes, matched by exact
 * raw class. Subclasses of those classes get no adapter. Each adapter is built with the requesting
 * Gson plus the two shared helper objects, removeFactory and cancellableFactory. Any other type
 * gets null.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.belvinor.repl4y.Ps4ViewActivity;
import com.belvinor.repl4y.RegisterPs4;
import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.controls.ControlLayout;
import com.belvinor.repl4y.controls.ControlsLayoutSettings;

public final class hasEnabledCallbacks implements TypeAdapterFactory {
    /**
     * Created once when the class loads and shared by every adapter this factory builds.
     */
    private static final remove removeFactory = new remove();
    private static final addCancellableCallback cancellableFactory = new addCancellableCallback();

    @Override // com.google.gson.TypeAdapterFactory
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // With any exclusion strategy (or other exclusion setting) registered it declines every
        // type, leaving Gson's own adapters to apply them; Gson shows its excluder's settings only
        // as a changed Excluder.
        if (gson.excluder() != Excluder.DEFAULT) {
            return null;
        }
        if (typeToken.getRawType() == RegisterPs4.UserIDResponse.class) {
            return (TypeAdapter<T>) new UserIdResponseAdapter(gson, removeFactory, cancellableFactory);
        }
        if (typeToken.getRawType() == StreamActivity.QualityJson.class) {
            return (TypeAdapter<T>) new QualityJsonAdapter(gson, removeFactory, cancellableFactory);
        }
        if (typeToken.getRawType() == ControlLayout.class) {
            return (TypeAdapter<T>) new anyOf(gson, removeFactory, cancellableFactory);
        }
        if (typeToken.getRawType() == ControlsLayoutSettings.class) {
            return (TypeAdapter<T>) new allOf(gson, removeFactory, cancellableFactory);
        }
        if (typeToken.getRawType() == Ps4ViewActivity.UpdateInfo.class) {
            return (TypeAdapter<T>) new clearObservers(gson, removeFactory, cancellableFactory);
        }
        if (typeToken.getRawType() == Account.class) {
            return (TypeAdapter<T>) new AccountTypeAdapter(gson, removeFactory, cancellableFactory);
        }
        // Returning null makes Gson ask the next registered factory for this type.
        return null;
    }
}
