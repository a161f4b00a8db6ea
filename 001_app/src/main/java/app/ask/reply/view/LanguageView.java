package app.ask.reply.view;

import com.syvitia.im.core.dao.model.AskLanguageEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for a language picker: the view can clear its list or show language entities, and
 * LanguageCallback reports update results with a show flag or the loaded list.
 */
public interface LanguageView extends ActivityDelegate {

    interface LanguageCallback {

        void onLanguageUpdated(int code, boolean show);

        void onLanguagesLoaded(List<AskLanguageEntity> items);

    }

    void clearList();

    void showLanguages(List<AskLanguageEntity> languageEntities);

}
