/*
 * Package-private subclass of setNavigationMode with only a public no-argument constructor.
 */
package o;

class setTitle extends setNavigationMode {
    public setTitle() {
        super();
    }
}
