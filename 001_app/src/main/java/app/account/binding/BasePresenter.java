/*
 * Shared base for the presenters here, with two shortcuts that fetch the current AccountInfo and
 * the AccountModule from the CoreProvider singleton on each call.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login2.AccountModule;
import app.resources.strings.CoreProvider;

public class BasePresenter extends ActivityDelegateImpl {

    public AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getAccountInfo();
    }

    public AccountModule getAccountService() {
        return CoreProvider.getInstance().getAccountModule();
    }
}
