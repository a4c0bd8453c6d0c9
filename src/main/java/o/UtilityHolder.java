/*
 * Package-private class with only an empty public constructor.
 */
package o;

class UtilityHolder {
    public UtilityHolder() {
    }
}
