package o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.Serializable;
import java.util.Collection;

/**
 * LiveData whose value is itself, wrapping a collection; it is republished after a change.
 */
public abstract class getDisplayOptions<X, T extends Collection<X>> extends MutableLiveData<getDisplayOptions<X, T>> implements Serializable {
    public T asBinder;

    protected final void asBinder(T collection) {
        this.asBinder = collection;
    }

    protected final T onTransact() {
        return this.asBinder;
    }

    @Override // androidx.lifecycle.LiveData
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super getDisplayOptions<X, T>> observer) {
        setButtonPanelLayoutHint.asBinder(lifecycleOwner, "owner");
        setButtonPanelLayoutHint.asBinder(observer, "observer");
        // Each observer is wrapped in getSelectedTab together with this instance.
        super.observe(lifecycleOwner, new getSelectedTab(observer, this));
    }

    public static void asBinder(Observer observer, getDisplayOptions options) {
        setButtonPanelLayoutHint.asBinder(observer, "$observer");
        setButtonPanelLayoutHint.asBinder(options, "this$0");
        observer.onChanged(options);
    }

    /**
     * Only action is null-checked; value, collection, flag and mask are ignored, and the current
     * value is simply re-posted.
     */
    public static void asBinder(getDisplayOptions options, getTabAt action, Object value, Collection collection, Boolean flag, int mask) {
        setButtonPanelLayoutHint.asBinder(action, "action");
        options.setValue(options.getValue());
    }

    /**
     * Throws through setDefaultImpl if no collection has been set.
     */
    public final boolean getDefaultImpl(X value) {
        setButtonPanelLayoutHint.setDefaultImpl(this.asBinder);
        boolean add = this.asBinder.add(value);
        // The value is re-posted only when add returned true, so a rejected duplicate does not
        // notify observers.
        if (add) {
            getTabAt action = getTabAt.Add;
            Boolean.valueOf(add);
            setButtonPanelLayoutHint.asBinder(action, "action");
            // Re-post the same instance so observers see the change
            setValue(getValue());
        }
        return add;
    }
}
