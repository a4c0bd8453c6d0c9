package o;

import android.content.DialogInterface;

public final class setup implements DialogInterface.OnCancelListener {
    private getContract contract;

    public setup() {
    }

    public setup(getContract contract) {
        this.contract = contract;
    }

    /**
     * With the no-argument constructor, contract is null when passed on.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        getContract.onDialogDismissed(this.contract);
    }
}
