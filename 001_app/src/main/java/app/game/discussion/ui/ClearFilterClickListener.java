/*
 * Click handler that clears the language filter. It applies the yes styling to the all-languages
 * text and the no styling to the local-language text, then empties the selected-language string.
 */
package app.game.discussion.ui;

import android.text.TextUtils;
import android.view.View;

public class ClearFilterClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public ClearFilterClickListener(LanguageSelectDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getLocalLanguageText(languageDialog));
        LanguageSelectDialog.setYesBg2(languageDialog, LanguageSelectDialog.getAllLanguageText(languageDialog));
        // An empty string means no language restriction; ConfirmFilterClickListener logs this case
        // under its own event.
        LanguageSelectDialog.setSelectedLanguages(languageDialog, "");
        // Include-English gets the no styling only when the dialog has a non-empty language label.
        if (!TextUtils.isEmpty(LanguageSelectDialog.getLanguageLabel(languageDialog))) {
            LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getIncludeEnglishText(languageDialog));
        }
    }
}
