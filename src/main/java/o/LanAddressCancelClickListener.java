package o;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class LanAddressCancelClickListener implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private EditText text;

   /**
    * The same activity and EditText go to cancelLanAddress on every click, together with the
    * dialog that was clicked.
    */
   public LanAddressCancelClickListener(Ps4ViewActivity activity, EditText text) {
      this.activity = activity;
      this.text = text;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The button index is dropped; the text field is read at click time.
      Ps4ViewActivity.cancelLanAddress(this.activity, this.text, dialog);
   }
}
