/*
 * After each edit, stores the suggestion text on the activity and updates the count of characters
 * left out of 400, then refreshes the submit button. The other two TextWatcher callbacks do
 * nothing.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.setting.FeedbackSuggestActivity;

import app.compat.RtlCompat;

public class FeedbackSuggestTextWatcher implements TextWatcher {
    public final FeedbackSuggestActivity activity;

    public FeedbackSuggestTextWatcher(FeedbackSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        FeedbackSuggestActivity.setImageInfo(activity, s.toString());
        // The length is read back from the stored text, not from the Editable.
        int len = FeedbackSuggestActivity.getImageInfo(activity).length();
        if (len > 0) {
            // For example, 150 characters show 250 of 400 and 400 show 0 of 400. At 401 or more
            // the counter is not updated and keeps its last value.
            if (400 >= len) {
                FeedbackSuggestActivity.getCountText(activity).setText(RtlCompat.buildIntPairSpannable(400 - len, 400, FeedbackSuggestActivity.getCountColorSpan(activity), null));
            }
        } else {
            // Empty text shows the full 400 of 400.
            FeedbackSuggestActivity.getCountText(activity).setText(RtlCompat.buildIntPairSpannable(400, 400, FeedbackSuggestActivity.getCountColorSpan(activity), null));
        }
        // This runs for every length, including over 400, so the button can react to text that is
        // too long.
        FeedbackSuggestActivity.refreshSubmitButton(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
