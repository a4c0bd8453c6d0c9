/*
 * Subinterface of installViewFactory that declares no members of its own.
 */
package o;

public interface onPostResume extends installViewFactory {
}
