/*
 * Keeps one entry of ProfileAddCardActivity's card item list in step with an edit text. After each
 * edit it writes the typed value, or null when blank, into the item at the fixed index and asks
 * the activity to refresh its save button.
 */
package app.profile.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;

/**
 * Listener bound to the item value edit text in ProfileAddCardActivity.
 */

public class CardItemValueWatcher implements TextWatcher {

    private final int itemIndex;
    private final ProfileAddCardActivity activity;

    public CardItemValueWatcher(ProfileAddCardActivity activity, int itemIndex){
        this.activity = activity;
        this.itemIndex = itemIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PlayerCardItemInfo item = ProfileAddCardActivity.getCardItems(activity).get(itemIndex);
        // Whitespace-only text clears the value, but non-blank text is stored untrimmed, so " a "
        // keeps its spaces.
        if (s.toString().trim().length() > 0) {
            item.pcItemValue = s.toString();

        } else {
            item.pcItemValue = null;
        }

        ProfileAddCardActivity.getCardItems(activity).set(itemIndex, item);
        ProfileAddCardActivity.refreshSaveButton(activity);
    }
}
