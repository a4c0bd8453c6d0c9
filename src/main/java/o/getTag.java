/*
 * Generic callback interface that exposes a setContentDescription context and takes a result
 * through resumeWith.
 */
package o;

public interface getTag<T> {
    setContentDescription getContext();

    void resumeWith(Object obj);
}
