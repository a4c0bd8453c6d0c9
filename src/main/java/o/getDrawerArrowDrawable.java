/*
 * Base for function-like objects that report a fixed arity and may hold a completion, which is
 * handed to getToolbarNavigationClickListener. toString uses the superclass text when a completion
 * is present. Otherwise it renders the object through AlertController$2.getDefaultImpl.
 */
package o;

public abstract class getDrawerArrowDrawable extends getToolbarNavigationClickListener implements onKeyDown<Object> {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    public getDrawerArrowDrawable(int arity, getTag<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public getDrawerArrowDrawable(int arity) {
        // Passes a null completion, so toString takes the rendering path.
        this(arity, null);
    }

    @Override
    public String toString() {
        // The completion decides which text is used, not the arity.
        if (getCompletion() != null) {
            return super.toString();
        }
        String defaultImpl = AlertController$2.getDefaultImpl((onKeyDown) this);
        setButtonPanelLayoutHint.getDefaultImpl(defaultImpl, "Reflection.renderLambdaToString(this)");
        return defaultImpl;
    }
}
