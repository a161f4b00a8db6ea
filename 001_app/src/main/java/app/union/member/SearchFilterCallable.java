/*
 * Filters all of the picker's beans by the current search text, matching it case-insensitively
 * against each nickname. Each match gets a highlight span over the matched part, stored in
 * displayNameBySearch. Matches are returned in their original order for SearchResultContinuation
 * to show.
 */
package app.union.member;

import android.text.SpannableString;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SearchFilterCallable implements Callable<ArrayList<SearchBean>> {
    public final SearchRunnable searchRunnable;

    public SearchFilterCallable(SearchRunnable searchRunnable) {
        this.searchRunnable = searchRunnable;
    }

    @Override
    public ArrayList<SearchBean> call() throws Exception {
        // The filter and each nickname are both lowercased, so the match ignores case.
        String filter = MutiChoiceUnionMemberActivity.getSearchInput(searchRunnable.activity).getText().toString().toLowerCase();
        int filerLen = filter.length();
        int size = MutiChoiceUnionMemberActivity.getAllBeans(searchRunnable.activity).size();
        ArrayList<SearchBean> searchList = new ArrayList<SearchBean>();
        for (int m = 0; m < size; m++) {
            SearchBean bean = (SearchBean) MutiChoiceUnionMemberActivity.getAllBeans(searchRunnable.activity).get(m);
            String beanDisplay = bean.getNickName();
            // Beans with no nickname are skipped and never appear in the results.
            if (beanDisplay != null) {
                // fliter
                int filterColunm = beanDisplay.toLowerCase().indexOf(filter);
                if (filterColunm >= 0) {
                    SpannableString nick = new SpannableString(beanDisplay);
                    // The span end is exclusive, so its width equals the filter length.
                    nick.setSpan(MutiChoiceUnionMemberActivity.getHighlightSpan(searchRunnable.activity), filterColunm, filterColunm
                            + filerLen, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    bean.displayNameBySearch = nick;
                    searchList.add(bean);
                }
            }
        }
        return searchList;
    }
}
