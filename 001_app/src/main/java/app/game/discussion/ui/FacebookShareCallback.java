/*
 * Handles the outcome of a Facebook share started from GameProfileShareActivity and holds that
 * activity for its whole lifetime. Every outcome clears the activity's waiting state. Success also
 * closes the screen, and an error shows a failure toast.
 */
package app.game.discussion.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.game.GameProfileShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

// Handles the result of sharing the game profile to Facebook
public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    private final GameProfileShareActivity activity;

    public FacebookShareCallback(GameProfileShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast shows only when the package named here is not installed; the screen
        // closes in either case.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.showWaiting(false);
        activity.finish();
    }

    @Override
    public void onError(FacebookException error) {
        activity.showWaiting(false);
        ToastUtil.showResShort(R.string.more_social_msg_share_fail);
    }

    @Override
    public void onCancel() {
        activity.showWaiting(false);
    }
}
