/*
 * Serves the language screen. setLanguage hands a UserInfoBuilder carrying the new language to the
 * account module. logoutAndOpenMain ends the session and returns to the main screen. clearRecent
 * registers a LanguageSwitchListener with the account service.
 */
package app.account.binding;

import android.content.Context;

import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import app.resources.strings.CoreProvider;
import app.startup.AppController;

import com.syvitia.im.core.dao.model.AccountInfo;

public class LanguagePresenter extends BasePresenter {
    public LanguageListener view;

    public LanguagePresenter(LanguageListener listener) {
        this.view = listener;
    }

    public void setLanguage(String lang) {
        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder infoBuilder = new UserInfoBuilder();
        infoBuilder.setLanguage(lang);
        accountModule.fetchAccountInfo(infoBuilder);
    }

    public void logoutAndOpenMain(Context context) {
        // getAccountInfo must return non-null account info here, since its user id and session key
        // are read for the logout.
        AccountInfo accountInfo = getAccountInfo();

        // Log out and open main screen
        CoreProvider.getInstance().getSessionModule().logout(accountInfo.getAccountHelpInfo().getUserId(),
                accountInfo.getAccountHelpInfo().getSessionKey());

        // The main screen is opened after the logout call returns.
        AppController.openMainScreen(context);
    }

    @Override
    public void clearRecent() {
        LanguageSwitchListener listener = new LanguageSwitchListener(this);
        addRequest(getAccountService(), listener);
    }

    public interface LanguageListener {
        void onContactCount(int am);
    }
}
