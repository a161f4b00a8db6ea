/*
 * After the base identity callback handles a set-user-games response, a successful one also
 * updates the message sender with the operation type of the original request and the game list
 * supplied with it.
 */
package app.login2;

import com.syvitia.android.im.core.request.SetUserGamesRequest;
import com.syvitia.android.im.core.response.SetUserGamesResponse;

import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import java.util.List;

public class SetUserGamesCallback extends IdentityResultCallback<SetUserGamesResponse> {
    public final GameUserManager adapter;
    public final SetUserGamesRequest request;
    public final List gameList;

    public SetUserGamesCallback(GameUserManager adapter, CacheHolder cacheHolder,
                                SetUserGamesRequest request, List gameList) {
        super(cacheHolder);
        this.adapter = adapter;
        this.request = request;
        this.gameList = gameList;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int commandId, SetUserGamesResponse data) {
        // Base handling runs first, so its effects come before the update, and a nonzero errCode
        // skips the update entirely.
        super.onResponse(errCode, errMsg, commandId, data);
        if(errCode == 0){
            CoreProvider.getInstance().getMessageSender().updatePluginsSingle(ConvertUtil.toInt(request.iOpType), 0L, gameList);
        }
    }
}
