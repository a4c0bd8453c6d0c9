/*
 * Package-private getResources subclass that adds only an empty public constructor.
 */
package o;

class getSupportActionBar extends getResources {
    public getSupportActionBar() {
    }
}
