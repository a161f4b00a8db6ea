/*
 * Reports a tapped game category to a SearchAffiliationAdapter's listener, which it reads through
 * the static getListener accessor; the click is dropped when that returns null.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;

public class GameCategoryClickListener implements View.OnClickListener {

    public final SearchAffiliationAdapter adapter;
    public final GameCategory category;

    public GameCategoryClickListener(SearchAffiliationAdapter adapter, GameCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if (SearchAffiliationAdapter.getListener(adapter) != null) {
            SearchAffiliationAdapter.getListener(adapter).onCategoryPicked(category);
        }
    }
}
