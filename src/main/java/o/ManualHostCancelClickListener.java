package o;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Click listener that forwards to the activity with only the dialog it was built for.
 */
public final class ManualHostCancelClickListener implements View.OnClickListener {
   /**
    * Bound once in the constructor, so the listener can only be built once the dialog instance
    * exists.
    */
   private AlertDialog dialog;

   public ManualHostCancelClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Ps4ViewActivity.cancelManualHost(this.dialog);
   }
}
