package com.syvitia.im.core.module.live.video;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.request.GetHistoryVideoItemReq;
import com.syvitia.android.im.core.request.VideoCommentReq;
import com.syvitia.android.im.core.response.GetHistoryVideoItemResp;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.request.GetVideoCommentsReq;
import com.syvitia.android.im.core.request.GetVideoLikeListReq;
import com.syvitia.android.im.core.request.GetVideoReplyCommentsReq;
import com.syvitia.android.im.core.request.GetVideoSpecifyCommentReq;
import com.syvitia.android.im.core.request.VideoOpReq;
import com.syvitia.android.im.core.response.GetVideoCommentsResp;
import com.syvitia.android.im.core.response.GetVideoLikeListResp;
import com.syvitia.android.im.core.response.GetVideoReplyCommentsResp;
import com.syvitia.android.im.core.response.GetVideoSpecifyCommentResp;
import com.syvitia.android.im.core.response.VideoOpResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on a live's videos: a new comment, a reply to a comment and a like, each one
 * VideoComment request with the comment type values the information comments use.
 */
public class VideoCommentModule extends ListenerModule<CallbackMarker> {
    public static final int COMMENT_TYPE_NEW = 1;
    public static final int COMMENT_TYPE_REPLY = 2;
    public static final int COMMENT_TYPE_LIKE = 4;

    private static void sendVideoComment(long liveId, long videoId, long commentId, long commentType, String content,
                                         String withUserName, ResultCallback<VideoCommentResp> callback) {
        VideoCommentReq req = new VideoCommentReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iCommentId = commentId;
        req.iCommentType = commentType;
        req.pcCommnectContent = content;
        req.pcWithUserName = withUserName;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_VideoComment, req, new IdentityCallback<>(callback));
    }

    public final void postVideoComment(long liveId, long videoId, String content, ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, 0, COMMENT_TYPE_NEW, content, null, callback);
    }

    /** VideoOp types, as VideoOpResp lists them: 0 cancel like, 1 like, 2 comment, 3 reply, 4 report. */
    public static final int OP_CANCEL_LIKE = 0;
    public static final int OP_LIKE = 1;
    public static final int OP_REPORT = 4;

    /** A comment request of the caller's type on a video (the posts above are its named forms). */
    public final void postVideoComment(long liveId, long videoId, long commentId, long commentType, String content,
                                       String withUserName, ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, commentId, commentType, content, withUserName, callback);
    }

    /** One operation of the caller's type on a video's comment or reply. */
    public static void sendVideoOp(long liveId, long videoId, long commentId, long opType, long replyCommentId,
                                   long reportReason, ResultCallback<VideoOpResp> callback) {
        VideoOpReq req = new VideoOpReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iCommentId = commentId;
        req.iOpType = opType;
        req.iReplyCommentId = replyCommentId;
        req.iReportReason = reportReason;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_VideoOp, req, new IdentityCallback<>(callback));
    }

    public final void unlikeComment(long liveId, long videoId, long commentId, ResultCallback<VideoOpResp> callback) {
        sendVideoOp(liveId, videoId, commentId, OP_CANCEL_LIKE, 0, 0, callback);
    }

    /** Reports a comment (replyCommentId 0) or one of its replies, for the given reason. */
    public static void report(long liveId, long videoId, long commentId, long replyCommentId, long reportReason,
                              ResultCallback<VideoOpResp> callback) {
        sendVideoOp(liveId, videoId, commentId, OP_REPORT, replyCommentId, reportReason, callback);
    }

    /** One page of a video's comments from skip on; take 0 leaves the page size to the server. */
    public static void fetchVideoComments(long liveId, long videoId, long skip, long take,
                                          ResultCallback<GetVideoCommentsResp> callback) {
        GetVideoCommentsReq req = new GetVideoCommentsReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iSkip = skip;
        req.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVideoComments, req, new IdentityCallback<>(callback));
    }

    /** One page of the users who liked the video (commentId 0) or one of its comments. */
    public static void fetchVideoLikeList(long liveId, long videoId, long commentId, long skip, long take,
                                          ResultCallback<GetVideoLikeListResp> callback) {
        GetVideoLikeListReq req = new GetVideoLikeListReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iCommentId = commentId;
        req.iSkip = skip;
        req.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVideoLikeList, req, new IdentityCallback<>(callback));
    }

    /** One page of a comment's replies from skip on; take 0 leaves the page size to the server. */
    public final void getReplies(long liveId, long videoId, long commentId, long skip, long take,
                                 ResultCallback<GetVideoReplyCommentsResp> callback) {
        GetVideoReplyCommentsReq req = new GetVideoReplyCommentsReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iCommentId = commentId;
        req.iSkip = skip;
        req.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVideoReplyComments, req, new IdentityCallback<>(callback));
    }

    /** One comment of a video; the callback gets the comment itself. */
    public final void getComment(long liveId, long videoId, long commentId, ResultCallback<InformationComment> callback) {
        GetVideoSpecifyCommentReq req = new GetVideoSpecifyCommentReq();
        req.iLiveId = liveId;
        req.iVideoId = videoId;
        req.iCommentId = commentId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVideoSpecifyComment, req,
                new TransferCallback<GetVideoSpecifyCommentResp, InformationComment>(callback) {
                    @Override
                    protected InformationComment transfer(int iRet, String errMsg, int iResponseCmdID, GetVideoSpecifyCommentResp response) {
                        return response == null ? null : response.tComment;
                    }
                });
    }

    public final void postVideoReply(long liveId, long videoId, long commentId, String withUserName, String content,
                                     ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, commentId, COMMENT_TYPE_REPLY, content, withUserName, callback);
    }

    public final void postCommentAction(long liveId, long videoId, long commentId, ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, commentId, COMMENT_TYPE_LIKE, null, null, callback);
    }

    /** The last page of video mentions of each type (type 1 and the others), kept by VideoMentionMsgCallback. */
    public List<MentionMsgBean> mentionsType0 = new ArrayList<>();
    public List<MentionMsgBean> mentionsType1 = new ArrayList<>();

    /** New comments and likes on the user's videos not yet looked at; the notes screen sets them back to 0. */
    private long newCommentCount;
    private long newLikeCount;

    public final long getCommentNoteCount() {
        return newCommentCount;
    }

    public final long getLikeNoteCount() {
        return newLikeCount;
    }

    public final void setNewCommentCount(long count) {
        newCommentCount = count;
    }

    public final void setNewLikeCount(long count) {
        newLikeCount = count;
    }

    /** The recorded video a mention (seq) points at, for opening it from the notes list. */
    public final void fetchHistoryVideoItem(long videoId, long seq, ResultCallback<HistoryVideoItem> callback) {
        GetHistoryVideoItemReq req = new GetHistoryVideoItemReq();
        req.iVideoId = videoId;
        req.iSeq = seq;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetHistoryVideoItem, req,
                new TransferCallback<GetHistoryVideoItemResp, HistoryVideoItem>(callback) {
                    @Override
                    protected HistoryVideoItem transfer(int iRet, String errMsg, int iResponseCmdID, GetHistoryVideoItemResp response) {
                        return response != null ? response.tVideoItem : null;
                    }
                });
    }

    /**
     * VideoOp type of a delete. VideoOpResp lists the types 0 to 4 and none for deleting, which the
     * comment screens do (their own comments and replies): the next type is taken for it.
     */
    public static final int OP_DELETE = 5;

    /** Deletes one of the user's comments on a video. */
    public final void deleteComment(long liveId, long videoId, long commentId, ResultCallback<VideoOpResp> callback) {
        sendVideoOp(liveId, videoId, commentId, OP_DELETE, 0, 0, callback);
    }

    /** Deletes one reply (replyCommentId) under a comment on a video. */
    public final void deleteReply(long liveId, long videoId, long commentId, long replyCommentId, ResultCallback<VideoOpResp> callback) {
        sendVideoOp(liveId, videoId, commentId, OP_DELETE, replyCommentId, 0, callback);
    }
}
