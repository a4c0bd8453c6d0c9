/*
 * Wraps a Java Collection in a LiveData whose value is the LiveCollection itself, so observers
 * receive the container rather than a snapshot of its elements. The collection must be installed
 * with setCollection before add is called, because add dereferences it directly. add mutates the
 * held collection and, only when the collection reports a change, sets the same instance again as
 * the value so registered observers are notified. observe registers a LiveCollectionObserver
 * wrapper in place of each caller-supplied observer.
 */
package o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.Serializable;
import java.util.Collection;

public abstract class LiveCollection<X, T extends Collection<X>> extends MutableLiveData<LiveCollection<X, T>> implements Serializable {
    public T collection;

    protected final void setCollection(T collection) {
        this.collection = collection;
    }

    protected final T getCollection() {
        return this.collection;
    }

    @Override // androidx.lifecycle.LiveData
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super LiveCollection<X, T>> observer) {
        setButtonPanelLayoutHint.asBinder(lifecycleOwner, "owner");
        setButtonPanelLayoutHint.asBinder(observer, "observer");
        // Each observer is wrapped in LiveCollectionObserver together with this instance.
        super.observe(lifecycleOwner, new LiveCollectionObserver(observer, this));
    }

    /**
     * Invokes onChanged synchronously on the calling thread with the given instance, bypassing
     * LiveData's own dispatch.
     */
    public static void dispatch(Observer observer, LiveCollection options) {
        setButtonPanelLayoutHint.asBinder(observer, "$observer");
        setButtonPanelLayoutHint.asBinder(options, "this$0");
        observer.onChanged(options);
    }

    public static void republish(LiveCollection options, CollectionChange action, Object value, Collection collection, Boolean flag, int mask) {
        setButtonPanelLayoutHint.asBinder(action, "action");
        // Setting the current value again counts as a new version, so every active observer is
        // called even though the object is unchanged.
        options.setValue(options.getValue());
    }

    public final boolean add(X value) {
        setButtonPanelLayoutHint.setDefaultImpl(this.collection);
        boolean add = this.collection.add(value);
        // Collection.add returns false when nothing changed, for example adding a duplicate to a
        // HashSet, and then observers are not notified.
        if (add) {
            CollectionChange action = CollectionChange.Add;
            Boolean.valueOf(add);
            setButtonPanelLayoutHint.asBinder(action, "action");
            // Re-post the same instance so observers see the change
            setValue(getValue());
        }
        return add;
    }
}
