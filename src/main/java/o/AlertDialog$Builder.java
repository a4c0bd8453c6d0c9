package o;

/**
 * Holds the getter type of a property (AlertController$RecycleListView.getGetter).
 */
public final class AlertDialog$Builder {
    /**
     * Never instantiated; the class only scopes the asBinder interface.
     */
    private AlertDialog$Builder() {
    }

    /**
     * The getter of a property.
     */
    public interface asBinder extends getContext.asBinder<Object> {
    }
}
