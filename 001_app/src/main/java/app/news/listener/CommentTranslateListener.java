/*
 * Writes the result of translating the thread's comment into the presenter's shared TranslateBean,
 * then asks the screen to redraw the translation. onStart does nothing.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class CommentTranslateListener implements Translator.TranslateListener {
    public final NewsCommentMoreReplyActivity activity;

    public CommentTranslateListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String orgText) {

    }

    @Override
    public void onTranslated(String orgText, Translation.Item item, String targetLangCode) {
        TranslateBean translation = activity.getPresenter().getTranslation();
        // Both the text and the show flag are set before the refresh so the redraw sees them
        // together.
        translation.content = item.t;
        translation.showTranslate = true;
        NewsCommentMoreReplyActivity.refreshTranslateOf(activity);
    }

    @Override
    public void onError(String orgText, String targetLangCode) {
        // On error only the flag is cleared, so any earlier translated content stays in the bean
        // but is hidden.
        activity.getPresenter().getTranslation().showTranslate = false;
        NewsCommentMoreReplyActivity.refreshTranslateOf(activity);
    }
}
