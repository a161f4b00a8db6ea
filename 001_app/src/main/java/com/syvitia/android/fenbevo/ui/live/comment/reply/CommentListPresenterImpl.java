/*
 * Turns comment-screen requests into calls on the core video comment module and relays each result
 * to the CommentListView given at construction. Two cursors persist between calls: mCommentLastId
 * for comment pages and likeSkip for like pages, each replaced by the server's next-skip value
 * after a successful page. loadedCommentIds is shared by loading, posting and deleting, so a
 * comment already in the list is not handed to the view twice. Posting a comment or reply, and
 * removeLike, run as two-step chains: the action call, then getComment to fetch the full item
 * before the view hears of it.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.im.core.response.GetVideoCommentsResp;
import com.syvitia.android.im.core.response.GetVideoLikeListResp;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.im.core.response.VideoOpResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.video.VideoCommentModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class CommentListPresenterImpl extends PresenterDelegate implements CommentListPresenter {
    /**
     * Skip value sent with the next comment fetch. It is reset to 0 when a load restarts the list,
     * then set from iNextSkip after each successful page.
     */
    protected long mCommentLastId = 0;
    /**
     * Receives every result; each top-level callback does nothing while this is null.
     */
    CommentListView    view;
    /**
     * Cursor for like pages, handled like mCommentLastId: zeroed on a restarted load, then taken
     * from iNextSkip.
     */
    long               likeSkip    = 0;

    public CommentListPresenterImpl(CommentListView view) {
        this.view = view;
    }

    @Override
    public final void loadComments(final long liveId, final long videoId, final boolean isLoadMore) {
        // A true isLoadMore restarts the list: the cursor goes back to 0 and the seen-id set is
        // emptied. The same flag reaches the view as reset.
        if (isLoadMore) {
            mCommentLastId = 0;
            loadedCommentIds.clear();
        }
        CoreModuleHolder.getInstance().getVideoCommentModule();
        VideoCommentModule.fetchVideoComments(liveId, videoId, mCommentLastId, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                GetVideoCommentsResp data = (GetVideoCommentsResp) result;
                if (view != null) {
                    if (errCode == 0 && data != null) {
                        List<InformationComment> items = new ArrayList<>();
                        for (InformationComment item : data.ptCommentList) {
                            // skip comments that are already shown
                            if (!loadedCommentIds.contains(item.iCommentId)) {
                                loadedCommentIds.add(item.iCommentId);
                                items.add(item);
                            }
                        }
                        // The cursor advances even when every item on the page was filtered out as
                        // already shown.
                        mCommentLastId = data.iNextSkip;
                        // hasMore is true while the server moves the cursor: iSkip 20 with
                        // iNextSkip 40 gives true, while 40 with 40 gives false. The count passed
                        // is the server's total, not items.size().
                        view.onCommentsLoaded(items, data.iTotalCommentCount, isLoadMore, data.iSkip != data.iNextSkip);
                    } else {
                        view.onError(errCode);
                    }
                }
            }
        });
    }

    @Override
    public final void loadLikes( long liveId, long videoId, final boolean isLoadMore) {
        // Like paging restarts the same way as comments but has no seen-id filter, so likes are
        // passed on exactly as the server lists them.
        if (isLoadMore) {
            likeSkip = 0;
        }
        CoreModuleHolder.getInstance().getVideoCommentModule();
        VideoCommentModule.fetchVideoLikeList(liveId, videoId, 0, likeSkip, 15, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                GetVideoLikeListResp data = (GetVideoLikeListResp) result;
                if (view != null) {
                    if (errCode == 0) {
                        List<VideoLikeItem> items = new ArrayList<>();
                        // Stored before the list is checked, so an empty page still moves the
                        // cursor.
                        likeSkip = data.iNextSkip;
                        if (data.ptList != null && data.ptList.length > 0) {
                            items.addAll(Arrays.asList(data.ptList));
                        }
                        // hasMore needs a positive next skip beyond the current one. iSkip 0 with
                        // iNextSkip 20 gives true, 20 with 20 gives false, and a next skip of 0
                        // gives false whatever iSkip is.
                        view.onLikesLoaded(errCode, items, data.iTotalLikeCount, data.iLikeFlag, isLoadMore, data.iNextSkip > 0 && data.iNextSkip > data.iSkip);
                    } else {
                        // data may be null here, so the total falls back to 0, and the view gets a
                        // null list rather than an empty one.
                        view.onLikesLoaded(errCode, null, data != null ? data.iTotalLikeCount : 0, 0, isLoadMore, false);
                    }

                }
            }
        });
    }

    @Override
    public final void postComment(final long liveId, final long videoId, final String comment) {
        CoreModuleHolder.getInstance().getVideoCommentModule().postVideoComment(liveId, videoId, comment, new ResultCallback(getApiRecycler()) {

            @Override
            public final void onResult(int errCode, Object result) {
                VideoCommentResp data = (VideoCommentResp) result;
                if (view != null) {
                    if (errCode == 0) {
                        // A toast is shown as soon as the post succeeds, before the full comment
                        // is fetched by the id from the post response.
                        ToastUtil.showToast(R.string.news_err_comment);
                        CoreModuleHolder.getInstance().getVideoCommentModule().getComment(liveId, videoId, data.iCommentId, new ResultCallback(getApiRecycler()) {

                            @Override
                            public final void onResult(int errCode, Object result) {
                                InformationComment data = (InformationComment) result;
                                if (errCode == 0 && data != null) {
                                    // Recording the id keeps a later page that includes this
                                    // comment from adding it a second time.
                                    loadedCommentIds.add(data.iCommentId);
                                    view.onCommentPosted(errCode, data);
                                } else {
                                    // Both a failed fetch and a failed post reach the view as
                                    // onCommentPosted with a null comment.
                                    view.onCommentPosted(errCode, null);
                                }
                            }
                        });
                    } else {
                        view.onCommentPosted(errCode, null);
                    }

                }
            }
        });
    }

    @Override
    public final void postReply(final long liveId, final long videoId, long commentId, String comment, String replyName) {
        CoreModuleHolder.getInstance().getVideoCommentModule().postVideoReply(liveId, videoId, commentId, replyName, comment, new ResultCallback(getApiRecycler()) {

            @Override
            public final void onResult(int errCode, Object result) {
                VideoCommentResp data = (VideoCommentResp) result;
                if (view != null) {
                    if (errCode == 0) {
                        // As with comments, a toast comes before fetching the item named by the
                        // response's iCommentId. Unlike comments, that id is not added to
                        // loadedCommentIds.
                        ToastUtil.showToast(R.string.news_err_reply);

                        CoreModuleHolder.getInstance().getVideoCommentModule().getComment(liveId, videoId, data.iCommentId, new ResultCallback(getApiRecycler()) {
                            @Override
                            public final void onResult(int errCode, Object result) {
                                InformationComment data = (InformationComment) result;
                                // Only errCode decides the branch; a failure at either step goes
                                // to onError.
                                if (errCode == 0) {
                                    view.onReplyPosted(data);
                                } else {
                                    view.onError(errCode);
                                }
                            }
                        });
                    } else {
                        view.onError(errCode);
                    }

                }
            }
        });
    }

    @Override
    public final void likeComment( long liveId, long videoId, final long commentId) {
        // Goes through the module's unlikeComment and reads the id and new count from a
        // VideoOpResp.
        CoreModuleHolder.getInstance().getVideoCommentModule().unlikeComment(liveId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                VideoOpResp data = (VideoOpResp) result;
                if (view != null) {
                    if (errCode == 0) {
                        // On success the view gets the server's id and like count; on failure it
                        // gets the requested id and a count of 0.
                        view.onLikeResult(errCode, data.iCommentId, data.iLikeCount);

                    } else {
                        view.onLikeResult(errCode, commentId, 0);
                    }

                }
            }
        });
    }

    @Override
    public final void likeReply(long liveId, long videoId, final long commentId) {
        // Has the same result shape as likeComment, but the module call is postCommentAction and
        // the response is a VideoCommentResp.
        CoreModuleHolder.getInstance().getVideoCommentModule().postCommentAction(liveId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                VideoCommentResp data = (VideoCommentResp) result;
                if (view != null) {
                    if (errCode == 0) {
                        view.onLikeResult(errCode, data.iCommentId, data.iLikeCount);
                    } else {
                        view.onLikeResult(errCode, commentId, 0);
                    }
                }
            }
        });
    }

    @Override
    public final void deleteComment(final long liveId, final long videoId, final long commentId) {
        CoreModuleHolder.getInstance().getVideoCommentModule().deleteComment(liveId, videoId, commentId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                VideoOpResp data = (VideoOpResp) result;
                if (view != null) {
                    if (errCode == 0 && data != null) {
                        // Removing the id lets the comment be shown again if a later page still
                        // returns it.
                        loadedCommentIds.remove(data.iCommentId);
                        view.onCommentDeleted(errCode, data.iCommentId);
                    } else {
                        // On failure the view still gets the requested id, along with the error
                        // code.
                        view.onCommentDeleted(errCode, commentId);
                    }
                }
            }
        });
    }

    @Override
    public final void removeLike( final long liveId, final long videoId, long commentId, long replyId) {
        // Calls the module's deleteReply, then refetches the comment named by the response and
        // hands it to onReplyPosted, so the view receives the whole comment rather than a bare
        // status.
        CoreModuleHolder.getInstance().getVideoCommentModule().deleteReply(liveId, videoId, commentId, replyId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                VideoOpResp data = (VideoOpResp) result;
                if (view != null) {
                    if (errCode == 0 && data != null) {
                        CoreModuleHolder.getInstance().getVideoCommentModule().getComment(liveId, videoId, data.iCommentId, new ResultCallback(getApiRecycler()) {
                            @Override
                            public final void onResult(int errCode, Object result) {
                                InformationComment data = (InformationComment) result;
                                if (errCode == 0) {
                                    view.onReplyPosted(data);
                                } else {
                                    view.onError(errCode);
                                }
                            }
                        });
                    } else {
                        view.onError(errCode);
                    }

                }
            }
        });
    }

    @Override
    public final void deleteReply(long liveId, long videoId, long commentId, long replyId, long reportType) {
        CoreModuleHolder.getInstance().getVideoCommentModule();
        // Passes the four ids and reportType to the module's report call. The view receives only
        // the error code, through onReplyDeleted.
        VideoCommentModule.report(liveId, videoId, commentId, replyId, reportType, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                if (view != null) {
                    view.onReplyDeleted(errCode);
                }

            }
        });
    }

    @Override
    public final boolean isCurrentUser(String userName) {
        // A null or empty name is never the current user; otherwise it must equal the current
        // account's user name exactly.
        return !TextUtils.isEmpty(userName) && userName.equals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
    }

    /**
     * Holds the ids of comments already given to the view. Although declared last, it is set by
     * its initializer before the constructor body runs, so it is non-null when the first request
     * arrives.
     */
    protected HashSet<Long> loadedCommentIds = new HashSet<>();

}
