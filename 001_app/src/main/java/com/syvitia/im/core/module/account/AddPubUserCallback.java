/*
 * Finishes a request that adds or removes a public account. On success it mirrors the change into
 * the local database, marks the module's cache dirty and tells its listeners. It then hands the
 * response on to the result callback.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.AddPubUserResponse;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.model.PubUserInfo;

public final class AddPubUserCallback extends RetCodeCallback {
    final PubUserModule pubUserModule;
    /**
     * True writes userInfo as a new or replaced info row; only that row is written, not its
     * language rows. False deletes both the info row and the language rows that match its
     * pcUserName.
     */
    final boolean insert;
    final PubUserInfo userInfo;

    public AddPubUserCallback(PubUserModule pubUserModule, ResultCallback callback, boolean insert, PubUserInfo userInfo) {
        super(callback);
        this.pubUserModule = pubUserModule;
        this.insert = insert;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResponse(int retCode, String errorMsg, int responseCmdId, Object response) {
        AddPubUserResponse addPubUserResponse = (AddPubUserResponse) response;
        // Nothing local changes on a non-zero retCode, though super.onResponse still runs below.
        // On success it runs after the database write and the dirty flag, so a callback that reads
        // the module sees the new state.
        if (retCode == 0) {
            if (insert) {
                // 添加
                PubUserModule.getUserInfoDao().insertOrReplaceInTx(userInfo);
            } else {
                // 删除
                String pcUserName = userInfo.getPcUserName();
                PubUserModule.getUserInfoDao().queryBuilder()
                        .where(PubUserInfoDao.Properties.PcUserName.eq(pcUserName)).buildDelete().executeDeleteWithoutDetachingEntities();
                PubUserModule.getUserAttrLangDao().queryBuilder()
                        .where(PubUserAttrLangDao.Properties.PcUserName.eq(pcUserName)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            pubUserModule.notifyDataChanged();
        }
        super.onResponse(retCode, errorMsg, responseCmdId, addPubUserResponse);
    }
}
