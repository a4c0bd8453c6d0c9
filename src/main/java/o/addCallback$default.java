/*
 * Loads the named native library once, when this class first initializes.
 */
package o;

class addCallback$default {
    static {
        System.loadLibrary("e458b4");
    }
}
