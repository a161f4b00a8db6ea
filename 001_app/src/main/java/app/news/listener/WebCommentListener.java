/*
 * Comment callbacks for the web news screen. A text-comment result is passed to the page's
 * expressArticleCallback script, and a loaded comment count updates the activity. A sent comment
 * goes to the presenter as a reply when a reply target or reply user name is set, and otherwise as
 * a new comment.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsWebActivity;
import com.syvitia.android.im.core.response.InformationCommentResp;

import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;

import java.util.Locale;

public class WebCommentListener extends NewsCommentActions {
    public final NewsWebActivity activity;

    public WebCommentListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextCommentAdded(int result, String pcObjectId, long commentId, int isLike) {
        // An isLike of 0 sends 1 and any other value sends 0, giving for example
        // javascript:expressArticleCallback(1);.
        int statue = isLike == 0 ? 1 : 0;
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale.
        activity.browserWebView.loadUrl(String.format(Locale.ENGLISH,"javascript:expressArticleCallback(%d);", statue));
    }

    @Override
    public void onCommentLoaded(int result, InformationCommentResp informationCommentResp) {
        if (result != 0) {
            ErrorMessages.tryShowErrorToast(result);
            return;
        }
        activity.setCommentCount(informationCommentResp.iCommentCount);
    }

    @Override
    public void onCommentSent(String commentText, String szRepContent) {
        // A reply user name alone, with no reply target, is enough to take the reply path.
        if (NewsWebActivity.getReplyTarget(activity) != null || NewsWebActivity.getReplyUserName(activity) != null){
            NewsWebActivity.reportEvent("06000115"); // 回复评论

            // The reply target is converted with ConvertUtil.toLong before sending.
            activity.getPresenter().sendReply(commentText, ConvertUtil.toLong(NewsWebActivity.getReplyTarget(activity)),
                    NewsWebActivity.getReplyUserName(activity) , szRepContent);
        } else {
            NewsWebActivity.logEvent("06000109"); // 发布评论
            activity.getPresenter().sendComment(commentText, szRepContent);
        }
    }
}
