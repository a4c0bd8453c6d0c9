package o;

import java.util.concurrent.CancellationException;

public final class initializePanelMenu extends CancellationException implements onWindowStartingSupportActionMode {

    private installViewFactory delegate;

    private initializePanelMenu(String str, installViewFactory delegate) {
        super(str);

        this.delegate = delegate;

    }

    @Override

    public final Throwable getDefaultImpl() {

        // A null message is replaced by an empty string before copying.
        String message = getMessage();

        if (message == null) {

            message = "";

        }

        // The copy keeps the same delegate and records this exception as its cause, so the
        // original stack trace is kept.
        initializePanelMenu copy = new initializePanelMenu(message, delegate);

        copy.initCause(this);

        return copy;

    }

}
