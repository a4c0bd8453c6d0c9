package o;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Holds the activity, the dialog and both text fields. Every click hands all four to
 * Ps4ViewActivity.onTransact, and the clicked view is ignored.
 */
public final class ManualHostSubmitClickListener implements View.OnClickListener {
   private Ps4ViewActivity activity;
   private AlertDialog dialog;
   private EditText firstText;
   private EditText secondText;

   /**
    * Argument order here differs from the forwarding call only in naming; the two text fields keep
    * their order, first then second.
    */
   public ManualHostSubmitClickListener(Ps4ViewActivity activity, AlertDialog dialog, EditText firstText, EditText secondText) {
      this.activity = activity;
      this.dialog = dialog;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public final void onClick(View view) {
      // The fields are read at click time, so current text is seen, not text at construction.
      Ps4ViewActivity.onTransact(this.activity, this.dialog, this.firstText, this.secondText);
   }
}
