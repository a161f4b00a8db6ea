/*
 * Manages the user's languages of interest. clearList makes sure a local language list exists,
 * seeding it from two resource arrays after an app version change or when the list is empty. It
 * then shows the list, asking the server first through AskLanguageListCallback when a user is
 * logged in. showLanguages turns the edited list into focus operations and reports the outcome
 * through onLanguageUpdated. The app version code last checked is kept in shared preferences.
 */
package app.ask;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import com.syvitia.util2.AppUtil;
import app.resources.strings.CoreProvider;
import app.ask.reply.view.LanguageView;

import java.util.ArrayList;
import java.util.List;

public class AskLanguagePresenter extends ActivityDelegateImpl implements LanguageView {
    public final LanguageCallback view;

    public AskLanguagePresenter(LanguageCallback view) {
        this.view = view;
    }

    @Override
    public void showLanguages(List<AskLanguageEntity> entities) {
        ArrayList<AskFocusOpItem> items = new ArrayList<>();
        // first stays true only until a focused language is seen, so it ends true for a null,
        // empty or wholly unfocused list, and then nothing is sent.
        boolean first = true;
        if (entities != null) {
            for (AskLanguageEntity entity : entities) {
                Boolean foucs = entity.getBFocus();
                if (first) {
                    first = !foucs;
                }
                AskFocusOpItem item = new AskFocusOpItem();
                // Each item carries the language key, with op type 1 for focused and 0 for
                // unfocused; every entry is sent, not only changed ones.
                item.pcOpItem = String.valueOf(entity.getStrLangKey());
                if (foucs) {
                    item.iOpType = 1;
                } else {
                    item.iOpType = 0;
                }
                items.add(item);
            }
        }
        if (first) { // 全部不选中
            if (view != null) {
                view.onLanguageUpdated(0, first);
            }
            return;
        }
        // Checked after the empty case, so an all-unfocused list reports 0 even when logged out.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onLanguageUpdated(-65534, first);
            }
            return;
        }
        CoreProvider.getInstance().getAskRepository().opOnFocusList(8, items, new AskLanguageFocusCallback(this, getRouter()));
    }

    @Override
    public void clearList() {
        // needLanguageUpdate also records the current version, so calling it again right after a
        // version change returns false.
        boolean update = needLanguageUpdate();
        if (update) {
            Resources res = getAppContext().getResources();
            String[] languageValues = res.getStringArray(R.array.language_value);
            String[] languageKeys = res.getStringArray(R.array.language_key);
            ArrayList<AskLanguageEntity> languages = new ArrayList<>();
            // Keys and values are paired by index, and the loop stops at the shorter array. Every
            // seeded language starts focused.
            for (int i = 0; i < languageKeys.length && i < languageValues.length; i++) {
                AskLanguageEntity info = new AskLanguageEntity();
                info.setBFocus(true);
                info.setStrLangKey(languageKeys[i]);
                info.setStrLangValue(languageValues[i]);
                languages.add(info);
            }
            CoreProvider.getInstance().getAskRepository().saveLanguages(languages);
        }
        // Read after any seeding. The same list is shown when logged out and becomes the
        // callback's list for a failed request.
        List entities = CoreProvider.getInstance().getAskRepository().getLanguageList();
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onLanguagesLoaded(entities);
            }
            return;
        }
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getAskRepository().requestTopicInfo(userName, 4L, new AskLanguageListCallback(this, getRouter(), entities));
    }

    public void saveLanguageVersion(long version) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("ask_language_pref_name", Context.MODE_PRIVATE).edit();
        editor.putLong("ask_language_version_key", version);
        editor.apply();
    }

    public long getLanguageVersion() {
        SharedPreferences prefs = getAppContext().getSharedPreferences("ask_language_pref_name", Context.MODE_PRIVATE);
        // A missing value reads as 0.
        return prefs != null ? prefs.getLong("ask_language_version_key", 0L) : 0L;
    }

    public final boolean needLanguageUpdate() {
        long versionCode = AppUtil.getVersionCode(getAppContext());
        // The new version is saved before the caller seeds. A later call with the same version
        // then depends only on whether the repository list is empty.
        if (versionCode != getLanguageVersion()) {
            saveLanguageVersion(versionCode);
            return true;
        }
        List<AskLanguageEntity> languages = CoreProvider.getInstance().getAskRepository().getLanguageList();
        return languages == null || languages.size() == 0;
    }
}
