/*
 * Callable that removes stored chat messages and returns true. It drops every message table listed
 * in chatMsgTablesDao from the chat message database, then empties that registry and the in-memory
 * table cache. Finally it calls FJ on the chat list DAO.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.module.chat.database.ChatMsgStore;

import java.util.concurrent.Callable;

public final class GeneralSettingPresenter$8 implements Callable {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$8(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object call() throws Exception {
        ChatMsgStore chatMsgStore = ImCore.getInstance().getChatMsgStore();
        ChatMsgTablesDao chatMsgTablesDao = ImCore.getInstance().getSystemModule().sysModule.getDaoSet().chatMsgTablesDao;
        // Table names are read from the registry rows, so those rows must still exist while this
        // loop runs.
        for (ChatMsgTables tables : chatMsgTablesDao.loadAll()) {
            String tableName = tables.getTableNname();
            ChatMsgDao.dropTable(chatMsgStore.core.getDbManager().chatMsgDb.getMaster().db, true, tableName);
        }
        // Registry rows are deleted only after every listed table has been dropped.
        chatMsgTablesDao.deleteAll();
        // Clearing tableCache after the drops keeps it in step with the now-empty registry.
        chatMsgStore.core.getDbManager().chatMsgDb.tableCache.clear();
        ImCore.getInstance().getChatListModule().getChatListDao().FJ();
        return Boolean.valueOf(true);
    }
}
