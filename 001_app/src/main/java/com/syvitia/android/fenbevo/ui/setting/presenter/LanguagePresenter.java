/*
 * Connects a language screen to account-module notifications registered in onActivityReady. A
 * reset removes the stored language_config entry and commits the config. A removal event is passed
 * to the listener as onLanguageChanged, with the event's error code in the languageId argument.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.im.core.module.system.MingleConfig;

public final class LanguagePresenter extends BaseSettingPresenter {

    public interface LanguageCallback {
        /**
         * 语言已切换
         */
        void onLanguageChanged(int languageId);
    }
    LanguageCallback listener;

    public LanguagePresenter(LanguageCallback cb) {
        listener = cb;
    }

    @Override
    public void onActivityReady() {
        super.registerModule(getAccountModule(), new GroupCallbackAdapter() {

            @Override
            public void onGroupReset() {
                // 重置，清空缓存数据
                MingleConfig.getInstance().remove2("language_config");
                MingleConfig.getInstance().commit();
            }

            @Override
            public void onGroupRemoved(int errCode) {
                // With no listener attached, the removal event is dropped.
                if (listener != null) {
                    listener.onLanguageChanged(errCode);
                }
            }
        }, 0);
    }

}
