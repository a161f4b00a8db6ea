/*
 * Receives translation results for comment replies and writes each one into the TranslateBean
 * stored in the adapter's translate map under the same id, then redraws that row by the bean's
 * stored position. onStart does nothing.
 */
package app.ui.adapter;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import app.translate.Translator;

public class CommentTranslateListener implements Translator.TranslateListener{

    public final NewsReplyAdapter adapter;

    public CommentTranslateListener(NewsReplyAdapter adapter){

        this.adapter = adapter;
    }

    @Override
    public void onStart(String id) {
    }

    @Override
    public void onTranslated(String id, Translation.Item item, String content) {
        TranslateBean bean = (TranslateBean) NewsReplyAdapter.getTranslateMap(adapter).get(id);
        // On success the translated text item.t is shown in the row.
        bean.content = item.t;
        bean.showTranslate = true;
        adapter.notifyItemChanged(bean.position);
    }

    @Override
    public void onError(String id, String content) {
        TranslateBean bean = (TranslateBean) NewsReplyAdapter.getTranslateMap(adapter).get(id);
        // On failure the translation is hidden, but whatever content the bean held before is kept.
        bean.showTranslate = false;
        adapter.notifyItemChanged(bean.position);
    }
}
