package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationComment;

import news.info.view.InfoCommentView;
import app.info.format.FormatUtil;

/**
 * Supplies the reply screen's input hint and sends replies. getShareImageUrl returns the reply
 * hint built from the presenter's comment author, not an image url.
 */
public class CommentReplyInputHint extends NewsCommentActions {

    public final NewsCommentMoreReplyActivity activity;

    public CommentReplyInputHint(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getShareImageUrl() {
        return FormatUtil.getReplyHint(activity, ((InfoCommentView) activity.getPresenter()).getComment().pcUserName, activity.getPresenter().getComment().pcNickName);
    }

    @Override
    public void onCommentSent(String key, String comment) {
        NewsCommentMoreReplyActivity.showToast("06000115");
        // An empty reply target means the reply goes to the thread's top comment, using that
        // comment's pcUserName. Otherwise it goes to the user the adapter has selected. The toast
        // is shown before either request is sent.
        if (NewsCommentMoreReplyActivity.getCommentAdapter(activity).isReplyToEmpty()) {
            InformationComment replyInfoComment = activity.getPresenter().getComment();
            activity.getPresenter().replyComment(key, NewsCommentMoreReplyActivity.getInfoType(activity),
                    NewsCommentMoreReplyActivity.getCommentId(activity), replyInfoComment.pcUserName, comment);
        } else {
            activity.getPresenter().replyComment(key, NewsCommentMoreReplyActivity.getInfoType(activity), NewsCommentMoreReplyActivity.getCommentId(activity),
                    NewsCommentMoreReplyActivity.getCommentAdapter(activity).getReplyToUserName(), comment);
        }
    }
}
