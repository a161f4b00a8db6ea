/*
 * Handles the remote recommendation result started by FindFriendPresenter.showSearchStart and
 * turns it into a view update.
 */
package findfriend.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.im.core.response.GameFriendRecommendResponse;

import java.util.List;

public class FindFriendCallback extends CacheHolder<GameFriendRecommendResponse> {

    public final FindFriendPresenter presenter;

    public FindFriendCallback(FindFriendPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GameFriendRecommendResponse gameFriendRecommendResponse) {
        LogUtils.debug("FindFriendPresenter", "FindFriendPresenter ret:" + errCode);
        // On success the recommendations become type 2 beans, are filtered against the presenter's
        // local friendList and capped at 12 before onFriendsFound. Any other code goes to
        // onFindTypeChanged. Both branches do nothing when the presenter has no view.
        if (errCode == 0) {
            if (presenter.view != null) {
                LogUtils.debug("FindFriendPresenter", "FindFriendPresenter count:" + gameFriendRecommendResponse.iCount);
                List<FindFriendBean> list = presenter.toFindFriendBeans(gameFriendRecommendResponse.ptRecommendList, 2);
                presenter.view.onFriendsFound(presenter.filterDuplicates(list));
            }
        } else if (presenter.view != null) {
            presenter.view.onFindTypeChanged(errCode);
        }
    }
}
