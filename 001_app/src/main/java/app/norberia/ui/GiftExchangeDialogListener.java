/*
 * Dialog button handler. If a check box is visible inside its container and ticked, it runs a gift
 * request before firing the gift event; otherwise it fires the event at once. It passes itself to
 * a GiftDetailRetryCallback, which reads the activity from this listener when the request ends.
 */
package app.norberia.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.norberia.ui.widget.GiftDetailPresenter;

public class GiftExchangeDialogListener implements DialogInterface.OnClickListener {
    public final NorbeRiaDetailActivity activity;
    public final MeltaVikGiftInfo gift;
    public final CheckBox checkBox;
    public final View container;

    public GiftExchangeDialogListener(NorbeRiaDetailActivity activity, View container, CheckBox checkBox, MeltaVikGiftInfo gift) {
        this.activity = activity;
        this.container = container;
        this.checkBox = checkBox;
        this.gift = gift;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading(true);
        // Both tests are needed: while the container is hidden, the check box is ignored even if
        // it is still checked.
        if (container.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
            GiftDetailPresenter.GiftActionCallback callback = new GiftDetailRetryCallback(this);
            // A sub game id leads to a direct exchange, and a positive big game id leads to a game
            // detail load; both report through the retry callback.
            if (!TextUtils.isEmpty(gift.subGameId)) {
                activity.getPresenter().exchangeGift(gift.bigGameId, gift.subGameId, 0, callback);
            } else {
                if (gift.bigGameId > 0) {
                    activity.getPresenter().loadGameDetail(gift.bigGameId, callback);
                } else {
                    // No request can be made without usable ids, so the event is fired here
                    // directly instead of through the callback.
                    NorbeRiaDetailActivity.triggerGiftEvent(activity);
                }
            }
        } else {
            NorbeRiaDetailActivity.triggerGiftEvent(activity);
        }
    }
}
