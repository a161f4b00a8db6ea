/*
 * Shows a paged, pull-to-refresh list of NewContributionTop entries for the live user whose id
 * comes in the "liver_userid" extra, with data fetched through a ContributionPresenter. Pull-down
 * calls setTotalCount and load-more calls updateRank on the presenter. The presenter answers
 * through the ContributionListener callbacks, which replace or append adapter items and pass a
 * flag on to finishLoadMore. A long press calls showContribution and arms a delayed waiting
 * dialog, which the later callbacks cancel by clearing isShow. Scrolling fades the title bar and
 * status view in as the list moves.
 */
package com.syvitia.app.live.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.FansListAdapter;
import com.syvitia.app.live.ui.profile.contract.ContributionView;
import com.syvitia.app.live.ui.profile.presenter.ContributionPresenter;
import com.syvitia.livecore.model.NewContributionTop;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class LiveFansListActivity extends BaseActivity implements ContributionView.ContributionListener {

    RecyclerView recyclerView;
    View statusView;
    FansListAdapter adapter;
    private CommonNoDataView noDataView;
    private PtrClassicFrameLayout ptrLayout;
    /** 滑动位置 */
    int scrollY;
    private PtrListManager pullRefresher;
    /** 判断是否还显示loading状态 */
    boolean isShow;
    /** 是否已无更多数据 */
    boolean noMore;
    /** 直播用户帐号id */
    int userid;

    /**
     * Each request casts this presenter to ContributionView, so it must implement that interface.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ContributionPresenter(LiveFansListActivity.this);
    }

    /**
     * Sets the extra that onCreate reads for userid.
     */
    public static void start(Context context, int userid) {
        Intent starter = new Intent(context, LiveFansListActivity.class);
        starter.putExtra("liver_userid", userid);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_fans_list);
        // On restore, a value in the saved bundle wins, then the intent extra, then 0.
        if (bundle != null) {
            userid = bundle.getInt("liver_userid", getIntent().getIntExtra("liver_userid", 0));
        } else {
            userid = getIntent().getIntExtra("liver_userid", 0);
        }
        setTitle(R.string.live_mylive_title_contributionlist);
        ptrLayout = (PtrClassicFrameLayout) this.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycle);
        statusView = findViewById(R.id.view_status);
        noDataView = (CommonNoDataView) findViewById(R.id.view_no_data);

        setBackFinish();
        //顶部状态栏背景变化
        setTitleBarAlpha(0);
        statusView.setBackgroundResource(R.color.base_action_bar);
        // The header starts fully transparent, and the scroll listener raises its alpha as the
        // list moves.
        ViewUtil.setAlpha(statusView, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(LiveFansListActivity.this));
        adapter = new FansListAdapter(this);
        // The RecyclerView holds this header/footer wrapper, while item data and clicks still go
        // through adapter.
        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapper = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        pullRefresher = new PtrListManager(ptrLayout);
        pullRefresher.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((ContributionView) getPresenter()).setTotalCount(userid);
            }
        }, new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The offset for the next page is the number of items already loaded: after 20
                // items it passes 20.
                if (!noMore) {
                    ((ContributionView) getPresenter()).updateRank(userid, adapter.getItems().size());
                } else {
                    // Ends the load-more state at once without sending a request.
                    setRefreshing(false);
                }
            }
        }, adapter);
        // Pads the pull header text by the title bar plus status bar height so the text starts
        // below them.
        ViewCompat.setPaddingRelative((TextView) ptrLayout.findViewById(R.id.tv_ptr_header_title), 0, titleBar.getLayoutParams().height + getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height), 0, 0);
        pullRefresher.setHeaderTitleWhite(Color.WHITE);
        pullRefresher.setupAlphaWithSlide(noDataView);
        pullRefresher.setLoadMoreEnabled(true);
        // Starts the first load through onRefreshBegin.
        ptrLayout.autoRefresh();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                int height = titleBar.getHeight() + getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height);
                // Alpha is not clamped. With a 150 px header, scrolling 75 px gives 0.5 and 300 px
                // gives 2.0, so setTitleBarAlpha and ViewUtil can receive values above 1.
                float alpha = (float) scrollY / height;
                //顶部状态栏背景变化
                setTitleBarAlpha(alpha);
                ViewUtil.setAlpha(statusView, alpha);
            }
        });
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public final boolean onItemLongClick(int position) {
                isShow = true;
                // The dialog appears only if no callback has cleared isShow within 2000 ms and the
                // activity is not destroyed, so a fast reply shows no spinner.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // loading
                        if (isShow && !destroyed) {
                            showWaitingDialog(true);
                        }
                    }
                }, 2000);
                NewContributionTop contribution = adapter.getItems().get(position);
                ((ContributionView) getPresenter()).showContribution(contribution.getUsername(), contribution, position);
                return false;
            }

            @Override
            public final void onItemClick(View view, int position) {
                NewContributionTop user = adapter.getItems().get(position);
                // A short tap opens a dialog for the entry's username through SdkManager instead
                // of calling the presenter.
                SdkManager.showDialog(LiveFansListActivity.this, user.getUsername());
            }
        });
    }

    @Override
    public final void onTopListLoaded(List<NewContributionTop> datas, boolean hasNext) {
        // The hasNext flag is stored in noMore and its negation goes to finishLoadMore. onLoadMore
        // reads noMore to decide whether to request another page.
        noMore = hasNext;
        // Replaces the whole list, since this answers a pull-down refresh.
        adapter.setItems(datas);
        setRefreshing(!noMore);
        // An empty result shows the no-supporters view in place of rows.
        if (adapter.getItems().size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.live_mylive_title_nosupporters));
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onUserInfoError(int errType, String errString) {
        // Closes the pull header first, then clears the list so the error view does not sit over
        // stale rows.
        ptrLayout.refreshComplete();
        LiveErrorHelper.showErrorToast(errType, errString);
        adapter.clear();
        setRefreshing(false);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.showIconWithText(R.drawable.ic_no_network, getString(R.string.common_txt_serviceerror));
    }

    @Override
    public final void onMoreTopListLoaded(List<NewContributionTop> datas, boolean hasNext) {
        noMore = hasNext;
        // Appends to the current items, unlike onTopListLoaded, which replaces them.
        adapter.addItems(datas);
        setRefreshing(!noMore);
    }

    @Override
    public final void onRankChanged(int ret) {
        // Clearing isShow stops the pending delayed dialog from appearing, and the next call hides
        // one already shown.
        isShow = false;
        showWaitingDialog(false);
        ToastUtil.showToast(ErrorMessages.getErrorMessage(ret));
    }

    @Override
    public final void onContributionError(int errType, String errString) {
        isShow = false;
        showWaitingDialog(false);
        LiveErrorHelper.showErrorToast(errType, errString);
        // Sends finishLoadMore again, built from the last stored noMore value.
        setRefreshing(!noMore);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public final void onContributionLoaded(NewContributionTop data, int position) {
        isShow = false;
        // Marks the entry as followed in place and redraws only that row, using the position that
        // was passed to showContribution.
        data.setFollowed(1);
        adapter.refreshItem(position);
        showWaitingDialog(false);
    }

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public final void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    /**
     * The null check covers calls made before onCreate creates the manager. The flag goes to
     * finishLoadMore unchanged.
     */
    final void setRefreshing(boolean enable) {
        if (pullRefresher != null) {
            pullRefresher.finishLoadMore(enable);
        }
    }
}
