package o;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * A live list: LiveCollection over a List. notifyChanged is the call that ObserverDelegate
 * makes for each change (LiveCollection.dispatch hands the list to the observer).
 */
public abstract class AbstractListBase<X, T extends List<X>> extends LiveCollection<X, T> {
    /**
     * Static, so the caller passes the target; it only forwards to LiveCollection.dispatch.
     */
    public static void notifyChanged(Observer observer, AbstractListBase target) {
        LiveCollection.dispatch(observer, target);
    }
}
