/*
 * Adds an account of the app's keepalive account type to AccountManager and, only when that add
 * succeeds, makes it syncable for a content authority with automatic and periodic sync turned on.
 * getInstance lazily builds one shared instance with double-checked locking. enable() does all of
 * its work on a Bolts background thread. It first returns early when the config module reports
 * sync disabled, and it catches and logs any exception so the caller never sees a failure.
 */
package app.accountsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;

/**
 * @Description 账号同步保活方案, 每30s同步一次
 */
public class AccountSyncScheme {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile AccountSyncScheme instance;
    public Context mContext;
    public AccountManager accountManager;

    public AccountSyncScheme(Context context) {
        // Keeping the application context means the long-lived singleton does not hold on to
        // whichever Activity or Service created it.
        mContext = context.getApplicationContext();
        accountManager = (AccountManager) mContext.getSystemService(Context.ACCOUNT_SERVICE);
    }

    /**
     * Only the context from the first call is used; later calls return the same instance and
     * ignore their argument.
     */
    public static AccountSyncScheme getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountSyncScheme.class) {
                if (instance == null) {
                    instance = new AccountSyncScheme(context);
                }
            }
        }
        return instance;
    }

    public void enable() {
        Log.d("AccountSyncScheme", "AccountSyncScheme::enable() 1");
        // The returned Task is discarded, so callers cannot wait for or observe completion; errors
        // surface only in the log.
        Task.callInBackground(() -> {
            try {
                if (CoreProvider.getInstance().getConfigModule().isSyncDisabled()) {
                    return null;
                }
                // The authority and the account type both come from string resources, so the
                // account and its sync settings are bound to exactly those values.
                String authority = mContext.getString(R.string.keepalive_sync_content_auth);
                AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getCurrentAccount();
                // 用户密码数据
                AccountHelpInfo accountHelpInfo;
                String password = null;
                if (accountInfo != null && (accountHelpInfo = accountInfo.getAccountHelpInfo()) != null) {
                    String _userName = accountHelpInfo.getUserPwd();
                    if (_userName != null) {
                        password = _userName;
                    }
                }

                // The account name falls back to the app name when there is no nickname. No
                // password is stored for this account.
                String _localName = CoreProvider.getInstance().getAccountModule().getNickName();
                // TextUtils.isEmpty covers both null and the empty string, so either falls back to
                // the app name.
                if (TextUtils.isEmpty(_localName)) {
                    _localName = mContext.getString(R.string.igg_app_name_link);
                }
                // Accounts are identified by name plus type, so a changed nickname yields a
                // different account rather than renaming an existing one.
                Account account = new Account(_localName, mContext.getString(R.string.keepalive_sync_account_type));
                // 添加账号，是否添加成功
                boolean canStart = accountManager.addAccountExplicitly(account, null, null);
                // addAccountExplicitly returns false when an account with the same name and type
                // already exists, so a repeat call with the same nickname skips the sync setup
                // below.
                if (canStart) {
                    Log.d("AccountSyncScheme", "AccountSyncScheme::enable() 2");
                    //设置此账户支持同步
                    ContentResolver.setIsSyncable(account, authority, 1);
                    // 开启自动同步
                    ContentResolver.setSyncAutomatically(account, authority, true);
                    // 每隔一段时间，执行同步
                    ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, 30);
                }
            } catch (Exception e) {
                // Also catches the SecurityException that AccountManager throws when the caller
                // does not own the authenticator for the account type.
                Log.e("AccountSyncScheme", "AccountSyncScheme::enable() failed", e);
            }
            // Callable requires a return value; null is returned on every path.
            return null;
        });
    }


}
