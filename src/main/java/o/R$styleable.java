package o;

import java.lang.reflect.Method;

/**
 * Maps a Java method to the name of the native function it calls (createFromParcel adds the
 * W or A suffix).
 */
public interface R$styleable {
    /**
     * Receives the library as well as the method, so one method may map to different names per
     * library.
     */
    String setDefaultImpl(R$style library, Method method);
}
