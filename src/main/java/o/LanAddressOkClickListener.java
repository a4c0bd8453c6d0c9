package o;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class LanAddressOkClickListener implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private EditText text;
   private Account account;

   /**
    * The three references are stored as given, with no null checks, and passed on together with
    * the clicked dialog.
    */
   public LanAddressOkClickListener(Ps4ViewActivity activity, EditText text, Account account) {
      this.activity = activity;
      this.text = text;
      this.account = account;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The text field and account are passed as held, so their contents are read when the button
      // is pressed.
      Ps4ViewActivity.saveLanAddressAndConnect(this.activity, this.text, this.account, dialog);
   }
}
