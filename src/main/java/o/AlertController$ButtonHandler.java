package o;

/**
 * A callable member with result type V (the shape of kotlin.reflect.KCallable); getContext and
 * resolveDialogTheme extend it, and resolveDialogTheme restates isSuspend.
 */
public interface AlertController$ButtonHandler<V> {
    /**
     * True when the member is a suspend function.
     */
    boolean isSuspend();
}
