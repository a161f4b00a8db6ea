/*
 * Shows the followed-live list tab: RecommendLiveListPresenter fetches pages and calls back into
 * the shared list handling of LiveBaseFragment. A pull-to-refresh asks for a fresh first page and
 * the base's paging asks for the page after the last shown item; both pass seenRoomIds. The
 * followAdapter must exist before super.initViews runs. The recommend header is shown only for a
 * non-empty first load flagged with maxSeed 1, and every later append or error hides it.
 */
package com.syvitia.app.live.ui.main.tab;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveRecommendAdapter;
import com.syvitia.app.live.ui.main.livelist.RecommendLiveListView;
import com.syvitia.app.live.ui.main.hotlive.RecommendLiveListPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class LiveFollowFragment extends LiveBaseFragment {

    /**
     * Header block (ll_recommend) whose visibility is reset by every load, append and error
     * callback.
     */
    private View recommendView;
    LiveRecommendAdapter followAdapter;

    @Override
    protected ActivityPresenter createPresenter() {
        return new RecommendLiveListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, R.layout.layout_live_follow_list, container, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        // Created before super.initViews, so getListAdapter never returns null once the base setup
        // begins.
        followAdapter = new LiveRecommendAdapter(getActivity());
        super.initViews(rootView);

        recommendView = rootView.findViewById(R.id.ll_recommend);

        followAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the tap as an analytics event, then opens the tapped live through the base
                // onItemClick.
                IggAgent.getInstance().onEvent("04030604");

                // The position indexes the adapter's own item list directly.
                LiveListBean bean = followAdapter.getItems().get(position);
                LiveFollowFragment.this.onItemClick(bean);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> getListAdapter() {
        return followAdapter;
    }

    @Override
    protected void onRefreshBegin(PtrFrameLayout frame) {
        ((RecommendLiveListView)getPresenter()).refresh(seenRoomIds);
    }

    @Override
    public void onLoadError(int errorCode) {
        recommendView.setVisibility(View.GONE);
        super.onLoadError(errorCode);
    }

    @Override
    protected void requestData() {
        LiveListBean bean = getLastItem();

        // With no last item there is nothing to page from, so no request is made.
        if(bean != null){
            ((RecommendLiveListView)getPresenter()).loadNextPage(seenRoomIds, bean);
        }
    }

    @Override
    public void onListLoaded(ArrayList list, boolean hasMore, long maxSeed) {
        // For example, 10 items with maxSeed 1 show the header; 10 items with maxSeed 0, or 0
        // items with any maxSeed, hide it.
        if(list.size()>0){
            if(maxSeed == 1){
                recommendView.setVisibility(View.VISIBLE);
            }else{
                recommendView.setVisibility(View.GONE);
            }
        }else{
            recommendView.setVisibility(View.GONE);
        }
        // Hands the rows to the base's append path; maxSeed is used only for the header and is not
        // passed on.
        super.onListAppended(list, hasMore);
    }

    @Override
    public void onListAppended(ArrayList list, boolean hasMore) {
        // Pages after the first always hide the recommend header.
        recommendView.setVisibility(View.GONE);
        super.onListAppended(list, hasMore);
    }
}
