package app.news.adapter;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

/**
 * One instance serves every row. Results arrive by key, not by holder, so the row is found through
 * the cached bean's stored position.
 */
public class ReplyTranslateListener implements Translator.TranslateListener {

    public ReplyTranslateListener(ReplyCommentAdapter adapter) {
        innerClass = adapter;
    }

    private final ReplyCommentAdapter innerClass;
    
    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        TranslateBean bean = ReplyCommentAdapter.getTranslateCache(innerClass).get(key);
        bean.content = item.t;
        bean.showTranslate = true;
        innerClass.refreshItem(bean.position);
    }

    @Override
    public void onError(String key, String error) {
        // key is the request key set in ReplyMenuItemListener. On failure the translate area is
        // hidden again, but the cached bean is kept.
        TranslateBean bean = ReplyCommentAdapter.getTranslateCache(innerClass).get(key);
        bean.showTranslate = false;
        innerClass.refreshItem(bean.position);
    }
}
