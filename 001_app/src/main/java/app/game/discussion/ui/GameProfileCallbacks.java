/*
 * Reacts to game profile presenter events by updating the game profile activity: its loading
 * state, empty view, content and daily sign-in flow. onResult reads the sign-in state from the
 * game detail, onSignInConfig opens the sign-on dialog, and onOperationResult reports the outcome
 * of the sign-in request. The activity field is public so that GameProfileSignInCallback can reach
 * it.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.error.ErrorMessages;
import app.game.profile.EmptyGameProfileListener;

import java.util.List;

public class GameProfileCallbacks extends EmptyGameProfileListener {

    public final GameProfileActivityNew activity;

    public GameProfileCallbacks(GameProfileActivityNew gpan) {
        this.activity = gpan;
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        // With game detail already loaded, the page shows it at once; without it, a page loader is
        // shown under the title bar. Either way a game refresh follows.
        if (activity.getPresenter().getGameDetail() != null) {
            activity.setEmptyView(false);
            GameProfileActivityNew.updateContentView(activity);
        } else {
            activity.showPageLoading(activity.findViewById(R.id.view_titlebar));
        }
        activity.getPresenter().refreshGame();
    }

    @Override
    public void onSignInConfig(int errorCode, List<DailySignInConfigItem> list, long consecutiveDay) {
        activity.setLoading(false);
        new SignOnDialog(activity).show(
                errorCode,
                list,
                GameProfileActivityNew.isSignInAllowed(activity),
                consecutiveDay,
                new GameProfileSignInCallback(this)
        );
    }

    @Override
    public void onResult(boolean networkAccessed, String message) {
        // Results that arrive while the activity is busy are ignored entirely, including the
        // loading indicator.
        if (GameProfileActivityNew.isBusy(activity)) {
            return;
        }
        activity.setLoading(false);
        if (networkAccessed) {
            GameDetailInfo gameDetail = activity.getPresenter().getGameDetail();
            if (gameDetail != null) {
                // An iGameSignIn of 1 sets signed in; any other value counts as not signed in, and
                // a logged-in user is then shown the sign-in dialog.
                boolean signIn = gameDetail.iGameSignIn == 1;
                GameProfileActivityNew.setSignedIn(activity, signIn);
                if (!signIn && activity.isUserLoggedIn(true)) {
                    activity.showSignInDialog();
                }
                activity.setEmptyView(false);
                GameProfileActivityNew.updateContentView(activity);
                // The sign-in view may not exist yet, so it is refreshed only when present.
                if (GameProfileActivityNew.getSignInView(activity) != null) {
                    GameProfileActivityNew.getSignInView(activity).refresh();
                }
            }
        } else if (activity.getPresenter().getGameDetail() == null) {
            // A result without network access shows the empty view only when no detail was loaded
            // before; existing content stays on screen.
            activity.setEmptyView(true);
        }
    }

    @Override
    public void onRefreshError(int errorCode) {
        super.onRefreshError(errorCode);
        // Only error code 0 triggers a full refresh of the activity; other codes get just the base
        // class call.
        if (errorCode == 0) {
            GameProfileActivityNew.refreshAll(activity);
        }
    }

    @Override
    public void onRefreshed() {
        activity.setLoading(false);
    }

    @Override
    public void onOperationResult(int errorCode, String errorMessage) {
        super.onOperationResult(errorCode, errorMessage);
        activity.setLoading(false);
        // The signing flag is cleared on every result, success or failure, and the requesting flag
        // is cleared at the end as well.
        GameProfileActivityNew.setSigning(activity, false);
        if (errorCode == 0) {
            // On success, errorMessage is passed as the result text; the success display is added
            // only when the activity is already marked signed in.
            GameProfileActivityNew.showSignInResult(activity, errorMessage);
            if (GameProfileActivityNew.isSignedIn(activity)) {
                GameProfileActivityNew.showSignInSuccess(activity);
            }
        }
        GameProfileActivityNew.setRequesting(activity, false);
    }

    @Override
    public void onMomentSaved(Moment moment, boolean isAdded, boolean isAcclaim) {
        activity.setLoading(false);
    }

    @Override
    public void onMomentUpdated(int errorCode, String errorMessage, Moment dbMoment) {
        activity.setLoading(false);
        // The toast helper receives every code, 0 included; what it shows for each code is up to
        // that helper.
        ErrorMessages.showErrorToast(errorCode);
    }

    @Override
    public void onTagDesc(int errorCode, TagCollectionDescGetResponse response) {
        super.onTagDesc(errorCode, response);
        activity.applyTagDesc(response);
    }
}
