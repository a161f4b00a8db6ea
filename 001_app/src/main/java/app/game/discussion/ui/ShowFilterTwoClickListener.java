/*
 * Counterpart of the rank type 1 handler. It gives the send-time text the yes styling and the
 * reply-time text the no styling, then stores rank type 2. ConfirmFilterClickListener logs that
 * value under its non-1 event.
 */
package app.game.discussion.ui;

import android.view.View;

public class ShowFilterTwoClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public ShowFilterTwoClickListener(LanguageSelectDialog languageDialog) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        LanguageSelectDialog.setNoBg2(languageDialog, LanguageSelectDialog.getReplyTimeText(languageDialog));
        LanguageSelectDialog.setYesBg2(languageDialog, LanguageSelectDialog.getSendTimeText(languageDialog));
        LanguageSelectDialog.setRankType(languageDialog, 2);
    }
}
