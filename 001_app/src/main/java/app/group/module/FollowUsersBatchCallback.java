/*
 * Handles the reply to a follow or unfollow request for a list of users. On success it loads every
 * matching cached profile in one IN query, sets each one's followed flag and adjusts its following
 * count. It writes them all back before the base ResultCodeCallback handles the reply.
 */
package app.group.module;

import com.syvitia.android.im.core.response.FollowUserResponse;
import com.syvitia.im.core.dao.UserProfileEntityDao;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

/**
 * 关注用户列表的回调
 */
public class FollowUsersBatchCallback extends ResultCodeCallback<FollowUserResponse> {
    /**
     * 关注用户列表关注用户的集合
     */
    public final List userNames;
    /**
     * 是否是关注用户，true：关注用户，false：取消关注用户
     */
    public final boolean follow;
    public final FriendModule module;

    public FollowUsersBatchCallback(FriendModule module, CacheHolder holder, List userNames, boolean follow) {
        super(holder);
        this.module = module;
        this.userNames = userNames;
        this.follow = follow;
    }

    @Override
    public void onResponse(int code, String message, int extra, FollowUserResponse response) {
        // All matched profiles are changed only for result code 0. Names with no profile row are
        // skipped.
        if (code == 0) {
            AbstractDao dao = FriendModule.accessUserProfileDao(this.module);
            QueryBuilder builder = dao.queryBuilder();
            builder.where(UserProfileEntityDao.Properties.UserName.in(this.userNames));
            List entities = builder.list();

            // The raw list is cast to profile entities. Each count moves by one in the follow
            // direction and never drops below 0, so a count of 0 stays 0 on unfollow.
            for (UserProfileEntity entity : (List<UserProfileEntity>) entities) {
                if(entity != null) {
                    entity.setFollowed((long)(this.follow?1:0));
                    long count = Math.max(0L, entity.getIFollowingUserCount().longValue() + (long)(this.follow?1:-1));
                    entity.setIFollowingUserCount(Long.valueOf(count));
                }
            }
            // updateInTx writes the whole batch in one database transaction, so the changed
            // profiles are stored together or not at all.
            dao.updateInTx(entities);
        }

        // Base handling runs for every code, after any cache write. Unlike the single-user
        // callback, no listener task is queued here.
        super.onResponse(code, message, extra, response);
    }
}
