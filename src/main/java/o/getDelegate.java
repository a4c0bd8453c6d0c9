/*
 * Package-private subclass of getMenuInflater with an empty public constructor and no members of
 * its own.
 */
package o;

class getDelegate extends getMenuInflater {
    public getDelegate() {
    }
}
