/*
 * Shows the recommended-live tab: a grid list from a HotLivePresenter, topped by a ViewFlipper
 * header cycling through three ranking pages: gold got today, gifts sent today and new fans today.
 * The presenter gets this fragment both as its view and as its RankingCallback, so ranking results
 * return through onTopRankings, onWeekRankings and onAllRankings, each rewriting one flipper page
 * via updateRankingView. A refresh requests rankings and list together; load-more pages from the
 * last item. Items with itemViewType 1 or 2 are recorded as special positions for the
 * GridSpanSizeLookup, and the flipper is shown or hidden from the presenter's hasMoreRankings.
 */
package com.syvitia.app.live.ui.main.tab;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.main.adapter.GridSpanSizeLookup;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveRecommendAdapter;
import com.syvitia.app.live.ui.main.livelist.RankingView;
import com.syvitia.app.live.ui.main.hotlive.HotLivePresenter;
import com.syvitia.app.live.ui.ranking.LiveRankingActivity;
import com.syvitia.im.core.api.ResponseCallback;

import ext.recyclerview.adapter.wrapper.AdapterWrapper;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 推荐直播
 */
public class LiveRecommendFragment extends LiveBaseFragment implements RankingView.RankingCallback {
    private RecyclerAdapterWithHF wrapperAdapter;
    public ViewFlipper rankingFlipper;

    LiveRecommendAdapter recommendAdapter;
    private GridSpanSizeLookup headerDecoration;
    /**
     * Once collectSpecialPositions has run, headerDecoration holds this same set by reference, so
     * clearing or adding here changes the lookup's positions too.
     */
    private HashSet<Integer> specialPositions = new HashSet<>();

    @Override
    protected final ActivityPresenter createPresenter() {
        return new HotLivePresenter(this, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, R.layout.layout_live_main_recommend_list, container, savedInstanceState);
    }

    @Override
    protected final void initViews(View view) {
        recommendAdapter = new LiveRecommendAdapter(getActivity());

        // Built before super.initViews so the flipper exists if the base setup calls
        // createPtrAdapter, which adds it as the list header.
        rankingFlipper = new ViewFlipper(getContext());
        rankingFlipper.setInAnimation(getContext(), R.anim.live_push_right_in);
        rankingFlipper.setOutAnimation(getContext(), R.anim.live_push_left_out);
        // The three pages are added in column order 0, 1, 2 with no rankings, giving titled
        // placeholders that later ranking results fill in.
        updateRankingView(null, 0, R.string.live_rank_title_goldgottoday, false);
        updateRankingView(null, 1, R.string.live_rank_title_giftssenttoday, false);
        updateRankingView(null, 2, R.string.live_rank_title_newfanstoday, true);
        // Repeats the visibility check each updateRankingView call already made.
        onRankingsFinished(((RankingView)getPresenter()).hasMoreRankings());

        super.initViews(view);


        recommendAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IGGAgent.getInstance().onEvent("04030602");
                LiveListBean item = recommendAdapter.getItems().get(position);
                // Tag entries open that tag's live list instead of a room; only room entries are
                // flagged isRecommend before the base click handling.
                if (item.mLiveRecommentTag != null) {
                    LiveListForTagActivity.openTag(getSafeActivity(), item.mLiveRecommentTag.iTagId, item.mLiveRecommentTag.pcTagName);
                } else {
                    item.isRecommend = true;
                    LiveRecommendFragment.this.onItemClick(item);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        rankingFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a release acts; the listener returns true for every event, so the flipper's
                // own onTouchEvent never receives them.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    IGGAgent.getInstance().onEvent("04050760");
                    // The current page's tag is the title resource ID set in updateRankingView,
                    // which picks the ranking screen: gold got today opens index 0, gifts sent 1,
                    // new fans 2, matching the flipper columns.
                    int titleId = ValueUtils.parseInt(rankingFlipper.getCurrentView().getTag());
                    // 刷新
                    ((RankingView)getPresenter()).loadRankings();

                    if(titleId == R.string.live_rank_title_goldgottoday) {
                        LiveRankingActivity.start(getSafeActivity(), 0);
                    }
                    if(titleId == R.string.live_rank_title_giftssenttoday) {
                        LiveRankingActivity.start(getSafeActivity(), 1);
                    }
                    if(titleId == R.string.live_rank_title_newfanstoday ) {// 新粉
                        LiveRankingActivity.start(getSafeActivity(), 2);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected final LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> getListAdapter() {
        return recommendAdapter;
    }

    @Override
    public final RecyclerAdapterWithHF createPtrAdapter() {
        // Built only on the first call, so the flipper is added as a header once; later calls
        // return the same wrapper and lookup. The recommend adapter is first wrapped by
        // addPresenter, and the header-and-footer adapter wraps that result.
        if (wrapperAdapter == null) {
            AdapterWrapper adapters = addPresenter(recommendAdapter);
            wrapperAdapter = new RecyclerAdapterWithHF(adapters);
            headerDecoration = new GridSpanSizeLookup(wrapperAdapter, recyclerView);
            wrapperAdapter.setSpanSizeLookup(headerDecoration);
            wrapperAdapter.addHeader(rankingFlipper);
        }
        return wrapperAdapter;
    }

    @Override
    protected final void onRefreshBegin(PtrFrameLayout frame) {
        RankingView presenter = (RankingView) getPresenter();
        presenter.loadRankings();
        presenter.refresh(seenRoomIds);
    }

    @Override
    protected final void requestData() {
        // getLastItem may be null on an empty list; it is passed on unchanged, whereas the newest
        // tab skips the request in that case.
        LiveListBean item = getLastItem();
        RankingView presenter = (RankingView) getPresenter();
        presenter.loadNextPage(seenRoomIds, item);
    }

    @Override
    public final void onListAppended(ArrayList<LiveListBean> items, boolean hasMore) {
        // Set and adapter are cleared first, so collectSpecialPositions sees an adapter size of 0
        // and records indices within items alone; e.g. view types [0,1,0,2] give {1,3}. The notify
        // reports the emptied adapter before the base method adds the new items.
        specialPositions.clear();
        recommendAdapter.clear();
        recommendAdapter.notifyDataSetChanged();
        collectSpecialPositions(items);
        super.onListAppended(items, hasMore);
    }

    /**
     * Records every index whose itemViewType is 1 or 2, offset by the adapter's current item count
     * so positions follow rows already present; e.g. with 10 items shown, a type-1 item at index 2
     * becomes position 12.
     */
    private void collectSpecialPositions(final ArrayList<LiveListBean> items) {
        int ss = 0;
        if(recommendAdapter != null) {
            ss = recommendAdapter.getItems().size();
        }
        for (int i = 0, c = items.size(); i < c; i++) {
            if(items.get(i).itemViewType == 1 || items.get(i).itemViewType == 2) {
                specialPositions.add(ss+i);
            }
        }
        // The shared set itself is assigned, not a copy, so later clear and add calls on
        // specialPositions reach the lookup directly.
        if(headerDecoration != null) {
            headerDecoration.spanPositions = specialPositions;
        }
    }

    @Override
    public final void onListRefreshed(ArrayList<LiveListBean> items, boolean hasMore) {
        // Collected before the base call, so the offset is the count of items in the adapter at
        // this moment; the set is not cleared here, so positions from earlier calls remain.
        collectSpecialPositions(items);
        super.onListRefreshed(items, hasMore);
    }

    @Override
    public final void onListLoaded(ArrayList<LiveListBean> items, boolean refresh, long timeUsed) {

    }

    /**
     * Each ranking callback maps to a fixed column and title: top to column 0, week to 1, all to
     * 2; only the last passes newFans true, which leaves avatar values unprefixed.
     */
    @Override
    public final void onTopRankings(List<RankingResponse.Ranking> goldGotTodayTopList) {
        updateRankingView(goldGotTodayTopList, 0, R.string.live_rank_title_goldgottoday, false);
    }

    @Override
    public final void onWeekRankings(List<RankingResponse.Ranking> giftSentTodayTopList) {
        updateRankingView(giftSentTodayTopList, 1, R.string.live_rank_title_giftssenttoday, false);
    }

    @Override
    public final void onAllRankings(List<RankingResponse.Ranking> newFansTodayTopList) {
        updateRankingView(newFansTodayTopList, 2, R.string.live_rank_title_newfanstoday, true);
    }

    @Override
    public final void onRankingError(int errCode) {
        LiveErrorHelper.showErrorToast(errCode, null);
    }

    @Override
    public final void onRankingsFinished(boolean hasRankings) {
        if(hasRankings) {
            rankingFlipper.setVisibility(View.VISIBLE);
        } else {
            rankingFlipper.setVisibility(View.GONE);
        }
    }


    private void updateRankingView(List<RankingResponse.Ranking> rankings, int column, int titleResId, boolean newFans) {
        // Visibility is re-synced from the presenter on every page update, including the
        // placeholder calls made during initViews.
        onRankingsFinished(((RankingView)getPresenter()).hasMoreRankings());

        View oldRankingView = null;
        {
            // ViewGroup.getChildAt returns null for an index equal to the child count, so that
            // case creates the page; e.g. the first call for column 0 on an empty flipper takes
            // the add path, and once three pages exist each column finds its own page.
            if (rankingFlipper.getChildCount() >= column) {
                oldRankingView = rankingFlipper.getChildAt(column);
            }
        }
        if(oldRankingView == null) { // add
            oldRankingView = getLayoutInflater().inflate(R.layout.layout_recommend_ranking, rankingFlipper, false);
            ((TextView)oldRankingView.findViewById(R.id.tv_ranking_title)).setText(titleResId);
            // The tag carries the title resource ID that the touch listener reads to choose the
            // ranking screen.
            oldRankingView.setTag(titleResId);
            // appended: the columns come in order, and a page added at an index the flipper shows
            // would move the shown page on, past the only one there, and leave none shown
            rankingFlipper.addView(oldRankingView);
            // Auto-flipping starts once a second page exists and only if not already flipping,
            // switching every 5000 ms; with a single page nothing flips.
            if (!rankingFlipper.isFlipping()) {
                if(rankingFlipper.getChildCount() > 1) {
                    rankingFlipper.setAutoStart(true);
                    rankingFlipper.setFlipInterval(5*1000);
                    rankingFlipper.startFlipping();
                }
            }
        }

        // update
        if(rankings != null) {
            // Existing avatars are removed first so a repeat update replaces them; null rankings
            // skip this and leave the page as it was, and an empty list leaves the row empty.
            final LinearLayout llTop3ImageParent = (LinearLayout) oldRankingView.findViewById(R.id.ll_avatar);
            llTop3ImageParent.removeAllViews();

            if (rankings.size() > 0) {
                final String userImgPrefix = SharedPreferencesUtils.getLiveImgPrefix(getSafeActivity());
                final int avatarSizePx = ScreenUtil.dpToPx(40.0F); // dp
                final int rightMarginPx = ScreenUtil.dpToPx(4.0F); // dp
                // At most three avatars, fewer if the list is shorter; the 40dp size and 4dp
                // margin are converted to pixels once, outside the loop.
                for (int i = 0; i < 3 && i < rankings.size(); i++) {
                    RankingResponse.Ranking ranking = rankings.get(i);

                    final AvatarImageView avatarView = new AvatarImageView(getSafeActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatarSizePx,
                            avatarSizePx);
                    com.android.igg.rtl.RtlHelper.setLeftMargin(layoutParams, rightMarginPx);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    avatarView.setLayoutParams(layoutParams);
                    // The corner value is half the pixel side, e.g. a 40dp avatar gets the pixel
                    // equivalent of 20dp.
                    avatarView.setCornerPix(avatarSizePx / 2);
                    llTop3ImageParent.addView(avatarView);

                    // 设置头像
                    String avatarUrl = ranking.avtar;
                    // Except for new fans, the avatar value is combined with the stored image
                    // prefix through getImgFullUrl; new-fans values are used unchanged.
                    if (!newFans) {
                        avatarUrl = SharedPreferencesUtils.getImgFullUrl(userImgPrefix, ranking.avtar);
                    }

                    // The avatar is set asynchronously from the string the check returns; each
                    // callback holds its own avatarView, so a result lands on the view made in
                    // that loop pass even if results arrive out of order.
                    LiveCore.getInstance().CheckUrl(avatarUrl, new ResponseCallback<String>() {
                        @Override
                        public void onResponse(int errCode,
                                               String errMsg, int what, String id) {
                            avatarView.setAvatar(id);
                        }
                    });
                }
            }
        }
    }
}
