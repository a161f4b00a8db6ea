/*
 * Handles the reply to a follow or unfollow request for one user. It loads the cached profile
 * through FriendModule and, on success, updates the followed flag and the following count. It then
 * lets the base ResultCodeCallback handle the reply and finally queues a FollowUpdateTask.
 */
package app.group.module;

import com.syvitia.android.im.core.response.FollowUserResponse;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import org.greenrobot.greendao.AbstractDao;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

/**
 * 关注/取消关注用户的回调
 */
public class FollowUserCallback extends ResultCodeCallback<FollowUserResponse> {
    /**
     * 关注/取消关注用户
     */
    public final String userName;
    /**
     * 是否是关注用户，true：关注用户，false：取消关注用户
     */
    public final boolean follow;
    public final FriendModule module;

    public FollowUserCallback(FriendModule module, CacheHolder holder, String userName, boolean follow) {
        super(holder);
        this.module = module;
        this.userName = userName;
        this.follow = follow;
    }

    @Override
    public void onResponse(int code, String message, int extra, FollowUserResponse response) {
        // The cached profile and the listener notice are both changed only for code 0.
        AbstractDao dao = FriendModule.accessUserProfileDao(this.module);
        // The profile is loaded before the code check, so the lookup also runs for failed replies.
        UserProfileEntity entity = (UserProfileEntity)dao.load(this.userName);
        if(code == 0 && entity != null) {
            entity.setFollowed((long)(this.follow?1:0));
            // The count moves by +1 or -1 and is floored at 0: 5 becomes 6 on follow, and 0 stays
            // 0 on unfollow.
            long count = Math.max(0L, entity.getIFollowingUserCount().longValue() + (long)(this.follow?1:-1));
            entity.setIFollowingUserCount(Long.valueOf(count));
            dao.update(entity);
        }

        // Base handling runs after the cache write and before the listener task is queued, so the
        // stored profile has already changed by then.
        super.onResponse(code, message, extra, response);
        if(code == 0) {
            FriendModule.accessAttach(this.module, new FollowUpdateTask(this));
        }

    }
}
