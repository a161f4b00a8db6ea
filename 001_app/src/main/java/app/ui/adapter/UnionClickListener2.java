/*
 * Click handler that passes its captured union to the search adapter's pick listener, read at
 * click time; when no listener is set, nothing happens.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UnionInfo;

public class UnionClickListener2 implements View.OnClickListener {
    public final UnionInfo unionInfo;
    public final SearchAffiliationAdapter adapter;

    public UnionClickListener2(SearchAffiliationAdapter adapter, UnionInfo unionInfo) {
        this.adapter = adapter;
        this.unionInfo = unionInfo;
    }

    @Override
    public void onClick(View view) {
        if (SearchAffiliationAdapter.getListener(adapter) != null)
            SearchAffiliationAdapter.getListener(adapter).onUnionPicked(unionInfo);
    }
}
