/*
 * On each change of the registration name it hides the ok icon, saves the trimmed name to prefs
 * and refreshes the next button.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

public class RegistNameTextWatcher implements TextWatcher {

    private final RegistActivity activity;

    public RegistNameTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon is shown again only by RegistNameFocusListener, when the field loses focus with
        // text in it.
        RegistActivity.getNameOkIcon(activity).setVisibility(View.GONE);

        String name = s.toString().trim();
        PrefsConfig config = MingleConfig.getInstance();
        config.putString2("regist_name", name);
        config.commitChanges();
        RegistActivity.refreshNextButton(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
