package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static com.belvinor.repl4y.MainScreenHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import com.belvinor.repl4y.ui.tooltip.Tooltip;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import o.AccountStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Start-up after onCreate's hidden lookup: the setup action, the TV layout and the renderer probe. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void setupShowsThePhoneScreenTheCrashNoticeAndResetsOldSettings() throws Exception {
        // A stored shutdown flag makes start-up show the stopped notice, then clear the flag.
        app.getSharedPreferences("CrashLog", Context.MODE_PRIVATE).edit().putBoolean("shutdown", true).commit();
        // An older stored version_number makes start-up clear the default preferences and store
        // the current number, 301 here.
        app.getSharedPreferences("REPL4Y", Context.MODE_PRIVATE).edit().putInt("version_number", 300).commit();
        // Stored as false so the default true read later shows the value was removed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dark_theme", false).commit();

        Ps4ViewActivity activity = MainScreen.start();

        // remote_up exists only in the television layout.
        assertNull(activity.findViewById(R.id.remote_up));
        assertSame(activity.findViewById(R.id.activity_ps4_view_main), Ps4ViewActivity.getCtlLayout(activity));
        assertSame(activity.findViewById(R.id.activity_ps4_view_overlay), Ps4ViewActivity.getOnlineLayout(activity));
        assertSame(activity.findViewById(R.id.floatingActionButton), Ps4ViewActivity.getFabAdd(activity));
        assertSame(activity.findViewById(R.id.bottom_nav_view),
                Ps4ViewActivity.getBottomNav(activity));
        // The fragment is added in a transaction, which must run before it can be found.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof Ps4ViewActivity.SettingsFragment);

        Dialog stopped = awaitDialog(null);
        assertEquals("The app was stopped", title(stopped));
        assertEquals("The app was shut down because a check failed. Start it again.", message(stopped));
        assertFalse(app.getSharedPreferences("CrashLog", Context.MODE_PRIVATE).getBoolean("shutdown", true));
        assertEquals(301, app.getSharedPreferences("REPL4Y", Context.MODE_PRIVATE).getInt("version_number", 0));
        // The old setting is gone: the settings screen's default is back.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("dark_theme", true));

        // With no console yet, the add button's tooltip shows over it.
        AccountStore.companion.getDefaultImpl(app).accounts.clear();
        MainScreen.controller.visible();
        Ps4ViewActivity.refreshFab(activity);
        // The tooltip is shown from a posted task, so the main looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Tooltip) ReflectionHelpers.getField(activity, "tooltip")).isShowing());
    }

    @Test
    public void televisionLayoutHandsTheRemoteRowsToTheScreen() {
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Ps4ViewActivity activity = MainScreen.start();
        // The activity itself is the click listener of the remote rows.
        assertSame(activity, shadowOf((android.view.View) activity.findViewById(R.id.remote_up)).getOnClickListener());
        assertNotNull(Ps4ViewActivity.getFabAdd(activity));
    }

    @Test
    public void rendererProbeStoresTheRendererAndFinishesStartUp() {
        Ps4ViewActivity activity = MainScreen.start();
        // Replaces the layout so the check below shows the probe set the main layout again.
        activity.setContentView(new android.view.View(activity));
        SharedPreferences renderInfo = app.getSharedPreferences("RenderInfo", Context.MODE_PRIVATE);
        // Every GL10 call returns "Test GPU", so the renderer string the probe reads is known.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> "Test GPU");

        try {
            // The renderer and device id are stored before the probe reaches the hidden lookup,
            // which throws here. The exception is ignored so the stored values can be checked.
            new Ps4ViewActivityRendererProbe(renderInfo, activity, null).onSurfaceCreated(gl, new EGLConfig() {});
        } catch (Exception hiddenLookup) {
        }

        assertEquals("Test GPU", renderInfo.getString("renderer", ""));
        // The device id stored is the build fingerprint.
        assertEquals(Build.FINGERPRINT, renderInfo.getString("DeviceId", ""));
        assertNotNull(activity.findViewById(R.id.activity_ps4_view_main));
    }
}
