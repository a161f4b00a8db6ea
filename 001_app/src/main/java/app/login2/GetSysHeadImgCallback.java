/*
 * Passes a system head-image response through unchanged on success and yields null for any nonzero
 * error code.
 */
package app.login2;

import com.syvitia.android.im.core.response.GetSysHeadImgResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

/**
 * 获取系统头像
 *
 */
public class GetSysHeadImgCallback extends IdentityResultCallback<GetSysHeadImgResponse> {

    public final GameUserManager gameUserManager;

    public GetSysHeadImgCallback(GameUserManager gameUserManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.gameUserManager = gameUserManager;
    }

    @Override
    public GetSysHeadImgResponse transform(int errCode, String errMsg, int commandId,
                                           GetSysHeadImgResponse data) {
        // Only errCode 0 counts as success; errCode 3 with a non-null response, for example, still
        // yields null.
        if (errCode == 0) {
            return data;
        }
        return null;
    }
}
