package o;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * State of the layout editor's two-finger gesture: span, focus point and angle of the pointers,
 * each as current, previous and start value. ControlsLayoutActivity.onTouch fills it and calls
 * the listener.
 */
public final class ActionBar {
    /** A gesture is in progress. */
    public boolean getDefaultImpl;
    public final setDefaultImpl onConnectionFailed;
    /** Span: current, previous, start. */
    public float onTransact, viewModels$default, ActivityViewModelLazyKt;
    /** Focus x: current, previous, start. */
    public float asBinder, setInternalConnectionCallback, onConnected;
    /** Focus y: current, previous, start. */
    public float asInterface, ActivityViewModelLazyKt$viewModels$factoryPromise$1, onConnectionSuspended;
    /** Angle in degrees: current, previous. */
    public float setDefaultImpl, ActivityViewModelLazyKt$viewModels$1;
    /** How far the span must move from its start before a gesture begins. */
    public final float invoke;
    /** The same for the focus point, squared. */
    public final float viewModels;

    public ActionBar(Context context, setDefaultImpl listener) {
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.invoke = slop * 2;
        this.viewModels = slop * slop;
        this.onConnectionFailed = listener;
    }

    public interface setDefaultImpl {
        /** The span changed. */
        void setDefaultImpl(ActionBar detector);

        /** The angle changed. */
        void asBinder(ActionBar detector);

        /** The gesture ended. */
        void asBinder();
    }
}
