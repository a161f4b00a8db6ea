/*
 * Sends feed requests to the server through the shared ApiManager: content lists, comments and
 * replies, content operations and sns comment and delete operations. Each caller's CacheHolder is
 * wrapped in an IdentityResultCallback. A content-list response goes through
 * buildNewContentListCallBack, which uses convertItemToMoment, getReferMoment and appendReferId to
 * turn each server item into a Moment. Those Moments are saved, enriched and handed back. Local
 * rows are tagged with a list code from toListTypeCode, kept in each Moment's localshowType
 * string. filterLocalShowType and cleanLocalShowType strip that code on a first-page load and
 * delete rows left with nothing. The momentStore field is the one piece of state all the
 * storage-related methods share.
 */
package newcontent.module;

import android.text.TextUtils;
import android.util.Base64;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.model.NewContentAskComment;
import com.syvitia.android.im.core.model.NewContentItem;
import com.syvitia.android.im.core.model.NewContentSnsComment;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SnsAction;
import com.syvitia.android.im.core.model.SnsActionGroup;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.model.SnsObjectOp;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteActivity;
import com.syvitia.android.im.core.model.SnsObjectOpDeleteComment;
import com.syvitia.android.im.core.model.SnsReferObject;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.request.CommunityContentOptRequest;
import com.syvitia.android.im.core.request.GetNewContentListRequest;
import com.syvitia.android.im.core.request.GetNewContentReplyCommentsRequest;
import com.syvitia.android.im.core.request.GetNewContentSpecifyCommentRequest;
import com.syvitia.android.im.core.request.GetNewContentSpecifyReplyCommentRequest;
import com.syvitia.android.im.core.request.NewContentCommentRequest;
import com.syvitia.android.im.core.request.NewContentOpRequest;
import com.syvitia.android.im.core.request.SnsCommentRequest;
import com.syvitia.android.im.core.request.SnsObjectOpRequest;
import com.syvitia.android.im.core.request.TagCollectionDescGetRequest;
import com.syvitia.android.im.core.response.CommunityContentOptResponse;
import com.syvitia.android.im.core.response.GetNewContentListResponse;
import com.syvitia.android.im.core.response.GetNewContentReplyCommentsResponse;
import com.syvitia.android.im.core.response.GetNewContentSpecifyCommentResponse;
import com.syvitia.android.im.core.response.GetNewContentSpecifyReplyCommentResponse;
import com.syvitia.android.im.core.response.NewContentCommentResponse;
import com.syvitia.android.im.core.response.NewContentOpResponse;
import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.android.im.core.response.SnsObjectOpResponse;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListCallBack;
import com.syvitia.im.core.module.newcontent.model.GetNewContentListData;
import com.syvitia.im.core.module.sns.model.CommentPicBean;

import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.resources.strings.CoreProvider;
import app.analytics.event.UserPushEvent;
import app.listener.CacheHolder;
import app.presenter.CallbackPresenter;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request methods return at once and report only through the CacheHolder they are given. The
 * methods that return early (no account, no comment, not logged in) send nothing and never call
 * that holder.
 */
public class NewContentModule extends CallbackPresenter {
    /**
     * Log tag passed to every LogUtils call in this class.
     */
    public final String TAG = "NewContentModule";

    /**
     * Every local read, write and delete of moments and comments in this class goes through this
     * one store, which each module instance creates for itself.
     */
    public MomentDataManager momentStore = new MomentDataManager();

    /**
     * Static entry point that delegates to the instance method, so it can also return null when
     * the response data is missing or no account is loaded.
     */
    public static GetNewContentListCallBack buildCallBack(NewContentModule module, GetNewContentListData data,
                                                          boolean isRefresh) {
        return module.buildNewContentListCallBack(data, isRefresh);
    }

    /**
     * Passes the paging pair iSkip and iTake to the server unchanged, without checking for zero or
     * negative values, and touches no local storage.
     */
    public void getReplyComments(final String llContentId, final long iCommentId, final long iSkip,
                                 final long iTake, CacheHolder<GetNewContentReplyCommentsResponse> callback) {
        GetNewContentReplyCommentsRequest request = new GetNewContentReplyCommentsRequest();
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        request.iSkip = iSkip;
        request.iTake = iTake;
        // The response comes back through the IdentityResultCallback wrapper to the given holder,
        // typed by the holder's generic response class.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentReplyCommentList, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Asks for one reply, named by content id, parent comment id and reply id. Nothing is cached
     * locally.
     */
    public void getSpecifyReplyComment(final String llContentId, final long iCommentId,
                                       final long iReplyCommentId,
                                       CacheHolder<GetNewContentSpecifyReplyCommentResponse> callback) {
        GetNewContentSpecifyReplyCommentRequest request
                = new GetNewContentSpecifyReplyCommentRequest();
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        request.iReplyCommentId = iReplyCommentId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentSpecialReplyComment, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Also the path for sendReply, which passes comment type 8. The client id is always sent empty
     * and the source always 0.
     */
    public void sendComment(final String llContentId, final long iCommentId,
                            final long iCommentType, CacheHolder<NewContentCommentResponse> callback) {
        NewContentCommentRequest request = new NewContentCommentRequest();
        // TextUtils.isEmpty is true for both null and "", so either one is sent as content id "0"
        // and the request never carries an empty id.
        if (!TextUtils.isEmpty(llContentId)) {
            request.llContentId = llContentId;
        } else {
            request.llContentId = "0";
        }
        request.iCommentId = iCommentId;
        request.iCommentType = iCommentType;
        request.pcClientId = "";
        request.iSource = 0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_NewContentComment, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Shortcut for newContentOp with reply comment id 0, fixed op type 13, an empty client id,
     * report reason 0 and source 0.
     */
    public void opContent(final String llContentId, final long iCommentId,
                          CacheHolder<NewContentOpResponse> callback) {
        newContentOp(llContentId, iCommentId, 0, 13, "", 0, 0, callback);
    }

    /**
     * Fetches one comment of a content item by its two ids. The response is only passed on, not
     * stored.
     */
    public void getSpecifyComment(final String llContentId, final long iCommentId,
                                  CacheHolder<GetNewContentSpecifyCommentResponse> callback) {
        GetNewContentSpecifyCommentRequest request = new GetNewContentSpecifyCommentRequest();
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentSpecialComment, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Same as sendComment with comment type fixed at 8, so the rule that maps an empty content id
     * to "0" applies here as well.
     */
    public void sendReply(final String llContentId, final long iCommentId,
                          CacheHolder<NewContentCommentResponse> callback) {
        sendComment(llContentId, iCommentId, 8, callback);
    }

    /**
     * Called by buildNewContentListCallBack on a first-page load of list code "1" that returned
     * items. It clears the recommend-top data and prunes old rows of that code once 500 or more
     * are stored.
     */
    public final void cleanLocalShowType(String localshowType) {
        // Runs on every call, whether or not the count below reaches the threshold.
        momentStore.clearRecommendTop();
        long countLocalType = momentStore.countMomentsByLocalshowType(localshowType);
        // Example: with 499 rows of this code nothing more is done; with 500 the batch below is
        // examined.
        if (countLocalType >= 500) {
            List<Moment> inValidMoments = new ArrayList<Moment>();
            // At most 20 rows are examined per call, so a large backlog shrinks by no more than 20
            // rows per refresh. Which 20 depends on the store's query.
            List<Moment> momentList = momentStore.getMomentsByLocalshowType(localshowType, 20);
            if (momentList != null && !momentList.isEmpty()) {
                for (Moment moment : momentList) {
                    String localShowType = moment.getLocalshowType();
                    if (TextUtils.isEmpty(localShowType)) {
                        continue;
                    }
                    // replace removes every occurrence of the code. Stored "1" with code "1" gives
                    // "" and the row is deleted. Stored "12" gives "2", and that row is neither
                    // deleted nor updated here, unlike in filterLocalShowType.
                    String replaceShowType = localShowType.replace(localshowType, "");
                    if (replaceShowType.length() == 0) {
                        // The emptied value is set on the object just before the row is deleted,
                        // so it is not persisted anywhere.
                        moment.setLocalshowType(replaceShowType);
                        inValidMoments.add(moment);
                    }
                }
            }
            // Deletes in one batch call, and only when at least one row qualified.
            if (!inValidMoments.isEmpty()) {
                momentStore.deleteMoments(inValidMoments);
            }
        }
    }

    /**
     * Sends only the game id. The description response is passed on to the holder and not stored.
     */
    public void getTagCollectionDesc(final long gameId, CacheHolder<TagCollectionDescGetResponse> callback) {
        TagCollectionDescGetRequest request = new TagCollectionDescGetRequest();
        request.iGameId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsTagCollectionDescGet, request,
                new IdentityResultCallback(callback));
    }

    /**
     * 获取新内容列表
     */
    public void getNewContentList(long skip, String lastsequence, long getType, long category,
                                  long sortType, long gameId, String sUserName,
                                  long iContentQueryType, String pcLang,
                                  CacheHolder<GetNewContentListCallBack> callback) {
        // Sends no game custom id and passes isRefresh false to the list handler. Callers that
        // need refresh handling use getNewContentListRefresh.
        requestNewContentList(skip, lastsequence, getType, "", category, sortType, gameId,
                sUserName, iContentQueryType, pcLang, false, callback);
    }

    public void getNewContentListRefresh(long skip, String lastsequence, long getType,
                                         long category, long sortType, long gameId,
                                         String sUserName, long iContentQueryType,
                                         String pcLang, boolean isRefresh,
                                         CacheHolder<GetNewContentListCallBack> callback) {
        // Identical to getNewContentList except that the caller's isRefresh value is passed
        // through to the handler.
        requestNewContentList(skip, lastsequence, getType, "", category, sortType, gameId,
                sUserName, iContentQueryType, pcLang, isRefresh, callback);
    }

    /**
     * 请求获取分享内容列表
     */
    public void requestNewContentList(long offset, String last_seq, long tpye, String gameCustomId,
                                      long category, long sort_type, long gameId, String sUserName,
                                      long iContentQueryType, String pcLang, boolean isRefresh,
                                      CacheHolder<GetNewContentListCallBack> callback) {
        // Both paging cursors (skip offset and last sequence) are always sent.
        // buildNewContentListCallBack later compares against the cursor that matches the request
        // type.
        GetNewContentListRequest request = new GetNewContentListRequest();
        request.iSkip = offset;
        request.llLastSequence = last_seq;
        request.iGetType = tpye;
        request.iCategory = category;
        request.iSortType = sort_type;
        request.iGameId = gameId;
        request.iContentQueryType = iContentQueryType;
        // Optional string fields are set only when non-empty. Otherwise the request keeps its own
        // default values.
        if (!TextUtils.isEmpty(pcLang)) {
            request.pcLang = pcLang;
        }
        if (!TextUtils.isEmpty(sUserName)) {
            request.pcUserName = sUserName;
        }
        if (!TextUtils.isEmpty(gameCustomId)) {
            // gameCustomId travels as a string and is converted to a number only when present.
            // getNewContentList and getNewContentListRefresh always pass "".
            request.iGameCustomId = ConvertUtil.toLong(gameCustomId);
        }
        // Logs the numeric paging and filter values only; the user name, language and game custom
        // id are not logged.
        LogUtils.debug(TAG, "requestGetNewContentList," + "iSkip:" + offset
                + ",llLastSequence:" + last_seq
                + ",iGetType:" + tpye
                + ",iCategory:" + category
                + ",iSortType:" + sort_type
                + ",iGameId:" + gameId
                + ",iContentQueryType:" + iContentQueryType);
        // The handler gets this module plus the request's own values, so the response side can
        // compare what was asked for with what came back (skip against next skip, sequence against
        // next sequence).
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetNewContentList, request,
                new NewContentListHandler(this, callback, gameId,
                        iContentQueryType,
                        offset, last_seq, tpye, gameCustomId, sUserName, isRefresh));
    }

    /**
     * 从本地数据的localshowType中移除当前类型，移除后为空的删除，否则更新
     *
     * @param moments
     * @param localShowType
     */
    public final void filterLocalShowType(List<Moment> moments, String localShowType, String pcTagId) {
        // A null or empty list is a no-op. Otherwise every non-hidden moment has the code stripped
        // and is either updated or deleted.
        if (moments == null || moments.isEmpty())
            return;
        List<Moment> removeList = new ArrayList<>();
        for (Moment moment : moments) {
            // Hidden moments are skipped entirely: neither updated nor deleted, so they keep their
            // current localshowType.
            if (MomentUtils.isMomentHidden(moment)) {
                continue;
            }
            String oldLocalShowType = moment.getLocalshowType();
            // A row with no codes at all is deleted outright.
            if (TextUtils.isEmpty(oldLocalShowType)) {
                removeList.add(moment);
                continue;
            }
            // Example: stored "25" with code "2" becomes "5" and is updated; stored "2" becomes ""
            // and is deleted. Every occurrence is removed, so stored "22" also ends up empty.
            String replacedLocalShowType = oldLocalShowType.replace(localShowType, "");
            moment.setLocalshowType(replacedLocalShowType);
            if (replacedLocalShowType.length() == 0) {
                removeList.add(moment);
            } else {
                // Updates are written one row at a time. Deletions are collected and done once
                // after the loop.
                momentStore.updateMoment(moment);
            }
        }
        if (!removeList.isEmpty()) {
            momentStore.deleteMoments(removeList);
        }
    }

    /**
     * Turns one list response into the callback object. It works out paging, prunes local rows on
     * a first page, converts and filters items, saves them with their referenced moments and adds
     * pending-review items. It then fills display data and reports refer ids. It returns null when
     * the response body is missing or no account is loaded.
     */
    public final GetNewContentListCallBack buildNewContentListCallBack(GetNewContentListData data, boolean isRefresh) {
        // A data object that has no respData yields null, so every caller must handle a null
        // result.
        if (data != null && data.respData == null) {
            return null;
        }

        GetNewContentListResponse resp = data.respData;

        GetNewContentListCallBack callback;
        // Example: request type 11 maps to code "8", while 2, 5 or any unlisted type maps to "2".
        String localShowType = toListTypeCode(data.requestGetType);
        int updateCount = 0;

        boolean isExsitMore = false;
        StringBuilder stringBuilder = null;
        // Type 1 always reports more items and is the only type that collects refer ids. Type 2
        // reports more while the next sequence differs from the one sent. All other types compare
        // skips: sent 0 and next 20 means more; sent 20 and next 20 means none.
        if (data.requestGetType == 1) {
            stringBuilder = new StringBuilder();
            isExsitMore = true;
        } else if (data.requestGetType == 2) {
            isExsitMore = !data.requestLastSequence.equals(data.respData.llNextSequence);
        } else {
            isExsitMore = data.requestSkip != data.respData.iNextSkip;
        }

        List<Moment> result = new ArrayList<Moment>();
        List<Moment> listBeanALL = new ArrayList<Moment>();
        Map<String, String> distinctIds = new HashMap<>();
        boolean refresh = false;
        // First-page detection uses the sequence "0" for types 2 and 6 and skip 0 for the rest.
        // Type 6 therefore uses the sequence here but the skip comparison for isExsitMore.
        if (2 == data.requestGetType || 6 == data.requestGetType) {
            refresh = "0".equals(data.requestLastSequence);
        } else {
            refresh = 0 == data.requestSkip;
        }
        if (refresh) {
            // Code "1" rows are pruned by count, and only on a caller refresh that returned items.
            // Every other code strips its own code, limited to the requested second type, from the
            // local rows.
            if ("1".equals(localShowType)) {
                if (resp.iCount > 0 && isRefresh) { //本地是free数据,本地数据量超过阈值清除本地记录
                    cleanLocalShowType(localShowType);
                }
            } else {
                List<Moment> localTopData = momentStore.getMomentsByLocalshowTypes(localShowType, data.requestGetSecondType);
                filterLocalShowType(localTopData, localShowType, data.requestGetSecondType);
            }
        }

        // This check comes after the local pruning, so on a missing account the local rows may
        // already be changed when null is returned.
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return null;
        }
        // The item array is read without a null check, so the response must always carry an array,
        // possibly empty.
        NewContentItem[] list = resp.ptNewContentItemList;
        int originBatchItemSize = list.length;
        // Walks from last to first and reverses at the end. Result order matches the server, but
        // the duplicate check keeps the later copy. Example: items A, B, A give index 2 A kept,
        // index 0 A dropped, and a final order of B, A.
        for (int i = originBatchItemSize - 1; i >= 0; i--) {
            NewContentItem item = list[i];
            Moment momentItem = convertItemToMoment(item);
            // Null results (unknown item type, or a comment whose original could not be built) are
            // skipped, as are ids already taken in this batch.
            if (momentItem == null || distinctIds.get(momentItem.getMomentId()) != null) {
                continue;
            }
            LogUtils.debug(TAG, "moment id " + momentItem.getMomentId() + "  type " + item.iType);

            if ("1".equals(localShowType)) {
                // For code "1", addTime gets a bump that grows toward the front of the list. With
                // 3 items, index 2 gets +1 and index 0 gets +3, so server order survives a sort by
                // addTime.
                momentItem.setAddTime(momentItem.getAddTime() + (originBatchItemSize - i));
            }
            boolean filterThisData = false;
            // Only item types 1 and 2 are checked against local rows in status 16. Type 2 finds
            // its comment by the source moment id and the numeric client id. Types 3 and 4 are
            // never filtered here.
            if (1 == item.iType) {
                Moment store = momentStore.getMoment(momentItem.getMomentId(), false);
                if (null != store && store.getStatus() == 16) { // 当前正在被删除，则不需要更新
                    LogUtils.debug(TAG, "Filter moment that are being deleted->content" + store.getContent());
                    filterThisData = true;
                }
            } else if (2 == item.iType) {
                MomentComment momentComment = momentStore.getCommentById(momentItem.getSourceId(), ConvertUtil.toLong(momentItem.getClientId()));
                if (null != momentComment && momentComment.getStatus() == 16) { // 当前正在被删除，则不需要更新
                    LogUtils.debug(TAG, "Filter comment that are being deleted->content" + momentComment.getContent());
                    filterThisData = true;
                }
            }
            if (filterThisData) {
                continue;
            }

            // The returned flag drives three later choices: copying the stored view flag, the
            // top-item skip for code "1", and whether a refer id is recorded.
            boolean containShowType = momentStore.appendLocalshowType(momentItem, localShowType);
            if (containShowType) {
                // The stored view flag wins over the freshly built one, because saveMoments below
                // writes momentItem over the stored row.
                Moment oldMoment = momentStore.getMoment(momentItem.getMomentId(), false); //获取Moment对象赋值给momentItem
                if (oldMoment != null && oldMoment.getIViewFlag() != null) {
                    momentItem.setIViewFlag(oldMoment.getIViewFlag());
                }
            }

            // The second type is set only when the request had one, so an existing value on the
            // item stays otherwise.
            if (!TextUtils.isEmpty(data.requestGetSecondType)) { //保存二级分类字段
                momentItem.setLocalshowSecondType(data.requestGetSecondType);
            }

            // && binds tighter than ||, so the test is (top==0 && isRefresh) || !isRefresh. For
            // code "1" with the flag set: no refresh skips the item; a refresh skips unpinned
            // items; a refresh keeps pinned ones but does not count them. Other codes are never
            // skipped.
            boolean isTopALLMoment = "1".equals(localShowType) && containShowType && (momentItem.getRecommendTop() == 0 && isRefresh || !isRefresh);
            boolean isTopFreeMoment = "1".equals(localShowType) && containShowType && momentItem.getRecommendTop() > 0 && isRefresh;
            //让置顶数据不计算、不显示
            if (isTopALLMoment) {
                continue;
            } else if (!isTopFreeMoment) {
                // updateCount counts the kept items other than pinned code "1" items on a refresh.
                // Pending-review items added later are not counted.
                updateCount++;
            }

            // A refer id is recorded only on type 1 requests and only for items whose flag was
            // false. Types 2 and 4 already have their source moment from convertItemToMoment,
            // which appendReferId needs.
            if (!containShowType && stringBuilder != null) {
                appendReferId(item.iType, momentItem, stringBuilder);
            }
            // getReferMoment returns null for non-refer moments, so a source moment set earlier by
            // convertItemToMoment is kept.
            Moment referMoment = getReferMoment(momentItem, item, localShowType);
            if (referMoment != null) {
                momentItem.sourceMoment = referMoment;
            }
            result.add(momentItem);

            // listBeanALL holds the item plus up to two levels of referenced moments, so each is
            // saved as its own row. result holds only top-level items.
            listBeanALL.add(momentItem);
            distinctIds.put(momentItem.getMomentId(), momentItem.getMomentId());
            if (momentItem.sourceMoment != null) {
                listBeanALL.add(momentItem.sourceMoment);
                if (momentItem.sourceMoment.sourceMoment != null) {
                    listBeanALL.add(momentItem.sourceMoment.sourceMoment);
                }
            }
        }
        // Undoes the reverse walk so the list matches the server order.
        Collections.reverse(result);

        // Saved before the pending-review items are added, so those local items are not written
        // again here.
        momentStore.saveMoments(listBeanALL);

        // On a first page of codes "2" or "3", or of code "6" when the requested user is the
        // signed-in user, the local pending-review moments for the game are put in front of the
        // server items.
        if (refresh && ("2".equals(localShowType) || "3".equals(localShowType) || ("6".equals(localShowType) && accountInfo.getUserName().equals(data.requestUserName)))) {
            List<Moment> newMoments = momentStore.getPendingReviewMoments(data.iGameId);
            if (!newMoments.isEmpty()) {
                result.addAll(0, newMoments);
            }
        }

        // Display data is filled for every result item, pending ones included, and for up to two
        // levels of source moments.
        for (Moment moment : result) {
            momentStore.fillMomentInfo(moment, accountInfo);
            if (moment.sourceMoment != null) {
                momentStore.fillMomentInfo(moment.sourceMoment, accountInfo);
                if (moment.sourceMoment.sourceMoment != null) {
                    momentStore.fillMomentInfo(moment.sourceMoment.sourceMoment, accountInfo);
                }
            }
        }
        // A first page of type 2 clears the unread flags and the unread moment notice.
        if (data.requestGetType == 2 && "0".equals(data.requestLastSequence)) {
            momentStore.setUnreadFlag(null, "0");
            CoreProvider.getInstance().getSnsModule().clearUnreadMomentNotice();
        }

        // Each appendReferId call ends with a comma, so the last character is cut. Example:
        // "A_0_0,B_7_0," becomes "A_0_0,B_7_0".
        if (data.requestGetType == 1 && null != stringBuilder && stringBuilder.length() > 0) {
            String referId = stringBuilder.substring(0, stringBuilder.length() - 1);
            LogUtils.debug(TAG, referId);
            UserPushEvent.report(referId);
        }

        if (!result.isEmpty()) {
            // fillMomentList may return a different list, so result is reassigned before it goes
            // into the callback.
            result = momentStore.fillMomentList(result);
        }
        callback = new GetNewContentListCallBack();
        // 请求返回数据

        callback.iRet = data.iRet;
        callback.requestGetType = data.requestGetType;
        callback.nextSkip = data.respData.iNextSkip;
        callback.nextSequence = data.respData.llNextSequence;
        callback.momentList = result;
        callback.isExistMore = isExsitMore;
        // This is the computed first-page flag, not the isRefresh argument.
        callback.isRefresh = refresh;
        // Number of items counted in the loop above. It can be smaller than the momentList size.
        callback.updateCount = updateCount;
        return callback;
    }

    public void newContentOp(final String llContentId, final long iCommentId,
                             final long iReplyCommentId, final long iOpType, final String pcClientId,
                             final long iReportReason, final long iSource,
                             CacheHolder<NewContentOpResponse> callback) {
        // Every parameter is copied as given; opContent uses this with fixed values.
        NewContentOpRequest request = new NewContentOpRequest();
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        request.iReplyCommentId = iReplyCommentId;
        request.iOpType = iOpType;
        request.pcClientId = pcClientId;
        request.iReportReason = iReportReason;
        request.iSource = iSource;
        ApiManager.getInstance().sendRequest(NetCmd.MM_NewContentOp, request,
                new IdentityResultCallback(callback));
    }

    public void sendMomentReply(final MomentComment momentComment,
                                SnsReplyCommentInfo replyCommentInfo,
                                CacheHolder<SnsCommentResponse> callback) {
        // The request object is created before the guards, but nothing is sent unless an account
        // and a comment are present.
        SnsCommentRequest sendSnsComment = new SnsCommentRequest();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null || momentComment == null) {
            return;
        }
        // When replying, the with-user list has exactly one entry: the user being replied to.
        if (replyCommentInfo != null) {
            SKBuiltinString_t[] withUsers = new SKBuiltinString_t[1];
            for (int i = 0; i < withUsers.length; i++) {
                SKBuiltinString_t t = new SKBuiltinString_t();
                t.pcBuff = replyCommentInfo.pcUserName;
                withUsers[i] = t;
            }
            sendSnsComment.ptWithUserList = withUsers;
            sendSnsComment.iWithUserListCount = withUsers.length;
        }

        SnsAction snsAction = new SnsAction();
        snsAction.pcFromUsername = accountInfo.getUserName();
        snsAction.pcFromNickname = accountInfo.getNickName();
        // The comment id is a client-side value taken from the low 32 bits of the current
        // millisecond time.
        snsAction.iCommentId = (int) TimeUtils.currentMillis();
        if (replyCommentInfo != null) {
            snsAction.pcToUsername = replyCommentInfo.pcUserName;
            snsAction.pcToNickname = replyCommentInfo.pcNickName;
        }
        snsAction.pcContent = momentComment.getContent();

        snsAction.iCommentId = (int) TimeUtils.currentMillis();
        snsAction.iCreateTime = TimeUtils.currentMillis();
        // Type 2 marks the action as a comment; the source is always 0.
        snsAction.iType = 2; //comment
        snsAction.iSource = 0;

        snsAction.pcContent = momentComment.getContent();
        snsAction.cIsNotRichText = 0;
        snsAction.pcImg = momentComment.getPcImg();

        SnsActionGroup actionGroup = new SnsActionGroup();
        // The action targets the comment's moment with parent "0". The client id comes from
        // MomentUtils.appendTimestamp on the moment id.
        actionGroup.llId = momentComment.getMomentId();
        actionGroup.llParentId = "0";
        actionGroup.pcClientId = MomentUtils.appendTimestamp(momentComment.getMomentId());
        actionGroup.tCurrentAction = snsAction;
        if (replyCommentInfo != null) {
            // Set after the action was attached to the group. The group holds the same SnsAction
            // object, so the value still reaches the request.
            snsAction.iReplyCommentId = (int) replyCommentInfo.iReplyCommentId;
        }

        sendSnsComment.tAction = actionGroup;
        sendSnsComment.pcClientId = MomentUtils.appendTimestamp(momentComment.getMomentId());
        ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, sendSnsComment,
                new IdentityResultCallback(callback));
    }

    /**
     * Returns without sending when there is no account or no snsCommentInfo. The image always
     * comes from snsCommentInfo, and the text from commentStr.
     */
    public void sendSnsComment(final SnsCommentInfo snsCommentInfo, final String momentId,
                               SnsReplyCommentInfo replyCommentInfo,
                               String commentStr,
                               CacheHolder<SnsCommentResponse> callback) {
        SnsCommentRequest sendSnsComment = new SnsCommentRequest();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (snsCommentInfo == null) {
            return;
        }
        // The with-user list from snsCommentInfo is used as given when non-empty.
        if (null != snsCommentInfo.ptWithList && snsCommentInfo.ptWithList.length > 0) {
            sendSnsComment.ptWithUserList = snsCommentInfo.ptWithList;
            sendSnsComment.iWithUserListCount = sendSnsComment.ptWithUserList.length;
        }
        // A reply replaces that list with a single entry for the replied-to user; the two are not
        // merged.
        if (replyCommentInfo != null) {
            SKBuiltinString_t[] withUsers = new SKBuiltinString_t[1];
            for (int i = 0; i < withUsers.length; i++) {
                SKBuiltinString_t t = new SKBuiltinString_t();
                t.pcBuff = replyCommentInfo.pcUserName;
                withUsers[i] = t;
            }
            sendSnsComment.ptWithUserList = withUsers;
            sendSnsComment.iWithUserListCount = withUsers.length;
        }

        SnsAction snsAction = new SnsAction();
        // Without reply info, the target is the author of snsCommentInfo and its comment id. With
        // reply info, the target is the reply's user and its reply id, cast to int.
        if (null == replyCommentInfo) {
            snsAction.pcFromUsername = accountInfo.getUserName();
            snsAction.pcFromNickname = accountInfo.getNickName();

            snsAction.pcToUsername = snsCommentInfo.pcUsername;
            snsAction.pcToNickname = snsCommentInfo.pcNickname;
            snsAction.pcContent = commentStr;
            snsAction.iReplyCommentId = snsCommentInfo.iCommentId;

            snsAction.iCommentId = (int) TimeUtils.currentMillis();
        } else {
            snsAction.pcFromUsername = accountInfo.getUserName();
            snsAction.pcFromNickname = accountInfo.getNickName();

            snsAction.iCommentId = (int) TimeUtils.currentMillis();
            snsAction.pcToUsername = replyCommentInfo.pcUserName;
            snsAction.pcToNickname = replyCommentInfo.pcNickName;
            snsAction.pcContent = commentStr;
            snsAction.iReplyCommentId = (int) replyCommentInfo.iReplyCommentId;
            snsAction.iCommentId = (int) TimeUtils.currentMillis();
        }

        snsAction.iCreateTime = TimeUtils.currentMillis();
        snsAction.iType = 2; //comment
        snsAction.iSource = 0;

        // Content is set again after the branches. Both branches already used commentStr, so the
        // value does not change.
        snsAction.pcContent = commentStr;
        snsAction.cIsNotRichText = 0;
        snsAction.pcImg = snsCommentInfo.pcImg;

        SnsActionGroup actionGroup = new SnsActionGroup();
        actionGroup.llId = momentId;
        actionGroup.llParentId = "0";
        actionGroup.pcClientId = MomentUtils.appendTimestamp(momentId);
        actionGroup.tCurrentAction = snsAction;

        sendSnsComment.tAction = actionGroup;
        sendSnsComment.pcClientId = MomentUtils.appendTimestamp(momentId);
        ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, sendSnsComment,
                new IdentityResultCallback(callback));
    }

    /**
     * The comment must be non-null and carry a comment id, because both are read without checks.
     * The target is the comment's author, and its id is cast with intValue.
     */
    public void sendMomentComment(final MomentComment comment, String commentString,
                                  CacheHolder<SnsCommentResponse> callback) {
        SnsCommentRequest sendSnsComment = new SnsCommentRequest();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        // Each at-user name becomes one with-user entry, in the same order.
        if (null != comment.getAtUser() && comment.atUsers.length > 0) {
            SKBuiltinString_t[] withUsers = new SKBuiltinString_t[comment.atUsers.length];
            for (int i = 0; i < withUsers.length; i++) {
                SKBuiltinString_t t = new SKBuiltinString_t();
                t.pcBuff = comment.atUsers[i];
                withUsers[i] = t;
            }
            sendSnsComment.ptWithUserList = withUsers;
            sendSnsComment.iWithUserListCount = withUsers.length;
        }

        SnsAction snsAction = new SnsAction();
        snsAction.pcFromUsername = accountInfo.getUserName();
        snsAction.pcFromNickname = accountInfo.getNickName();
        snsAction.pcToUsername = comment.getUserName();
        snsAction.pcToNickname = comment.getNickName();
        snsAction.iReplyCommentId = comment.getCommentId().intValue();

        snsAction.iCommentId = (int) TimeUtils.currentMillis();
        snsAction.iType = 2; //comment
        snsAction.iSource = 0;

        snsAction.iCreateTime = TimeUtils.currentMillis();
        snsAction.pcContent = commentString;
        snsAction.cIsNotRichText = 0;
        // The image is taken from the comment being answered.
        snsAction.pcImg = comment.getPcImg();

        SnsActionGroup actionGroup = new SnsActionGroup();
        actionGroup.llId = comment.getMomentId();
        actionGroup.llParentId = "0";
        actionGroup.pcClientId = MomentUtils.appendTimestamp(comment.getMomentId());
        actionGroup.tCurrentAction = snsAction;

        sendSnsComment.tAction = actionGroup;
        sendSnsComment.pcClientId = MomentUtils.appendTimestamp(comment.getMomentId());
        ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsComment, sendSnsComment,
                new IdentityResultCallback(callback));
    }

    /**
     * Silently does nothing when not logged in. Only op types 6 and 4 carry an extension buffer;
     * other types send just the id and op type.
     */
    public void snsObjectOp(final String momentId, final int opType, final long commentId,
                            final String pcClientId, final long iType,
                            CacheHolder<SnsObjectOpResponse> callback) {
        if (!MomentUtils.isLogined()) {
            return;
        }
        SnsObjectOpRequest snsObjectOpRequest = new SnsObjectOpRequest();
        SnsObjectOp snsObjectOp = new SnsObjectOp();
        snsObjectOp.llId = momentId;
        snsObjectOp.iOpType = opType;
        if (opType == 6) {
            SnsObjectOpDeleteActivity activity = new SnsObjectOpDeleteActivity();
            activity.pcClientId = pcClientId;
            activity.iType = iType;
            // The activity is serialized by JavaCallCHelper.ObjectToBuffer under its type name,
            // and iLen is set to the buffer's length so the two stay in step.
            snsObjectOp.tExt.pcBuff = JavaCallCHelper.ObjectToBuffer("SnsObjectOpDeleteActivity", activity);
            snsObjectOp.tExt.iLen = snsObjectOp.tExt.pcBuff.length;
        } else if (opType == 4) {
            SnsObjectOpDeleteComment comment = new SnsObjectOpDeleteComment();
            // The comment id is cast to int for the delete-comment extension.
            comment.iCommentId = (int) commentId;
            comment.pcClientId = pcClientId;
            snsObjectOp.tExt.pcBuff = JavaCallCHelper.ObjectToBuffer("SnsObjectOpDeleteComment", comment);
            snsObjectOp.tExt.iLen = snsObjectOp.tExt.pcBuff.length;
        }
        // Exactly one operation is sent per request, and the count always equals the array length
        // of 1.
        snsObjectOpRequest.ptOpList = new SnsObjectOp[]{snsObjectOp};
        snsObjectOpRequest.iOpCount = snsObjectOpRequest.ptOpList.length;
        ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectOp, snsObjectOpRequest,
                new IdentityResultCallback(callback));
    }

    /**
     * Returns a Moment for item types 1 to 4, and null for any other type or for a type 2 item
     * whose original moment cannot be built. Types 2 and 4 come back with sourceMoment set.
     */
    public Moment convertItemToMoment(NewContentItem newContentItem) {
        Moment result = null;
        if (newContentItem.iType == 1) {
            // Type 1: the buffer is decoded as a SnsObject and built by momentStore with argument
            // 5.
            SnsObject sns = (SnsObject) JavaCallCHelper.BufferToObject("SnsObject", newContentItem.tNewContentBuf.pcBuff);
            Moment moment = momentStore.buildMoment(sns, 5);
            // For moment type 11, the content is Base64-decoded. If decoding throws, setContent is
            // never reached and the content stays as received.
            if (moment != null && moment.getType() == 11) {
                try {
                    moment.setContent(ConvertUtil.bytesToString(Base64.decode(moment.getContent(), Base64.DEFAULT), ""));
                } catch (Throwable throwable) {
                }
            }
            result = moment;
        } else if (newContentItem.iType == 3) {
            // Type 3 becomes a type 101 Moment. Its id is the ask id string joined with the
            // current millis; for example "42" and 123456 give "42123456", so each conversion
            // gives a new id.
            AskInfo askInfo = (AskInfo) JavaCallCHelper.BufferToObject("AskInfo", newContentItem.tNewContentBuf.pcBuff);
            long addtime = TimeUtils.currentMillis();
            Moment moment = new Moment();
            moment.setAddTime(addtime);
            moment.setMomentId(askInfo.llId + addtime);
            moment.setClientId(askInfo.llId);
            moment.setHeadImgUrl(askInfo.pcSmallHeadImg);
            moment.setUserName(askInfo.pcUserName);
            moment.setNickName(askInfo.pcNickName);
            moment.setTimestamp(askInfo.iCreateTime);
            moment.setCommentCount(askInfo.iTotalCommentCount);
            moment.setContent(askInfo.tContent.pcTitle);
            moment.setIIdentityFlag(askInfo.iIdentityFlag);
            moment.setIViewPrice(ConvertUtil.toInt(askInfo.iRewardPoints));
            moment.setRecommendTop(askInfo.iRecommendTop);
            moment.setPcHeadImgFrameImg(askInfo.pcHeadImgFrameImg);
            moment.setIGrade(askInfo.iGrade);

            // One media entry per image, holding only the big and small URLs.
            AskImg[] ptImgList = askInfo.tContent.ptImgList;
            if (ptImgList != null && ptImgList.length > 0) {
                //有图
                List<MomentMedia> momentMedias = new ArrayList<>();
                for (AskImg image : ptImgList) {

                    MomentMedia media = new MomentMedia();
                    media.setMomentId(moment.getMomentId());
                    media.setUrlBig(image.pcBigImgUrl);
                    media.setUrlSmall(image.pcSmallImgUrl);
                    momentMedias.add(media);
                }
                moment.medias = momentMedias;
            }
            AskTopicInfo[] ptTopicList = askInfo.ptTopicList;
            // Game fields come from the first topic only, and only when its id is not 1000000000
            // and it has a small game head image. The topic array is read without a null check.
            if (ptTopicList.length > 0) {
                if (ptTopicList[0].iTopicId != 1000000000 && ptTopicList[0].pcSmallGameHeadImg != null) {
                    moment.setIGameId((int) ptTopicList[0].iTopicId);
                    moment.setGameName(ptTopicList[0].pcTopicName);
                }
            }
            moment.setType(101);
            result = moment;
        } else if (newContentItem.iType == 2) {
            // Type 2: the original sns object is built into refMoment, and if that fails the
            // result stays null.
            NewContentSnsComment newContentSnsComment = (NewContentSnsComment) JavaCallCHelper.BufferToObject("NewContentSnsComment", newContentItem.tNewContentBuf.pcBuff);
            Moment refMoment = momentStore.buildMoment(newContentSnsComment.tOrgSnsObject, 5);
            if (refMoment != null) {
                SnsReferObject[] ptReferObjectList = newContentSnsComment.tOrgSnsObject.ptReferObject;
                //设置引用的refMoment对象
                if (newContentSnsComment.tOrgSnsObject.iReferObjectCount > 0 && ptReferObjectList != null && ptReferObjectList.length > 0) {
                    // The original's own referenced moment is built from the first refer object
                    // only, when the count and the array agree that one exists.
                    refMoment.sourceMoment = momentStore.buildReferMoment(ptReferObjectList[0], 5);
                }
                momentStore.appendLocalshowType(refMoment, "5");
                SnsCommentInfo snsCommentInfo = newContentSnsComment.tSnsCommentInfo;
                // The comment row is saved here, during conversion, before the caller's
                // deletion-status filter runs.
                MomentComment comment = momentStore.buildCommentWithSource(refMoment.getMomentId(), refMoment.getUnionId(), snsCommentInfo, 1);
                momentStore.saveComment(comment);
                Moment moment = new Moment();
                moment.setAddTime(TimeUtils.currentMillis());
                moment.setType(102);
                // The id is the original's id joined with the comment id as a string; for example
                // "m7" and 15 give "m715".
                moment.setMomentId(refMoment.getMomentId() + snsCommentInfo.iCommentId);
                moment.setClientId(String.valueOf(snsCommentInfo.iCommentId));
                // The privacy field holds the reply comment id.
                moment.setPrivacy(snsCommentInfo.iReplyCommentId);
                moment.setHeadImgUrl(snsCommentInfo.pcHeadImg);
                moment.setUserName(snsCommentInfo.pcUsername);
                moment.setNickName(snsCommentInfo.pcNickname);
                moment.setTimestamp(snsCommentInfo.iCreateTime);
                moment.setIIdentityFlag(snsCommentInfo.iIdentityFlag);
                moment.setCommentCount(ConvertUtil.toInt(snsCommentInfo.iTotalReplyCount));
                moment.setLikeCount(ConvertUtil.toInt(snsCommentInfo.iTotalLikeCount));
                moment.setLikeFlag(ConvertUtil.toInt(snsCommentInfo.iLikeFlag));
                moment.setContent(snsCommentInfo.pcContent);
                moment.setIGameId(refMoment.getIGameId());
                moment.setGameName(refMoment.getGameName());
                moment.setSourceId(refMoment.getMomentId());
                moment.setPcHeadImgFrameImg(refMoment.getPcHeadImgFrameImg());
                moment.setIDeleteFlag(refMoment.getIDeleteFlag());
                moment.setIGrade(snsCommentInfo.iGrade);

                if (snsCommentInfo.iTagCount > 0) {
                    try {
                        if (snsCommentInfo.pllTagId == null || snsCommentInfo.ptTagJson == null
                                || snsCommentInfo.pllTagId.length != snsCommentInfo.iTagCount
                                || snsCommentInfo.ptTagJson.length != snsCommentInfo.iTagCount) {
                        } else {
                            moment.setITagCount(ConvertUtil.toInt(snsCommentInfo.iTagCount));
                            StringBuilder pllTagId = new StringBuilder();
                            StringBuilder pcTagJson = new StringBuilder();
                            for (int i = 0; i < snsCommentInfo.iTagCount; i++) {
                                if (i == snsCommentInfo.iTagCount - 1) {
                                    pllTagId.append(snsCommentInfo.pllTagId[i]);
                                    pcTagJson.append(snsCommentInfo.ptTagJson[i].pcBuff);
                                } else {
                                    pllTagId.append(snsCommentInfo.pllTagId[i]).append("\u2465");
                                    pcTagJson.append(snsCommentInfo.ptTagJson[i].pcBuff).append("\u2465");
                                }
                            }
                            moment.setPllTagId(pllTagId.toString());
                            moment.setPcTagJson(pcTagJson.toString());
                        }
                    } catch (Exception e) {
                        LogUtils.error(TAG, "public Moment getReferMoment:" + e);
                    }
                }

                // With a non-empty image string, medias is always set. It is an empty list when
                // parseCommentPic returns null.
                if (!TextUtils.isEmpty(snsCommentInfo.pcImg)) {
                    CommentPicBean commentImageBean = CoreProvider.getInstance().getSnsModule().parseCommentPic(snsCommentInfo.pcImg);
                    List<MomentMedia> momentMedias = new ArrayList<>();
                    if (commentImageBean != null) { //有图
                        MomentMedia media = new MomentMedia();
                        media.setMomentId(moment.getMomentId());
                        media.setMediaId(moment.getClientId());
                        media.setType(ConvertUtil.toInt(commentImageBean.type));
                        media.setQualityType(commentImageBean.qualityType);
                        media.setUrlBig(commentImageBean.url);
                        media.setUrlSmall(commentImageBean.thumburl);
                        media.setUrlOriginal(commentImageBean.originalurl);
                        // The media counts as original only when an original URL is present.
                        media.setIsOriginal(!TextUtils.isEmpty(media.getUrlOriginal()));
                        media.setWidth(ConvertUtil.toInt(commentImageBean.width));
                        media.setHeigth(ConvertUtil.toInt(commentImageBean.height));
                        media.imgShowUrl = commentImageBean.thumburl;
                        momentMedias.add(media);
                    }
                    moment.medias = momentMedias;
                }
                moment.sourceMoment = refMoment;
                result = moment;
            }
        } else if (newContentItem.iType == 4) {
            // Type 4: an ask comment and its original ask. Nested fields are read without null
            // checks.
            NewContentAskComment newContentAskComment = (NewContentAskComment) JavaCallCHelper.BufferToObject("NewContentAskComment", newContentItem.tNewContentBuf.pcBuff);
            long addtime = TimeUtils.currentMillis();
            AskCommentInfo askCommentInfo = newContentAskComment.tAskCommentInfo;
            AskInfo askInfo = newContentAskComment.tOrgAskInfo;
            AskContent askContent = askInfo.tContent;
            Moment refMoment = new Moment();
            refMoment.setLocalshowType("5");
            refMoment.setAddTime(addtime);
            refMoment.setType(101);
            // refMoment gets its code "5" set directly rather than through appendLocalshowType.
            // Its id is the ask id joined with addtime, as in type 3.
            refMoment.setMomentId(askInfo.llId + addtime);
            refMoment.setClientId(askInfo.llId);
            refMoment.setPcTitle(askContent.pcTitle);
            refMoment.setContent(askContent.pcContent);
            refMoment.setPcHeadImgFrameImg(askInfo.pcHeadImgFrameImg);

            AskTopicInfo[] ptTopicList = askInfo.ptTopicList;
            if (ptTopicList.length > 0) {
                if (ptTopicList[0].iTopicId != 1000000000 && ptTopicList[0].pcSmallGameHeadImg != null) {
                    refMoment.setIGameId((int) ptTopicList[0].iTopicId);
                    refMoment.setGameName(ptTopicList[0].pcTopicName);
                }
            }

            AskImg[] ptImgList = askInfo.tContent.ptImgList;
            if (ptImgList != null && ptImgList.length > 0) {
                //有图
                List<MomentMedia> momentMedias = new ArrayList<>();
                for (int i = 0; i < ptImgList.length; i++) {
                    AskImg image = ptImgList[i];
                    MomentMedia media = new MomentMedia();
                    media.setMomentId(refMoment.getMomentId());
                    // Media ids are the ask moment id joined with the image index, for example
                    // "42123456" followed by 0, 1, and so on.
                    media.setMediaId(refMoment.getMomentId() + i);
                    media.setWidth(ConvertUtil.toInt(image.iWidth));
                    media.setHeigth(ConvertUtil.toInt(image.iHeight));
                    media.setUrlSmall(image.pcSmallImgUrl);
                    media.setUrlBig(image.pcBigImgUrl);
                    media.imgShowUrl = image.pcSmallImgUrl;
                    momentMedias.add(media);
                }
                refMoment.medias = momentMedias;
            }

            Moment moment = new Moment();
            moment.setAddTime(addtime);
            moment.setType(103);
            // The comment Moment's id joins the ask id (the ref's client id) with the comment id,
            // so it does not include addtime.
            moment.setMomentId(refMoment.getClientId() + askCommentInfo.iCommentId);
            moment.setClientId(String.valueOf(askCommentInfo.iCommentId));
            moment.setHeadImgUrl(askCommentInfo.pcSmallHeadImg);
            moment.setUserName(askCommentInfo.pcUserName);
            moment.setNickName(askCommentInfo.pcNickName);
            moment.setTimestamp(askCommentInfo.iCreateTime);
            moment.setCommentCount(askCommentInfo.iTotalReplyCount);
            moment.setLikeCount(askCommentInfo.iTotalLikeCount);
            moment.setLikeFlag(askCommentInfo.iUserLikeFlag);
            moment.setContent(askCommentInfo.tContent.pcContent);
            moment.setIIdentityFlag(askCommentInfo.iIdentityFlag);
            moment.setIGrade(askCommentInfo.iGrade);
            moment.setIGameId(refMoment.getIGameId());
            moment.setGameName(refMoment.getGameName());
            moment.setSourceId(refMoment.getMomentId());
            moment.setPcHeadImgFrameImg(refMoment.getPcHeadImgFrameImg());
            //引用Moment
            moment.sourceMoment = refMoment;
            result = moment;
        }
        return result;
    }

    /**
     * Acts only on refer moments. It decodes the item's buffer as a SnsObject and builds the
     * referenced moment from the first refer object, tagging it with the list code.
     */
    public final Moment getReferMoment(Moment momentItem, NewContentItem newContentItem, String localshowType) {
        if (!momentItem.isReferMoment()) {
            return null;
        }
        SnsObject snsObject = (SnsObject) JavaCallCHelper.BufferToObject("SnsObject", newContentItem.tNewContentBuf.pcBuff);
        if (null == snsObject) {
            return null;
        }
        SnsReferObject[] referObjects = snsObject.ptReferObject;
        // A null result from buildReferMoment returns null without the local delete in the else
        // branch.
        if (snsObject.iReferObjectCount > 0 && referObjects != null && referObjects.length > 0) {
            Moment refMoment = momentStore.buildReferMoment(referObjects[0], 5);
            if (refMoment != null) {
                momentStore.appendLocalshowType(refMoment, localshowType);
                return refMoment;
            }
        } else {
            // A refer moment whose refer list is empty has its referred moment deleted, is marked
            // "deleted", and null is returned.
            momentStore.deleteMomentAll(momentItem.getIReferId());
            momentItem.setIReferId("deleted");
        }
        return null;
    }

    /**
     * Adds one "first_second_third," entry. Type 1 gives "<momentId>_0_0", type 3 gives
     * "<clientId>_0_0", type 2 gives "<source momentId>_<clientId>_0" and type 4 gives "<source
     * clientId>_<clientId>_0". Example: type 2 with source "m7" and client id "15" adds
     * "m7_15_0,".
     */
    public final void appendReferId(long type, Moment momentItem, StringBuilder stringBuilder) {
        if (type == 1) {
            stringBuilder.append(momentItem.getMomentId()).append("_").append("0").append("_").append("0");
        } else if (type == 2 || type == 4) {
            // Types 2 and 4 with no source moment, and any other type, add only the comma.
            if (momentItem.sourceMoment != null) {
                if (type == 2) {
                    stringBuilder.append(momentItem.sourceMoment.getMomentId()).append("_").append(momentItem.getClientId());
                } else {
                    stringBuilder.append(momentItem.sourceMoment.getClientId()).append("_").append(momentItem.getClientId());
                }
                stringBuilder.append("_").append("0");
            }
        } else if (type == 3) {
            stringBuilder.append(momentItem.getClientId()).append("_").append("0").append("_").append("0");
        }
        stringBuilder.append(",");
    }

    /**
     * All four values are sent as given; the game custom id stays at the request's default.
     */
    public void communityContentOpt(int iContentType, String llContentId, long iCommentId, int iOpType,
                                    CacheHolder<CommunityContentOptResponse> callback) {
        CommunityContentOptRequest request = new CommunityContentOptRequest();
        request.iContentType = iContentType;
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        request.iOpType = iOpType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CommunityContentOpt, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Same request as communityContentOpt, with iGameId also sent as the game custom id.
     */
    public void communityContentOptWithGame(int iContentType, String llContentId, long iCommentId, int iOpType,
                                            long iGameId, CacheHolder<CommunityContentOptResponse> callback) {
        CommunityContentOptRequest request = new CommunityContentOptRequest();
        request.iContentType = iContentType;
        request.llContentId = llContentId;
        request.iCommentId = iCommentId;
        request.iOpType = iOpType;
        request.iGameCustomId = iGameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CommunityContentOpt, request,
                new IdentityResultCallback(callback));
    }

    /**
     * Request types 1, 3, 4 and 6 keep their own digit and 11 becomes "8". Every other value, 2
     * and 5 included, becomes "2". The code "5" used by convertItemToMoment is never produced
     * here.
     */
    public final String toListTypeCode(long requestGetType) {
        if (requestGetType == 1) {
            return "1";
        } else if (requestGetType == 3) {
            return "3";
        } else if (requestGetType == 4) {
            return "4";
        } else if (requestGetType == 11) {
            return "8";
        } else if (requestGetType == 6) {
            return "6";
        } else {
            return "2";
        }
    }
}
