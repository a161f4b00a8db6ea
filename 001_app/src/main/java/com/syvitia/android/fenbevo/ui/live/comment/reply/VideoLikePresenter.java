/*
 * Sends likes, unlikes and new comments for a video through the core comment module and reports
 * each outcome to the LikeListener fixed at construction. Like and unlike report through
 * onLikeResult with a likeOp of 0 or 1, while posting hands the raw response to onCommentResult.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.im.core.response.VideoOpResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.video.VideoCommentModule;

public final class VideoLikePresenter extends PresenterDelegate implements VideoCommentPresenter {
    /**
     * May be null, in which case results are dropped; each callback checks it before use.
     */
    final LikeListener likeListener;

    public VideoLikePresenter(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public final void likeComment(final long liveId, final long commentId) {
        // commentId is both sent to postVideoComment and returned as the listener's third
        // argument; the other module arguments are fixed values.
        CoreModuleHolder.getInstance().getVideoCommentModule().postVideoComment(liveId, commentId, 0, 3, null, null, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object result) {
                VideoCommentResp data = (VideoCommentResp) result;
                if (likeListener != null) {
                    if (errCode == 0 && data != null) {
                        // Success reports the server's like count, while failure or a null
                        // response reports 0. likeOp is 0 either way.
                        likeListener.onLikeResult(errCode, liveId, commentId, data.iLikeCount, 0);
                    } else {
                        likeListener.onLikeResult(errCode, liveId, commentId, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public final void unlikeComment(final long liveId, final long commentId) {
        CoreModuleHolder.getInstance().getVideoCommentModule();
        // The unlike path goes through sendVideoOp instead and reads its count from a VideoOpResp.
        // likeOp is 1 on both outcomes.
        VideoCommentModule.sendVideoOp(liveId, commentId, 0, 3, 0, 0, new ResultCallback(getApiRecycler()) {
            @Override // com.syvitia.im.core.callback.ResultCallback
            public final void onResult(int errCode, Object result) {
                VideoOpResp data = (VideoOpResp) result;
                if (likeListener != null) {
                    if (errCode == 0 && data != null) {
                        likeListener.onLikeResult(errCode, liveId, commentId, data.iLikeCount, 1);
                    } else {
                        likeListener.onLikeResult(errCode, liveId, commentId, 0, 1);
                    }
                }
            }
        });
    }

    @Override
    public final void postComment(final long liveId, long videoId, String commentText) {
        CoreModuleHolder.getInstance().getVideoCommentModule().postVideoComment(liveId, videoId, commentText, new ResultCallback(getApiRecycler()){
            @Override // com.syvitia.im.core.callback.ResultCallback
            public final void onResult(int errCode, Object result) {
                VideoCommentResp data = (VideoCommentResp) result;
                if (likeListener != null) {
                    // The response goes to the listener as it is, with no errCode check, so the
                    // listener must handle a failed or null result.
                    likeListener.onCommentResult(errCode, data);
                }
            }
        });
    }
}
