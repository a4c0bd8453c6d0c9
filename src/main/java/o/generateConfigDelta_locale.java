package o;

import java.nio.ByteBuffer;

/**
 * Writes its content into a buffer (newView.onTransact.asBinder sizes the buffer and escapes
 * what it wrote).
 */
public interface generateConfigDelta_locale {
    /**
     * Implementations write into the given buffer. Sizing the buffer is left to the caller.
     */
    void onTransact(ByteBuffer buffer);
}
