/*
 * Screen that lists the likes and rewards of one moment, fed from MomentCommentPresenter through
 * MomentLikeActivity$4 into a LikeAwardAdapter. onCreate reads the moment id, fragment type and
 * union id from the intent, and finishes at once if the presenter has no moment for that id.
 * Otherwise it sets up a pull-to-refresh list whose refresh and load-more handlers both check the
 * login before asking the presenter for data. MomentLikeActivity$1 sends row taps to member or
 * profile screens.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import bolts.Task;

import com.syvitia.android.fenbevo.moment.adapter.LikeAwardAdapter;
import com.syvitia.android.fenbevo.moment.adapter.LikeAwardLoadTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MomentLikeActivity extends BaseActivity
{

    public MomentLikeActivity()
    {
        tabIndex = 1;
    }

    @Override
    protected final ActivityPresenter createPresenter()
    {
        // The presenter reports its results back through MomentLikeActivity$4, which writes into
        // adapter, emptyView and pullRefresh.
        PresenterDelegate delegate = new MomentCommentPresenter(new MomentLikeActivity$4(this));
        delegate.mUnbindJniOnPause = false;
        return delegate;
    }

    public static void start(Activity activity, String momentId, int fragmentType, String unionId, int requestCode)
    {
        Intent intent = new Intent(activity, MomentLikeActivity.class);
        intent.putExtra("extrs_moment_id", momentId);
        intent.putExtra("extrs_fragment_type", fragmentType);
        intent.putExtra("extrs_moment_unionid", unionId);
        // The caller receives this screen's result under request code 2.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_like);
        Intent intent = getIntent();
        momentId = intent.getStringExtra("extrs_moment_id");
        fragmentType = intent.getIntExtra("extrs_fragment_type", -1);
        unionId = intent.getStringExtra("extrs_moment_unionid");
        accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        ((MomentCommentPresenter)getPresenter()).momentId = momentId;
        boolean hasMoment;
        if(((MomentCommentPresenter)getPresenter()).getMoment() != null)
            hasMoment = true;
        else
            hasMoment = false;
        if(!hasMoment)
        {
            finish();
            return;
        }
        listView = (ListView)findViewById(R.id.like_listview);
        emptyView = findViewById(R.id.empty_view);
        setTitle(R.string.moments_likelist_txt_title);
        setBackFinish();
        adapter = new LikeAwardAdapter(this, unionId);
        ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefresh = new PtrListManager(ptrFrameLayout);
        // MomentLikeActivity$2 handles pull-to-refresh and MomentLikeActivity$3 handles load-more,
        // and both feed the same adapter.
        pullRefresh.setupWithData(new MomentLikeActivity$2(this), new MomentLikeActivity$3(this), adapter);
        pullRefresh.prepareLoadMore();
        ImageScrollListener scrollListener = new ImageScrollListener(ImageLoader.getInstance(), true, true, null);
        PtrListManager listManager = pullRefresh;
        // The image scroll listener is attached only if the list manager has a load-more
        // container.
        if(listManager.loadMoreContainer != null)
            listManager.loadMoreContainer.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);
        // The empty view starts hidden; MomentLikeActivity$4 shows it once a result with no rows
        // arrives.
        emptyView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new MomentLikeActivity$1(this));
        ptrFrameLayout.autoRefresh();
        MomentCommentPresenter commentPresenter = (MomentCommentPresenter)getPresenter();
        Moment moment = commentPresenter.getMoment();
        // The moment is read from the presenter again, and a comment page for its union id is
        // loaded only if the moment is still there.
        if(moment != null)
            commentPresenter.loadCommentPage(moment.getUnionId(), true, true, false);
        loadData();
    }

    public final void loadData()
    {
        if(!checkLogin(false))
        {
            finishRefresh();
            return;
        } else
        {
            // The list scrolls back to row 0 before the reload is requested.
            listView.setSelection(0);
            ((MomentCommentPresenter)getPresenter()).refresh(unionId, true);
            return;
        }
    }

    /**
     * Called when the login check fails. pullRefresh can still be null if onCreate finished early
     * because the moment was missing.
     */
    final void finishRefresh()
    {
        if(pullRefresh != null)
            pullRefresh.showNetworkError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 runs LikeAwardLoadTask, and only when the adapter has rows.
        if(requestCode == 1)
        {
            LikeAwardAdapter likeAdapter = adapter;
            if(likeAdapter.getCount() > 0)
                Task.callInBackground(new LikeAwardLoadTask(likeAdapter));
        }
    }

    private final int tabIndex;
    /**
     * MomentLikeActivity$1 reads this to pick the user record for a comment.
     */
    AccountInfo accountInfo;
    LikeAwardAdapter adapter;
    View emptyView;
    private String momentId;
    PtrListManager pullRefresh;
    private PtrClassicFrameLayout ptrFrameLayout;
    private ListView listView;
    /**
     * Stays -1 when the start intent carries no fragment type; inside a union,
     * MomentLikeActivity$1 ignores taps for types 4 and 5.
     */
    int fragmentType;
    /**
     * May be null, empty or "0", and MomentLikeActivity$1 treats all three as outside a union.
     */
    String unionId;
}
