/*
 * Shows one game's introduction: a description, a horizontal strip of videos and preview images,
 * and a paged list of user evaluations below them. onLazyLoad calls setRefreshing(true), and the
 * pull-to-refresh handler then calls requestData, which asks the presenter for the game detail.
 * onDetailDone fills the header from that detail and then requests the first page of evaluations.
 * onEvaluationsLoaded replaces or appends rows, updates the empty hint and ends the refresh and
 * load-more states. Scrolling the evaluation list is forwarded to the host activity when the
 * activity implements ScrollCallback.
 */
package com.syvitia.android.fenbevo.ui.game.tab;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.game.GameMediaAdapter;
import com.syvitia.android.fenbevo.adapter.game.GameMediaItem;
import com.syvitia.android.fenbevo.ui.game.presenter.GameIntroPresenter;
import com.syvitia.android.fenbevo.ui.game.presenter.impl.GameIntroCallback;
import com.syvitia.android.fenbevo.ui.game.presenter.impl.GameIntroPresenterImpl;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.im.core.model.GameVideoInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.Presenter;
import com.syvitia.app.framework.lm.ui.LazyFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollCallback;
import com.syvitia.app.framework.lm.ui.login.LoginChecker;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.skin.core.manager.SkinManager;
import com.syvitia.widget.ExpandableTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GameTabIntroFragment extends LazyFragment {
    /**
     * This stays -1 until onCreate reads the fragment argument. The same default is used when the
     * argument key is missing.
     */
    private long mGameBelongId = -1;

    PtrClassicFrameLayout ptrLayout;
    PullRefreshHelper pullRefreshHelper;
    private RecyclerView recyclerView;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF headerAdapter;
    RecyclerView imagesRecycler;
    GameMediaAdapter imageAdapter;
    GameEvaluationAdapter evaluationAdapter;
    ExpandableTextView introText;
    TextView introTitle;
    View evaluationLine;
    TextView evaluationContent;
    TextView evaluationTitle;
    ScrollCallback scrollCallback;

    @Override
    protected Presenter createPresenter() {
        // mGameBelongId is passed by value here, so it must already be set when the presenter is
        // created; otherwise the presenter receives -1.
        return new GameIntroPresenterImpl(mGameBelongId, new GameIntroCallback() {
            @Override
            public void onDetailDone(boolean success, String error) {
                // A failed request only shows a toast. The header is still filled from whatever
                // detail the presenter holds, and the first evaluation page is still requested at
                // the end of this method.
                if (!success) {
                    ToastUtil.show(getString(R.string.common_txt_neterror));
                }
                GameDetailInfo model = ((GameIntroPresenter) getPresenter()).getGameDetail();
                if (model != null) {
                    introText.setText(model.pcDesc);
                    // Videos are placed first, then preview images. For example, 2 videos and 3
                    // previews give 5 items, with videoCount 2 and imageUrls holding only the 3
                    // preview URLs.
                    List<GameMediaItem> list = new ArrayList<>();
                    GameVideoInfo[] ptVideoList = model.ptVideoList;
                    if (ptVideoList != null && ptVideoList.length > 0) {
                        imageAdapter.videoCount = ptVideoList.length;
                        for (GameVideoInfo ptVideoInfo : ptVideoList) {
                            GameMediaItem item = new GameMediaItem();
                            item.videoInfo = ptVideoInfo;
                            list.add(item);
                        }
                    }
                    SKBuiltinString_t[] ptPreviewList = model.ptPreviewList;
                    if (ptPreviewList != null && ptPreviewList.length > 0) {
                        String[] imgUrls = new String[ptPreviewList.length];
                        for (int i = 0; i < ptPreviewList.length; i++) {
                            GameMediaItem item = new GameMediaItem();
                            item.imgUrl = ptPreviewList[i].pcBuff;
                            imgUrls[i] = ptPreviewList[i].pcBuff;
                            list.add(item);
                        }
                        imageAdapter.imageUrls = imgUrls;
                    }
                    // The strip is hidden when there are no media items, so an empty horizontal
                    // row does not take up space.
                    if (!list.isEmpty()) {
                        imagesRecycler.setVisibility(View.VISIBLE);
                        imageAdapter.setData(list);
                    } else {
                        imagesRecycler.setVisibility(View.GONE);
                    }

                    // The intro title and the divider are hidden only when the description is
                    // empty and there is no media at all; either one alone keeps them visible.
                    if (TextUtils.isEmpty(model.pcDesc) && list.isEmpty()) {
                        introTitle.setVisibility(View.GONE);
                        evaluationLine.setVisibility(View.GONE);
                    } else {
                        introTitle.setVisibility(View.VISIBLE);
                        evaluationLine.setVisibility(View.VISIBLE);
                    }
                }

                ((GameIntroPresenter) getPresenter()).loadEvaluations(true);
            }

            @Override
            public void onEvaluationsLoaded(boolean success, boolean isRefresh, List<GameEvaluation> list) {
                // A successful refresh replaces the rows, and a refresh with no rows clears them.
                // A failed refresh keeps the rows already shown. A non-refresh result is appended
                // as the next page.
                if (isRefresh) {
                    if (success) {
                        if (list != null && !list.isEmpty()) {
                            evaluationAdapter.setData(list);
                        } else {
                            evaluationAdapter.clear();
                        }
                    }
                } else {
                    evaluationAdapter.addData(list);
                }

                evaluationTitle.setVisibility(View.VISIBLE);
                // The evaluation title is always shown. The empty-content text appears only when
                // the adapter ends up with no rows.
                if (evaluationAdapter.getItemCount() <= 0) {
                    evaluationContent.setVisibility(View.VISIBLE);
                } else {
                    evaluationContent.setVisibility(View.GONE);
                }
                // loadListener is notified only when ptrLayout.aIn() returns false.
                if (!ptrLayout.aIn() && loadListener != null) {
                    loadListener.onLoadFinished();
                }
                ptrLayout.adx();

                // The presenter's hasMore result, together with the tip string, is handed to
                // loadMoreFinish.
                boolean hasNextPage = ((GameIntroPresenter) getPresenter()).hasMore();
                pullRefreshHelper.loadMoreFinish(hasNextPage, getString(R.string.me_gameprofile_txt_evafuntips));
            }

            // Changes in the evaluation count are ignored by this screen.
            @Override
            public void onEvaluationCountChanged(int newCount, boolean isFirstChange) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The scroll callback is taken only from a host that implements ScrollCallback; otherwise
        // it stays null and the scroll listener below does nothing.
        if (context instanceof ScrollCallback) {
            scrollCallback = (ScrollCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The game id is read before super.onCreate runs, so that it is set before anything the
        // base class does during creation.
        Bundle bundle = JE;
        if (bundle != null) {
            mGameBelongId = bundle.getLong("extras_game_beloneid", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_game_tab_intro, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_evaluation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are turned off for the evaluation list, so setData and addData update
        // the rows without animated changes.
        recyclerView.setItemAnimator(null);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_tab_intro_header, recyclerView, false);
        introText = (ExpandableTextView) headerView.findViewById(R.id.game_intro_txt);
        introText.setContentTextColor(SkinManager.getInstance().getColor(R.color.skin_color_t17));
        introText.setCollapseExpandTextColor(SkinManager.getInstance().getColor(R.color.skin_color_t18));
        introTitle = (TextView) headerView.findViewById(R.id.txt_title_game_intro);
        evaluationLine = headerView.findViewById(R.id.evaluation_line_view);

        imagesRecycler = (RecyclerView) headerView.findViewById(R.id.imgs_rl);
        imageAdapter = new GameMediaAdapter(getContext());
        // The media strip sits in the header of the vertical list. Nested scrolling is disabled so
        // that the strip scrolls only horizontally inside that list.
        imagesRecycler.setNestedScrollingEnabled(false);
        imagesRecycler.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecycler.setLayoutManager(linearLayoutManager);
        imagesRecycler.setAdapter(imageAdapter);
        // Only the vertical delta dy is passed to the host; dx is dropped.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (GameTabIntroFragment.this.scrollCallback != null) {
                    GameTabIntroFragment.this.scrollCallback.onScrollChanged(dy);
                }
            }
        });

        evaluationTitle = (TextView) headerView.findViewById(R.id.tv_evaluation_title);
        evaluationContent = (TextView) headerView.findViewById(R.id.txt_evaluation_content);

        evaluationAdapter = new GameEvaluationAdapter(getContext());
        evaluationAdapter.evaluateListener = new GameEvaluationAdapter.OnEvaluateListener() {
            @Override
            public void onEvaluate(String msg, boolean isNeg) {
                // A negative evaluation is logged before the login check, so the event is recorded
                // even when the user must log in first and nothing is sent.
                if (isNeg) {
                    IGGAgent.getInstance().onEvent("04010207");
                }
                // The evaluation goes to the presenter only when needLogin returns false.
                if (!LoginChecker.getInstance().needLogin(getActivityContext())) {
                    ((GameIntroPresenter) getPresenter()).evaluate(msg, isNeg);
                }
            }
        };
        // evaluationAdapter is wrapped, and headerView is handed to the wrapper through bN, so the
        // header is built once here and its child views are reused by both presenter callbacks.
        headerAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(evaluationAdapter);
        headerAdapter.bN(headerView);
        recyclerView.setAdapter(headerAdapter);

        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_fl);
        ptrLayout.setInterruptVertical(true);
        ptrLayout.ilU = true;
        pullRefreshHelper = new PullRefreshHelper(ptrLayout);
        // A pull-to-refresh reloads the game detail, which in turn reloads the first evaluation
        // page. Load-more requests only the next evaluation page.
        pullRefreshHelper.init(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                requestData();
            }
        }, new in.srain.cube.views.loadmore.c() {
            @Override
            public void a(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                ((GameIntroPresenter) getPresenter()).loadEvaluations(false);
            }
        }, evaluationAdapter);
        pullRefreshHelper.setLoadMoreEnabled(true);

        return rootView;
    }

    /**
     * This is the single entry point for a full reload: detail first, then evaluations from
     * onDetailDone.
     */
    void requestData() {
        ((GameIntroPresenter) getPresenter()).loadGameDetail();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Nothing happens before onCreateView has built ptrLayout, or while ptrLayout.aIn() is
        // true. Passing true calls aIq; passing false skips it and reloads the data directly.
        if (ptrLayout != null && !ptrLayout.aIn()) {
            if (refreshing) {
                ptrLayout.aIq();
            } else {
                requestData();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        // isDataLoaded is set before the request starts, so it is already true even if the request
        // later fails.
        isDataLoaded = true;
        setRefreshing(true);
    }
}
