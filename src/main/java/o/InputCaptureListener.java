package o;

/**
 * Told the code of the button or axis that a capture caught.
 */
public interface InputCaptureListener {
    /**
     * One int carries either kind; InputNames.buttonName or axisName turns it into a label.
     */
    void onInputCaptured(int code);
}
