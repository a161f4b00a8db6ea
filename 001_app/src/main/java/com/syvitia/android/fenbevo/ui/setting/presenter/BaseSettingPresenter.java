/*
 * Common base for the settings presenters: it adds to PresenterDelegate two static shortcuts to
 * the current account info and the account module held by CoreModuleHolder.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.AccountModule;

public class BaseSettingPresenter extends PresenterDelegate {

    public static AccountInfo getAccountInfo() {
        return CoreModuleHolder.getInstance().getAccountInfo();
    }

    public static AccountModule getAccountModule() {
        return CoreModuleHolder.getInstance().getAccountModule();
    }

}
