/*
 * Watches the search box. When its text becomes empty or only spaces, it clears the stored keyword
 * and shows the presenter's preloaded affiliation list again, or the empty view when there is no
 * list. Only afterTextChanged does any work, and non-empty text is left to other code.
 */
package app.sns.add.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

public class SearchTextWatcher implements TextWatcher {

    public final SearchGameOrUnionActivity activity;
    
    public SearchTextWatcher(SearchGameOrUnionActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is treated as empty text.
        String query = s == null ? "" : s.toString().trim();
        // 当EditText没有输入内容时，才显示所有内容
        if (TextUtils.isEmpty(query)) {// 空格也为空
            // The keyword is cleared before the adapter reads it, so the adapter receives an empty
            // keyword.
            SearchGameOrUnionActivity.setKeyWord(activity, "");
            // Restores the preloaded affiliation list without a keyword. If that list is null or
            // empty, the empty view is shown instead.
            if (activity.getPresenter().getAffiliationItems() != null
                    && !activity.getPresenter().getAffiliationItems().isEmpty()) {
                SearchGameOrUnionActivity.getSearchAdapter(activity).setKeyWord(SearchGameOrUnionActivity.getKeyWord(activity));
                SearchGameOrUnionActivity.getSearchAdapter(activity).setItems(
                        activity.getPresenter().getAffiliationItems());
                activity.setEmptyViewVisible(false);
            } else {
                activity.setEmptyViewVisible(true);
            }
            
        }
    }
}
