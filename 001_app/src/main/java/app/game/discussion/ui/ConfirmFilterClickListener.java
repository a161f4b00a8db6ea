/*
 * Confirm-button handler for the language filter dialog. It logs one analytics event for the shape
 * of the language selection and one for the rank type. It then hands both values to the listener
 * and closes the dialog.
 */
package app.game.discussion.ui;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;


public class ConfirmFilterClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;
    public final LanguageSelectDialog.LanguageSelectListener listener;
    public final Dialog dialog;

    public ConfirmFilterClickListener(LanguageSelectDialog languageDialog,
                                      LanguageSelectDialog.LanguageSelectListener listener, Dialog dialog) {
        this.languageDialog = languageDialog;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Three cases by the selected string: empty, comma-separated such as "key,en" from the
        // include-English option, or a single key; each logs a different event.
        if (TextUtils.isEmpty(LanguageSelectDialog.getSelectedLanguages(languageDialog))) {
            IGGAgent.getInstance().onEvent("04010403");
        } else {
            if (!TextUtils.isEmpty(LanguageSelectDialog.getSelectedLanguages(languageDialog)) && LanguageSelectDialog.getSelectedLanguages(languageDialog).contains(",")) {
                IGGAgent.getInstance().onEvent("04010409");
            } else {
                IGGAgent.getInstance().onEvent("04010402");
            }
        }
        // Rank type 1 gets one event; any other value, including 2 set by
        // ShowFilterTwoClickListener, gets the other.
        if (LanguageSelectDialog.getRankType(languageDialog) == 1) {
            IGGAgent.getInstance().onEvent("04010404");
        } else {
            IGGAgent.getInstance().onEvent("04010405");
        }
        // The listener runs before dismiss, with the same selection string and rank type that were
        // just logged.
        listener.onLanguageSelected(LanguageSelectDialog.getSelectedLanguages(languageDialog), LanguageSelectDialog.getRankType(languageDialog));
        dialog.dismiss();
    }
}
