/*
 * Keeps the feedback screen's counter and submit button in step with its text box. After each edit
 * it stores the text in the activity, shows how many of 400 characters remain and has the activity
 * refresh the submit button.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.setting.FeedbackBugActivity;

import app.compat.RtlCompat;

public class FeedbackBugTextWatcher implements TextWatcher {
    public final FeedbackBugActivity activity;

    public FeedbackBugTextWatcher(FeedbackBugActivity activity) {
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
        FeedbackBugActivity.setImageInfo(activity, s.toString());
        // Length is read back from the value just stored rather than from s.
        int len = FeedbackBugActivity.getImageInfo(activity).length();

        // Shows the remaining characters out of 400
        if (len > 0) {
            // Above 400 the counter keeps its previous text; for example, length 150 shows 250 of
            // 400, while length 401 changes nothing.
            if (400 >= len) {
                FeedbackBugActivity.getCountText(activity).setText(RtlCompat.buildIntPairSpannable(
                        400 - len, 400, FeedbackBugActivity.getCountColorSpan(activity), null));
            }
        } else {
            // Empty text shows all 400 as remaining.
            FeedbackBugActivity.getCountText(activity).setText(RtlCompat.buildIntPairSpannable(
                    400, 400, FeedbackBugActivity.getCountColorSpan(activity), null));
        }

        // Runs on every edit, including ones that leave the counter unchanged.
        FeedbackBugActivity.refreshSubmitButton(activity);
    }
}
