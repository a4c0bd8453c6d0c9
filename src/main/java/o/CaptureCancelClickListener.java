package o;

import android.view.View;

public final class CaptureCancelClickListener implements View.OnClickListener {
    private getContract contract;

    /**
     * Nothing checks contract here, so a null contract is passed on unchanged when a click
     * arrives.
     */
    public CaptureCancelClickListener( getContract contract )
    {
        this.contract = contract;
    }

    @Override
    public final void onClick( View view )
    {
        // Passes the stored contract to getContract.onCancelClicked. The clicked view is unused.
        getContract.onCancelClicked(contract);
    }
}
