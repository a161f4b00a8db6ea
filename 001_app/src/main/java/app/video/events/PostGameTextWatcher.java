/*
 * Text watcher for the post description. After each edit, it saves the whole text on the activity
 * and updates a counter against a limit of 500.
 */
package app.video.events;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.video.PostGameVideoActivity;

import app.compat.RtlCompat;

public class PostGameTextWatcher implements TextWatcher {

    private final PostGameVideoActivity activity;

    public PostGameTextWatcher(PostGameVideoActivity activity) {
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
        // The counter uses the stored description, so it is saved first.
        PostGameVideoActivity.setDescription(activity, s.toString());

        int nCurCount = PostGameVideoActivity.getDescription(activity).length();
        // For lengths from 1 to 500, the counter shows a span-styled pair; for example, 120
        // characters shows 120 against 500. Lengths above 500 skip the update, so the counter
        // keeps its last shown value.
        if (nCurCount > 0) {
            if (500 >= nCurCount) {
                PostGameVideoActivity.getCountView(activity).setText(
                        RtlCompat.buildIntPairSpannable(
                                nCurCount, 500,
                                PostGameVideoActivity.getTitleSpan(activity), null)
                );
            }
        } else {
            // Empty text resets the counter to the plain fraction 0/500, without the title span.
            PostGameVideoActivity.getCountView(activity).setText(RtlCompat.formatIntFraction(0, 500));
        }
    }
}
