/*
 * Keeps the topic activity's character counter equal to the description's current length,
 * refreshed after every edit; the other two callbacks do nothing.
 */
package app.game.discussion.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;

/**
 * Shows how many characters the topic's description holds.
 */
public class TopicContentWatcher implements TextWatcher {

	public final TopicAddActivity activity;

	public TopicContentWatcher(TopicAddActivity activity) {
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
		// Counts every character, spaces and line breaks included, so clearing the field shows 0.
		activity.contentCountView.setText(String.valueOf(s.length()));
	}
}
