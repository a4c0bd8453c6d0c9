/*
 * Single shared comparator that orders objects by their natural Comparable order.
 */
package o;

import java.util.Comparator;

public final class onNavigationItemSelected implements Comparator {
    public static final onNavigationItemSelected asInterface = new onNavigationItemSelected();

    private onNavigationItemSelected() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // A non-Comparable argument fails here with ClassCastException, before compareTo runs.
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        setButtonPanelLayoutHint.asBinder(comparable, "a");
        setButtonPanelLayoutHint.asBinder(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared ActionBar$NavigationMode.asBinder instance rather than wrapping this
        // comparator.
        return (Comparator) ActionBar$NavigationMode.asBinder;
    }
}
