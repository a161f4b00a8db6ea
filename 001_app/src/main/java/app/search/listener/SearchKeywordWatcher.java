/*
 * Text watcher for the local search field that acts only once an edit is finished. It trims the
 * text and stores it as the activity's keyword. Non-blank text starts a search through the
 * presenter. Blank text hides the header and clears the results.
 */
package app.search.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;

public class SearchKeywordWatcher implements TextWatcher {

    private final LocalSearchActivity searchActivity;


    public SearchKeywordWatcher(LocalSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes text of only spaces count as empty, e.g. "   " becomes "" and takes the
        // clearing branch.
        String keyword = s.toString().trim();

        // The keyword is stored even when empty, so the activity's keyword always matches the
        // trimmed field text.
        LocalSearchActivity.setKeyWord(searchActivity, keyword);

        if (!TextUtils.isEmpty(keyword)) {

            // Only SEARCH_ALL shows the head layout here; other types leave its visibility
            // unchanged.
            if (LocalSearchActivity.getSearchType(searchActivity) == LocalSearchType.SEARCH_ALL) {
                LocalSearchActivity.getHeadLayout(searchActivity).setVisibility(View.VISIBLE);
            }

            LocalSearchActivity.getTipText1(searchActivity).setText(keyword);
            LocalSearchActivity.getTipText2(searchActivity).setText(keyword);
            // Both tip texts are set before the request. The request passes false as the last
            // flag, where the scroll listener passes true.
            searchActivity.getPresenter().loadResults(LocalSearchActivity.getSearchType(searchActivity), keyword,
                    LocalSearchActivity.getUserName(searchActivity), LocalSearchActivity.getTotalCount(searchActivity), LocalSearchActivity.isOfficial(searchActivity), false);
        } else {

            LocalSearchActivity.getHeadLayout(searchActivity).setVisibility(View.GONE);
            LocalSearchActivity.getAdapter(searchActivity).clear();
        }
    }
}
