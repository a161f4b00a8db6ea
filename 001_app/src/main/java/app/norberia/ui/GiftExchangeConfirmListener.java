/*
 * Confirm button handler for a gift exchange dialog. It closes the dialog, shows loading and
 * starts whichever presenter request fits the gift's ids, with the result reported through the
 * given callback.
 */
package app.norberia.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.norberia.ui.widget.GiftDetailPresenter;

public class GiftExchangeConfirmListener implements DialogInterface.OnClickListener {
    public final MeltaVikGiftInfo gift;
    public final NorbeRiaDetailActivity activity;
    public final GiftDetailPresenter.GiftActionCallback callback;

    public GiftExchangeConfirmListener(NorbeRiaDetailActivity activity, MeltaVikGiftInfo gift, GiftDetailPresenter.GiftActionCallback callback) {
        this.activity = activity;
        this.gift = gift;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading(true);
        // If the gift has a sub game id, it is exchanged directly. Otherwise a positive big game
        // id asks the presenter to load the game detail instead.
        if (!TextUtils.isEmpty(gift.subGameId)) {
            activity.getPresenter().exchangeGift(gift.bigGameId, gift.subGameId, 0, callback);
        } else {
            if (gift.bigGameId > 0) {
                activity.getPresenter().loadGameDetail(gift.bigGameId, callback);
            } else {
                // If neither id is usable, no request is made, so the loading shown above is
                // hidden again here and the callback is never called.
                activity.showLoading(false);
            }
        }
    }
}
