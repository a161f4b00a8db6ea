/*
 * Converts a delete-user response into a Boolean, true when a response object arrived, and resets
 * the shared CoreProvider state whenever a response is transformed.
 */
package app.login2;

import com.syvitia.android.im.core.response.DelUserResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class DelUserCallback extends AbstractResultCallback<DelUserResponse, Boolean> {

    public final GameUserManager gameUserManager;

    public DelUserCallback(GameUserManager gameUserManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.gameUserManager = gameUserManager;
    }

    @Override
    public Boolean transform(int errCode, String errMsg, int commandId, DelUserResponse data) {
        // This runs before the null check, so the reset happens even when data is null or errCode
        // is nonzero.
        CoreProvider.getInstance().reset();
        return data != null;
    }
}
