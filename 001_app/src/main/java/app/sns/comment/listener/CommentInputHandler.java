/*
 * Connects the comment input bar to the reply screen. It reads the activity's selected reply
 * position and adapter items to decide which author a new comment answers. getShareImageUrl
 * returns the reply hint text, not an image URL. It addresses the selected reply's author if the
 * position is valid, and the main comment's author otherwise. onCommentSent logs analytics, may
 * choose the selected reply again by matching comment id, and passes the chosen reply, or null, to
 * the presenter's showReplyComment.
 */
package app.sns.comment.listener;

import app.analytics.event.ClientCommentEvent;
import app.info.format.FormatUtil;
import app.moment.ui.ReasonCodeMapper;
import app.analytics2.IGGAgent;
import app.news.listener.NewsCommentActions;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public final class CommentInputHandler extends NewsCommentActions {

    private final MomentCommentReplyActivity activity;

    public CommentInputHandler(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getShareImageUrl() {
        // The main comment's author is the default target; a valid selected reply overrides it
        // below.
        SnsCommentInfo snsCommentInfo = activity.getPresenter().getSnsCommentInfo();
        SnsReplyCommentInfo snsReplyCommentInfo = new SnsReplyCommentInfo();
        String replyUserName = snsCommentInfo.pcUsername;
        String replyNickName = snsCommentInfo.pcNickname;
        // Only a position inside the list counts: with 3 items, positions 0 to 2 pick a reply,
        // while -1 or 3 keep the main comment's author.
        if (0 <= MomentCommentReplyActivity.getSelectedPosition(activity)
                && MomentCommentReplyActivity.getSelectedPosition(activity) < MomentCommentReplyActivity.getAdapter(activity).getItems().size()) {
            snsReplyCommentInfo = MomentCommentReplyActivity.getAdapter(activity).getItems().get(MomentCommentReplyActivity.getSelectedPosition(activity));
            replyUserName = snsReplyCommentInfo.pcUserName;
            replyNickName = snsReplyCommentInfo.pcNickName;
        }
        return FormatUtil.getReplyHint(activity, replyUserName, replyNickName);
    }

    @Override
    public void onCommentSent(String pcContent, String clientId) {
        // This event is sent for every send, even when the method returns early below.
        IGGAgent.getInstance().onEvent("06000115");

        SnsCommentInfo snsCommentInfo = activity.getPresenter().getSnsCommentInfo();

        // The create-comment analytics event is only reported when the activity holds a moment.
        if (MomentCommentReplyActivity.getMoment(activity) != null) {
            ClientCommentEvent.reportClientComment("create", "comment", MomentCommentReplyActivity.getMoment(activity).getUnionId(), MomentCommentReplyActivity.getMoment(activity).getMomentId(), MomentCommentReplyActivity.getMoment(activity).getIGameId(), MomentCommentReplyActivity.getMoment(activity).getUserName(), ReasonCodeMapper.toReasonCode(MomentCommentReplyActivity.getSourceType(activity)), MomentCommentReplyActivity.getMoment(activity).getPllTagId(), MomentCommentReplyActivity.getMoment(activity).getTagActivitIds(), MomentCommentReplyActivity.getMoment(activity).getIAuthorFollowed());
        }

        // This check comes after the analytics calls, so the events are still recorded when there
        // is no comment info.
        if (snsCommentInfo == null) {
            return;
        }

        // The narrowing cast keeps only the low 32 bits of the long comment id.
        snsCommentInfo.iCommentId = (int) MomentCommentReplyActivity.getCommentId(activity);

        // For type 3 the selection is taken from the reply whose iReplyCommentId equals the
        // comment id. The loop does not break, so the last match wins. If nothing matches, the
        // earlier selection stays.
        if (MomentCommentReplyActivity.getType(activity) == 3) {
            List<SnsReplyCommentInfo> items = MomentCommentReplyActivity.getAdapter(activity).getItems();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).iReplyCommentId == MomentCommentReplyActivity.getCommentId(activity)) {
                        MomentCommentReplyActivity.setSelectedPosition(activity, i);
                    }
                }
            }
        }

        // The same range check as in getShareImageUrl; an invalid position sends the comment as a
        // reply to the main comment, with null as the reply.
        if (0 <= MomentCommentReplyActivity.getSelectedPosition(activity)
                && MomentCommentReplyActivity.getSelectedPosition(activity) < MomentCommentReplyActivity.getAdapter(activity).getItems().size()) {
            SnsReplyCommentInfo snsReplyCommentInfo = MomentCommentReplyActivity.getAdapter(activity).getItems().get(MomentCommentReplyActivity.getSelectedPosition(activity));
            activity.getPresenter().showReplyComment(snsCommentInfo, snsReplyCommentInfo, clientId, MomentCommentReplyActivity.getCommentId(activity));
        } else {
            activity.getPresenter().showReplyComment(snsCommentInfo, null, clientId, MomentCommentReplyActivity.getCommentId(activity));
        }
    }

}
