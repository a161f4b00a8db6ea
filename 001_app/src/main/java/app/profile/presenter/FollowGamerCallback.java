/*
 * Handles the reply to a follow or unfollow request for one user and keeps the presenter's cached
 * top gamer list in step. On code 0 with a non-empty list, it sets iFollowed on the matching entry
 * and tells the view the follow succeeded. Otherwise it reports failure with the code. Nothing
 * happens while the view is null.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.model.TopGamer;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FollowGamerCallback extends CacheHolder<Integer> {
    public final UserProfilePresenter presenter;
    public final String userName;
    public final boolean followed;

    public FollowGamerCallback(UserProfilePresenter presenter, RefTracker refTracker, String userName, boolean followed) {
        super(refTracker);
        this.presenter = presenter;
        this.userName = userName;
        this.followed = followed;
    }

    @Override
    public void onEvent2(int result, Integer integer) {
        if(UserProfilePresenter.getView(presenter) != null) {
            // With code 0 but an empty cached list, the else branch runs, so the view gets
            // onFollowFailed.
            if (result == 0 && !UserProfilePresenter.getTopGamers(presenter).isEmpty()) {
                // 处理top列表;
                TopGamer topGamer = null;
                int index = -1;
                for (int i = 0; i < UserProfilePresenter.getTopGamers(presenter).size(); i++) {
                    if (UserProfilePresenter.getTopGamers(presenter).get(i).pcUserName.equals(userName)) {
                        topGamer = UserProfilePresenter.getTopGamers(presenter).get(i);
                        // The entry is changed in place. The loop keeps going, so with duplicate
                        // names the last match is the one set back below.
                        topGamer.iFollowed = followed ? 1 : 0;
                        index = i;
                    }
                }
                if (index != -1 && topGamer != null) {
                    UserProfilePresenter.getTopGamers(presenter).set(index, topGamer);
                }
                UserProfilePresenter.getView(presenter).onFollowSuccess(userName);
            } else {
                UserProfilePresenter.getView(presenter).onFollowFailed(result, userName);
            }
        }
    }
}
