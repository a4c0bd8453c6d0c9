package o;

import java.lang.reflect.Method;

/**
 * Name transform that appends a "W" or "A" suffix to method names that end in neither.
 */
public final class createFromParcel implements R$styleable {
    public static final R$styleable onTransact = new createFromParcel(true);
    public static final R$styleable asBinder = new createFromParcel(false);

    private final String suffix;

    private createFromParcel(boolean wide) {
        suffix = wide ? "W" : "A";
    }

    /**
     * Names already ending in "W" or "A" are returned unchanged. Otherwise the suffix is appended
     * and the name from the lookup is used, e.g. "Foo" becomes "FooW" for onTransact and "FooA"
     * for asBinder. If the lookup throws UnsatisfiedLinkError, the plain name is kept.
     */
    public final String setDefaultImpl(R$style typeLib, Method method) {
        String name = method.getName();
        if (!name.endsWith("W")) {
           if (!name.endsWith("A")) {
              try {
                 String suffixedName = new StringBuilder().append(name).append(this.suffix).toString();
                 name = typeLib.setDefaultImpl(suffixedName, 63, null).onTransact;
               } catch (UnsatisfiedLinkError e) {
                 // keep the untransformed name
               }
              }
           }

        return name;
    }
}
