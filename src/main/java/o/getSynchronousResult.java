/*
 * Stateless dialog click listener, shared through the single onTransact instance. Every click,
 * whatever the button index, passes the dialog to Ps4ViewActivity.ActivityViewModelLazyKt.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class getSynchronousResult implements DialogInterface.OnClickListener {
    public static final getSynchronousResult onTransact = new getSynchronousResult();

    /**
     * The private constructor keeps onTransact the only instance.
     */
    private getSynchronousResult() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.ActivityViewModelLazyKt(dialogInterface);
    }
}
