/*
 * Input filter for the topic field that rejects an insertion consisting of exactly "#" by
 * returning an empty replacement. Any other input, including longer text that contains "#", is
 * kept as given.
 */
package app.game.discussion.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;

public class TopicAddHashtagFilter implements InputFilter {

	public final TopicAddActivity activity;

	public TopicAddHashtagFilter(TopicAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String input = source.toString();
		if ("#".equals(input)) {
			return "";
		}
		return source;
	}

}
