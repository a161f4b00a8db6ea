/*
 * Runnable that applies one batch of local search results to the activity's list. It hides the
 * no-data layout, then handles the batch in one of two ways. A null or empty batch clears the
 * adapter. Otherwise the current keyword is stored on the adapter, and the items are replaced or
 * extended depending on the append flag.
 */
package app.search.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;

import java.util.List;

public class LocalSearchResultUpdater implements Runnable {

    private final LocalSearchActivity searchActivity;

    private final List         result;
    private final boolean      append;

    public LocalSearchResultUpdater(LocalSearchActivity searchActivity, List result,
                                    boolean append) {
        this.searchActivity = searchActivity;
        this.result = result;
        this.append = append;
    }

    @Override
    public void run() {
        // Hiding the layout up front means it stays visible only when the empty branch below turns
        // it back on.
        LocalSearchActivity.getNoDataLayout(searchActivity).setVisibility(View.GONE);

        if (result == null || result.size() == 0) {
            LocalSearchActivity.getAdapter(searchActivity).clear();
            // In SEARCH_ALL mode an empty batch leaves the no-data layout hidden; every other
            // search type shows it.
            if (LocalSearchActivity.getSearchType(searchActivity) != LocalSearchType.SEARCH_ALL) {
                LocalSearchActivity.getNoDataLayout(searchActivity).setVisibility(View.VISIBLE);
            }
        } else {
            LocalSearchActivity.getAdapter(searchActivity).setKeyWord(LocalSearchActivity.getKeyWord(searchActivity));
            // With append false the batch replaces the whole list; with true the current rows stay
            // and the batch is added to them.
            if (!append) {
                LocalSearchActivity.getAdapter(searchActivity).setItems(result);
            } else {
                LocalSearchActivity.getAdapter(searchActivity).appendItems(result);
            }
        }
    }
}
