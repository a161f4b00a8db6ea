/*
 * Switches the forward screen between its recent list and its search list as the search box
 * changes. Empty text restores the recent list and the title. Any text hides them, sets the
 * adapter keyword and starts a presenter search.
 */
package app.chat.forward;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class ForwardSearchTextWatcher implements TextWatcher {
    public final ForwardActivity activity;
    public ForwardSearchTextWatcher(ForwardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            ForwardActivity.getSearchListView(activity).setVisibility(View.GONE);
            ForwardActivity.getRecentListView(activity).setVisibility(View.VISIBLE);
            ForwardActivity.getTitleView(activity).setVisibility(View.VISIBLE);
            // The empty layout is hidden only when there are recent items. Without items, it is
            // left as it was.
            if (ForwardActivity.getRecentAdapter(activity).getCount() != 0) {
                ForwardActivity.getEmptyLayout(activity).hide();
            }
        } else {
            ForwardActivity.getSearchListView(activity).setVisibility(View.VISIBLE);
            ForwardActivity.getRecentListView(activity).setVisibility(View.GONE);
            ForwardActivity.getTitleView(activity).setVisibility(View.GONE);
            // Every change that leaves text starts a new search with the whole current string. For
            // example, typing "ab" searches "a" and then "ab".
            ForwardActivity.getSearchAdapter(activity).setKeyWord(s.toString());
            ForwardActivity.getChatPresenter(activity).search(s.toString());
        }
    }

    /**
     * Only the final text is used, so the before and during hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


}
