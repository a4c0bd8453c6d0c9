package o;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app log lands in filesDir/applog.txt, the file the issue report reads. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @After
    public void tearDown() {
        // Unset the callback so the file tree set here does not keep logging into later tests.
        AppLog.setCallback(null);
    }

    @Test
    public void everyMessageStaysInTheFileTheReportReads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppLog.setCallback(new FileLoggingTree(context));

        // Format arguments are applied: "%d" with 4 becomes "ping result 4".
        AppLog.debug("ping result %d", 4);
        AppLog.info(new IllegalStateException("mapping file unreadable"));
        AppLog.error("Billing client Disconnected");

        String log = new String(Files.readAllBytes(new File(context.getFilesDir(), "applog.txt").toPath()),
                StandardCharsets.UTF_8);
        // Each message follows " - " and ends its line with CRLF.
        assertTrue(log, log.contains(" - ping result 4\r\n"));
        // A logged Throwable is written with its class name and message.
        assertTrue(log, log.contains("IllegalStateException: mapping file unreadable"));
        assertTrue(log, log.contains(" - Billing client Disconnected\r\n"));
    }
}
