/*
 * Switches the topic title bar between its empty and filled layouts after each edit. Only
 * afterTextChanged acts, and the other two callbacks are empty.
 */
package app.game.discussion.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;

public class TopicAddTextWatcher implements TextWatcher {

	public final TopicAddActivity activity;

	public TopicAddTextWatcher(TopicAddActivity activity) {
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
		// Empty text disables the right title action, sets the edit box to contentWidth and shows
		// only the hint view. Any text enables the action, lets the box wrap its content and shows
		// the left and right views instead.
		if (s.length() <= 0) {
			activity.setTitleRightEnable(false);
			activity.titleEdit.getLayoutParams().width = activity.contentWidth;
			activity.titleHitView.setVisibility(View.VISIBLE);
			activity.titleLeftView.setVisibility(View.GONE);
			activity.titleRightView.setVisibility(View.GONE);
		} else {
			activity.setTitleRightEnable(true);
			activity.titleEdit.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			activity.titleHitView.setVisibility(View.GONE);
			activity.titleLeftView.setVisibility(View.VISIBLE);
			activity.titleRightView.setVisibility(View.VISIBLE);
		}
	}
}
