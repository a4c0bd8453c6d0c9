package o;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * A live list: getDisplayOptions over a List. notifyChanged is the call that ObserverDelegate
 * makes for each change (getDisplayOptions.asBinder hands the list to the observer).
 */
public abstract class AbstractListBase<X, T extends List<X>> extends getDisplayOptions<X, T> {
    public static void notifyChanged(Observer observer, AbstractListBase target) {
        getDisplayOptions.asBinder(observer, target);
    }
}
