/*
 * Handles the answer to a query for a translation that was already requested. On failure it falls
 * back to a fresh request through Translator.translate, passing the same id, user, language,
 * flags, extra data, listener and request holder, so the listener hears the result of that new
 * request instead. On success it removes the id from Translator.pendingCache, stores the text for
 * the user and language, and gives the listener an item built from the response.
 */
package app.translate;

import com.syvitia.android.im.core.response.QueryTranslateInfoResponse;
import com.syvitia.im.core.module.chat.model.Translation;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class QueryTranslateCallback extends CacheHolder<QueryTranslateInfoResponse> {

    private final RefTracker request;
    private final String langueage;
    private final Translator.TranslateListener listener;
    private final boolean saveResult;
    private final Translator translator;
    private final String translateId;
    private final String userName;
    private final Object extra;

    public QueryTranslateCallback(Translator translator, RefTracker cancelable, String translateId, String userName,
                                  String language, boolean saveResult, Object extra, Translator.TranslateListener listener, RefTracker requestHolder) {
        super(cancelable);
        this.translator = translator;
        this.translateId = translateId;
        this.userName = userName;
        this.langueage = language;
        this.saveResult = saveResult;
        this.extra = extra;
        this.listener = listener;
        this.request = requestHolder;
    }

    @Override
    public void onEvent2(int errCode, QueryTranslateInfoResponse response) {
        if (errCode != 0) {
            LogUtils.debugLink("Translate get fail");
            // saveResult is only forwarded on this path; the success branch below saves the text
            // whatever its value.
            Translator.translate(translator, translateId, userName, langueage, saveResult, extra, listener, request);
        } else {
            LogUtils.debugLink("jdoe  get success");
            Translator.pendingCache.remove(translateId);
            CoreProvider.getInstance().getTranslationModule().saveTranslation(userName, response.pcToStringInfo, langueage);
            Translation.Item item = new Translation.Item();
            item.t = response.pcToStringInfo;
            // item.l is the source language from the response, while langueage is the target
            // language, so listeners can compare the two.
            item.l = response.pcSrcLang;
            listener.onTranslated(translateId, item, langueage);
        }
    }
}
