/*
 * Runs four integrity checks and either lets the caller go on or stops the process. invoke passes
 * the marker 769041 to each check and counts the run as valid only when every check returns that
 * same value; addCallback.getDefaultImpl, for instance, returns the marker only on a match. On any
 * mismatch it reports the license text and all four results to Crashlytics, waits, stores a
 * shutdown flag in preferences and exits the process.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvinor.repl4y.core.LicenseManager;

public final class UseExperimental$getDefaultImpl extends setMessage implements syncState {
    private Context context;

    public UseExperimental$getDefaultImpl(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            // A failed comparison inside addCallback flips low bits of the marker: a bad length
            // gives 769042, no match gives 769040, an error gives 769043.
            int signatureCheck = addCallback.getDefaultImpl(this.context, "AB:54:95:0B:C4:30:C7:6D:24:01:11:57:83:6E:8C:73:6A:64:9F:55:0D:C5:AD:96:AC:7C:BB:78:06:F2:D1:DF", 769041);
            int dexCheck = new R(this.context).setDefaultImpl("classes.dex", 769041);
            int thirdCheck = OnBackPressedDispatcherKt$addCallback$callback$1.asBinder(769041);
            int fourthCheck = OnBackPressedDispatcherKt$addCallback$callback$1.setDefaultImpl(this.context, 769041);
            // A single result that differs from the marker sends the run down the failure path.
            if (signatureCheck == 769041 && dexCheck == 769041 && thirdCheck == 769041 && fourthCheck == 769041) {
                return setCustomView.getDefaultImpl;
            }
            String licenseInfo = LicenseManager.asBinder.getDefaultImpl(this.context).licenseInfo();
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder();
            // The message holds the license text, the marker, the first two results, the marker
            // twice, the last two results and the marker once more, separated by spaces.
            sb.append("Integrity: ").append(licenseInfo).append(' ').append(769041).append(' ').append(signatureCheck).append(' ').append(dexCheck).append(' ').append(769041).append(' ').append(769041).append(' ').append(thirdCheck).append(' ').append(fourthCheck).append(' ').append(769041);
            instance.recordException((Throwable) new Exception(sb.toString()));
            try {
                // The pause length comes from the helper given bounds of 30000 and 60000
                // milliseconds; an interrupt lands in the catch below.
                Thread.sleep(AlertController$AlertParams$1.asInterface_3.getDefaultImpl(30000L, 60000L));
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("CrashLog", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit = edit.putBoolean("shutdown", true);
                        if (edit != null) {
                            // commit writes synchronously, so the flag is stored before
                            // System.exit runs.
                            edit.commit();
                        }
                    }
                }
                System.exit(AlertController$AlertParams$1.asInterface_3.onTransact(1, 1000));
                // The catch below also catches this exception, logs it and throws a new
                // RuntimeException.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            } catch (Exception e) {
                AppLog.info((Throwable) e);
                throw new RuntimeException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
