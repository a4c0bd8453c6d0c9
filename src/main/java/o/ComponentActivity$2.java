package o;

import android.graphics.Paint;

/**
 * Gives the colour wheel's renderers their paint.
 */
public final class ComponentActivity$2 {
    public static final class onTransact {
        public final Paint getDefaultImpl = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * The byte parameter is never read. It only selects this constructor.
         */
        public onTransact(byte unused) {
        }
    }
}
