/*
 * Key type that derives from a base key and carries a safeCast function. The function is stored as
 * onTransact and the base key as asInterface.
 */
package o;

public abstract class getContentDescription<B extends setContentDescription.asBinder, E extends B> implements setContentDescription.asInterface<E> {
    public final setDrawerIndicatorEnabled<setContentDescription.asBinder, E> onTransact;
    public final setContentDescription.asInterface<?> asInterface;

    public getContentDescription(setContentDescription.asInterface<B> baseKey, setDrawerIndicatorEnabled<? super setContentDescription.asBinder, ? extends E> safeCast) {
        setButtonPanelLayoutHint.asBinder(baseKey, "baseKey");
        setButtonPanelLayoutHint.asBinder(safeCast, "safeCast");
        // Unchecked cast that narrows the wildcard types of safeCast to the field's declared
        // types.
        this.onTransact = (setDrawerIndicatorEnabled<setContentDescription.asBinder, E>) safeCast;
        // Nested keys collapse to their root. If k1 wraps base key K and k2 wraps k1, then
        // k2.asInterface is K, not k1.
        this.asInterface =  baseKey instanceof getContentDescription ? ((getContentDescription<B, E>) baseKey).asInterface : baseKey;
    }
}
