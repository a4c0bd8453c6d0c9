package com.belvinor.repl4y;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belvinor.repl4y.core.RpNativeLibrary;
import com.google.gson.Gson;

import java.util.List;

import o.Account;
import o.AccountIdRequiredOkClickListener;
import o.AccountStore;
import o.AppLog;
import o.AppUtils;
import o.PinEditorActionListener;
import o.PinRequiredOkClickListener;
import o.RegisterAlertDismissListener;
import o.RegisterButtonClickListener;
import o.RegisterCancelClickListener;
import o.RegisterCompleteCancelListener;
import o.RegisterFailureOkClickListener;
import o.RegisterHelpClickListener;
import o.RegisterHelpOkClickListener;
import o.RegistrationCompleteOkClickListener;
import o.ReplaceCancelClickListener;
import o.ReplaceStoredClickListener;
import o.syncState;

/**
 * Console registration screen, started by the main screen's add button. The account ID and the
 * PIN that the console shows register this device with the console found on the network; the
 * console the native library answers with is added to the account store (Accounts.json), and the
 * screen returns to the main screen.
 */
public class RegisterPs4 extends AppCompatActivity {
    private EditText accountId;
    private EditText pin;
    private Button registerButton;
    private Dialog progressDialog;
    /** The console the registration answered with, until it is stored. */
    Account registered;

    /** The account-ID answer (o.UserIdResponseAdapter): a code, an error text and the user. */
    public static class UserIDResponse {
        public int code;
        public String error;
        public String user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        accountId = findViewById(R.id.edit_account_id);
        pin = findViewById(R.id.edit_pin);
        registerButton = findViewById(R.id.button_register);
        pin.setOnEditorActionListener(new PinEditorActionListener(this));
        registerButton.setOnClickListener(new RegisterButtonClickListener(this));
        findViewById(R.id.button_register_cancel).setOnClickListener(new RegisterCancelClickListener(this));
        findViewById(R.id.text_register_help).setOnClickListener(new RegisterHelpClickListener(this));
        // Built once here and reused: shown for each attempt, hidden after it, and dismissed only
        // in finish.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back cannot close it, so a second attempt cannot start while the background work runs.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.progress);
        // Transparent, so only the progress layout shows, without a dialog frame.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void finish() {
        // Dismissed before the activity goes so its window does not outlive the screen.
        progressDialog.dismiss();
        super.finish();
    }

    /** Register: both fields must be filled; the console is looked up and registered in the background. */
    public static void register(RegisterPs4 activity) {
        // Trimmed first, so a field holding only spaces counts as empty.
        String account = activity.accountId.getText().toString().trim();
        String pin = activity.pin.getText().toString().trim();
        if (account.isEmpty()) {
            activity.showMessage("Account ID Required", "Enter the account ID of the console's user.",
                    AccountIdRequiredOkClickListener.INSTANCE);
            return;
        }
        if (pin.isEmpty()) {
            activity.showMessage("PIN Required", "Enter the PIN that the console shows.",
                    PinRequiredOkClickListener.INSTANCE);
            return;
        }
        // Turned back on only by enableRegisterButton, when a failure or the replace question
        // closes; a success finishes the screen.
        activity.registerButton.setEnabled(false);
        activity.progressDialog.show();
        Context context = activity.getApplicationContext();
        AppUtils.runInBackground((syncState) () -> {
            // The application context, not the activity, goes to the background work.
            RpNativeLibrary rp = RpNativeLibrary.asBinder.getDefaultImpl(context);
            RpNativeLibrary.Result result = new RpNativeLibrary.Result();
            // The same lookup as the port set-up: an awake or resting console answers with its address.
            String host = rp.findLocalConsole(account, result);
            // getByCode can give null for an unknown type; null matches neither state, so it
            // counts as not found.
            RpNativeLibrary.ResultCode found = RpNativeLibrary.ResultCode.Companion.getByCode().get(result.getType());
            boolean reached = found == RpNativeLibrary.ResultCode.NET_AWAKE || found == RpNativeLibrary.ResultCode.NET_REST_MODE;
            // register runs only once the console answered; otherwise json stays empty and the
            // code is ERROR_PLAYSTATION_NOT_FOUND.
            String json = reached ? rp.register(account, pin, host, Build.FINGERPRINT, result) : "";
            // Read again because register writes its own outcome into the same result.
            RpNativeLibrary.ResultCode code = reached
                    ? RpNativeLibrary.ResultCode.Companion.getByCode().get(result.getType())
                    : RpNativeLibrary.ResultCode.ERROR_PLAYSTATION_NOT_FOUND;
            // The screen's views and dialogs are touched only on the main thread.
            AppUtils.runOnMainThread(activity, (syncState) () -> {
                activity.onRegistered(code, json);
                return null;
            });
            return null;
        });
    }

    /** The PIN field's done action (6) registers; false lets the editor's own handling run too. */
    public static boolean onPinEditorAction(RegisterPs4 activity, int actionId) {
        if (actionId == 6) {
            register(activity);
        }
        return false;
    }

    /** Cancel: back to the main screen without registering. */
    public static void onCancelClicked(RegisterPs4 activity) {
        activity.finish();
    }

    /** Help: where the PIN and the account ID are found. */
    public static void showHelp(RegisterPs4 activity) {
        new AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setTitle("Register a Console")
                .setMessage("On the console, open Settings > Remote Play Connection Settings > Add Device: "
                        + "it shows the 8-digit PIN. The account ID is the ID of the console's user "
                        + "who plays remotely.")
                .setPositiveButton("OK", RegisterHelpOkClickListener.INSTANCE)
                .show();
    }

    /** OK of the missing account ID message. */
    public static void dismissAccountIdRequired(DialogInterface dialogInterface) {
        dismiss(dialogInterface);
    }

    /** OK of the missing PIN message. */
    public static void dismissPinRequired(DialogInterface dialogInterface) {
        dismiss(dialogInterface);
    }

    /** A failure or the replace question was closed: the register button works again. */
    public static void enableRegisterButton(RegisterPs4 activity) {
        activity.registerButton.setEnabled(true);
    }

    /**
     * Any exception from closing is logged at debug level and dropped, so the caller's next steps
     * still run.
     */
    static void dismiss(DialogInterface dialogInterface) {
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            AppLog.debug(e);
        }
    }

    /**
     * Returns the shown dialog so callers can add dismiss or cancel listeners after it is up.
     */
    private AlertDialog showMessage(String title, String message, DialogInterface.OnClickListener ok) {
        AlertDialog dialog = new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setTitle(title).setMessage(message).setPositiveButton("OK", ok).create();
        dialog.show();
        return dialog;
    }

    /** The registration's answer, on the main thread: a failure message, or the console to store. */
    final void onRegistered(RpNativeLibrary.ResultCode code, String json) {
        // Hidden, not dismissed, so the next attempt can show the same dialog.
        progressDialog.hide();
        // A null code, from an unknown result, also lands here; failureMessage names it
        // ERROR_REG_OTHER.
        if (code != RpNativeLibrary.ResultCode.OK) {
            AppLog.info("Registration failed %s", String.valueOf(code));
            showMessage("Registration Failed", "Failed to register console: " + failureMessage(code),
                    RegisterFailureOkClickListener.INSTANCE).setOnDismissListener(new RegisterAlertDismissListener(this));
            return;
        }
        // Only reached with OK, which needs the console to have answered, so json comes from
        // register.
        Account account = new Gson().fromJson(json, Account.class);
        // The answer names the platform; a PS5 speaks protocol 1, the only one its key file has.
        account.isPs5 = "PS5".equals(account.platformType);
        if (account.isPs5) {
            account.protocolVersion = 1.0f;
        }
        registered = account;
        // A match needs the same platform and the same non-null internal ID; a PS4 and a PS5
        // sharing an ID are both kept.
        List<Account> accounts = AccountStore.companion.getDefaultImpl(this).accounts;
        for (int i = 0; i < accounts.size(); i++) {
            Account stored = accounts.get(i);
            if (stored.isPs5 == account.isPs5 && account.getInternalId() != null
                    && account.getInternalId().equals(stored.getInternalId())) {
                // Replace stores at index i; Cancel leaves the store untouched. Either way the
                // dismiss listener turns the button back on.
                new AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                        .setTitle("Console Already Registered")
                        .setMessage("Replace the stored registration of " + account.getName() + "?")
                        .setPositiveButton("Replace", new ReplaceStoredClickListener(this, i))
                        .setNegativeButton("Cancel", ReplaceCancelClickListener.INSTANCE)
                        .setOnDismissListener(new RegisterAlertDismissListener(this))
                        .show();
                // Only the first match is offered for replacement.
                return;
            }
        }
        // The list's size as index means the new console is appended.
        store(accounts.size());
    }

    /** Puts the registered console at index (the end adds it), saves the store and tells its listeners. */
    final void store(int index) {
        AccountStore store = AccountStore.companion.getDefaultImpl(this);
        // Any index from size up appends. With 3 stored, index 1 replaces the second, index 3 adds
        // a fourth.
        if (index < store.accounts.size()) {
            store.accounts.set(index, registered);
        } else {
            store.accounts.add(registered);
        }
        store.save();
        store.notifyAccountsUpdated();
        AlertDialog done = showMessage("Registration Complete", registered.getName() + " is registered.",
                new RegistrationCompleteOkClickListener(this));
        // Back on this message finishes the screen as OK does, so the screen never stays open
        // after storing.
        done.setOnCancelListener(new RegisterCompleteCancelListener(this));
    }

    static String failureMessage(RpNativeLibrary.ResultCode code) {
        // An unknown result code arrives here as null.
        if (code == null) {
            return RpNativeLibrary.ResultCode.ERROR_REG_OTHER.name();
        }
        switch (code) {
            case ERROR_REG_NETWORK:
                return "A network error occurred, make sure the console is on.";
            case ERROR_REG_TIMEOUT:
                return "Registration timed out.";
            case ERROR_REG_PSN_ACCOUNT_UNMATCHED:
                return "The account ID does not match a user of the console.";
            case ERROR_REG_PIN_INCORRECT:
                return "The PIN is incorrect.";
            case ERROR_REG_CLIENT_UPDATE_REQUIRED:
                return "Version mismatch, update this app and try again.";
            case ERROR_REG_SERVER_UPDATE_REQUIRED:
                return "Version mismatch, update your console to the latest firmware and try again.";
            case ERROR_PLAYSTATION_NOT_FOUND:
                return "Failed to find a console on this network.";
            default:
                // Codes without a message of their own are shown by their enum name.
                return code.name();
        }
    }
}
