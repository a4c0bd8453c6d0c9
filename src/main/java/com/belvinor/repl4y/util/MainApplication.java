/*
 * Application class that sets the theme, file logging and main-thread ANR watching at startup,
 * logs a device and codec report, and tracks the most recent activity. It registers itself for
 * activity lifecycle callbacks, and the created, started and resumed events overwrite the static
 * weak reference that AppExceptionHandler reads to show dialogs. The constructor stores a weak
 * self-reference, so Companion.getAppContext can return the application context from static code.
 * onCreate also hands Startup an initializer that runs runIntegrityCheck, and onTerminate disables
 * input and stops the shared ControllerManager.
 */
package com.belvinor.repl4y.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.github.anrwatchdog.ANRWatchDog;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.video.CodecHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import o.AlertController$AlertParams$1;
import o.AppLog;
import o.ClassNames;
import o.ControllerFactory;
import o.FileLoggingTree;
import o.Function0;
import o.LambdaBase;
import o.OnBackPressedDispatcher$OnBackPressedCancellable;
import o.Preconditions;
import o.Startup;
import o.Units;

public final class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak references keep these statics from holding the application or an activity in memory.
     * instance is set by the constructor, while currentActivity stays null until the first
     * lifecycle event that sets it.
     */
    private static WeakReference<MainApplication> instance;
    private static WeakReference<Activity> currentActivity;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preferences object, or the default value true, selects MODE_NIGHT_NO; only a
        // stored false selects MODE_NIGHT_YES.
        if (sharedPreferences == null ? true :
                sharedPreferences.getBoolean("dark_theme", true)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        Preconditions.checkExpressionNotNull(applicationContext, "applicationContext");
        // The file logging callback is set before the AppLog.info calls that follow in this
        // method.
        AppLog.setCallback(new FileLoggingTree(applicationContext));
        (new ANRWatchDog()).setReportMainThreadOnly().setANRListener(error -> {
            AppLog.info(error);
        }).start();
        // The outer catch keeps a failed diagnostic report from stopping startup. The inner
        // catches put the exception message where the cpuinfo or decoder dump would go, so one
        // failure does not lose the rest; a null message is appended as "null".
        try {
            final StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append("Product:");
            deviceInfo.append(Build.PRODUCT);
            deviceInfo.append(" Device:");
            deviceInfo.append(Build.DEVICE);
            deviceInfo.append(" Manufacturer:");
            deviceInfo.append(Build.MANUFACTURER);
            deviceInfo.append(" Brand:");
            deviceInfo.append(Build.BRAND);
            deviceInfo.append(" Model:");
            deviceInfo.append(Build.MODEL);
            deviceInfo.append(" Hardware:");
            deviceInfo.append(Build.HARDWARE);
            deviceInfo.append("\n/proc/cpuinfo:\n");
            try {
                String cpuInfo = CodecHelper.Companion.getCpuInfo();
                deviceInfo.append(cpuInfo);
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                deviceInfo.append(errorMessage);
            }

            // No newline is added first, so this header follows straight after the cpuinfo text or
            // error message.
            deviceInfo.append("Full decoder dump:\n");
            try {
                String decoderDump = CodecHelper.Companion.getDecoderDump();
                deviceInfo.append(decoderDump);
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                deviceInfo.append(errorMessage);
            }

            AppLog.info(deviceInfo.toString());
        } catch (Exception e) {
        }
        // This registration is what makes the callbacks below run and keep currentActivity up to
        // date.
        this.registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks)this);
        // Function0 wrapper that keeps the application, so Startup can later run the integrity
        // check on it; invoke returns Units.INSTANCE as its empty result.
        final class StartupAction extends LambdaBase implements Function0 {
            private MainApplication application;

            StartupAction(MainApplication application) {
                super(0);
                this.application = application;
            }

            public Object invoke() {
                runIntegrityCheck(application);
                return Units.INSTANCE;
            }

        }
        // Here the initializer is only registered; the check runs when Startup invokes it.
        Startup.setInitializer((Function0)(new StartupAction(this)));
    }

    @Override
    public void onActivityResumed(final Activity p0) {
        Preconditions.checkParameterNotNull(p0, "p0");
        // Resumed, started and created all overwrite currentActivity, so it names whichever
        // activity most recently reached one of these states. Paused, stopped and destroyed never
        // clear it.
        currentActivity = new WeakReference<>(p0);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        final ControllerFactory factory = ControllerManager.Companion;
        Context applicationContext = this.getApplicationContext();
        Preconditions.checkExpressionNotNull(applicationContext, "applicationContext");
        // The manager obtained from the factory has its input turned off first, then its running
        // flag cleared.
        final ControllerManager manager = (ControllerManager) factory.create(applicationContext);
        manager.viewModel.enableInput(false);
        manager.setRunning(false);
    }

    /**
     * Instantiates a class resolved at runtime with the application context and
     * exits the process when flag 0x10 is reported afterwards.
     */
    public static final void runIntegrityCheck(MainApplication application) {
        // The outer catch rethrows every throwable unchanged through sneakyThrow, so checked
        // exceptions leave this method without being declared.
        try {
            try {
                Object[] args = {application};
                ((Class) ClassNames.resolve((ViewConfiguration.getWindowTouchSlop() >> 8) + 66,
                        ImageFormat.getBitsPerPixel(0) + 16, (char) (TextUtils.indexOf("", "", 0, 0) + 47852)))
                        .getDeclaredConstructor(Context.class).newInstance(args);
            } catch (Throwable e) {
                // Reflective construction wraps a constructor's own exception, so the cause is
                // rethrown when present to surface the real error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int flags = OnBackPressedDispatcher$OnBackPressedCancellable.onTransact();
            // The process exits only when bit 0x10 is set: for example, flags 0x11 exits and 0x01
            // does not.
            if (flags != 0 && (flags & 0x10) != 0) {
                System.exit(AlertController$AlertParams$1.asInterface_3.onTransact(1, 1000));
                // This throw is reached only if System.exit returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onActivityDestroyed(final Activity p0) {
        // This callback and the paused, saved-state and stopped callbacks only check their
        // arguments and leave currentActivity as it was.
        Preconditions.checkParameterNotNull(p0, "p0");
    }

    @Override
    public void onActivityPaused(final Activity p0) {
        Preconditions.checkParameterNotNull(p0, "p0");
    }

    @Override
    public void onActivitySaveInstanceState(final Activity p0, final Bundle p1) {
        Preconditions.checkParameterNotNull(p0, "p0");
        Preconditions.checkParameterNotNull(p1, "p1");
    }

    @Override
    public void onActivityStopped(final Activity p0) {
        Preconditions.checkParameterNotNull(p0, "p0");
    }

    @Override
    public void onActivityStarted(final Activity p0) {
        Preconditions.checkParameterNotNull(p0, "p0");
        currentActivity = new WeakReference<>(p0);
    }

    @Override
    public void onActivityCreated(final Activity p0, final Bundle p1) {
        Preconditions.checkParameterNotNull(p0, "p0");
        currentActivity = new WeakReference<>(p0);
    }

    public MainApplication() {
        // Set in the constructor, before onCreate runs, so getAppContext works as soon as the
        // application object exists.
        instance = new WeakReference<>(this);
    }


    public final static Companion Companion = new Companion();

    public static WeakReference  getCurrentActivity(){
        // Returns null until some activity has been created, started or resumed.
        return currentActivity;
    }

    public static WeakReference  getInstance(){
        return instance;
    }

    public final static class Companion {

        private Companion() {
        }

        @SuppressWarnings("ConstantConditions")
        public static Context getAppContext(){
            // Reads the weak self-reference set in the constructor; the reference, its referent
            // and the resulting context each pass a Preconditions check before being returned.
            Reference reference = getInstance();
            Preconditions.checkNotNull(reference);
            Object application = reference.get();
            Preconditions.checkNotNull(application);
            Context context = ((MainApplication) application)
                    .getApplicationContext();
            Preconditions.checkExpressionNotNull(context, "instance!!.get()!!.applicationContext");
            return context;
        }
    }
}
