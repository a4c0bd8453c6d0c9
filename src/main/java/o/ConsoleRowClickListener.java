package o;

import android.view.View;
import android.widget.AdapterView;

import com.belvinor.repl4y.Ps4ViewActivitySetupAction;

/**
 * Stateless item listener of the console grid: a click on a row clicks that row's image.
 */
public final class ConsoleRowClickListener implements AdapterView.OnItemClickListener {
    public static final ConsoleRowClickListener INSTANCE = new ConsoleRowClickListener();

    private ConsoleRowClickListener() {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Only the row view is passed on. The adapter, position and row id are ignored.
        Ps4ViewActivitySetupAction.performImageClick(view);
    }
}
