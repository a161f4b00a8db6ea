/*
 * Adapts Translator's listener to TranslationManager's listener for one TranslateBean and storage
 * type. On success it writes the translation JSON, the target language and the detected source
 * language into the bean, persists it and notifies the listener. On error it marks the stored
 * translation as hidden and passes the message on.
 */
package app.translate;

import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.im.core.module.chat.model.Translation;

import com.syvitia.util2.LogUtils;

public class TranslateCallback implements Translator.TranslateListener {

    private final TranslateBean bean;
    private final TranslationManager.TranslateListener listener;
    private final int type;
    private final TranslationManager manager;

    public TranslateCallback(TranslationManager manager, TranslateBean bean, int type, TranslationManager.TranslateListener listener) {
        this.manager = manager;
        this.bean = bean;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onTranslated(String ignored, Translation.Item item, String language) {
        // The translation is hidden only for auto-translated chat messages whose source language
        // already equals the target; for example, an English message auto-translated into English
        // is stored with translate_show "0".
        boolean show = true;
        if (bean.chatMsg != null) {
            if (bean.chatMsg.mMessageBean.isAutoTran) {
                if (language.equals(item.l)) {
                    show = false;
                }
            }
        }
        bean.translation = TranslationManager.buildTranslationJson(item.t, language, show);
        bean.language = language;
        bean.oldLanguage = item.l;
        TranslationManager.saveTranslation(bean, type);
        listener.onTranslateSuccess(type, bean);
    }

    @Override
    public void onStart(String translateId) {
        listener.onTranslateStart(type, bean);
    }

    @Override
    public void onError(String ignored, String errorMsg) {
        LogUtils.debugLink("onTranslateFail " + (bean.chatMsg != null ? bean.chatMsg.getContent() : bean.content));
        // updateTranslationShow returns at once when bean.translation is null, so a bean that was
        // never translated is not saved before the failure is reported.
        TranslationManager.updateTranslationShow(bean, false, type);
        listener.onTranslateFail(type, bean, errorMsg);
    }
}
