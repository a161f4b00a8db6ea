/*
 * Receives recommended top gamers. When the code is 0 and the response holds at least one, it
 * stores them in the presenter and shows them on the view.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.response.GetRecommendTopGamerResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

/**
 * 刷新列表数据
 */
public class RecommendTopGamerCallback extends CacheHolder<GetRecommendTopGamerResponse> {
    public final UserProfilePresenter presenter;

    public RecommendTopGamerCallback(UserProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, GetRecommendTopGamerResponse response) {
        if (result == 0 && null != response && response.iTopGamerCount > 0) {
            if (UserProfilePresenter.getView(presenter) != null) {
                // Arrays.asList gives a fixed-size list backed by the response array: set works,
                // but add or remove throw. FollowGamerCallback only calls set on it.
                UserProfilePresenter.setTopGamers(presenter, Arrays.asList(response.ptTopGamerList));
                UserProfilePresenter.getView(presenter).showTopGamers(UserProfilePresenter.getTopGamers(presenter));
            }
        }
    }
}
