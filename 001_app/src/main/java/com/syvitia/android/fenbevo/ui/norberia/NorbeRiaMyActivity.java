/*
 * Shows the signed-in user's gift records together with their point balance. The activity passes
 * itself to MyGiftRecordPresenter as the callback. loadGifts asks the presenter for the records
 * and the points on every call, and the answers come back through showRecords, showPoints or
 * showLoadError. Pull-to-refresh and load-more both go through loadGifts after login checks. A row
 * tap opens that record's detail, and the score area opens the points screen.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.norberia.contract.MyGiftRecordView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.MyGiftRecordPresenter;
import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class NorbeRiaMyActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, MyGiftRecordView.MyGiftRecordCallback {
    private ListView giftListView;
    private CommonNoDataView noDataView;
    private MyMeltaVikAdapter adapter;
    private TextView scoreView;
    /**
     * Holds the last non-empty record list given to the adapter; onItemClick reads rows from it by
     * position.
     */
    private List<MyMeltaVikGift> gifts;
    private PtrListManager pullRefreshHelper;
    private PtrClassicFrameLayout pullRefreshLayout;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new MyGiftRecordPresenter(this);
    }

    @Override
    public final void showLoadError() {
        // A failed load closes the screen instead of showing an empty list.
        finish();
    }

    @Override
    public final void showPoints(int errorCode, long points) {
        // An error code of 0 means success; any other code shows an error toast and leaves the
        // previous score on screen.
        if (errorCode == 0) {
            scoreView.setText(String.valueOf(points));
        } else {
            ErrorMessages.tryShowErrorToast(errorCode);
        }
    }

    @Override
    public final void showRecords(List<MyMeltaVikGift> records, boolean hasMore) {
        showWaitingDialog(false);
        // Null or empty results show the no-data view only when the list has no rows, and end
        // the refresh without changing the list.
        if(records==null||records.isEmpty()){
            if (adapter.getCount() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            }
            stopRefreshing(hasMore);
            return;
        }
        // Every non-empty result replaces the whole adapter contents, whether it came from a
        // refresh or a load-more.
        noDataView.setVisibility(View.GONE);
        this.gifts = records;
        adapter.replaceAll2(records);
        if (records.size() > 0) {
            pullRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            pullRefreshLayout.setVisibility(View.GONE);
        }
        stopRefreshing(hasMore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_norberia_my);
        this.setTitle(R.string.store_txt_mygiftcard);
        this.setBackFinish();

        giftListView = (ListView) findViewById(R.id.list_gift);
        adapter = new MyMeltaVikAdapter(this);
        pullRefreshLayout = (PtrClassicFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without login the pull ends at once and no request is sent.
                if (!checkLogin(false)) {
                    stopRefreshing(false);
                    return;
                }
                loadGifts(true);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The two login checks end the load-more state differently: false when the first
                // check fails and true when only the second fails.
                if (!checkLogin(false)) {
                    stopRefreshing(false);
                    return;
                }
                if (!checkLogin(true)) {
                    stopRefreshing(true);
                    return;
                }
                loadGifts(false);
            }
        }, adapter);
        giftListView.setAdapter(adapter);
        giftListView.setOnItemClickListener(this);
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);
        // Only the icon and text are set here; whether the view is shown is decided in
        // showRecords.
        noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.store_txt_nodata_mine));
        scoreView = (TextView) findViewById(R.id.tv_score);
        findViewById(R.id.ll_my_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IggAgent.getInstance().onEvent("04020424");
                MyPointsActivity.start(NorbeRiaMyActivity.this);
            }
        });

        // First load; a missing login stops it inside loadGifts, and no waiting dialog is shown.
        loadGifts(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards clicks that arrive before any records have been shown.
        if(position<0||gifts==null||gifts.isEmpty()){
            return;
        }
        // Rows are read from gifts rather than from the adapter; both hold the same list after
        // showRecords.
        MyMeltaVikGift gift = gifts.get(position);
        NorbeRiaMyDetailActivity.start(this, gift.getLlMeldeLorId(), gift.getTGiftContent(), false);
    }

    final void loadGifts(boolean refresh) {
        if (checkLogin(true)) {
            showWaitingDialog(true);
            ((MyGiftRecordView) getPresenter()).loadRecords(refresh);
            ((MyGiftRecordView) getPresenter()).loadPoints();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NorbeRiaMyActivity.class);
        // If this activity is already in the task, the activities above it are cleared instead of
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    final void stopRefreshing(boolean enable) {
        // The null check covers calls that arrive before onCreate has built the helper.
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enable);
        }
    }
}
