package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.latestAlert;
import static com.belvinor.repl4y.MainScreenHarness.press;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static com.belvinor.repl4y.MainScreenHarness.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceManager;
import o.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

/** The settings fragment: the codec checks, the warnings, the account, the editor and the colour. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenSettingsTest {
    private final Ps4ViewActivity activity = MainScreenHarness.start(new Intent());
    /**
     * Field initialisers run in order, so the activity is started before its fragment is looked
     * up.
     */
    private final Ps4ViewActivity.SettingsFragment settings = (Ps4ViewActivity.SettingsFragment)
            activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    /** Lists only an HEVC decoder of this name, with these profiles. */
    private static void hevcDecoder(String name, int... profiles) {
        // Reset removes every codec, so a null name leaves no HEVC decoder at all.
        ShadowMediaCodecList.reset();
        if (name != null) {
            MediaCodecInfo.CodecProfileLevel[] levels = new MediaCodecInfo.CodecProfileLevel[profiles.length];
            for (int i = 0; i < profiles.length; i++) {
                // Only the profile is set; each level keeps its default of 0.
                levels[i] = new MediaCodecInfo.CodecProfileLevel();
                levels[i].profile = profiles[i];
            }
            // A decoder, not an encoder, for video/hevc with surface output.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 1920, 1080))
                            .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                            .setProfileLevels(levels).build())
                    .build());
        }
        // MediaCodecList keeps the lists it built first.
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sRegularCodecInfos", null);
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sAllCodecInfos", null);
    }

    private CheckBoxPreference box(String key) {
        // The generic findPreference returns the type the caller expects; a preference of another
        // type would fail the cast.
        return settings.findPreference(key);
    }

    @Test
    public void aTelevisionHidesTheOnScreenControlsAndTurnsThemOff() {
        // The mode is set before a second activity starts, since the layout and preferences are
        // chosen at start.
        shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Ps4ViewActivity television = MainScreenHarness.start(new Intent());
        Ps4ViewActivity.SettingsFragment tvSettings = (Ps4ViewActivity.SettingsFragment)
                television.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertFalse(tvSettings.findPreference("category_onscreen_controls").isVisible());
        // The default of true means false proves start-up wrote the preference.
        assertFalse(prefs.getBoolean("show_onscreen_controls", true));
    }

    @Test
    public void hevcNeedsADecoderAndWarnsWhenItIsASoftwareOne() {
        hevcDecoder(null);
        // With no decoder the click is undone and an alert explains why.
        box("hevc_enabled").performClick();
        assertFalse(box("hevc_enabled").isChecked());
        assertEquals(activity.getString(2131820738), title(latestAlert()));

        // The "OMX.google." prefix is Android's naming for its software codecs. HEVC turns on, but
        // with a warning.
        hevcDecoder("OMX.google.hevc.decoder");
        box("hevc_enabled").performClick();
        assertTrue(box("hevc_enabled").isChecked());
        assertEquals(activity.getString(2131820742), title(latestAlert()));
    }

    @Test
    public void hdrNeedsTheMain10Hdr10Profile() {
        // Plain Main lacks HDR10, so the box is undone and an alert shows.
        hevcDecoder("c2.vendor.hevc.decoder", MediaCodecInfo.CodecProfileLevel.HEVCProfileMain);
        box("hdr_enabled").performClick();
        assertFalse(box("hdr_enabled").isChecked());
        assertEquals(activity.getString(2131820733), title(latestAlert()));

        hevcDecoder("c2.vendor.hevc.decoder", MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10);
        box("hdr_enabled").performClick();
        assertTrue(box("hdr_enabled").isChecked());
    }

    @Test
    public void latencyAndBitrateAreTurnedOnWithAWarning() {
        // Both options stay on after the click; the alert only warns.
        box("audio_latency").performClick();
        assertTrue(prefs.getBoolean("audio_latency", false));
        assertEquals(activity.getString(2131820597), title(latestAlert()));
        box("force_bitrate").performClick();
        assertTrue(prefs.getBoolean("force_bitrate", false));
        assertEquals(activity.getString(2131820723), title(latestAlert()));
    }

    @Test
    public void accountRefreshShowsTheRefusalAndLogoutAsksFirst() throws Exception {
        // The refresh fails here. The refusal carries the message for code -1, and touches are
        // unblocked afterwards.
        settings.findPreference("account_refresh").performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        Dialog refused = awaitDialog(progress);
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(2131820579), title(refused));
        assertEquals(AppUtils.getLoginErrorMessage(activity, -1), message(refused));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        settings.findPreference("account_logout").performClick();
        AlertDialog logout = latestAlert();
        assertEquals(activity.getString(2131820795), title(logout));
        // The negative button only closes the question.
        press(logout, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(logout.isShowing());
    }

    @Test
    public void controlsEditorStartsAndThePickedColourIsStoredWithoutAlpha() {
        settings.findPreference("customise_controls").performClick();
        assertEquals("o.ControlsLayoutActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the colour dialog reads this value. The alpha 0x80 is
        // dropped when the colour is stored back: #80FF0000 gives #FF0000.
        prefs.edit().putString("osc_colour", "#80FF0000").commit();
        settings.findPreference("customise_controls_colour").performClick();
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("#FF0000", prefs.getString("osc_colour", null));
    }
}
