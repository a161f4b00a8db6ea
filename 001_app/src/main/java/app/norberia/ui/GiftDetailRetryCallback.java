/*
 * Callback that the exchange dialog listener hands to the presenter. Whether the presenter
 * finishes or reports an error, it fires the gift event on the owner's activity, and on finish it
 * first shows the loading indicator.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

import app.norberia.ui.widget.GiftDetailPresenter;

public class GiftDetailRetryCallback implements GiftDetailPresenter.GiftActionCallback {
    public final GiftExchangeDialogListener owner;

    public GiftDetailRetryCallback(GiftExchangeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.activity.showLoading(true);
        NorbeRiaDetailActivity.triggerGiftEvent(owner.activity);
    }

    @Override
    public void onActionError(int error) {
        NorbeRiaDetailActivity.triggerGiftEvent(owner.activity);
    }
}
