/*
 * Dialog button listener that passes its activity and the clicked dialog to
 * Ps4ViewActivity.onConnectionSuspended.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ActivityResultContracts$TakeVideo implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;

   public ActivityResultContracts$TakeVideo(Ps4ViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The button index is ignored; any button triggers this call.
      Ps4ViewActivity.onConnectionSuspended(this.activity, dialog);
   }
}
