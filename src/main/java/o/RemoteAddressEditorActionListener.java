package o;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class RemoteAddressEditorActionListener implements TextView.OnEditorActionListener {
   private AlertDialog dialog;

   public RemoteAddressEditorActionListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Only the stored dialog and the action id are passed on. The boolean result tells the
    * framework whether the action was consumed.
    */
   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      return Ps4ViewActivity.submitRemoteAddressOnDone(this.dialog, actionId);
   }
}
