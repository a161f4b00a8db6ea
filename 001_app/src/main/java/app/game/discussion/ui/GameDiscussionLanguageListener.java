/*
 * Stores the chosen language tags and rank type on the discussion fragment. When online, it also
 * saves them per user, updates the filter label and reloads the current page. The fragment fields
 * change even when the network check fails, so a later reload uses them although nothing was
 * saved.
 */
package app.game.discussion.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

// Applies the language and rank filter chosen in the language dialog
public class GameDiscussionLanguageListener implements LanguageSelectDialog.LanguageSelectListener {

    private final GameDiscussionFragment fragment;

    public GameDiscussionLanguageListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLanguageSelected(String langTag, int type) {
        fragment.rankFilter = type;
        fragment.languageFilter = langTag;

        // When offline, the method stops after the toast, so the label and the saved preferences
        // keep their old values.
        if (!DeviceUtils.isNetworkConnected(fragment.getSafeActivity())) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }

        PrefsConfig prefsConfig = MingleConfig.getInstance();
        // Both keys end with the account user name, so each account keeps its own choice.
        String fromChooseLanKey =
            "game_from_choose_language_" + CoreProvider.getInstance().getAccountModule().getUserName();
        String fromChooseRankKey =
            "game_from_choose_rank_" + CoreProvider.getInstance().getAccountModule().getUserName();

        if (!TextUtils.isEmpty(langTag)) {
            // A comma means several languages were chosen: 2 is saved for several, 1 for one, and
            // 0 further below for none.
            if (fragment.languageFilter.contains(",")) {
                prefsConfig.putInt2(fromChooseLanKey, 2);
            } else {
                prefsConfig.putInt2(fromChooseLanKey, 1);
            }
            // The label comes from the fragment's defaultLanguage rather than from langTag, by
            // finding that value's index in language_key.
            String[] languageValue = fragment.getResources().getStringArray(R.array.language_value);
            String[] languageKey = fragment.getResources().getStringArray(R.array.language_key);
            String tag = "";
            for (int i = 0; i < languageKey.length; i++) {
                if (languageKey[i].equals(fragment.defaultLanguage)) {
                    tag = languageKey[i];
                    // Index 1 shows CN, 2 shows TW, 3 shows the language_value entry, and any
                    // other index shows the key itself. If nothing matches, tag stays empty and
                    // the label reads empty or "+".
                    if (i == 1) {
                        tag = "CN";
                    } else if (i == 2) {
                        tag = "TW";
                    } else if (i == 3) {
                        tag = languageValue[i];
                    }
                    break;
                }
            }
            if (fragment.languageFilter.contains(",")) {
                // For example, two tags with default key index 1 show "CN+", while a single tag
                // shows "CN".
                fragment.languageFilterText
                    .setText(String.format("%s+", tag.toUpperCase()));
            } else {
                fragment.languageFilterText.setText(tag.toUpperCase());
            }
        } else {
            fragment.languageFilterText.setText("ALL");
            prefsConfig.putInt2(fromChooseLanKey, 0);
        }
        // The rank is saved on every online path. Both keys are applied together before
        // the current page reloads.
        prefsConfig.putInt2(fromChooseRankKey, type);
        prefsConfig.applyChanges();
        fragment.refreshCurrentFragment();
    }
}
