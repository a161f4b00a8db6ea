/*
 * Handles the reply to a batch user-game change. The superclass processes the reply first, and
 * only when errCode is 0 are the request's op type and the stored key and value lists passed to
 * updatePluginsWithFocus.
 */
package app.login2;

import com.syvitia.android.im.core.request.SetUserGamesRequest;
import com.syvitia.android.im.core.response.SetUserGamesResponse;

import app.resources.strings.CoreProvider;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.chat.room.ConvertUtil;

import java.util.List;

public class SetUserGamesCallback2 extends IdentityResultCallback<SetUserGamesResponse> {

    public final GameUserManager gameUserManager;
    public final SetUserGamesRequest request;
    /**
     * These untyped lists are kept as given and handed to the message sender unchanged on success.
     */
    public final List gameKeys;
    public final List gameValues;

    public SetUserGamesCallback2(GameUserManager gameUserManager, CacheHolder cacheHolder, SetUserGamesRequest request, List gameKeys, List gameValues) {
        super(cacheHolder);
        this.gameUserManager = gameUserManager;
        this.request = request;
        this.gameKeys = gameKeys;
        this.gameValues = gameValues;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int handle, SetUserGamesResponse response) {
        super.onResponse(errCode, errMsg, handle, response);
        if (errCode == 0) {
            CoreProvider.getInstance().getMessageSender().updatePluginsWithFocus(ConvertUtil.toInt(request.iOpType), this.gameKeys, this.gameValues);
        }
    }
}
