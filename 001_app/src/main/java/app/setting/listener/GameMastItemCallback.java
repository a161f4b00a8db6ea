/*
 * Handles clicks inside a top-gamer row of the fragment's list. A row tap logs an event and opens
 * the gamer's profile. Both tag taps forward to the fragment's gamer tag listener. The follow
 * button either follows at once or shows a confirmation before unfollowing, and both paths go
 * through the fragment's presenter.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFollowButton;

import app.account.binding.TopGamerPresenter;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.adapter.TopGamerAdapter;
import app.ui.dialog.DialogFactory;

public class GameMastItemCallback implements TopGamerAdapter.TopGamerListener {
    public final GameMastFragment activity;

    public GameMastItemCallback(GameMastFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view, TopGamer topGamer) {

        GameMastFragment.trackEvent("03090008");

        // The profile is opened only while the fragment is attached to an activity.
        if (activity.getActivity() != null) {
            ProfileRouter.openProfile(activity.getActivity(), topGamer.pcUserName,
                125, "");
        }
    }

    @Override
    public void onTag2Click(int position, View view, TopGamer topGamer, TopGamerTag tag) {
        if (activity.gamerClickListener != null) {
            activity.gamerClickListener.onGamerTagClick(topGamer,tag);
        }
    }

    @Override
    public void onTag1Click(int position, View view, TopGamer topGamer, TopGamerTag tag) {
        if (activity.gamerClickListener != null) {
            activity.gamerClickListener.onGamerTagClick(topGamer,tag);
        }
    }

    @Override
    public void onFollowClick(int position, View view, TopGamer topGamer) {
        // When the login check returns true, the follow click is dropped.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity.getContext())) {
            return;

        }

        // A gamer still marked selected in the adapter is not sent again; the selection is cleared
        // when the presenter reports a result or an error.
        if ( GameMastFragment.getGamerAdapter(activity).isSelected(topGamer.pcUserName)) {
            ToastUtil.showResShort(R.string.follow_loading_toast);
            return;
        }
        // iFollowed 0 means the gamer is not followed yet, so the request is a follow; for
        // example, iFollowed 1 gives false and leads to the unfollow dialog.
        boolean isFollow = topGamer.iFollowed == 0L;
        if (isFollow) {
            GameMastFragment.trackEvent("03090009");
            ((CommonFollowButton)view).setStatus(5);
            activity.getPresenter().setGameAssistant(topGamer.pcUserName, isFollow);
        } else {

            // Unfollow waits for the user to confirm; the confirm listener is given isFollow,
            // which is always false on this branch.
            DialogFactory.createMessageResDialog(activity.getActivity(),
                R.string.profile_follow_txt_unfollow,
                R.string.profile_follow_pop_unfollow,
                R.string.btn_ok, R.string.btn_cancel,
                new UnfollowConfirmListener(this, topGamer, isFollow), null).show();
        }
    }
}
