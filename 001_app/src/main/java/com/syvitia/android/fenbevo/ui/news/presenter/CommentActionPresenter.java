/*
 * Carries out comment actions against the core modules and reports each outcome to one callback.
 * Collections go through the collection module, likes and unlikes through static NewsManager
 * calls, and reports and replies through the news manager instance. Every request is built with
 * the presenter's api recycler, and each result handler skips reporting when the callback is null.
 * Collection results use status 2 for add and 3 for remove, and like results use 0 for a like and
 * 1 for a cancel, so a view can tell which request answered.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.CommentActionView;
import com.syvitia.android.im.core.request.AddCollectionReq;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.message.CollectionMsgModule;
import com.syvitia.im.core.module.news.NewsManager;

public final class CommentActionPresenter extends PresenterDelegate implements CommentActionView {
    final CommentActionCallback callback;

    public CommentActionPresenter(CommentActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void removeCollection(final String commentId, final long collectionId) {
        // Only the collection id is sent; the comment id is only echoed back so the view can find
        // its row.
        CoreModuleHolder.getInstance().getCollectionMsgModule().modCollection(collectionId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(final int errCode, Object data) {
                if (callback != null) {
                    // On success 0 is reported as the collection id, and on failure the original
                    // id comes back. For example, removing collection 57 yields 0 on success and
                    // 57 on error, so a failed removal leaves the row's id in place.
                    if (errCode == 0) {
                        callback.onCollectionResult(errCode, commentId, 0, 3);
                    } else {
                        callback.onCollectionResult(errCode, commentId, collectionId, 3);
                    }
                }
            }
        });
    }

    @Override
    public final void addCommentCollection(final String commentId) {
        // The module is fetched once, before the callback and the request are built.
        CollectionMsgModule collectionMsgModule = CoreModuleHolder.getInstance().getCollectionMsgModule();
        ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                AddCollectionResp addCollectionResp = (AddCollectionResp) data;
                if (callback != null) {
                    // Success needs both a zero error code and a non-null response, and only then
                    // is the server's new collection id reported.
                    if (errCode == 0 && addCollectionResp != null) {
                        callback.onCollectionResult(errCode, commentId, addCollectionResp.iCollectionId, 2);
                    } else {
                        // On failure, or when no response arrives, collection id 0 is reported
                        // along with the error code.
                        callback.onCollectionResult(errCode, commentId, 0, 2);
                    }
                }
            }
        };
        // The request names the comment id as its resource, with fixed source 4, collection type
        // 11 and no source user name.
        AddCollectionReq addCollectionReq = new AddCollectionReq();
        addCollectionReq.iSource = 4L;
        addCollectionReq.pcSourceUserName = null;
        addCollectionReq.iCollectionType = 11L;
        addCollectionReq.pcResource = commentId;
        // Sent with a null first argument and true as the last one, both fixed for every call.
        collectionMsgModule.sendAddCollection(null, resultCallback, addCollectionReq, true);
    }

    @Override
    public final void likeComment(final String commentId) {
        // A like is sent through sendComment with fixed arguments and no text; status 0 in the
        // result marks a like.
        NewsManager.sendComment(commentId, 0, 3, null, null, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                InformationCommentResp informationCommentResp = (InformationCommentResp) data;
                if (callback != null) {
                    // A successful like reports the server's like count. On error or with no
                    // response the count is 0, and the status stays 0 either way.
                    if (errCode == 0 && informationCommentResp != null) {
                        callback.onLikeResult(errCode, commentId, informationCommentResp.iLikeCount, 0);
                    } else {
                        callback.onLikeResult(errCode, commentId, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public final void cancelLikeComment(final String commentId) {
        // Cancelling goes through the static sendInformationOp; status 1 in the result marks a
        // cancelled like.
        NewsManager.sendInformationOp(commentId, 0, 3, 0, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                InformationOpResp informationOpResp = (InformationOpResp) data;
                if (callback != null) {
                    // Here the count comes from InformationOpResp rather than the comment response
                    // that likeComment reads. Failures report count 0 with status 1.
                    if (errCode == 0 && informationOpResp != null) {
                        callback.onLikeResult(errCode, commentId, informationOpResp.iLikeCount, 1);
                    } else {
                        callback.onLikeResult(errCode, commentId, 0, 1);
                    }
                }
            }
        });
    }

    @Override
    public final void setCommentStatus(final String commentId, final int operationType, final long reportId) {
        // The comment id, a fixed 0, the operation type and the report id go to reportInfo, and
        // the response data is not read.
        CoreModuleHolder.getInstance().getNewsManager().reportInfo(commentId, 0, operationType, reportId, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                if (callback != null) {
                    // The error code is forwarded with the original arguments unchanged, so the
                    // view can match the result to the row and the operation it asked for.
                    callback.onCommentUpdated(errCode, commentId, operationType, reportId);
                }
            }
        });
    }

    @Override
    public final void replyComment(final String informationId, String commentText) {
        CoreModuleHolder.getInstance().getNewsManager().postComment(informationId, commentText, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                // The response is forwarded even on error or when it is null, so the callback must
                // check errCode before reading it.
                InformationCommentResp informationCommentResp = (InformationCommentResp) data;
                if (callback != null) {
                    callback.onCommentInfoLoaded(errCode, informationCommentResp);
                }
            }
        });
    }
}
