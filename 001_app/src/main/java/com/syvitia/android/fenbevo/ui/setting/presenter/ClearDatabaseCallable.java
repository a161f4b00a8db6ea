package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;

import java.util.concurrent.Callable;

/**
 * Deletes all chat messages, then every recent-chat row. It returns true once both calls return
 * without throwing.
 */
public final class ClearDatabaseCallable implements Callable<Boolean> {
    final GeneralSettingPresenter presenter;

    public ClearDatabaseCallable(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Boolean call() throws Exception {
        CoreModuleHolder.getInstance().getChatMsgDbHelper().clearAllChatTables();
        CoreModuleHolder.getInstance().getRecentMsgModule().getRecentMsgDao().deleteAll();
        return true;
    }
}
