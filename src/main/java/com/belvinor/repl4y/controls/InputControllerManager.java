/*
 * Bridges Android input to SDL and the app's native layer. The constructor loads SDL2, runs the
 * native init, creates the joystick and haptic handlers if none exist and acquires a HID device
 * manager; shutdown undoes these steps. Both handlers are static, so every instance shares them,
 * and each is built with the instance that first created it. Key events go through
 * handleButtonEvent, motion events go to the joystick handler and rumble goes to the haptic
 * handler. The static methods forward to Companion, whose bodies call those handlers, read the app
 * context or return fixed values.
 */
package com.belvinor.repl4y.controls;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.belvinor.repl4y.core.RpNativeLibrary;
import com.belvinor.repl4y.util.MainApplication;

import java.util.Iterator;

import o.AppLog;
import o.HapticHandler;
import o.HapticHandlerApi26;
import o.InputCaptureListener;
import o.JoystickHandler;
import o.JoystickHandlerImpl;

import org.libsdl.app.HIDDeviceManager;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.SDLControllerManager;

public final class InputControllerManager {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Static and shared by every instance. It is null before the first constructor runs and again
     * after shutdown, so every reader checks for null first.
     */
    private static HapticHandler mHapticHandler;
    private static JoystickHandler mJoystickHandler;
    private final Context ctx;
    private final HIDDeviceManager hidDeviceManager;

    /**
     * Receives codes from inputCaptured; while it is null, captured codes are dropped.
     */
    private InputCaptureListener eventListener;

    public InputControllerManager(Context context) {
        ctx = context;
        // SDL2 is loaded before the native initLibrary call. The shared handlers are then filled
        // only when absent, so a second instance reuses handlers built with the first one.
        System.loadLibrary("SDL2");
        initLibrary();
        if (mJoystickHandler == null) {
            mJoystickHandler = new JoystickHandlerImpl(this);
        }
        if (mHapticHandler == null) {
            // API 26 and above get HapticHandlerApi26; older devices get the base HapticHandler.
            mHapticHandler = Build.VERSION.SDK_INT >= 26 ? new HapticHandlerApi26(this) : new HapticHandler(this);
        }
        hidDeviceManager = HIDDeviceManager.Companion.acquire(context);
    }

    public final Context getCtx() { return this.ctx; }

    public final InputCaptureListener getEventListener() { return this.eventListener; }

    public final void setEventListener(InputCaptureListener eventListener) { this.eventListener = eventListener; }

    public final void shutdown() {
        // Quits SDL, releases the HID manager, then clears both static handlers so the next
        // constructor builds fresh ones. Until then, haptic and joystick calls on any instance do
        // nothing or return false.
        SDLActivity.INSTANCE.nativeQuit();
        if (hidDeviceManager != null) {
            HIDDeviceManager.Companion.release(hidDeviceManager);
        }
        mJoystickHandler = null;
        mHapticHandler = null;
    }

    // Mixes both rumble motor strengths (low byte of each) into a single vibration intensity.
    public final boolean handleBHaptic(short s, short s2) {
        // Weights the second strength by 0.33 and the first by 0.8, then caps the sum at 255. For
        // s=255 and s2=128 the sum is 204+42.24, truncated to 246; for s=s2=255 it is 288, capped
        // to 255.
        int min = Math.min(255, (int) ((((double) (s2 & 0xff)) * 0.33d) + (((double) (s & 0xff)) * 0.8d)));
        HapticHandler mHapticHandler = InputControllerManager.mHapticHandler;
        // With no handler, or a handler tracking no haptics, nothing runs and false is returned.
        if (mHapticHandler == null || mHapticHandler.haptics.size() <= 0) {
            return false;
        }
        // Every tracked haptic device gets the same intensity, with 60000 passed as the last
        // argument of the run.
        Iterator<HapticHandler.Haptic> it = mHapticHandler.haptics.iterator();
        while (it.hasNext()) {
            mHapticHandler.run(it.next().deviceId, min, 60000);
        }
        return true;
    }

    public final void inputCaptured(int i) {
        InputCaptureListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onInputCaptured(i);
        }
    }

    public final void userShutdownRequest() { RpNativeLibrary.Companion.getInstance(this.ctx).userShutdownRequest(); }

    public final boolean handleButtonEvent(KeyEvent keyEvent) {
        int deviceId = keyEvent.getDeviceId();
        int source = keyEvent.getSource();
        // A source of 0 is replaced by the device's own source bits when the device can be found,
        // so the keyboard test below still has bits to check.
        if (source == 0) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device != null) {
                source = device.getSources();
            }
        }
        // SDL gets the first chance at joystick devices: ACTION_DOWN (0) and ACTION_UP (1) go to
        // the pad handlers, and only a return of 0 consumes the event. Any other result falls
        // through to the keyboard test.
        if (isDeviceSDLJoystick(deviceId)) {
            if (keyEvent.getAction() == 0) {
                if (SDLControllerManager.INSTANCE.onNativePadDown(deviceId, keyEvent.getKeyCode()) == 0) {
                    return true;
                }
            } else if (keyEvent.getAction() == 1) {
                if (SDLControllerManager.INSTANCE.onNativePadUp(deviceId, keyEvent.getKeyCode()) == 0) {
                    return true;
                }
            }
        }
        // A source sharing any bit with 257 (InputDevice.SOURCE_KEYBOARD) sends down and up
        // actions to SDL's keyboard path and consumes them. Other actions, such as
        // ACTION_MULTIPLE, and other sources return false.
        if ((source & 257) != 0) {
            if (keyEvent.getAction() == 0) {
                SDLActivity.INSTANCE.onNativeKeyDown(keyEvent.getKeyCode());
                return true;
            } else if (keyEvent.getAction() == 1) {
                SDLActivity.INSTANCE.onNativeKeyUp(keyEvent.getKeyCode());
                return true;
            }
        }
        return false;
    }

    public final boolean handleJoystickMotionEvent(MotionEvent motionEvent) {
        JoystickHandler mJoystickHandler = InputControllerManager.mJoystickHandler;
        // Returns false once shutdown has cleared the shared joystick handler.
        return mJoystickHandler == null ? false : mJoystickHandler.handleMotionEvent(motionEvent);
    }

    // A device counts as a joystick if it reports the joystick class, a gamepad or a dpad source.
    public final boolean isDeviceSDLJoystick(int i) {
        InputDevice device = InputDevice.getDevice(i);
        // Unknown devices and negative ids return false before any source bits are checked.
        if (device == null || i < 0) {
            return false;
        }
        int sources = device.getSources();
        // 16 is the joystick class bit, so a joystick-class source qualifies on its own.
        if ((sources & 16) != 0) {
            return true;
        }
        // 513 (DPAD) and 1025 (GAMEPAD) each include the button class bit 1, so the full mask must
        // match; the button bit alone is not enough.
        if ((sources & 513) == 513) {
            return true;
        }
        return (sources & 1025) == 1025;
    }

    // Static forwarders to the companion.
    public static final void audioClose() {
        Companion.audioClose();
    }

    public static final int[] audioOpen(int i, int i2, int i3, int i4) {
        return Companion.audioOpen(i, i2, i3, i4);
    }

    public static final void audioSetThreadPriority(boolean z, int i) {
        Companion.audioSetThreadPriority(z, i);
    }

    public static final void audioWriteByteBuffer(byte[] bArr) {
        Companion.audioWriteByteBuffer(bArr);
    }

    public static final void audioWriteFloatBuffer(float[] fArr) {
        Companion.audioWriteFloatBuffer(fArr);
    }

    public static final void audioWriteShortBuffer(short[] sArr) {
        Companion.audioWriteShortBuffer(sArr);
    }

    public static final void captureClose() {
        Companion.captureClose();
    }

    public static final int[] captureOpen(int i, int i2, int i3, int i4) {
        return Companion.captureOpen(i, i2, i3, i4);
    }

    public static final int captureReadByteBuffer(byte[] bArr, boolean z) {
        return Companion.captureReadByteBuffer(bArr, z);
    }

    public static final int captureReadFloatBuffer(float[] fArr, boolean z) {
        return Companion.captureReadFloatBuffer(fArr, z);
    }

    public static final int captureReadShortBuffer(short[] sArr, boolean z) {
        return Companion.captureReadShortBuffer(sArr, z);
    }

    public static final String clipboardGetText() {
        return Companion.clipboardGetText();
    }

    public static final boolean clipboardHasText() {
        return Companion.clipboardHasText();
    }

    public static final void clipboardSetText(String string) {
        Companion.clipboardSetText(string);
    }

    public static final int createCustomCursor(int[] iArr, int i, int i2, int i3, int i4) {
        return Companion.createCustomCursor(iArr, i, i2, i3, i4);
    }

    public static final Context getContext() {
        return Companion.getContext();
    }

    public static final DisplayMetrics getDisplayDPI() {
        return Companion.getDisplayDPI();
    }

    public static final boolean getManifestEnvironmentVariables() {
        return Companion.getManifestEnvironmentVariables();
    }

    public static final Surface getNativeSurface() {
        return Companion.getNativeSurface();
    }

    public static final void hapticRun(int i, float f, int i2) {
        Companion.hapticRun(i, f, i2);
    }

    public static final void hapticStop(int i) {
        Companion.hapticStop(i);
    }

    public static final void initTouch() {
        Companion.initTouch();
    }

    public static final boolean isAndroidTV() {
        return Companion.isAndroidTV();
    }

    public static final boolean isChromebook() {
        return Companion.isChromebook();
    }

    public static final boolean isDeXMode() {
        return Companion.isDeXMode();
    }

    public static final boolean isScreenKeyboardShown() {
        return Companion.isScreenKeyboardShown();
    }

    public static final boolean isTablet() {
        return Companion.isTablet();
    }

    public static final void manualBackButton() {
        Companion.manualBackButton();
    }

    public static final void minimizeWindow() {
        Companion.minimizeWindow();
    }

    public static final int openURL(String string) {
        return Companion.openURL(string);
    }

    public static final void pollHapticDevices() {
        Companion.pollHapticDevices();
    }

    public static final void pollInputDevices() {
        Companion.pollInputDevices();
    }

    public static final void requestPermission(String perm, int i) {
        Companion.requestPermission(perm, i);
    }

    public static final boolean sendMessage(int i, int i2) {
        return Companion.sendMessage(i, i2);
    }

    public static final boolean setActivityTitle(String string) {
        return Companion.setActivityTitle(string);
    }

    public static final boolean setCustomCursor(int i) {
        return Companion.setCustomCursor(i);
    }

    public static final void setOrientation(int i, int i2, boolean z, String str) {
        Companion.setOrientation(i, i2, z, str);
    }

    public static final boolean setRelativeMouseEnabled(boolean z) {
        return Companion.setRelativeMouseEnabled(z);
    }

    public static final void setSurfaceViewFormat(int i) {
        Companion.setSurfaceViewFormat(i);
    }

    public static final boolean setSystemCursor(int i) {
        return Companion.setSystemCursor(i);
    }

    public static final void setWindowStyle(boolean z) {
        Companion.setWindowStyle(z);
    }

    public static final boolean shouldMinimizeOnFocusLoss() {
        return Companion.shouldMinimizeOnFocusLoss();
    }

    public static final boolean showTextInput(int i, int i2, int i3, int i4) {
        return Companion.showTextInput(i, i2, i3, i4);
    }

    public static final boolean supportsRelativeMouse() {
        return Companion.supportsRelativeMouse();
    }

    public final native void addAxisMapping(int i, int i2, float f, boolean z);

    public final native void addButtonMapping(int i, int i2);

    public final native void addHotkeyMapping(int i, int[] iArr, int i2);

    public final native void addTouchpadMapping(int i, int[] iArr, int i2);

    public final native void cancelCaptureInput();

    public final native void captureInput(boolean z);

    public final native void enableInput(boolean z);

    public final native ControllerInfo[] getControllersInfo();

    /**
     * Private, so it runs only from the constructor, after SDL2 has been loaded.
     */
    private final native void initLibrary();

    public final native void resetMappings();

    public final native void updateGyro(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10);

    /**
     * Plain holder of a controller's name, vendor id and product id. The name starts as an empty
     * string rather than null, and both ids start at 0.
     */
    public static final class ControllerInfo {

        private String name = "";

        private int productId;

        private int vendorId;

        public final String getName() {
            return this.name;
        }

        public final void setName(String str) {
            name = str;
        }

        public final int getVendorId() {
            return this.vendorId;
        }

        public final void setVendorId(int i) {
            vendorId = i;
        }

        public final int getProductId() {
            return this.productId;
        }

        public final void setProductId(int i) {
            productId = i;
        }
    }

    /**
     * Holds the bodies behind the static forwarders. Handler calls read the shared static fields
     * on every call and do nothing when those fields are null. Context and display lookups go
     * through the MainApplication app context, and the other methods return fixed values such as
     * false, 0, an empty array, an empty string or null, or do nothing.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public final void pollInputDevices() {
            JoystickHandler mJoystickHandler = InputControllerManager.mJoystickHandler;
            if (mJoystickHandler != null) {
                mJoystickHandler.pollInputDevices();
            }
        }

        public final void pollHapticDevices() {
            HapticHandler mHapticHandler = InputControllerManager.mHapticHandler;
            if (mHapticHandler != null) {
                mHapticHandler.pollHapticDevices();
            }
        }

        public final void hapticRun(int i, float f, int i2) {
            HapticHandler mHapticHandler = InputControllerManager.mHapticHandler;
            if (mHapticHandler != null) {
                // Scales a 0..1 strength to 0..255 by truncation: 0.5 gives 127 and 1.0 gives 255.
                // Values outside 0..1 pass through unclamped, so 1.2 gives 306.
                mHapticHandler.run(i, (int) (f * 255.0f), i2);
            }
        }

        public final void hapticStop(int i) {
            HapticHandler mHapticHandler = InputControllerManager.mHapticHandler;
            if (mHapticHandler != null) {
                mHapticHandler.stop(i);
            }
        }

        public final boolean setCustomCursor(int i) {
            return false;
        }

        public final boolean setSystemCursor(int i) {
            return false;
        }

        public final boolean supportsRelativeMouse() {
            return false;
        }

        public final boolean setRelativeMouseEnabled(boolean z) {
            return false;
        }

        public final void setWindowStyle(boolean z) {
        }

        public final void minimizeWindow() {
        }

        public final boolean shouldMinimizeOnFocusLoss() {
            return false;
        }

        public final boolean isScreenKeyboardShown() {
            return false;
        }

        public final Surface getNativeSurface() {
            return null;
        }

        public final boolean setActivityTitle(final String string) {
            return true;
        }

        public final boolean sendMessage(int i, int i2) {
            return false;
        }

        public final boolean showTextInput(int i, int i2, int i3, int i4) {
            return false;
        }

        public final void setSurfaceViewFormat(int i) {
        }

        public final void setOrientation(int i, int i2, boolean z, String str) {
        }

        public final String clipboardGetText() {
            return "";
        }

        public final boolean clipboardHasText() {
            return false;
        }

        public final int openURL(String string) {
            return 0;
        }

        public final void clipboardSetText(String string) {
        }

        public final int[] captureOpen(int i, int i2, int i3, int i4) {
            // Returns an empty array rather than null, so callers can read its length without a
            // null check.
            return new int[0];
        }

        public final int captureReadShortBuffer(short[] sArr, boolean z) {
            return 0;
        }

        public final int captureReadFloatBuffer(float[] fArr, boolean z) {
            return 0;
        }

        public final int captureReadByteBuffer(byte[] fArr, boolean z) {
            return 0;
        }

        public final void captureClose() {
        }

        public final int[] audioOpen(int i, int i2, int i3, int i4) {
            return new int[0];
        }

        public final void audioWriteByteBuffer(byte[] bArr) {

        }

        public final void audioWriteFloatBuffer(float[] fArr) {

        }

        public final void audioWriteShortBuffer(short[] sArr) {

        }

        public final void audioSetThreadPriority(boolean z, int i) {

        }

        public final void audioClose() {
        }

        public final int createCustomCursor(int[] iArr, int i, int i2, int i3, int i4) {
            return 0;
        }

        public final void requestPermission(String perm, int shader) {
            // Only logs the permission name and the code; no permission request is made here.
            AppLog.debug("Requesting permission " + perm + ' ' + shader);
        }

        public final void initTouch() {
        }

        public final void manualBackButton() {
        }

        public final boolean isAndroidTV() {
            return false;
        }

        public final boolean isTablet() {
            return false;
        }

        public final boolean isChromebook() {
            return false;
        }

        public final boolean isDeXMode() {
            return Build.VERSION.SDK_INT >= 24;
        }

        public final boolean getManifestEnvironmentVariables() {
            return false;
        }

        public final Context getContext() {
            // Both the context and the display metrics come from the application context, not from
            // an activity.
            return MainApplication.Companion.getAppContext();
        }

        public final DisplayMetrics getDisplayDPI() {
            return MainApplication.Companion.getAppContext().getResources().getDisplayMetrics();
        }
    }
}
