/*
 * Receives the outcome of a gift action from the detail presenter and updates the detail activity
 * to match.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

import app.error.ErrorMessages;
import app.norberia.ui.widget.GiftDetailPresenter;

public class GiftDetailCallback implements GiftDetailPresenter.GiftActionCallback {
    public final NorbeRiaDetailActivity activity;

    public GiftDetailCallback(NorbeRiaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onActionError(int error) {
        // An error code of 0 counts as success and fires the gift event. Any other code hides the
        // loading indicator and shows the toast mapped to that code.
        if (error == 0) {
            NorbeRiaDetailActivity.triggerGiftEvent(activity);
        } else {
            activity.showLoading(false);
            ErrorMessages.showErrorToast(error);
        }
    }
}
