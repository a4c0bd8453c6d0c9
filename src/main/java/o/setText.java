/*
 * Runtime-retained annotation for types whose five elements all have defaults.
 */
package o;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface setText {
    String asBinder() default "";

    int[] asInterface() default {};

    String getDefaultImpl() default "";

    String onTransact() default "";

    // Defaults to 1, unlike the other elements, which default to empty.
    int setDefaultImpl() default 1;
}
