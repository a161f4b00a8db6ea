/*
 * Shows the signed-in user's points page: an animated available-points counter, a level name, icon
 * and progress bar, an online-time chart, and a sliding panel that lists point details. onCreate
 * wires the views, shows a loading state and asks PointsPresenter to load points, or shows the
 * no-network state when checkLogin(false) fails. The presenter callbacks fill the views:
 * onPointsLoaded runs the counter and progress animation and draws the chart, and onPointsDetails
 * swaps the list data. A PonitEvent with action 1000 and a successful return from the
 * gift-exchange screen both reload, and after an exchange the exchanged flag limits later loads to
 * updating the points text.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.PointsDetailAdapter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.PointsPresenter;
import com.syvitia.android.fenbevo.ui.widget.PointOnLineView;
import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.PonitEvent;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.MessageDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPointsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List given to PointsDetailAdapter at creation; onPointsDetails later assigns a new list to
     * adapter.list rather than filling this one.
     */
    private List<UserScoreItem> scoreItems = new ArrayList<UserScoreItem>();
    private View pointsView;
    private TextView helpView;
    private TextView exchangeButton;
    ListView listView;
    RiseNumberTextView availablePointsView;
    TextView levelNameView;
    ImageView levelIconView;
    TextView levelView;
    ProgressBar progressBar;
    TextView rankCountView;
    PointOnLineView onlineChartView;
    View emptyView;
    PointsDetailAdapter adapter;
    CommonNoDataView noDataView;
    SlidingUpPanelLayout slidingPanel;
    /**
     * Moves the level progress bar from 0 up to currentPoints; it is built in onCreate and started
     * in onPointsLoaded.
     */
    Animation mAnimation;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android clear the activities above an existing instance of
     * this screen in the task, instead of stacking another copy on top.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, MyPointsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread while the page is registered, from onCreate to
     * onDestroy; only action 1000 reloads the points, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PonitEvent ponitEvent) {
        switch (ponitEvent.action) {
            case 1000:
                ((PointsPresenter)getPresenter()).loadPoints();
                break;
        }
    }

    /**
     * The three tables are parallel: the index of the matching level type in levelTypeIds picks
     * the color in levelColors and the icon in levelIcons, so all three must keep the same length
     * and order.
     */
    static final int[] levelTypeIds = {
            PointsManager.SCORE_TYPE_1,
            PointsManager.SCORE_TYPE_2,
            PointsManager.SCORE_TYPE_3,
            PointsManager.SCORE_TYPE_4,
            PointsManager.SCORE_TYPE_5,
            PointsManager.SCORE_TYPE_6,
    };

    static final int[] levelColors = {
            R.color.points_lv1_color,
            R.color.points_lv2_color,
            R.color.points_lv3_color,
            R.color.points_lv4_color,
            R.color.points_lv5_color,
            R.color.transparent,
    };

    static final int[] levelIcons = {
            R.drawable.points_lv1,
            R.drawable.points_lv2,
            R.drawable.points_lv3,
            R.drawable.points_lv4,
            R.drawable.points_lv5,
            R.drawable.points_lv6,
    };

    /**
     * Main-thread handler for the 100 ms delayed panel switches; onDestroy drops everything still
     * queued on it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Registered here and unregistered in onDestroy, so PonitEvent reloads reach only a live
        // page.
        EventBus.getDefault().register(this);
        setTitle(R.string.me_title_mypoints);
        titleBar.setTitleRightImage(R.drawable.ic_illustrate);
        titleBar.setBackClickFinish(this);
        listView = (ListView) findViewById(R.id.lv_list);
        titleBar.setTitleBarResId(R.color.points_head_color);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        pointsView = findViewById(R.id.lv_points);
        emptyView = findViewById(R.id.lv_pointdetail_null);
        helpView = (TextView) findViewById(R.id.tv_pointhelp);
        availablePointsView = (RiseNumberTextView) findViewById(R.id.tv_availablepoints);
        levelNameView = (TextView) findViewById(R.id.tv_totalpointsrank_name);
        levelIconView = (ImageView) findViewById(R.id.iv_totalpointsrank);
        levelView = (TextView) findViewById(R.id.tv_totalpointsrank_lv);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        rankCountView = (TextView) findViewById(R.id.tv_totalpointsrank_count);
        exchangeButton = (TextView) findViewById(R.id.tv_exchangegiftbag);
        onlineChartView = (PointOnLineView) findViewById(R.id.pov_online);
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);
        exchangeButton.setOnClickListener(this);
        helpView.setOnClickListener(this);

        // Linear ramp from 0 to currentPoints, read again on each frame, so currentPoints must be
        // set before startAnimation. Example: currentPoints 400 at interpolatedTime 0.5 gives
        // progress 200. ProgressBar clamps values above its max, so a total past the level maximum
        // shows a full bar.
        mAnimation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                float m = 0;
                float n = currentPoints;
                float div = m + (n - m) * interpolatedTime;
                progressBar.setProgress((int) div);
            }
        };

        // The collapsed panel height is the visible window height, minus the points header's
        // unconstrained height from measure(0, 0), minus 70 dp.
        Rect statusBarRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(statusBarRect);
        pointsView.measure(0, 0);
        slidingPanel.setPanelHeight(statusBarRect.height() - pointsView.getMeasuredHeight()
                - ScreenUtil.dpToPx(70.0F));

        setTitleRightImageBtnClickListener(this);
        adapter = new PointsDetailAdapter(this, scoreItems);
        listView.setAdapter(adapter);

        // The page starts in a loading state with the panel hidden; onPointsLoaded or
        // onPointsError replaces this state once data or an error arrives.
        if (noDataView.getVisibility() != View.VISIBLE) {
            noDataView.showLoading(getString(R.string.recent_chat_msg_loading));
            noDataView.setVisibility(View.VISIBLE);
            slidingPanel.setVisibility(View.GONE);
        }
        // checkLogin(false) gates the first load; when it fails, nothing is requested and the page
        // goes straight to the no-network view.
        if (checkLogin(false)) {
            ((PointsPresenter) getPresenter()).loadPoints();
        } else {
            showNoNetwork();
        }
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new PointsPresenter(new PointsPresenter.PointsCallback() {
            @Override
            public final void onPointsLoaded (final GetUserPointsResponse rsp) {
                if (adapter != null) {
                    // On every load, exchanged or not, the available points go into the adapter's
                    // selectedItemId and the list is redrawn.
                    adapter.selectedItemId = rsp.iUserAvailablePoints;
                    adapter.notifyDataSetChanged();
                }
                // The full path with animations and chart runs only until an exchange succeeds;
                // after that, only the points text changes, and the level, bar and chart stay as
                // they were.
                if (!exchanged) {
                    final int iUserAvailablePoints = (int) rsp.iUserAvailablePoints;
                    final int iUserTotalPoints = (int) rsp.iUserTotalPoints;
                    int iCurLevelMaxPoints = (int) rsp.iCurLevelMaxPoints;
                    // The panel is revealed after 100 ms rather than at once; onDestroy cancels
                    // this if the page closes first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noDataView.setVisibility(View.GONE);
                            slidingPanel.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    // The counter restarts from 0 and rises to the available points over one
                    // second.
                    availablePointsView.value = 0.0F;
                    availablePointsView.setIntEndValue(iUserAvailablePoints);
                    availablePointsView.duration = 1000L;
                    availablePointsView.start();
                    progressBar.setMax(iCurLevelMaxPoints);
                    // This is set before startAnimation below because the animation reads
                    // currentPoints on every frame.
                    currentPoints = iUserTotalPoints;
                    // Once the total reaches the level maximum, the count text switches to the
                    // fully-upgraded message; otherwise it shows the total and the maximum as a
                    // pair, for example 350 and 500.
                    if (iUserTotalPoints >= iCurLevelMaxPoints) {
                        rankCountView.setText(getString(R.string.me_mypoints_txt_completelyupgrade));
                    } else {
                        rankCountView.setText(RtlHelper.formatIntPair(iUserTotalPoints, iCurLevelMaxPoints));
                    }
                    mAnimation.setDuration(1000L);
                    progressBar.startAnimation(mAnimation);

                    levelNameView.setText(rsp.pcCurLevelName);
                    levelView.setText(String.valueOf(rsp.iCurChildLevel));

                    // without a match the index ends on the last level
                    int findColor = -1;
                    // findColor becomes the index of the first levelTypeIds entry equal to
                    // iCurLevelType. A match at the third entry breaks with findColor 2, which
                    // selects the lv3 color and icon.
                    for (int levelTypeId : levelTypeIds) {
                        findColor++;
                        if (levelTypeId == rsp.iCurLevelType) {
                            break;
                        }
                    }
                    if (findColor >= 0) {
                        levelView.setTextColor(getResources().getColor(levelColors[findColor]));
                        levelIconView.setImageResource(levelIcons[findColor]);
                    } else {
                        levelView.setTextColor(getResources().getColor(levelColors[0]));
                        levelIconView.setImageResource(levelIcons[0]);
                    }

                    // Online time, time thresholds and scores are stored per user, under keys
                    // suffixed with the account user name; missing values default to 0 or an empty
                    // string.
                    String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    MingleConfig mingleConfig = MingleConfig.getInstance();
                    int userOnlineTime = mingleConfig.getInt("key_mypoint_online_time_" + userName, 0);
                    CoreModuleHolder.getInstance().getPointsManager();
                    // PointsManager gets the server time, the time left before the timer resets
                    // and the stored online time before the chart data is read.
                    PointsManager.updateOnlineTime(rsp.iSysTime, rsp.iLeftLenForResetTimer, userOnlineTime);
                    String timeArr = mingleConfig.getString("key_mypoint_time_arr_" + userName, "");
                    String scoreArr = mingleConfig.getString("key_mypoint_score_arr_" + userName, "");
                    // Both series are separated by '#'; the same split time array feeds the slot
                    // lookup and the chart, so their indexes line up.
                    String[] ss = timeArr.split("#");
                    int timeSlot = findTimeSlot(userOnlineTime, ss);
                    onlineChartView.showPoints(scoreArr.split("#"), ss, timeSlot);

                } else {
                    // After an exchange, only the available-points text is refreshed, without the
                    // rising animation.
                    availablePointsView.setText(String.valueOf(rsp.iUserAvailablePoints));
                }
            }

            // Counts how many thresholds the online time has reached. It scans from the last entry
            // down and returns i + 1 for the highest index whose threshold is not above
            // onlineTime, or 0 when onlineTime is below all of them. Example: times {10, 30, 60}
            // with onlineTime 45 fails at 60, passes at 30 and returns 2.
            private int findTimeSlot(final int onlineTime, final String[] times) {
                for (int i = times.length - 1; i >= 0; i--) {
                    if (onlineTime >= ValueUtils.parseInt(times[i])) return i + 1;
                }
                return 0;
            }

            @Override
            public final void onPointsError(final int code) {
                // Errors after an exchange are ignored, so the figures already shown stay.
                // Otherwise the no-network view is shown now and again when the delayed runnable
                // runs, and that runnable ends with the panel hidden.
                if (!exchanged) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noDataView.setVisibility(View.GONE);
                            slidingPanel.setVisibility(View.VISIBLE);
                            showNoNetwork();
                        }
                    }, 100);
                    showNoNetwork();
                }
            }

            @Override
            public final void onPointsDetails(final List<UserScoreItem> items) {
                // Replaces the adapter's list and switches between the list and emptyView; an
                // empty list shows emptyView.
                adapter.list = items;
                adapter.notifyDataSetChanged();
                if (items.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shared error state: the network-error icon and text appear in noDataView and the sliding
     * panel is hidden.
     */
    final void showNoNetwork() {
        noDataView.showIconWithText(R.drawable.ic_no_network_global, getString(R.string.message_msg_networkerror));
        noDataView.setVisibility(View.VISIBLE);
        slidingPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        try {
            // Drops the pending 100 ms runnables so they cannot touch the views of a destroyed
            // page.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // Same color the title bar gets in onCreate.
        return R.color.points_head_color;
    }

    @Override
    public void onClick(View view) {
        // The title bar button shows the local clock time at which UTC midnight falls. The
        // calendar is set to today's 00:00:00 in GMT and then formatted in the device time zone,
        // so a device at UTC+8 shows 08:00:00.
        if (view.getId() == R.id.title_bar_right_btn) {
            // 动态显示后台玩家零时分秒
            TimeZone tz = TimeZone.getDefault();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            final SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
            fmt.setTimeZone(tz);
            String time = DateFormats.formatMillis(calendar.getTimeInMillis(), fmt);
            String content = getString(R.string.me_mypoints_txt_timeintro, time);
            MessageDialog.Builder builder = DialogUtils.createBuilder(this);
            builder.message = content;
            builder.setPositiveButton(R.string.login_txt_account_locked_i_know, null);
            builder.create().show();
            IGGAgent.getInstance().onEvent("04000212");
        } else {
            switch (view.getId()) {
                // 兑换礼包
                case R.id.tv_exchangegiftbag:
                    //积分兑换礼包
                    IGGAgent.getInstance().onEvent("04020502"); // 我的积分页， 兑换礼包
                    // REQ_EXCHANGE is passed as both arguments; onActivityResult matches the
                    // request code when the screen returns.
                    NorbeRiaProfileActivity.startForResult(this, REQ_EXCHANGE, REQ_EXCHANGE);
                    break;
                // 积分及等级规则
                case R.id.tv_pointhelp:
                    String lang = MingleConfig.getLanguageOrDefault();
                    // The rules page URL is AppConfig.integralUserUrl with the language code
                    // appended.
                    BrowserWebActivity.start(this, getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + lang, true, false);
                    break;
                default:
                    break;
            }
        }
    }

    private static final int REQ_EXCHANGE = 88;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful exchange result sets exchanged and reloads, so the next onPointsLoaded
        // updates only the points text.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_EXCHANGE) {
                exchanged = true;
                ((PointsPresenter)getPresenter()).loadPoints();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 当前积分
     */
    int currentPoints = 0;

    /**
     * 是否兑换
     */
    boolean exchanged = false;
}
