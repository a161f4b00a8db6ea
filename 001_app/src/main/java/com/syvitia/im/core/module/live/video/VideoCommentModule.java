package com.syvitia.im.core.module.live.video;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.VideoCommentReq;
import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ListenerModule;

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

    public final void postVideoReply(long liveId, long videoId, long commentId, String withUserName, String content,
                                     ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, commentId, COMMENT_TYPE_REPLY, content, withUserName, callback);
    }

    public final void postCommentAction(long liveId, long videoId, long commentId, ResultCallback<VideoCommentResp> callback) {
        sendVideoComment(liveId, videoId, commentId, COMMENT_TYPE_LIKE, null, null, callback);
    }
}
