package o;

import androidx.lifecycle.Observer;

/**
 * The observer that getDisplayOptions.observe registers: on each change it hands the live
 * collection itself to the wrapped observer (getDisplayOptions.asBinder).
 */
final class getSelectedTab implements Observer {
    private final Observer observer;
    private final getDisplayOptions options;

    getSelectedTab(Observer observer, getDisplayOptions options) {
        this.observer = observer;
        this.options = options;
    }

    @Override
    public void onChanged(Object value) {
        getDisplayOptions.asBinder(observer, options);
    }
}
