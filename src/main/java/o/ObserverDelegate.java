/*
 * Observer that ignores the changed value and, on each change, calls
 * AbstractListBase.notifyChanged with the stored observer and list.
 */
package o;

import androidx.lifecycle.Observer;

public final class ObserverDelegate implements Observer {
    private Observer observer;
    private AbstractListBase target;

    public ObserverDelegate(Observer observer2, AbstractListBase abstractListBase) {
        this.observer = observer2;
        this.target = abstractListBase;
    }

    public final void onChanged(Object obj) {
        AbstractListBase.notifyChanged(this.observer, this.target);
    }
}
