package o;

import androidx.lifecycle.Observer;

/**
 * The observer that LiveCollection.observe registers: on each change it hands the live
 * collection itself to the wrapped observer (LiveCollection.dispatch).
 */
final class LiveCollectionObserver implements Observer {
    private final Observer observer;
    private final LiveCollection options;

    LiveCollectionObserver(Observer observer, LiveCollection options) {
        this.observer = observer;
        this.options = options;
    }

    /**
     * The delivered value is ignored. The wrapped observer always gets the LiveCollection captured
     * at observe time.
     */
    @Override
    public void onChanged(Object value) {
        LiveCollection.dispatch(observer, options);
    }
}
