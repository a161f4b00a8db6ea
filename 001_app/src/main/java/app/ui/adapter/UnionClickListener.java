/*
 * Passes a tapped union to onUnionPicked on the listener held by a SearchAffiliationAdapter,
 * fetched through its static getListener accessor; the tap is ignored when there is no listener.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UnionInfo;

public class UnionClickListener implements View.OnClickListener {

    public final SearchAffiliationAdapter adapter;
    public final UnionInfo union;

    public UnionClickListener(SearchAffiliationAdapter adapter, UnionInfo union) {
        this.adapter = adapter;
        this.union = union;
    }

    @Override
    public void onClick(View v) {
        if (SearchAffiliationAdapter.getListener(adapter) != null) {
            SearchAffiliationAdapter.getListener(adapter).onUnionPicked(union);
        }
    }
}
