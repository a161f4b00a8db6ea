/*
 * Pull-to-refresh handler for the network search fragment. A refresh may only start while the
 * fragment's adapter is empty. When a refresh starts, it marks the fragment loading and, if the
 * list is still empty, shows the empty view. It then hides the no-network view when there is a
 * local result, or loads data when there is none. Finally it shows the presenter's loading state
 * and searches again with the fragment's keyword and type.
 */
package app.search.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.search.SearchNetItemFragment;

import app.search.contract.NetSearchContract;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchNetPtrHandler extends PtrDefaultHandler {

    private final SearchNetItemFragment searchFragment;


    public SearchNetPtrHandler(SearchNetItemFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    // pull to refresh is only allowed while the result list is empty
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // With one or more items this returns false, so pulling on a filled list does nothing.
        if (SearchNetItemFragment.getAdapter(searchFragment).getItemCount() == 0) {
            return super.a(frame, content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchNetItemFragment.setLoading(searchFragment, true);
        // The empty view and local-result handling apply only with no items; the loading state and
        // search below run in both cases.
        if (SearchNetItemFragment.getAdapter(searchFragment).getItemCount() == 0) {
            SearchNetItemFragment.getEmptyView(searchFragment).setVisibility(View.VISIBLE);
            if (SearchNetItemFragment.hasLocalResult(searchFragment)) {
                SearchNetItemFragment.getNoNetView(searchFragment).setVisibility(View.GONE);
            } else {
                searchFragment.loadData(false);
            }
        }
        ((NetSearchContract) SearchNetItemFragment.getPresenter(searchFragment)).showLoading();
        ((NetSearchContract) SearchNetItemFragment.getSearchPresenter(searchFragment)).search(SearchNetItemFragment.getKeyWord(searchFragment),
                SearchNetItemFragment.getSearchType(searchFragment));
    }
}
