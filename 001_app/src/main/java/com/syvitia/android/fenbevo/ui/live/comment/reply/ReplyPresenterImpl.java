/*
 * Drives the reply screen of one comment: each method calls the shared video comment module and
 * reports the outcome to the ReplyView through a ResultCallback built with this presenter's
 * ApiRecycler. Callbacks touch the view only while the view field is non-null. State shared across
 * calls is the loaded comment, the paging offset iSkip and the set replyIds of reply ids already
 * shown. loadReplies uses that set to drop duplicates, and deleteReply and FetchCommentCallback
 * also update it. A loadReplies call with bRefresh true starts a fresh list because it resets both
 * the offset and the set.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.response.GetVideoReplyCommentsResp;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.im.core.response.VideoOpResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.live.video.VideoCommentModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ReplyPresenterImpl extends PresenterDelegate implements ReplyPresenter {

    /**
     * Every callback below checks this for null before using it, so a null view turns all pending
     * results into no-ops.
     */
    ReplyView view;

    /**
     * Set only by a successful loadComment; getComment returns null until then.
     */
    InformationComment comment;

    /**
     * Paging offset sent with the next getReplies request: 0 on refresh, then the server's
     * iNextSkip.
     */
    long iSkip;
    /**
     * Ids of replies already handed to the view; loadReplies skips any id in it, deleteReply
     * removes one, FetchCommentCallback adds one.
     */
    HashSet<Long> replyIds = new HashSet<>();
    private TranslateBean translation;

    public ReplyPresenterImpl(ReplyView view) {
        this.view = view;
    }

    @Override
    public InformationComment getComment() {
        return comment;
    }

    @Override
    public void loadComment(long roomId, long videoId, long commentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        // A failed or null result goes to onError; a good one is cached in comment before the view
        // is told.
        module.getComment(roomId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                InformationComment info = (InformationComment) data;
                if(view != null) {
                    if (err == 0 && info != null) {
                        comment = info;

                        view.onReplyPosted(info);
                    } else {
                        view.onError(err);
                    }
                }
            }
        });
    }

    @Override
    public void loadReplies(long roomId, long videoId, long commentId, boolean bRefresh) {
        // Refresh restarts at offset 0 and forgets the shown ids; otherwise the first page's
        // replies would all be filtered out as already shown.
        if(bRefresh) {
            iSkip = 0;
            replyIds.clear();
        }
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.getReplies(roomId, videoId, commentId, iSkip, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                GetVideoReplyCommentsResp resp = (GetVideoReplyCommentsResp) data;
                if(view != null) {
                    if (err == 0 && resp != null) {
                        List<InformationReplyCommentInfo> list = new ArrayList<InformationReplyCommentInfo>();
                        // Drops replies already shown, such as one the user just posted and
                        // FetchCommentCallback registered, and records each new id so every reply
                        // is listed once.
                        for(InformationReplyCommentInfo r : resp.ptReplyList) {
                            if(!replyIds.contains(r.iReplyCommentId)) {
                                replyIds.add(r.iReplyCommentId);
                                list.add(r);
                            }
                        }
                        iSkip = resp.iNextSkip;
                        // More pages are assumed while the offset still moves: a response with
                        // iSkip 20 and iNextSkip 40 reports true and the next call starts at 40,
                        // while iSkip 40 and iNextSkip 40 reports false. The list passed on may be
                        // empty if every reply was a duplicate.
                        view.onRepliesLoaded(resp.pcEditorUserName, list, bRefresh, resp.iSkip != resp.iNextSkip);
                    } else {
                        view.onError(err);
                    }
                }
            }
        });
    }

    @Override
    public void postReply(long roomId, long videoId, long commentId, String userName, String message) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        // The result goes to PostReplyCallback, which re-fetches the parent comment on success.
        module.postVideoReply(roomId, videoId, commentId, userName, message, new PostReplyCallback(this, getApiRecycler(), roomId, videoId));
    }

    @Override
    public void deleteReply(long roomId, long videoId, long commentId, long replyId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.deleteReply(roomId, videoId, commentId, replyId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                VideoOpResp resp = (VideoOpResp) data;
                if(view != null) {
                    if (err == 0 && resp != null) {
                        // Forgetting the id lets the reply be listed again if a later page still
                        // returns it.
                        replyIds.remove(resp.iReplyCommentId);
                        // The view is told through onCommentLiked with the deleted reply's id.
                        view.onCommentLiked(resp.iReplyCommentId);
                    } else {
                        view.onError(err);
                    }
                }
            }
        });
    }

    @Override
    public void reportReply(long roomId, long videoId, long commentId, long replyId, long replyCommentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.report(roomId, videoId, commentId, replyId, replyCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                if(view != null) {
                    // Only the error code reaches the view, via onDeleteResult; the response data
                    // is not read.
                    view.onDeleteResult(err);
                }
            }
        });
    }

    @Override
    public void reportComment(long roomId, long videoId, long commentId, long replyCommentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        // Same as reportReply except that 0 is passed where reportReply passes replyId.
        module.report(roomId, videoId, commentId, 0, replyCommentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                if(view != null) {
                    view.onDeleteResult(err);
                }
            }
        });
    }

    @Override
    public void unlikeComment(long roomId, long videoId, long commentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.unlikeComment(roomId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                VideoOpResp resp = (VideoOpResp) data;
                if(view != null) {
                    // On success the id and count come from the response; on failure the view gets
                    // the requested commentId with a like count of 0.
                    if (err == 0) {
                        view.onLikeResult(err, resp.iCommentId, resp.iLikeCount);
                    } else {
                        view.onLikeResult(err, commentId, 0);
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(long roomId, long videoId, long commentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.deleteComment(roomId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                VideoOpResp resp = (VideoOpResp) data;
                if(view != null) {
                    if (err == 0 && resp != null) {
                        // A successful delete is reported through onCommentUnliked with the
                        // response's comment id.
                        view.onCommentUnliked(resp.iCommentId);
                    } else {
                        view.onError(err);
                    }
                }
            }
        });
    }

    @Override
    public void likeComment(long roomId, long videoId, long commentId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        module.postCommentAction(roomId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                VideoCommentResp resp = (VideoCommentResp) data;
                if(view != null) {
                    // Same result shape as unlikeComment, but read from a VideoCommentResp.
                    if (err == 0) {
                        view.onLikeResult(err, resp.iCommentId, resp.iLikeCount);
                    } else {
                        view.onLikeResult(err, commentId, 0);
                    }
                }
            }
        });
    }

    @Override
    public void loadHistoryVideo(long roomId, long videoId) {
        VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
        // Only videoId is sent, with a fixed 0; the view gets the error code and the item together
        // and decides how to treat a failed load.
        module.fetchHistoryVideoItem(videoId, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int err, Object data) {
                HistoryVideoItem item = (HistoryVideoItem) data;
                if(view != null) {
                    view.onHistoryLoaded(err, item);
                }
            }
        });
    }

    @Override
    public boolean isCurrentUser(String fromUserName) {
        AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
        // False when no account is loaded; otherwise an exact, case-sensitive match of the
        // account's user name against fromUserName.
        return info != null && info.getUserName().equals(fromUserName);
    }

    @Override
    public TranslateBean getTranslation() {
        // The translation is only held here for the view; the presenter neither fetches nor clears
        // it.
        return translation;
    }

    @Override
    public void setTranslation(TranslateBean translation) {
        this.translation = translation;
    }
}
