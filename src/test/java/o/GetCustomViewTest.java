package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The names callers use for getCustomView.kt's functions reach the right one. */
@RunWith(RobolectricTestRunner.class)
public class GetCustomViewTest {
    @Test
    public void streamSizeFollowsTheResolutionLevel() {
        int[][] sizes = {{640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};
        for (int level = 0; level < sizes.length; level++) {
            assertEquals(sizes[level][0], getCustomView.asBinder(level));
            assertEquals(sizes[level][1], getCustomView.onTransact(level));
        }
    }

    @Test
    public void televisionChecksFollowTheUiMode() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(getCustomView.isSupported(context));
        shadowOf((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertTrue(getCustomView.isSupported(context));
        assertTrue(getCustomView.onTransact(context));
    }
}
