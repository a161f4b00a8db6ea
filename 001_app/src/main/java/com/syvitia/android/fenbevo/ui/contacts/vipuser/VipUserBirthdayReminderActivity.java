/*
 * Shows a pull-to-refresh list of VIP contacts with birthdays. A pull, or the autoRefresh at
 * startup, calls the presenter's loadBirthdayUsers. The presenter reports back through the
 * BirthdayCallback methods. A success hands the list to the adapter and shows the no-data view
 * when the list is empty. A failure shows a toast and a service-error view. Row taps open the
 * contact's profile, a chat or the edit screen.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.contract.BirthdayContract;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.presenter.BirthdayPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.SimpleVipUserInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ToastUtil;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class VipUserBirthdayReminderActivity extends BaseActivity implements BirthdayContract.BirthdayCallback {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private CommonNoDataView noDataView;

    private VipUserBirthdayAdapter adapter;
    private PtrListManager refreshHelper;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The activity is passed as the callback. getPresenter() is later cast to
        // BirthdayContract, so the object returned here must implement it.
        return new BirthdayPresenter(this);
    }

    /**
     * The intent carries no extras, and the screen needs no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipUserBirthdayReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipuser_birthday_reminder);
        setBackFinish();
        setTitle(R.string.message_txt_birthday);
        recyclerView = (RecyclerView) findViewById(R.id.contentView);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        noDataView = (CommonNoDataView) findViewById(R.id.noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipUserBirthdayAdapter(this);
        // The RecyclerView shows the header/footer wrapper. The inner adapter stays in a field,
        // because the data and click listener are set on it.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter));
        refreshHelper = new PtrListManager(refreshLayout);
        // Each refresh starts a full reload through the presenter, and the result arrives in the
        // callbacks below.
        refreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public final void onRefreshBegin(PtrFrameLayout frame) {
                ((BirthdayContract) getPresenter()).loadBirthdayUsers();
            }
        }, new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer container) {

            }
        }, adapter);
        refreshHelper.setupAlphaWithSlide(noDataView);
        refreshHelper.setLoadMoreEnabled(true);

        // The first load goes through the same onRefreshBegin path as a manual pull. The listener
        // set after this is still picked up, since the adapter reads it at click time.
        refreshLayout.autoRefresh();
        adapter.listener = new VipUserBirthdayAdapter.Listener() {

            @Override
            public final void onProfileClick(SimpleVipUserInfo user) {
                ProfileRouter.openProfile(VipUserBirthdayReminderActivity.this, user.pcUserName, 125, "");
            }

            @Override
            public final void onChatClick(SimpleVipUserInfo user) {
                ChatLauncher.openChatWithNickName(VipUserBirthdayReminderActivity.this, user.pcUserName,user.pcNickName);
            }

            @Override
            public final void onEditClick(SimpleVipUserInfo user) {
                VipUserEditInfoActivity.start(VipUserBirthdayReminderActivity.this, user.pcUserName, user.pcPubUserName, false);
            }

        };
    }

    @Override
    public final void onBirthdayUsersLoaded(List<SimpleVipUserInfo> data) {
        // The whole result is handed to the adapter on each load.
        adapter.setItems(data);
        if (refreshHelper != null) {
            // The same call ends the load-more state on both success and failure.
            refreshHelper.finishLoadMore(false);
        }
        // An empty result puts the no-data view with its message over the list.
        if (data.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.message_birthday_txt_null));
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBirthdayLoadFailed(int errCode) {
        if (refreshHelper != null) {
            refreshHelper.finishLoadMore(false);
        }
        // The error code is turned into a toast message. Items from an earlier load stay in the
        // adapter, and the error view is shown over them.
        ToastUtil.show(ErrorMessages.getErrorMessage(errCode));
        noDataView.setVisibility(View.VISIBLE);
        noDataView.showIconWithText(R.drawable.ic_no_network, getString(R.string.common_txt_serviceerror));
    }
}
