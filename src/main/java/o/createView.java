/*
 * CancellationException that carries an installViewFactory job. Whether it records a stack trace
 * and whether getDefaultImpl makes a copy both depend on setTheme.getDefaultImpl(). Equality and
 * hashing use message, job and cause.
 */
package o;

import java.util.concurrent.CancellationException;

public final class createView extends CancellationException implements onWindowStartingSupportActionMode {
    private installViewFactory job;

    /**
     * When setTheme.getDefaultImpl() is true, returns a new instance with the same message and job
     * and this one as its cause; otherwise returns null.
     */
    public final Throwable getDefaultImpl() {
        createView copy = null;
        if (setTheme.getDefaultImpl()) {
            String message = this.getMessage();
            setButtonPanelLayoutHint.setDefaultImpl((Object)message);
            copy = new createView(message, (Throwable)this, this.job);
        }

        return (Throwable)copy;
    }

    public createView(String message, Throwable cause, installViewFactory job) {
        super(message);
        this.job = job;
        if (cause != null) {
            this.initCause(cause);
        }

    }

    public final Throwable fillInStackTrace() {
        Throwable result;
        // When false, no stack is captured and an empty trace is stored, which avoids the cost of
        // walking the stack.
        if (setTheme.getDefaultImpl()) {
            result = super.fillInStackTrace();
        } else {
            this.setStackTrace(new StackTraceElement[0]);
            result = (Throwable)this;
        }

        return result;
    }

    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof createView && setButtonPanelLayoutHint.getDefaultImpl((Object)((createView)other).getMessage(), (Object)this.getMessage()) && setButtonPanelLayoutHint.getDefaultImpl(((createView)other).job, this.job) && setButtonPanelLayoutHint.getDefaultImpl(((createView)other).getCause(), this.getCause())) {
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Example: with no cause the result is (messageHash*31 + jobHash)*31 + 0.
     */
    public final int hashCode() {
        String message = this.getMessage();
        setButtonPanelLayoutHint.setDefaultImpl((Object)message);
        int messageHash = message.hashCode();
        int result = messageHash * 31 + this.job.hashCode();
        Throwable cause = this.getCause();
        int causeHash;
        if (cause != null) {
            causeHash = cause.hashCode();
        } else {
            causeHash = 0;
        }

        return result * 31 + causeHash;
    }
}
