/*
 * Dialog button listener that passes its activity and the clicked dialog to
 * Ps4ViewActivity.asInterface.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ActivityResultContracts$OpenDocumentTree implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private boolean flag;

   public ActivityResultContracts$OpenDocumentTree(Ps4ViewActivity activity, boolean flag) {
      this.activity = activity;
      this.flag = flag;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The pressed button index is not consulted, so every button behaves alike.
      Ps4ViewActivity.asInterface(this.activity, dialog);
   }
}
