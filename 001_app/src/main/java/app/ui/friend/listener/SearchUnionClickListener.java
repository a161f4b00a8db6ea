/*
 * Click handler that first asks the presenter whether the current account is blacklisted; if so,
 * it shows a short error toast and stops. Otherwise it opens the union selection screen of the
 * create-union flow.
 */
package app.ui.friend.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

/**
 * Opens the create union screen unless the current user is blacklisted.
 */
public class SearchUnionClickListener implements View.OnClickListener {
    public final SearchContactActivity activity;

    public SearchUnionClickListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getPresenter().isBlackListed2()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }

        // The event is recorded only when the screen is actually opened, not for blacklisted
        // users.
        SearchContactActivity.recordEvent("02010004");
        CreateUnionActivity.startUnionSelect(activity);
    }
}
