/*
 * Bridges Translator's listener back to a CachedTranslator.ResultListener for one
 * TranslateRequest. Success is reported only for non-empty text that is free of the two exception
 * markers, after it is optionally cached under the request key; any other result produces no
 * callback. An error removes the key's cache entry and reports failure with the message.
 */
package app.translate;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.model.Translation;

public class TranslateCallback2 implements Translator.TranslateListener {

    public final boolean saveToCache;
    public final CachedTranslator translator;
    public final CachedTranslator.TranslateRequest request;

    public TranslateCallback2(final CachedTranslator translator,final boolean saveToCache,final CachedTranslator.TranslateRequest request) {
        this.translator = translator;
        this.saveToCache = saveToCache;
        this.request = request;
    }

    @Override
    public void onTranslated(String key, Translation.Item item, String language) {
        String text = null;
        if(item != null){
            text = item.t;
        }
        if (!TextUtils.isEmpty(text) && !text.contains("TranslateApiException") && !text.contains("ArgumentOutOfRangeException:")) {
            if(this.saveToCache){
                CachedTranslator.storeText(key, text);
                CachedTranslator.storeRecord(key, text);
            }
            request.listener.onSuccess(request.type, request.strId, request.commentId, text);
        }
    }

    @Override
    public void onStart(String key) {

    }

    @Override
    public void onError(String key, String msg) {
        CachedTranslator.removeCached(key);
        request.listener.onFailure(request.type, request.strId, request.commentId, msg);

    }
}
