/*
 * Handles a game chosen in the select-game dialog for one recommended moment. The follow button,
 * position and moment are captured when the callback is made. After a login check it updates the
 * button and asks the fragment's recommend presenter to act on the moment with the chosen game id.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.view.CommonFollowButton;

import app.moment.view.MomentRecommendView;
import app.profile.listener.SelectGameDialog;

/**
 * GAME选择回调
 */
class SnsRecommendGameSelectCallback implements SelectGameDialog.OnGameSelectedListener {

    final SnsRecommendFragment  fragment;
    final CommonFollowButton    followButton;
    private final int                 position;
    private final Moment              moment;


    SnsRecommendGameSelectCallback(SnsRecommendFragment fragment, CommonFollowButton followButton, int position, Moment moment) {
        this.fragment       = fragment;
        this.followButton   = followButton;
        this.position       = position;
        this.moment         = moment;
    }

    @Override
    public void onGameSelected(SelectGameBean selectGameBean, int index) {
        // The chosen detail is read before the login check, so index must be valid for
        // mGameDetails even when the user is not logged in.
        SelectGameDetail selectData = selectGameBean.mGameDetails.get(index);
        if (SnsRecommendFragment.checkLogin(this.fragment, true)) {
            Object tag = followButton.getTag();
            // The button's tag holds the position it is bound to. Status 5 is set only while the
            // tag still equals the captured position, so a button recycled to another item is left
            // alone.
            if (tag != null && (long) tag == position) {
                followButton.setStatus(5);
            }
            ((MomentRecommendView) SnsRecommendFragment.getRecommendPresenter(fragment)).onRecommendMomentAction(moment, position, selectData.getPcGameId(), 0, false);

        }
    }

}
