/*
 * Runs a group voice channel screen: a three-column grid of speaker seats above a list of
 * listeners, both drawn from the shared WarChannelPresenter singleton held in presenter5. onCreate
 * binds the views, registers this activity as the presenter's view and asks for RECORD_AUDIO. Once
 * that is granted, it either starts a channel after a short delay or resyncs one that already
 * exists. The presenter then reports back through the WarChannelCallback methods: onJoinStart
 * redraws both lists, and onJoinFinish and onQuitStart tear the screen down. Seat taps, closing,
 * minimizing and the announcement panel all run through confirmation dialogs into presenter calls.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.WarMicAdapter;
import com.syvitia.android.fenbevo.adapter.WarVoiceMemberAdapter;
import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.receiver.HeadsetReceiver;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarChannelContract;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter.WarChannelContract.WarChannelCallback;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音讨论组页面
 */
public class WarVoiceActivity extends BaseActivity<WarChannelContract> implements View.OnClickListener, WarChannelCallback {
    private final String TAG = WarVoiceActivity.class.getSimpleName();

    /** 最小化 */
    private PressedImageButton btnMinimize;
    /** 语音状态图标 */
    private ImageView imgVoiceState;
    /** 语音状态 */
    private TextView txtVoiceState;
    /** 关闭 */
    private TextView txtVoiceClose;

    /** 发言人数 */
    private TextView txtMicNum;
    /** 九宫格发言列表 */
    private WrapRecyclerView recycleMic;
    /** 听众人数 */
    private TextView txtAudienceNum;
    /** 听众列表 */
    private WrapRecyclerView recycleAudience;

    /** 首页容器 */
    private RelativeLayout layoutVoiceHome;
    /** 频道信息 */
    private LinearLayout layoutVoiceInfo;
    /**
     * Title bar; tapping it only hides the announcement panel, like the other background areas
     * handled in onClick.
     */
    private RelativeLayout layoutTitleBar;

    /** 公告 */
    TextView txtChat;
    /**
     * Announcement panel. It starts hidden and is toggled by txtChat, and tapping it sends the
     * notice message to the group.
     */
    TextView txtContent;

    /**
     * Shared presenter taken from WarChannelPresenter.getInstance(). The activity reads its public
     * state directly, including memberList, speaking, isCreated, roomId, positionCount and
     * roleIndex.
     */
    WarChannelPresenter presenter5;

    /**
     * Seat grid adapter. Per onJoinStart, type 1 items are empty seats, type 2 is the invite cell,
     * and other items are speaking members.
     */
    WarMicAdapter micAdapter;
    private WarVoiceMemberAdapter audienceAdapter;

    /**
     * Created and registered in each onResume and unregistered in onPause, so registration is
     * scoped to the resumed state.
     */
    private HeadsetReceiver headsetReceiver = null;

    /**
     * Gates onBackPressed; while false, back and the minimize button do nothing.
     */
    private boolean backEnabled = true;
    /**
     * When true, onJoinFinish and onQuitStart destroy the presenter and finish this activity.
     */
    private boolean finishOnDestroy = true;

    /**
     * Seat tap handler with the same branching as micItemClickListener in onCreate, with two
     * differences: it sends no analytics events, and the forbidden button on an occupied seat
     * opens the end-channel dialog (action 4) instead of the revoke dialog (action 2).
     */
    private BaseListAdapter.OnItemClickListener micListItemListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public final void onItemClick(View v, int position) {
            ChatVideoStatusBean memItem = micAdapter.getItems().get(position);
            ChatVideoStatusBean selfItem = WarChannelPresenter.createSelfStatusBean();
            micAdapter.getItems().size();

            switch (v.getId()) {
                case R.id.layout_war_mic_head: {
                    // Every seat action needs a network connection; without one the user only gets
                    // a toast.
                    if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                        ToastUtil.showToast(R.string.announcement_network_txt);
                        return;
                    }

                    // Type 1 is an empty seat: it asks the presenter to grant the mic to the
                    // current user unless already speaking. Type 2 is the invite cell, mapped to
                    // role update 8. Any other cell opens the step-down dialog only when it is the
                    // user's own seat.
                    if (memItem.type == 1) {
                        if (!presenter5.speaking) {
                            presenter5.grantMicrophone(selfItem.userName);
                        }
                    } else if (memItem.type == 2) {
                        presenter5.updateMemberRole(8);
                    } else {
                        if (WarChannelPresenter.isSelf(memItem)) {
                            showActionDialog(1, memItem, "");
                        }
                    }
                }
                break;
                case R.id.txt_war_mic_forbidden: {
                    if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                        ToastUtil.showToast(R.string.announcement_network_txt);
                        return;
                    }

                    // An empty seat with no user name maps to role update 9; any other seat opens
                    // the dialog.
                    if (TextUtils.isEmpty(memItem.userName) && memItem.type == 1) {
                        presenter5.updateMemberRole(9);
                    } else {
                        showActionDialog(4, memItem, "");
                    }
                }
                break;
            }
        }

        @Override
        public final boolean onItemLongClick(int position) {
            // Returns true so long presses are consumed and do nothing else.
            return true;
        }
    };

    /**
     * Builds the screen and wires its listeners, then joins the channel once audio permission is
     * granted. The presenter is shared, so a channel already created by an earlier session is
     * resumed rather than started again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //关闭悬浮窗
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }
        // Fetches the singleton and calls onActivityReady only when this instance has no presenter
        // yet.
        if (presenter5 == null) {
            presenter5 = WarChannelPresenter.getInstance();
            presenter5.onActivityReady();
        }
        // Keeps the screen on during the call; onJoinFinish clears this flag.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_war_voice);

        setPresenterActive(false);

        // Registers this activity for presenter callbacks; onJoinFinish sets it back to null.
        presenter5.view = this;
        btnMinimize = (PressedImageButton) findViewById(R.id.btn_war_voice_minimize);

        imgVoiceState = (ImageView) findViewById(R.id.img_war_voice_state);
        txtVoiceState = (TextView) findViewById(R.id.txt_war_voice_state);
        txtVoiceClose = (TextView) findViewById(R.id.txt_war_voice_close);

        txtMicNum = (TextView) findViewById(R.id.txt_war_voice_num);
        recycleMic = (WrapRecyclerView) findViewById(R.id.recycle_war_voice_mic);
        txtAudienceNum = (TextView) findViewById(R.id.txt_war_voice_audience_num);
        recycleAudience = (WrapRecyclerView) findViewById(R.id.recycle_war_voice_audience);

        txtChat = (TextView) findViewById(R.id.txt_war_voice_chat);

        layoutTitleBar = (RelativeLayout) findViewById(R.id.layout_title_bar);
        layoutVoiceInfo = (LinearLayout) findViewById(R.id.layout_war_voice_info);
        layoutVoiceHome = (RelativeLayout) findViewById(R.id.layout_war_voice_home);
        txtContent = (TextView) findViewById(R.id.txt_war_voice_content);
        // The panel visibility and the notice background on txtChat change together: the
        // background is shown while the panel is hidden and cleared while it is visible.
        txtContent.setVisibility(View.GONE);
        txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);
        layoutVoiceHome.setOnClickListener(this);
        txtContent.setOnClickListener(this);

        //发言头像设置
        micAdapter = new WarMicAdapter(this);
        List<ChatVideoStatusBean> memberBeanList = new ArrayList<ChatVideoStatusBean>();
        micAdapter.setItems(memberBeanList);
        // Three columns per row for the seat grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recycleMic.setLayoutManager(gridLayoutManager);
        recycleMic.setAdapter(micAdapter);

        // 语音信息视图添加
        layoutVoiceHome.removeView(layoutVoiceInfo);
        recycleAudience.addHeaderView(layoutVoiceInfo);

        //发言item点击事件
        WarMicAdapter.OnItemClickListener micItemClickListener = new WarMicAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Every tap on a seat first hides the announcement panel, then runs the network
                // check and seat-type branching.
                ChatVideoStatusBean memItem = micAdapter.getItems().get(position);
                ChatVideoStatusBean selfItem = WarChannelPresenter.createSelfStatusBean();
                txtContent.setVisibility(View.GONE);
                txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);

                switch (v.getId()) {
                    case R.id.layout_war_mic_head: {
                        if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                            ToastUtil.showToast(R.string.announcement_network_txt);
                            return;
                        }

                        if (memItem.type == 1) {
                            if (!presenter5.speaking) {
                                // Logs the event and shows a cancelable progress message while the
                                // presenter grants the mic.
                                IggAgent.getInstance().onEvent("01080117");
                                showProgressRes(R.string.groupchat_warchannel_txt_cncmic, true);
                                presenter5.grantMicrophone(selfItem.userName);
                            }
                        } else if (memItem.type == 2) {
                            IggAgent.getInstance().onEvent("01080119");
                            presenter5.updateMemberRole(8);
                        } else {
                            if (WarChannelPresenter.isSelf(memItem)) {
                                showActionDialog(1, memItem, "");
                            }
                        }
                    }
                    break;
                    case R.id.txt_war_mic_forbidden: {
                        if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                            ToastUtil.showToast(R.string.announcement_network_txt);
                            return;
                        }

                        if (TextUtils.isEmpty(memItem.userName) && memItem.type == 1) {
                            IggAgent.getInstance().onEvent("01080120");
                            presenter5.updateMemberRole(9);
                        } else {
                            // Forbidden button on an occupied seat: asks to confirm taking that
                            // member off the mic.
                            showActionDialog(2, memItem, "");
                        }
                    }
                    break;
                }
            }
        };
        micAdapter.setOnItemClickListener(micItemClickListener);

        // 听众列表
        recycleAudience.setLayoutManager(new LinearLayoutManager(this));
        PaintDividerDecoration itemDecoration = new PaintDividerDecoration(this, 0, 1, getResources().getColor(R.color.transparent));
        recycleAudience.addItemDecoration(itemDecoration);
        audienceAdapter = new WarVoiceMemberAdapter(WarVoiceActivity.this);
        List<ChatVideoStatusBean> waitingBeanList = new ArrayList<ChatVideoStatusBean>();
        audienceAdapter.setItems(waitingBeanList);
        recycleAudience.setAdapter(audienceAdapter);
        // Tapping a listener only hides the announcement panel.
        WarVoiceMemberAdapter.OnItemClickListener onItemClickListener = new WarVoiceMemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                txtContent.setVisibility(View.GONE);
                txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);
            }
        };
        audienceAdapter.setOnItemClickListener(onItemClickListener);

        // 事件监听
        btnMinimize.setOnClickListener(this);
        txtVoiceClose.setOnClickListener(this);

        txtChat.setOnClickListener(this);
        layoutTitleBar.setOnClickListener(this);
        layoutVoiceInfo.setOnClickListener(this);
        recycleAudience.setOnClickListener(this);

        //语音权限
        PermissionManager.getInstance().requestPermissions(this, new String[] { "android.permission.RECORD_AUDIO" },
                new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // If no channel exists yet, it stores the group name from the intent,
                        // shows the waiting dialog and starts the channel 400 ms later. Otherwise
                        // it syncs VoIP status with the stored roomId and roomKey, refreshes
                        // forbidden names and redraws through onJoinStart.
                        if (!presenter5.isCreated) {
                            presenter5.setGroupUsername(getIntent().getStringExtra("chat_group_name"));
                            showWaitingDialog(true);
                            recycleAudience.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the start if the activity was destroyed during the 400
                                    // ms delay.
                                    if (!destroyed) {
                                        // Without a channel_id extra, a new channel is created
                                        // from user_name_list (first argument false); with one,
                                        // that channel is joined (first argument true).
                                        if (getIntent().getStringExtra("channel_id") == null) {
                                            presenter5.startChannel(false, getIntent().getStringExtra("user_name_list"));
                                        } else {
                                            presenter5.startChannel(true, getIntent().getStringExtra("channel_id"));
                                        }
                                    }
                                }
                            }, 400L);
                        } else {
                            presenter5.syncVoipStatus(presenter5.roomId, presenter5.roomKey, false);
                            presenter5.flushForbiddenName();
                            onJoinStart();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String permissionID) {
                        // On denial, a message dialog is shown, and OK resets the channel with
                        // argument true.
                        DialogUtils.createResMessageDialog(WarVoiceActivity.this, R.string.chat_videocall_msg_limitstips, R.string.btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                presenter5.resetChannel(true);
                            }
                        }).show();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver that the matching onResume registered.
        if (null != headsetReceiver) {
            unregisterReceiver(headsetReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        headsetReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, filter);

        WarChannelPresenter.stopVoiceEngine();
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        // Clears the waiting dialog whenever the base class finishes the screen.
        showWaitingDialog(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回小窗模式
            case R.id.btn_war_voice_minimize: {
                // Minimize shares the back path, so it gets the same network and
                // overlay-permission checks.
                onBackPressed();
            }
            break;
            //关闭频道
            case R.id.txt_war_voice_close: {
                // Network check runs before the close confirmation is offered.
                if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                    ToastUtil.showToast(R.string.announcement_network_txt);
                    return;
                }

                String message = getString(R.string.groupchat_warchannel_txt_quittips) + "\n" + getString(R.string.groupchat_warchannel_txt_uncctips);
                DialogUtils.createNoticeDialog(WarVoiceActivity.this, message, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Shows the waiting message first, then dissolves the group and releases
                        // channel resources in that order, and logs the event.
                        showWaitingMessage(true, false);
                        // 讨论组解散
                        presenter5.closeWarChannel();
                        // 释放资源
                        presenter5.resetChannel(false);
                        IggAgent.getInstance().onEvent("01080111");

                    }
                }, null).show();
            }
            break;
            //发送公告消息
            case R.id.txt_war_voice_content: {
                // Sending the notice needs both the group name and the user's nickname. The panel
                // is hidden first, so an early return still leaves it closed.
                String groupname = presenter5.currentGroupUsername;
                String nickname = WarChannelPresenter.createSelfStatusBean().nickName;

                txtContent.setVisibility(View.GONE);
                txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);

                if (TextUtils.isEmpty(groupname) || TextUtils.isEmpty(nickname)) {
                    return;
                }
                IggAgent.getInstance().onEvent("01080124");
                ChatSender sender = new ChatSender(groupname, nickname);
                // The confirmation toast appears only when the sender reports it has finished.
                sender.sendText(getString(R.string.groupchat_warchannel_msg_noticemsg), new ChatSender.SendCallback() {
                    @Override
                    public void onFinished() {
                        ToastUtil.showToast(R.string.groupchat_warchannel_txt_noticesendtips);
                    }
                });
            }
            break;
            //公告显示切换
            case R.id.txt_war_voice_chat: {
                // Toggles the panel; the notice background is cleared to 0 while the panel is
                // open.
                if (txtContent.getVisibility() == View.GONE) {
                    txtContent.setVisibility(View.VISIBLE);
                    txtChat.setBackgroundResource(0);
                } else {
                    txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);
                    txtContent.setVisibility(View.GONE);
                }

            }
            break;
            //频道信息点击
            case R.id.layout_war_voice_info:
            case R.id.layout_title_bar:
            case R.id.recycle_war_voice_audience:
            // Taps on any of these background areas only close the announcement panel.
            case R.id.layout_war_voice_home: {
                txtContent.setVisibility(View.GONE);
                txtChat.setBackgroundResource(R.drawable.btn_war_voice_notice);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Minimizing needs a network connection and permission to draw overlays, since the channel
        // continues in a floating window.
        if (backEnabled) {
            if (!DeviceUtil.isNetworkConnected(WarVoiceActivity.this)) {
                ToastUtil.showToast(R.string.announcement_network_txt);
                return;
            }

            // Refreshes the cached permission state so the check below reflects any change the
            // user made in settings.
            PermissionChecker.refreshPermissionState();
            // Without overlay permission, it offers to request it and stays on screen. With
            // permission, it toasts and hands the minimize step to prepareChannel; this method
            // does not finish the activity itself.
            if (!PermissionChecker.canDrawOverlays(this)) {
                DialogUtils.createNoticeResDialog(this,
                        R.string.discover_gameassistant_txt_floatrighttips,
                        R.string.btn_yes,
                        R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                PermissionChecker.refreshPermissionState();
                                PermissionChecker.requestFloatPermission(WarVoiceActivity.this);
                            }
                        },
                        null).show();
            } else {
                ToastUtil.showToast(R.string.groupchat_warchannel_txt_ccmintips);
                presenter5.prepareChannel(true, 0, null);
            }
        }
    }

    @Override
    public final void onJoinFinish() {
        // Clears keep-screen-on on the UI thread, since the window flags belong to that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WarVoiceActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Detaches this view from the presenter before the optional teardown, so no further
        // callbacks reach this activity.
        presenter5.view = null;
        if (finishOnDestroy) {
            presenter5.onDestroy();
            WarVoiceActivity.this.finish();
        }
    }

    /**
     * Rebuilds the mic grid and audience list from presenter state. The lists are built on the
     * calling thread and handed to the adapters on the UI thread through final copies. If
     * memberList is null, the grid receives null and the speaker count is hidden.
     */
    @Override
    public final void onJoinStart() {
        showWaitingDialog(false);
        // 正在发言的成员，不足的位置补空位
        List<ChatVideoStatusBean> speakingList = new ArrayList<ChatVideoStatusBean>();
        List<ChatVideoStatusBean> sortedList;
        if (presenter5.memberList == null) {
            sortedList = null;
        } else {
            for (ChatVideoStatusBean bean : presenter5.memberList) {
                // Counts as speaking only members with flag 1 and status 1 or 5.
                if (bean.flag == 1 && (bean.status == 1 || bean.status == 5)) {
                    speakingList.add(bean);
                }
            }
            // roleIndex stores the number of real speakers before empty seats and the invite cell
            // are added; onJoinStart later shows it as the speaker count.
            presenter5.roleIndex = speakingList.size();
            sortedList = WarChannelPresenter.sortMembers(speakingList);
            // Pads with empty seats up to positionCount. For example, 2 speakers with positionCount
            // 6 add 4 type-1 items, giving 6 cells. If the speakers already fill or exceed
            // positionCount, nothing is added.
            if (sortedList.size() < presenter5.positionCount) {
                int emptyCount = presenter5.positionCount - sortedList.size();
                for (int i = 0; i < emptyCount; i++) {
                    ChatVideoStatusBean emptyItem = new ChatVideoStatusBean();
                    emptyItem.type = 1;
                    sortedList.add(emptyItem);
                }
            }
            // Adds an invite cell only in public groups and only while fewer than 9 cells are
            // present. For example, 2 speakers padded to 6 become 7 cells, while 9 cells get no
            // invite.
            if (sortedList.size() < 9 && presenter5.isPublicGroup) {
                ChatVideoStatusBean inviteItem = new ChatVideoStatusBean();
                inviteItem.type = 2;
                sortedList.add(inviteItem);
            }
        }
        // Listeners come from the presenter and are passed to the adapter unchanged.
        final List<ChatVideoStatusBean> waitingList = presenter5.getWaitingMembers();
        final List<ChatVideoStatusBean> memberList = sortedList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the current group flag to the seat adapter together with the new items.
                micAdapter.userRole = presenter5.groupFlag;
                micAdapter.setItems(memberList);
                audienceAdapter.setItems(waitingList);

                // Shows roleIndex, not the list size. For example, 2 speakers padded to 6 seats
                // plus an invite cell gives 7 cells but displays "2".
                if (memberList != null && memberList.size() > 0) {
                    txtMicNum.setText(String.valueOf(presenter5.roleIndex));
                    txtMicNum.setVisibility(View.VISIBLE);
                } else {
                    txtMicNum.setVisibility(View.GONE);
                }

                // Listener count is the waiting list size, and the label is hidden when the list
                // is null or empty.
                if (waitingList != null && waitingList.size() > 0) {
                    txtAudienceNum.setText(String.valueOf(waitingList.size()));
                    txtAudienceNum.setVisibility(View.VISIBLE);
                } else {
                    txtAudienceNum.setVisibility(View.GONE);
                }

                txtVoiceClose.setVisibility(View.VISIBLE);
                // Audio route is updated after every redraw.
                presenter5.updateAudioRoute();
            }
        });
    }

    @Override
    public final void onQuitStart() {
        // Clears the waiting dialog, then tears down only when finishOnDestroy is set; the null
        // check lets this run even if the presenter is gone.
        showWaitingDialog(false);
        if (finishOnDestroy) {
            if (presenter5 != null) {
                presenter5.onDestroy();
            }
            WarVoiceActivity.this.finish();
        }
    }

    @Override
    public final void onError() {
        // Errors only clear the waiting dialog; the screen stays open.
        showWaitingDialog(false);
    }

    @Override
    public final void onUnreadCounts(final Map<String, Integer> unreadCounts) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Hands the map to the seat adapter's showSpeakingUsers on the UI thread.
                micAdapter.showSpeakingUsers(unreadCounts);
            }
        });
    }

    @Override
    public final void onUserJoined(String userName) {
        // Shows the user name as a plain OK dialog; null or empty names are ignored.
        if (!TextUtils.isEmpty(userName)) {
            DialogUtils.createMessageDialog(this, userName, R.string.btn_ok, null).show();
        }
    }

    @Override
    public final void onUserLeft(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            // Shows the banned notice (action 3) with no member info and turns off the war icon on
            // the small window.
            showActionDialog(3, null, userName);

            FloatWindowManager.setSmallWindowWarIcon(false);

        }
    }

    @Override
    public final void onQuitFinish() {
        // Prompts only while the connect-first preference is set. OK shows a waiting message and
        // asks to grant the mic back to the current account. The other button clears the
        // preference, so the prompt does not appear again.
        boolean isCC = SharedPreferencesUtils.isWarVoiceConnectFirst(this);
        final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        if (isCC) {
            DialogUtils.createNoticeDialog(this, getString(R.string.groupchat_warchannel_txt_ccedtips), R.string.btn_ok, R.string.me_txt_assistant_nottips,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showWaitingMessage(true, false);
                            //回到麦上
                            presenter5.grantMicrophone(userName);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferencesUtils.setWarVoiceConnectFirst(WarVoiceActivity.this, false);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 显示操作提示框
     */
    final void showActionDialog(int type, ChatVideoStatusBean info, String friendname) {
        // Both messages are built before the switch whatever the type. A null info gives an empty
        // nickname here, but actions 1 and 2 read info.userName on confirm, so they need a
        // non-null info; only action 3 is called with null.
        String memberName = getString(R.string.groupchat_warchannel_txt_bannedsbtips, info != null ? info.nickName : "");
        String friendMsg = getString(R.string.groupchat_warchannel_txt_bebannedtips, friendname);

        switch (type) {
            //自己下麦提示
            case 1: {
                // Action 1 confirms stepping down from the user's own seat, then revokes that
                // seat's mic behind a waiting dialog.
                DialogUtils.createNoticeResDialog(this, R.string.groupchat_warchannel_txt_overmyspeaktips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IggAgent.getInstance().onEvent("01080107");
                        showWaitingDialog(true);
                        presenter5.revokeMicrophone(info.userName);
                        dialog.dismiss();
                    }
                }, null).show();

            }
            break;
            //让他人下麦提示
            case 2: {
                // Action 2 logs one event when the dialog opens and another on confirm, then
                // revokes the member's mic.
                IggAgent.getInstance().onEvent("01080123");
                DialogUtils.createNoticeDialog(this, memberName, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IggAgent.getInstance().onEvent("01080118");
                        showWaitingDialog(true);
                        presenter5.revokeMicrophone(info.userName);
                        dialog.dismiss();
                    }
                }, null).show();
            }
            break;
            //被禁言提示
            case 3: {
                // Action 3 is an information dialog whose only button dismisses it.
                DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                MessageDialog.Builder builder = DialogUtils.createBuilder(this);
                builder.message = friendMsg;
                builder.setPositiveButton(R.string.btn_ok, dismissListener);
                builder.create().show();
            }
            break;
            //退出频道提示
            case 4: {
                // Action 4 confirms with the same quit text as the close button, but calls
                // endWarChannel instead of closeWarChannel and resetChannel.
                DialogUtils.createNoticeDialog(WarVoiceActivity.this,
                        getString(R.string.groupchat_warchannel_txt_quittips) + "\n" + getString(R.string.groupchat_warchannel_txt_uncctips),
                        R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showWaitingDialog(true);
                                //结束频道
                                presenter5.endWarChannel();
                                IggAgent.getInstance().onEvent("01080110");
                            }
                        }, null).show();
            }
            break;
        }
    }

    /**
     * Returns the base-class presenter of the given activity, which is not the presenter5 field.
     */
    public static WarChannelContract getPresenter(WarVoiceActivity owner) {
        return owner.getPresenter();
    }
}
