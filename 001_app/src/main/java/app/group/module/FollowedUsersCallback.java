/*
 * Converts a followed-users reply into a FollowWrapper for AbstractResultCallback. On code 0 with
 * a reply and a list, it copies the next skip offset, the list and the total count.
 */
package app.group.module;

import com.syvitia.android.im.core.response.GetFollowedUserResponse;
import com.syvitia.im.core.module.contact.model.FollowWrapper;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

/**
 * 获取关注用户的回调
 */
public class FollowedUsersCallback extends AbstractResultCallback<GetFollowedUserResponse, FollowWrapper> {
    public final FriendModule module;

    public FollowedUsersCallback(FriendModule module, CacheHolder holder) {
        super(holder);
        this.module = module;
    }

    @Override
    public FollowWrapper transform(int code, String message, int extra, GetFollowedUserResponse response) {
        // A failed code, a missing reply or a null list all give null rather than an empty page.
        if(code == 0 && response != null && response.ptList != null) {
            FollowWrapper wrapper = new FollowWrapper();
            wrapper.iSkip = response.iNextSkip;
            wrapper.list = response.ptList;
            wrapper.totalUser = response.iTotalCount;
            return wrapper;
        } else {
            return null;
        }
    }
}
