package o;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belvinor.repl4y.ui.MappingAdapter;

/**
 * Click listener that captures a dialog, input type, contract, spinner and adapter at construction
 * and passes all five, in that order, to getContract.addMapping on each click; nothing is read
 * again at click time.
 */
public final class AddMappingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. The Spinner and adapter are the same objects, so their state at click
     * time is what addMapping sees.
     */
    private androidx.appcompat.app.AlertDialog dialog;
    private MappingAdapter.InputType inputType;
    private getContract contract;
    private Spinner spinner;
    private ArrayAdapter adapter;

    public AddMappingClickListener(
            androidx.appcompat.app.AlertDialog dialog,
            MappingAdapter.InputType inputType,
            getContract contract,
            Spinner spinner,
            ArrayAdapter adapter
    ) {
        this.dialog = dialog;
        this.inputType = inputType;
        this.contract = contract;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // All the work happens in getContract.addMapping.
        getContract.addMapping(this.dialog, this.inputType, this.contract, this.spinner, this.adapter);
    }
}
