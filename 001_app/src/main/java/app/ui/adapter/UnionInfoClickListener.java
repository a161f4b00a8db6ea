/*
 * Forwards a click to onUnionClick on SearchResultAdapter2's listener, passing the UnionInfo
 * captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.UnionInfo;

public class UnionInfoClickListener implements View.OnClickListener {

    public final SearchResultAdapter2 adapter;
    public final UnionInfo unionInfo;

    public UnionInfoClickListener(SearchResultAdapter2 adapter, UnionInfo unionInfo) {
        this.adapter = adapter;
        this.unionInfo = unionInfo;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, the click does nothing.
        if (SearchResultAdapter2.getListener(adapter) != null) {
            SearchResultAdapter2.getListener(adapter).onUnionClick(unionInfo);
        }
    }
}
