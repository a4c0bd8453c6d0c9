package com.belvinor.repl4y.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key-file check, the key-file choice per version and the header order. */
@RunWith(RobolectricTestRunner.class)
public class RpNativeLibraryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void keyFile(String name, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), name))) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void hasKeysNeedsTheFileWithItsChecksum() throws IOException {
        assertFalse(RpNativeLibrary.hasKeys(ctx, false, 8));
        keyFile("keys_8.dat", 80);
        assertFalse(RpNativeLibrary.hasKeys(ctx, false, 8));
        assertFalse(RpNativeLibrary.hasKeys(ctx, false, 9));
    }

    @Test
    public void unsupportedVersionsThrow() {
        RpNativeLibrary rp = RpNativeLibrary.asBinder.getDefaultImpl(ctx);
        assertThrows(RuntimeException.class, () -> RpNativeLibrary.hasKeys(ctx, false, 7));
        assertThrows(RuntimeException.class, () -> RpNativeLibrary.hasKeys(ctx, true, 2));
        assertThrows(RuntimeException.class, () -> rp.initialize(ctx, false, 11));
    }

    @Test
    public void versionsEightAndNineReadKeys8() throws IOException {
        System.loadLibrary("SDL2");
        RpNativeLibrary rp = RpNativeLibrary.asBinder.getDefaultImpl(ctx);
        assertFalse(rp.initialize(ctx, false, 8));
        keyFile("keys_8.dat", 80);
        assertTrue(rp.initialize(ctx, false, 8));
        assertTrue(rp.initialize(ctx, false, 9));
        assertFalse(rp.initialize(ctx, false, 10));
        assertFalse(rp.initialize(ctx, true, 1));
    }

    @Test
    public void videoHeaderTagsEachSetThenAnEmptyEnd() {
        RpNativeLibrary rp = RpNativeLibrary.asBinder.getDefaultImpl(ctx);
        List<Integer> tags = new ArrayList<>();
        rp.setCallbacks(new StreamCallbacks() {
            @Override public boolean setupVideo(boolean fullRange, boolean ps5, int resolution, int fps) {
                return true;
            }
            @Override public void onVideoData(byte[] data, int length, int flag) {
                tags.add(flag * 100 + length);
            }
        });
        try {
            rp.onVideoHeader(new byte[0], new byte[5], new byte[3]);
        } finally {
            rp.setCallbacks(null);
        }
        assertEquals(List.of(205, 303, 0), tags);
    }
}
