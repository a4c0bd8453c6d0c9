package o;

import android.view.View;

/**
 * Holds the sub-view of one row for the row's click listener.
 */
public final class SubitemHolder {
    /**
     * This field is public and mutable. It is null until whoever builds the row sets it.
     */
    public View subitemView;
}
