/*
 * Adds getDefaultImpl, which takes a Throwable cause and returns a boolean, to
 * removeActivityDelegate.
 */
package o;

public interface onPrepareSupportNavigateUpTaskStack extends removeActivityDelegate {
    boolean getDefaultImpl(Throwable cause);
}
