package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;
import com.belvinor.repl4y.R;
import com.belvinor.repl4y.ui.AccountGridAdapter;
import com.belvinor.repl4y.ui.AccountItemClickListener;
import com.google.gson.GsonBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Accounts.json: what one job saves, the next store and the main screen's grid read back. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    /**
     * The grid adapter takes a context that is also its click listener; clicks are not exercised
     * here.
     */
    public static final class Host extends ContextWrapper implements AccountItemClickListener {
        public Host(Context base) {
            super(base);
        }

        @Override
        public void onAccountClicked(int position, int itemId) {
        }
    }

    @Test
    public void savedAccountIsReadByAFreshStoreAndTheGrid() {
        Context app = RuntimeEnvironment.getApplication();
        AccountStore store = AccountStore.companion.getDefaultImpl(app);
        // Cleared first so the counts below see only this account, whatever the shared store held.
        store.accounts.clear();
        Account account = new Account();
        account.pS4Nickname = "Living room";
        account.pS4Mac = "a0:b1:c2:d3:e4:f5";
        account.pS4RegistKey = "0a1b2c3d";
        account.rPKeyType = "1";
        account.rPKey = "00112233445566778899aabbccddeeff";
        store.accounts.add(account);
        store.save();

        // A new store has to load from the file, which shows save() wrote the account out rather
        // than only keeping it in memory.
        AccountStore fresh = new AccountStore(app, (byte) 0);
        assertEquals(1, fresh.accounts.size());
        assertEquals(account, fresh.accounts.get(0));
        // The stream screen's extra carries the registration under the names the native side reads.
        String extra = new GsonBuilder().create().toJson(fresh.accounts.get(0));
        assertTrue(extra, extra.contains("\"pS4RegistKey\":\"0a1b2c3d\""));
        assertTrue(extra, extra.contains("\"rPKey\":\"00112233445566778899aabbccddeeff\""));

        AccountGridAdapter grid = new AccountGridAdapter(new Host(app));
        assertEquals(1, grid.getCount());
        View row = grid.getView(0, null, new FrameLayout(app));
        // The grid label is the nickname followed by the MAC in parentheses.
        assertEquals("Living room (a0:b1:c2:d3:e4:f5)", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        grid.destroy();
    }
}
