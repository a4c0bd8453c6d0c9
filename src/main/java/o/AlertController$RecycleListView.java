package o;

/**
 * A property that can be read and set (setView): its getter, its setter and its delegate.
 */
public interface AlertController$RecycleListView extends AlertController$ButtonHandler<Object> {
    /**
     * The getter and setter are separate callables, each with its own isSuspend.
     */
    AlertDialog$Builder.asBinder getGetter();

    asInterface getSetter();

    Object getDelegate();

    /**
     * The setter of a property.
     */
    interface asInterface extends hasStableIds.onTransact<Object> {
    }
}
