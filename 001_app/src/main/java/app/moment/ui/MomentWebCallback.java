/*
 * Handles comment-bar actions for the moment web page. Each handler reads the activity's current
 * moment through MomentWebActivity's static getters and passes it to the presenter or to a static
 * handler. The two like callbacks stop early whenever the login manager takes over. They ignore
 * their string and boolean arguments.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;

import app.login.tips.LoginTipsManager;
import app.news.listener.NewsCommentActions;

public class MomentWebCallback extends NewsCommentActions {

    public final MomentWebActivity webActivity;

    public MomentWebCallback(MomentWebActivity momentWebActivity) {
            webActivity = momentWebActivity;
        }

        @Override
        public void onLikeSubmit(String moment, boolean conscription) {
            // When loginIfEnabled returns true, the login flow has taken over, so the action is
            // dropped.
            if (LoginTipsManager.getInstance().loginIfEnabled(webActivity)) {
                return;
            }
            webActivity.getPresenter().showMoment(MomentWebActivity.getMoment(webActivity));
            // The comment bar is hidden only after the presenter has been asked to show the
            // moment.
            MomentWebActivity.getCommentBar(webActivity).hideCommentBar();
        }

        @Override
        public void onLikeChanged(String moment, boolean isLike) {
            if (LoginTipsManager.getInstance().loginIfEnabled(webActivity)) {
                return;
            }
            webActivity.getPresenter().showCollectionAdded(MomentWebActivity.getMoment(webActivity));
        }

        @Override
        public boolean isBusy() {
            // Instead of reporting a state, this opens the detail screen for a result using the
            // activity's detail key. It always returns true.
            SnsDetailLauncher.openDetailForResult(
                    webActivity, 0, MomentWebActivity.getDetailKey(webActivity),
                    false, 0, false);
            return true;
        }

        @Override
        public void onShareDone() {
            MomentWebActivity.handleShare(webActivity, MomentWebActivity.getMoment(webActivity));
        }

        @Override
        public void onBeforeLoad() {
            MomentWebActivity.handleBeforeLoad(webActivity, MomentWebActivity.getMoment(webActivity));
        }
    }
