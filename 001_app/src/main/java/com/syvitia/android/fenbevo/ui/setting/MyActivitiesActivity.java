/*
 * Lists MyActivitiesInfo items in a pull-to-refresh ListView, requested by the account's user
 * name. onCreate seeds the adapter from the activities module's stored list and calls
 * loadActivities. That method sends a paged GetUserActivityList request with a callback built on
 * the presenter, and createPresenter builds that presenter around MyActivitiesActivity$3. The
 * refresh, load-more and result classes share the package-private fields adapter, ptrFrame,
 * pullRefreshHelper, emptyView, timeLineView and isRefresh. Each item button first checks
 * ActivityListPresenter.hasUserInfo for the item's chat room id. When that check fails, it shows a
 * dialog whose button reloads the list.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.MyActivitiesAdapter;
import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.ActivitiesPageActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.ActivityListPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.ActivityListLoadCallback;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetUserActivityListRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.im.core.module.activities.ActivitiesModule;
import com.syvitia.im.core.module.activities.ActivityListCallback;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class MyActivitiesActivity extends BaseActivity {

    private ListView listView;

    private List<MyActivitiesInfo> activitiesList;
    /**
     * Package-private because the refresh, load-more and result classes read it and update it.
     */
    MyActivitiesAdapter adapter;
    PtrClassicFrameLayout ptrFrame;
    PtrListManager           pullRefreshHelper;
    private String           userName;

    View emptyView;
    View timeLineView;
    /**
     * Chooses how the next loaded page is merged. It starts true and is only cleared by the
     * load-more handler.
     */
    boolean isRefresh = true;

    /**
     * Results and errors of list requests come back through MyActivitiesActivity$3.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ActivityListPresenter(new MyActivitiesActivity$3(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyActivitiesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities);
        setTitle(R.string.group_activity_btn_myactivities);
        setBackFinish();
        listView = (ListView) findViewById(R.id.lst_activity);
        listView.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(), false, true, null));
        emptyView = findViewById(R.id.emptyView);
        timeLineView = findViewById(R.id.my_activities_time_line);
        // Left margin of the time line is half the marker icon's width plus 8dp. Example: a 40px
        // icon at 2x density gives 20 + 16 = 36px.
        int markWidth = getResources().getDrawable(R.drawable.ic_my_activity_valid).getIntrinsicWidth();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeLineView.getLayoutParams();
        RtlHelper.setLeftMargin(marginLayoutParams, markWidth / 2 + ScreenUtil.dpToPx(8.0F));

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(ptrFrame);

        // adapter is still null at this point. The real adapter is assigned to
        // pullRefreshHelper.dataSource further down, once it has been built.
        pullRefreshHelper.setupWithData(new MyActivitiesActivity$1(this), new MyActivitiesActivity$2(this), adapter);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshHelper.performLoadMore();

        getPresenter();
        // Captured once here and sent with every page request made by loadActivities.
        userName = ActivityListPresenter.getAccountModule().getUserName();
        getPresenter();
        // Seeds the list with whatever the activities module already holds, before any network
        // answer arrives.
        activitiesList = CoreModuleHolder.getInstance().getActivitiesRewardModule().getMyActivities();
        adapter = new MyActivitiesAdapter(this, activitiesList);
        adapter.listener = itemClickListener;
        listView.setAdapter(adapter);
        pullRefreshHelper.dataSource = adapter;

        // The waiting dialog is only shown when there are no stored rows. Otherwise the stored
        // rows stay visible while the first page loads, and the result callback closes the dialog
        // either way.
        if (activitiesList.isEmpty()) {
            showWaitingDialog(true);
        }
        loadActivities(true);
    }

    // item点击监听
    MyActivitiesAdapter.ActivityActionListener itemClickListener = new MyActivitiesAdapter.ActivityActionListener() {
        // Opens the post composer for this activity only when hasUserInfo accepts the item's chat
        // room id. Otherwise a dialog is shown whose message depends on the presenter's isOpen
        // flag and whose button reloads the list.
        @Override
        public void onPublishPostsClick(MyActivitiesInfo data, int position) {
            getPresenter();
            if (!ActivityListPresenter.hasUserInfo(data.getIChatRoomId())) {
                DialogUtils.createResMessageDialog(MyActivitiesActivity.this,
                        ((ActivityListPresenter) getPresenter()).isOpen ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg,
                        R.string.login_txt_account_locked_i_know, new MyActivitiesActivity$5(MyActivitiesActivity.this)).show();
                return;
            }
            // Records an analytics event before the composer is opened.
            IGGAgent.getInstance().onEvent("04020254");
            // The chat room id is passed as a string and the begin time is unboxed to a long. The
            // values -1 and true are passed as they are.
            MomentAddActivity.startWithActivityInfo(MyActivitiesActivity.this,
                    -1,
                    String.valueOf(data.getIChatRoomId()),
                    data.getLlActivityId(),
                    data.getTTopic(),
                    data.getIBeginTime().longValue(),true);
        }

        //查看该活动的动态
        @Override
        public void onViewPostsClick(MyActivitiesInfo item, int position) {
            getPresenter();
            // Same hasUserInfo check and dialog as the publish button; on success, opens the posts
            // page for this activity.
            if (!ActivityListPresenter.hasUserInfo(item.getIChatRoomId())) {
                DialogUtils.createResMessageDialog(MyActivitiesActivity.this,
                        ((ActivityListPresenter) getPresenter()).isOpen ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg,
                        R.string.login_txt_account_locked_i_know, new MyActivitiesActivity$5(MyActivitiesActivity.this)).show();
                return;
            }
            ActivitiesPageActivity.start(MyActivitiesActivity.this,
                    String.valueOf(item.getIChatRoomId()),
                    item.getLlActivityId(),
                    item.getTTopic(),
                    item.getIBeginTime().longValue());
        }

        // Same check again; on success, opens the detail screen with the activity id, the chat
        // room id as a long, and false.
        @Override
        public void onDetailClick(MyActivitiesInfo data, int position) {
            getPresenter();
            if (!ActivityListPresenter.hasUserInfo(data.getIChatRoomId())) {
                DialogUtils.createResMessageDialog(MyActivitiesActivity.this,
                        ((ActivityListPresenter) getPresenter()).isOpen ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg,
                        R.string.login_txt_account_locked_i_know, new MyActivitiesActivity$5(MyActivitiesActivity.this)).show();
                return;
            }
            UnionAcitiviesDetailActivity.start(MyActivitiesActivity.this, data.getLlActivityId(), data.getIChatRoomId().longValue(), false);
        }
    };

    /**
     * Sends one request for a page of up to 20 activities. A refresh sends activity id "0" to
     * start from the first page. Load-more sends the presenter's currentActivityId as the cursor.
     * The answer goes to an ActivityListCallback built from the activities module, a
     * presenter-bound ActivityListLoadCallback and the isRefresh argument. That argument is
     * separate from the field of the same name, which callers set themselves.
     */
    final void loadActivities(boolean isRefresh) {
        ActivityListPresenter presenter = (ActivityListPresenter) getPresenter();
        String userName = this.userName;
        String currentActivityId = ((ActivityListPresenter) getPresenter()).currentActivityId;
        // 刷新时从第一页开始加载
        String activityId = isRefresh ? "0" : currentActivityId;
        ActivitiesModule activitiesModule = CoreModuleHolder.getInstance().getActivitiesRewardModule();
        ActivityListLoadCallback presenterCallback = new ActivityListLoadCallback(presenter, presenter.getApiRecycler());
        GetUserActivityListRequest request = new GetUserActivityListRequest();
        request.tUserName.pcBuff = userName;
        request.llCurActivityId = activityId;
        request.iPageSize = 20L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserActivityList, request,
                new ActivityListCallback(activitiesModule, presenterCallback, isRefresh));
    }

    /**
     * Static accessors for the adapter and the isRefresh flag, taking the activity as an explicit
     * argument.
     */
    public static MyActivitiesAdapter getAdapter(MyActivitiesActivity a) {
        return a.adapter;
    }

    public static boolean isRefresh(MyActivitiesActivity a) {
        return a.isRefresh;
    }

    public static void setIsRefresh(MyActivitiesActivity a, boolean value) {
        a.isRefresh = value;
    }
}
