package com.belvinor.repl4y.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start plants the app log and writes the device summary into applog.txt. */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void startWritesTheDeviceSummaryToTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest and runs its onCreate
        // before the test, so the log is already written here.
        assertTrue(app instanceof MainApplication);

        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "applog.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Product:"));
        assertTrue(log, log.contains("Full decoder dump:"));
    }
}
