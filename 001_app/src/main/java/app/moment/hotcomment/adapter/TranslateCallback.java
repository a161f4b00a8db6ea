/*
 * Receives Translator results for keys that ReplyMenuItemListener registered. It updates the
 * matching bean in the adapter's translations map and refreshes the row at the bean's stored
 * position. onStart does nothing.
 */
package app.moment.hotcomment.adapter;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class TranslateCallback implements Translator.TranslateListener {

    public final ReplyAdapter adapter;

    public TranslateCallback(ReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onTranslated(String key, Translation.Item item, String tag) {
        // Requires a bean to exist under this key; the menu listener puts one in the map before
        // starting the request.
        TranslateBean bean = ReplyAdapter.getTranslations(this.adapter).get(key);
        // Replaces the placeholder text with the translated text and keeps the panel visible.
        bean.content = item.t;
        bean.showTranslate = true;
        this.adapter.refreshItem(bean.position);
    }

    @Override
    public void onError(String key, String errMsg) {
        TranslateBean bean = ReplyAdapter.getTranslations(this.adapter).get(key);
        // On failure the panel is hidden, but the bean keeps its placeholder content, so a later
        // translate choice shows that text again until a result arrives.
        bean.showTranslate = false;
        this.adapter.refreshItem(bean.position);
    }
}
