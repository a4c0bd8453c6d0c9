package o;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.belvinor.repl4y.controls.InputControllerManager;

public final class Size extends RestrictTo$Scope {
    public Size(InputControllerManager controllerManager) {
        super(controllerManager);
        setButtonPanelLayoutHint.asBinder(controllerManager, "manager");
    }

    @Override
    public final void setDefaultImpl(int controllerId, int intensity, int durationMs) {
        RestrictTo$Scope.asInterface entry = onTransact(controllerId);
        if (entry != null) {
            AppLog.verbose("Rtest: Vibe with intensity " + intensity + " for " + durationMs);
            // Zero intensity is handled as a stop request rather than a vibration.
            if (intensity == 0) {
                asBinder(controllerId);
                return;
            }
            // Clamps to 255, the largest amplitude VibrationEffect.createOneShot accepts.
            if (intensity > 255) {
                intensity = 255;
            }
            // Negative intensities are also treated as a stop, so only 1..255 reaches the
            // vibrator.
            if (intensity <= 0) {
                asBinder(controllerId);
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Amplitude control needs API 26; any failure there falls through to the duration-only
            // call.
            if (sdkInt >= 26) {
                try {
                    Vibrator vibrator = entry.asBinder;
                    setButtonPanelLayoutHint.setDefaultImpl(vibrator);
                    vibrator.vibrate(VibrationEffect.createOneShot(durationMs, intensity));
                    return;
                } catch (Exception ignored) {
                    // fall back to the plain duration-based vibration below
                }
            }
            Vibrator vibrator2 = entry.asBinder;
            setButtonPanelLayoutHint.setDefaultImpl(vibrator2);
            vibrator2.vibrate(durationMs);
        }
    }
}
