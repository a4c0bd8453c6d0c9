package o;

/**
 * A frame of a coroutine's call stack: its caller's frame and its own stack trace element.
 */
public interface ActionBar$TabListener {
    /**
     * Following getCallerFrame walks the stack outward, one caller at a time.
     */
    ActionBar$TabListener getCallerFrame();

    StackTraceElement getStackTraceElement();
}
