/*
 * Receives translation results for the comment on the more-replies screen, stores them in the
 * presenter's TranslateBean and refreshes the view. On error the translation is hidden, and
 * onStart does nothing.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class AskCommentTranslateCallback implements Translator.TranslateListener {

    public final AskCommentMoreReplyActivity owner;

    public AskCommentTranslateCallback(AskCommentMoreReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg, String translateId) {
        // Only the flag is reset, so content stored earlier stays in the bean.
        owner.getPresenter().getTranslation().showTranslate = false;
        owner.refreshTranslateOf();
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onTranslated(String src, Translation.Item dst, String translateId) {
        TranslateBean commentTran = owner.getPresenter().getTranslation();
        // The translated text is taken from the item's t field and shown together with the flag
        // set below.
        commentTran.content = dst.t;
        commentTran.showTranslate = true;
        owner.refreshTranslateOf();
    }

}
