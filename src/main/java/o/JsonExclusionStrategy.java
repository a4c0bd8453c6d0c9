package o;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class JsonExclusionStrategy implements ExclusionStrategy {
    /**
     * Package-private, so only code in package o can create one; JsonStore does.
     */
    JsonExclusionStrategy() {
    }

    /**
     * Any field carrying the JsonExclude annotation is left out of JSON in both directions. No
     * whole class is ever skipped.
     */
    public final boolean shouldSkipField(FieldAttributes f) {
        setButtonPanelLayoutHint.asBinder(f, "field");
        return f.getAnnotation(JsonExclude.class) != null;
    }

    /**
     * Returns false for every class.
     */
    public final boolean shouldSkipClass(Class<?> clazz) {
        setButtonPanelLayoutHint.asBinder(clazz, "clazz");
        return false;
    }
}
