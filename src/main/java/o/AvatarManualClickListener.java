package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Keeps the activity it was built with. Each click passes that activity and the dialog to
 * pickAvatarImage.
 */
public final class AvatarManualClickListener implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;

   public AvatarManualClickListener(Ps4ViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The button index is ignored; only the activity and the dialog reach the handler.
      Ps4ViewActivity.pickAvatarImage(this.activity, dialog);
   }
}
