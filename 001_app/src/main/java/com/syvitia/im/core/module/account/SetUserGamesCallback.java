/*
 * Passes a SetUserGamesResponse unchanged to the wrapped result callback through IdentityCallback,
 * and keeps the AccountManager2 that created it.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.SetUserGamesResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SetUserGamesCallback extends IdentityCallback<SetUserGamesResponse> {
    final AccountManager2 accountManager;

    public SetUserGamesCallback(AccountManager2 accountManager, ResultCallback resultCallback) {
        super(resultCallback);
        this.accountManager = accountManager;
    }
}
