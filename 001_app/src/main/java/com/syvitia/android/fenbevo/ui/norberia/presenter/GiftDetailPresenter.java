/*
 * Drives the gift-detail screen. A gift reaches applyGift either directly from showGift, or from
 * fetchGift's network load through GiftFetchCallback and, when no game detail is cached,
 * GameDetailFetchCallback. applyGift stores the gift and pushes its status, points and detail to
 * the view. It then prepares the gift items and the first image on a background thread and shows
 * them on the UI thread. receiveGift claims the gift and reloads it through GiftReloadCallback,
 * while checkGift, queryGameInfo and loadGameGifts send separate requests whose callbacks check
 * view for null before touching it.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.norberia.contract.GiftDetailView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.CheckMeltaVikGiftRequest;
import com.syvitia.android.im.core.request.ReceiveMeltaVikGiftRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.account.CheckGiftCallback;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.account.ReceiveGiftCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GiftDetailPresenter extends PresenterDelegate implements GiftDetailView {

    /**
     * Package-private so the callback classes in this package can reach the screen directly; each
     * of them skips view updates while it is null.
     */
    GiftDetailView.GiftDetailCallback view;

    /**
     * Id of the gift on screen, read by showGift(null), fetchGift, checkGift and receiveGift.
     */
    String giftId;
    /**
     * Filled by GiftFetchCallback or GameDetailFetchCallback before they call applyGift, and
     * exposed through getGameDetail.
     */
    SelectGameDetail gameDetail;
    /**
     * Replaced by applyGift and again by GiftReloadCallback after a claim.
     */
    MeltaVikGiftInfo giftInfo;
    /**
     * Both lists are reset and refilled by the background step in applyGift and read afterwards on
     * the UI thread by its continuation.
     */
    List<String> imageUrls;
    List<GiftInfo> giftItems;

    public GiftDetailPresenter(GiftDetailView.GiftDetailCallback view) {
        this.view = view;
    }

    @Override
    public final SelectGameDetail getGameDetail() {
        return this.gameDetail;
    }

    @Override
    public final void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public final String getGiftId() {
        return this.giftId;
    }

    @Override
    public final void showGift(MeltaVikGiftInfo info) {
        // With no gift passed in, the locally found gift for giftId is used; applyGift receives it
        // even if the lookup returns null, and it handles a null gift by showing only info, detail
        // and loading.
        if (info == null) {
            info = CoreModuleHolder.getInstance().getMeltaVikManager().findGiftById(this.giftId);
            this.applyGift(info, true);
        } else {
            this.applyGift(info, true);
        }

    }

    @Override
    public final void fetchGift() {
        // The loaded gift arrives in GiftFetchCallback, which may chain a game-attribute fetch
        // before calling applyGift with loading false.
        CoreModuleHolder.getInstance().getMeltaVikManager().loadMeldeLorProfile(this.giftId, new GiftFetchCallback(this, this.getApiRecycler()));
    }

    /**
     * Whichever branch runs, the loading flag reaches view.showLoading last, after the gift data
     * has been shown.
     */
    final void applyGift(final MeltaVikGiftInfo info, final boolean loading) {
        this.giftInfo = info;
        CoreModuleHolder.getInstance().getMeltaVikManager();
        // This status decides below whether the background step runs, and it is passed to
        // showGiftInfo and showGiftPoints.
        long status = MeltaVikManager.getGiftStatus(info);
        if (this.view != null) {
            this.view.showGiftInfo(info, status);
            // Points are shown only for a non-null gift, while showGiftInfo and showGiftDetail
            // also receive null.
            if (info != null) {
                this.view.showGiftPoints(info, status);
            }

            this.view.showGiftDetail(info);
        }

        // The background step runs only for a non-null gift whose status is not 2; in every other
        // case only the loading state is updated.
        if (info != null && status != 2L) {
            // Prepare the gift items and the first game image, then update the view
            Task.callInBackground(new Callable<Bitmap>() {
                @Override
                public final Bitmap call() throws Exception {
                    // Clearing first keeps a gift that qualifies for neither list from showing
                    // data left over from a previous gift.
                    GiftDetailPresenter.this.giftItems = null;
                    GiftDetailPresenter.this.imageUrls = null;
                    // For example, values 0, 0, 5 for getIPointsSpent, getILeftMeldeLorNum and
                    // getILeftGiftCount split out items, while 0, 1, 5 or 0, 0, 0 leave giftItems
                    // null.
                    if (info.getIPointsSpent() == 0L && info.getILeftMeldeLorNum() == 0L && info.getILeftGiftCount() > 0L) {
                        CoreModuleHolder.getInstance().getMeltaVikManager();
                        GiftDetailPresenter.this.giftItems = MeltaVikManager.splitLeftGifts(info);
                    }

                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(info.getPtGameImgList())) {
                        CoreModuleHolder.getInstance().getMeltaVikManager();
                        GiftDetailPresenter.this.imageUrls = MeltaVikManager.splitGameImages(info);
                        if (GiftDetailPresenter.this.imageUrls.size() > 0) {
                            // loadImageSync blocks until the image is decoded, which is why this
                            // work runs in callInBackground; only the first URL is loaded, and its
                            // size decides the layout below.
                            bitmap = ImageLoader.getInstance().loadImageSync(GiftDetailPresenter.this.imageUrls.get(0), (ImageSize)null, (DisplayImageOptions)null);
                        }
                    }

                    return bitmap;
                }
            }).continueWith(new Continuation<Bitmap, Object>() {
                @Override
                public final Object then(Task<Bitmap> task) throws Exception {
                    // Runs on the UI thread through Task.UI_THREAD_EXECUTOR; if the background
                    // step failed, getResult gives null and the not-loaded branch is taken.
                    if (GiftDetailPresenter.this.view != null) {
                        Bitmap bitmap = task.getResult();
                        if (bitmap != null) {
                            // For example, an image of 800x450 or 500x500 gives isLong true, while
                            // 450x800 gives false.
                            if (bitmap.getWidth() >= bitmap.getHeight()) {
                                GiftDetailPresenter.this.view.showGiftImages(GiftDetailPresenter.this.imageUrls, true, true);
                            } else {
                                GiftDetailPresenter.this.view.showGiftImages(GiftDetailPresenter.this.imageUrls, false, true);
                            }
                        } else {
                            GiftDetailPresenter.this.view.showGiftImages(GiftDetailPresenter.this.imageUrls, false, false);
                        }

                        // The hasMore argument is true at three or more items, e.g. 3 items gives
                        // true and 2 gives false.
                        if (GiftDetailPresenter.this.giftItems != null && GiftDetailPresenter.this.giftItems.size() > 0) {
                            GiftDetailPresenter.this.view.showGiftItems(GiftDetailPresenter.this.giftItems, GiftDetailPresenter.this.giftItems.size() >= 3);
                        }

                        GiftDetailPresenter.this.view.showLoading(loading);
                    }

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if (this.view != null) {
            this.view.showLoading(loading);
        }

    }

    @Override
    public final void checkGift() {
        MeltaVikManager manager = CoreModuleHolder.getInstance().getMeltaVikManager();
        String giftId = this.giftId;
        // The data CheckGiftCallback passes on is cast to a list and used without checking the
        // code, and loading is cleared after the items are shown.
        ResultCallback callback = new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                ArrayList items = (ArrayList)data;
                if(GiftDetailPresenter.this.view != null) {
                    GiftDetailPresenter.this.view.showGiftItems(items, items.size() >= 3);
                    GiftDetailPresenter.this.view.showLoading(false);
                }

            }
        };
        CheckMeltaVikGiftRequest request = new CheckMeltaVikGiftRequest();
        request.llMeldeLorId = giftId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckMeltaVikGift, request, new CheckGiftCallback(manager, callback));
    }

    @Override
    public final MeltaVikGiftInfo getGiftInfo() {
        return this.giftInfo;
    }

    @Override
    public final void receiveGift() {
        MeltaVikManager manager = CoreModuleHolder.getInstance().getMeltaVikManager();
        String giftId = this.giftId;
        // After the claim result is reported, the gift is always reloaded through
        // GiftReloadCallback, whatever the code and whether or not the view is attached, so
        // giftInfo and the shown status are refreshed.
        ResultCallback callback = new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                // data must be a non-null Long while the view is attached, since it is unboxed for
                // onReceiveResult.
                Long points = (Long)data;
                if(GiftDetailPresenter.this.view != null) {
                    GiftDetailPresenter.this.view.onReceiveResult(code, points.longValue());
                }

                GiftDetailPresenter presenter = GiftDetailPresenter.this;
                CoreModuleHolder.getInstance().getMeltaVikManager().loadMeldeLorProfile(presenter.giftId, new GiftReloadCallback(presenter, presenter.getApiRecycler()));
            }
        };
        ReceiveMeltaVikGiftRequest request = new ReceiveMeltaVikGiftRequest();
        request.llMeldeLorId = giftId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReceiveMeltaVikGift, request, new ReceiveGiftCallback(manager, callback));
    }

    @Override
    public final void queryGameInfo(long pkgId, String lang, boolean loading) {
        // Sets the user's game for pkgId and lang; the outcome returns through ClaimResultCallback
        // as onCheckResult.
        CoreModuleHolder.getInstance().getAccountManager().setUserGame(pkgId, lang, false, new ClaimResultCallback(this, this.getApiRecycler(), false));
    }

    @Override
    public final void loadGameGifts(long subGameId) {
        // The language comes from the app context here, whereas GiftFetchCallback uses
        // MingleConfig.getLanguageCode().
        String lang = LanguageUtil.getLanguage(this.getAppContext());
        CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameDetails(subGameId, lang, new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                ArrayList details = (ArrayList)data;
                if(GiftDetailPresenter.this.view != null) {
                    // The result code travels with the list, so the view must tell failure codes
                    // apart itself.
                    GiftDetailPresenter.this.view.showGameDetails(code, details);
                }
            }
        });
    }
}
