/*
 * Lets the user rearrange the on-screen gamepad: each control view can be dragged with one finger,
 * resized with a two-finger pinch and turned with a two-finger twist. The resulting positions,
 * rotations and sizes are written as pretty-printed JSON to controls_layout.json in the app's
 * files directory. onCreate routes every control's touches to onTouch, then restores geometry from
 * that file or falls back to applyDefaultLayout, which derives positions from the display size and
 * saves them at once. onTouch updates the fields of a TwoFingerGestureDetector and calls onScale,
 * onRotate and onGestureEnd, which all act on lastTouchedView, the control most recently pressed.
 * Back opens a dialog whose buttons set saveOnExit before finish, and finish writes the file only
 * when that flag is true.
 */
package o;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvinor.repl4y.R;
import com.belvinor.repl4y.controls.ControlLayout;
import com.belvinor.repl4y.controls.ControlsLayoutSettings;

import java.io.File;

/**
 * One instance serves as touch listener for every control, as the insets listener for the decor
 * view and as the gesture listener, so all editing state lives in the fields below.
 */
public final class ControlsLayoutActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnTouchListener, View.OnApplyWindowInsetsListener, TwoFingerGestureDetector.Listener {
   /**
    * The same Gson instance parses the saved layout in onCreate and serializes it in saveLayout,
    * so both sides use one field mapping for ControlsLayoutSettings.
    */
   private final Gson gson = (new GsonBuilder()).setPrettyPrinting().create();
   private ImageButton buttonCircle;
   private ImageButton buttonCross;
   private ImageButton buttonL1;
   private ImageButton buttonL2;
   private ImageButton buttonR1;
   private ImageButton buttonR2;
   private ImageButton buttonSquare;
   private ImageButton buttonTriangle;
   /**
    * Difference between the touched view's X and the raw screen X at ACTION_DOWN; adding it to
    * later raw X values keeps the view at the same distance from the finger while dragging.
    */
   private float dragOffsetX;
   private float dragOffsetY;
   private ImageView dpadDown;
   private ImageView dpadLeft;
   private ImageView dpadRight;
   private ImageView dpadUp;
   /**
    * onTouch reads and writes this detector's span, focus, angle and inProgress fields directly
    * instead of delegating the event to it.
    */
   private TwoFingerGestureDetector gestureDetector;
   /**
    * Kept as a single instance so scheduleHide can cancel a pending hide with removeCallbacks
    * before posting a new one.
    */
   private final Runnable hideRunnable = () -> hideSystemBars(this);
   private ImageButton leftStickBase;
   private FrameLayout leftStickArea;
   /**
    * The control that received the latest ACTION_DOWN; it carries the selection background and is
    * the only view that pinch and twist gestures change.
    */
   private View lastTouchedView;
   private ImageButton rightStickBase;
   private FrameLayout rightStickArea;
   /**
    * Set when a secondary finger lifts and cleared on the final ACTION_UP, which blocks one-finger
    * dragging for the rest of that touch sequence.
    */
   private boolean pointerUp;
   /**
    * rotating and scaling exclude each other: once one has passed its threshold the other callback
    * does nothing until onGestureEnd clears both.
    */
   private boolean rotating;
   /**
    * Starts false, so finish reached without choosing Save in the back dialog writes nothing.
    */
   private boolean saveOnExit;
   private boolean scaling;
   private FrameLayout touchpad;
   private ImageView touchPadView;

   /**
    * Null-tolerant hide for an overlay such as the instructions panel; GONE also removes it from
    * layout, not just from drawing.
    */
   public static void hideOverlay(FrameLayout alert) {
      if (alert != null) {
         alert.setVisibility(View.GONE);
      }
   }

   // Discard changes and close
   public static void discardAndClose(ControlsLayoutActivity activity, DialogInterface dialogInterface) {
      try {
         dialogInterface.dismiss();
      } catch (Exception e) {
         AppLog.debug(e);
      }

      // The flag must be set before finish because finish reads it to decide whether to call
      // saveLayout.
      activity.saveOnExit = false;
      activity.finish();
   }

   // Save changes and close
   public static void saveAndClose(ControlsLayoutActivity activity, DialogInterface dialogInterface) {
      try {
         dialogInterface.dismiss();
      } catch (Exception e) {
         AppLog.debug(e);
      }

      // Setting true before finish makes finish call saveLayout, capturing the views' current
      // geometry.
      activity.saveOnExit = true;
      activity.finish();
   }

   // Hides the system bars
   public static void hideSystemBars(ControlsLayoutActivity activity) {
      // Lets the content draw behind the system bars so hiding them does not resize the layout and
      // shift the controls being edited.
      WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
      WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(activity.getWindow(),
            activity.getWindow().getDecorView());
      controller.hide(WindowInsetsCompat.Type.systemBars());
      // On API 30 and later the controller sets behavior 2, the same value onApplyWindowInsets
      // tests, and returns so the legacy visibility flag below is applied only on older releases.
      if (Build.VERSION.SDK_INT >= 30) {
         controller.setSystemBarsBehavior(2);
         return;
      }

      // SYSTEM_UI_FLAG_IMMERSIVE_STICKY
      activity.getWindow().getDecorView()
            .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | 0x1000);
   }

   // Reset to the default layout
   public static void resetToDefault(ControlsLayoutActivity activity, DialogInterface dialogInterface) {
      // Dismiss failures are only logged so the reset still runs.
      try {
         dialogInterface.dismiss();
      } catch (Exception e) {
         AppLog.debug(e);
      }

      // applyDefaultLayout calls saveLayout itself, so the default layout is already on disk even
      // if the user later picks Discard.
      activity.applyDefaultLayout();
      // The activity stays open after a reset; clearing the flag means a later finish without
      // choosing Save does not write again.
      activity.saveOnExit = false;
   }

   /**
    * Binds the control views, restores their saved geometry or applies defaults, applies the
    * optional tint and shows the instructions panel the first time the editor opens.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, which throws otherwise.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.fragment_controls_layout);
      // Insets changes drive onApplyWindowInsets, which may schedule the system bars to be hidden
      // again.
      this.getWindow().getDecorView().setOnApplyWindowInsetsListener(this);
      // The detector is handed this activity, whose onScale, onRotate and onGestureEnd onTouch
      // later calls through detector.listener.
      this.gestureDetector = new TwoFingerGestureDetector(this, this);
      ((FrameLayout) this.findViewById(R.id.fragmentContent)).setOnTouchListener(this);
      ((ImageButton) this.findViewById(2131296369)).setClickable(false);
      ((ImageButton) this.findViewById(2131296372)).setClickable(false);
      // Every control field must be bound here before the restore or applyDefaultLayout below,
      // both of which dereference all of them.
      this.leftStickArea = (FrameLayout) this.findViewById(R.id.analogStickLeftArea);
      this.rightStickArea = (FrameLayout) this.findViewById(R.id.analogStickRightArea);
      this.leftStickBase = (ImageButton) this.findViewById(R.id.analogStickLeftBase);
      this.rightStickBase = (ImageButton) this.findViewById(R.id.analogStickRightBase);
      this.buttonL2 = (ImageButton) this.findViewById(R.id.buttonL2);
      this.buttonL1 = (ImageButton) this.findViewById(R.id.buttonL1);
      this.buttonR2 = (ImageButton) this.findViewById(R.id.buttonR2);
      this.buttonR1 = (ImageButton) this.findViewById(R.id.buttonR1);
      this.dpadUp = (ImageView) this.findViewById(R.id.dpadUp);
      this.dpadRight = (ImageView) this.findViewById(R.id.dpadRight);
      this.dpadLeft = (ImageView) this.findViewById(R.id.dpadLeft);
      this.dpadDown = (ImageView) this.findViewById(R.id.dpadDown);
      this.buttonTriangle = (ImageButton) this.findViewById(R.id.buttonTriangle);
      this.buttonSquare = (ImageButton) this.findViewById(R.id.buttonSquare);
      this.buttonCircle = (ImageButton) this.findViewById(R.id.buttonCircle);
      this.buttonCross = (ImageButton) this.findViewById(R.id.buttonCross);
      this.touchPadView = (ImageView) this.findViewById(R.id.touchPadView);
      this.touchpad = (FrameLayout) this.findViewById(R.id.touchpad);
      // All fifteen editable controls share this activity's onTouch; the switch there tells them
      // apart by view id.
      this.leftStickArea.setOnTouchListener(this);
      this.rightStickArea.setOnTouchListener(this);
      this.buttonL2.setOnTouchListener(this);
      this.buttonL1.setOnTouchListener(this);
      this.buttonR2.setOnTouchListener(this);
      this.buttonR1.setOnTouchListener(this);
      this.dpadUp.setOnTouchListener(this);
      this.dpadRight.setOnTouchListener(this);
      this.dpadLeft.setOnTouchListener(this);
      this.dpadDown.setOnTouchListener(this);
      this.buttonTriangle.setOnTouchListener(this);
      this.buttonSquare.setOnTouchListener(this);
      this.buttonCircle.setOnTouchListener(this);
      this.buttonCross.setOnTouchListener(this);
      this.touchpad.setOnTouchListener(this);
      this.leftStickBase.setClickable(false);
      this.rightStickBase.setClickable(false);

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      // Stick areas are hidden unless the analog-stick preference is on, but their geometry is
      // still restored, defaulted and saved like the other controls.
      if (prefs == null || !prefs.getBoolean("customise_osc_analog_sticks", false)) {
         this.leftStickArea.setVisibility(View.GONE);
         this.rightStickArea.setVisibility(View.GONE);
      }

      // Same path that saveLayout writes, so the editor reads back what it last stored.
      File layoutFile = new File(this.getFilesDir().getPath() + "/controls_layout.json");
      if (layoutFile.exists() && layoutFile.canRead()) {
         // The text returned for the file is treated as JSON; an empty result is handled like a
         // missing file.
         String json = setToolbarNavigationClickListener.setDefaultImpl(layoutFile, setRecycleOnMeasureEnabled.setDefaultImpl);
         if (json.length() == 0) {
            this.applyDefaultLayout();
         } else {
            try {
               // Any exception while parsing or applying the saved values, such as malformed JSON,
               // is caught below and replaced by the default layout.
               ControlsLayoutSettings settings = this.gson.fromJson(json, ControlsLayoutSettings.class);
               if (settings != null) {
                  // Each control takes five values from its entry: X and Y from the offsets,
                  // rotation in degrees, and width and height written into its layout params.
                  this.leftStickArea.setX(settings.getLsArea().getXOffset());
                  this.leftStickArea.setY(settings.getLsArea().getYOffset());
                  this.leftStickArea.setRotation(settings.getLsArea().getRotation());
                  this.leftStickArea.getLayoutParams().width = settings.getLsArea().getWidth();
                  this.leftStickArea.getLayoutParams().height = settings.getLsArea().getHeight();
                  this.rightStickArea.setX(settings.getRsArea().getXOffset());
                  this.rightStickArea.setY(settings.getRsArea().getYOffset());
                  this.rightStickArea.setRotation(settings.getRsArea().getRotation());
                  this.rightStickArea.getLayoutParams().width = settings.getRsArea().getWidth();
                  this.rightStickArea.getLayoutParams().height = settings.getRsArea().getHeight();
                  this.buttonL2.setX(settings.getButtonL2().getXOffset());
                  this.buttonL2.setY(settings.getButtonL2().getYOffset());
                  this.buttonL2.setRotation(settings.getButtonL2().getRotation());
                  this.buttonL2.getLayoutParams().width = settings.getButtonL2().getWidth();
                  this.buttonL2.getLayoutParams().height = settings.getButtonL2().getHeight();
                  this.buttonL1.setX(settings.getButtonL1().getXOffset());
                  this.buttonL1.setY(settings.getButtonL1().getYOffset());
                  this.buttonL1.setRotation(settings.getButtonL1().getRotation());
                  this.buttonL1.getLayoutParams().width = settings.getButtonL1().getWidth();
                  this.buttonL1.getLayoutParams().height = settings.getButtonL1().getHeight();
                  this.buttonR2.setX(settings.getButtonR2().getXOffset());
                  this.buttonR2.setY(settings.getButtonR2().getYOffset());
                  this.buttonR2.setRotation(settings.getButtonR2().getRotation());
                  this.buttonR2.getLayoutParams().width = settings.getButtonR2().getWidth();
                  this.buttonR2.getLayoutParams().height = settings.getButtonR2().getHeight();
                  this.buttonR1.setX(settings.getButtonR1().getXOffset());
                  this.buttonR1.setY(settings.getButtonR1().getYOffset());
                  this.buttonR1.setRotation(settings.getButtonR1().getRotation());
                  this.buttonR1.getLayoutParams().width = settings.getButtonR1().getWidth();
                  this.buttonR1.getLayoutParams().height = settings.getButtonR1().getHeight();
                  this.dpadUp.setX(settings.getDpadUp().getXOffset());
                  this.dpadUp.setY(settings.getDpadUp().getYOffset());
                  this.dpadUp.setRotation(settings.getDpadUp().getRotation());
                  this.dpadUp.getLayoutParams().width = settings.getDpadUp().getWidth();
                  this.dpadUp.getLayoutParams().height = settings.getDpadUp().getHeight();
                  this.dpadRight.setX(settings.getDpadRight().getXOffset());
                  this.dpadRight.setY(settings.getDpadRight().getYOffset());
                  this.dpadRight.setRotation(settings.getDpadRight().getRotation());
                  this.dpadRight.getLayoutParams().width = settings.getDpadRight().getWidth();
                  this.dpadRight.getLayoutParams().height = settings.getDpadRight().getHeight();
                  this.dpadLeft.setX(settings.getDpadLeft().getXOffset());
                  this.dpadLeft.setY(settings.getDpadLeft().getYOffset());
                  this.dpadLeft.setRotation(settings.getDpadLeft().getRotation());
                  this.dpadLeft.getLayoutParams().width = settings.getDpadLeft().getWidth();
                  this.dpadLeft.getLayoutParams().height = settings.getDpadLeft().getHeight();
                  this.dpadDown.setX(settings.getDpadDown().getXOffset());
                  this.dpadDown.setY(settings.getDpadDown().getYOffset());
                  this.dpadDown.setRotation(settings.getDpadDown().getRotation());
                  this.dpadDown.getLayoutParams().width = settings.getDpadDown().getWidth();
                  this.dpadDown.getLayoutParams().height = settings.getDpadDown().getHeight();
                  this.buttonTriangle.setX(settings.getButtonTriangle().getXOffset());
                  this.buttonTriangle.setY(settings.getButtonTriangle().getYOffset());
                  this.buttonTriangle.setRotation(settings.getButtonTriangle().getRotation());
                  this.buttonTriangle.getLayoutParams().width = settings.getButtonTriangle().getWidth();
                  this.buttonTriangle.getLayoutParams().height = settings.getButtonTriangle().getHeight();
                  this.buttonSquare.setX(settings.getButtonSquare().getXOffset());
                  this.buttonSquare.setY(settings.getButtonSquare().getYOffset());
                  this.buttonSquare.setRotation(settings.getButtonSquare().getRotation());
                  this.buttonSquare.getLayoutParams().width = settings.getButtonSquare().getWidth();
                  this.buttonSquare.getLayoutParams().height = settings.getButtonSquare().getHeight();
                  this.buttonCircle.setX(settings.getButtonCircle().getXOffset());
                  this.buttonCircle.setY(settings.getButtonCircle().getYOffset());
                  this.buttonCircle.setRotation(settings.getButtonCircle().getRotation());
                  this.buttonCircle.getLayoutParams().width = settings.getButtonCircle().getWidth();
                  this.buttonCircle.getLayoutParams().height = settings.getButtonCircle().getHeight();
                  this.buttonCross.setX(settings.getButtonCross().getXOffset());
                  this.buttonCross.setY(settings.getButtonCross().getYOffset());
                  this.buttonCross.setRotation(settings.getButtonCross().getRotation());
                  this.buttonCross.getLayoutParams().width = settings.getButtonCross().getWidth();
                  this.buttonCross.getLayoutParams().height = settings.getButtonCross().getHeight();
                  this.touchpad.setX(settings.getTouchpad().getXOffset());
                  this.touchpad.setY(settings.getTouchpad().getYOffset());
                  this.touchpad.setRotation(settings.getTouchpad().getRotation());
                  this.touchpad.getLayoutParams().width = settings.getTouchpad().getWidth();
                  this.touchpad.getLayoutParams().height = settings.getTouchpad().getHeight();
               } else {
                  this.applyDefaultLayout();
               }
            } catch (Exception e) {
               // If applying stopped partway, applyDefaultLayout overwrites position, rotation and
               // size of all fifteen views, so no mix of saved and default values remains.
               AppLog.info(e);
               this.applyDefaultLayout();
            }
         }
      } else {
         this.applyDefaultLayout();
      }

      SharedPreferences colourPrefs = PreferenceManager.getDefaultSharedPreferences(this);
      // The tint is applied only when the colour preference is enabled; the stored colour string
      // defaults to "#000000" and is parsed with Color.parseColor.
      if (colourPrefs != null && colourPrefs.getBoolean("customise_osc_colour", false)) {
         SharedPreferences colourValuePrefs = PreferenceManager.getDefaultSharedPreferences(this);
         int colour = Color.parseColor(colourValuePrefs == null ? null
               : colourValuePrefs.getString("osc_colour", "#000000"));
         ImageViewCompat.setImageTintList(this.leftStickBase, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.rightStickBase, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonL2, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonL1, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonR2, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonR1, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.dpadUp, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.dpadRight, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.dpadLeft, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.dpadDown, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonTriangle, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonSquare, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonCircle, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.buttonCross, ColorStateList.valueOf(colour));
         ImageViewCompat.setImageTintList(this.touchPadView, ColorStateList.valueOf(colour));
      }

      SharedPreferences instructionPrefs = PreferenceManager.getDefaultSharedPreferences(this);
      // The flag defaults to true and is written false before the panel is shown, so the
      // instructions appear only on the first launch of this editor.
      if (instructionPrefs != null && instructionPrefs.getBoolean("show_customise_instructions", true)) {
         SharedPreferences editPrefs = PreferenceManager.getDefaultSharedPreferences(this);
         if (editPrefs != null) {
            SharedPreferences.Editor editor = editPrefs.edit();
            if (editor != null) {
               SharedPreferences.Editor updated = editor.putBoolean("show_customise_instructions", false);
               if (updated != null) {
                  updated.apply();
               }
            }
         }

         // The panel's visibility is set only when the view is found; the dismiss button below is
         // wired to a listener that receives this same panel.
         FrameLayout instructions = (FrameLayout) this.findViewById(R.id.customise_instructions);
         if (instructions != null) {
            instructions.setVisibility(View.VISIBLE);
         }

         ((Button) this.findViewById(R.id.btn_instructions_dismiss)).setOnClickListener(new InstructionsDismissClickListener(instructions));
      }
   }

   /**
    * Hides any framework action bar and queues the first hide of the system bars after the window
    * has been set up.
    */
   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      android.app.ActionBar actionBar = this.getActionBar();
      if (actionBar != null) {
         actionBar.hide();
      }

      // A 500 ms delay lets the window attach first; scheduleHide posts nothing while the decor
      // view has no Handler.
      this.scheduleHide(500);
   }

   /**
    * Posts hideRunnable on the decor view's Handler after the given delay in milliseconds.
    */
   private final void scheduleHide(int delayMillis) {
      Handler handler = this.getWindow().getDecorView().getHandler();
      if (handler != null) {
         // Removing any pending run first leaves at most one hide queued, so repeated insets
         // changes restart the timer instead of stacking hides.
         handler.removeCallbacks(this.hideRunnable);
         handler.postDelayed(this.hideRunnable, delayMillis);
      }
   }

   /**
    * Runs the two-finger gesture tracking for every event, then, for control views only, selects
    * the control on ACTION_DOWN and drags it with a single finger; returns true for handled views
    * so they keep receiving the sequence.
    */
   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // performClick runs for every event delivered here, including moves.
      v.performClick();
      TwoFingerGestureDetector detector = this.gestureDetector;
      event.getEventTime();
      int action = event.getActionMasked();
      int pointerCount = event.getPointerCount();
      // ACTION_UP is 1 and ACTION_CANCEL is 3; either ends a running gesture and skips all span
      // and angle tracking for this event.
      boolean upOrCancel = action == 1 || action == 3;

      // Track focus point, span and angle of the pointers for the scale and rotate gestures
      gesture:
      {
         // ACTION_DOWN (0) also ends any gesture left in progress, so a new touch sequence never
         // continues an old scale or rotate.
         if (action == 0 || upOrCancel) {
            if (detector.inProgress) {
               detector.listener.onGestureEnd();
               detector.inProgress = false;
            }

            if (upOrCancel) {
               break gesture;
            }
         }

         // ACTION_POINTER_DOWN (5) and ACTION_POINTER_UP (6) change the set of fingers, so like
         // ACTION_DOWN they reset the start and previous values below.
         boolean resetStart = action == 0 || action == 6 || action == 5;
         boolean isPointerUp = action == 6;
         // On ACTION_POINTER_UP the lifting pointer is still reported in the event, so its index
         // is skipped from every sum.
         int skipIndex = isPointerUp ? event.getActionIndex() : -1;
         // ACTION_POINTER_UP only occurs while at least two pointers are down, so count stays at
         // least one and the divisions below never divide by zero.
         int count = isPointerUp ? pointerCount - 1 : pointerCount;
         float sumX = 0.0F;
         float sumY = 0.0F;
         for (int i = 0; i < pointerCount; i++) {
            if (skipIndex != i) {
               sumX += event.getX(i);
               sumY += event.getY(i);
            }
         }

         // The focus is the centroid of the remaining pointers; for pointers at (100,200) and
         // (300,200) it is (200,200).
         float divisor = count;
         float focusX = sumX / divisor;
         float focusY = sumY / divisor;
         float devSumX = 0.0F;
         float devSumY = 0.0F;
         for (int i = 0; i < pointerCount; i++) {
            if (skipIndex != i) {
               devSumX += Math.abs(event.getX(i) - focusX);
               devSumY += Math.abs(event.getY(i) - focusY);
            }
         }

         // Span is built from the mean distance to the focus on each axis, doubled and combined
         // with hypot; for the two pointers above the mean X deviation is 100, doubled to 200, and
         // Y gives 0, so span is 200, the distance between them.
         float span = (float) Math.hypot(devSumX / divisor * 2.0F, 2.0F * (devSumY / divisor));
         float angle = 0.0F;
         // Only the first pair of non-skipped pointers sets the angle; with a single pointer it
         // stays 0.
         pairSearch:
         for (int i = 0; i < pointerCount; i++) {
            if (skipIndex == i) {
               continue;
            }

            for (int j = i + 1; j < pointerCount; j++) {
               if (skipIndex == j) {
                  continue;
               }

               double dx = event.getX(i) - event.getX(j);
               // atan2 of the Y and X differences, converted to degrees and moved into 0 to 360;
               // pointer i at (100,100) and j at (100,300) give atan2(-200,0) = -90, and
               // (-90+360)%360 = 270.
               angle = (float) ((Math.toDegrees(Math.atan2(event.getY(i) - event.getY(j), dx)) + 360.0) % 360.0);
               break pairSearch;
            }
         }

         // A change in the pointer set ends a running gesture, but wasInProgress lets it restart
         // right away in the check below without passing the slop again.
         boolean wasInProgress = detector.inProgress;
         if (wasInProgress && resetStart) {
            detector.listener.onGestureEnd();
            detector.inProgress = false;
         }

         // Start, previous and current values all take the new measurement, so the next
         // ACTION_MOVE compares against this pointer set only.
         if (resetStart) {
            detector.span = span;
            detector.previousSpan = span;
            detector.startSpan = span;
            detector.focusX = focusX;
            detector.previousFocusX = focusX;
            detector.startFocusX = focusX;
            detector.focusY = focusY;
            detector.previousFocusY = focusY;
            detector.startFocusY = focusY;
            detector.angle = angle;
            detector.previousAngle = angle;
         }

         // The gesture begins once the span has moved more than spanSlop from its start or the
         // stored focus has moved more than the squared focus slop; the previous values are reset
         // so no jump accumulated during the slop reaches onScale or onRotate.
         if (!detector.inProgress && (wasInProgress
               || Math.abs(span - detector.startSpan) > detector.spanSlop
               || Math.pow(detector.focusX - detector.startFocusX, 2.0)
               + Math.pow(detector.focusY - detector.startFocusY, 2.0) > detector.focusSlopSquared)) {
            detector.span = span;
            detector.previousSpan = span;
            detector.focusX = focusX;
            detector.previousFocusX = focusX;
            detector.focusY = focusY;
            detector.previousFocusY = focusY;
            detector.angle = angle;
            detector.previousAngle = angle;
            detector.inProgress = true;
         }

         // ACTION_MOVE (2) is the only event that reports scale or rotation; the callbacks read
         // span against previousSpan and angle against previousAngle before these are advanced.
         if (action == 2) {
            detector.span = span;
            detector.focusX = focusX;
            detector.focusY = focusY;
            detector.angle = angle;
            if (detector.inProgress) {
               float previousSpan = detector.previousSpan;
               // A previousSpan of zero yields a ratio of 1, which skips onScale instead of
               // dividing by zero.
               if ((previousSpan > 0.0F ? detector.span / previousSpan : 1.0F) != 1.0F) {
                  detector.listener.onScale(detector);
               }

               if (detector.angle - detector.previousAngle != 0.0F) {
                  detector.listener.onRotate(detector);
               }
            }

            // Advancing the previous values after the callbacks makes each onScale and onRotate
            // see only the change since the last move, not since the gesture began.
            detector.previousSpan = detector.span;
            detector.previousFocusX = detector.focusX;
            detector.previousFocusY = detector.focusY;
            detector.previousAngle = detector.angle;
         }
      }

      // getAction is compared whole here, so the pointer-up case matches only when its action
      // value is exactly 6.
      if (event.getAction() == 1) {
         this.pointerUp = false;
      } else if (event.getAction() == 6) {
         this.pointerUp = true;
      }

      // Taps on the content background are consumed without selecting or moving anything; unknown
      // ids return false so their events are not claimed.
      switch (v.getId()) {
         case R.id.fragmentContent:
            return true;
         case R.id.analogStickLeftArea:
         case R.id.analogStickRightArea:
         case R.id.touchpad:
         case R.id.buttonCircle:
         case R.id.buttonCross:
         case R.id.buttonL1:
         case R.id.buttonL2:
         case R.id.buttonR1:
         case R.id.buttonR2:
         case R.id.buttonSquare:
         case R.id.buttonTriangle:
         case R.id.dpadDown:
         case R.id.dpadLeft:
         case R.id.dpadRight:
         case R.id.dpadUp:
            break;
         default:
            return false;
      }

      // A new press moves the selection highlight from the previous control to this one and raises
      // it above overlapping siblings so it stays visible and on top while edited.
      if (event.getAction() == 0) {
         View previous = this.lastTouchedView;
         if (previous != null) {
            previous.setBackground(null);
         }

         this.lastTouchedView = v;
         if (v != null) {
            v.bringToFront();
         }

         View selected = this.lastTouchedView;
         if (selected != null) {
            selected.setBackground(ContextCompat.getDrawable(this, R.drawable.osc_selector_background));
         }
      }

      // One-finger drag runs only outside a scale or rotate, while no secondary finger has lifted,
      // and with exactly one pointer down.
      if (!this.scaling && !this.rotating && !this.pointerUp && event.getPointerCount() == 1) {
         if (event.getAction() == 0) {
            // Example: view at X 50 and finger at raw X 80 give an offset of -30; moving the
            // finger to raw X 120 then places the view at X 90.
            this.dragOffsetX = v.getX() - event.getRawX();
            this.dragOffsetY = v.getY() - event.getRawY();
         } else if (event.getAction() == 2) {
            v.setX(event.getRawX() + this.dragOffsetX);
            v.setY(event.getRawY() + this.dragOffsetY);
         }
      }

      return true;
   }

   /**
    * Resizes lastTouchedView by the span ratio since the previous move, unless a rotation has
    * already claimed the current gesture.
    */
   @Override
   public final void onScale(TwoFingerGestureDetector detector) {
      if (!this.rotating) {
         float previousSpan = detector.previousSpan;
         float scale;
         if (previousSpan > 0.0F) {
            scale = detector.span / previousSpan;
         } else {
            scale = 1.0F;
         }

         // Scaling starts only when the ratio differs from 1 by more than 2%; for previousSpan 200
         // and span 206 the ratio is 1.03, so a 100-pixel-wide control becomes 103 wide; after
         // that every ratio is applied until onGestureEnd.
         if (this.scaling || Math.abs(scale - 1.0F) > 0.02F) {
            this.scaling = true;
            View selected = this.lastTouchedView;
            ViewGroup.LayoutParams params;
            if (selected == null) {
               params = null;
            } else {
               params = selected.getLayoutParams();
            }

            if (params != null) {
               // Each step multiplies the current size and truncates to int, so successive moves
               // compound and each drops its fraction of a pixel.
               params.width = (int) (params.width * scale);
               params.height = (int) (params.height * scale);
               View target = this.lastTouchedView;
               if (target != null) {
                  target.setLayoutParams(params);
               }
            }
         }
      }
   }

   /**
    * Adds the angle change since the previous move to lastTouchedView's rotation, unless scaling
    * has claimed the current gesture.
    */
   @Override
   public final void onRotate(TwoFingerGestureDetector detector) {
      if (!this.scaling) {
         float delta = detector.angle - detector.previousAngle;
         // Rotation starts once a single step turns by more than 0.15 degrees; after that every
         // step, however small, is applied.
         if (this.rotating || Math.abs(delta) > 0.15F) {
            this.rotating = true;
            View selected = this.lastTouchedView;
            if (selected != null) {
               selected.setRotation(selected.getRotation() + delta);
            }
         }
      }
   }

   /**
    * Called by onTouch when a gesture ends or the pointer set changes, releasing the scale/rotate
    * lock so the next gesture can choose again.
    */
   @Override
   public final void onGestureEnd() {
      this.scaling = false;
      this.rotating = false;
   }

   /**
    * Every close path ends here, so the save decision is made once, from saveOnExit as the dialog
    * last set it.
    */
   @Override
   public final void finish() {
      if (this.saveOnExit) {
         this.saveLayout();
      }

      super.finish();
   }

   /**
    * Snapshots each control's X, Y, rotation and layout-param size into a ControlsLayoutSettings
    * and writes it as JSON to the file onCreate reads.
    */
   private final void saveLayout() {
      try {
         File layoutFile = new File(this.getFilesDir().getPath() + "/controls_layout.json");
         if (!layoutFile.exists()) {
            // The file is created when missing so the canWrite check below tests a real file.
            layoutFile.createNewFile();
         }

         // An unwritable file ends the save silently, leaving the previous contents in place.
         if (!layoutFile.canWrite()) {
            return;
         }

         // getX and getY include the view translation, matching the setX and setY calls used when
         // restoring, so saved positions come back unchanged.
         ControlLayout lsArea = new ControlLayout(this.leftStickArea.getX(), this.leftStickArea.getY(),
               this.leftStickArea.getRotation(), this.leftStickArea.getLayoutParams().width,
               this.leftStickArea.getLayoutParams().height);
         ControlLayout rsArea = new ControlLayout(this.rightStickArea.getX(), this.rightStickArea.getY(),
               this.rightStickArea.getRotation(), this.rightStickArea.getLayoutParams().width,
               this.rightStickArea.getLayoutParams().height);
         ControlLayout l2 = new ControlLayout(this.buttonL2.getX(), this.buttonL2.getY(),
               this.buttonL2.getRotation(), this.buttonL2.getLayoutParams().width,
               this.buttonL2.getLayoutParams().height);
         ControlLayout l1 = new ControlLayout(this.buttonL1.getX(), this.buttonL1.getY(),
               this.buttonL1.getRotation(), this.buttonL1.getLayoutParams().width,
               this.buttonL1.getLayoutParams().height);
         ControlLayout r2 = new ControlLayout(this.buttonR2.getX(), this.buttonR2.getY(),
               this.buttonR2.getRotation(), this.buttonR2.getLayoutParams().width,
               this.buttonR2.getLayoutParams().height);
         ControlLayout r1 = new ControlLayout(this.buttonR1.getX(), this.buttonR1.getY(),
               this.buttonR1.getRotation(), this.buttonR1.getLayoutParams().width,
               this.buttonR1.getLayoutParams().height);
         ControlLayout up = new ControlLayout(this.dpadUp.getX(), this.dpadUp.getY(),
               this.dpadUp.getRotation(), this.dpadUp.getLayoutParams().width,
               this.dpadUp.getLayoutParams().height);
         ControlLayout right = new ControlLayout(this.dpadRight.getX(), this.dpadRight.getY(),
               this.dpadRight.getRotation(), this.dpadRight.getLayoutParams().width,
               this.dpadRight.getLayoutParams().height);
         ControlLayout left = new ControlLayout(this.dpadLeft.getX(), this.dpadLeft.getY(),
               this.dpadLeft.getRotation(), this.dpadLeft.getLayoutParams().width,
               this.dpadLeft.getLayoutParams().height);
         ControlLayout down = new ControlLayout(this.dpadDown.getX(), this.dpadDown.getY(),
               this.dpadDown.getRotation(), this.dpadDown.getLayoutParams().width,
               this.dpadDown.getLayoutParams().height);
         ControlLayout triangle = new ControlLayout(this.buttonTriangle.getX(), this.buttonTriangle.getY(),
               this.buttonTriangle.getRotation(), this.buttonTriangle.getLayoutParams().width,
               this.buttonTriangle.getLayoutParams().height);
         ControlLayout square = new ControlLayout(this.buttonSquare.getX(), this.buttonSquare.getY(),
               this.buttonSquare.getRotation(), this.buttonSquare.getLayoutParams().width,
               this.buttonSquare.getLayoutParams().height);
         ControlLayout circle = new ControlLayout(this.buttonCircle.getX(), this.buttonCircle.getY(),
               this.buttonCircle.getRotation(), this.buttonCircle.getLayoutParams().width,
               this.buttonCircle.getLayoutParams().height);
         ControlLayout cross = new ControlLayout(this.buttonCross.getX(), this.buttonCross.getY(),
               this.buttonCross.getRotation(), this.buttonCross.getLayoutParams().width,
               this.buttonCross.getLayoutParams().height);
         ControlLayout touchpadLayout = new ControlLayout(this.touchpad.getX(), this.touchpad.getY(),
               this.touchpad.getRotation(), this.touchpad.getLayoutParams().width,
               this.touchpad.getLayoutParams().height);
         // Arguments are positional, so their order must match the ControlsLayoutSettings
         // constructor for each getter in onCreate to return the intended control.
         ControlsLayoutSettings layoutConfig = new ControlsLayoutSettings(lsArea, rsArea, l2, l1, r2, r1, up,
               right, left, down, triangle, square, circle, cross, touchpadLayout);
         String json = this.gson.toJson(layoutConfig);
         setToolbarNavigationClickListener.setDefaultImpl(layoutFile, json, setRecycleOnMeasureEnabled.setDefaultImpl);
      } catch (Exception e) {
         // Any I/O or serialization error is only logged; the activity still closes as requested.
         AppLog.info(e);
      }
   }

   /**
    * Places every control relative to the display size using dimension resources, sets its
    * rotation, and saves the result at once.
    */
   private final void applyDefaultLayout() {
      // Coordinates come from the display metrics, not the measured size of the content view, so
      // they are valid before the first layout pass.
      int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
      int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
      this.leftStickArea.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
      this.leftStickArea.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
      this.leftStickArea.setX(0.0F);
      this.leftStickArea.setRotation(0.0F);
      float screenHeight = heightPixels;
      // Both stick areas use one base size and sit in the bottom corners: left at X 0, right at
      // screen width minus its width.
      this.leftStickArea.setY(screenHeight - this.leftStickArea.getLayoutParams().height);
      this.rightStickArea.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
      this.rightStickArea.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_analog_stick_base_size);
      float screenWidth = widthPixels;
      this.rightStickArea.setX(screenWidth - this.rightStickArea.getLayoutParams().width);
      this.rightStickArea.setY(screenHeight - this.rightStickArea.getLayoutParams().height);
      this.rightStickArea.setRotation(0.0F);

      this.buttonL2.setX(0.0F);
      this.buttonL2.setY(0.0F);
      this.buttonL2.setRotation(0.0F);
      this.buttonL2.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_width);
      this.buttonL2.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_height);
      // L1 sits right after L2 along the top edge, since its X equals L2's width.
      this.buttonL1.setX(this.buttonL2.getLayoutParams().width);
      this.buttonL1.setY(0.0F);
      this.buttonL1.setRotation(0.0F);
      this.buttonL1.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_width);
      this.buttonL1.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_height);
      this.buttonR2.setRotation(0.0F);
      this.buttonR2.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_width);
      this.buttonR2.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_height);
      // R2 must be sized and placed before R1, whose X is computed from R2's X minus R1's width.
      this.buttonR2.setX(widthPixels - this.buttonR2.getLayoutParams().width);
      this.buttonR2.setY(0.0F);
      this.buttonR1.setRotation(0.0F);
      this.buttonR1.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_width);
      this.buttonR1.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_shoulder_button_height);
      this.buttonR1.setX(this.buttonR2.getX() - this.buttonR1.getLayoutParams().width);
      this.buttonR1.setY(0.0F);

      // The four d-pad views are turned 45 degrees and grouped around dpadLeft, which is
      // vertically centred at the left edge.
      this.dpadLeft.setRotation(45.0F);
      this.dpadLeft.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadLeft.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadLeft.setX(0.0F);
      // Example: screen height 1080 and d-pad size 100 give Y 540 - 50 = 490; up then sits at Y
      // 390 and down at Y 590.
      this.dpadLeft.setY(screenHeight * 0.5F - this.dpadLeft.getLayoutParams().height / 2);
      // dpadRight's X uses dpadLeft's width, so dpadRight's own size may be set after its
      // position.
      this.dpadRight.setX(this.dpadLeft.getLayoutParams().width);
      this.dpadRight.setY(this.dpadLeft.getY());
      this.dpadRight.setRotation(45.0F);
      this.dpadRight.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadRight.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadUp.setRotation(45.0F);
      this.dpadUp.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadUp.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      float dpadLeftWidth = this.dpadLeft.getLayoutParams().width;
      // Up is centred on the seam between left and right; with size 100 its X is 100 - 100/2 = 50,
      // and the integer division drops the half pixel for odd sizes.
      this.dpadUp.setX(dpadLeftWidth - this.dpadUp.getLayoutParams().width / 2);
      this.dpadUp.setY(this.dpadLeft.getY() - this.dpadUp.getLayoutParams().height);
      this.dpadDown.setX(this.dpadUp.getX());
      this.dpadDown.setY(this.dpadLeft.getY() + this.dpadLeft.getLayoutParams().height);
      this.dpadDown.setRotation(45.0F);
      this.dpadDown.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);
      this.dpadDown.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_d_pad_button_size);

      // Action buttons mirror the d-pad on the right edge at -45 degrees, with circle placed first
      // because square and triangle take their X from it.
      this.buttonCircle.setRotation(-45.0F);
      this.buttonCircle.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonCircle.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonCircle.setX(widthPixels - this.buttonCircle.getLayoutParams().width);
      this.buttonCircle.setY(this.dpadLeft.getY());
      this.buttonSquare.setRotation(-45.0F);
      this.buttonSquare.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonSquare.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonSquare.setX(this.buttonCircle.getX() - this.buttonSquare.getLayoutParams().width);
      this.buttonSquare.setY(this.dpadLeft.getY());
      this.buttonTriangle.setRotation(-45.0F);
      this.buttonTriangle.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonTriangle.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      // Triangle and cross share X at half a button left of circle and reuse the d-pad's up and
      // down rows for Y.
      this.buttonTriangle.setX(this.buttonCircle.getX() - this.buttonTriangle.getLayoutParams().width / 2);
      this.buttonTriangle.setY(this.dpadUp.getY());
      this.buttonCross.setX(this.buttonTriangle.getX());
      this.buttonCross.setY(this.dpadDown.getY());
      this.buttonCross.setRotation(-45.0F);
      this.buttonCross.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);
      this.buttonCross.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_action_button_size);

      this.touchpad.setRotation(0.0F);
      this.touchpad.getLayoutParams().width = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_touch_pad_width_600_land);
      this.touchpad.getLayoutParams().height = this.getResources().getDimensionPixelOffset(R.dimen.gp_land_touch_pad_height_600_land);
      // The touchpad is centred horizontally along the top edge.
      this.touchpad.setX(screenWidth * 0.5F - this.touchpad.getLayoutParams().width / 2);
      this.touchpad.setY(0.0F);
      // Saving here persists the defaults even without the Save button, as resetToDefault and the
      // fallbacks in onCreate rely on.
      this.saveLayout();
   }

   /**
    * Reschedules hiding the system bars two seconds after an insets change unless the controller
    * already reports behavior 2; the insets are returned unchanged.
    */
   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      if ((new WindowInsetsControllerCompat(this.getWindow(), view)).getSystemBarsBehavior() != 2) {
         this.scheduleHide(2000);
      }

      return insets;
   }

   @Override
   public final void onBackPressed() {
      // Back does not close directly: it shows a dialog whose three buttons call saveAndClose,
      // resetToDefault or discardAndClose, and nothing happens while the activity is already
      // finishing.
      if (!this.isFinishing()) {
         androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, 2131886861);
         builder.setMessage(2131820660);
         // Each button lambda passes this activity and the dialog, so the static handlers can
         // dismiss it and set saveOnExit.
         builder.setPositiveButton("Save", (dialog, which) -> saveAndClose(this, dialog));
         // Unlike the other two buttons, reset leaves the editor open on the freshly saved default
         // layout.
         builder.setNeutralButton(2131820984, (dialog, which) -> resetToDefault(this, dialog));
         builder.setNegativeButton(2131820706, (dialog, which) -> discardAndClose(this, dialog));
         Dialog alert = builder.create();
         alert.show();
      }
   }
}
