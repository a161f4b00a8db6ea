/*
 * Click handler that selects the local-plus-English filter, styling include-English as yes and the
 * other two options as no.
 */
package app.game.discussion.ui;

import android.view.View;

public class ShowEnglishFilterClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public ShowEnglishFilterClickListener(LanguageSelectDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getLocalLanguageText(languageDialog));
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getAllLanguageText(languageDialog));
        LanguageSelectDialog.setYesBg2(languageDialog, LanguageSelectDialog.getIncludeEnglishText(languageDialog));
        // For example, a key of "ko" is stored as "ko,en"; the comma makes
        // ConfirmFilterClickListener log its multi-language event.
        LanguageSelectDialog.setSelectedLanguages(languageDialog, LanguageSelectDialog.getLanguageKey(languageDialog) + ",en");
    }
}
