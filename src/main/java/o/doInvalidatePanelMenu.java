/*
 * Wraps a getTag delegate in an onMenuOpened built with the flag true and forwards results to it.
 * Both result paths first convert the result with startIntentSenderForResult.asBinder, given the
 * delegate. asBinder passes the converted value straight to delegate.resumeWith. setDefaultImpl
 * instead routes it through AppCompatCallback.onTransact, together with the value that
 * setTabListener.setDefaultImpl derives from the delegate.
 */
package o;

public class doInvalidatePanelMenu<T> extends onMenuOpened<T> implements ActionBar$TabListener {
   public final getTag<T> ActivityViewModelLazyKt;

   public doInvalidatePanelMenu(setContentDescription context, getTag<? super T> delegate) {
      super(context, true);
      this.ActivityViewModelLazyKt = (getTag<T>)delegate;
   }

   @Override
   public final ActionBar$TabListener getCallerFrame() {
      // A delegate that does not also implement ActionBar$TabListener has no frame.
      return this.ActivityViewModelLazyKt instanceof ActionBar$TabListener ? (ActionBar$TabListener)this.ActivityViewModelLazyKt : null;
   }

   /**
    * Always null here; only getCallerFrame can expose a frame.
    */
   @Override
   public final StackTraceElement getStackTraceElement() {
      return null;
   }

   @Override
   public void setDefaultImpl(Object result) {
      AppCompatCallback.onTransact(setTabListener.setDefaultImpl(this.ActivityViewModelLazyKt), startIntentSenderForResult.asBinder(result, this.ActivityViewModelLazyKt));
   }

   @Override
   public void asBinder(Object result) {
      getTag<T> delegate = this.ActivityViewModelLazyKt;
      delegate.resumeWith(startIntentSenderForResult.asBinder(result, delegate));
   }

   @Override
   public final boolean viewModels() {
      return true;
   }
}
