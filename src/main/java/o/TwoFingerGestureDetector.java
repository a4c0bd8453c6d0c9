package o;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * State of the layout editor's two-finger gesture: span, focus point and angle of the pointers,
 * each as current, previous and start value. ControlsLayoutActivity.onTouch fills it and calls
 * the listener.
 */
public final class TwoFingerGestureDetector {
    /** A gesture is in progress. */
    public boolean inProgress;
    public final Listener listener;
    /** Span: current, previous, start. */
    public float span, previousSpan, startSpan;
    /** Focus x: current, previous, start. */
    public float focusX, previousFocusX, startFocusX;
    /** Focus y: current, previous, start. */
    public float focusY, previousFocusY, startFocusY;
    /** Angle in degrees: current, previous. */
    public float angle, previousAngle;
    /** How far the span must move from its start before a gesture begins. */
    public final float spanSlop;
    /** The same for the focus point, squared. */
    public final float focusSlopSquared;

    public TwoFingerGestureDetector(Context context, Listener listener) {
        // The slop is in pixels and is already scaled for screen density.
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, a slop of 8 gives a span slop of 16 and a squared focus slop of 64. Focus
        // distances can then be compared squared, without a square root.
        this.spanSlop = slop * 2;
        this.focusSlopSquared = slop * slop;
        this.listener = listener;
    }

    public interface Listener {
        /** The span changed. */
        void onScale(TwoFingerGestureDetector detector);

        /** The angle changed. */
        void onRotate(TwoFingerGestureDetector detector);

        /** The gesture ended. */
        void onGestureEnd();
    }
}
