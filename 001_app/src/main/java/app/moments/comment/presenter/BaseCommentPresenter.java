package app.moments.comment.presenter;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.Hashtable;
import java.util.List;

import app.parse.util.ToastUtil;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import app.chat.room.ConvertUtil;
import com.syvitia.util2.LogUtils;
import app.moment.comment.contract.MomentCommentView;
import tasks.CancelableTask;
import app.task.TaskRunner;
import bolts.CancellationTokenSource;
import bolts.Task;

public abstract class BaseCommentPresenter extends ActivityDelegateImpl implements MomentCommentView {

    public static final String TAG = "f";

    public Hashtable<String, String> userCommentMap = new Hashtable<>();
    public Hashtable<String, String> secondaryCommentMap = new Hashtable<>();
    public List<MomentCommentMine> commentList = null;

    public MomentDataManager dataManager;
    public boolean isVisible;

    public int pendingLoadCount;
    /**
     * 是否有加载错误
     */
    public boolean hasLoadError;
    public boolean isLoadingMore;

    public int commentType;
    public final MomentCommentView.Callback view;

    public boolean isPageRequested;
    public boolean isRefreshing;
    public String mUnionId;
    public int sourceType;
    public int retryCount;
    public long nextPageMaxTime;

    public CancellationTokenSource cancellationSignal;

    public BaseCommentPresenter(MomentCommentView.Callback view) {
        this.view = view;
        dataManager = getSnsService().getStore();
    }

    public SnsManager getSnsService() {
        return CoreProvider.getInstance().getSnsService();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void setLoadingVisible(boolean isRefresh) {
        this.isRefreshing = true;
        retryCount = 0;
        loadData(isRefresh, true);
    }

    public final void loadData(boolean isRefresh, boolean hasMore) {
        LogUtils.debug(TAG, TAG + " loadData:isRefresh:" + isRefresh + " serverHasMore:" + hasMore);
        requestCommentPage(isRefresh, mUnionId, sourceType, commentType, hasMore);
    }

    @Override
    public void onRefreshComplete() {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        SnsManager snsManager = CoreProvider.getInstance().getSnsService();
        if (accountInfo != null && snsManager != null) {
            // 汇总未读数
            int unreadCount = Integer.parseInt(snsManager.getUserConfig(accountInfo.getUserName(), "sns_unread_user_new_count"))
                    + Integer.parseInt(snsManager.getUserConfig(accountInfo.getUserName(), "sns_unread_new_count"));
            RecentMsg recentMsg = CoreProvider.getInstance().getRecentChatPresenter().findByChatType(4);
            int totalCount = unreadCount + (recentMsg != null ? recentMsg.getNewCount().intValue() : 0);
            MingleConfig.getInstance().setUnreadCount(totalCount);
        }
    }

    @Override
    public void registerSnsListener() {
        addListener(getSnsService(), new CommentLoadListener(this));
    }

    @Override
    public void showUnion(long iSeq) {
        LogUtils.debug(TAG, TAG + " loadCommentFromServer:" + commentType + " iSeq:" + iSeq + " unionId:" + mUnionId);
        int mUnionIdInt = TextUtils.isEmpty(mUnionId) ? 0 : ConvertUtil.toInt(mUnionId);
        CoreProvider.getInstance().getSnsService()
                .requestContentSync(commentType, iSeq, mUnionIdInt, new CommentSyncCallback(this, getRouter()));
    }

    public final void requestData() {
        LogUtils.debug(TAG, TAG + " requestData");
        if (view != null) {
            view.onNetworkError();
        }
    }

    @Override
    public void showError(int sourceType, String mUnionId) {
        this.sourceType = sourceType;
        this.mUnionId = mUnionId;
    }

    public boolean isVisibleState() {
        return isVisible;
    }

    public final void loadCacheComments(List<MomentCommentMine> commentMines) {
        if (commentMines != null && !commentMines.isEmpty()) {
            Task.callInBackground(new ProcessCommentsTask(this, commentMines));
        }
    }

    public final void updateViewState() {
        if (pendingLoadCount <= 0) {
            if (hasLoadError) {
                ToastUtil.showResShort(R.string.moments_comments_empty_tips3_txt);
            }
            isLoadingMore = false;
            if (view != null) {
                view.setEmptyVisible(true);
            }
        } else {
            if (view != null) {
                view.setEmptyVisible(false);
            }
        }
    }

    public abstract List<MomentCommentMine> processData(List<MomentCommentMine> comments);

    public final void requestCommentPage(boolean isRefresh, String unionId, int sourceType, int commentType,
            boolean hasMore) {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        cancellationSignal = new CancellationTokenSource();

        Task.callInBackground(
                new PageLoadTask(this, isRefresh, commentType,
                        unionId, sourceType, hasMore),
                cancellationSignal.getToken());
    }

    public final List<MomentCommentMine> queryLocalComments(String unionId, long timeStamp, int sourceType, int commentMode,
            int pageSize) {
        return dataManager.getCommentMines(unionId, timeStamp, sourceType, commentMode, pageSize);
    }

    public final List<MomentCommentMine> loadPagesRecursively(List<MomentCommentMine> newComments, int commentMode,
            String unionId, int sourceType, int pageSize) {
        List<MomentCommentMine> pageComments = queryLocalComments(unionId, nextPageMaxTime,
                sourceType,
                commentMode, pageSize);
        if (pageComments != null && !pageComments.isEmpty()) {
            nextPageMaxTime = pageComments.get(pageComments.size() - 1).getTimestamp();
        }
        int pageCount = pageComments.size();
        pageComments = processData(pageComments);
        if (pageComments != null && pageComments.size() > 0) {
            newComments.addAll(pageComments);
        }
        // 过滤后不足10条且本页已满时继续读取下一页
        if (newComments.size() < 10 && pageCount == pageSize) {
            loadPagesRecursively(newComments, commentMode, unionId, sourceType, 20);
        }
        return newComments;
    }

    public static List<MomentCommentMine> fetchPageInto(BaseCommentPresenter presenter, List<MomentCommentMine> comments,
            int commentMode, String unionId, int sourceType, int pageSize) {
        return presenter.loadPagesRecursively(comments, commentMode, unionId, sourceType, pageSize);
    }

    public static void updateViewStateOf(BaseCommentPresenter presenter) {
        presenter.updateViewState();
    }

    public static void requestDataIfNeeded(BaseCommentPresenter presenter) {
        presenter.requestData();
    }

    public final void handleResult(int commentType, int newCount, int iLen, boolean isDbLoad, boolean hasMore,
            List<MomentCommentMine> list) {
        if (commentType == 0) {
            if (iLen != 0 && !isDbLoad) {
                if (newCount > 0 && isVisibleState()) {
                    loadData(false, hasMore);
                } else {

                    if (newCount == 0 && commentList != null) {
                        if (view != null) {
                            view.showList(false, commentList, hasMore, false);
                        }
                    } else {
                        if (view != null) {
                            view.showList(false, null, hasMore, false);
                        }
                    }
                }
            } else {
                if (commentList == null) {
                    loadData(true, true);
                } else {
                    loadCacheComments(list);
                }
            }
        } else {
            if (view != null) {
                view.showCount(commentType);
            }
        }
    }

    public static void dispatchResult(BaseCommentPresenter baseCommentPresenter, int commentType, int newCount,
            int iLen, boolean isDbLoad, boolean hasMore, List list) {
        baseCommentPresenter.handleResult(commentType, newCount, iLen, isDbLoad, hasMore, list);
    }

}
