/*
 * Drives the comment input box of the hot-comment screen. The hint is built from the comment at
 * the activity's current position. On send, a new MomentComment aimed at that same comment is
 * built and handed to the activity's presenter. Both methods read the position and adapter through
 * the activity's static accessors, so the position must be set before the input is used.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import app.chat.room.MomentUtils;
import app.info.format.FormatUtil;
import app.news.listener.NewsCommentActions;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;
import app.analytics2.IGGAgent;

public class HotCommentInputListener extends NewsCommentActions {

    private final SnsHotCommentActivity activity;

    public HotCommentInputListener(SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getShareImageUrl() {
        String originalName = "";
        String originalNickname = "";
        // The position is bounds-checked against the adapter's items; a negative or too-large
        // position builds the hint from two empty names.
        if (SnsHotCommentActivity.getCurrentPosition(activity) >= 0 && SnsHotCommentActivity.getCurrentPosition(activity) < SnsHotCommentActivity.getCommentAdapter(activity).getItems().size()) {
            MomentComment comment = SnsHotCommentActivity.getCommentAdapter(activity).getItems().get(SnsHotCommentActivity.getCurrentPosition(activity));
            originalName = comment.getUserName();
            originalNickname = comment.getNickName();
        }
        return FormatUtil.getReplyHint(activity, originalName, originalNickname);
    }

    @Override
    public void onCommentSent(String rawText, String content) {
        // The analytics event is sent first, so it is logged even when no comment is selected.
        IGGAgent.getInstance().onEvent("06000115");

        // If the position check below fails, this comment stays unfilled and is still passed to
        // the presenter.
        MomentComment comment = new MomentComment();

        if (SnsHotCommentActivity.getCurrentPosition(activity) >= 0 && SnsHotCommentActivity.getCurrentPosition(activity) < SnsHotCommentActivity.getCommentAdapter(activity).getItems().size()) {
            MomentComment mItem = SnsHotCommentActivity.getCommentAdapter(activity).getItems().get(SnsHotCommentActivity.getCurrentPosition(activity));

            AccountInfo mAccountInfo = CoreProvider.getInstance().getAccountInfo();

            comment.setStatus(11);
            comment.setTimestamp(TimeUtils.currentSeconds());
            // The timestamp is in seconds while the comment id uses milliseconds.
            comment.setCommentId(TimeUtils.currentMillis());
            comment.setClientId(MomentUtils.appendTimestamp(mItem.getMomentId()));
            comment.setMomentId(mItem.getMomentId());
            comment.setType(2);
            comment.setUserName(mAccountInfo.getUserName());
            comment.setNickName(mAccountInfo.getNickName());
            comment.setIIdentityFlag(mAccountInfo.getIIdentityFlag());

            // A reply to a comment whose type is not 1 carries that comment's id as reply id. For
            // type 1 the reply id is 0 and the target is named only through the @ mention below.
            if (null != mItem && mItem.getType() != 1) {
                comment.setReplyNickName(mItem.getNickName());
                comment.setReplyUserName(mItem.getUserName());
                comment.setReplyId(mItem.getCommentId());
            } else {
                comment.setReplyNickName(mItem.getNickName());
                comment.setReplyUserName(mItem.getUserName());
                comment.setReplyId(0L);
            }
            if (null != mItem && mItem.getType() == 1) {
                comment.atUsers = new String[]{mItem.getUserName()};
                comment.atNickNames = new String[]{mItem.getNickName()};
                comment.setAtUser(MomentUtils.joinAtPairs(comment.atUsers, comment.atNickNames));
                // Type-1 targets get an @nickname prefix and a tab in the stored content, e.g.
                // nickname Ann and text hi give "@Ann\thi".
                content = "@" + mItem.getNickName() + "\t" + content;
            } else {
                comment.setAtUser(MomentUtils.joinAtPairs(comment.atUsers, comment.atNickNames));
            }
            comment.setContent(content);
        }
        // With a pending reply, the presenter shows the comment against that reply. Otherwise it
        // adds the comment with the content, which for type-1 targets already carries the prefix.
        if (SnsHotCommentActivity.getPendingReply(activity) != null) {
            activity.getPresenter().showCommentReply(comment, SnsHotCommentActivity.getPendingReply(activity));
        } else {
            activity.getPresenter().addCommentReply(comment, content);
        }
    }
}
