/*
 * Shows one ranking list (gold, gifts sent or new fans, chosen by rankType) in a pull-to-refresh
 * RecyclerView and gets all of its data through RankingPresenter. A manual pull, or the automatic
 * refresh when the view is created, calls loadData. loadData asks the presenter for the list that
 * rankType selects, using the period-specific request type from the subclass. The presenter
 * answers through the RankingView callbacks, which fill the adapter, end the refresh and switch
 * between the list and the empty view. Row taps open a user dialog, enter a live room, or follow
 * or unfollow the user.
 */
package com.syvitia.app.live.ui.ranking.item;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.ranking.item.adapter.RankingAdapter;
import com.syvitia.app.live.ui.ranking.presenter.RankingPresenter;
import com.syvitia.app.live.ui.ranking.presenter.impl.RankingPresenterImpl;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import in.srain.cube.views.loadmore.LoadMoreFooterView;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public abstract class RankingBaseFragment extends BaseFragment implements RankingPresenter.RankingView {

    /**
     * Values of rankType: 0 requests the gold ranking and 1 the gift ranking; the new-fans list is
     * checked with the literal 2 throughout this class.
     */
    private final int goldType = 0;
    private final int giftType = 1;
    /**
     * Read by loadData, finishLoad and the subclasses' getRequestType, so it must be set through
     * setRankType before the first refresh runs; left at 0 it selects the gold ranking.
     */
    protected int rankType;

    private PtrClassicFrameLayout ptrLayout;
    private PtrListManager pullHandler;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RankingAdapter adapter;

    public RankingBaseFragment() {
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter keeps this fragment as its view and calls back into showRanking,
        // onLoadError and the two follow callbacks.
        return new RankingPresenterImpl(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_live_ranking_item, container, false);

        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        adapter = new RankingAdapter(getSafeActivity());
        // The RecyclerView shows this wrapper, while the pull manager, the click listener and the
        // row updates below work on the inner RankingAdapter.
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapper = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);

        pullHandler = new PtrListManager(ptrLayout);
        // A pull-down refresh reloads the whole list through loadData.
        pullHandler.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

            }
        }, adapter);
        pullHandler.setupAlphaWithSlide(emptyView);
        pullHandler.setLoadMoreEnabled(true);

        // An empty or null title (no activity yet, or no stored refresh time on the weekly and
        // monthly tabs) leaves the default release text in place.
        final String etag = getRefreshTitle();
        if (!TextUtils.isEmpty(etag)) {
            pullHandler.setReleaseTitleTxt(etag);
        }

        // Aligns the footer's state text to the start edge, and only when the footer view is a
        // LoadMoreFooterView.
        final View v = pullHandler.getLoadMoreContainer().getView();
        if (v != null && v instanceof LoadMoreFooterView) {
            TextView loadMoreTv = (TextView) v.findViewById(R.id.tv_ptr_load_more_state);
            loadMoreTv.setGravity(Gravity.START);
        }
        // Starts the first load as soon as the view exists, through the same refresh handler as a
        // manual pull.
        ptrLayout.autoRefresh();
        adapter.itemClickListener6 = new RankingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RankingResponse.Ranking info) {
                SdkManager.showDialog(getSafeActivity(), info.username);
            }

            @Override
            public void onActionClick(RankingResponse.Ranking info, int pos) {

                if (info.olstatus != 0) {//直播中时onActionClick是进入直播房
                    String thumb = info.thumb;
                    if (!TextUtils.isEmpty(thumb) && !thumb.startsWith("http")) {
                        //相对路径时补全为完整地址
                        final String liveBgUrl = SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils.getLiveImgPrefix(getContext()), thumb);
                        thumb = liveBgUrl;
                    }


                    // Opens the live room with the room id, avatar, nickname and the cover URL,
                    // which has been completed if it was relative.
                    LiveCenterProfileActivity.start(getSafeActivity(), info.studioid, info.avtar, info.nickname, thumb);
                } else { //在关注时onActionClick是进行关注
                    // Only followed values 0 and 1 send a request, and the result comes back
                    // through onFollowChanged or onFollowError.
                    if (info.followed == 0) {  //没有关注
                        //关注中
                        ((RankingPresenter) getPresenter()).toggleFollow(info, pos, true);
                    } else if (info.followed == 1) {
                        ((RankingPresenter) getPresenter()).toggleFollow(info, pos, false);
                    }
                }
            }
        };
        return view;
    }

    /**
     * The refresh title is read before the request, so it shows the time stored by the previous
     * successful load. For example, the first weekly load with nothing stored sets no title; the
     * presenter then stores ntime, and the next pull shows that time. rankType values other than
     * 0, 1 and 2 send no request.
     */
    public final void loadData() {
        final String etag = getRefreshTitle();
        if (!TextUtils.isEmpty(etag)) {
            pullHandler.setReleaseTitleTxt(etag);
        }

        if (rankType == goldType) {
            ((RankingPresenter) getPresenter()).loadGoldRanking(getRequestType());
        } else if (rankType == giftType) {
            ((RankingPresenter) getPresenter()).loadGiftRanking(getRequestType());
        } else if (rankType == 2) {
            ((RankingPresenter) getPresenter()).loadNewFans(getRequestType());
        }
    }

    /**
     * Ends the pull animation and sets the footer text to the intro string for the current rank
     * type, falling back to the no-more string for any other type.
     */
    private void finishLoad(boolean result) {
        ptrLayout.refreshComplete();
        String hint = getString(R.string.custom_listview_txt_nomore);
        if (rankType == goldType) {
            hint = getString(R.string.live_rank_txt_goldgotintro);
        }

        if (rankType == giftType) {
            hint = getString(R.string.live_rank_title_giftssentintro);
        }
        if (rankType == 2) {
            hint = getString(R.string.live_rank_title_newfansintro);
        }
        if (pullHandler != null)
            pullHandler.showLoadMoreState(false, hint);
    }

    /**
     * Public entry that calls loadData directly rather than through ptrLayout.autoRefresh.
     */
    public final void refreshData() {
        loadData();
    }

    /**
     * Only stores the type; it takes effect at the next loadData and reaches the adapter at the
     * next showRanking.
     */
    public final void setRankType(int type) {
        this.rankType = type;
    }

    @Override
    public final void onLoadError(int error) {
        // Ends the refresh, shows a toast for the error code and replaces the list with the
        // service-error text.
        finishLoad(false);
        LiveErrorHelper.showErrorToast(error, null);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.common_txt_serviceerror);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showRanking(List<RankingResponse.Ranking> list) {
        // The adapter gets the type before the items, so the new rows are bound with it.
        adapter.rankType = rankType;
        adapter.setItems(list);
        finishLoad(false);
        // Checks the adapter's items after setItems rather than the argument; an empty result
        // shows the no-data text in place of the list.
        if (adapter.getItems().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setText(R.string.live_rank_txt_nodata);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFollowChanged(RankingResponse.Ranking rankingInfo, int pos, boolean isFollow) {
        // The row object changes and is redrawn only after the server confirms, so a failed call
        // leaves the row as it was.
        if (isFollow) {
            rankingInfo.followed = 1;
        } else {
            rankingInfo.followed = 0;
        }
        adapter.updateItem(pos, rankingInfo);
    }

    @Override
    public final void onFollowError(int error) {
        // Maps the error code to a message through ErrorMessages and shows it as a toast.
        final String msg = ErrorMessages.getErrorMessage(error);
        ToastUtil.show(msg);
    }

    /**
     * Text for the pull-release title; returning null or an empty string keeps the current text.
     */
    protected abstract String getRefreshTitle();

    /**
     * Server request type for the current rankType and this subclass's period; the presenter also
     * uses it to decide which refresh time to store.
     */
    protected abstract int getRequestType();
}
