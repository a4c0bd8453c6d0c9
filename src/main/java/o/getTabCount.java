/*
 * Documented, runtime-retained annotation, itself marked with onConfigurationChanged, that carries
 * one optional string element, onTransact.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@onConfigurationChanged
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface getTabCount {
    String onTransact() default "";
}
