package com.belvinor.repl4y;

import static com.belvinor.repl4y.MainScreenHarness.awaitDialog;
import static com.belvinor.repl4y.MainScreenHarness.message;
import static com.belvinor.repl4y.MainScreenHarness.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import o.Account;
import o.AccountStore;
import o.ActivityResultCallback;
import o.ConsoleRowClickListener;
import o.LanAddressOkClickListener;
import o.RemoteAddressOkClickListener;
import o.UpnpAlertYesClickListener;
import o.UpnpPortMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The console grid and its menu: delete, stream settings, picture, LAN and internet play, router ports. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenConsolesTest {
    private AccountStore store;
    private Account account;
    private Ps4ViewActivity activity;

    @Before
    public void setUp() {
        store = AccountStore.companion.getDefaultImpl(RuntimeEnvironment.getApplication());
        // The store is one per process, so clearing it keeps each test's console apart from the
        // others.
        store.accounts.clear();
        account = new Account();
        account.pS4Nickname = "Living room";
        account.pS4Mac = "a0:b1:c2:d3:e4:f5";
        account.pS4RegistKey = "0a1b2c3d";
        store.accounts.add(account);
        // Saved before start so that the main screen loads exactly this one console.
        store.save();
        activity = MainScreen.start();
    }

    /** The console as Accounts.json now holds it (the store is one per process, its file where it was made). */
    private Account saved() throws Exception {
        // Reads the file rather than the in-memory list, which proves the change was written.
        return store.gson.fromJson(new FileReader((String) ReflectionHelpers.getField(store, "filePath")), Account[].class)[0];
    }

    private View row() {
        // A fresh row view for position 0, in a throwaway parent.
        return Ps4ViewActivity.getAccountAdapter(activity).getView(0, null, new FrameLayout(activity));
    }

    @Test
    public void gridRowClickOpensTheMenuWhoseDeleteRemovesTheConsole() throws Exception {
        // The popup needs a visible window to anchor to.
        MainScreen.controller.visible();
        View row = row();
        ((ViewGroup) Ps4ViewActivity.getCtlLayout(activity)).addView(row);
        ConsoleRowClickListener.INSTANCE.onItemClick(null, row, 0, 0);
        // Picks the menu item by its resource id.
        MainScreen.chooseFromMenu(activity, 2131296355);

        assertTrue(store.accounts.isEmpty());
        // An empty store is written as an empty JSON array.
        assertEquals("[]", new String(Files.readAllBytes(new File((String) ReflectionHelpers.getField(store, "filePath")).toPath())));
    }

    @Test
    public void streamSettingsAreSaved() throws Exception {
        // Opens the stream-settings dialog for console 0.
        activity.onAccountClicked(0, 2131296333);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(2131296316)).setSelection(2);
        ((Spinner) dialog.findViewById(2131296314)).setSelection(0);
        dialog.findViewById(2131296733).performClick();

        assertFalse(dialog.isShowing());
        // Spinner positions turn into stored values: position 2 gives resolution 2, and position 0
        // gives 30 fps.
        assertEquals(2, saved().resolution);
        assertEquals(30, saved().fps);
    }

    @Test
    public void pickedPictureIsSavedAndShown() throws Exception {
        // Opens the picture picker for console 0. Its result comes back below with request code
        // 43.
        activity.onAccountClicked(0, 2131296332);
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 4x4 PNG, so decoding the picked file succeeds.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's answer directly, with the file's URI as its data.
        activity.onActivityResult(43, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Copying and showing the picture finish through posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        File image = new File(activity.getFilesDir(), saved().imageId);
        // The stored copy matches the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(image.toPath()));
        assertTrue(((ImageView) row().findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void lanConnectWithoutKeysOffersTheKeyScreen() {
        // LAN connect on a console that has no keys.
        activity.onAccountClicked(0, 2131296335);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(2131820910),
                ((android.widget.TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Accepting the offer starts the key screen.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityResultCallback.class.getName(), started.getComponent().getClassName());
        // The key screen is asked for protocol 9 with isPS5 false.
        assertEquals(9, started.getIntExtra("protocolVersion", 0));
        assertFalse(started.getBooleanExtra("isPS5", true));
        // The main screen stays open behind the key screen.
        assertFalse(activity.isFinishing());
    }

    private void typeLanAddress(String address) {
        EditText input = new EditText(activity);
        input.setText(address);
        // Runs the OK handler directly with the typed address, as the address dialog does.
        new LanAddressOkClickListener(activity, input, account)
                .onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void lanAddressMustBeAPrivateIp() throws Exception {
        // A host name is refused as not being an address.
        typeLanAddress("console.example");
        Dialog notAnIp = awaitDialog(null);
        assertEquals(activity.getString(2131820759), title(notAnIp));
        assertEquals(activity.getString(2131820758), message(notAnIp));
        // A public address is refused too, with its own message.
        typeLanAddress("8.8.8.8");
        Dialog notPrivate = awaitDialog(notAnIp);
        assertEquals(activity.getString(2131820759), title(notPrivate));
        assertEquals(activity.getString(2131820586), message(notPrivate));
        // Neither refused address was stored.
        assertNull(saved().manualIp);

        // A private address is stored, and connecting then goes on to the missing keys.
        typeLanAddress("192.168.1.20");
        assertEquals("192.168.1.20", saved().manualIp);
        // Each wait passes the dialog seen last, so only a newer dialog counts.
        Dialog noKeys = awaitDialog(notPrivate);
        assertEquals(activity.getString(2131820910), title(noKeys));
        assertEquals(activity.getString(2131820909), message(noKeys));
    }

    @Test
    public void internetPlayNeedsALicence() throws Exception {
        // Internet play without a licence ends at the licence dialog.
        activity.onAccountClicked(0, 2131296334);
        Dialog noLicence = awaitDialog(null);
        assertEquals(activity.getString(2131821051), title(noLicence));
        assertEquals(activity.getString(2131821050), message(noLicence));
    }

    private void typeRemoteAddress(String address) {
        EditText input = new EditText(activity);
        input.setText(address);
        new RemoteAddressOkClickListener(activity, input, account).onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void internetAddressRefusesPrivateIpsAndTheLicenceServerRefusesThePing() throws Exception {
        // Internet play refuses a private address, the reverse of the LAN rule.
        typeRemoteAddress("192.168.1.20");
        Dialog privateIp = awaitDialog(null);
        assertEquals(activity.getString(2131820759), title(privateIp));
        assertEquals(activity.getString(2131820585), message(privateIp));
        typeRemoteAddress("not an address");
        Dialog notAnIp = awaitDialog(privateIp);
        assertEquals(activity.getString(2131820759), title(notAnIp));
        assertEquals(activity.getString(2131820758), message(notAnIp));
        assertNull(saved().remoteIp);

        // A public address is stored, and the licence check then starts behind a progress dialog.
        typeRemoteAddress("203.0.113.7");
        assertEquals("203.0.113.7", saved().remoteIp);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waiting past the progress dialog covers the network round trip through to the refusal.
        Dialog refused = awaitDialog(progress);
        assertEquals("Connection Failed", title(refused));
        assertEquals("Failed to connect to server, check your internet connection and that your "
                + "unlock purchase has not been cancelled/refunded", message(refused));
        // A refusal leaves the main screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void routerForwardsTheConsolePorts() throws Exception {
        // Starts with no mappings, so only mappings made in this run can satisfy the check.
        UpnpPortMapper.removeAllMappings();
        // The console reaches the handler as JSON.
        new UpnpAlertYesClickListener(activity, new GsonBuilder().create().toJson(account))
                .onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_POSITIVE);
        Dialog progress = ShadowDialog.getLatestDialog();
        Dialog failed = awaitDialog(progress);
        assertEquals(activity.getString(R.string.failed_modify_port), title(failed));
        // The dialog reports a failure, yet every port below is still expected to be mapped.
        assertEquals(activity.getString(R.string.settings_option_port_reset), message(failed));
        // The five ports forwarded for the console.
        for (int port : new int[] {9295, 9296, 9297, 987, 9302}) {
            assertTrue(UpnpPortMapper.hasMapping(port));
        }
    }
}
