/*
 * Converts a profile reply into a PubUserInfo for the caller. It also refreshes the stored copy
 * when that user is already in the module's cache. An error code, a null body or a null attribute
 * gives null. A user not yet cached is returned but not saved, so fetching a profile never adds a
 * user.
 */
package app.login2;

import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.response.GetPubUserProfileResponse;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.model.PubUserInfo;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class PubUserProfileCallback extends AbstractResultCallback<GetPubUserProfileResponse, PubUserInfo> {
    public final PubUserModule pubUserModule;

    public PubUserProfileCallback(PubUserModule owner, CacheHolder callback) {
        super(callback);
        this.pubUserModule = owner;
    }

    @Override
    public PubUserInfo transform(int errorCode, String errorMessage, int cmdId, GetPubUserProfileResponse body) {
        if (errorCode != 0 || body == null) {
            return null;
        }
        PubUserAttr attr = body.tAttr;
        if (attr == null) {
            return null;
        }
        PubUserInfo pubUser = PubUserModule.toPubUserInfo(attr);
        // hasCachedUser may first reload the cache from the database. The user row is updated by
        // key while language rows are inserted or replaced, and the cache is then marked dirty so
        // the next read picks up both.
        if (pubUser != null && pubUser.getPcUserName() != null && pubUserModule.hasCachedUser(pubUser.getPcUserName())) {
            PubUserInfoDao userInfoDao = PubUserModule.userInfoDaoFor(pubUserModule);
            userInfoDao.updateInTx(new PubUserInfo[]{pubUser});
            PubUserAttrLangDao userAttrLangDao = PubUserModule.userAttrLangDaoFor(pubUserModule);
            userAttrLangDao.insertOrReplaceInTx(pubUser.getPubUserAttrLangList());
            pubUserModule.markCacheDirty();
        }

        return pubUser;
    }
}
