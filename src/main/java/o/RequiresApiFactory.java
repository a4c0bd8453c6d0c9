package o;

import android.content.Context;

/**
 * Turns a Context into a new RequiresApi. It is the factory that RequiresApi.Companion passes to
 * its superclass.
 */
final class RequiresApiFactory extends getIconAttributeResId implements setDrawerIndicatorEnabled {
    RequiresApiFactory() {
        super(1, RequiresApi.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    public final Object invoke(Object object){

        Context context = (Context)object;
        // Checks the argument under the name "p0" before it is used.
        setButtonPanelLayoutHint.asBinder((Object)context, "p0");
        return new RequiresApi(context, (byte) 0);

    }

    public static final RequiresApiFactory instance = new RequiresApiFactory();
}
