package o;

import android.graphics.Canvas;

/**
 * Holds the colour wheel's render option.
 */
public final class getIcon {
    /** What a renderer draws with: the canvas, ring count, sizes, lightness and alpha. */
    public static final class onTransact {
        public Canvas onConnected;
        /**
         * This is the only int field, the ring count. The five floats hold the sizes, lightness
         * and alpha.
         */
        public int onTransact;
        public float setDefaultImpl;
        public float getDefaultImpl;
        public float asBinder;
        public float onConnectionSuspended;
        public float asInterface;
    }
}
