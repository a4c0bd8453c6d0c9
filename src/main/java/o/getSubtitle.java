package o;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class getSubtitle<X> extends getSelectedNavigationIndex<X, ArrayList<X>> implements RandomAccess, Cloneable, Serializable {
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public getSubtitle() {
        // The backing collection always starts as an empty ArrayList.
        asBinder((Collection) new ArrayList());
    }

    /**
     * Builds the returned list from the backing collection through setSubtitle.asInterface.
     */
    public final List<X> asBinder() {
        Collection collection = onTransact();
        setButtonPanelLayoutHint.setDefaultImpl(collection);
        return setSubtitle.asInterface((Iterable) collection);
    }
}
