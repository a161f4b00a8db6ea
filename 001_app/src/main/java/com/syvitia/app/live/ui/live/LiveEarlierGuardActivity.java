/*
 * Shows a paged list of earlier guards for one studio, fetched through LiveGuardPresenter using
 * the studio id from the launch intent. Pull-to-refresh and load-more both go through loadData,
 * which asks the presenter for either the first page or the next one. The presenter's
 * onEarlierGuardLoaded callback replaces or appends rows, toggles the no-data view and ends the
 * loading state. Tapping a row shows a waiting dialog and requests that user's info, and
 * onUserInfoFinished hides the dialog again.
 */
package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.adapter.GuardListAdapter;
import com.syvitia.app.live.ui.live.presenter.LiveGuardView;
import com.syvitia.app.live.ui.live.presenter.impl.LiveGuardPresenter;
import com.syvitia.livecore.model.EarlierGuardModel;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class LiveEarlierGuardActivity extends BaseActivity {

    private int studioId;

    private ListView listView;

    private PtrListManager refreshHelper;
    private PtrClassicFrameLayout refreshLayout;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    private GuardListAdapter adapter;

    /**
     * The studio id travels under the "studioid" extra, which onCreate reads back with a default
     * of 0.
     */
    public static void start(Context context, int studioId){
        Intent intent = new Intent(context, LiveEarlierGuardActivity.class);
        intent.putExtra("studioid", studioId);
        context.startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_guard_list);
        Intent intent = getIntent();
        // Without an intent the activity finishes at once, and no views or listeners are set up.
        if (intent != null){
            studioId = intent.getIntExtra("studioid",0);
            setBackFinish();
            setTitle(R.string.live_scene_txt_theprevious2);
            emptyView = findViewById(R.id.ll_no_data);
            emptyView.setVisibility(View.GONE);
            emptyImage = (ImageView) findViewById(R.id.iv_no_data);
            emptyText = (TextView) findViewById(R.id.tv_no_data);
            listView = (ListView) findViewById(R.id.lv_guardlist);
            adapter = new GuardListAdapter(this);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The dialog stays up until the presenter calls onUserInfoFinished.
                    showWaitingDialog(true);
                    ((LiveGuardView) getPresenter()).loadPelvobexUserInfo(LiveEarlierGuardActivity.this,adapter.getItem(position).userid);
                }
            });

            refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
            refreshHelper = new PtrListManager(refreshLayout);
            refreshHelper.setupWithData(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // When checkLogin(false) fails, nothing is requested. If rows are present, the
                    // load-more state is closed; otherwise the refresh indicator is stopped and a
                    // network message is shown.
                    if(!checkLogin(false)){

                        if (adapter.getCount() > 0) {
                            setRefreshing(false);
                        }else {
                            refreshLayout.refreshComplete();
                            ToastUtil.show(getString(R.string.announcement_network_txt));
                        }
                    }else {
                        loadData(true);
                    }
                }
            }, new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer container) {
                    if(!checkLogin(false)){
                        // A failed check reports a load-more error with code -1 instead of
                        // requesting the next page.
                        refreshLayout.getLoadMoreContainer().loadMoreError(-1, null);
                    }else {
                        loadData(false);
                    }
                }
            },adapter);
            refreshHelper.setupAlphaWithSlide(emptyView);
            refreshHelper.setLoadMoreEnabled(true);

            listView.setAdapter(adapter);
            // The first page is requested right away, without waiting for a pull gesture.
            loadData(true);
        }else {
            finish();
        }

    }

    /**
     * Forwards to finishLoadMore and does nothing before refreshHelper exists.
     */
    final void setRefreshing(boolean isVisibleEmptyTxt) {
        if (refreshHelper != null) {
            refreshHelper.finishLoadMore(isVisibleEmptyTxt);
        }
    }

    /**
     * Passing true asks for the first page and makes the callback replace the list; passing false
     * asks for the next page, which is appended.
     */
    final void loadData(boolean isFrist) {
        ((LiveGuardView) getPresenter()).loadEarlierGuard(studioId,isFrist);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new LiveGuardPresenter(new LiveGuardView.GuardViewCallback() {

            @Override
            public void onUserInfoFinished(){
                showWaitingDialog(false);
            }

            @Override
            public void onEarlierGuardLoaded(List<EarlierGuardModel> infolist, boolean isFrist, boolean isVisibleEmptyTxt) {

                if (isFrist){
                    adapter.replaceAll2(infolist);
                }else {

                    adapter.appendAll(infolist);
                }
                // An empty batch that leaves the list without rows shows the no-data view with the
                // "no more" text.
                if (infolist.size() == 0 && adapter.getCount() == 0){
                    setRefreshing(false);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyImage.setImageResource(R.drawable.ic_no_data_global);
                    emptyText.setText(R.string.custom_listview_txt_nomore);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                // This also runs after the empty-state branch, so the presenter's flag decides the
                // final load-more state. For example, an empty first page calls
                // setRefreshing(false) and then setRefreshing(isVisibleEmptyTxt).
                setRefreshing(isVisibleEmptyTxt);
            }
        });
    }
}
