/*
 * Switches the create-video-group screen between its contact list and its search results as the
 * search text changes; only afterTextChanged acts.
 */
package app.chat.voice.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;

public class VideoGroupNameWatcher implements TextWatcher {
    private final CreateVideoGroupActivity activity;

    public VideoGroupNameWatcher(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or null text shows the full contact list and hides the search list.
        if (TextUtils.isEmpty(s)) {
            CreateVideoGroupActivity.getContactLayout(activity).setVisibility(View.VISIBLE);
            CreateVideoGroupActivity.getSearchList(activity).setVisibility(View.GONE);
        } else {
            CreateVideoGroupActivity.getContactLayout(activity).setVisibility(View.GONE);
            CreateVideoGroupActivity.getSearchList(activity).setVisibility(View.VISIBLE);
            // Otherwise each edit makes the presenter search all of the activity's members for the
            // text, and the search adapter is given the same keyword.
            CreateVideoGroupActivity.getPresenter(activity).search(s.toString(), CreateVideoGroupActivity.getAllMembers(activity));
            CreateVideoGroupActivity.getSearchAdapter(activity).setKeyWord(s.toString());
        }
    }
}
