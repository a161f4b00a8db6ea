/*
 * Click handler for rank type 1. It applies the yes styling to the reply-time text and the no
 * styling to the send-time text, then stores rank type 1 for the confirm step.
 */
package app.game.discussion.ui;

import android.view.View;

public class ShowFilterOneClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public ShowFilterOneClickListener(LanguageSelectDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        LanguageSelectDialog.setYesBg2(languageDialog, LanguageSelectDialog.getReplyTimeText(languageDialog));
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getSendTimeText(languageDialog));
        LanguageSelectDialog.setRankType(languageDialog, 1);
    }
}
