/*
 * Two asBinder overloads: a byte-range call that may throw, and a four-argument check.
 */
package o;

import com.belvinor.repl4y.video.StreamDecoder;

public interface StringDef {

    int asBinder(byte[] b, int off, int len) throws StreamDecoder.asInterface;
    boolean asBinder(boolean mjpg, boolean h264, int videoFormat, int clientVersion);
}
