/*
 * Keeps the account list in memory and mirrors it to a JSON file whose path comes from the
 * context's files directory and the name "/Accounts.json". The file is read once when the store is
 * built, and save writes the whole list back as pretty-printed JSON. Listeners are told of changes
 * only when notifyAccountsUpdated is called.
 */
package o;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AccountStore {

    /**
     * Builds the instance from a Context through AccountStoreFactory.
     */
    public static final Companion companion = new Companion((byte)0);

    public final List<AccountsListener> listeners;

    public final List<Account> accounts;

    public final Gson gson;

    private String filePath;

    private AccountStore(Context context) {
        super();
        this.listeners = new ArrayList<AccountsListener>();
        this.accounts = new ArrayList<Account>();
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        this.filePath = "";

        this.filePath = setButtonPanelLayoutHint.onTransact(context.getFilesDir().toString(), (Object)"/Accounts.json");
        File file = new File(this.filePath);
        // If the file is missing or unreadable, the list stays empty and nothing is thrown.
        if (file.exists() && file.canRead()){
            String json = setToolbarNavigationClickListener.setDefaultImpl(file, setRecycleOnMeasureEnabled.setDefaultImpl);
            this.accounts.clear();
            Account[] rawRes = this.gson.fromJson(json, Account[].class);
            // Gson returns null for empty JSON text, so an empty file leaves the list empty and
            // skips the notification.
            if (rawRes == null) {
                return;
            }
            this.accounts.addAll((Collection<? extends Account>)setElevation.setDefaultImpl(rawRes));
            // The listener list is still the empty one created above, so this notification reaches
            // no listener.
            this.notifyAccountsUpdated();
        }
    }

    public final void save() {
        try {
            File file = new File(this.filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // If the file cannot be written, save returns silently and the file is left as it was,
            // or empty if it was just created.
            if (!file.canWrite()) {
                return;
            }
            String accountTxt = this.gson.toJson(this.accounts);
            setButtonPanelLayoutHint.getDefaultImpl(accountTxt, "accountTxt");
            setToolbarNavigationClickListener.setDefaultImpl(file, accountTxt, setRecycleOnMeasureEnabled.setDefaultImpl);
        } catch (Throwable throwable){
            // Any failure, including the checked IOException from createNewFile, propagates
            // unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    public final void notifyAccountsUpdated() {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()){
            ((AccountsListener)iterator.next()).accountsUpdated();
        }
    }

    public /* synthetic */ AccountStore(Context context, byte b){
        this(context);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw, so the compiler sees the
        // branch end.
        throw (T) thrown;
    }

    public static final class Companion extends R$interpolator<AccountStore, Context> {
        private Companion() {
            super((setDrawerIndicatorEnabled) AccountStoreFactory.instance);
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
