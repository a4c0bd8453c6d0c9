package o;

import java.util.Collection;

/**
 * A live collection (LiveCollection) whose users tell it of each change: notifyChange(action,
 * ...) re-posts it to its observers, whatever the change. T is the kind of collection that a
 * subclass starts with (LiveArrayList: an ArrayList); it is held as a Collection.
 */
public abstract class NotifyingLiveCollection<X, T extends Collection<X>> extends LiveCollection<X, Collection<X>> {
    /**
     * Shorthand form with value, elements and result all null.
     */
    public final void notifyChange(CollectionChange action) {
        notifyChange(action, null, null, null);
    }

    public final void notifyChange(CollectionChange action, X value, Collection<X> elements, Boolean result) {
        // The arguments go on unchanged with mask 0. republish null-checks only action, then
        // re-posts.
        LiveCollection.republish(this, action, value, elements, result, 0);
    }
}
