/*
 * Throws IllegalArgumentException naming the step whenever the caller's isPositive flag is false;
 * it does not inspect step itself.
 */
package o;

class onPrepareListView {
    public static final void onTransact(boolean isPositive, Number step) {
        setButtonPanelLayoutHint.asBinder(step, "step");
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
    }

    public onPrepareListView() {
    }
}
