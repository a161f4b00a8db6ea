/*
 * Click handler for the combined-language option of LanguageSelectDialog. It restyles all three
 * options so this one looks selected and the other two unselected. It then sets the dialog's
 * selection to the original language code followed by ",en".
 */
package app.ui.history.recommend;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import app.ui.helper.DrawableTinter;
import app.skin.core.SkinManager;

public class IncludeEnglishClickListener implements View.OnClickListener {

    public final LanguageSelectDialog languageDialog;

    public  IncludeEnglishClickListener(LanguageSelectDialog languageDialog ) {
        this.languageDialog = languageDialog;
    }

    @Override
    public void onClick(View v) {
        languageDialog.getLocalLanguageText().setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        DrawableTinter.setBackgroundCompat(languageDialog.getLocalLanguageText(), SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
        languageDialog.getAllLanguageText().setTextColor(SkinManager.getInstance().getColor(R.color.t1));
        DrawableTinter.setBackgroundCompat(languageDialog.getAllLanguageText(), SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
        // The chosen option takes white text from the dialog's resources, while the unchosen ones
        // take the t1 color from SkinManager, matching the styling in the dialog itself.
        languageDialog.getIncludeEnglishText().setTextColor(languageDialog.getResources().getColor(R.color.white));
        DrawableTinter.setBackgroundCompat(languageDialog.getIncludeEnglishText(), SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
        // Example: original language "de" gives "de,en". The comma is what showDialog tests to
        // style this option as selected when the dialog opens again.
        languageDialog.setSelectedLanguage(languageDialog.getOriginalLanguage() + "," + "en");
    }
}
