/*
 * Wraps the reply to a check of a user's operation count. It keeps a union module reference and
 * adds no handling, so all reply handling is left to IdentityResultCallback.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.CheckUserOperateTimesResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class CheckOperateTimesCallback extends IdentityResultCallback<CheckUserOperateTimesResponse> {
    public final UnionModule unionModule;
    public CheckOperateTimesCallback(UnionModule unionModule, CacheHolder callback) {
        super(callback);
        this.unionModule = unionModule;
    }
}
