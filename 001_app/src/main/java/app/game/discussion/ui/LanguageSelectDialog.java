/*
 * Builds and shows a full-width dialog for picking a language filter and a rank order, and
 * highlights the current choices. The language options are local only, all, or local plus the
 * first language_value entry; the order options are reply time or send time. The FrameLayout only
 * holds state: the dialog content is inflated separately, and the constructor shows it at once.
 * Click listener classes read and change the selection through the static accessors, and the
 * confirm listener also receives the caller's listener and the Dialog.
 */
package app.game.discussion.ui;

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

import app.util.DisplayUtils;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;

public class LanguageSelectDialog extends FrameLayout {
    public TextView localLanguageText;
    public TextView allLanguageText;
    public TextView includeEnglishText;
    public TextView replyTimeText;
    public TextView sendTimeText;
    public TextView rankYesText;

    /**
     * An empty or null value means all languages; a comma marks the local-plus-added choice.
     */
    public String selectedLanguages;
    public String languageKey;
    /**
     * 1 selects reply time; any other value selects send time.
     */
    public int rankType;
    public Context mContext;
    /**
     * Display value of the local language. It is empty when the key is the first language_key
     * entry and null when no key matched.
     */
    public String languageLabel;

    public LanguageSelectDialog(Context context, String languages, String key, int rank, LanguageSelectListener listener) {

        // The dialog is built and shown during construction, so creating the object is enough to
        // display it.
        super(context);
        initDialog(context, languages, key, rank, listener);
    }

    public final void initDialog(Context context, String languages, String key, int rank, final LanguageSelectListener listener) {
        final Dialog mGameSexTypeDialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        View view = View.inflate(context, R.layout.dialog_game_profile_select_btn, null);
        localLanguageText = view.findViewById(R.id.txt_language_local);
        allLanguageText = view.findViewById(R.id.txt_language_all);
        includeEnglishText = view.findViewById(R.id.txt_language_include_english);
        replyTimeText = view.findViewById(R.id.txt_reply_time);
        sendTimeText = view.findViewById(R.id.txt_send_time);
        rankYesText = view.findViewById(R.id.txt_profile_rank_yes);

        this.selectedLanguages = languages;
        this.languageKey = key;
        this.rankType = rank;
        this.mContext = context;

        Resources res = mContext.getResources();
        String[] language_value = res.getStringArray(R.array.language_value);
        String[] language_key = res.getStringArray(R.array.language_key);
        // The key's index in language_key picks the language_value text. If no key matches, the
        // local text keeps its layout text and languageLabel stays null.
        for (int i = 0; i < language_key.length; i++) {
            if (language_key[i].equals(languageKey)) {
                localLanguageText.setText(language_value[i]);
                languageLabel = language_value[i];
                break;
            }
        }
        // languageKey must not be null, or equals throws. A key equal to the first entry clears
        // the label, so the include option, which appends language_value[0], is not offered.
        if (languageKey.equals(language_key[0])) {
            languageLabel = "";
        }
        // For example, label X gives X+ followed by language_value[0]. When the label is empty or
        // null, isEmpty is true and the option is hidden.
        String languageLabelInclude = languageLabel + "+" + language_value[0];
        if (!TextUtils.isEmpty(languageLabel)) {
            includeEnglishText.setText(languageLabelInclude);
            includeEnglishText.setVisibility(VISIBLE);
        } else {
            includeEnglishText.setVisibility(GONE);
        }
        // An empty selection highlights All, a comma highlights the include option, and any other
        // value highlights the local language.
        if (!TextUtils.isEmpty(selectedLanguages)) {
            setNoBg(allLanguageText);
            if (selectedLanguages.contains(",")) {
                setNoBg(localLanguageText);
                setYesBg(includeEnglishText);
            } else {
                setYesBg(localLanguageText);
                setNoBg(includeEnglishText);
            }
        } else {
            setNoBg(localLanguageText);
            setYesBg(allLanguageText);
            setNoBg(includeEnglishText);
        }
        if (rankType == 1) {
            setYesBg(replyTimeText);
            setNoBg(sendTimeText);
        } else {
            setNoBg(replyTimeText);
            setYesBg(sendTimeText);
        }

        // Listeners are attached before the view becomes the dialog content and is shown.
        bindClickListeners(context, listener, mGameSexTypeDialog, view, languages, rank);

        mGameSexTypeDialog.setContentView(view);
        mGameSexTypeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mGameSexTypeDialog.show();
        Window window = mGameSexTypeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the screen width after show(), and the attributes are written back
        // to the window so the dialog spans the screen.
        lp.width = DisplayUtils.getScreenWidth();
        mGameSexTypeDialog.onWindowAttributesChanged(lp);
        window.setAttributes(lp);
    }

    public final void bindClickListeners(Context context, LanguageSelectListener listener, Dialog dialog, View view, String languages, int rank) {
        // Each option gets its own listener class bound to this instance; only the confirm
        // listener also gets the caller's listener and the dialog.
        localLanguageText.setOnClickListener(new ShowAllFilterClickListener(this));
        includeEnglishText.setOnClickListener(new ShowEnglishFilterClickListener(this));
        allLanguageText.setOnClickListener(new ClearFilterClickListener(this));
        replyTimeText.setOnClickListener(new ShowFilterOneClickListener(this));
        sendTimeText.setOnClickListener(new ShowFilterTwoClickListener(this));
        rankYesText.setOnClickListener(new ConfirmFilterClickListener(this, listener, dialog));
    }

    /**
     * Both backgrounds come from SkinManager, so they follow the active skin.
     */
    private void setNoBg(View view) {
        DrawableTinter.setBackgroundCompat(view,
                SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_dialog_no));
    }

    private void setYesBg(View view) {
        DrawableTinter.setBackgroundCompat(view,
                SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_game_profile_rank_dialog_yes));
    }

    public interface LanguageSelectListener {
        /**
         * GameDiscussionLanguageListener treats an empty string as all languages and stores the
         * second value as its rank filter.
         */
        void onLanguageSelected(String languages, int replyOrSend);
    }

    /**
     * These static bridges let the listener classes reach the private background setters and the
     * selection fields.
     */
    public static void setNoBg2(LanguageSelectDialog dialog, View view) {
        dialog.setNoBg(view);
    }

    public static void setYesBg2(LanguageSelectDialog dialog, View view) {
        dialog.setYesBg(view);
    }

    public static TextView getLocalLanguageText(LanguageSelectDialog dialog) {
        return dialog.localLanguageText;
    }

    public static TextView getAllLanguageText(LanguageSelectDialog dialog) {
        return dialog.allLanguageText;
    }

    public static TextView getIncludeEnglishText(LanguageSelectDialog dialog) {
        return dialog.includeEnglishText;
    }

    public static TextView getReplyTimeText(LanguageSelectDialog dialog) {
        return dialog.replyTimeText;
    }

    public static TextView getSendTimeText(LanguageSelectDialog dialog) {
        return dialog.sendTimeText;
    }

    public static String getLanguageKey(LanguageSelectDialog dialog) {
        return dialog.languageKey;
    }

    public static String getLanguageLabel(LanguageSelectDialog dialog) {
        return dialog.languageLabel;
    }

    public static String getSelectedLanguages(LanguageSelectDialog dialog) {
        return dialog.selectedLanguages;
    }

    /**
     * This changes only the stored value; the highlights must be updated separately through
     * setYesBg2 and setNoBg2.
     */
    public static void setSelectedLanguages(LanguageSelectDialog dialog, String languages) {
        dialog.selectedLanguages = languages;
    }

    public static int getRankType(LanguageSelectDialog dialog) {
        return dialog.rankType;
    }

    public static void setRankType(LanguageSelectDialog dialog, int rankType) {
        dialog.rankType = rankType;
    }
}
