package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** The profile picture page hands the picture's address back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WebProfileTest {
    @Test
    public void profileImageBecomesTheResult() throws Exception {
        fromInclusive activity = Robolectric.buildActivity(fromInclusive.class).setup().get();

        // A CSS url() value holding a scheme-relative address: the wrapper and quotes are dropped
        // and https: is put in front.
        activity.processProfileImage("url(\"//static.example/avatar/a1.png\")");

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("https://static.example/avatar/a1.png", shadow.getResultIntent().getDataString());
        assertTrue(activity.isFinishing());
    }
}
