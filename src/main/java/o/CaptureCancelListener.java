/*
 * Forwards a dialog's cancel event to getContract.onDialogDismissed, passing along the getContract
 * captured at construction.
 */
package o;

import android.content.DialogInterface;

public final class CaptureCancelListener implements DialogInterface.OnCancelListener {
    private getContract contract;

    /**
     * With this constructor the contract field stays null, and that null is what onCancel
     * forwards.
     */
    public CaptureCancelListener() {
    }

    public CaptureCancelListener(getContract contract) {
        this.contract = contract;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The call is static, so the contract goes in as an argument; the DialogInterface itself
        // is not passed on.
        getContract.onDialogDismissed(this.contract);
    }
}
