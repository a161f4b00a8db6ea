/*
 * Keeps a counter view in step with the text. After each edit it hides the view returned by
 * g(activity) while the field from f(activity) is empty, and shows it otherwise. It then always
 * writes h(activity) minus the edited text's length into that view.
 */
package app.moment.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.longtext.CreateLongTextActivity;

public class ContentCounterWatcher implements TextWatcher {

    public final CreateLongTextActivity activity;

    public ContentCounterWatcher(CreateLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Example: with h(activity) at 500 and 120 characters typed, the view shows "380"; nothing
     * clamps the value, so longer text yields a negative number.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Emptiness is tested on f(activity)'s text rather than on the editable passed in, and
        // INVISIBLE keeps the view's layout space while hidden.
        if (CreateLongTextActivity.f(activity).getText().length() == 0) {
            CreateLongTextActivity.g(activity).setVisibility(View.INVISIBLE);
        } else {
            CreateLongTextActivity.g(activity).setVisibility(View.VISIBLE);
        }
        // remaining characters
        CreateLongTextActivity.g(activity).setText(String.valueOf(CreateLongTextActivity.h(activity) -
                editable.length()));
    }
}
