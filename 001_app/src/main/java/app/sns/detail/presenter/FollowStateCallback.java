/*
 * Applies a follow or unfollow result to the presenter's stored top-gamer list and pushes the
 * updated list to the view. Failures are reported as an error code instead.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.model.TopGamer;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 关注某人回调
 */
public class FollowStateCallback extends CacheHolder<Integer> {
    private final SnsDetailPresenter presenter;

    private final String userName;
    private final boolean followed;

    public FollowStateCallback(SnsDetailPresenter presenter, RefTracker ref,
                               String userName, boolean followed) {
        super(ref);
        this.presenter = presenter;
        this.userName = userName;
        this.followed = followed;
    }

    @Override
    public void onEvent2(int code, Integer info) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            // Any error code goes to onOperateFail. So does a success when no top gamers are
            // stored.
            if (code == 0 && !SnsDetailPresenter.getTopGamers(presenter).isEmpty()) {
                TopGamer topGamer = null;
                int index = -1;
                // The loop does not stop at the first match, so if several entries share the user
                // name, each is updated and index ends on the last one. Example: for [a, b, c]
                // with userName b and followed true, b.iFollowed becomes 1 and index becomes 1.
                for (int j = 0; j < SnsDetailPresenter.getTopGamers(presenter).size(); j++) {
                    if (SnsDetailPresenter.getTopGamers(presenter).get(j).pcUserName.equals(userName)) {
                        topGamer = SnsDetailPresenter.getTopGamers(presenter).get(j);
                        topGamer.iFollowed = followed ? 1L : 0L;
                        index = j;
                    }
                }

                if (index != -1 && topGamer != null) {
                    // The object is already changed in place. This writes the same reference back
                    // at its own slot.
                    SnsDetailPresenter.getTopGamers(presenter).set(index, topGamer);
                }

                // The user name is passed along so the view can tell which entry changed.
                SnsDetailPresenter.getView(presenter).onTopGamersUpdated(SnsDetailPresenter.getTopGamers(presenter), userName);
            } else {
                SnsDetailPresenter.getView(presenter).onOperateFail(code);
            }
        }
    }
}
