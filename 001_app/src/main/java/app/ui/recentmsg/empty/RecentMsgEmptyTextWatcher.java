/*
 * Keeps the empty layout's search button and delete image in step with the search text; only
 * afterTextChanged acts, the other two callbacks do nothing.
 */
package app.ui.recentmsg.empty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.msg.RecentMsgEmptyLayout;

public class RecentMsgEmptyTextWatcher implements TextWatcher {
    public final RecentMsgEmptyLayout layout;

    public RecentMsgEmptyTextWatcher(RecentMsgEmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the search button and shows the delete image; any non-empty text, even
        // a single space, does the reverse, so exactly one of the two is visible after each edit.
        if (TextUtils.isEmpty(s.toString())) {
            RecentMsgEmptyLayout.getSearchButton(layout).setVisibility(View.GONE);
            RecentMsgEmptyLayout.getDeleteImage(layout).setVisibility(View.VISIBLE);
        } else {
            RecentMsgEmptyLayout.getSearchButton(layout).setVisibility(View.VISIBLE);
            RecentMsgEmptyLayout.getDeleteImage(layout).setVisibility(View.GONE);
        }
    }
}
