/*
 * Holds the state of one gift detail screen and starts every request for it. The gift id set by
 * setGiftId keys the profile, receive and list requests. Each result comes back through a callback
 * that writes into the public fields here and updates the view. bindGift is the common end point:
 * it stores the gift and shows its state. It then either starts GiftImageTask in the background
 * with GiftImageCallback on the UI thread, or ends loading directly. Exchanging a gift first sets
 * the user's game and reports through SetUserGameCallback.
 */
package app.meltavik;

import bolts.Task;

import android.content.Context;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

import app.norberia.ui.widget.GiftDetailPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

public class GiftDetailPresenterImpl extends ActivityDelegateImpl implements GiftDetailPresenter {

    public GiftDetailView view;
    /**
     * Written by GiftDetailCallback and GameDetailCallback, and stays null when no detail is
     * found.
     */
    public SelectGameDetail gameDetail;
    /**
     * giftInfos and imageUrls are filled by GiftImageTask and read by GiftImageCallback.
     */
    public List<GiftInfo> giftInfos;
    public MeltaVikGiftInfo currentGift;
    public List<String> imageUrls;
    public String giftId;

    public GiftDetailPresenterImpl(GiftDetailView view) {
        this.view = view;
    }

    Context appContext() {
        return getAppContext();
    }

    /**
     * Unlike loadGiftInfo, this refresh goes through GiftLoadCallback, which only updates the gift
     * state and the loading flag instead of rebinding the whole gift.
     */
    public void reloadGift() {
        CoreProvider.getInstance().getMeltaVikModule().fetchGiftProfile(giftId, new GiftLoadCallback(this, getRouter()));
    }

    @Override
    public void loadGiftInfo() {
        CoreProvider.getInstance().getMeltaVikModule().fetchGiftProfile(giftId, new GiftDetailCallback(this, getRouter()));
    }

    @Override
    public void loadGiftCount() {
        CoreProvider.getInstance().getMeltaVikModule().receiveGift(giftId, new GiftCountCallback(this, getRouter()));
    }

    @Override
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public String getGiftId() {
        return giftId;
    }

    @Override
    public MeltaVikGiftInfo getCurrentGift() {
        return currentGift;
    }

    @Override
    public void loadGiftList() {
        CoreProvider.getInstance().getMeltaVikModule().checkMeldeLor(giftId, new GiftInfoListCallback(this, getRouter()));
    }

    @Override
    public boolean isGameOwned(long bigGameId) {
        // Short-circuits: a non-positive id or a null account returns false without asking the
        // game module.
        return bigGameId > 0 && CoreProvider.getInstance().getAccount() != null
                && CoreProvider.getInstance().getMyGameModule().hasGame(bigGameId);
    }

    @Override
    public SelectGameDetail getGameDetail() {
        return gameDetail;
    }

    public final void bindGift(MeltaVikGiftInfo giftInfo, boolean retClientTip) {
        currentGift = giftInfo;

        // The status goes to the view unchanged. A status of 2 skips the image and list step below
        // and ends loading at once.
        long count = CoreProvider.getInstance().getMeltaVikModule().getGiftStatus(giftInfo);
        if (view != null) {
            view.showGiftState(giftInfo, count);

            if (giftInfo != null) {
                view.showGiftDetail(giftInfo, count);
            }
            view.showGiftActions(giftInfo);
        }
        if (giftInfo != null && count != 2) {
            // GiftImageTask copies currentGift when it is built, so currentGift must already be
            // set above.
            bolts.Task.callInBackground(new GiftImageTask(this)).continueWith(new GiftImageCallback(this, retClientTip), bolts.Task.UI_THREAD_EXECUTOR);
        } else {
            if (view != null) {
                view.setLoading(retClientTip);
            }
        }
    }

    @Override
    public void showGift(MeltaVikGiftInfo giftInfo) {
        if (giftInfo == null) {
            giftInfo = CoreProvider.getInstance().getMeltaVikModule().findMeltaVikGift(giftId);
            bindGift(giftInfo, true);
        } else {
            bindGift(giftInfo, true);
        }
    }

    @Override
    public void exchangeGift(long gameId, String gameSvrId, long gameRoleId, GiftActionCallback callback) {
        CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, gameSvrId, gameRoleId, false, new SetUserGameCallback(this, getRouter(), callback));
    }

    @Override
    public void loadGameDetail(long gameId, GiftActionCallback callback) {
        String language = LanguageUtils.getLanguageKey(getAppContext());
        CoreProvider.getInstance().getGameModule().getSelectGameDetails(gameId, language, new SelectGameDetailListCallback(this, getRouter(), gameId, callback), true);
    }
}
