/*
 * Stores string values as user data on an Android account through AccountManager, and buffers
 * writes in pendingData until an account is known. Once setAccount gets a non-null account, the
 * buffered entries are written out in a Runnable posted to the inherited handler. Later writes go
 * straight to the account and first drop any buffered value for the same key. Reads use the buffer
 * before an account exists and the account afterwards. Removal clears both places and then
 * forwards to the inherited nextStore.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountDataStore extends DataStore{

    /**
     * Holds values written while account is null; entries leave it through the flush in
     * setAccount, through putData once an account exists, or through removeData.
     */
    public final ConcurrentHashMap<String, String> pendingData = new ConcurrentHashMap<>();
    public final AccountManager accountManager;
    public Account account;

    public AccountDataStore(Context context) {
        accountManager = AccountManager.get(context);
    }

    public void setAccount(final Account account) {
        // A null account is ignored, so once an account is set the store never goes back to
        // buffering.
        if(account == null) {
            return;
        }
        this.account = account;
        if(pendingData == null || pendingData.size() <= 0) {
            return;
        }
        // flush values stored before the account was known
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(pendingData == null || pendingData.size() <= 0) {
                        return;
                    }
                    if(accountManager == null) {
                        return;
                    }
                    for (Map.Entry<String, String> entry : pendingData.entrySet()) {
                        if(entry == null) {
                            continue;
                        }
                        accountManager.setUserData(account, entry.getKey(), entry.getValue());
                    }
                    // Runs only after every entry was written; if setUserData throws, the catch
                    // skips this and the buffer keeps all entries.
                    pendingData.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void putData(String key, String data) {
        if (account == null) {
            // Before an account exists, a null key or value is dropped without any error.
            if (key != null && data != null) {
                pendingData.put(key, data);
            }
            return;
        }
        if (key != null && data != null) {
            // A buffered value not yet flushed must not overwrite this newer one.
            pendingData.remove(key);
            try {
                accountManager.setUserData(account, key, data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String[] getDataLines(String key) {
        String value = getData(key);
        // A missing or empty value gives null, not an empty array; "a\nb" gives ["a","b"], and
        // "a\n" gives just ["a"] because split drops trailing empty strings.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value.split("\n");
    }

    @Override
    public String getData(String key) {
        if (account == null) {
            // Before an account is set, reads see only the buffered values.
            return pendingData.get(key);
        }
        try {
            return accountManager.getUserData(account, key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void putDataLines(String key, String[] lines) {
        if (key != null && lines != null) {
            // {"a","b"} is stored as "a\nb"; a line that itself contains a newline comes back from
            // getDataLines as several lines.
            putData(key, TextUtils.join("\n", lines));
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void removeData(String key) {
        if(pendingData != null && pendingData.containsKey(key)) {
            pendingData.remove(key);
        }
        try {
            if(account != null && accountManager != null) {
                // Writing null as the value clears the key on the account; any exception is
                // swallowed.
                accountManager.setUserData(account, key, null);
            }
        } catch (Exception e) {
        }
        if (nextStore != null) {
            // The removal is passed down the chain, so the key is cleared from later stores too.
            nextStore.removeData(key);
        }
    }
}
