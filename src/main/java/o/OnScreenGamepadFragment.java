/*
 * Turns touches on an on-screen gamepad into controller input. The fragment is the touch listener
 * of every control, and onTouch routes each event by view id to button, trigger, stick or touchpad
 * code that writes into the ControllerManager obtained in onAttach and then opens its pad
 * condition. onCreateView and onViewCreated choose a stock or customised layout from orientation
 * and preferences, can place each control from a saved JSON file, and can tint them. Each touch
 * calls wakeOsc, which restores opacity and opens ready; connectLoop waits on ready for timeoutMs
 * and, when a wait lapses, posts MenuButtonFadeOut to the main thread.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvinor.repl4y.R;
import com.belvinor.repl4y.controls.ControllerManager;
import com.belvinor.repl4y.controls.ControlsLayoutSettings;
import com.belvinor.repl4y.core.RpNativeLibrary;
import com.belvinor.repl4y.ui.ToggleImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One instance is both the fragment and the handler for every control's touches, so all input
 * state sits in its fields; ready, timeoutMs and gamepadListener are also read by connectLoop on
 * whatever thread runs it.
 */
public final class OnScreenGamepadFragment extends Fragment
  implements View.OnTouchListener
{
    /**
     * Set by the left-stick double tap at the moment L3 is pressed; the next up or cancel on the
     * left stick area clears it and schedules releaseL3, so L3 is held for the whole second touch.
     */
    private boolean leftStickClicked;
    /**
     * Comes from ControllerManager.Companion.getInstance in onAttach; every write below checks it
     * for null first, so input is dropped without error if onAttach failed before assigning it.
     */
    private ControllerManager controllerManager;
    /**
     * Host preferences from onAttach, used only for the timeout and transparency lookups; the
     * layout and colour choices in onCreateView and onViewCreated read the default shared
     * preferences instead.
     */
    private SharedPreferences preferences;
    /**
     * Host activity cast in onAttach; it doubles as connectLoop's run flag, because onDetach sets
     * it to null and the loop checks it before every wait.
     */
    private GamepadInteractionListener gamepadListener;
    /**
     * Root of the controls, picked by orientation in onViewCreated; wakeOsc cancels its animations
     * and resets its alpha, so it must be assigned before the first wakeOsc call.
     */
    private View oscGroup;
    /**
     * The toolbar open button, looked up in onViewCreated; wakeOsc always returns it to full
     * opacity whatever the orientation.
     */
    private ImageButton menuButton;
    /**
     * Loaded in onViewCreated and played by toggleToolbar when the toolbar appears; the other
     * three animations pair with it for hiding the toolbar and showing or hiding the open button.
     */
    private Animation showToolbarAnim;
    private FrameLayout analogStickRightArea;
    private ImageButton analogStickLeftBase;
    /**
     * True only when the saved layout is applied with customise_osc_analog_sticks on; then the
     * sticks stay where the layout put them, otherwise each stick base jumps to the touch-down
     * point and hides again on release.
     */
    private boolean analogSticks;
    private ImageButton analogStickLeftCursor;
    private Animation hideToolbarAnim;
    private Animation hideButtonAnim;
    private Animation showButtonAnim;
    /**
     * Right-stick counterpart of leftStickClicked, driving the delayed R3 release.
     */
    private boolean rightStickClicked;
    /**
     * Set by the touchpad double tap inside the same down event that onTouch then reads, because
     * the detector is fed before the action checks; cleared on the following up or cancel when the
     * Touchpad button is released.
     */
    private boolean touchpadClicked;
    /**
     * Image shown only while a finger is on the touchpad area; wakeOsc sets its alpha together
     * with oscGroup.
     */
    private ImageView touchPadView;
    private FrameLayout analogStickLeftArea;
    private ImageButton analogStickRightBase;
    private ImageButton analogStickRightCursor;
    /**
     * Cursor top-left at touch-down, i.e. the touch point minus half the cursor size, so the
     * cursor sits centred under the finger; moves are measured from this point, not from the base
     * centre, even with fixed sticks.
     */
    private PointF leftStickOrigin = new PointF();
    /**
     * Right-stick counterpart of leftStickOrigin.
     */
    private PointF rightStickOrigin = new PointF();
    /**
     * Opacity used in landscape by wakeOsc and as the alpha of the optional tint colour; stays 1.0
     * if onAttach fails before the transparency lookup.
     */
    private float oscAlpha = 1.0F;
    /**
     * Length of each connectLoop wait in milliseconds; onAttach replaces the 30-second default
     * with the configured value times 1000.
     */
    private long timeoutMs = 30000L;
    /**
     * Opened by wakeOsc on every touch and closed by connectLoop after each wake, so a wait that
     * times out means no touch arrived during the whole timeout.
     */
    private final ConditionVariable ready = new ConditionVariable();

    // Pointer ids currently touching the touchpad
    private HashSet<Integer> touchHashSet = new HashSet<>();

    // A double tap on the touchpad presses the touchpad button
    private final GestureDetector touchPadGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Event time of the previous down; it starts at 0, and since event times count uptime
        // milliseconds, the very first tap is not treated as a double tap.
        private long lastDownTime;

        @Override
        public final boolean onDown(MotionEvent event) {
            // Two downs less than 200 ms apart make a double tap: downs at 1000 and 1150 ms differ
            // by 150 and set the touchpad flag, while downs at 1000 and 1250 ms do not.
            if (event.getEventTime() - this.lastDownTime < 200L)
                markTouchpadClicked(OnScreenGamepadFragment.this);
            // Updated on every down, so in a run of quick taps each tap is compared with the one
            // just before it.
            this.lastDownTime = event.getEventTime();
            return true;
        }
    });

    // A double tap on the left stick presses L3
    private final GestureDetector leftStickGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Same role as the touchpad listener's field, kept separately so taps on one stick never
        // pair with taps elsewhere.
        private long lastDownTime;

        @Override
        public final boolean onDown(MotionEvent event) {
            // Same 200 ms rule as the touchpad; onTouch feeds this detector only ACTION_DOWN
            // events from the left stick area, so each call here is one touch-down on that area.
            if (event.getEventTime() - this.lastDownTime < 200L) {
                // The vibration pulse runs before the L3 press, the same order
                // the touchpad uses on its down event.
                ControllerManager manager = getControllerManager(OnScreenGamepadFragment.this);
                // The manager is re-read before each use, so a null manager skips both the pulse
                // and the press without failing.
                if (manager != null)
                    manager.pulseVibration();
                manager = getControllerManager(OnScreenGamepadFragment.this);
                if (manager != null)
                    manager.setButton(ControllerManager.InputType.L3, true);
                // The flag tells onTouch's up handling that an L3 release is owed; without it the
                // press would never be cleared.
                markLeftStickClicked(OnScreenGamepadFragment.this);
            }
            this.lastDownTime = event.getEventTime();
            return true;
        }
    });

    // A double tap on the right stick presses R3
    private final GestureDetector rightStickGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        // Separate last-down time for the right stick, so left and right taps never combine into a
        // double tap.
        private long lastDownTime;

        @Override
        public final boolean onDown(MotionEvent event) {
            // Same double-tap rule as the left stick, pressing R3 instead; it too receives only
            // ACTION_DOWN events from onTouch.
            if (event.getEventTime() - this.lastDownTime < 200L) {
                ControllerManager manager = getControllerManager(OnScreenGamepadFragment.this);
                if (manager != null)
                    manager.pulseVibration();
                manager = getControllerManager(OnScreenGamepadFragment.this);
                if (manager != null)
                    manager.setButton(ControllerManager.InputType.R3, true);
                // Marks that an R3 release is owed on the next up or cancel of the right stick
                // area.
                markRightStickClicked(OnScreenGamepadFragment.this);
            }
            this.lastDownTime = event.getEventTime();
            return true;
        }
    });

    /**
     * Main-looper handler for the delayed L3 and R3 releases, so they run on the same thread as
     * onTouch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted 50 ms after the left stick is lifted following a double tap, so L3 stays down for the
     * hold plus that delay; the manager is read when the release runs, not when it was posted.
     */
    private final Runnable releaseL3 = () -> {
        ControllerManager manager = this.controllerManager;
        if (manager != null) {
            manager.setButton(ControllerManager.InputType.L3, false);
        }
    };

    /**
     * Right-stick counterpart of releaseL3, posted from the right stick's up or cancel.
     */
    private final Runnable releaseR3 = () -> {
        ControllerManager manager = this.controllerManager;
        if (manager != null) {
            manager.setButton(ControllerManager.InputType.R3, false);
        }
    };

    /**
     * Static accessors let code that holds only a fragment reference reach private fields; the
     * gesture listeners above use the mark and getControllerManager forms.
     */
    public static final View getOscGroup(OnScreenGamepadFragment fragment) {
        return fragment.oscGroup;
    }

    public static final ImageButton getMenuButton(OnScreenGamepadFragment fragment) {
        return fragment.menuButton;
    }

    public static final void markTouchpadClicked(OnScreenGamepadFragment fragment) {
        fragment.touchpadClicked = true;
    }

    public static final void markLeftStickClicked(OnScreenGamepadFragment fragment) {
        fragment.leftStickClicked = true;
    }

    /**
     * The gesture listeners read the manager through this at tap time instead of capturing it, so
     * they see whatever onAttach stored.
     */
    public static final ControllerManager getControllerManager(OnScreenGamepadFragment fragment) {
        return fragment.controllerManager;
    }

    public static final void markRightStickClicked(OnScreenGamepadFragment fragment) {
        fragment.rightStickClicked = true;
    }

    /**
     * Sets a toggle button's checked state and installs the given listener; with no view or no
     * such button nothing happens.
     */
    public final void setToggleButtonChecked(ToggleImageButton.OnCheckedChangeListener listener, boolean checked) {
        View view = getView();
        ToggleImageButton toggleImageButton = null;
        if (view != null)
            toggleImageButton = (ToggleImageButton)view.findViewById(2131296949);
        // Clearing the listener first keeps setChecked from reaching whichever listener was
        // attached before; the new one is attached only after the state is set.
        if (toggleImageButton != null)
            toggleImageButton.setOnCheckedChangeListener(null);
        if (toggleImageButton != null)
            toggleImageButton.setChecked(checked);
        if (toggleImageButton != null)
            toggleImageButton.setOnCheckedChangeListener(listener);
    }

    /**
     * Contract the host activity must meet; onAttach throws when the context does not implement
     * it, and its preferences feed the idle timeout and opacity.
     */
    public interface GamepadInteractionListener {
        SharedPreferences getPreferences();
    }

    /**
     * Only ACTION_DOWN (0), ACTION_UP (1) and ACTION_CANCEL (3) change state; a cancel releases
     * like an up. Moves return before anything is sent.
     */
    private final void handleButton(View view, MotionEvent event, ControllerManager.InputType type) {
        // The view's pressed state is set first and then sent, so the controller always receives
        // exactly what the button shows.
        switch (event.getAction()) {
            case 0:
                view.setPressed(true);
                break;
            case 1:
            case 3:
                view.setPressed(false);
                break;
            default:
                return;
        }
        // Both the button write and the condition open re-read the field and skip silently when it
        // is null.
        ControllerManager manager = this.controllerManager;
        if (manager != null) {
            manager.setButton(type, view.isPressed());
        }
        manager = this.controllerManager;
        if (manager != null) {
            // The pad condition is opened after every press and every release handled here.
            manager.getPadCondition().open();
        }
    }

    // L2/R2 are reported as analog values
    private final void handleTrigger(View view, MotionEvent event, ControllerManager.InputType type) {
        // Same action filter as handleButton: down presses, up or cancel releases, anything else
        // returns before the pad data is touched.
        switch (event.getAction()) {
            case 0:
                view.setPressed(true);
                break;
            case 1:
            case 3:
                view.setPressed(false);
                break;
            default:
                return;
        }
        ControllerManager manager = this.controllerManager;
        if (manager != null) {
            // The on-screen trigger has no partial travel: pressed becomes 1.0 times 255, i.e.
            // 255, and released becomes 0.
            float value = view.isPressed() ? 1.0F : 0.0F;
            // Only L2 and R2 write a value; any other type leaves the pad data unchanged but still
            // opens the pad condition below.
            switch (type) {
                case L2:
                    manager.getPadHolder().getPadData().getMAnalogButtons().setML2((short) (int) (value * 255.0F));
                    break;
                case R2:
                    manager.getPadHolder().getPadData().getMAnalogButtons().setMR2((short) (int) (value * 255.0F));
                    break;
                default:
                    break;
            }
        }
        manager = this.controllerManager;
        if (manager != null) {
            manager.getPadCondition().open();
        }
    }

    // Only the first two touch points are forwarded
    private final void setTouch(int index, boolean active, int x, int y) {
        ControllerManager manager = this.controllerManager;
        // Indices other than 0 and 1 are dropped; callers pass pointer ids, so a third finger with
        // id 2 never reaches the pad data, though the pad condition is still opened.
        if (manager != null && (index == 0 || index == 1)) {
            manager.getPadHolder().getPadData().getMTouchData().getMTouch()[index].setMActive(active);
            manager.getPadHolder().getPadData().getMTouchData().getMTouch()[index].setMX((short) x);
            // Coordinates are narrowed to short, so callers must pass values already scaled to the
            // pad's range.
            manager.getPadHolder().getPadData().getMTouchData().getMTouch()[index].setMY((short) y);
            RpNativeLibrary.PadTouchData touchData = manager.getPadHolder().getPadData().getMTouchData();
            // The touch count rises by one on every write, press or release, and is stored as a
            // byte, so after 127 it wraps to -128.
            touchData.setMTouchNum((byte) (touchData.getMTouchNum() + 1));
        }
        manager = this.controllerManager;
        if (manager != null) {
            // Opened whether or not the index was accepted.
            manager.getPadCondition().open();
        }
    }

    // Restores the controls' opacity and signals activity to the idle watcher
    private final void wakeOsc() {
        // Cancelling the running view animations first keeps a fade in progress from overwriting
        // the alpha restored below.
        this.oscGroup.animate().cancel();
        this.menuButton.animate().cancel();
        // Only landscape uses the configured transparency; portrait always returns the controls
        // and touchpad image to full opacity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.oscGroup.setAlpha(this.oscAlpha);
            this.touchPadView.setAlpha(this.oscAlpha);
        } else {
            this.oscGroup.setAlpha(1.0F);
            this.touchPadView.setAlpha(1.0F);
        }
        // The menu button returns to full opacity in either orientation.
        this.menuButton.setAlpha(1.0F);
        // Opening ready ends connectLoop's current wait, so the idle countdown restarts with every
        // touch.
        this.ready.open();
    }

    /**
     * Acts only on ACTION_UP (1) and swaps the open button and the toolbar: a visible toolbar
     * slides out while the button appears, otherwise the reverse; if either view is missing
     * nothing happens.
     */
    private final void toggleToolbar(MotionEvent event) {
        if (event.getAction() == 1) {
            View view = getView();
            ImageButton openButton = view == null ? null : (ImageButton) view.findViewById(2131296950);
            View view2 = getView();
            View toolbar = view2 == null ? null : (FrameLayout) view2.findViewById(2131296946);
            if (openButton != null && toolbar != null) {
                // Visibility is set right after each animation starts, so the final state is
                // already in place when the animation ends.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    openButton.startAnimation(this.showButtonAnim);
                    openButton.setVisibility(View.VISIBLE);
                    toolbar.startAnimation(this.hideToolbarAnim);
                    toolbar.setVisibility(View.INVISIBLE);
                    return;
                }
                openButton.startAnimation(this.hideButtonAnim);
                openButton.setVisibility(View.INVISIBLE);
                toolbar.startAnimation(this.showToolbarAnim);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates the customised layout only in landscape with customise_osc on; any other case,
     * including missing preferences, gets the stock layout. onViewCreated repeats the same test
     * before applying saved positions, so the two checks must stay in step.
     */
    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            boolean customize_osc;
            if (sharedPreferences != null) {
                customize_osc = sharedPreferences.getBoolean("customise_osc", false);
            } else {
                customize_osc = false;
            }
            if (customize_osc) {
                return paramLayoutInflater.inflate(2131492927, paramViewGroup, false);
            }
        }
        return paramLayoutInflater.inflate(2131493046, paramViewGroup, false);
    }

    /**
     * Runs before the view methods and supplies the listener, manager, preferences, timeout and
     * opacity that the rest of the fragment reads.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement GamepadInteractionListener fails here at attach time
        // rather than later on a touch.
        if (!(context instanceof GamepadInteractionListener)) {
            throw new RuntimeException(context + " must implement GamepadInteractionListener");
        }
        // On any failure the error is logged and attaching continues; fields assigned before the
        // failure keep their new values, e.g. a failure in the transparency lookup leaves oscAlpha
        // at 1.0 while timeoutMs already holds the new value.
        try {
            gamepadListener = ((GamepadInteractionListener) context);
            controllerManager = ControllerManager.Companion.getInstance(context);
            SharedPreferences preferences;
            preferences = gamepadListener.getPreferences();
            this.preferences = preferences;
            // The configured value is multiplied by 1000, so a setting of 45 gives a 45000 ms
            // wait.
            timeoutMs = AppUtils.getControlsTimeout(context, preferences) * 1000L;
            oscAlpha = AppUtils.getControlsTransparency(context, this.preferences);
        } catch (Exception error) {
            AppLog.info((Throwable) error);
        }
    }

    // Reloads the OSC settings whenever the controls stay untouched for the timeout
    public static final void connectLoop(OnScreenGamepadFragment fragment)
    {
        try
        {
            // Each pass blocks the caller for up to timeoutMs, so the loop belongs on a background
            // thread; it ends once onDetach clears gamepadListener or when an exception leaves the
            // try.
            while (fragment.gamepadListener != null)
            {
                // block returns false only when the whole timeout passed without wakeOsc opening
                // ready.
                if (!fragment.ready.block(fragment.timeoutMs))
                {
                    // With no activity, for example after the fragment is detached, a timeout
                    // posts nothing and the loop simply waits again.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null)
                        AppUtils.runOnMainThread((Activity) activity, (syncState) new MenuButtonFadeOut(fragment));
                    // ready is still closed after a timeout, so the next pass waits a full
                    // timeoutMs again.
                    continue;
                }
                // Closing after a wake resets ready so the next pass starts a fresh countdown;
                // without this, block would return immediately and the loop would spin.
                fragment.ready.close();
            }
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Clearing gamepadListener is the only thing that stops connectLoop, which notices it once its
     * current wait ends.
     */
    @Override
    public final void onDetach()
    {
        super.onDetach();
        this.gamepadListener = null;
    }

    /**
     * Wires every control to onTouch, then in landscape with customise_osc on sizes the controls
     * to the screen and applies the saved layout, then tints, loads animations and stores the
     * views onTouch needs. The final wakeOsc needs oscGroup, menuButton and touchPadView, so those
     * assignments must stay before it.
     */
    @Override
    public final void onViewCreated(final View main_osc, Bundle paramBundle)
    {
        // The landscape and portrait layouts keep their controls under different root ids.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            oscGroup = main_osc.findViewById(2131296740);
        } else {
            oscGroup = main_osc.findViewById(2131296736);
        }
        ImageButton share_btn = main_osc.findViewById(2131296854);
        // These system and toolbar views are optional in a layout and are wired only when present.
        if (share_btn != null) {
            share_btn.setOnTouchListener(this);
        }
        ImageButton ps_btn = main_osc.findViewById(2131296786);
        if (ps_btn != null) {
            ps_btn.setOnTouchListener(this);
        }
        ImageButton options_btn = main_osc.findViewById(2131296737);
        if (options_btn != null) {
            options_btn.setOnTouchListener(this);
        }
        ImageButton menu_btn = main_osc.findViewById(2131296950);
        if (menu_btn != null) {
            menu_btn.setOnTouchListener(this);
        }
        ImageButton toolbar_close_btn = main_osc.findViewById(2131296948);
        if (toolbar_close_btn != null) {
            toolbar_close_btn.setOnTouchListener(this);
        }
        FrameLayout toolbar = main_osc.findViewById(2131296946);
        if (toolbar != null) {
            toolbar.setOnTouchListener(this);
        }
        FrameLayout lsa = main_osc.findViewById(2131296367);
        FrameLayout rsa = main_osc.findViewById(2131296370);
        ImageButton lssb = main_osc.findViewById(2131296368);
        ImageButton rssb = main_osc.findViewById(2131296371);
        ImageButton lsbc = main_osc.findViewById(2131296369);
        ImageButton rsbc = main_osc.findViewById(2131296372);
        ImageButton l2 = main_osc.findViewById(2131296420);
        ImageButton l1 = main_osc.findViewById(2131296419);
        ImageButton r2 = main_osc.findViewById(2131296423);
        ImageButton r1 = main_osc.findViewById(2131296422);
        ImageView dpad_up = main_osc.findViewById(2131296519);
        ImageView dpad_right = main_osc.findViewById(2131296518);
        ImageView dpad_left = main_osc.findViewById(2131296517);
        ImageView dpad_down = main_osc.findViewById(2131296516);
        ImageButton triangle = main_osc.findViewById(2131296425);
        ImageButton square = main_osc.findViewById(2131296424);
        ImageButton circle = main_osc.findViewById(2131296417);
        ImageButton cross = main_osc.findViewById(2131296418);
        ImageView touch_pad = main_osc.findViewById(2131296959);
        FrameLayout touch_pad_area = main_osc.findViewById(2131296958);
        View touch_pad_holder = main_osc.findViewById(2131296961);
        ImageButton toolbar_btn = main_osc.findViewById(2131296950);
        View touch_pad_holder_2 = touch_pad_holder == null ? main_osc.findViewById(2131296961) : touch_pad_holder;
        // Unlike the views above, these are used without null checks, so both the stock and the
        // customised layouts must contain every one of them.
        lsa.setOnTouchListener(this);
        rsa.setOnTouchListener(this);
        lssb.setOnTouchListener(this);
        rssb.setOnTouchListener(this);
        l2.setOnTouchListener(this);
        l1.setOnTouchListener(this);
        r2.setOnTouchListener(this);
        r1.setOnTouchListener(this);
        dpad_up.setOnTouchListener(this);
        dpad_right.setOnTouchListener(this);
        dpad_left.setOnTouchListener(this);
        dpad_down.setOnTouchListener(this);
        triangle.setOnTouchListener(this);
        square.setOnTouchListener(this);
        circle.setOnTouchListener(this);
        cross.setOnTouchListener(this);
        touch_pad_area.setOnTouchListener(this);
        // Customisation reads the default shared preferences, not the host preferences from
        // onAttach.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean customise_osc;
        if (defaultSharedPreferences != null) {
            customise_osc = defaultSharedPreferences.getBoolean("customise_osc", false);
        } else {
            customise_osc = false;
        }
        int orientation = getResources().getConfiguration().orientation;
        // Same condition that made onCreateView inflate the customised layout.
        if (customise_osc && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                // API 30 and later read real metrics from the view's own display; older versions
                // go through the activity's window manager. When no display is found the metrics
                // stay zero, which the fallbacks below handle.
                if (Build.VERSION.SDK_INT >= 30) {
                    Display display = main_osc.getDisplay();
                    if (display != null) {
                        display.getRealMetrics(displayMetrics);
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        WindowManager windowManager = activity.getWindowManager();
                        if (windowManager != null) {
                            Display display = windowManager.getDefaultDisplay();
                            if (display != null) {
                                display.getRealMetrics(displayMetrics);
                            }
                        }
                    }
                }
            } catch (Exception error) {
                AppLog.info((Throwable) error);
            }
            // A zero width or height from the lookup above falls back to the resources' display
            // metrics.
            int width = displayMetrics.widthPixels > 0 ? displayMetrics.widthPixels : getResources().getDisplayMetrics().widthPixels;
            int height = displayMetrics.heightPixels > 0 ? displayMetrics.heightPixels : getResources().getDisplayMetrics().heightPixels;

            // The customised controls container is shown and stretched to the full screen width
            // found above.
            FrameLayout controls_layout = main_osc.findViewById(2131296739);
            if (controls_layout != null) {
                controls_layout.setVisibility(View.VISIBLE);
            }
            if (controls_layout != null) {
                ViewGroup.LayoutParams layoutParams = controls_layout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = width;
                }
            }
            // The touchpad image is hidden here; onTouch shows it only while a finger is on the
            // touchpad area.
            touch_pad.setVisibility(View.INVISIBLE);
            try {
                // The saved layout lives in the app's files directory as controls_layout.json; a
                // missing or unreadable file leaves every control at its layout position.
                String filesDir = requireContext().getFilesDir().getPath();
                String filePath = filesDir + "/controls_layout.json";
                File layoutFile = new File(filePath);
                if (layoutFile.exists() && layoutFile.canRead()) {
                    // The result of setToolbarNavigationClickListener.setDefaultImpl is treated as
                    // the file's JSON text; an empty result skips all positioning.
                    String json = setToolbarNavigationClickListener.setDefaultImpl(layoutFile, setRecycleOnMeasureEnabled.setDefaultImpl);
                    if (json.length() > 0) {
                        GsonBuilder builder = new GsonBuilder().setPrettyPrinting();
                        Gson gson = builder.create();
                        // Gson fills ControlsLayoutSettings from the text; a null result also
                        // skips positioning, while a getter returning null for an entry throws and
                        // lands in the catch below.
                        ControlsLayoutSettings loaded_controls_layout = gson.fromJson(json, ControlsLayoutSettings.class);
                        if (loaded_controls_layout != null) {
                            boolean analog_sticks = false;
                            String analog_sticks_key = "customise_osc_analog_sticks";
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                            if (preferences != null) {
                                analog_sticks = preferences.getBoolean(analog_sticks_key, false);
                            }
                            // analogSticks is set only on this branch, switching onTouch to fixed
                            // sticks that keep their saved positions.
                            if (analog_sticks) {
                                // Left Analog
                                analogSticks = true;
                                // Each control gets its saved x and y offsets, rotation, width and
                                // height; the stick area and its base share one entry, so they
                                // move together.
                                lsa.setX(loaded_controls_layout.getLsArea().getXOffset());
                                lsa.setY(loaded_controls_layout.getLsArea().getYOffset());
                                lsa.setRotation(loaded_controls_layout.getLsArea().getRotation());
                                lsa.getLayoutParams().width = loaded_controls_layout.getLsArea().getWidth();
                                lsa.getLayoutParams().height = loaded_controls_layout.getLsArea().getHeight();
                                lssb.setX(loaded_controls_layout.getLsArea().getXOffset());
                                lssb.setY(loaded_controls_layout.getLsArea().getYOffset());
                                lssb.setRotation(loaded_controls_layout.getLsArea().getRotation());
                                lssb.getLayoutParams().width = loaded_controls_layout.getLsArea().getWidth();
                                lssb.getLayoutParams().height = loaded_controls_layout.getLsArea().getHeight();
                                // The cursor takes only the saved rotation and size; its position
                                // is computed from the base below.
                                lsbc.setRotation(loaded_controls_layout.getLsArea().getRotation());
                                lsbc.getLayoutParams().width = loaded_controls_layout.getLsArea().getWidth();
                                lsbc.getLayoutParams().height = loaded_controls_layout.getLsArea().getHeight();
                                // Right Analog
                                rsa.setX(loaded_controls_layout.getRsArea().getXOffset());
                                rsa.setY(loaded_controls_layout.getRsArea().getYOffset());
                                rsa.setRotation(loaded_controls_layout.getRsArea().getRotation());
                                rsa.getLayoutParams().width = loaded_controls_layout.getRsArea().getWidth();
                                rsa.getLayoutParams().height = loaded_controls_layout.getRsArea().getHeight();
                                rssb.setX(loaded_controls_layout.getRsArea().getXOffset());
                                rssb.setY(loaded_controls_layout.getRsArea().getYOffset());
                                rssb.setRotation(loaded_controls_layout.getRsArea().getRotation());
                                rssb.getLayoutParams().width = loaded_controls_layout.getRsArea().getWidth();
                                rssb.getLayoutParams().height = loaded_controls_layout.getRsArea().getHeight();
                                rsbc.setRotation(loaded_controls_layout.getRsArea().getRotation());
                                rsbc.getLayoutParams().width = loaded_controls_layout.getRsArea().getWidth();
                                rsbc.getLayoutParams().height = loaded_controls_layout.getRsArea().getHeight();
                                // Places each cursor at half the base size minus half its own
                                // size, the same position onTouch restores on release.
                                lsbc.setX((lssb.getWidth() / 2) - (lsbc.getWidth() / 2));
                                lsbc.setY((lssb.getHeight() / 2) - (lsbc.getHeight() / 2));
                                rsbc.setX((rssb.getWidth() / 2) - (rsbc.getWidth() / 2));
                                rsbc.setY((rssb.getHeight() / 2) - (rsbc.getHeight() / 2));
                            } else {
                                // Floating sticks: each covers the lower half of its side of the screen
                                lsa.setX(0);
                                // Floating sticks split the lower half of the screen: on a 2400 by
                                // 1080 screen the left area sits at (0, 540) and the right at
                                // (1200, 540), each 1200 by 540.
                                lsa.setY(height / 2);
                                lsa.getLayoutParams().width = width / 2;
                                lsa.getLayoutParams().height = height / 2;
                                // Base and cursor use the stock stick size from resources instead
                                // of the saved layout.
                                lssb.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                lssb.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                lsbc.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                lsbc.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);

                                rsa.setX(width / 2);
                                rsa.setY(height / 2);
                                rsa.getLayoutParams().width = width / 2;
                                rsa.getLayoutParams().height = height / 2;
                                rssb.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                rssb.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                rsbc.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                rsbc.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
                                // They stay hidden until onTouch shows them at the touch-down
                                // point.
                                lssb.setVisibility(View.INVISIBLE);
                                lsbc.setVisibility(View.INVISIBLE);
                                rssb.setVisibility(View.INVISIBLE);
                                rsbc.setVisibility(View.INVISIBLE);
                            }

                            // Shoulder buttons, d-pad, face buttons and touchpad are placed from
                            // the saved layout in both stick modes.
                            l2.setX(loaded_controls_layout.getButtonL2().getXOffset());
                            l2.setY(loaded_controls_layout.getButtonL2().getYOffset());
                            l2.setRotation(loaded_controls_layout.getButtonL2().getRotation());
                            l2.getLayoutParams().width = loaded_controls_layout.getButtonL2().getWidth();
                            l2.getLayoutParams().height = loaded_controls_layout.getButtonL2().getHeight();

                            l1.setX(loaded_controls_layout.getButtonL1().getXOffset());
                            l1.setY(loaded_controls_layout.getButtonL1().getYOffset());
                            l1.setRotation(loaded_controls_layout.getButtonL1().getRotation());
                            l1.getLayoutParams().width = loaded_controls_layout.getButtonL1().getWidth();
                            l1.getLayoutParams().height = loaded_controls_layout.getButtonL1().getHeight();

                            r2.setX(loaded_controls_layout.getButtonR2().getXOffset());
                            r2.setY(loaded_controls_layout.getButtonR2().getYOffset());
                            r2.setRotation(loaded_controls_layout.getButtonR2().getRotation());
                            r2.getLayoutParams().width = loaded_controls_layout.getButtonR2().getWidth();
                            r2.getLayoutParams().height = loaded_controls_layout.getButtonR2().getHeight();

                            r1.setX(loaded_controls_layout.getButtonR1().getXOffset());
                            r1.setY(loaded_controls_layout.getButtonR1().getYOffset());
                            r1.setRotation(loaded_controls_layout.getButtonR1().getRotation());
                            r1.getLayoutParams().width = loaded_controls_layout.getButtonR1().getWidth();
                            r1.getLayoutParams().height = loaded_controls_layout.getButtonR1().getHeight();

                            // Dpad
                            dpad_up.setX(loaded_controls_layout.getDpadUp().getXOffset());
                            dpad_up.setY(loaded_controls_layout.getDpadUp().getYOffset());
                            dpad_up.setRotation(loaded_controls_layout.getDpadUp().getRotation());
                            dpad_up.getLayoutParams().width = loaded_controls_layout.getDpadUp().getWidth();
                            dpad_up.getLayoutParams().height = loaded_controls_layout.getDpadUp().getHeight();

                            dpad_right.setX(loaded_controls_layout.getDpadRight().getXOffset());
                            dpad_right.setY(loaded_controls_layout.getDpadRight().getYOffset());
                            dpad_right.setRotation(loaded_controls_layout.getDpadRight().getRotation());
                            dpad_right.getLayoutParams().width = loaded_controls_layout.getDpadRight().getWidth();
                            dpad_right.getLayoutParams().height = loaded_controls_layout.getDpadRight().getHeight();

                            dpad_left.setX(loaded_controls_layout.getDpadLeft().getXOffset());
                            dpad_left.setY(loaded_controls_layout.getDpadLeft().getYOffset());
                            dpad_left.setRotation(loaded_controls_layout.getDpadLeft().getRotation());
                            dpad_left.getLayoutParams().width = loaded_controls_layout.getDpadLeft().getWidth();
                            dpad_left.getLayoutParams().height = loaded_controls_layout.getDpadLeft().getHeight();

                            dpad_down.setX(loaded_controls_layout.getDpadDown().getXOffset());
                            dpad_down.setY(loaded_controls_layout.getDpadDown().getYOffset());
                            dpad_down.setRotation(loaded_controls_layout.getDpadDown().getRotation());
                            dpad_down.getLayoutParams().width = loaded_controls_layout.getDpadDown().getWidth();
                            dpad_down.getLayoutParams().height = loaded_controls_layout.getDpadDown().getHeight();

                            // Main Buttons
                            triangle.setX(loaded_controls_layout.getButtonTriangle().getXOffset());
                            triangle.setY(loaded_controls_layout.getButtonTriangle().getYOffset());
                            triangle.setRotation(loaded_controls_layout.getButtonTriangle().getRotation());
                            triangle.getLayoutParams().width = loaded_controls_layout.getButtonTriangle().getWidth();
                            triangle.getLayoutParams().height = loaded_controls_layout.getButtonTriangle().getHeight();

                            square.setX(loaded_controls_layout.getButtonSquare().getXOffset());
                            square.setY(loaded_controls_layout.getButtonSquare().getYOffset());
                            square.setRotation(loaded_controls_layout.getButtonSquare().getRotation());
                            square.getLayoutParams().width = loaded_controls_layout.getButtonSquare().getWidth();
                            square.getLayoutParams().height = loaded_controls_layout.getButtonSquare().getHeight();

                            circle.setX(loaded_controls_layout.getButtonCircle().getXOffset());
                            circle.setY(loaded_controls_layout.getButtonCircle().getYOffset());
                            circle.setRotation(loaded_controls_layout.getButtonCircle().getRotation());
                            circle.getLayoutParams().width = loaded_controls_layout.getButtonCircle().getWidth();
                            circle.getLayoutParams().height = loaded_controls_layout.getButtonCircle().getHeight();

                            cross.setX(loaded_controls_layout.getButtonCross().getXOffset());
                            cross.setY(loaded_controls_layout.getButtonCross().getYOffset());
                            cross.setRotation(loaded_controls_layout.getButtonCross().getRotation());
                            cross.getLayoutParams().width = loaded_controls_layout.getButtonCross().getWidth();
                            cross.getLayoutParams().height = loaded_controls_layout.getButtonCross().getHeight();

                            // Touch Pad
                            if (touch_pad_holder_2 != null) {
                                // Only the touchpad holder is moved; the touch handling keeps
                                // reading the area and image views.
                                touch_pad_holder_2.setX(loaded_controls_layout.getTouchpad().getXOffset());
                                touch_pad_holder_2.setY(loaded_controls_layout.getTouchpad().getYOffset());
                                touch_pad_holder_2.setRotation(loaded_controls_layout.getTouchpad().getRotation());
                                touch_pad_holder_2.getLayoutParams().width = loaded_controls_layout.getTouchpad().getWidth();
                                touch_pad_holder_2.getLayoutParams().height = loaded_controls_layout.getTouchpad().getHeight();
                            }
                        }
                    }
                }
            } catch (Exception error) {
                // Any failure while reading or applying the layout is logged, and controls already
                // moved keep their new positions while the rest stay where the layout put them.
                AppLog.info((Throwable) error);
            }
        }

        SharedPreferences defaultSharedPreferences4 = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean customise_osc_colour = false;
        if (defaultSharedPreferences4 != null) {
            customise_osc_colour = defaultSharedPreferences4.getBoolean("customise_osc_colour", false);
        }
        // The tint applies in both orientations, separately from the layout customisation.
        if (customise_osc_colour) {
            SharedPreferences defaultSharedPreferences5 = PreferenceManager.getDefaultSharedPreferences(getContext());
            // An unset colour falls back to "#000000".
            int rgb = Color.parseColor(defaultSharedPreferences5 == null ?
                    null : defaultSharedPreferences5.getString("osc_colour", "#000000"));
            // The alpha comes from oscAlpha rounded to the nearest integer, ties to even: 0.6
            // gives 153, and 0.5 gives 127.5, which rounds to 128.
            int color = Color.argb(
                    (int) Math.rint(this.oscAlpha * 255),
                    Color.red(rgb), Color.green(rgb), Color.blue(rgb));
            // Stick bases and cursors, shoulders, d-pad, face buttons, touchpad image and the
            // toolbar open button are tinted; share, PS and options keep their drawables' colours.
            ImageViewCompat.setImageTintList(lssb, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(rssb, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(l2, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(l1, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(r2, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(r1, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(dpad_up, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(dpad_right, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(dpad_left, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(dpad_down, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(triangle, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(square, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(circle, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(cross, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(touch_pad, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(toolbar_btn, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(lsbc, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(rsbc, ColorStateList.valueOf(color));
        }

        // The anims were 0x7f010020-23; aapt 1 keeps type 0x01 for attrs, so they go by name.
        this.showButtonAnim = AnimationUtils.loadAnimation(getContext(), com.belvinor.repl4y.R.anim.osc_button_show);
        this.hideToolbarAnim = AnimationUtils.loadAnimation(getContext(), com.belvinor.repl4y.R.anim.osc_toolbar_hide);
        this.hideButtonAnim = AnimationUtils.loadAnimation(getContext(), com.belvinor.repl4y.R.anim.osc_button_hide);
        this.showToolbarAnim = AnimationUtils.loadAnimation(getContext(), com.belvinor.repl4y.R.anim.osc_toolbar_show);

        // Same id as toolbar_btn and menu_btn above, stored here for wakeOsc.
        this.menuButton = (ImageButton) main_osc.findViewById(2131296950);
        // The root's id has no case in onTouch, so touches on empty space only wake the controls
        // and are not consumed.
        this.oscGroup.setOnTouchListener(this);
        ViewGroup viewGroup = (ViewGroup) main_osc;
        // Turning off clipping lets the stick base and cursor, which are placed at the touch
        // point, draw past their parents' edges.
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);

        // These fields feed the stick and touchpad cases in onTouch.
        this.analogStickLeftArea = (FrameLayout) main_osc.findViewById(2131296367);
        this.analogStickRightArea = (FrameLayout) main_osc.findViewById(2131296370);
        this.touchPadView = (ImageView) main_osc.findViewById(2131296959);
        this.analogStickLeftBase = (ImageButton) main_osc.findViewById(2131296368);
        this.analogStickLeftCursor = (ImageButton) main_osc.findViewById(2131296369);
        this.analogStickRightBase = (ImageButton) main_osc.findViewById(2131296371);
        this.analogStickRightCursor = (ImageButton) main_osc.findViewById(2131296372);
        // The stick areas also stop clipping so a cursor pushed toward the edge of an area stays
        // visible.
        this.analogStickLeftArea.setClipChildren(false);
        this.analogStickRightArea.setClipChildren(false);
        // Non-clickable bases and cursors do not consume touches; their own listener calls fall to
        // onTouch's default case and return false, which leaves the events to the views beneath
        // them.
        this.analogStickLeftBase.setClickable(false);
        this.analogStickLeftCursor.setClickable(false);
        this.analogStickRightBase.setClickable(false);
        this.analogStickRightCursor.setClickable(false);

        // Sets the starting opacity and opens ready once every view wakeOsc needs has been stored.
        wakeOsc();
    }

    /**
     * Every event first calls wakeOsc, even those that reach the default case, then the view id
     * selects the handler. Returning true consumes the event; the two toolbar buttons return false
     * so the view's own handling still runs, and unknown ids return false.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        wakeOsc();
        switch (v.getId()) {
            // Left stick area: down places the cursor, move computes a clamped axis, up or cancel
            // recentres and releases.
            case 2131296367: { // analogStickLeftArea
                int action = event.getAction();
                if (action == 0) {
                    // Fed only the down event, so the double-tap listener compares successive
                    // touch-downs on this area.
                    this.leftStickGestureDetector.onTouchEvent(event);
                    // leftStickOrigin is taken from the touch point, not the base, so the first
                    // move is measured from where the finger landed.
                    this.leftStickOrigin.x = event.getX() - this.analogStickLeftCursor.getWidth() / 2.0F;
                    this.leftStickOrigin.y = event.getY() - this.analogStickLeftCursor.getHeight() / 2.0F;
                    // Floating sticks centre the base on the finger; fixed sticks leave the base
                    // where the layout put it.
                    if (!this.analogSticks) {
                        // Floating stick: the base follows the touch-down point
                        this.analogStickLeftBase.setX(event.getX() - this.analogStickLeftBase.getWidth() / 2.0F);
                        this.analogStickLeftBase.setY(event.getY() - this.analogStickLeftBase.getHeight() / 2.0F);
                    }
                    this.analogStickLeftCursor.setX(this.leftStickOrigin.x);
                    this.analogStickLeftCursor.setY(this.leftStickOrigin.y);
                    this.analogStickLeftBase.setPressed(true);
                    this.analogStickLeftCursor.setPressed(true);
                    // Needed for floating sticks, whose base and cursor are hidden between
                    // touches; for fixed sticks they are already visible.
                    this.analogStickLeftCursor.setVisibility(View.VISIBLE);
                    this.analogStickLeftBase.setVisibility(View.VISIBLE);
                } else if (action == 1 || action == 3) {
                    // Only a touch that started with a double tap owes an L3 release.
                    if (this.leftStickClicked) {
                        this.leftStickClicked = false;
                        // Removing a pending release first keeps a single queued releaseL3 at a
                        // time.
                        this.handler.removeCallbacks(this.releaseL3);
                        // Releasing 50 ms after lift rather than at once keeps even a very short
                        // second tap visible as a press.
                        this.handler.postDelayed(this.releaseL3, 50L);
                    }
                    this.analogStickLeftBase.setPressed(false);
                    this.analogStickLeftCursor.setPressed(false);
                    // Floating sticks hide again; fixed sticks move the cursor back to the
                    // size-based position set when the layout was loaded.
                    if (!this.analogSticks) {
                        this.analogStickLeftCursor.setVisibility(View.INVISIBLE);
                        this.analogStickLeftBase.setVisibility(View.INVISIBLE);
                    } else {
                        this.analogStickLeftCursor.setX(this.analogStickLeftBase.getWidth() / 2 - this.analogStickLeftCursor.getWidth() / 2);
                        this.analogStickLeftCursor.setY(this.analogStickLeftBase.getHeight() / 2 - this.analogStickLeftCursor.getHeight() / 2);
                    }
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        // The axis is reset with a Vector2 built from zero, so the stick reads as
                        // centred after every lift.
                        manager.setAxis(ControllerManager.InputType.LeftStick, new Vector2((byte) 0));
                    }
                    manager = this.controllerManager;
                    if (manager != null) {
                        manager.getPadCondition().open();
                    }
                } else if (action == 2) {
                    // The cursor is clamped to a quarter of the base width from the touch-down point
                    float radius = this.analogStickLeftBase.getWidth() * 0.25F;
                    // Offset from the touch-down point, since the origin already includes minus
                    // half the cursor size.
                    float dx = event.getX() - this.leftStickOrigin.x - this.analogStickLeftCursor.getWidth() / 2.0F;
                    float dy = event.getY() - this.leftStickOrigin.y - this.analogStickLeftCursor.getHeight() / 2.0F;
                    float distanceSq = dx * dx + dy * dy;
                    float distance = (float) Math.sqrt(distanceSq);
                    // Offsets beyond the radius are scaled back onto it along the same direction:
                    // with a 50 px radius, a move of 80 right and 60 down has length 100 and
                    // becomes 40 and 30.
                    if (distanceSq > radius * radius) {
                        dx = dx * radius / distance;
                        dy = dy * radius / distance;
                    }
                    this.analogStickLeftCursor.setX(this.leftStickOrigin.x + dx);
                    this.analogStickLeftCursor.setY(this.leftStickOrigin.y + dy);
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        // Dividing by the radius gives each axis a value from -1 to 1; the example
                        // above sends 0.8 and 0.6.
                        manager.setAxis(ControllerManager.InputType.LeftStick, new Vector2(dx / radius, dy / radius));
                    }
                    manager = this.controllerManager;
                    if (manager != null) {
                        manager.getPadCondition().open();
                    }
                }
                return true;
            }
            // Right stick area, mirroring the left case with the right-stick views, origin,
            // detector and R3 release.
            case 2131296370: { // analogStickRightArea
                int action = event.getAction();
                if (action == 0) {
                    this.rightStickGestureDetector.onTouchEvent(event);
                    this.rightStickOrigin.x = event.getX() - this.analogStickRightCursor.getWidth() / 2.0F;
                    this.rightStickOrigin.y = event.getY() - this.analogStickRightCursor.getHeight() / 2.0F;
                    if (!this.analogSticks) {
                        this.analogStickRightBase.setX(event.getX() - this.analogStickRightBase.getWidth() / 2.0F);
                        this.analogStickRightBase.setY(event.getY() - this.analogStickRightBase.getHeight() / 2.0F);
                    }
                    this.analogStickRightCursor.setX(this.rightStickOrigin.x);
                    this.analogStickRightCursor.setY(this.rightStickOrigin.y);
                    this.analogStickRightBase.setPressed(true);
                    this.analogStickRightCursor.setPressed(true);
                    this.analogStickRightCursor.setVisibility(View.VISIBLE);
                    this.analogStickRightBase.setVisibility(View.VISIBLE);
                } else if (action == 1 || action == 3) {
                    if (this.rightStickClicked) {
                        this.rightStickClicked = false;
                        this.handler.removeCallbacks(this.releaseR3);
                        this.handler.postDelayed(this.releaseR3, 50L);
                    }
                    this.analogStickRightBase.setPressed(false);
                    this.analogStickRightCursor.setPressed(false);
                    if (!this.analogSticks) {
                        this.analogStickRightCursor.setVisibility(View.INVISIBLE);
                        this.analogStickRightBase.setVisibility(View.INVISIBLE);
                    } else {
                        this.analogStickRightCursor.setX(this.analogStickRightBase.getWidth() / 2 - this.analogStickRightCursor.getWidth() / 2);
                        this.analogStickRightCursor.setY(this.analogStickRightBase.getHeight() / 2 - this.analogStickRightCursor.getHeight() / 2);
                    }
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        manager.setAxis(ControllerManager.InputType.RightStick, new Vector2((byte) 0));
                    }
                    manager = this.controllerManager;
                    if (manager != null) {
                        manager.getPadCondition().open();
                    }
                } else if (action == 2) {
                    float radius = this.analogStickRightBase.getWidth() * 0.25F;
                    float dx = event.getX() - this.rightStickOrigin.x - this.analogStickRightCursor.getWidth() / 2.0F;
                    float dy = event.getY() - this.rightStickOrigin.y - this.analogStickRightCursor.getHeight() / 2.0F;
                    float distanceSq = dx * dx + dy * dy;
                    float distance = (float) Math.sqrt(distanceSq);
                    if (distanceSq > radius * radius) {
                        dx = dx * radius / distance;
                        dy = dy * radius / distance;
                    }
                    this.analogStickRightCursor.setX(this.rightStickOrigin.x + dx);
                    this.analogStickRightCursor.setY(this.rightStickOrigin.y + dy);
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        // The same clamp keeps each right-stick axis value within -1 to 1.
                        manager.setAxis(ControllerManager.InputType.RightStick, new Vector2(dx / radius, dy / radius));
                    }
                    manager = this.controllerManager;
                    if (manager != null) {
                        manager.getPadCondition().open();
                    }
                }
                return true;
            }
            // The system buttons share handleButton; only the InputType differs.
            case 2131296737:
                handleButton(v, event, ControllerManager.InputType.Options);
                return true;
            case 2131296786:
                handleButton(v, event, ControllerManager.InputType.PS);
                return true;
            case 2131296854:
                handleButton(v, event, ControllerManager.InputType.Share);
                return true;
            // Consuming touches on the toolbar body keeps them from reaching views beneath it.
            case 2131296946: // toolbar
                return true;
            // The close button toggles the toolbar on lift and returns false so the view still
            // processes the touch.
            case 2131296948:
                toggleToolbar(event);
                return false;
            case 2131296950: // toolBarOpenButton
                toggleToolbar(event);
                return false;
            // Touchpad area: tracks which pointers are inside it, sends their scaled positions,
            // and handles the double-tap Touchpad button.
            case 2131296958: { // touchpad area
                // The masked action is needed to tell pointer down and pointer up from the plain
                // actions.
                int actionMasked = event.getActionMasked();
                // The detector runs before the action checks, so a double tap sets touchpadClicked
                // in time for the down branch below.
                this.touchPadGestureDetector.onTouchEvent(event);
                Rect rect = new Rect();
                // The drawing rect is in the view's own coordinates, matching the event's
                // coordinates for this view.
                v.getDrawingRect(rect);
                ArrayList<Integer> pointersInside = new ArrayList<>();
                // Pointers that slid outside the area are left out, so they are released in the
                // loop that follows.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (rect.contains((int) event.getX(i), (int) event.getY(i))) {
                        pointersInside.add(event.getPointerId(i));
                    }
                }
                // Release the pointers that left the touchpad
                Iterator<Integer> iterator = this.touchHashSet.iterator();
                while (iterator.hasNext()) {
                    int pointerId = iterator.next();
                    // A pointer held from before but no longer inside is released once and dropped
                    // from the set.
                    if (pointersInside.indexOf(pointerId) < 0) {
                        setTouch(pointerId, false, 0, 0);
                        iterator.remove();
                    }
                }
                // A set keeps each pointer id once, however many events report it.
                for (Integer pointerId : pointersInside) {
                    this.touchHashSet.add(pointerId);
                }
                pointersInside.clear();
                // Positions are sent on down, move and pointer down; up events send none.
                if (actionMasked == 0 || actionMasked == 2 || actionMasked == 5) {
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        int pointerId = event.getPointerId(i);
                        if (this.touchHashSet.contains(pointerId)) {
                            // Scale to the controller's touchpad resolution
                            setTouch(pointerId, true, (int) (event.getX(i) * 1920.0F / v.getWidth() + 0.5F),
                                    (int) (event.getY(i) * 942.0F / v.getHeight() + 0.5F));
                        }
                    }
                }
                // ACTION_UP and ACTION_CANCEL carry no pointer index, so the unmasked action
                // matches them directly.
                int action = event.getAction();
                if (action == 0) {
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        // Every first touch-down pulses vibration, whether or not it is a double
                        // tap.
                        manager.pulseVibration();
                    }
                    this.touchPadView.setVisibility(View.VISIBLE);
                    this.touchPadView.invalidate();
                    this.touchPadView.requestLayout();
                    // Only a double tap presses the Touchpad button; a single touch only sends
                    // positions.
                    if (this.touchpadClicked) {
                        this.touchPadView.setPressed(true);
                        manager = this.controllerManager;
                        if (manager != null) {
                            manager.setButton(ControllerManager.InputType.Touchpad, true);
                        }
                        manager = this.controllerManager;
                        if (manager != null) {
                            manager.getPadCondition().open();
                        }
                    } else {
                        this.touchPadView.setPressed(false);
                    }
                } else if (action == 1 || action == 3) {
                    ControllerManager manager = this.controllerManager;
                    if (manager != null) {
                        // Lifting the last finger calls applyVibration with two zero values.
                        ControllerManager.Companion.applyVibration(manager.getVibrator(), (short) 0, (short) 0);
                    }
                    this.touchPadView.setVisibility(View.INVISIBLE);
                    this.touchPadView.invalidate();
                    this.touchPadView.requestLayout();
                    // Every tracked pointer is released before the set is cleared, so no touch
                    // stays active in the pad data.
                    for (Integer pointerId : this.touchHashSet) {
                        setTouch(pointerId, false, 0, 0);
                    }
                    this.touchHashSet.clear();
                    // The Touchpad button set on the double-tap down is released here, with the
                    // flag cleared for the next touch.
                    if (this.touchpadClicked) {
                        this.touchpadClicked = false;
                        manager = this.controllerManager;
                        if (manager != null) {
                            manager.setButton(ControllerManager.InputType.Touchpad, false);
                        }
                        manager = this.controllerManager;
                        if (manager != null) {
                            manager.getPadCondition().open();
                        }
                    }
                } else if (actionMasked == 6) {
                    // Pointer up releases only the finger that lifted; remove returns false for a
                    // pointer never inside, so nothing is sent for it.
                    int pointerId = event.getPointerId(event.getActionIndex());
                    if (this.touchHashSet.remove(pointerId)) {
                        setTouch(pointerId, false, 0, 0);
                    }
                }
                return true;
            }
            // Face buttons, shoulders and d-pad map one view id each to an InputType; L2 and R2 go
            // through handleTrigger for their analog value.
            case 2131296417:
                handleButton(v, event, ControllerManager.InputType.Circle);
                return true;
            case 2131296418:
                handleButton(v, event, ControllerManager.InputType.Cross);
                return true;
            case 2131296419:
                handleButton(v, event, ControllerManager.InputType.L1);
                return true;
            case 2131296420:
                handleTrigger(v, event, ControllerManager.InputType.L2);
                return true;
            case 2131296422:
                handleButton(v, event, ControllerManager.InputType.R1);
                return true;
            case 2131296423:
                handleTrigger(v, event, ControllerManager.InputType.R2);
                return true;
            case 2131296424:
                handleButton(v, event, ControllerManager.InputType.Square);
                return true;
            case 2131296425:
                handleButton(v, event, ControllerManager.InputType.Triangle);
                return true;
            case 2131296516:
                handleButton(v, event, ControllerManager.InputType.DpadDown);
                return true;
            case 2131296517:
                handleButton(v, event, ControllerManager.InputType.DpadLeft);
                return true;
            case 2131296518:
                handleButton(v, event, ControllerManager.InputType.DpadRight);
                return true;
            case 2131296519:
                handleButton(v, event, ControllerManager.InputType.DpadUp);
                return true;
            // The root group and the non-clickable stick bases and cursors reach this case; false
            // leaves the touch unconsumed after the wakeOsc above.
            default:
                return false;
        }
    }
}
