/*
 * Interface extending the package's AlertDialog type with one method that returns a Class object.
 */
package o;

public interface getButton extends AlertDialog {
    Class<?> getDefaultImpl();
}
