/*
 * Applies translation results to the presenter's single TranslateBean for the hot-comment screen
 * and redraws the list. On success the translated text replaces the bean's content and is shown.
 * On error the bean's translation is hidden, so the original text shows again.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class HotTranslationCallback implements Translator.TranslateListener {

    private final SnsHotCommentActivity host;

    public HotTranslationCallback(SnsHotCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        TranslateBean translateBean = host.getPresenter().getTranslateBean();
        // The bean is read without a null check, so it must already exist, as the translate menu
        // action ensures before calling translate.
        translateBean.content = item.t;
        translateBean.showTranslate = true;
        SnsHotCommentActivity.refreshList(host);
    }

    @Override
    public void onStart(String key) {
    }

    @Override
    public void onError(String key, String error) {
        TranslateBean translateBean = host.getPresenter().getTranslateBean();
        translateBean.showTranslate = false;
        SnsHotCommentActivity.refreshList(host);
    }

}
