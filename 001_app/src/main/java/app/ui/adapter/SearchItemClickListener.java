/*
 * Forwards a click on a search result row to the adapter's select listener, passing the SearchBean
 * stored as the clicked view's default tag; it does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import app.imageshow.glide.ViewTags;

class SearchItemClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    public SearchItemClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (SearchResultAdapter.getSelectListener(adapter) != null) {
            SearchResultAdapter.getSelectListener(adapter).onSearchItemSelected((SearchBean) ViewTags.getDefaultTag(v));
        }
    }
}
