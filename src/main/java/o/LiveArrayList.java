/*
 * Supplies an ArrayList as the backing collection of NotifyingLiveCollection and adds the
 * random-access, clone and serializable markers. The constructor installs a new empty ArrayList.
 * toList passes whatever collection is current through setButtonPanelLayoutHint.setDefaultImpl and
 * then converts it with setSubtitle.asInterface.
 */
package o;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class LiveArrayList<X> extends NotifyingLiveCollection<X, ArrayList<X>> implements RandomAccess, Cloneable, Serializable {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public LiveArrayList() {
        setCollection((Collection) new ArrayList());
    }

    public final List<X> toList() {
        Collection collection = getCollection();
        setButtonPanelLayoutHint.setDefaultImpl(collection);
        return setSubtitle.asInterface((Iterable) collection);
    }
}
