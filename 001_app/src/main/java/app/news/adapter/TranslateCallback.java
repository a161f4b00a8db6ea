/*
 * Applies translator results to the NewsCommentAdapter bean stored under the result key and
 * redraws that bean's row.
 */
package app.news.adapter;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class TranslateCallback implements Translator.TranslateListener {

    private final NewsCommentAdapter commentAdapter;

    public TranslateCallback(NewsCommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        TranslateBean bean = commentAdapter.translateBeans.get(key);
        // On success, stores the translated text from item.t and keeps the translation shown.
        bean.content = item.t;
        bean.showTranslate = true;
        commentAdapter.refreshItem(bean.position);
    }

    @Override
    public void onError(String key, String content) {
        TranslateBean bean = commentAdapter.translateBeans.get(key);
        // On failure, hides the translation so the row shows the original again; both paths expect
        // a bean under key.
        bean.showTranslate = false;
        commentAdapter.refreshItem(bean.position);
    }
}
