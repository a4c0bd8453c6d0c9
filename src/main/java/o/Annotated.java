/*
 * Exposes a list of annotations; implementations may throw any Throwable.
 */
package o;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {
    List<Annotation> getAnnotations() throws Throwable;
}
