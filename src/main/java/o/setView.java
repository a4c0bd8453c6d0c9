/*
 * Abstract property-style reference that answers getter, setter and delegate queries by asking its
 * reflected counterpart.
 */
package o;

public abstract class setView extends setCustomTitle implements AlertController$RecycleListView {

    /**
     * Same result as getGetter, exposed under the getContext.asBinder type.
     */
    public getContext.asBinder getGetter_2() {
        return getGetter();
    }

    public hasStableIds.onTransact getSetter_2() {
        return getSetter();
    }

    public setView() {
    }

    public setView(Object receiver) {
        super(receiver);
    }

    public setView(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * Builds the reflected object by passing this reference to AlertController$2.asBinder.
     */
    @Override
    protected AlertController$ButtonHandler computeReflected() {
        return AlertController$2.asBinder(this);
    }

    @Override
    public Object invoke() {
        // Calling the reference without arguments reads its value through get.
        return get();
    }

    @Override
    public AlertDialog$Builder.asBinder getGetter() {
        // Casts the result of getReflected; if that object is not an
        // AlertController$RecycleListView, a ClassCastException is thrown.
        return ((AlertController$RecycleListView) getReflected()).getGetter();
    }

    @Override
    public AlertController$RecycleListView.asInterface getSetter() {
        return ((AlertController$RecycleListView) getReflected()).getSetter();
    }

    @Override
    public Object getDelegate() {
        return ((AlertController$RecycleListView) getReflected()).getDelegate();
    }

}
