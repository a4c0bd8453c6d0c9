package o;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The card flip loads its animators by the numeric ids that the code writes. */
@RunWith(RobolectricTestRunner.class)
public class VisibleForTestingTest {
    @Test
    public void flipToFrontTurnsTheBackAwayAndTheFrontIn() {
        Context context = RuntimeEnvironment.getApplication();
        View back = new View(context);
        View front = new View(context);

        // With true, once one second of animation has run, the back ends up turned 180 degrees and
        // the front faces forward, fully opaque.
        new VisibleForTesting(context).asBinder(back, front, true);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(180f, back.getRotationY(), 0.01f);
        assertEquals(0f, front.getRotationY(), 0.01f);
        assertEquals(1f, front.getAlpha(), 0.01f);
    }
}
