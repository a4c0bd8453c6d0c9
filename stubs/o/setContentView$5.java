package o;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's positive button: hands the chosen colour and the
 * builder's colours to the listener.
 */
public final class setContentView$5 implements DialogInterface.OnClickListener {
    private final setContentView builder;
    private final reportFullyDrawn listener;

    public setContentView$5(setContentView builder, reportFullyDrawn listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.asInterface(dialog, builder.asBinder.getSelectedColor(), builder.getDefaultImpl);
    }
}
