/*
 * Applies translation results to ReplyCommentAdapter's translateBeans and clears isTranslateIng,
 * so the next bind hides the row's in-progress indicator. Success stores the translated text and
 * shows it, while an error reverts to the original text. Both refresh the row at the bean's stored
 * position.
 */
package app.moment.comment.detail;

import app.translate.Translator;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

class TranslateCallbackWithAnim implements Translator.TranslateListener {
    private final ReplyCommentAdapter owner;

    TranslateCallbackWithAnim(ReplyCommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item data, String content) {
        // Looks the bean up by the request key, so a bean must exist under that key before
        // translation starts.
        TranslateBean translateBean = ReplyCommentAdapter.getTranslateBeans(owner).get(key);
        translateBean.content = data.t;
        translateBean.showTranslate = true;
        translateBean.isTranslateIng = false;
        owner.refreshItem(translateBean.position);
    }

    @Override
    public void onError(String key, String error) {
        TranslateBean translateBean = ReplyCommentAdapter.getTranslateBeans(owner).get(key);
        translateBean.showTranslate = false;
        translateBean.isTranslateIng = false;
        translateBean.isTranslateIng = false;
        owner.refreshItem(translateBean.position);
    }
}
