/*
 * Contract for a chat privilege presenter: paired reads and toggles for verification, a function
 * switch and a flag, an admin check, and one callback for update results.
 */
package com.syvitia.android.fenbevo.ui.chat.setting.view;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface FunctionSettingView extends ActivityPresenter {


    /**
     * 身份验证
     */
    boolean isVerifyEnabled(String chatName);

    /**
     * 部分功能是否开启
     */
    boolean isFunctionEnabled(String chatId);

    /**
     * 设置部分功能
     */
    void toggleFunction(String chatId);

    /**
     * 设置身份验证
     */
    void toggleVerify(String chatId);

    boolean canManage(String chatId);


    /**
     * 群全员禁言
     */
    boolean isFlagSet(String chatId);

    /**
     * 刷新状态标识
     */
    void syncFlag(String chatId);



    /**
     * Gets the raw result code of each update, zero or not.
     */
    interface FunctionSettingCallback {

        void onResult(int rst);
    }

}
