package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.latestAlert;
import static com.belvinor.repl4y.MainScreenHarness.press;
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
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Report, info, links and the update check. The paste service and the version file have fixed
 * addresses: a proxy on this machine takes the requests, so the tests see where each goes and
 * nothing leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenReportTest {
    private final Ps4ViewActivity activity = MainScreenHarness.start(new Intent());

    /**
     * performClick returns true only if a click listener ran, so a view with no listener fails
     * here.
     */
    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private AlertDialog openReport(String text) {
        shadowOf(activity).clickMenuItem(2131296705);
        AlertDialog report = latestAlert();
        // An empty string leaves the field untouched, so the submit button's initial state can be
        // checked.
        if (!text.isEmpty()) ((EditText) report.findViewById(2131296806)).setText(text);
        return report;
    }

    @Test
    public void reportSendsTheLogsToThePasteServiceAndEndsWithTheResultMessage() throws Exception {
        // The report sends these two files from the files directory.
        Files.write(new File(activity.getFilesDir(), "log.txt").toPath(), "stream".getBytes());
        Files.write(new File(activity.getFilesDir(), "applog.txt").toPath(), "app".getBytes());
        AlertDialog report = openReport("The picture freezes");
        // HTTPS goes through the proxy as a CONNECT tunnel, so only host and port are recorded.
        // Closing the proxy ends the test's interception.
        try (MainScreenHarness.LocalProxy proxy = new MainScreenHarness.LocalProxy()) {
            report.findViewById(2131296734).performClick();
            assertFalse(report.isShowing());
            Dialog progress = ShadowDialog.getLatestDialog();
            // Waits for a dialog other than the progress one.
            Dialog sent = awaitDialog(progress);
            assertFalse(progress.isShowing());
            assertEquals(activity.getString(R.string.host_info), title(sent));
            // Exactly one request: the logs go out in a single upload.
            assertEquals(Collections.singletonList("CONNECT pastebin.com:443 HTTP/1.1"), proxy.requests);
        }
    }

    @Test
    public void reportWithoutANetworkShowsTheNoInternetAlertAndAnEmptyTextCannotBeSent() {
        AlertDialog report = openReport("");
        Button submit = report.findViewById(2131296734);
        EditText text = report.findViewById(2131296806);
        // Submit follows the text both ways: disabled while empty, enabled once anything is typed.
        assertFalse(submit.isEnabled());
        text.setText("Sound lags");
        assertTrue(submit.isEnabled());
        text.setText("");
        assertFalse(submit.isEnabled());
        text.setText("Sound lags");

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // With no active network the report is not sent, and it stays open under the alert.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        submit.performClick();
        assertTrue(report.isShowing());
        assertEquals(activity.getString(2131820920), title(latestAlert()));
    }

    @Test
    public void infoDialogShowsTheAboutTextWithFollowableLinks() {
        Ps4ViewActivity.showInfoAlert(activity);
        AlertDialog info = latestAlert();
        assertEquals(activity.getString(2131820933), title(info));
        TextView text = info.findViewById(2131296985);
        // Without LinkMovementMethod the URL spans would show but could not be followed.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        Spanned about = (Spanned) text.getText();
        assertTrue(about.getSpans(0, about.length(), URLSpan.class).length > 0);
    }

    @Test
    public void eachLinkOpensItsPageAndWithoutABrowserTheCannotOpenAlertShows() {
        // ids and pages are parallel arrays; each id must open the page at the same index.
        int[] ids = {2131296556, 2131296774, 2131296917, 2131296973, 2131296978, 2131297004};
        String[] pages = {"https://vendor.example/forum/", "https://vendor.example/privacy-policy/",
                "https://vendor.example/terms-conditions/", "https://vendor.example/repl4y-android/",
                "https://twitter.com/example_developer", "https://vendor.example"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(pages[i], opened.getDataString());
        }

        // Makes startActivity throw when nothing handles the intent, as on a device without a
        // browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(2131297004);
        assertEquals(activity.getString(2131821036), title(latestAlert()));

        // A television shows the privacy policy itself.
        shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        // Under the television mode set above, the same link shows the policy text in a dialog.
        click(2131296774);
        TextView policy = latestAlert().findViewById(2131296985);
        assertEquals(activity.getText(2131820894).toString(), policy.getText().toString());
    }

    @Test
    public void updateCheckAsksTheVersionFileAndTheNewerVersionDialogLeadsToTheDownloads() throws Exception {
        try (MainScreenHarness.LocalProxy proxy = new MainScreenHarness.LocalProxy()) {
            click(2131296984);
            // The check runs off the main thread. Polls up to 500 × 20 ms, about 10 s, until the
            // proxy sees a request.
            for (int i = 0; i < 500 && proxy.requests.isEmpty(); i++) Thread.sleep(20);
            assertEquals(Collections.singletonList("CONNECT updates.example:443 HTTP/1.1"), proxy.requests);
        }

        // The alert is shown directly instead of serving a newer version file.
        Ps4ViewActivity.showUpdateAlert(activity);
        AlertDialog update = latestAlert();
        assertEquals(activity.getString(2131820918), title(update));
        press(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://vendor.example/my-account/downloads/",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Ps4ViewActivity.showUpdateAlert(activity);
        press(latestAlert(), DialogInterface.BUTTON_NEUTRAL);
        // The default of true means false can only come from the neutral button writing it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("check_for_updates", true));
    }
}
