/*
 * Receives Translator results for MoreCommentAdapter replies and writes them into the
 * TranslateBean stored under the same key, then refreshes that bean's row. Success stores the
 * translated text and keeps it shown; an error clears both flags so the row falls back to the
 * original.
 */
package app.moment.comment.detail;

import app.translate.Translator;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

public class ReplyTranslateCallback implements Translator.TranslateListener {

    public final MoreCommentAdapter adapter;

    public ReplyTranslateCallback(MoreCommentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Left empty because the menu listener already starts the animation before it calls translate.
     */
    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        // Expects the bean that ReplyMenuClickListener2 stored under this key before it started
        // the request.
        TranslateBean translateBean = (TranslateBean) MoreCommentAdapter.getTranslateMap(adapter).get(key);
        translateBean.content = item.t;
        translateBean.showTranslate = true;
        translateBean.isTranslateIng = false;
        adapter.refreshItem(translateBean.position);
    }

    @Override
    public void onError(String key, String msg) {
        TranslateBean translateBean = (TranslateBean) MoreCommentAdapter.getTranslateMap(adapter).get(key);
        translateBean.showTranslate = false;
        translateBean.isTranslateIng = false;
        adapter.refreshItem(translateBean.position);
    }
}
