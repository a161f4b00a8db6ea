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
}
