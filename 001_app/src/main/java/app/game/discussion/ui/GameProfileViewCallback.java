package app.game.discussion.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

import app.error.ErrorMessages;
import app.game.profile.EmptyGameProfileListener;

/**
 * Hands the game profile presenter's results to the profile screen: tabs once the detail is
 * there, the share address, the gift guide, the sign-in dialog, the post guide and moments
 * opened by id.
 */
public class GameProfileViewCallback extends EmptyGameProfileListener {

    public final GameProfileActivityNew activity;

    public GameProfileViewCallback(GameProfileActivityNew activity) {
        this.activity = activity;
    }

    /** The cached detail (if any) was read: its tabs show at once, the server load follows. */
    @Override
    public void onEmpty() {
        if (GameProfileActivityNew.isActivityFinished(activity)) {
            return;
        }
        if (activity.getGameDetail() != null) {
            showTabs();
        }
    }

    /** The game detail and its servers were loaded from the server, or failed with message. */
    @Override
    public void onResult(boolean success, String message) {
        GameProfileActivityNew.setLoadRequested(activity, false);
        if (GameProfileActivityNew.isActivityFinished(activity)) {
            return;
        }
        if (success) {
            activity.setEmptyViewVisible(false);
            showTabs();
            // The share address and the gift packages of the game are asked for once it is known.
            activity.getPresenter().refreshList();
            activity.getPresenter().loadGameSelect(true);
            return;
        }
        if (GameProfileActivityNew.isPendingAfterLoad(activity)) {
            GameProfileActivityNew.setPendingAfterLoad(activity, false);
            activity.showWaiting(false);
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
        if (activity.getGameDetail() == null) {
            activity.setEmptyViewVisible(true);
        }
    }

    /** The simple game info (its gift packages) arrived with code. */
    @Override
    public void onLoadError(int code) {
        if (code == 0 && !GameProfileActivityNew.isActivityFinished(activity)) {
            GameProfileActivityNew.dispatchShowGamePkgMenu(activity);
        }
    }

    /** The share address of the profile; a share that waited for it goes on now. */
    @Override
    public void onClientConfig(int errCode, String configDesc) {
        if (errCode == 0 && !TextUtils.isEmpty(configDesc)) {
            GameProfileActivityNew.setShareUrl(activity, configDesc);
        }
        if (GameProfileActivityNew.isPendingAfterLoad(activity)) {
            GameProfileActivityNew.setPendingAfterLoad(activity, false);
            activity.showWaiting(false);
            if (errCode != 0) {
                ErrorMessages.showErrorToast(errCode);
            } else {
                GameProfileActivityNew.dispatchShareProfile(activity);
            }
        }
    }

    /** Signed in: the days of the week with their gifts; a claimed gift opens its reward. */
    @Override
    public void onSignInConfig(int signInCount, List<DailySignInConfigItem> list, long lastSignInTime) {
        activity.showWaiting(false);
        if (GameProfileActivityNew.isActivityFinished(activity)) {
            return;
        }
        new SignOnDialog(activity).show(signInCount, list, false, lastSignInTime,
                item -> GameProfileActivityNew.dispatchShowSignIn(activity, item));
    }

    @Override
    public void onDailySignInFailed() {
        activity.showWaiting(false);
    }

    @Override
    public void onTagDesc(int errCode, TagCollectionDescGetResponse response) {
        if (errCode == 0 && !GameProfileActivityNew.isActivityFinished(activity)) {
            activity.showTagDescription(response);
        }
    }

    /** A moment asked for by id (a banner's target) was loaded. */
    @Override
    public void onMomentSaved(Moment moment, boolean liked, boolean commented) {
        activity.showWaiting(false);
        activity.openMoment(moment);
    }

    /** Loading a moment by id failed with status. */
    @Override
    public void onMomentUpdated(int status, String momentId, Moment moment) {
        activity.showWaiting(false);
        ErrorMessages.showErrorToast(status);
    }

    public final void showTabs() {
        GameProfileActivityNew.dispatchSetupTabs(activity);
        GameProfileActivityNew.setTabsReady(activity, true);
    }
}
