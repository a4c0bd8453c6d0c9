package o;

import java.nio.charset.Charset;

/**
 * Holds the UTF-8 charset that the text files are read and written with: kotlin.text.Charsets.UTF_8.
 */
public final class setRecycleOnMeasureEnabled {
    /**
     * Reading and writing with the same charset keeps non-ASCII text intact on a round trip.
     */
    public static final Charset setDefaultImpl = kotlin.text.Charsets.UTF_8;
}
