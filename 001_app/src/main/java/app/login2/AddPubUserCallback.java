/*
 * Handles the server reply to an add-public-user request. On success it either updates the stored
 * row for that user (directSave true) or deletes the user's rows (directSave false), then marks
 * the module's cache dirty. The reply always reaches the base class for delivery to the caller.
 */
package app.login2;

import com.syvitia.android.im.core.response.AddPubUserResponse;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.model.PubUserInfo;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

public class AddPubUserCallback extends ResultCodeCallback<AddPubUserResponse> {
    public final PubUserModule pubUserModule;
    public final boolean directSave;
    public final PubUserInfo userInfo;

    public AddPubUserCallback(PubUserModule owner, CacheHolder callback, boolean save, PubUserInfo info) {
        super(callback);
        this.pubUserModule = owner;
        this.directSave = save;
        this.userInfo = info;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int cmdId, AddPubUserResponse body) {
        if (errorCode == 0) {
            if (directSave) {
                PubUserInfoDao userInfoDao = PubUserModule.userInfoDaoFor(pubUserModule);
                PubUserInfo[] userInfos = new PubUserInfo[]{userInfo};
                // updateInTx writes over an existing row by key; it does not insert a user that is
                // not already stored.
                userInfoDao.updateInTx(userInfos);
            } else {
                PubUserModule.removeUser(pubUserModule, userInfo);
            }
            pubUserModule.markCacheDirty();
        }
        // Runs after the local changes, so the caller hears of a success only once the database
        // and the dirty flag are updated. Error replies skip the local work but still arrive here.
        super.onResponse(errorCode, errorMessage, cmdId, body);
    }
}
