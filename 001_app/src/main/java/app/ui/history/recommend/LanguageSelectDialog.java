/*
 * Builds and shows a full-width dialog with three language choices: the local language, all
 * languages, and the local language combined with the first entry of the language list. The choice
 * lives in selectedLanguage as a string: the original code, "" for all, or the original code plus
 * ",en" for the combined option. The constructor runs showDialog, which fills labels from two
 * parallel string arrays, styles the current choice, wires the handlers and shows the dialog.
 * Confirm sends selectedLanguage to the listener and dismisses the dialog.
 */
package app.ui.history.recommend;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.ui.helper.DrawableTinter;
import app.skin.core.SkinManager;
import app.analytics2.IGGAgent;
import app.util.DisplayUtils;

@SuppressLint("ViewConstructor")
public class LanguageSelectDialog extends FrameLayout {

    public Context mContext;
    public TextView localLanguageText;
    public TextView allLanguageText;
    public TextView includeEnglishText;
    public TextView confirmButton;
    /**
     * Must be non-null, since showDialog calls equals on it.
     */
    public String originalLanguage;
    /**
     * Changed by each option tap and read by confirm; "" means all, a comma means combined,
     * anything else means local only.
     */
    public String selectedLanguage;
    /**
     * Stays null when no key matches originalLanguage, and is set to "" when originalLanguage is
     * the first key.
     */
    public String languageName;

    /**
     * Called once per confirm tap with the selection string as it stands at that moment.
     */
    public interface LanguageSelectListener {
        void onLanguageSelected(String selectedLanguage);
    }

    /**
     * Construction alone shows the dialog; the listener must be non-null because confirm calls it
     * without a check.
     */
    public LanguageSelectDialog(Context context, String selectedLanguage, String originalLanguage, LanguageSelectListener listener) {
        super(context);
        showDialog(context, selectedLanguage, originalLanguage, listener);
    }

    public final void showDialog(Context context, String selectedLanguage, String originalLanguage, LanguageSelectListener listener) {
        Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        @SuppressLint("InflateParams") View dialogView = View.inflate(context, R.layout.dialog_game_tag_select_btn, null);
        localLanguageText = dialogView.findViewById(R.id.txt_language_local);
        allLanguageText = dialogView.findViewById(R.id.txt_language_all);
        confirmButton = dialogView.findViewById(R.id.txt_profile_rank_yes);
        includeEnglishText = dialogView.findViewById(R.id.txt_language_include_english);

        this.selectedLanguage = selectedLanguage;
        this.originalLanguage = originalLanguage;
        this.mContext = context;
        Resources resources = mContext.getResources();
        // Read as parallel arrays: index i of language_key pairs with index i of language_value,
        // so values must be at least as long as keys.
        String[] languageValues = resources.getStringArray(R.array.language_value);
        String[] languageKeys = resources.getStringArray(R.array.language_key);
        // Takes the first key equal to originalLanguage; on a hit, its display name fills the
        // local button and languageName.
        for (int i = 0; i < languageKeys.length; i++) {
            if (languageKeys[i].equals(this.originalLanguage)) {
                localLanguageText.setText(languageValues[i]);
                languageName = languageValues[i];
                break;
            }
        }
        // no combined option when the local language is the first entry
        if (this.originalLanguage.equals(languageKeys[0])) {
            languageName = "";
        }
        // Example: a languageName of "Deutsch" and a first value of "X" give the label
        // "Deutsch+X".
        String originalLanguageName = languageName + "+" + languageValues[0];
        // TextUtils.isEmpty treats null as empty, so an originalLanguage with no matching key also
        // hides the option instead of showing "null+...".
        if (!TextUtils.isEmpty(languageName)) {
            includeEnglishText.setText(originalLanguageName);
            includeEnglishText.setVisibility(View.VISIBLE);
        } else {
            includeEnglishText.setVisibility(View.GONE);
        }

        // Initial styling follows the passed selection. Non-empty with a comma highlights the
        // combined option, non-empty without one highlights local, and empty highlights all.
        if (!TextUtils.isEmpty(this.selectedLanguage)) {
            allLanguageText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(allLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            if (this.selectedLanguage.contains(",")) {
                localLanguageText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
                DrawableTinter.setBackgroundCompat(localLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
                includeEnglishText.setTextColor(getResources().getColor(R.color.white));
                DrawableTinter.setBackgroundCompat(includeEnglishText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
            } else {
                localLanguageText.setTextColor(getResources().getColor(R.color.white));
                DrawableTinter.setBackgroundCompat(localLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
                includeEnglishText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
                DrawableTinter.setBackgroundCompat(includeEnglishText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            }
        } else {
            localLanguageText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(localLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            allLanguageText.setTextColor(getResources().getColor(R.color.white));
            DrawableTinter.setBackgroundCompat(allLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
            includeEnglishText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(includeEnglishText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
        }

        bindClickListeners(context, listener, dialog, dialogView, selectedLanguage);

        dialog.setContentView(dialogView);
        // The flag is cleared before show, while the later width change is applied after show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        // The width is set to the screen width from DisplayUtils, and the same params go to both
        // onWindowAttributesChanged and setAttributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.getScreenWidth();
        dialog.onWindowAttributesChanged(lp);
        window.setAttributes(lp);
    }

    /**
     * Every handler reads and writes the field this.selectedLanguage rather than the parameter, so
     * the last option tapped before confirm decides what the listener receives.
     */
    public final void bindClickListeners(Context context, LanguageSelectListener listener, Dialog dialog, View dialogView, String selectedLanguage) {
        // Local option: highlights itself, resets the other two and stores the bare original code.
        localLanguageText.setOnClickListener(v -> {
            localLanguageText.setTextColor(getResources().getColor(R.color.white));
            DrawableTinter.setBackgroundCompat(localLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
            allLanguageText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(allLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            includeEnglishText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(includeEnglishText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            this.selectedLanguage = originalLanguage;
        });
        // All option: stores "", the value showDialog styles as the all choice on the next open.
        allLanguageText.setOnClickListener(v -> {
            localLanguageText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(localLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            allLanguageText.setTextColor(getResources().getColor(R.color.white));
            DrawableTinter.setBackgroundCompat(allLanguageText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_yes));
            includeEnglishText.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            DrawableTinter.setBackgroundCompat(includeEnglishText, SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_no));
            this.selectedLanguage = "";
        });
        // This option's handler uses the getters and setSelectedLanguage below to restyle the
        // views and store the combined value.
        includeEnglishText.setOnClickListener(new IncludeEnglishClickListener(this));

        // Logs one of two event ids depending on whether the selection is empty, passes the
        // selection to the listener, then dismisses the dialog.
        confirmButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(this.selectedLanguage)) {
                IGGAgent.getInstance().onEvent("04010403");
            } else {
                IGGAgent.getInstance().onEvent("04010402");
            }
            listener.onLanguageSelected(this.selectedLanguage);
            dialog.dismiss();
        });
    }

    public TextView getLocalLanguageText() {
        return localLanguageText;
    }

    public TextView getAllLanguageText() {
        return allLanguageText;
    }

    public TextView getIncludeEnglishText() {
        return includeEnglishText;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    /**
     * Stores the value only and changes no styling; callers restyle the views themselves.
     */
    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
}
