/*
 * Abstract onTabSelected subclass tied to the setTag.getDefaultImpl context. getContext always
 * returns that context. The constructor throws IllegalArgumentException for a non-null getTag
 * whose context is different.
 */
package o;

public abstract class getToolbarNavigationClickListener extends onTabSelected {
    @Override
    public setContentDescription getContext() {
        return setTag.getDefaultImpl;
    }

    public getToolbarNavigationClickListener(getTag<Object> gettag) {
        super(gettag);
        if (gettag != null && gettag.getContext() != setTag.getDefaultImpl) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
