/*
 * Keeps the question input's remaining-character counter in step with the text. After each change
 * it stores the trimmed text on the owner, shows the remaining count against maxLength, and lets
 * the owner refresh its title state.
 */
package app.ask.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.ask.AskQuestionActivity;

import app.compat.RtlCompat;

public class AskQuestionTextWatcher implements TextWatcher {

    public final AskQuestionActivity owner;
    public final int maxLength;

    public AskQuestionTextWatcher(AskQuestionActivity owner, int maxLength) {
        this.owner = owner;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counting uses the trimmed text, so leading and trailing spaces do not use up the
        // remaining count.
        owner.inputText = s.toString().trim();
        int curLength = owner.inputText.length();
        if (curLength > 0) {
            // When the trimmed length is over maxLength the counter is left as it was; with
            // maxLength 200 and 150 characters it shows 50 against 200.
            if (maxLength >= curLength) {
                owner.tvCount.setText(RtlCompat.buildIntPairSpannable(maxLength - curLength, maxLength, owner.countColor, null));
            }
        } else {
            owner.tvCount.setText(RtlCompat.buildIntPairSpannable(maxLength, maxLength, owner.countColor, null));
        }
        owner.refreshTitleState();
    }

}
