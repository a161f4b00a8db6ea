/*
 * Shows one ranking list inside a pull-to-refresh RecyclerView and reacts to its results and row
 * taps. The list type comes from the argument that newInstance writes. A pull, or the automatic
 * refresh started at the end of onViewCreated, asks the presenter from createPresenter to load
 * that type. The presenter answers through onRankListLoaded or onRankError. These fill the
 * adapter, end the refresh and show or hide the empty view. Row taps open a user's album and
 * avatar taps open a profile.
 */
package com.syvitia.android.fenbevo.ui.card.ranking;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.card.adapter.CardRankAdapter;
import com.syvitia.android.fenbevo.ui.card.album.CardUserAlbumActivity;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardRankView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardRankPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CardRankingItemFragment extends BaseFragment implements CardRankAdapter.RankClickListener, CardRankView.RankCallback {
    private CardRankAdapter listAdapter;
    private PtrListManager refreshHelper;

    /**
     * Ranking type read from the arguments: 0 for the first tab, 1 for the friends tab. The result
     * and click handlers use it to choose texts and analytics events.
     */
    int type;

    private PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView emptyText;
    /**
     * The empty view's text as inflated from the layout. It is kept so a later empty result can
     * restore it after an error message has replaced it.
     */
    private CharSequence defaultEmptyText;

    @Override
    protected final ActivityPresenter createPresenter() {
        // When a refresh begins the presenter is cast to CardRankView, so the object returned here
        // must implement that interface.
        return new CardRankPresenter(this);
    }

    public static CardRankingItemFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // onViewCreated reads this key back from the arguments, so the fragment must be built
        // through this method.
        bundle.putInt("extrs_position", type);
        CardRankingItemFragment f = new CardRankingItemFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_ranking_item, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.view_nodata);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        defaultEmptyText = emptyText.getText();

        type = getArguments().getInt("extrs_position");

        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSafeActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // adapter
        listAdapter = new CardRankAdapter(getSafeActivity());
        listAdapter.clickListener = this;
        // The list adapter is wrapped in a header/footer adapter. listAdapter itself stays the
        // reference used for setting items and counting them.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter));

        // 注册下拉刷新
        refreshHelper = new PtrListManager(ptrLayout);
        // The default handler decides when a pull may start. Each started refresh reloads the
        // whole list for this fragment's type.
        refreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((CardRankView) getPresenter()).loadRankList(type);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // 不需要加载更多
            }
        }, listAdapter);
        refreshHelper.setupAlphaWithSlide(emptyView);
        refreshHelper.setLoadMoreEnabled(true);
        // Starts onRefreshBegin once the view is set up, so the first load happens without a user
        // pull.
        ptrLayout.autoRefresh();
    }

    @Override
    public final void onRankError(int errorCode) {
        // Uses the same finishing call as the success path, so both outcomes end the load the same
        // way.
        refreshHelper.finishLoadMore(false);
        // A failure shows the load-failed empty view only when nothing is listed yet. A list
        // already on screen stays visible, and only the toast reports the error.
        if (listAdapter.getItemCount() == 0) {
            emptyText.setText(R.string.gamelive_app_title_prloadfailtips);
            emptyView.setVisibility(View.VISIBLE);
        }
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    @Override
    public final void onRankListLoaded(ArrayList<CardRankItem> cards, boolean allLoaded) {
        // Replaces the adapter's items with this result before the count check below reads it.
        listAdapter.setItems(cards);
        refreshHelper.finishLoadMore(false);
        // An empty result shows the empty view. Only the friends tab (type 1) sets its own
        // no-friends text; other tabs restore the layout's default text.
        if (listAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if(type==1){
                emptyText.setText(R.string.mycard_txt_nonefriend);
            } else {
                emptyText.setText(defaultEmptyText);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(String userName, String nickName) {
        // Type 0 logs one analytics event and every other type logs a different one, before the
        // user's album opens.
        if(type==0) {
            IGGAgent.getInstance().onEvent("04020804");
        }else{
            IGGAgent.getInstance().onEvent("04020805");
        }
        CardUserAlbumActivity.start(getContext(),userName,nickName);
    }

    @Override
    public final void onAvatarClick(String userName) {
        // Avatar taps go to the user's profile, while taps elsewhere on the row go to the album.
        ProfileRouter.openProfile(getContext(), userName, 125, "");
    }
}
