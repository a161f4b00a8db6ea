/*
 * Loads card data from the server and keeps it in module fields for the card screens.
 * fetchUserCards and fetchCardPools page through results: each stores the server's next-skip value
 * and calls itself again while the response says more follows, adding to userCards or
 * displayItems. Listeners are told once, with the whole accumulated list, or are told the error
 * code. The album, collect, draw-rule, draw and merge calls just forward a ResultCallback.
 * getCardRankList builds a sorted ranking from locally known friends without any request.
 */
package com.syvitia.im.core.module.card;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.CardPoolInfo;
import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.android.im.core.request.CollectAllCardReq;
import com.syvitia.android.im.core.request.DrawCardReq;
import com.syvitia.android.im.core.request.FetchUserCardListReq;
import com.syvitia.android.im.core.request.GetCardAlbumlistReq;
import com.syvitia.android.im.core.request.GetCardPoolListReq;
import com.syvitia.android.im.core.request.GetCurDrawCardRuleReq;
import com.syvitia.android.im.core.request.MergeChipCardReq;
import com.syvitia.android.im.core.response.CollectAllCardResp;
import com.syvitia.android.im.core.response.DrawCardResp;
import com.syvitia.android.im.core.response.FetchUserCardListResp;
import com.syvitia.android.im.core.response.GetCardAlbumlistResp;
import com.syvitia.android.im.core.response.GetCardPoolListResp;
import com.syvitia.android.im.core.response.GetCurDrawCardRuleResp;
import com.syvitia.android.im.core.response.MergeChipCardResp;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.card.CardCallbackAdapter;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.card.comparator.CardRankComparator;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CardModule extends ListenerModule<CardCallbackAdapter> {
    /** 请求用户卡牌页号 */
    long iUserCardSkip;
    /** 请求卡池卡牌页号 */
    long iCardPoolSkip;
    /**
     * Neither loading flag is read or written by the methods here; they are public state for
     * callers.
     */
    public boolean isRefreshing;
    public boolean isLoadingMore;
    /** Set when the user's cards change; CardMainActivity reloads the album tab when it is shown. */
    public boolean albumNeedsRefresh;
    /** Set when an album is collected; CardMainActivity reloads the my-card tab when it is shown. */
    public boolean myCardNeedsRefresh;
    /**
     * Accumulates the user's cards across the pages of one fetchUserCards run and is cleared only
     * on a reset. Listeners get this same list object, so a later fetch changes the list they
     * already received.
     */
    ArrayList<CardInfoModel> userCards = new ArrayList<>();
    /**
     * Records the pool IDs that already have a title row in displayItems. It is used as a set: the
     * key and the value are the same ID.
     */
    HashMap<Long, Long> addedPoolIds = new HashMap<>();
    /**
     * Pool details by ID. The map is filled only from a response that arrives while it is empty,
     * which in practice means the first page after a reset.
     */
    HashMap<Long, CardPoolInfo> cardPoolInfos = new HashMap<>();
    /**
     * Flat list for display. A title entry (itemViewType 2) comes before the first card of each
     * pool, followed by the cards in server order. Listeners receive this same list object.
     */
    public ArrayList<CardInfoModel> displayItems = new ArrayList<>();

    /**
     * Reloads the current user's cards from the first page, discarding what was accumulated.
     */
    public final void refreshMyCards() {
        fetchUserCards(true, core.getCurrentUser().getUserName());
    }

    public final void fetchUserCards(final boolean reset, final String pcUserName) {
        // A reset restarts at skip 0 and empties the list. Without it, pages are appended starting
        // from the stored skip.
        if (reset) {
            iUserCardSkip = 0;
            userCards.clear();
        }
        FetchUserCardListReq req = new FetchUserCardListReq();
        req.iSkip = iUserCardSkip;
        req.pcUserName = pcUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FetchUserCardList, req, new ResponseCallback() {

            @Override
            public final void onResponse(final int errCode, String errorMsg, int responseCmdId, Object data) {
                FetchUserCardListResp retCmd = (FetchUserCardListResp) data;
                // On failure the method returns before touching the skip or the list, so cards
                // from earlier pages stay and listeners get only the code.
                if (errCode != 0) {
                    dispatchToListeners(new AsyncCallbackTask() {

                        @Override
                        public final void notifyListener(CallbackMarker l) throws Exception {
                            ((CardCallbackAdapter) l).onRequestFailed(errCode);
                        }
                    });
                    return;
                }
                // A null card array is treated as an empty page.
                for (int j = 0; retCmd.ptCardList != null && j < retCmd.ptCardList.length; j++) {
                    CardInfoModel cardInfoModel = new CardInfoModel();
                    cardInfoModel.isMyCard = true;
                    cardInfoModel.cardInfo = retCmd.ptCardList[j];
                    userCards.add(cardInfoModel);
                }

                // Saved before the continue check so that the recursive call requests the
                // following page.
                iUserCardSkip = retCmd.iNextSkip;

                //if to be continue
                if (retCmd.iToBeContinue == 1) {
                    // Requests the next page within the same run. Listeners are told only when a
                    // response carries an iToBeContinue other than 1. For example, pages of 20, 20
                    // and 5 cards with flags 1, 1, 0 produce one onCardsLoaded call with 45 cards.
                    fetchUserCards(false, pcUserName);
                } else {
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public void notifyListener(CallbackMarker listener) throws Exception {
                            ((CardCallbackAdapter) listener).onCardsLoaded(pcUserName, userCards);
                        }
                    });
                }
            }
        });
    }

    public final void fetchCardPools(final boolean reset) {
        if (reset) {
            iCardPoolSkip = 0;
            cardPoolInfos.clear();
            addedPoolIds.clear();
            // All three collections are cleared together. A new run must rebuild pool details,
            // title markers and rows from scratch, or old markers would suppress titles for pools
            // that appear again.
            displayItems.clear();
        }
        GetCardPoolListReq req = new GetCardPoolListReq();
        req.iSkip = iCardPoolSkip;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCardPoolList, req, new ResponseCallback() {

            @Override
            public final void onResponse(final int errCode, String errorMsg, int responseCmdId, Object data) {

                GetCardPoolListResp retCmd = (GetCardPoolListResp) data;

                if (errCode != 0) {
                    dispatchToListeners(new AsyncCallbackTask() {

                        @Override
                        public final void notifyListener(CallbackMarker l) throws Exception {
                            ((CardCallbackAdapter) l).onRequestFailed(errCode);
                        }
                    });
                    return;
                }
                // Pool details are taken only while the map is empty. Pool lists on later pages of
                // the same run are ignored.
                if (cardPoolInfos.isEmpty()) {
                    for (int j = 0; retCmd.ptAboutCardPoolList != null && j < retCmd.ptAboutCardPoolList.length; j++) {
                        CardPoolInfo cardPoolInfo = retCmd.ptAboutCardPoolList[j];
                        cardPoolInfos.put(cardPoolInfo.iCardPoolId, cardPoolInfo);
                    }
                }

                for (int j = 0; retCmd.ptCardList != null && j < retCmd.ptCardList.length; j++) {
                    CardInfo cardInfo = retCmd.ptCardList[j];
                    // The first card of a pool not seen yet gets a title row first. For example,
                    // cards from pools 3, 3, 5 yield title(3), card, card, title(5), card. The
                    // pool must already be in cardPoolInfos, because its name is read directly.
                    if (addedPoolIds.get(cardInfo.iCardPoolId) == null) {
                        CardPoolInfo info = cardPoolInfos.get(cardInfo.iCardPoolId);
                        CardInfoModel title = new CardInfoModel();
                        title.itemViewType = 2;
                        title.strTitle = info.pcCardPoolName;
                        displayItems.add(title);
                        addedPoolIds.put(cardInfo.iCardPoolId, cardInfo.iCardPoolId);
                    }
                    CardInfoModel cardInfoModel = new CardInfoModel();
                    cardInfoModel.cardInfo = cardInfo;
                    displayItems.add(cardInfoModel);
                }

                // Stored before the continue check so that fetchCardPools(false) resumes from the
                // next page.
                iCardPoolSkip = retCmd.iNextSkip;

                //if to be continue
                if (retCmd.iToBeContinue == 1) {
                    // Keeps appending to displayItems. onCardListLoaded fires once, after the last
                    // page.
                    fetchCardPools(false);
                } else {
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public void notifyListener(CallbackMarker listener) throws Exception {
                            ((CardCallbackAdapter) listener).onCardListLoaded(displayItems);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fixes the user to the current account and the status filter to 7, then delegates to
     * getCardAlbumList.
     */
    public final void getMyCardAlbumList(long iLastCardAlbumId, ResultCallback<GetCardAlbumlistResp> callback) {
        final String UserName = core.getCurrentUser().getUserName();
        getCardAlbumList(iLastCardAlbumId, UserName, 7, callback);
    }

    public final void getCardAlbumList(long iLastCardAlbumId, String toUserName, int iCollectStatus, ResultCallback<GetCardAlbumlistResp> callback) {
        GetCardAlbumlistReq req = new GetCardAlbumlistReq();
        req.pcUserName = toUserName;
        req.iCollectStatus = iCollectStatus;
        req.iLastCardAlbumId = iLastCardAlbumId;
        // An anonymous IdentityCallback subclass with no overrides, so responses are handled
        // exactly as the base class handles them.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCardAlbumList, req, new IdentityCallback<GetCardAlbumlistResp>(callback) {
        });
    }

    /**
     * Uses no module state, only the request and the caller's callback; the same holds for the
     * draw-rule, draw and merge calls below.
     */
    public static void collectAllCards(long iCardAlbumId, ResultCallback<CollectAllCardResp> callback) {
        CollectAllCardReq req = new CollectAllCardReq();
        req.iCardAlbumId = iCardAlbumId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CollectAllCard, req, new IdentityCallback<>(callback));
    }

    /**
     * Makes no request and ranks only locally stored friends. Offline and service names are
     * skipped, each remaining friend's album and card counts are copied, and the list is sorted by
     * CardRankComparator.
     */
    public final ArrayList<CardRankItem> getCardRankList() {
        ArrayList<UserInfo> userInfoArrayList = core.getContactModule().getAllFriends();
        ArrayList<CardRankItem> cardRankItems = new ArrayList<>();
        for (UserInfo userInfo : userInfoArrayList) {
            if (ContactLookup.isOfflineName(userInfo.getUserName())) {
                continue;
            } else if (ContactLookup.isServiceName(userInfo.getUserName())) {
                continue;
            } else {
                CardRankItem cardRankItem = new CardRankItem();
                cardRankItem.pcUserName = userInfo.getUserName();
                cardRankItem.pcNickName = userInfo.getNickName();
                cardRankItem.pcHeadImg = userInfo.getPcSmallHeadImgUrl();
                cardRankItem.iCollectedAlbumCount = userInfo.getICardAlbumCount();
                cardRankItem.iUnUseCardCount = userInfo.getICardCount();
                cardRankItems.add(cardRankItem);
            }
        }

        Collections.sort(cardRankItems, new CardRankComparator());
        return cardRankItems;
    }

    public static void getCurDrawCardRule(ResultCallback<GetCurDrawCardRuleResp> callback) {
        GetCurDrawCardRuleReq req = new GetCurDrawCardRuleReq();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCurDrawCardRule, req, new IdentityCallback<>(callback));
    }

    /**
     * The draw type is sent exactly as given; the result reaches only the supplied callback.
     */
    public static void drawCard(long iDrawCardType, ResultCallback<DrawCardResp> callback) {
        DrawCardReq req = new DrawCardReq();
        req.iDrawCardType = iDrawCardType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_DrawCard, req, new IdentityCallback<>(callback));
    }

    /**
     * Sends only the card ID; nothing in userCards or displayItems is updated here.
     */
    public static void mergeChipCard(long iCardId, ResultCallback<MergeChipCardResp> callback) {
        MergeChipCardReq req = new MergeChipCardReq();
        req.iCardId = iCardId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_MergeChipCard, req, new IdentityCallback<>(callback));
    }
}
