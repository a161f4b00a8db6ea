/*
 * Continuation that takes the filtered beans from SearchFilterCallable, puts them into the
 * activity's search adapter, switches the adapter to mode 1 and refreshes the list.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.fenbevo.ui.union.MutiChoiceUnionMemberActivity;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;

public class SearchResultContinuation implements
        Continuation<ArrayList<SearchBean>, Object> {

    public final SearchRunnable searchRunnable;

    public SearchResultContinuation(SearchRunnable searchRunnable) {
        this.searchRunnable = searchRunnable;
    }

    @Override
    public Object then(Task<ArrayList<SearchBean>> task) throws Exception {
        MutiChoiceUnionMemberActivity.getSearchAdapter(searchRunnable.activity).setData(task.getResult());
        // SearchTextWatcher sets mode 0 with all beans when the text is cleared; this continuation
        // sets mode 1 for filtered results.
        MutiChoiceUnionMemberActivity.getSearchAdapter(searchRunnable.activity).setMode(1);
        MutiChoiceUnionMemberActivity.getSearchAdapter(searchRunnable.activity).notifyDataSetChanged();

        return null;
    }

}
