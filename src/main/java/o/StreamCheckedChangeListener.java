package o;

import android.widget.CompoundButton;

import com.belvinor.repl4y.StreamActivity$invoke;

public final class StreamCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private AlertController$1.getDefaultImpl listener;

    public StreamCheckedChangeListener(AlertController$1.getDefaultImpl listener) {
        this.listener = listener;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        StreamActivity$invoke.setDefaultImpl(this.listener, flag);
    }
}
