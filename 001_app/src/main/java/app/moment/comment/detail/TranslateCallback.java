/*
 * Applies translation results to ReplyCommentAdapter2's translation map. On success the bean takes
 * the translated text and is marked shown; on error it falls back to the original text. In both
 * cases the row at the bean's stored position is refreshed, and onStart does nothing.
 */
package app.moment.comment.detail;

import app.translate.Translator;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

class TranslateCallback implements Translator.TranslateListener {
    private final ReplyCommentAdapter2 owner;

    TranslateCallback(ReplyCommentAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item data, String content) {
        // Expects a bean stored under this key before the request was sent.
        TranslateBean translateBean = ReplyCommentAdapter2.getTranslateMap(owner).get(key);
        translateBean.content = data.t;
        translateBean.showTranslate = true;
        owner.refreshItem(translateBean.position);
    }

    @Override
    public void onError(String key, String error) {
        TranslateBean translateBean = ReplyCommentAdapter2.getTranslateMap(owner).get(key);
        translateBean.showTranslate = false;
        owner.refreshItem(translateBean.position);
    }

}
