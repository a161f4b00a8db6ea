/*
 * Receives one page of replies for VideoCommentPresenter. It drops replies whose ids are already
 * known, advances the presenter's paging offset, and hands the new replies to onRepliesLoaded with
 * the refresh flag it was created with. Failures go to onError and leave the offset and replyIds
 * untouched.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.im.core.response.GetVideoReplyCommentsResp;

import java.util.ArrayList;
import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 回复列表回调
 */
public class ReplyListCallback extends CacheHolder<GetVideoReplyCommentsResp> {

    public final VideoCommentPresenter presenter;

    public final boolean refresh;

    public ReplyListCallback(VideoCommentPresenter presenter,
                             RefTracker reference, boolean refresh) {
        super(reference);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int code, GetVideoReplyCommentsResp resp) {
        if (VideoCommentPresenter.getListener(presenter) == null) {
            return;
        }
        if (code == 0 && resp != null) {
            List<InformationReplyCommentInfo> nextReplies = new ArrayList<>();

            // Skips ids already in replyIds, which also holds ids added by ReplyAddCallback. A
            // duplicate within one page is kept once, because each id is added as soon as it is
            // accepted.
            for (InformationReplyCommentInfo info : resp.ptReplyList) {
                if (!VideoCommentPresenter.getReplyIds(presenter).contains(info.iReplyCommentId)) {
                    VideoCommentPresenter.getReplyIds(presenter).add(info.iReplyCommentId);
                    nextReplies.add(info);
                }
            }
            // Stores the server's next offset so that the following non-refresh loadReplies call
            // continues from it.
            VideoCommentPresenter.setNextSkip(presenter, resp.iNextSkip);

            // hasMore is true while the offset moves. For example, iSkip 0 with iNextSkip 20 gives
            // true, and iSkip 20 with iNextSkip 20 gives false.
            VideoCommentPresenter.getListener(presenter)
                    .onRepliesLoaded(resp.pcEditorUserName, nextReplies, refresh, resp.iSkip != resp.iNextSkip);
        } else {
            VideoCommentPresenter.getListener(presenter).onError(code);
        }
    }
}
