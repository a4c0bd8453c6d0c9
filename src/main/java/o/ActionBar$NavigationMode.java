package o;

import java.util.Collections;
import java.util.Comparator;

/**
 * The reverse of natural order, shared (onNavigationItemSelected.reversed gives it).
 */
public final class ActionBar$NavigationMode {
    /**
     * Null elements are not allowed: comparing one throws NullPointerException.
     */
    public static final Comparator<Comparable<Object>> asBinder = Collections.reverseOrder();

    private ActionBar$NavigationMode() {
    }
}
