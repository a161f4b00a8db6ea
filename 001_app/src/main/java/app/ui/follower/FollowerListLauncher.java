/*
 * openFollowers passes mode 0 and openFollowing passes mode 1 to the same follower list activity,
 * along with the user name and group id.
 */
package app.ui.follower;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.follower.FollowerListActivity;

/**
 * Follower-related activities launcher
 */
public class FollowerListLauncher {

    public static void openFollowers(Context context, String userName, long groupId) {
        FollowerListActivity.start(context, userName, groupId, 0);
    }

    public static void openFollowing(Context context, String userName, long groupId) {
        FollowerListActivity.start(context, userName, groupId, 1);
    }
}
