/*
 * Routes the comment list's callbacks on a moment detail screen to the owning SnsDetailActivity:
 * loading nearby comments, opening a comment's picture, opening the comment menu, liking,
 * replying, deleting a reply and reporting. Every handler reads the activity's comment adapter,
 * moment id, comment bar and presenter through static accessors on SnsDetailActivity, so the
 * listener must be built with the activity whose comment list it serves. Like and reply taps check
 * login first. A report pick is handed to CommentReplyClickListener, which reaches the activity
 * through this listener's field.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.analytics2.IGGAgent;
import app.login.tips.LoginTipsManager;
import app.moment.comment.detail.MomentCommentAdapter;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

public class CommentActionListener implements MomentCommentAdapter.MomentCommentListener {

    /**
     * Held for the listener's whole life. CommentReplyClickListener reaches the same activity
     * through this field.
     */
    public final SnsDetailActivity activity;

    public CommentActionListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreClick(int pos, View view) {
        // An index of -1 means there is no load-more marker. The upper bound keeps the lookup
        // below inside the list: an index of 5 with 5 items does nothing.
        if (SnsDetailActivity.getCommentAdapter(activity).getLoadMorePositionIndex() != -1
                && SnsDetailActivity.getCommentAdapter(activity).getLoadMorePositionIndex() < SnsDetailActivity.getCommentAdapter(activity).getItemCount()) {
            MomentComment comment = SnsDetailActivity.getCommentAdapter(activity).getItems().get(SnsDetailActivity.getCommentAdapter(activity).getLoadMorePositionIndex());
            // The presenter gets the marker comment's id together with the fixed arguments 0 and
            // 20.
            activity.getPresenter().loadNearbyComments(SnsDetailActivity.getMomentId(activity), comment.getCommentId(), 0, 20);
        }
    }

    @Override
    public void onImageClick(View view) {
        // The clicked view is cast to AvatarImageView and its tag to MomentComment before the try
        // block starts, so a view of another type throws here rather than being ignored.
        MomentComment bean = (MomentComment) ((AvatarImageView) view).getMyTag();
        // The photo viewer takes arrays of full and thumbnail URLs, so one-element arrays carry
        // the single comment picture at index 0.
        String[] url = new String[1];
        String[] thUrl = new String[1];
        CommentPicBean commentPicBean;
        try {
            // The pcImg text is parsed into a picture bean. A null bean, or any exception from
            // parsing or from showing the photo, ends the click without showing anything.
            commentPicBean = CoreProvider.getInstance().getSnsModule().parseCommentPic(bean.getPcImg());
            if (commentPicBean == null) {
                return;
            }
            url[0] = commentPicBean.url;
            thUrl[0] = commentPicBean.thumburl;

            // The file type goes to the viewer as the decimal text of showUrlFileType.
            final String fileType = String.valueOf(bean.showUrlFileType);

            SnsDetailActivity.callShowCommentPhotos(activity, bean, 0, url, thUrl, fileType);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onContentClick(int pos, View v) {
        // Restricted accounts get no response to a tap on comment text.
        if(LoginTipsManager.isRestricted()) {
            return;
        }
        SnsDetailActivity.callOnCommentClick(activity, pos, v);
    }

    @Override
    public void onContentLongClick(int pos, View v) {
        // If the comment input bar is showing, it is hidden before the long-press menu opens.
        if (SnsDetailActivity.getCommentBar(activity).isShown()) {
            SnsDetailActivity.getCommentBar(activity).setVisibility(View.GONE);
        }
        activity.showCommentMenu(pos, v);
    }

    @Override
    public void onLikeClick(int vid) {
        // When loginIfEnabled returns true, the handler stops and nothing is changed.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // The vid is used directly as an index into the adapter's items, so it must be a current
        // row position.
        MomentComment comment = SnsDetailActivity.getCommentAdapter(activity).getItems().get(vid);
        // The flag and count change locally before the presenter is told. For example, flag 1 with
        // 3 likes becomes flag 0 with 2 likes. No rollback happens here if the request later
        // fails.
        if (comment.getILikeFlag() == 1L) {
            comment.setILikeFlag(0L);
            comment.setITotalLikeCount(comment.getITotalLikeCount() - 1L);
            activity.getPresenter().deleteComment(SnsDetailActivity.getMomentId(activity), comment.getCommentId().longValue());
        } else {
            comment.setILikeFlag(1L);
            comment.setITotalLikeCount(comment.getITotalLikeCount() + 1L);
            activity.getPresenter().praiseComment(SnsDetailActivity.getMomentId(activity), comment.getCommentId());
        }
        // Only the touched row is redrawn, showing its new flag and count.
        SnsDetailActivity.getCommentAdapter(activity).refreshItem(vid);
    }

    @Override
    public boolean onViewLongClick(View view, int position) {
        activity.showCommentMenu(position, view);
        // Returning true marks the long press as consumed.
        return true;
    }


    @Override
    public void onReplyClick(View v, int pos, SnsReplyCommentInfo replyInfo) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        SnsDetailActivity.callOnReplyClick(activity, pos, v, replyInfo);
    }

    @Override
    public void onReplyDelete(SnsReplyCommentInfo replyCommentInfo, MomentComment comment) {
        // The reply is removed through the activity with a fixed 0 as the second argument.
        activity.deleteReplyComment(comment, 0, replyCommentInfo);
    }

    @Override
    public void onReport(SnsReplyCommentInfo replyInfo, MomentComment comment) {
        if (comment == null) {
            return;
        }
        IGGAgent.getInstance().onEvent("03054004");
        // A ReportData of type 2 supplies the titles and type ids that back the dialog's list
        // adapter.
        ReportData data = new ReportData(activity, 2);
        ItemListAdapter adapter = new ItemListAdapter(activity, data.strArrTitle, data.typeIds);
        // The dialog has no title. The pick is handled by CommentReplyClickListener, using the
        // comment and reply captured at this moment.
        DialogFactory.createListDialog(activity, null, adapter,
                new CommentReplyClickListener(this, comment, replyInfo)).show();
    }
}
