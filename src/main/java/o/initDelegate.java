package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.CheckInstall;

/**
 * The install dialog's button listeners: "View Store" and "Ignore" hand on to CheckInstall.
 */
public final class initDelegate {

    /**
     * The first dialog button listener. It hands the activity and dialog to
     * CheckInstall.getDefaultImpl.
     */
    public static final class getDefaultImpl implements DialogInterface.OnClickListener {
        private final CheckInstall activity;

        public getDefaultImpl(CheckInstall activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            // The button index is not passed, so the handler receives only the activity and the
            // dialog.
            CheckInstall.getDefaultImpl(activity, dialogInterface);
        }
    }

    public static final class asInterface {

        public static final class asBinder implements DialogInterface.OnClickListener {
            private final CheckInstall activity;

            public asBinder(CheckInstall activity) {
                this.activity = activity;
            }

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // This has the same shape as getDefaultImpl above but hands on to
                // CheckInstall.onTransact instead.
                CheckInstall.onTransact(activity, dialogInterface);
            }
        }
    }
}
