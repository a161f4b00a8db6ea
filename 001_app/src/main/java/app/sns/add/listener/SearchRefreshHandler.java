/*
 * Pull-to-refresh handler for the search screen. When a refresh begins, it re-runs the search
 * through triggerSearch.
 */
package app.sns.add.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.add.SearchGameOrUnionActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchRefreshHandler extends PtrDefaultHandler {
    public final SearchGameOrUnionActivity activity;

    public SearchRefreshHandler(SearchGameOrUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Always false, so a pull gesture by itself never starts a refresh.
        return false;
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SearchGameOrUnionActivity.triggerSearch(activity);
    }

}
