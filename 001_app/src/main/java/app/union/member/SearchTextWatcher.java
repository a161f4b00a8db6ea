/*
 * Debounces the picker's search box. Each text change cancels the pending search and, if text
 * remains, schedules a new one 300 ms later. Clearing the text instead shows all beans again in
 * mode 0.
 */
package app.union.member;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MemberLoadContinuation continuation;

    public SearchTextWatcher(MemberLoadContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Cancelling first means a burst of keystrokes runs only one search. For example, typing
        // "abc" with less than 300 ms between keys drops the searches for "a" and "ab" and keeps
        // only the one posted after "c".
        MutiChoiceUnionMemberActivity.getSearchInput(continuation.activity).removeCallbacks(MutiChoiceUnionMemberActivity.getSearchRunnable(continuation.activity));

        if (!TextUtils.isEmpty(editable)) {
            MutiChoiceUnionMemberActivity.getSearchInput(continuation.activity).postDelayed(MutiChoiceUnionMemberActivity.getSearchRunnable(continuation.activity), 300L);
        } else {
            // Empty text skips filtering and restores the full list directly.
            MutiChoiceUnionMemberActivity.getSearchAdapter(continuation.activity).setData(MutiChoiceUnionMemberActivity.getAllBeans(continuation.activity));
            MutiChoiceUnionMemberActivity.getSearchAdapter(continuation.activity).setMode(0);
        }
    }
}
