package o;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * This is the save button of the stream settings dialog. It keeps the dialog, the account and both
 * spinners so the handler receives all of them on click.
 */
public final class StreamSettingsSaveClickListener implements View.OnClickListener {
   private AlertDialog dialog;
   private Ps4ViewActivity activity;
   private Account account;
   private Spinner firstSpinner;
   private Spinner secondSpinner;

   /**
    * The activity comes last in both this constructor and the forwarded call; the two spinners
    * keep first-then-second order.
    */
   public StreamSettingsSaveClickListener(AlertDialog dialog, Account account, Spinner firstSpinner, Spinner secondSpinner, Ps4ViewActivity activity) {
      this.dialog = dialog;
      this.account = account;
      this.firstSpinner = firstSpinner;
      this.secondSpinner = secondSpinner;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Selections are read when clicked, so they reflect the spinners' state at that moment.
      Ps4ViewActivity.saveStreamSettings(this.dialog, this.account, this.firstSpinner, this.secondSpinner, this.activity);
   }
}
