/*
 * Dialog button callback bound to one StreamActivity. Any button press passes that activity and
 * the dialog to ConnectionFailedAlert.dismissAndFinish, so the which index never changes the
 * outcome.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.StreamActivity;
import com.belvinor.repl4y.ConnectionFailedAlert;

public final class StreamConnectionFailedOkClickListener implements DialogInterface.OnClickListener {
   private StreamActivity streamActivity;

   public StreamConnectionFailedOkClickListener(StreamActivity streamActivity) {
      this.streamActivity = streamActivity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ConnectionFailedAlert.dismissAndFinish(this.streamActivity, dialog);
   }
}
