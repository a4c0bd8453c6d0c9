package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.CheckInstall;

import java.util.concurrent.CancellationException;

public interface installViewFactory extends setContentDescription.asBinder {

    installViewFactory.asInterface asInterface_3 = installViewFactory.asInterface.getDefaultImpl;

    removeActivityDelegate getDefaultImpl(boolean onCancelling, boolean invokeImmediately, setDrawerIndicatorEnabled<? super Throwable, setCustomView> handler);

    void getDefaultImpl(CancellationException cause);

    boolean onConnected();

    CancellationException onConnectionSuspended() throws Throwable;

    boolean onTransact();

    onPrepareSupportNavigateUpTaskStack setDefaultImpl(onStart child);

    /**
     * Singleton key, created once in the static initializer and exposed through asInterface_3.
     */
    public final class asInterface implements setContentDescription.asInterface<installViewFactory> {

        static final installViewFactory.asInterface getDefaultImpl;

        static {

            asInterface instance = new asInterface();
            getDefaultImpl = instance;

            // Reading this field makes its owning class initialise when this class does.
            setSupportProgressBarIndeterminateVisibility.asBinder key = setSupportProgressBarIndeterminateVisibility.asBinder_3;

        }

        private asInterface() {
        }

    }

    /**
     * When the dialog is dismissed, it is handed to CheckInstall.asBinder. The no-argument
     * constructor leaves checkInstall null.
     */
    public final class setDefaultImpl implements DialogInterface.OnDismissListener {

        private CheckInstall checkInstall;


        public setDefaultImpl(CheckInstall checkInstall) {
            this.checkInstall = checkInstall;
        }


        @Override

        public final void onDismiss(DialogInterface dialogInterface) {

            CheckInstall.asBinder(checkInstall);

        }

        public setDefaultImpl() {
        }

    }

}
