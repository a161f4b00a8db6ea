/*
 * Converts a following-users reply into a FollowWrapper for AbstractResultCallback. It copies the
 * next skip offset, the list, the total count and the new-following count.
 */
package app.group.module;

import com.syvitia.android.im.core.response.GetFollowingUserResponse;
import com.syvitia.im.core.module.contact.model.FollowWrapper;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

/**
 * 获取当前关注用户的回调
 */
public class FollowingUsersCallback extends AbstractResultCallback<GetFollowingUserResponse, FollowWrapper> {
    public final FriendModule module;

    public FollowingUsersCallback(FriendModule module, CacheHolder holder) {
        super(holder);
        this.module = module;
    }

    @Override
    public FollowWrapper transform(int code, String message, int extra, GetFollowingUserResponse response) {
        // A failed code, a missing reply or a null list all give null rather than an empty page.
        if(code == 0 && response != null && response.ptList != null) {
            FollowWrapper wrapper = new FollowWrapper();
            wrapper.iSkip = response.iNextSkip;
            wrapper.list = response.ptList;
            wrapper.totalUser = response.iTotalCount;
            wrapper.iNewFollowingUserCount = response.iNewFollowingUserCount;
            return wrapper;
        } else {
            return null;
        }
    }
}
