/*
 * Dialog cancel callback that keeps the RegisterPs4 given at construction and, on cancel, passes
 * it to RegisterPs4$asInterface.finishAfterCancel; the dialog argument is not used.
 */
package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.RegisterPs4;
import com.belvinor.repl4y.RegisterPs4$asInterface;

public final class RegisterCompleteCancelListener implements DialogInterface.OnCancelListener {
   private RegisterPs4 registerPs4;

   public RegisterCompleteCancelListener(RegisterPs4 registerPs4) {
      this.registerPs4 = registerPs4;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      RegisterPs4$asInterface.finishAfterCancel(this.registerPs4);
   }
}
