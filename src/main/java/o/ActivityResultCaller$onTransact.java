/*
 * Callable that casts its argument to an Intent and passes it, with a label string, to
 * setButtonPanelLayoutHint.asBinder. It then returns setCustomView.getDefaultImpl.
 */
package o;

import android.content.Intent;

public final class ActivityResultCaller$onTransact extends setMessage implements setDrawerIndicatorEnabled {
   /**
    * Shared instance, since the class holds no state.
    */
   public static final ActivityResultCaller$onTransact getDefaultImpl = new ActivityResultCaller$onTransact();

   @Override
   public final Object invoke(Object intent) {
      setButtonPanelLayoutHint.asBinder((Intent) intent, "$this$null");
      return setCustomView.getDefaultImpl;
   }

   public ActivityResultCaller$onTransact() {
      super(1);
   }
}
