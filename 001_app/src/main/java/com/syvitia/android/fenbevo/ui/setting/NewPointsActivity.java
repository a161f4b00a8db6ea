/*
 * Shows the user's level, available points and remaining experience in a header above a task list.
 * TaskListPresenter delivers the results through onTaskInfo, onTaskList and onEmpty. Data is
 * reloaded on every onResume and on each ModUserInfosEvent. A TaskEvent updates tasks in place,
 * and a PonitEvent calls setLoading(false). EventBus registration happens in onResume and removal
 * in onDestroy. onCreate must build the adapters, header and pull helper in initViews before any
 * presenter result arrives.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.im.core.response.GetUserTaskInfoResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.syvitia.im.core.eventbus.model.PonitEvent;
import com.syvitia.im.core.eventbus.model.TaskEvent;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.account.binding.TaskListPresenter;
import app.game.points.adapter.MissionAdapter;
import app.game.points.mvp.TaskInfoView;
import app.points.GameTaskItem;
import app.resources.AppConfig;
import app.setting.listener.NewPointsItemClickListener;
import app.setting.listener.NewPointsRefreshHandler;
import app.ui.recycler.HeaderWrapperAdapter;
import com.syvitia.im.core.module.system.MingleConfig;
import ui.statusbar.StatusBarUtil;
import com.syvitia.util2.ScreenUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPointsActivity extends BaseActivity<TaskInfoView> implements TaskInfoView.TaskInfoCallback, View.OnClickListener {


    public RecyclerView taskList;
    public HeaderWrapperAdapter headerAdapter;
    public OfficeTextView levelText;
    public TextView pointsText;
    public TextView remainExpText;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public MissionAdapter taskAdapter;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper pullHelper;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and removes the activities
     * above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewPointsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public final void setHeadColor(){
        showTitleBarLoadingText(R.color.points_head_color);
    }
    /**
     * Needs headerAdapter to exist already, which initViews ensures by creating it first. Clicks
     * on the level and points areas go to onClick.
     */
    public final void initHeadView() {
        View head = View.inflate(this, R.layout.layout_new_points_head, null);
        levelText = head.findViewById(R.id.tv_head_level);
        levelText.getPaint().setFakeBoldText(true);
        pointsText = head.findViewById(R.id.tv_head_point);
        pointsText.getPaint().setFakeBoldText(true);
        remainExpText = head.findViewById(R.id.tv_remain_exp);
        LinearLayout pointLayout=head.findViewById(R.id.ll_head_point);
        pointLayout.setOnClickListener(this);
        head.findViewById(R.id.ll_head_level).setOnClickListener(this);
        headerAdapter.addHeaderView(head);

    }
    /**
     * Order matters here: headerAdapter must exist before initHeadView, and taskAdapter before
     * initPullRefresh, which passes it to the helper.
     */
    public final void initViews() {
        setTitle(R.string.my_txt_dailymission);
        getTitleBar().setTitleLeftPadding(R.drawable.svg_titlebar_help, R.color.white);
        getTitleBar().setTitleRightMargin(R.drawable.svg_titlebar_return, getResources().getColor(R.color.white));
        getTitleBar().setBackClickFinish(this);
        getTitleBar().setTitleBarResId(getStatusBarColor());
        StatusBarUtil.applyDarkIcons(getWindow(), false);

        setTitleRightImageBtnClickListener(this);
        taskList = findViewById(R.id.data_rv);
        // Stays hidden until onTaskInfo shows it.
        taskList.setVisibility(View.GONE);
        taskAdapter = new MissionAdapter(this);
        taskAdapter.setListener(new NewPointsItemClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskList.setLayoutManager(linearLayoutManager);
        headerAdapter = new HeaderWrapperAdapter(taskAdapter);
        taskList.setAdapter(headerAdapter);
        initHeadView();
        initPullRefresh();
    }



    public final void initPullRefresh() {
        refreshLayout = findViewById(R.id.pull_fl);
        pullHelper = new LoadMoreHelper(refreshLayout);
        // No load-more callback is supplied, even though load-more is enabled just below.
        pullHelper.setup(new NewPointsRefreshHandler(this), null, taskAdapter);
        pullHelper.setLoadMoreEnabled(true);
    }

    /**
     * Runs on each resume and on each ModUserInfosEvent. A PonitEvent calls the same presenter
     * method with false instead.
     */
    public void loadData() {
        getPresenter().setLoading(true);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.points_head_color;
    }
    @Override
    public int getTitleIconRes() {
        return R.color.white;
    }

    @Override
    public TaskInfoView createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    public void onTaskInfo(GetUserTaskInfoResp data) {
        hidePageLoading();
        taskList.setVisibility(View.VISIBLE);
        // With null data the list is still shown, but the header texts keep their previous values.
        if (data != null) {
            levelText.setIconSize(ScreenUtil.dpToPx(20), ScreenUtil.dpToPx(20));
            levelText.setCompoundDrawablePadding(ScreenUtil.dpToPx(6));
            // The grade fills the formatted text and is also passed as an int, alongside the icon
            // size and padding set just before.
            levelText.setPlainText(String.format(getString(R.string.userlevel_txt_levelnumber), String.valueOf(data.iUserGrade)), (int) data.iUserGrade);

            pointsText.setText(String.valueOf(data.iUserAvailablePoints));
            remainExpText.setText(String.format(getString(R.string.userlevel_txt_needmore), String.valueOf(data.iDiffExps)));
        }

    }

    /**
     * Rebuilds a list holding the same item objects and changes the ones whose showType matches.
     * Type 1 sets endTime and isFinish, type 2 sets isFinish and desc, type 3 sets only isFinish,
     * and other types are left unchanged. Example: showType 2 with isFinish true and desc "x" sets
     * isFinish to 1 and desc to "x". A null or empty adapter list leaves everything untouched.
     */
    public void updateTaskState(int showType, String desc, int signDay, boolean isFinish) {
        List<GameTaskItem> lists = taskAdapter.getItems();
        List<GameTaskItem> taskItems = new ArrayList<>();
        if (lists!=null&&lists.size()>0){
            for (GameTaskItem taskItem : lists) {
                if (taskItem.showType == showType) {
                    //签到
                    if (showType == 1) {
                        taskItem.endTime = signDay;
                        taskItem.isFinish = isFinish?1:0;
                    }

                    if (showType == 2) {
                        taskItem.isFinish = isFinish?1:0;
                        taskItem.desc = desc;
                    }

                    if (showType == 3) {
                        taskItem.isFinish = isFinish?1:0;
                    }

                }
                taskItems.add(taskItem);
            }

            taskAdapter.setItems(taskItems);
        }



    }

    @Override
    public void onEmpty() {
        // An empty result is shown as the no-network state.
        hidePageLoading();
        showNoNetwork();

    }

    /**
     * Hides the empty view once items are set, then ends the load helper's load with true
     * state.
     */
    @Override
    public void onTaskList(List<GameTaskItem> data) {
        taskAdapter.setItems(data);
        setEmptyViewVisible(false);
        // Passes true to the load helper.
        if (pullHelper != null) {
            pullHelper.finishLoad(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The title-bar right button and the level header both open the same page: the integral
        // URL followed by the current language.
        if (view.getId() == TitleBarView.titleBarRightImageId) {
            BrowserWebActivity.start(this, "", AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, true);
        } else if (view.getId() == R.id.ll_head_level) {
            BrowserWebActivity.start(this, "", AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, true);
        } else if (view.getId() == R.id.ll_head_point) {
            trackEvent("04020520");
            NewPointsListActivity.start(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_points);
        initViews();
        setHeadColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent event) {
        // Events are ignored until the adapter has items, and only action 1000 is applied.
        if (taskAdapter !=null && taskAdapter.getItemCount() > 0) {
            if (event.action == 1000) {
                updateTaskState(event.showType,event.desc,event.signDay,event.isFinish);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs many times, so the guard prevents a second registration. Removal happens
        // only in onDestroy, so events still arrive while the activity is paused.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PonitEvent event) {
        if(event.action==1000){
            getPresenter().setLoading(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModUserInfosEvent event) {
        // Any user-info change reloads the page data.
        loadData();
    }

}
