/*
 * Lists the users who liked a moment in a pull-to-refresh list with load-more paging. onCreate
 * reads the extras and closes at once when the presenter has no cached moment for the id.
 * Otherwise it builds the list and starts an automatic refresh. Refresh and load-more are wired
 * through RefreshListener and LoadMoreListener, and presenter results come back through
 * LikeModelCallback. updateEmptyState, updateLoadState and stopRefresh pass a load's outcome on to
 * the list and its load-more controller.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.base.BaseSkinActivity;

import lib.core.app.feature.page.sns.details.LikeItemClickListener;
import lib.core.app.feature.page.sns.details.RefreshListener;
import lib.core.app.feature.page.sns.details.LoadMoreListener;
import lib.core.app.feature.page.sns.details.LikeModelCallback;
import lib.core.app.feature.page.common.loadmore.LoadMoreConfig;
import lib.core.app.feature.page.moment.adapter.LikeAdapter;
import lib.core.app.feature.page.moment.presenter.ActivitiesPagePresenter;
import app.resources.strings.CoreProvider;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MomentLikeActivity extends BaseSkinActivity<ActivitiesPagePresenter> {
    private static final String EXTRS_MOMENT_ID = "extrs_moment_id";
    private static final String EXTRS_MOMENT_UNIONID = "extrs_moment_unionid";
    private static final String EXTRS_FRAGMENTTYPE = "extrs_fragment_type";
    public LikeAdapter likeAdapter;
    /**
     * Offset of the next page: reloadLikes resets it to 0, and loadLikes sends it as it stands.
     */
    public long loadOffset;
    public View emptyView;
    public ListView likeListView;
    public String momentId;
    public String momentUnionId;
    public LoadMoreHelper loadMoreController;
    public PtrClassicFrameLayout refreshLayout;
    public AccountInfo accountInfo;
    public final int refreshRequestCode = 1;
    public int fragmentType;

    @Override
    public ActivitiesPagePresenter createPresenter() {
        return new ActivitiesPagePresenter(new LikeModelCallback(this));
    }

    /**
     * Starts without a result; the news id becomes the moment id that onCreate looks up.
     */
    public static void launch(Activity activity, String newsId, int fragType, String unionId) {
        Intent it = new Intent(activity, MomentLikeActivity.class);
        it.putExtra(EXTRS_MOMENT_ID, newsId);
        it.putExtra(EXTRS_FRAGMENTTYPE, fragType);
        it.putExtra(EXTRS_MOMENT_UNIONID, unionId);
        activity.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moment_like);
        readIntentExtras();
        // The moment is only checked for existence, so the page closes without showing anything
        // when the presenter does not know the id.
        final Moment moment = getPresenter().getMoment(momentId);
        if(moment == null) {
            finish();
            return;
        }
        initViews();
        // The first load starts through the pull-to-refresh layout rather than through a direct
        // load call.
        refreshLayout.autoRefresh();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        momentId = intent.getStringExtra(EXTRS_MOMENT_ID);
        // A missing fragment type reads as -1.
        fragmentType = intent.getIntExtra(EXTRS_FRAGMENTTYPE, -1);
        momentUnionId=intent.getStringExtra(EXTRS_MOMENT_UNIONID);
        accountInfo = CoreProvider.getInstance()
                .getAccountInfo();
    }

    public final void initViews() {
        likeListView = (ListView) findViewById(R.id.like_listview);
        emptyView = findViewById(R.id.empty_view);
        ((TextView) findViewById(R.id.content_txt)).setText(R.string.custom_listview_txt_nomore);
        setTitle(R.string.moments_likelist_txt_title);
        setBackFinish();
        // The adapter must exist before initLoadMore, which passes it to the load-more setup.
        likeAdapter = new LikeAdapter(this,momentUnionId);
        initLoadMore();
        likeListView.setAdapter(likeAdapter);
        emptyView.setVisibility(View.GONE);
        likeListView.setOnItemClickListener(new LikeItemClickListener(this));

    }

    public final void loadLikes() {
        // Loads from the current loadOffset with the fourth argument false. reloadLikes first
        // resets the offset to 0, then passes true and 10 in place of false and 0.
        getPresenter().loadDetails(momentId, loadOffset, 3, false, 0L, 0L, 20L);
    }

    public final void initLoadMore() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreController = new LoadMoreHelper(refreshLayout);
        loadMoreController.setup(new RefreshListener(this), new LoadMoreListener(this), likeAdapter);
        loadMoreController.setLoadMoreEnabled(true);

        LoadMoreConfig config = new LoadMoreConfig(this, true, true, null);
        loadMoreController.setConfig(config);
    }

    public final void stopRefresh() {
        if (loadMoreController != null) {
            loadMoreController.completeLoad();
        }
    }

    public final void updateEmptyState(final boolean retry) {
        // The empty view follows the adapter: with no likes it is shown and the controller gets an
        // empty load state. Otherwise it is hidden and content is shown. retry is passed through
        // unchanged either way.
        if (likeAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (loadMoreController != null) {
                loadMoreController.loadCompleteEmpty(retry, "");
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (loadMoreController != null) {
                loadMoreController.showContent(retry);
            }
        }
    }

    public final void updateLoadState(int errcode, boolean nomore) {
        // The error code and no-more flag go straight to the load-more controller, which is null
        // only before initViews has run.
        if (loadMoreController != null)
            loadMoreController.setLoadResult(errcode, nomore);
    }

    public void reloadLikes() {
        loadOffset = 0;
        getPresenter().loadDetails(momentId, loadOffset, 3, true, 0L, 10L, 20L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under this request code refreshes the adapter, whatever its result code.
        if (requestCode == refreshRequestCode) {
            likeAdapter.refresh();
        }
    }


    public static LikeAdapter getLikeAdapter(MomentLikeActivity owner) {
        return owner.likeAdapter;
    }
    public static String getMomentId(MomentLikeActivity owner) {
        return owner.momentId;
    }
}
