/*
 * Shows the newest-live tab as a paged list from a NearbyLiveListPresenter created without a
 * nearby-room callback. A pull-to-refresh loads the first page with a zero cursor and the seen
 * room IDs. Load-more pages on from the last shown item, and results arriving through onListLoaded
 * are handed to the base onListAppended.
 */
package com.syvitia.app.live.ui.main.tab;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveRecommendAdapter;
import com.syvitia.app.live.ui.main.livelist.LiveLocationView;
import com.syvitia.app.live.ui.main.hotlive.NearbyLiveListPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class LiveNewestFragment extends LiveBaseFragment {
    LiveRecommendAdapter adapter;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Null is passed where LiveNearFragment supplies a NearbyRoomsCallback.
        return new NearbyLiveListPresenter(this, null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, R.layout.layout_live_main_list, container, savedInstanceState);
    }

    @Override
    protected final void initViews(View view) {
        // Created before super.initViews so getListAdapter returns a non-null adapter if the base
        // setup reads it.
        adapter = new LiveRecommendAdapter(getContext());
        super.initViews(view);

        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IGGAgent.getInstance().onEvent("04030605");
                LiveListBean item = adapter.getItems().get(position);
                LiveNewestFragment.this.onItemClick(item);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected final LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> getListAdapter() {
        return adapter;
    }

    /**
     * Every refresh restarts at cursor 0, whatever pages were loaded before.
     */
    @Override
    protected final void onRefreshBegin(PtrFrameLayout frame) {
        ((LiveLocationView) getPresenter()).loadPage(seenRoomIds, 0L);
    }

    @Override
    protected final void requestData() {
        LiveListBean item = getLastItem();
        // An empty list has no last item to page from, so no request is made.
        if (item != null) {
            ((LiveLocationView) getPresenter()).loadNextPage(seenRoomIds, item);
        }
    }

    @Override
    public final void onListLoaded(ArrayList<LiveListBean> items, boolean refresh, long timeUsed) {
        super.onListAppended(items, refresh);
    }

}
