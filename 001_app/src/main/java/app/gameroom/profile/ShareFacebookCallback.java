/*
 * Receives the outcome of a Facebook share started from the game room share screen, and clears
 * that screen's loading state on success, cancel and error alike. Only success shows any feedback,
 * and only when the Facebook app package is not installed; cancel and error end silently.
 */
package app.gameroom.profile;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class ShareFacebookCallback implements FacebookCallback<Sharer.Result> {

    public final GameRoomShareActivity activity;

    public ShareFacebookCallback(final GameRoomShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Sharer.Result result) {
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.setLoading(false);
    }

    @Override
    public void onCancel() {
        activity.setLoading(false);
    }

    @Override
    public void onError(final FacebookException e) {
        activity.setLoading(false);
    }
}
