/*
 * Applies translation results to the presenter's shared TranslateBean and asks the reply activity
 * to redraw its translation area. CommentMenuClickListener creates that bean before it starts a
 * translation, and these callbacks only change the bean's content and its showTranslate flag.
 */
package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class TranslateCallback implements Translator.TranslateListener {
    public final VideoCommentMoreReplyActivity activity;

    public TranslateCallback(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item translation, String typedText) {
        TranslateBean mTranslateBean = activity.getPresenter().getTranslateBean();
        // The translated text replaces the placeholder, and the flag stays true so it is shown.
        mTranslateBean.content = translation.t;
        mTranslateBean.showTranslate = true;
        VideoCommentMoreReplyActivity.triggerUpdateTranslate(activity);
    }

    @Override
    public void onError(String key, String msg) {
        TranslateBean mTranslateBean = activity.getPresenter().getTranslateBean();
        // On error the translation area is hidden, and the bean's content is left as it was.
        mTranslateBean.showTranslate = false;
        VideoCommentMoreReplyActivity.triggerUpdateTranslate(activity);
    }
}
