/*
 * Text watcher for the game name on the release screen. After each edit, it saves the text on the
 * activity, updates a counter against a limit of 40, and refreshes the publish button.
 */
package app.video.events;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.video.ReleaseGameVideoActivity;

import app.compat.RtlCompat;

public class ReleaseGameVideoTextWatcher implements TextWatcher {

    private final ReleaseGameVideoActivity activity;

    public ReleaseGameVideoTextWatcher(ReleaseGameVideoActivity activity) {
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
        // The name is saved before its length is read and before the publish button is refreshed,
        // so both see the current text.
        ReleaseGameVideoActivity.setGameName(activity, s.toString());

        int strLen = ReleaseGameVideoActivity.getGameName(activity).length();
        if (strLen > 0) {
            // For lengths from 1 to 40, the counter shows a span-styled pair; for example, 12
            // characters shows 12 against 40. Longer names leave the counter unchanged but still
            // refresh the button.
            if (40 >= strLen) {
                ReleaseGameVideoActivity.getTvCount(activity).setText(
                        RtlCompat.buildIntPairSpannable(strLen, 40, ReleaseGameVideoActivity.getTitleColorSpan(activity), null)
                );
            }

            ReleaseGameVideoActivity.refreshPublishButton(activity);
        } else {
            // Empty text resets the counter to the plain fraction 0/40, and the button is
            // refreshed for the empty name.
            ReleaseGameVideoActivity.getTvCount(activity).setText(RtlCompat.formatIntFraction(0, 40));

            ReleaseGameVideoActivity.refreshPublishButton(activity);
        }
    }
}
