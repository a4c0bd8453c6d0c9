package o;

import java.util.Collection;

/**
 * A live collection (getDisplayOptions) whose users tell it of each change: asBinder(action,
 * ...) re-posts it to its observers, whatever the change. T is the kind of collection that a
 * subclass starts with (getSubtitle: an ArrayList); it is held as a Collection.
 */
public abstract class getSelectedNavigationIndex<X, T extends Collection<X>> extends getDisplayOptions<X, Collection<X>> {
    public final void asBinder(getTabAt action) {
        asBinder(action, null, null, null);
    }

    public final void asBinder(getTabAt action, X value, Collection<X> elements, Boolean result) {
        getDisplayOptions.asBinder(this, action, value, elements, result, 0);
    }
}
