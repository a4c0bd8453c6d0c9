/*
 * Plays a one-shot vibration on the vibrator stored for a controller, using intensity as the
 * strength where the platform supports it. Unknown controllers are ignored, and an intensity of
 * zero or below stops any running vibration instead.
 */
package o;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.belvinor.repl4y.controls.InputControllerManager;

public final class HapticHandlerApi26 extends HapticHandler {
    public HapticHandlerApi26(InputControllerManager controllerManager) {
        super(controllerManager);
        setButtonPanelLayoutHint.asBinder(controllerManager, "manager");
    }

    @Override
    public final void run(int controllerId, int intensity, int durationMs) {
        HapticHandler.Haptic entry = getHaptic(controllerId);
        if (entry != null) {
            AppLog.verbose("Rtest: Vibe with intensity " + intensity + " for " + durationMs);
            if (intensity == 0) {
                stop(controllerId);
                return;
            }
            // VibrationEffect amplitudes run from 1 to 255, so a request of 300 is clamped to 255.
            if (intensity > 255) {
                intensity = 255;
            }
            if (intensity <= 0) {
                stop(controllerId);
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                try {
                    Vibrator vibrator = entry.vibrator;
                    setButtonPanelLayoutHint.setDefaultImpl(vibrator);
                    // createOneShot throws for a duration of zero or below; any exception here
                    // falls through to the call below.
                    vibrator.vibrate(VibrationEffect.createOneShot(durationMs, intensity));
                    return;
                } catch (Exception ignored) {
                    // fall back to the plain duration-based vibration below
                }
            }
            // Below API 26, or after a failure above, only the duration is used and intensity is
            // ignored.
            Vibrator vibrator2 = entry.vibrator;
            setButtonPanelLayoutHint.setDefaultImpl(vibrator2);
            vibrator2.vibrate(durationMs);
        }
    }
}
