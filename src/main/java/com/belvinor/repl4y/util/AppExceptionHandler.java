/*
 * Reports throwables to Crashlytics, and for keystore failures first shows the user a dialog on
 * the current activity saying the keystore is unusable. handleException simply delegates to
 * Companion.reportException. The activity comes from the weak reference that MainApplication
 * updates in its lifecycle callbacks, so the dialog can only appear once some activity has been
 * created, started or resumed. dismissDialog closes a dialog and logs any failure instead of
 * throwing it.
 */
package com.belvinor.repl4y.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.Reference;
import java.security.KeyStoreException;
import java.security.UnrecoverableKeyException;

import o.AppLog;
import o.CrashDialogOkClickListener;
import o.Preconditions;

public final class AppExceptionHandler {

    public static final Companion Companion = new Companion();

    public static final void handleException(final Throwable e) {
        Companion.reportException(e);
    }

    public final static class Companion {

        private Companion() {
        }

        @SuppressWarnings("ConstantConditions")
        public static void reportException(final Throwable ex) {
            Preconditions.checkParameterNotNull(ex, "ex");
            // Keystore failures get a visible dialog in addition to the crash report, and the
            // Crashlytics report below still runs for them.
            if (ex instanceof UnrecoverableKeyException || ex instanceof KeyStoreException) {
                // Any exception while finding the activity or posting the dialog is swallowed
                // here, so the crash report after this block still happens.
                try {
                    MainApplication.Companion companion = MainApplication.Companion;
                    final Reference reference = MainApplication.getCurrentActivity();
                    Preconditions.checkNotNull(reference);
                    final Object currentActivity = reference.get();
                    Preconditions.checkNotNull(currentActivity);
                    Preconditions.checkExpressionNotNull(currentActivity, "activity!!.get()!!");
                    final Activity activity = (Activity) currentActivity;
                    // Building and showing the dialog is posted to the activity's UI thread,
                    // because views may only be touched there.
                    activity.runOnUiThread(() -> {
                        Preconditions.checkParameterNotNull(activity, "$context");
                        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).create();
                        Preconditions.checkExpressionNotNull(dialog, "Builder(context, R.style\u2026ppCompat_Dialog).create()");
                        dialog.setTitle("Invalid Keystore");
                        String message = ("Your devices keystore appears to be corrupt, this may be" +
                                " caused by Magisk on Samsung devices or custom roms. This application" +
                                " will not function without a valid keystore.");
                        dialog.setMessage(message);
                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", CrashDialogOkClickListener.INSTANCE);
                        dialog.show();
                    });
                } catch (Exception e) {
                }
            }
            // If recording through Crashlytics throws, the original throwable is written to the
            // app log instead.
            try {
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (final Exception e){
                AppLog.info(ex);
            }
        }

        public static void dismissDialog(final DialogInterface dialog) {
            try {
                // A failure while dismissing is logged rather than propagated to the caller.
                dialog.dismiss();
            } catch (final Exception e) {
                AppLog.info(e);
            }
        }

    }
}
