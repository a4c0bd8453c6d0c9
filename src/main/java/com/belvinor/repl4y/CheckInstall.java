/*
 * Decides whether to start Ps4ViewActivity. onCreate loads the SDL2 library and runs a
 * StyleableRes check, then asks the package manager which package installed this app. A recorded
 * installer, or an ignore flag saved earlier, starts the viewer directly. Otherwise
 * showInstallDialog shows a message with "View Store" and "Ignore" buttons, handled by the static
 * callbacks below. The callbacks share the shouldExit field: onTransact clears it, so a later
 * asBinder call no longer ends the process.
 */
package com.belvinor.repl4y;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import o.AppLog;
import o.EmptyIntentSetup;
import o.StyleableRes;
import o.initDelegate;
import o.installViewFactory;

/**
 * Checks whether the app was installed from a store before starting the viewer,
 * and otherwise lets the user open the store page or ignore the check.
 */

public final class CheckInstall extends AppCompatActivity {

    //region members

    private boolean shouldExit = true;

    //endregion

    //region construction and destruction

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkinstall);
        try {
            // If the library is missing, this throws UnsatisfiedLinkError, which the catch below
            // turns into the override dialog.
            System.loadLibrary("SDL2");
            // A false result shows the override message without checking the installer at all.
            if (!new StyleableRes().setDefaultImpl(this)) {
                showInstallDialog(R.string.playstore_override_text);
            } else {

                final String packageName = getPackageName();
                if (isInstalledFromStore(packageName)) {
                    startPs4View();
                } else {
                    // Reads the flag that onTransact writes. It defaults to false, so an app with
                    // no recorded installer shows the dialog until the user picks Ignore.
                    final SharedPreferences sharedPref = getSharedPreferences("REPL4Y",
                            MODE_PRIVATE);
                    if (sharedPref.getBoolean("ignore_app_install", false)) {
                        startPs4View();
                    } else {
                        showInstallDialog(R.string.play_store_check_text);
                    }
                }
            }
        } catch (SecurityException sec) {
            // Each of the three caught failures leads to the same override message.
            showInstallDialog(R.string.playstore_override_text);
        } catch (UnsatisfiedLinkError ule) {
            showInstallDialog(R.string.playstore_override_text);
        } catch (NullPointerException npe) {
            showInstallDialog(R.string.playstore_override_text);
        }

    }

    //endregion

    //region dialog callbacks

    /**
     * "View Store" button: opens the store page of this app, then terminates the process.
     */
    public static void getDefaultImpl(final CheckInstall activity, final DialogInterface dialogInterface) {
        try {
            dialogInterface.dismiss();
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                // Restricting the intent to the store app makes startActivity throw
                // ActivityNotFoundException when that app is absent, which falls back to the web
                // page.
                intent.setPackage("com.android.vending");
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // no store app available, fall back to the web page
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } catch (Exception exc) {
            AppLog.debug(exc);
        }
        // Runs whether or not either launch succeeded, because failures above are only logged.
        System.exit(0);
    }

    /**
     * Dialog dismissed: terminates the process unless the user chose to ignore the check.
     */
    public static void asBinder(final CheckInstall activity) {
        if (activity.shouldExit) {
            System.exit(0);
        }
    }

    /**
     * "Ignore" button: remembers the choice and starts the viewer.
     */
    public static void onTransact(final CheckInstall activity, final DialogInterface dialogInterface) {
        try {
            // Cleared before the dialog is dismissed, so a later asBinder call leaves the process
            // running.
            activity.shouldExit = false;
            dialogInterface.dismiss();
            // commit writes synchronously, so the flag is stored before the viewer starts and the
            // next onCreate skips the dialog.
            activity.getSharedPreferences("REPL4Y", MODE_PRIVATE).edit()
                    .putBoolean("ignore_app_install", true).commit();
            activity.startPs4View();
        } catch (Exception exc) {
            AppLog.debug(exc);
        }
    }

    //endregion

    //region private

    private boolean isInstalledFromStore(final String packageName) {
        boolean installedFromStore = false;
        try {
            final String installer;
            // API 30 and later use getInstallSourceInfo. Older releases fall back to the
            // deprecated getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
            } else {
                installer = getPackageManager().getInstallerPackageName(packageName);
            }
            // Any non-null installer counts, not one specific store. An exception such as an
            // unknown package name leaves the result false.
            installedFromStore = installer != null;
        } catch (Exception exc) {}
        return installedFromStore;
    }

    private void startPs4View() {
        final Function1<Intent, Unit> intentSetup = EmptyIntentSetup.INSTANCE;
        final Intent intent = new Intent(this, Ps4ViewActivity.class);
        intentSetup.invoke(intent);
        // A negative request code means no result is returned, so this acts like a plain start.
        // finish then removes this activity from the back stack.
        ActivityCompat.startActivityForResult(this, intent, -1, null);
        finish();
    }

    private void showInstallDialog(final int messageId) {

        AlertDialog.Builder playstoreDialog = new AlertDialog.Builder(this,
                androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        playstoreDialog
                .setTitle(R.string.play_store_check_title)
                .setMessage(messageId);
        // Each listener receives this activity, which is passed to the static callbacks whose
        // comments describe them.
        playstoreDialog.setOnDismissListener(new installViewFactory.setDefaultImpl(this));
        playstoreDialog.setPositiveButton("View Store", new initDelegate.getDefaultImpl(this));
        playstoreDialog.setNeutralButton("Ignore", new initDelegate.asInterface.asBinder(this));

        // If create or show throws, the error is swallowed, no dialog appears, and the activity
        // stays on its own layout.
        try {
            Dialog alert = playstoreDialog.create();
            alert.show();
        } catch (Exception exc) {}
    }

    //endregion

}
