/*
 * Click handler that selects the local-language filter. It applies the yes styling to the
 * local-language text and the no styling to the all-languages text. When a language label exists,
 * include-English also gets the no styling.
 */
package app.game.discussion.ui;

import android.text.TextUtils;
import android.view.View;

public class ShowAllFilterClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public ShowAllFilterClickListener(LanguageSelectDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        LanguageSelectDialog.setYesBg2(languageDialog, LanguageSelectDialog.getLocalLanguageText(languageDialog));
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getAllLanguageText(languageDialog));
        if (!TextUtils.isEmpty(LanguageSelectDialog.getLanguageLabel(languageDialog))) {
            LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getIncludeEnglishText(languageDialog));
        }
        // Stores only the key with no second language; ShowEnglishFilterClickListener appends
        // ",en" to the same key.
        LanguageSelectDialog.setSelectedLanguages(languageDialog, LanguageSelectDialog.getLanguageKey(languageDialog));
    }
}
