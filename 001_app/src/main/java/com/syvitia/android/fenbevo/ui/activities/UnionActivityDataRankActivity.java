/*
 * Shows a union's member activity ranking, fetched through GroupActivityStatPresenter, and lets
 * the user filter it by period and member scope or share it in a chat. onCreate resets the stored
 * filter to 7 days and everyone, then asks the presenter for stats. The presenter answers through
 * onStatLoaded, which sorts the members by join count and binds them to the list. Each filter tap
 * in onClick merges its one choice with the other choice stored in MingleConfig, restyles its
 * button group and reloads. The share button opens a user picker, and onActivityResult serializes
 * the presenter's current stats as JSON and sends them as a chat message once the user confirms.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityStatView;
import com.syvitia.android.fenbevo.ui.activities.groupactivity2.GroupActivityStatPresenter;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.model.GroupActivityStatInfoBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据后台
 */
public class UnionActivityDataRankActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ActivityStatView.ActivityStatListener {
    private final String TAG = UnionActivityDataRankActivity.class.getSimpleName();
    private ListView rankList;

    private TextView day7Button, day14Button, day30Button;
    private TextView allButton, managerButton, meButton;

    /**
     * A new adapter is created on every successful load; this one is not refilled.
     */
    private DataRankAdapter adapter;

    /**
     * These durations are in seconds and go unchanged to loadStat and to MingleConfig: 7 days is
     * 604800, 14 days is 1209600 and 30 days is 2592000.
     */
    private final long day7Duration = 7 * 24 * 60 * 60;
    private final long day14Duration = 14 * 24 * 60 * 60;
    private final long day30Duration = 30 * 24 * 60 * 60;
    /**
     * Holds the latest sorted member array. It is null until a load succeeds and is reset to null
     * at the start of every onStatLoaded, and onItemClick checks it for null before indexing it.
     */
    private AcMemberStatInfo[] members;

    /**
     * Scope codes are passed as the third argument of loadStat and stored under
     * union_activity_data_people; the manager and me buttons choose typeManager and typeSelf.
     */
    private final int TYPE_ALL = 0;
    private final int typeMember = 1;
    private final int typeManager = 2;
    private final int typeSelf = 3;

    /**
     * Request code for the user picker, which onActivityResult matches to recognise the picker's
     * result.
     */
    private final int requestForward = 20;

    /**
     * Read from the union_id extra in onCreate; it is 0 when the extra is absent.
     */
    private long unionId;

    /**
     * The presenter is built with this activity as its listener. The rest of the class casts
     * getPresenter() to ActivityStatView, so the object returned here must implement that
     * interface or those casts throw.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GroupActivityStatPresenter(this);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity. In both cases CLEAR_TOP removes any activities above an existing instance
     * of this screen in the task.
     */
    public static void launch(Context context, long unionId) {
        Intent intent = new Intent();
        intent.setClass(context, UnionActivityDataRankActivity.class);
        intent.putExtra("union_id", unionId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes members directly. That works because sorting in onStatLoaded reorders members
        // itself, so row position and members[position] are the same entry.
        if (position >= 0 && members != null) {
            // In an activity room the member opens in the union member detail screen; otherwise
            // the general profile screen opens.
            boolean room = ((ActivityStatView) getPresenter()).isActivityRoom(unionId);
            // Here tUserName is a buffer object whose pcBuff holds the string, unlike the plain
            // String field on AcMemberStatInfoBean.
            String userName = members[position].tUserName.pcBuff;
            if (room) {
                UnionMemberDetailActivity.start(UnionActivityDataRankActivity.this, userName, unionId);
            } else {
                ProfileRouter.openProfile(UnionActivityDataRankActivity.this , userName, 125, "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_data);
        setTitle(R.string.group_activity_title_datasheet);
        setBackFinish();

        titleBar.setClickable(true);
        setTitleRightImage(R.drawable.ic_activity_data_send);
        setTitleRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sharing needs a connection, so a tap while offline only shows a toast and never
                // opens the picker. The picker's result arrives in onActivityResult under
                // requestForward.
                if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    IggAgent.getInstance().onEvent("04020257");
                    String title = UnionActivityDataRankActivity.this.getString(R.string.group_activity_title_sendto);
                    ForwardActivity.startPickUser(UnionActivityDataRankActivity.this, title,
                            true, requestForward);
                } else {
                    ToastUtil.showNetworkUnavailable();
                }
            }
        });

        rankList = (ListView) findViewById(R.id.list_data_rank);
        day7Button = (TextView) findViewById(R.id.txt_day7);
        day14Button = (TextView) findViewById(R.id.txt_day14);
        day30Button = (TextView) findViewById(R.id.txt_day30);

        allButton = (TextView) findViewById(R.id.txt_all);
        managerButton = (TextView) findViewById(R.id.txt_manager);
        meButton = (TextView) findViewById(R.id.txt_me);

        day7Button.setOnClickListener(this);
        day14Button.setOnClickListener(this);
        day30Button.setOnClickListener(this);
        allButton.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        meButton.setOnClickListener(this);

        // The initial styling marks 7 days and everyone as selected, which matches the defaults
        // written to MingleConfig below and the first loadStat call.
        day7Button.setBackgroundResource(R.drawable.btn_data_rank_sel);
        day14Button.setBackgroundResource(R.drawable.btn_data_rank_nor);
        day30Button.setBackgroundResource(R.drawable.btn_data_rank_nor);

        allButton.setBackgroundResource(R.drawable.btn_data_rank_sel);
        managerButton.setBackgroundResource(R.drawable.btn_data_rank_nor);
        meButton.setBackgroundResource(R.drawable.btn_data_rank_nor);

        day7Button.setTextColor(getResources().getColor(R.color.general_color_2));
        day14Button.setTextColor(getResources().getColor(R.color.title_text_color));
        day30Button.setTextColor(getResources().getColor(R.color.title_text_color));

        allButton.setTextColor(getResources().getColor(R.color.general_color_2));
        managerButton.setTextColor(getResources().getColor(R.color.title_text_color));
        meButton.setTextColor(getResources().getColor(R.color.title_text_color));

        // The stored filter is overwritten on each creation, so a new screen never inherits a
        // period or scope chosen on an earlier visit; onClick reads these keys back as its
        // starting point.
        MingleConfig config = MingleConfig.getInstance();
        config.putLong2("union_activity_data_day", day7Duration);
        config.putInt2("union_activity_data_people", TYPE_ALL);
        config.apply();

        // onStatLoaded hides this dialog again, whatever the result.
        showWaitingDialog(true);
        Intent intent = getIntent();
        // The union id must be read before the load request below, which passes it together with
        // the 7-day period and scope 0 (everyone).
        unionId = intent.getLongExtra("union_id", 0L);
        ((ActivityStatView) getPresenter()).loadStat(unionId, day7Duration, 0L);
    }

    /**
     * The presenter calls this with the result of loadStat. On a non-zero error code or an empty
     * member list nothing is rebound: the old adapter stays on screen while members is null, so
     * onItemClick ignores taps on its rows.
     */
    @Override
    public final void onStatLoaded(int errorCode, GroupActivityStatInfo statInfo) {
        members = null;
        showWaitingDialog(false);
        if (errorCode == 0 && null != statInfo.ptMemberStatList && statInfo.ptMemberStatList.length > 0) {
            members = statInfo.ptMemberStatList;
            // Arrays.asList returns a fixed-size list backed by the members array, so sorting the
            // list reorders the array itself.
            List<AcMemberStatInfo> lists = Arrays.asList(members);
            if (null != lists && lists.size() > 0) {
                // Sorts by join count, highest first. Collections.sort is stable, so equal counts
                // keep the server's order. Example: counts 3, 5, 1, 5 become 5, 5, 3, 1.
                Collections.sort(lists, new Comparator() {
                    @Override
                    public final int compare(Object lhs, Object rhs) {
                        AcMemberStatInfo ass = (AcMemberStatInfo) lhs;
                        AcMemberStatInfo bss = (AcMemberStatInfo) rhs;
                        if (ass.iJoinCount > bss.iJoinCount) {
                            return -1;
                        } else if (ass.iJoinCount < bss.iJoinCount) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            // The list is sized so that every row fits without inner scrolling, assuming each row
            // is 70dp tall. Example: 4 rows on a screen where 70dp is 140px gives 560px.
            int listLengyh = ScreenUtil.dpToPx(70.0F) * lists.size();
            LogUtils.debug(TAG, "--onUpdateView: listLengyh: " + members.length);

            // A fresh adapter is created on each successful load and replaces the previous one.
            adapter = new DataRankAdapter(this);
            adapter.replaceAll2(lists);
            rankList.setAdapter(adapter);

            ViewGroup.LayoutParams layoutParams = rankList.getLayoutParams();
            layoutParams.height = listLengyh;
            rankList.setLayoutParams(layoutParams);

            rankList.setOnItemClickListener(this);
        }
    }

    /**
     * Each button changes only one of the two filters, and the other filter is read back from
     * MingleConfig. Example: with 14 days and manager stored, tapping me keeps 1209600 seconds and
     * sets the scope to 3.
     */
    @Override
    public void onClick(View view) {
        MingleConfig config = MingleConfig.getInstance();
        long day = config.getLong("union_activity_data_day", day7Duration);
        int people = config.getInt("union_activity_data_people", TYPE_ALL);


        switch (view.getId()) {
            case R.id.txt_day7:
                day = day7Duration;
                break;
            case R.id.txt_day14:
                day = day14Duration;
                break;
            case R.id.txt_day30:
                day = day30Duration;
                break;
            case R.id.txt_all:
                people = TYPE_ALL;
                break;
            case R.id.txt_manager:
                people = typeManager;
                break;
            case R.id.txt_me:
                people = typeSelf;
                break;
        }
        // Only the tapped button's group is restyled. The other group keeps its highlight, which
        // still matches the value kept from MingleConfig.
        switch (view.getId()) {
            case R.id.txt_day7:
                day7Button.setBackgroundResource(R.drawable.btn_data_rank_sel);
                day14Button.setBackgroundResource(R.drawable.btn_data_rank_nor);
                day30Button.setBackgroundResource(R.drawable.btn_data_rank_nor);

                day7Button.setTextColor(getResources().getColor(R.color.general_color_2));
                day14Button.setTextColor(getResources().getColor(R.color.title_text_color));
                day30Button.setTextColor(getResources().getColor(R.color.title_text_color));
                break;
            case R.id.txt_day14:
                day7Button.setBackgroundResource(R.drawable.btn_data_rank_nor);
                day14Button.setBackgroundResource(R.drawable.btn_data_rank_sel);
                day30Button.setBackgroundResource(R.drawable.btn_data_rank_nor);

                day7Button.setTextColor(getResources().getColor(R.color.title_text_color));
                day14Button.setTextColor(getResources().getColor(R.color.general_color_2));
                day30Button.setTextColor(getResources().getColor(R.color.title_text_color));
                break;
            case R.id.txt_day30:
                day7Button.setBackgroundResource(R.drawable.btn_data_rank_nor);
                day14Button.setBackgroundResource(R.drawable.btn_data_rank_nor);
                day30Button.setBackgroundResource(R.drawable.btn_data_rank_sel);

                day7Button.setTextColor(getResources().getColor(R.color.title_text_color));
                day14Button.setTextColor(getResources().getColor(R.color.title_text_color));
                day30Button.setTextColor(getResources().getColor(R.color.general_color_2));
                break;
            case R.id.txt_all:
                allButton.setBackgroundResource(R.drawable.btn_data_rank_sel);
                managerButton.setBackgroundResource(R.drawable.btn_data_rank_nor);
                meButton.setBackgroundResource(R.drawable.btn_data_rank_nor);

                allButton.setTextColor(getResources().getColor(R.color.general_color_2));
                managerButton.setTextColor(getResources().getColor(R.color.title_text_color));
                meButton.setTextColor(getResources().getColor(R.color.title_text_color));
                break;
            case R.id.txt_manager:
                allButton.setBackgroundResource(R.drawable.btn_data_rank_nor);
                managerButton.setBackgroundResource(R.drawable.btn_data_rank_sel);
                meButton.setBackgroundResource(R.drawable.btn_data_rank_nor);

                allButton.setTextColor(getResources().getColor(R.color.title_text_color));
                managerButton.setTextColor(getResources().getColor(R.color.general_color_2));
                meButton.setTextColor(getResources().getColor(R.color.title_text_color));
                break;
            case R.id.txt_me:
                allButton.setBackgroundResource(R.drawable.btn_data_rank_nor);
                managerButton.setBackgroundResource(R.drawable.btn_data_rank_nor);
                meButton.setBackgroundResource(R.drawable.btn_data_rank_sel);

                allButton.setTextColor(getResources().getColor(R.color.title_text_color));
                managerButton.setTextColor(getResources().getColor(R.color.title_text_color));
                meButton.setTextColor(getResources().getColor(R.color.general_color_2));
                break;
        }

        // The choice is saved before the request, so the next tap merges with it.
        config.putLong2("union_activity_data_day", day);
        config.putInt2("union_activity_data_people", people);
        config.apply();

        LogUtils.debug(TAG, "--onCheckedChanged: unionId: " + unionId + " nDay: " + day + "Start People: " + people);
        ((ActivityStatView) getPresenter()).loadStat(unionId, day, people);

        showWaitingDialog(true);
    }


    /**
     * Handles the user picker started by the share button. The stats sent are whatever the
     * presenter holds from its latest load, wrapped in GroupActivityStatInfoBean, which is the
     * same type UnionActivityDataRankSimpleActivity parses from its group_info extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestForward:
                    // result_username is the chat target; result_displayname only fills in the
                    // confirmation text.
                    final String userName = data.getStringExtra("result_username");

                    GroupActivityStatInfo info = ((ActivityStatView) getPresenter()).getStatInfo();
                    GroupActivityStatInfoBean infoBean = new GroupActivityStatInfoBean(info);
                    Gson gs = new Gson();
                    // The JSON is built before the dialog appears, so confirming sends the stats
                    // as they were when the picker returned, even if a reload finishes in the
                    // meantime.
                    final String infoJson = gs.toJson(infoBean);

                    String displayName = data.getStringExtra("result_displayname");

                    String string = this.getString(R.string.group_activity_txt_sendto, displayName);
                    // The dialog title combines the union name from the presenter with an intro
                    // line.
                    DialogUtils.createTitledDialog(UnionActivityDataRankActivity.this,
                            this.getString(R.string.group_activity_txt_titletxt, ((ActivityStatView) getPresenter()).getUnionName()) + "\n" + this.getString(R.string.group_activity_txt_intro),
                            string, R.string.btn_ok, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IggAgent.getInstance().onEvent("04020258");
                                    // The message body is the JSON, passed together with its
                                    // character count.
                                    ChatLauncher.openChatWithMessage(UnionActivityDataRankActivity.this, userName, 21, infoJson, infoJson.length());
                                    dialog.dismiss();
                                }
                            }, null).show();
                    break;
            }
        }
    }
}
