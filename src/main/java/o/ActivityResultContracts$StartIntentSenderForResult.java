package o;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ActivityResultContracts$StartIntentSenderForResult implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private EditText text;
   private Account rawRes;

   public ActivityResultContracts$StartIntentSenderForResult(Ps4ViewActivity activity, EditText text, Account rawRes) {
      this.activity = activity;
      this.text = text;
      this.rawRes = rawRes;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The text field and rawRes are passed as held, so their contents are read when the button
      // is pressed.
      Ps4ViewActivity.saveLanAddressAndConnect(this.activity, this.text, this.rawRes, dialog);
   }
}
