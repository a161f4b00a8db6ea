/*
 * Presenter for the comments on an information item. It pages comments in, posts comments and
 * replies, and sends delete, like, unlike and report requests through the news manager, reporting
 * each outcome to the CommentListCallback view. Paging state is a skip offset and a set of comment
 * ids already shown: loadComments resets both on refresh and drops any comment whose id is already
 * in the set. Posting and liking run a second request that fetches the stored comment, in helper
 * callback classes that reach the view through this presenter's fields.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.CommentListView;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.response.GetInformationCommentsResp;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.news.NewsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CommentPresenter extends PresenterDelegate implements CommentListView {
    /**
     * Target for every result; the callbacks check it for null before delivering.
     */
    protected CommentListCallback view;
    /**
     * Ids of comments already given to the view; it keeps a comment from being listed twice when
     * pages overlap or when a just-posted comment comes back in a later page.
     */
    protected HashSet<Long> commentIds = new HashSet<Long>();
    /**
     * Offset for the next page, taken from the last response's iNextSkip; 0 means start from the
     * first comment.
     */
    protected long iSkip = 0;


    @Override
    public final void loadComments(String llInfoId, long iReplayId, boolean isRefresh) {
        if (isRefresh) {
            // Clearing the id set together with the offset lets a refreshed first page show
            // comments that were listed before.
            iSkip = 0;
            commentIds.clear();
        }
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        newsManager.getInfoComments(llInfoId, iSkip, 0, iReplayId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                GetInformationCommentsResp resp = (GetInformationCommentsResp) data;
                if (errCode == 0 && resp != null) {
                    if (view != null) {
                        List<InformationComment> commentList = new ArrayList<InformationComment>();
                        for (InformationComment comment : resp.ptCommentList) {
                            // Example: seen ids {5, 7}, page returns 7 and 8 → only 8 is delivered
                            // and the set becomes {5, 7, 8}.
                            if (!commentIds.contains(comment.iCommentId)) {
                                commentIds.add(comment.iCommentId);
                                commentList.add(comment);
                            }
                        }
                        // The offset moves before the view is told, so a load-more started from
                        // onCommentListLoaded asks for the following page.
                        iSkip = resp.iNextSkip;
                        // More pages remain when the server's next skip differs from the skip it
                        // answered; equal values mean the end was reached.
                        view.onCommentListLoaded(commentList, isRefresh, resp.iSkip != resp.iNextSkip);
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed(errCode);
                    }
                }
            }
        });
    }

    @Override
    public void replyToCommentText(String llInfoId, String content) {
        // Posts a new comment; AddCommentCallback keeps llInfoId because its follow-up fetch needs
        // it.
        CoreModuleHolder.getInstance().getNewsManager().postComment(llInfoId, content, new AddCommentCallback(this, getApiRecycler(), llInfoId));
    }

    @Override
    public void sendComment(String llInfoId, long iCommentId, String name, String content) {
        // Adds a reply under iCommentId; ReplyCallback shows it through onCommentLoaded, and its
        // id is not added to commentIds.
        CoreModuleHolder.getInstance().getNewsManager().addComment(llInfoId, iCommentId, content, name, new ReplyCallback(this, getApiRecycler()));
    }

    @Override
    public void hideCommentItem(String llInfoId, final long iCommentId) {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Sends deleteComment and reports through onLikeResult; on failure or a null response the
        // id passed in is reported with a count of 0.
        newsManager.deleteComment(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                InformationCommentResp resp = (InformationCommentResp) data;
                if (errCode == 0 && resp != null) {
                    if (view != null) {
                        view.onLikeResult(errCode, resp.iCommentId, resp.iLikeCount);
                    }
                } else {
                    if (view != null) {
                        view.onLikeResult(errCode, iCommentId, 0);
                    }
                }
            }
        });
    }

    @Override
    public void blockCommentItem(String llInfoId, final long iCommentId) {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Sends unlikeInfo and reports the server's like count for the comment, with the same
        // fallback of the passed id and a count of 0.
        newsManager.unlikeInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                InformationOpResp resp = (InformationOpResp) data;
                if (errCode == 0 && resp != null) {
                    if (view != null) {
                        view.onLikeResult(errCode, resp.iCommentId, resp.iLikeCount);
                    }
                } else {
                    if (view != null) {
                        view.onLikeResult(errCode, iCommentId, 0);
                    }
                }
            }
        });
    }

    @Override
    public final void deleteCommentReply(String llInfoId, long iCommentId, long byReportedUserId, long iReportType) {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Sends reportInfo; onOperationFailed gets the code on every outcome, including 0 on
        // success.
        newsManager.reportInfo(llInfoId, iCommentId, byReportedUserId, iReportType, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                if (view != null) {
                    view.onOperationFailed(errCode);
                }
            }
        });
    }

    // 删除comment
    @Override
    public void removeComment(String llInfoId, final long iCommentId) {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Sends likeInfo; on success the returned id leaves commentIds, so a later page may list
        // it again, and the view drops it through onCommentDeleted.
        newsManager.likeInfo(llInfoId, iCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                InformationOpResp resp = (InformationOpResp) data;
                if (errCode == 0 && resp != null) {
                    commentIds.remove(resp.iCommentId);
                    if (view != null) {
                        view.onCommentDeleted(resp.iCommentId);
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed(errCode);
                    }
                }
            }
        });
    }

    @Override
    public void reportCommentItem(String llInfoId, long iReplayId, long byReportedUserId) {
        NewsManager newsManager = CoreModuleHolder.getInstance().getNewsManager();
        // Sends likeComment; CommentLookupCallback fetches the comment named in the response, and
        // CommentDetailCallback passes it to onCommentLoaded.
        newsManager.likeComment(llInfoId, iReplayId, byReportedUserId, new CommentLookupCallback(this, getApiRecycler()));
    }
}
