/*
 * Updates the union-name length hint after every edit, pairing the trimmed text length with the
 * fixed value 40. The pair is formatted through RtlCompat with the activity's span.
 */
package app.union.member;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;

import app.compat.RtlCompat;

public class TextLengthWatcher implements TextWatcher {

    public final CreateUnionActivity activity;

    public TextLengthWatcher(CreateUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Leading and trailing spaces are trimmed before counting, so "  abc " counts as 3.
        String value = editable.toString().trim();
        CreateUnionActivity.getNameLengthTip(activity).setText(RtlCompat.buildIntPairSpannable(
                value.length(), 40, CreateUnionActivity.getLengthTipSpan(activity), null));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
