/*
 * Loads the current user's comment notices from the local moment store one page at a time, thins
 * them out and hands them to a listener view. A load starts in setEmptyState or loadData;
 * requestCommentsAsync cancels any earlier background request and starts a CommentLoadTask.
 * fetchPage walks the store back in time from nextPageMaxTime and either drops repeats through
 * filterDuplicates or groups and merges them through mergeComments. handleLoadResult then shows
 * the cached list, loads again or posts new comments to MineCommentFilterTask, and
 * updateLoadingState reports completion once pendingCount is zero or below. The two seen-maps
 * persist across pages, so repeats from earlier pages are dropped, and the static accessors let
 * other classes in the package read and change the fields.
 */
package app.sns.moment;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentSetting;
import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.resources.strings.CoreProvider;
import app.chat.send.RecentChatPresenter;
import app.game.storage.MingleConfig;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.chat.room.ConvertUtil;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;
import album.media.GroupAvatarLoader;
import bolts.CancellationTokenSource;
import bolts.Task;

public class MomentCommentPresenter2 extends ActivityDelegateImpl implements MomentCommentListView {
    public static final String TAG = "ga";
    public final MomentCommentListView.MomentCommentListListener view;
    /**
     * Cleared by updateLoadingState once no pending work remains; read through isLoading.
     */
    public boolean loading;
    public boolean refreshing;
    /**
     * Null until a list is stored through setComments. While it is null, handleLoadResult forces a
     * full load.
     */
    public List<MomentCommentMine> comments;
    public List<MomentSetting> settings;
    public long lastSeq;
    public MomentDataManager model;
    public boolean hasMore;
    public boolean firstLoad = true;
    /**
     * When true, updateLoadingState shows the empty-list toast on completion; it is set through
     * setShowEmptyTip.
     */
    public boolean showEmptyTip;
    /**
     * Maps a client id to the moment id it was last kept under. A comment is dropped only when
     * both ids match an earlier one, and entries survive across pages.
     */
    public Hashtable<String, String> seenCommentIds = new Hashtable<>();//去重标记
    /**
     * Maps a moment id to the user name of the last kept type-1 comment on it. groupComments
     * compares each new type-1 comment with only this single stored name.
     */
    public Hashtable<String, String> seenUserComments = new Hashtable<>();//去重标记
    public final String selfUserName;
    /**
     * Count of outstanding work. updateLoadingState treats zero or below as finished.
     */
    public int pendingCount;
    /**
     * Token of the newest background load. It is replaced on each request and cancelled on
     * destroy, so an earlier load is cancelled when a new one starts.
     */
    public CancellationTokenSource requestToken;
    public int skipCount;
    /**
     * True between onResume and onPause. hasMoreComments returns it, so follow-up loads continue
     * only while the screen is resumed.
     */
    public boolean resumed;
    public int contentType;
    public int sourceType;
    public String mUnionId;
    /**
     * Paging cursor: the timestamp of the last item of the previous page, used as the upper time
     * bound of the next query. It starts at 0.
     */
    public long nextPageMaxTime;

    public MomentCommentPresenter2(final MomentCommentListView.MomentCommentListListener view) {
        this.view = view;
        this.comments = null;
        this.settings = null;
        // The store is fetched once here, so every query and unread update in this presenter goes
        // to the same instance.
        model = getMomentManager().getStore();
        this.selfUserName = CoreProvider.getInstance().getCurrentUser().getUserName();
    }

    public static SnsManager getMomentManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    public static boolean isLoading(MomentCommentPresenter2 presenter) {
        return presenter.loading;
    }

    public static List<MomentCommentMine> getComments(MomentCommentPresenter2 presenter) {
        return presenter.comments;
    }

    /**
     * Post-decrement, so the value before the change is returned: a count of 2 returns 2 and
     * leaves 1.
     */
    public static int decrementPendingCount(MomentCommentPresenter2 presenter) {
        return presenter.pendingCount--;
    }

    public static Hashtable<String, String> getSeenCommentIds(MomentCommentPresenter2 presenter) {
        return presenter.seenCommentIds;
    }

    public static CancellationTokenSource getRequestToken(MomentCommentPresenter2 presenter) {
        return presenter.requestToken;
    }

    public static int getSkipCount(MomentCommentPresenter2 presenter) {
        return presenter.skipCount;
    }

    /**
     * Also returns the old value: a skip count of 0 returns 0 and leaves 1.
     */
    public static int incrementSkipCount(MomentCommentPresenter2 presenter) {
        return presenter.skipCount++;
    }

    public static void doRequestData(MomentCommentPresenter2 presenter) {
        presenter.requestData();
    }

    public static void doUpdateLoadingState(MomentCommentPresenter2 presenter) {
        presenter.updateLoadingState();
    }

    public static MomentCommentListView.MomentCommentListListener getListener(MomentCommentPresenter2 presenter) {
        return presenter.view;
    }

    public static boolean isRefreshing(MomentCommentPresenter2 presenter) {
        return presenter.refreshing;
    }

    public static int getContentType(MomentCommentPresenter2 presenter) {
        return presenter.contentType;
    }

    public static int getSourceType(MomentCommentPresenter2 presenter) {
        return presenter.sourceType;
    }

    public static MomentDataManager getModel(MomentCommentPresenter2 presenter) {
        return presenter.model;
    }

    public static List<MomentCommentMine> setComments(MomentCommentPresenter2 presenter, List<MomentCommentMine> comments) {
        presenter.comments = comments;
        return comments;
    }

    public static long setLastSeq(MomentCommentPresenter2 presenter, long lastSeq) {
        presenter.lastSeq = lastSeq;
        return lastSeq;
    }

    public static long setNextPageMaxTime(MomentCommentPresenter2 presenter, long nextPageMaxTime) {
        presenter.nextPageMaxTime = nextPageMaxTime;
        return nextPageMaxTime;
    }

    /**
     * Appends to the caller's list in place through fetchPage and returns that same list.
     */
    public static List<MomentCommentMine> loadPage(MomentCommentPresenter2 presenter, List<MomentCommentMine> comments,
                                                   int accountId, String momentId, int iUnionId, int iPageSize) {
        presenter.fetchPage(comments, accountId, momentId, iUnionId, iPageSize);
        return comments;
    }

    public static boolean setShowEmptyTip(MomentCommentPresenter2 presenter, boolean showEmptyTip) {
        presenter.showEmptyTip = showEmptyTip;
        return showEmptyTip;
    }

    public static void onLoadResult(MomentCommentPresenter2 presenter, int error, int iCount, int localCommentCount,
                                    boolean isScrollDown, boolean loadMore, List<MomentCommentMine> filterComments) {
        presenter.handleLoadResult(error, iCount, localCommentCount, isScrollDown, loadMore, filterComments);
    }

    /**
     * Reports code 0 to onCommentError before each load. The stored union id, source type and
     * content type then go into requestCommentsAsync's accountId, iUnionId and iUnread parameters,
     * in that order, with showLoadingView as loadMore.
     */
    public final void loadData(boolean forceLoadMore, final boolean showLoadingView) {
        if (this.view != null) {
            this.view.onCommentError(0);
        }
        LogUtils.debug(TAG, TAG + " loadData");
        requestCommentsAsync(forceLoadMore, mUnionId, sourceType, contentType, showLoadingView);
    }

    @Override
    public void clearRecent() {
        // Registers a MomentCommentCallback for this presenter with the moment manager through the
        // inherited addRequest.
        addRequest(getMomentManager(), new MomentCommentCallback(this));
    }

    /**
     * Keeps a comment when its client id is new or was last seen with another moment id, and
     * records each kept comment. For example, (c1,m1), (c1,m1), (c1,m2) keeps the first and the
     * third. Because the map outlives the call, a page that repeats earlier comments comes back
     * shorter.
     */
    public final List<MomentCommentMine> filterDuplicates(List<MomentCommentMine> comments) {
        List<MomentCommentMine> mine = new ArrayList<>();
        for (MomentCommentMine next : comments) {
            String value = seenCommentIds.get(next.getPcClientId());
            if (value == null || !value.equals(next.getMomentId())) {
                seenCommentIds.put(next.getPcClientId(), next.getMomentId());
                mine.add(next);
            }
        }
        return mine;
    }

    /**
     * Null or empty input starts no task. Otherwise the filtering runs on a bolts background
     * thread through MineCommentFilterTask.
     */
    public final void postComments(List<MomentCommentMine> comments) {
        if (comments != null && !comments.isEmpty()) {
            Task.callInBackground(new MineCommentFilterTask(this, comments));
        }
    }

    /**
     * Sums the two unread counters cached as strings under the current user with the new count of
     * the type-4 recent chat, and saves the total in MingleConfig. Nothing is saved when the
     * account info or the manager is missing.
     */
    @Override
    public void showLoading() {
        AccountInfo myInfo = CoreProvider.getInstance().getAccountInfo();
        SnsManager snsManager = CoreProvider.getInstance().getSnsManager();
        if (myInfo != null && snsManager != null) {
            String larraySnsUnreadNew = snsManager.findCachedValue(myInfo.getUserName(), "sns_unread_user_new_count");
            String unreadSnsNew = snsManager.findCachedValue(myInfo.getUserName(), "sns_unread_new_count");
            // For example, "3" and "2" with a new count of 4 store 9. Integer.parseInt throws if
            // either cached value is null or not a number.
            int desCount = Integer.parseInt(larraySnsUnreadNew) + Integer.parseInt(unreadSnsNew);
            int count = 0;
            RecentMsg rmsRecentMsg = CoreProvider.getInstance().getRecentChatManager().findByChatType(4);
            if (rmsRecentMsg != null) {
                count = rmsRecentMsg.getNewCount();
            }
            MingleConfig.getInstance().setMyCommentAndUnionCount(desCount + count);
        }
    }

    /**
     * Returns the new count of the type-4 recent chat, or 0 when there is no such entry.
     */
    @Override
    public int getCommentCount() {
        RecentMsg rmsRecentMsg = CoreProvider.getInstance().getRecentChatManager().findByChatType(4);
        if (rmsRecentMsg != null) {
            return rmsRecentMsg.getNewCount();
        }
        return 0;
    }

    /**
     * With no pending work, it optionally shows the empty-list toast, clears loading and reports
     * onRefreshDone(true). Otherwise it reports onRefreshDone(false) and leaves loading unchanged.
     */
    public final void updateLoadingState() {
        if (this.pendingCount <= 0) {
            if (this.showEmptyTip) {
                ToastUtil.showResShort(R.string.moments_comments_empty_tips3_txt);
            }
            this.loading = false;
            MomentCommentListView.MomentCommentListListener view = this.view;
            if (view != null) {
                view.onRefreshDone(true);
            }
        } else {
            MomentCommentListView.MomentCommentListListener view = this.view;
            if (view != null) {
                view.onRefreshDone(false);
            }
        }
    }

    /**
     * Asks the server to sync this content type from iSeq. The union id string becomes an int, or
     * 0 when empty, and CommentSyncCallback receives the reply with this presenter's router.
     */
    @Override
    public void setLastTimestamp(long iSeq) {
        LogUtils.debug(TAG, TAG + " loadCommentFromServer:" + contentType + " iSeq:" + iSeq + " unionId:" + mUnionId);
        int unionId = 0;
        if (!TextUtils.isEmpty(mUnionId)) {
            unionId = ConvertUtil.toInt(mUnionId);
        }
        SnsManager manager = CoreProvider.getInstance().getSnsManager();
        manager.requestContentSync(contentType, iSeq, unionId, new CommentSyncCallback(this, this.getRouter()));
    }

    /**
     * Only tells the listener that the list is empty; no data is fetched here.
     */
    public final void requestData() {
        LogUtils.debug(TAG, TAG + " requestData");
        MomentCommentListView.MomentCommentListListener listener = this.view;
        if (listener != null) {
            listener.onLoadEmpty();
        }
    }

    /**
     * Starts a fresh load: marks refreshing, resets the skip count to 0 and loads with the loading
     * view shown.
     */
    @Override
    public void setEmptyState(boolean forceLoad) {
        this.refreshing = true;
        skipCount = 0;
        loadData(forceLoad, true);
    }

    /**
     * After the base teardown, the in-flight background load's token is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.requestToken != null) {
            this.requestToken.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    public List<MomentSetting> getSettingsFor(String arg) {
        return this.model.getUnreadSettings(arg);
    }

    @Override
    public void refreshList() {
        RecentChatPresenter recentChatManager = CoreProvider.getInstance().getRecentChatManager();
        if (recentChatManager != null) {
            recentChatManager.clearUnreadByChatType(4);
        }
    }

    /**
     * Delegates to the store's unread total, passing the settings looked up by the client id.
     */
    @Override
    public int findCommentIndex(String momentId, String pcClientId, int iCurCount) {
        return this.model.getUnreadTotal(momentId, pcClientId, iCurCount, this.getSettingsFor(pcClientId));
    }

    /**
     * Reports the resumed flag; handleLoadResult loads again only when this is true.
     */
    @Override
    public boolean hasMoreComments() {
        return this.resumed;
    }

    /**
     * loadData reads these three values on every request. Until they are set they are 0, 0 and
     * null.
     */
    @Override
    public void setQueryParams(int contentType, int sourceType, String mUnionId) {
        this.contentType = contentType;
        this.sourceType = sourceType;
        this.mUnionId = mUnionId;
    }

    /**
     * Groups comments by moment and time ahead of merging. A type-1 comment is skipped when its
     * user matches the stored type-1 user for that moment, and the stored user is updated before
     * the client-id check. A comment that passes the same client-id test as filterDuplicates joins
     * the group findGroup returns, or opens a new group keyed by its moment id and timestamp.
     */
    public final void groupComments(List<MomentCommentMine> comments,
                              LinkedHashMap<GroupKey, ArrayList<MomentCommentMine>> allGroupedComments) {
        for (int i = 0; i < comments.size(); i++) {
            MomentCommentMine comment = comments.get(i);
            if ((comment.getType()) == 1) {
                String oldUsername = seenUserComments.get(comment.getMomentId());
                if (!TextUtils.isEmpty(oldUsername) && oldUsername.equals(comment.getUserName())) {//同一动态同一用户的重复评论跳过
                    continue;
                }
                seenUserComments.put(comment.getMomentId(), comment.getUserName());
            }
            String value = seenCommentIds.get(comment.getPcClientId());
            if (value == null || !value.equals(comment.getMomentId())) {
                // The window is measured from the group's first timestamp and does not chain:
                // times 100, 150 and 200 on one moment give the groups {100,150} and {200}.
                ArrayList<MomentCommentMine> groupedComments = findGroup(allGroupedComments, comment);
                if (groupedComments != null) {
                    groupedComments.add(comment);
                } else {
                    ArrayList<MomentCommentMine> value1 = new ArrayList<>();
                    value1.add(comment);
                    GroupKey key = new GroupKey();
                    key.momentId = (comment.getMomentId());
                    key.timeStamp = (comment.getTimestamp());
                    allGroupedComments.put(key, value1);
                }
                seenCommentIds.put(comment.getPcClientId(), comment.getMomentId());
            }
        }
    }

    @Override
    public void updateCommentStatus(final int accountId, final String momentId, final String commentId, final int flag) {
        this.model.setUnreadNewCount(accountId, momentId, commentId, flag);
    }

    @Override
    public int insertComment(String nickName, int realFlag, long time, String momentId, long imgId) {
        return MomentCommentPresenter2.getMomentManager().requestObjectOpt(nickName, realFlag, time, momentId, imgId);
    }

    /**
     * Collapses each group of two or more into its first comment, which records the group size and
     * the number of distinct user names. Single comments pass through unchanged, and the output
     * follows the map's insertion order.
     */
    public final ArrayList<MomentCommentMine> mergeGroups(LinkedHashMap<GroupKey, ArrayList<MomentCommentMine>> allGroupedComments) {
        ArrayList<MomentCommentMine> all = new ArrayList<>();
        for (ArrayList<MomentCommentMine> comments : allGroupedComments.values()) {
            if (comments.size() > 1) {//一组大于1条需要显示合并数据
                MomentCommentMine first = comments.get(0);
                first.iMergeCount = comments.size();
                first.isMerge = true;
                // Keeps the first comment per user name in arrival order, so comments from A, B, A
                // give a user count of 2 in the order A, B.
                LinkedHashMap<String, MomentCommentMine> groupedComments = new LinkedHashMap<>();
                for (MomentCommentMine tempComment : comments) {
                    MomentCommentMine usernameComment = groupedComments.get(tempComment.getUserName());
                    if (usernameComment == null) {
                        groupedComments.put(tempComment.getUserName(), tempComment);
                    }
                }
                first.iMergeUserCount = groupedComments.size();
                if (groupedComments.size() > 1) {//回复用户大于1，取回复用户头像集合
                    Collection<MomentCommentMine> allComments = groupedComments.values();
                    first.mergeAvatarUrls = new ArrayList<>();
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer avatarBuffer = new StringBuffer();
                    // Up to 21 avatar URLs are kept (indices 0 to 20). The avatar key joins the
                    // first four client ids, and the nickname joins the first two names with 、.
                    int i = 0;
                    for (MomentCommentMine tmpComment : allComments) {
                        if (i > 20) {
                            break;//超出当前合并头像，不要后面的头像
                        }
                        first.mergeAvatarUrls.add(tmpComment.showHeadImgUrl);
                        if (i < 4) {
                            avatarBuffer.append(tmpComment.getPcClientId());
                        }
                        if (i < 2) {
                            stringBuffer.append(tmpComment.showNickName);
                            if (i < 1) {
                                stringBuffer.append("、");
                            }
                        }
                        i++;
                    }
                    first.showNickName = stringBuffer.toString();
                    first.mergeAvatarKey = avatarBuffer.toString();
                    // The avatar loads asynchronously. The summary's head image changes only if a
                    // non-empty path comes back, which can happen after this method has returned.
                    GroupAvatarLoader.loadAvatarByName(first.mergeAvatarKey, first.mergeAvatarUrls, path -> {
                        if (!TextUtils.isEmpty(path)) {
                            first.showHeadImgUrl = path;
                        }
                    });
                }
                all.add(first);
            } else {
                all.addAll(comments);
            }
        }
        return all;
    }

    /**
     * A nonzero error goes to onCommentError. On success with local comments and no downward
     * scroll, it loads again while iCount is positive and the screen is resumed; otherwise it
     * shows the cached list when iCount is 0 and a list exists, and null in every other case. With
     * no local comments, or when scrolling down, a missing list forces a full load and an existing
     * one sends filterComments to the background filter.
     */
    public final void handleLoadResult(int error, int iCount, int localCommentCount, boolean isScrollDown, boolean loadMore, List<MomentCommentMine> filterComments) {
        if (error == 0) {
            if (localCommentCount != 0 && !isScrollDown) {
                if (iCount <= 0 || !hasMoreComments()) {
                    if (iCount == 0 && this.comments != null) {
                        if (view != null) {
                            view.onCommentsShown(false, comments, loadMore, false);
                        }
                    } else {
                        if (view != null) {
                            view.onCommentsShown(false, null, loadMore, false);
                        }
                    }
                } else {
                    this.loadData(false, loadMore);
                }
            } else if (this.comments == null) {
                this.loadData(true, true);
            } else {
                postComments(filterComments);
            }
        } else {
            if (this.view != null) {
                this.view.onCommentError(error);
            }
        }
    }

    /**
     * Scans the groups in order and returns the first one on the same moment whose key timestamp
     * differs from the comment's by less than 60. For example, a key of 100 matches 159 but not
     * 160.
     */
    public final ArrayList<MomentCommentMine> findGroup(LinkedHashMap<GroupKey, ArrayList<MomentCommentMine>> allGroupedComments, MomentCommentMine comment) {
        for (Map.Entry<GroupKey, ArrayList<MomentCommentMine>> item : allGroupedComments.entrySet()) {
            GroupKey key = item.getKey();
            if (key.momentId.equals(comment.getMomentId())) {
                if (Math.abs(key.timeStamp - comment.getTimestamp()) < 60) {
                    return item.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Does not override equals or hashCode, so map keys compare by identity; this is why findGroup
     * scans the entries instead of calling get.
     */
    class GroupKey {
        public String momentId;
        public long timeStamp;
    }

    /**
     * The previous load's token is cancelled before it is replaced. The new task runs on a bolts
     * background thread under the fresh token.
     */
    public final void requestCommentsAsync(boolean forceLoad, String accountId, int iUnionId, int iUnread, boolean loadMore) {
        if (this.requestToken != null) {
            this.requestToken.cancel();
        }
        this.requestToken = new CancellationTokenSource();
        Task.callInBackground(new CommentLoadTask(this, forceLoad, iUnread, accountId, iUnionId, loadMore), this.requestToken.getToken());
    }

    /**
     * Reads one page older than nextPageMaxTime and moves the cursor to the page's last timestamp.
     * Account ids 7 and 1 go through grouping and merging, all others through duplicate filtering,
     * and the result is appended to comments.
     */
    public final List<MomentCommentMine> fetchPage(List<MomentCommentMine> comments, int accountId, String momentId, int iUnionId, int iPageSize) {
        List<MomentCommentMine> items = queryPage(momentId, nextPageMaxTime, iUnionId, accountId, iPageSize);
        if (items != null && !items.isEmpty()) {
            nextPageMaxTime = items.get(items.size() - 1).getTimestamp();
        }
        int iCurrentCount = items.size();
        List<MomentCommentMine> filters = null;
        if (accountId == 7 || accountId == 1) {
            filters = mergeComments(items, accountId);
        } else {
            filters = filterDuplicates(items);
        }
        if (filters != null) {
            comments.addAll(filters);
        }
        // Tops up thin lists: if fewer than 10 comments are gathered and the page came back full,
        // it fetches another page of 20. For example, a full page of 20 that filters down to 6
        // triggers one more read. Recursion stops at 10 gathered comments or at a short page.
        if (comments.size() < 10 && iCurrentCount == iPageSize) {
            fetchPage(comments, accountId, momentId, iUnionId, 20);
        }
        return comments;
    }

    /**
     * Passes its arguments to the store's getCommentMines, with the max timestamp as the paging
     * bound. fetchPage supplies its accountId in the iUnread slot.
     */
    public final List<MomentCommentMine> queryPage(String momentId, long lMaxTimeStamp, int iUnionId, int iUnread, int iPageSize) {
        return this.model.getCommentMines(momentId, lMaxTimeStamp, iUnionId, iUnread, iPageSize);
    }

    /**
     * Uses a fresh group map for each call, so groups stay within one page while the seen-maps
     * still carry across pages.
     */
    public final List<MomentCommentMine> mergeComments(List<MomentCommentMine> comments, int flag) {
        LinkedHashMap<GroupKey, ArrayList<MomentCommentMine>> allGroupedComments = new LinkedHashMap<>();
        groupComments(comments, allGroupedComments);
        return mergeGroups(allGroupedComments);
    }

    public static MomentCommentListView.MomentCommentListListener getView(MomentCommentPresenter2 owner) {
        return owner.view;
    }

    /**
     * Sets the unread count of one notice category (category "1" likes, "4" mentions, "6"
     * forwards, "7" rewards) for the union, as the notice lists are opened.
     */
    public void clearUnreadNotices(int count, String unionId, String category, int type) {
        this.model.setUnreadNewCount(count, unionId, category, type);
    }

    /**
     * Deletes a notice's comment: the store drops a comment that never reached the server, and
     * asks the server to delete the others.
     */
    public int deleteComment(String momentId, int opType, long commentId, String clientId, long deleteType) {
        return com.syvitia.im.core.CoreModuleHolder.getInstance().getSnsModule()
                .deleteObjectOpt(momentId, opType, commentId, clientId, deleteType);
    }

    /**
     * The ask notices are the recent entry of chat type 4; opening them clears its new count.
     */
    public void clearAskNotices() {
        RecentChatPresenter recentChatManager = CoreProvider.getInstance().getRecentChatManager();
        if (recentChatManager != null) {
            recentChatManager.clearUnreadByChatType(4);
        }
    }
}
