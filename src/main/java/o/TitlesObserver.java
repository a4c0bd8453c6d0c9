/*
 * Observer tied to one Ps4ViewActivity. Each change notification runs
 * Ps4ViewActivitySetupAction.submitTitles on that activity, and the new value handed to onChanged
 * is discarded.
 */
package o;

import androidx.lifecycle.Observer;

import com.belvinor.repl4y.Ps4ViewActivity;
import com.belvinor.repl4y.Ps4ViewActivitySetupAction;

public final class TitlesObserver implements Observer {
    private Ps4ViewActivity ps4ViewActivity;

    public TitlesObserver(Ps4ViewActivity ps4ViewActivity) {
        this.ps4ViewActivity = ps4ViewActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Ps4ViewActivitySetupAction.submitTitles(this.ps4ViewActivity);
    }
}
