package app.moments.comment.presenter;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.ArrayList;
import java.util.List;

import app.task.async.SimpleBackgroundTask;

public class PageLoadTask extends SimpleBackgroundTask<Boolean, Integer> {
    public final BaseCommentPresenter presenter;
    public final int commentMode;
    public final String unionKey;
    public final int sourceType;
    public final boolean hasMore;

    public PageLoadTask(BaseCommentPresenter presenter, Boolean param, int commentMode, String unionKey, int sourceType,
            boolean hasMore) {
        super(param);
        this.presenter = presenter;
        this.commentMode = commentMode;
        this.unionKey = unionKey;
        this.sourceType = sourceType;
        this.hasMore = hasMore;
    }

    public final List<MomentCommentMine> removeCommentsAtTime(long timeStamp) {
        List<MomentCommentMine> removedComments = null;
        if (presenter.commentList != null) {
            int listSize = presenter.commentList.size();
            if (listSize > 0) {
                for (int i = listSize - 1; i >= 0; i--) {
                    MomentCommentMine comment = presenter.commentList.get(i);
                    if (comment.getTimestamp() == timeStamp) {
                        if (removedComments == null) {
                            removedComments = new ArrayList<>(1);
                        }
                        presenter.commentList.remove(i);
                        removedComments.add(comment);
                    }
                }
            }
        }
        return removedComments;
    }

    @Override
    public Integer doInBackground(Boolean isRefresh) {
        List<MomentCommentMine> unreadComments = null;
        if (isRefresh) {
            if (presenter.commentList != null) {
                presenter.commentList.clear();
                presenter.nextPageMaxTime = 0;
                presenter.userCommentMap.clear();
            }
        } else {
            // 从list中移除时间戳为0的项,没有新数据时再加回
            unreadComments = removeCommentsAtTime(0);
        }

        int unreadCount = (unreadComments != null) ? unreadComments.size() : 0;
        List<MomentCommentMine> pageComments = BaseCommentPresenter.fetchPageInto(presenter, new ArrayList<>(),
                commentMode, unionKey, sourceType, unreadCount + 20);
        if (presenter.commentList == null) {
            presenter.commentList = new ArrayList<>();
        }

        int trueNewCount = 0;
        int newCount = pageComments.size();
        if (newCount > 0) {
            presenter.commentList.addAll(pageComments);
            trueNewCount = newCount - unreadCount;
        } else if (unreadCount > 0) {
            presenter.commentList.addAll(unreadComments);
        }
        return Math.max(0, trueNewCount);
    }

    @Override
    public void onResult(Integer newCount) {
        if (presenter.view == null || presenter.cancellationSignal.isCancelled()) {
            return;
        }

        boolean showRefreshingFooter = false;
        boolean mayLoadMore = hasMore;

        if (param) { // 刷新列表逻辑
            if (newCount < 4) {
                showRefreshingFooter = true;
            }
        } else { // 加载更多逻辑
            if (newCount == 0 && hasMore && presenter.isVisibleState() && presenter.retryCount++ < 5) {
                showRefreshingFooter = true;
            }
            if (presenter.retryCount >= 5 && newCount == 0) {
                mayLoadMore = false;
            }
        }

        presenter.view.showList(param, presenter.commentList, mayLoadMore, showRefreshingFooter);

        // 再次加载数据
        if (showRefreshingFooter && !presenter.isPageRequested) {
            presenter.isPageRequested = true;
            presenter.requestData();
        }
    }

}
