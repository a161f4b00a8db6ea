/*
 * Watches the verify screen's input and has RemoveBindGamesVerifyActivity refresh its submit
 * state, but only when an edit actually changed the text.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.setting.RemoveBindGamesVerifyActivity;

public class RemoveBindGamesVerifyWatcher implements TextWatcher {
    public String previousText;
    public final RemoveBindGamesVerifyActivity activity;

    public RemoveBindGamesVerifyWatcher(RemoveBindGamesVerifyActivity activity) {
        this.activity = activity;

        // Starts empty, so the first non-empty edit always triggers a refresh.
        previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text taken just before each edit.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An edit that leaves identical text, such as replacing "a" with "a", skips the refresh.
        if (editable.toString().equals(previousText)) {
            return;
        }

        RemoveBindGamesVerifyActivity.refreshSubmitState(activity);
    }
}
