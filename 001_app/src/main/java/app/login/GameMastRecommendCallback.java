/*
 * Handles recommendation replies on the login game-mast screen. A successful load fills the
 * adapter, toggles the empty view and enables the next button only if something is selected; a
 * failed load shows the empty view. The select, error and deselect replies each clear a different
 * flag on the activity, then call finishOnComplete.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginGameMastActivity;
import com.syvitia.android.im.core.model.RecommendATNItem;

import login.gameselect.view.RecommendView.RecommendListener;

import java.util.List;

import app.analytics.event.NewSignStepEvent;

public class GameMastRecommendCallback implements RecommendListener {
    public final LoginGameMastActivity activity;

    public GameMastRecommendCallback(LoginGameMastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendsLoaded(int status, List<RecommendATNItem> items) {
        activity.showLoading(false);
        if (status == 0) {
            LoginGameMastActivity.getAdapter(activity).setItems(items);

            if (items.size() == 0) {
                activity.showEmptyView(true);
            } else {
                activity.showEmptyView(false);
            }

            // The selected count is read after setItems, so it reflects the newly loaded items.
            if (LoginGameMastActivity.getAdapter(activity).getSelectedCount() > 0) {
                LoginGameMastActivity.getNextButton(activity).setEnabled(true);
            } else {
                LoginGameMastActivity.getNextButton(activity).setEnabled(false);
            }
        } else {
            activity.showEmptyView(true);
        }
    }

    @Override
    public void onRecommendSelected(int status) {
        activity.showLoading(false);
        if (status != 0) {
            // A non-zero status is reported as an error for step 2; the activity completes
            // whatever the status.
            NewSignStepEvent.report("error", 2, String.valueOf(status));
        }
        LoginGameMastActivity.setGamerListSelected(activity, false);
        LoginGameMastActivity.finishOnComplete(activity);
    }

    @Override
    public void onRecommendError(int status) {
        if (status != 0) {
            // Errors from this reply are reported against step 1, unlike the select reply.
            NewSignStepEvent.report("error", 1, String.valueOf(status));
        }
        LoginGameMastActivity.setBelongListSelected(activity, false);
        LoginGameMastActivity.finishOnComplete(activity);
    }

    @Override
    public void onRecommendDeselected(int status) {
        // No status check or report here; the flag is cleared and completion is checked.
        LoginGameMastActivity.setFocusSubmitted(activity, false);
        LoginGameMastActivity.finishOnComplete(activity);
    }
}
