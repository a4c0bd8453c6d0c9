package o;

import android.content.Context;

/**
 * Turns a Context into a new AccountStore. It is the factory that AccountStore.Companion passes to
 * its superclass.
 */
final class AccountStoreFactory extends getIconAttributeResId implements setDrawerIndicatorEnabled {
    AccountStoreFactory() {
        // Arity 1 plus the constructor's JVM name and signature describe a reference to
        // AccountStore(Context).
        super(1, AccountStore.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    public final Object invoke(Object object){

        Context context = (Context)object;
        // Checks the argument under the name "p0" before it is used.
        setButtonPanelLayoutHint.asBinder((Object)context, "p0");
        // Each call makes a new store, which reads the file again.
        return new AccountStore(context, (byte) 0);

    }

    public static final AccountStoreFactory instance = new AccountStoreFactory();
}
