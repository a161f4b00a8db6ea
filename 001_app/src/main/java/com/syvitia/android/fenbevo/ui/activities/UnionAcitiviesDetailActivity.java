/*
 * Shows one group activity's details and member list, and handles enrolling, cancelling, editing,
 * opening the activity chat and translating the title or introduction. onCreate builds a list
 * whose header holds the activity text, then loadActivityDetail asks the ActivityDetailPresenter
 * for the activity info. The presenter answers through the ActivityDetailListener callbacks below.
 * onActivityInfoLoaded sets activityStatus, isMember, isOwner and myMember, which later clicks and
 * the title-bar menu read. After a successful action the code posts an ActivitiesEvent on the
 * default EventBus and then either reloads the details or finishes; translation keeps two-slot
 * arrays where index 0 is the title and index 1 the introduction.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ActivityMembersAdapter;
import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.activities.groupactivity.ActivityDetailView;
import com.syvitia.android.fenbevo.ui.activities.groupactivity2.ActivityDetailPresenter;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.moment.ActivitiesPageActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.ActivityMember;
import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.widget.PressedImageButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 班会活动详情
 */
public class UnionAcitiviesDetailActivity extends BaseActivity<ActivityDetailPresenter> implements View.OnClickListener, ActivityDetailView.ActivityDetailListener {

    /**
     * Builds the presenter with this activity as its listener, so every request result comes back
     * through the on... callbacks in this class.
     */
    @Override
    protected final ActivityDetailPresenter createPresenter() {
        return new ActivityDetailPresenter(this);
    }

    /**
     * titleView and introView are also stored as contentViews[0] and contentViews[1], so
     * translation swaps the text of these same views.
     */
    private TextView titleView, timeView, introView, registeredCountView;
    private View noDataView;
    private ListView membersList;// 参加成员列表
    private ActivityMembersAdapter memberAdapter;
    private View bottomBar;// 底部操作按钮
    private View joinLayout;// “我要参加”
    private TextView option1View, option4View;// 参加者：按钮1-编辑活动，按钮4-创建聊天
    private PressedImageButton editButton;
    private Dialog popupMenuDialog;

    /**
     * activityId comes from the intent and goes with every presenter request; chatRoomId starts
     * from the intent and is replaced by the response's iChatRoomId once a usable activity loads.
     */
    String activityId;// 活动ID
    private long groupId;// 活动的群id
    long chatRoomId;// 活动所属chatRoom ID
    /**
     * Taken from iActivityStatus: statuses 1 and 4 are handled alike everywhere and hide editing
     * and joining, while 5 shows the error screen.
     */
    long activityStatus;// 活动的状态
    boolean isOwner;// 是否创建者
    boolean isMember;// 是否已报名

    /**
     * Set from the intent extra and reset to false after a successful edit result.
     */
    boolean fromCreate;// 是否刚创建的活动
    private GetActivityInfoResponse activityInfo;
    /**
     * The ptMemberList entry whose user name matches the logged-in account; the extra-content edit
     * falls back to an empty string when it is null.
     */
    private ActivityMember myMember;// 自己信息，可能为null

    /**
     * Fetched lazily on the first translate click and reused to restore the original title or
     * introduction.
     */
    private ActivitiesDetail detail;
    /**
     * The arrays are parallel with length 2; translated[pos] tells whether slot pos shows a
     * translation, and translatingAnimations[pos] is filled on the first translation start.
     */
    TextView[] translateButtons;
    TextView[] contentViews;
    boolean[] translated;
    TextView[] translatingViews;
    AnimationDrawable[] translatingAnimations;

    /**
     * Uses request code -1, and a negative request code makes startActivityForResult deliver no
     * result, so this acts as a plain start.
     */
    public static void start(Activity context, String activitiesId, long chatroomId, boolean fromCreate) {
        start(context, -1, activitiesId, chatroomId, fromCreate);
    }

    /**
     * The extra keys must match the ones onCreate reads; pass 111 as requestCode only if a result
     * handler expects it.
     */
    public static void start(Activity context, int requestCode, String activitiesId, long chatroomId, boolean fromCreate) {
        Intent i = new Intent(context, UnionAcitiviesDetailActivity.class);
        i.putExtra("activities_id", activitiesId);
        i.putExtra("activities_from_create", fromCreate);
        i.putExtra("activities_chatroom_id", chatroomId);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitvities_detail);

        Intent intent = getIntent();
        activityId = intent.getStringExtra("activities_id");
        fromCreate = intent.getBooleanExtra("activities_from_create", false);
        // A missing chat-room extra leaves chatRoomId at 0 until the loaded info replaces it.
        chatRoomId = intent.getLongExtra("activities_chatroom_id", 0);

        setTitle(R.string.group_activity_eventdetails_title);
        membersList = findViewById(R.id.lst_activity_members);
        // The header is inflated without a parent, so its views are found on headerView; the
        // activity's findViewById cannot reach them.
        View headerView = View.inflate(this, R.layout.layout_acitvities_detail_head, null);
        titleView = headerView.findViewById(R.id.tv_event_title);
        timeView = headerView.findViewById(R.id.tv_event_time);
        introView = headerView.findViewById(R.id.tv_activity_introduction);
        registeredCountView = headerView.findViewById(R.id.tv_registered_number);
        translateButtons = new TextView[2];
        translateButtons[0] = headerView.findViewById(R.id.translate_title_txt);
        translateButtons[1] = headerView.findViewById(R.id.translate_detail_txt);
        contentViews = new TextView[2];
        contentViews[0] = titleView;
        contentViews[1] = introView;
        translated = new boolean[2];
        translatingViews = new TextView[2];
        translatingViews[0] = headerView.findViewById(R.id.tv_title_translating);
        translatingViews[1] = headerView.findViewById(R.id.tv_intro_translating);
        translatingAnimations = new AnimationDrawable[2];

        editButton = headerView.findViewById(R.id.iv_addition_edit);
        // Header and footer are added as non-selectable, so only adapter rows can be clicked.
        membersList.addHeaderView(headerView, null, false);
        View footView = View.inflate(this, R.layout.layout_acitvities_detail_foot, null);
        membersList.addFooterView(footView, null, false);

        noDataView = findViewById(R.id.ly_no_data);
        bottomBar = findViewById(R.id.ll_activities_detail_bottom);
        option1View = findViewById(R.id.tv_option_1);
        View option2View = findViewById(R.id.tv_option_2);
        View option3View = findViewById(R.id.tv_option_3);// 参加者：按钮3-创建动态
        option4View = findViewById(R.id.tv_option_4);

        joinLayout = findViewById(R.id.layout_option_join);
        View joinButton = findViewById(R.id.btn_option_join);
        ViewUtil.setPressedBackground(joinButton);

        memberAdapter = new ActivityMembersAdapter(this);
        membersList.setAdapter(memberAdapter);

        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        option3View.setOnClickListener(this);
        option4View.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        translateButtons[0].setOnClickListener(this);
        translateButtons[1].setOnClickListener(this);

        // Back and the right title button share this listener; onClick handles them after its
        // switch because neither id has a case there.
        setBackClickListener(this);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        // The menu button stays hidden until onActivityInfoLoaded knows the user's role.
        setTitleRightImageVisibility(View.GONE);
        setTitleRightImageBtnClickListener(this);

        // Content, list and bottom bar stay hidden until a load result decides which to show.
        noDataView.setVisibility(View.GONE);
        membersList.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        loadActivityDetail();
    }

    /**
     * Called on create and again after enrolling, cancelling enrollment, editing extra content or
     * editing the activity. Cancelling the waiting dialog finishes the screen, and the listener is
     * attached only when the base class has created progressDialog.
     */
    private void loadActivityDetail() {
        showWaitingDialog(true);
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    finish();
                }
            });
        }
        getPresenter().loadActivityInfo(activityId, chatRoomId);
    }

    @Override
    public final void onLoadFailed(int errCode) {
        // -115 shows the error screen with no toast, 0 is silent, and any other code shows its
        // error toast.
        if (errCode == -115) {
            showLoadError();
        } else if (errCode != 0) {// 0代表加载数据正常，不予提示
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onInvalidActivity() {
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.common_txt_neterror);
    }

    @Override
    public final void onEmptyActivityId() {
        showWaitingDialog(false);
        ToastUtil.showResId(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onEnterFailed(int errCode) {
        showWaitingDialog(false);
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onActivityInfoLoaded(GetActivityInfoResponse response) {
        showWaitingDialog(false);
        activityInfo = response;

        if (activityInfo == null) {
            ToastUtil.showResId(R.string.common_txt_serviceerror);
            showLoadError();

        } else {
            ActivityMember[] memberList = activityInfo.ptMemberList;
            memberAdapter.clearItems();
            if (memberList != null) {
                for (ActivityMember member : memberList) {
                    memberAdapter.add(member);
                }
                memberAdapter.notifyDataSetChanged();
            }
            // 标题
            titleView.setText(activityInfo.tTopic.pcBuff);
            // 时间
            String time = TimeUtils.formatWeekdayTimestamp(this, activityInfo.iBeginTime);
            timeView.setText(time);
            // 简介
            introView.setText(activityInfo.tIntroduce.pcBuff);
            // 已报名
            String registeredCount = activityInfo.iApplyLimitCount > 0 ? RtlHelper.formatLongPair(activityInfo.iMemberCount, activityInfo.iApplyLimitCount) : String.valueOf(activityInfo.iMemberCount);
            registeredCountView.setText(registeredCount);

            activityStatus = activityInfo.iActivityStatus;
            // Status 5 goes to the error screen and leaves groupId and chatRoomId unchanged.
            if (activityStatus == 5) {
                showLoadError();
            } else {
                groupId = activityInfo.iGroupId;
                chatRoomId = activityInfo.iChatRoomId;

                ActivityMember[] members = activityInfo.ptMemberList;
                // An empty or null member list shows only the no-data view and returns before the
                // role and button logic runs.
                if (members == null || members.length == 0) {
                    // 参与人为空，则不显示任何内容
                    noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                noDataView.setVisibility(View.GONE);
                membersList.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);

                // 判断自己身份
                String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                // Both flags are reset before the search, so after a reload they reflect the
                // current member list rather than an earlier load.
                isMember = false;
                isOwner = false;
                for (ActivityMember member : members) {
                    if (member != null && userName.equals(member.tUserName.pcBuff)) {
                        isMember = true;
                        // iMemberFlag 1 marks the owner, and it is checked only for the entry that
                        // matches the current user.
                        if (member.iMemberFlag == 1) {
                            isOwner = true;
                        }
                        myMember = member;
                        break;
                    }
                }
                // In statuses 1 and 4, editing and joining are hidden; members still get the chat
                // button, and only owners get the title-bar menu.
                if (activityStatus == 1 || activityStatus == 4) {
                    option1View.setVisibility(View.GONE);// 隐藏参加者-编辑活动
                    joinLayout.setVisibility(View.GONE);
                    if (isMember) {
                        option4View.setVisibility(View.VISIBLE);
                        // When the presenter already treats groupId as an activity group, the
                        // label offers joining it; otherwise it offers creating a talk.
                        if (getPresenter().isActivityGroup(groupId)) {
                            option4View.setText(R.string.group_activity_btn_join_tempgroup);
                        } else {
                            option4View.setText(R.string.add_create_talk);
                        }
                    } else {
                        option4View.setVisibility(View.GONE);
                    }
                    if (isOwner) {
                        setTitleRightImageVisibility(View.VISIBLE);
                    } else {
                        setTitleRightImageVisibility(View.GONE);
                    }
                    editButton.setVisibility(View.GONE);

                } else {
                    // In other statuses, every member gets the menu and the chat button, owners
                    // also get edit, and the extra-content edit button appears only when iExtFlag
                    // is 1. Non-members see just the join area.
                    if (isMember) {
                        setTitleRightImageVisibility(View.VISIBLE);

                        // 参加者
                        if (isOwner) {
                            option1View.setVisibility(View.VISIBLE);
                        } else {
                            option1View.setVisibility(View.GONE);
                        }

                        option4View.setVisibility(View.VISIBLE);
                        if (getPresenter().isActivityGroup(groupId)) {
                            option4View.setText(R.string.group_activity_btn_join_tempgroup);
                        } else {
                            option4View.setText(R.string.add_create_talk);
                        }
                        joinLayout.setVisibility(View.GONE);
                        if (activityInfo.iExtFlag == 1) {
                            editButton.setVisibility(View.VISIBLE);
                        } else {
                            editButton.setVisibility(View.GONE);
                        }
                    } else {
                        // 非参加者
                        setTitleRightImageVisibility(View.GONE);
                        editButton.setVisibility(View.GONE);
                        option1View.setVisibility(View.GONE);
                        option4View.setVisibility(View.GONE);
                        joinLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onEnterSuccess(long groupId) {
        showWaitingDialog(false);
        this.groupId = groupId;
        ChatLauncher.openChat(this, this.groupId + "@group");
    }

    @Override
    public final void onStatusUpdated(int errCode) {
        showWaitingDialog(false);
        if (errCode == 0) {
            ToastUtil.showResId(R.string.group_activity_msg_cancelsuccess);
            ActivitiesEvent event = new ActivitiesEvent();
            event.action = 2002;
            event.activitiesID = activityId;
            EventBus.getDefault().post(event);
            finish();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onReplySent(int errCode) {
        if (errCode == 0) {
            ToastUtil.showResId(R.string.group_activity_msg_register_success);
            loadActivityDetail();
            ActivitiesEvent event = new ActivitiesEvent();
            event.action = 2003;
            event.activitiesID = activityId;
            EventBus.getDefault().post(event);
        } else {
            showWaitingDialog(false);
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onEnrollCancelled(int errCode) {
        showWaitingDialog(false);
        if (errCode == 0) {
            ToastUtil.showResId(R.string.group_activity_msg_cancelregister_success);
            loadActivityDetail();
            ActivitiesEvent event = new ActivitiesEvent();
            event.action = 2005;
            event.activitiesID = activityId;
            EventBus.getDefault().post(event);
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public final void onReplyDeleted(int errCode) {
        showWaitingDialog(false);
        if (errCode == 0) {
            loadActivityDetail();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click except back first requires the union for chatRoomId to be known through
        // MomentUtils. Otherwise an error dialog is shown and nothing else runs, including the
        // title-bar menu and translation.
        if (v.getId() != R.id.rl_title_bar_back && MomentUtils.getUnionById(String.valueOf(chatRoomId)) == null) {
            SpanUtils.showGroupErrorDialog(this, getPresenter().sendMomentEnabled, true);
            return;
        }

        // Ids with a case here are the bottom options, the join button, the translate buttons and
        // the extra-content edit button; back and the menu button fall through to the checks after
        // the switch.
        switch (v.getId()) {
            case R.id.tv_option_1:// 编辑活动
                // Editing is ignored in statuses 1 and 4, and only an owner who is also a member
                // can open the editor.
                if (activityStatus == 1 || activityStatus == 4) {
                    return;
                }
                if (isMember && isOwner) {
                    // Request code 111 is the one onActivityResult reloads on; the extra content
                    // is passed only when iExtFlag is 1.
                    CreateUnionActiveActivity.startAddition(this, chatRoomId,
                            CoreModuleHolder.getInstance().getActivityModule().buildTemplate(activityInfo.tTopic.pcBuff,
                                    activityInfo.tIntroduce.pcBuff, activityInfo.iBeginTime, activityInfo.iRemindTime, false),
                            activityId, activityInfo.iExtFlag == 1 ? activityInfo.tExtContent.pcBuff : null, 111);
                }
                break;

            case R.id.tv_option_2:// 活动圈
                // Both the activity-circle and new-moment options need the loaded topic and begin
                // time, so they do nothing while activityInfo is null.
                if (activityInfo != null) {
                    ActivitiesPageActivity.start(this, String.valueOf(chatRoomId), activityId, activityInfo.tTopic.pcBuff, activityInfo.iBeginTime);
                }
                break;

            case R.id.tv_option_3:// 创建动态
                if (activityInfo != null) {
                    IggAgent.getInstance().onEvent("04020255");
                    MomentAddActivity.startWithActivityInfo(this, -1, String.valueOf(chatRoomId), activityId, activityInfo.tTopic.pcBuff, activityInfo.iBeginTime, true);
                }
                break;

            case R.id.tv_option_4:// 创建聊天
                IggAgent.getInstance().onEvent("04020251");
                // An existing activity group opens straight away; otherwise the user must confirm
                // before the presenter creates or enters it.
                if (getPresenter().isActivityGroup(groupId)) {
                    ChatLauncher.openChat(this, groupId + "@group");
                } else {
                    DialogUtils.createMessageResDialog(this, R.string.group_activity_txt_createtalktip, R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The result comes back in onEnterSuccess or onEnterFailed, but the
                            // button label changes right away, before that result arrives.
                            showWaitingMessage(true,false);
                            IggAgent.getInstance().onEvent("04020261");
                            getPresenter().enterActivityGroup(activityId, chatRoomId);
                            option4View.setText(R.string.group_activity_btn_join_tempgroup);
                            dialog.dismiss();
                        }
                    }, null).show();
                }
                break;

            case R.id.btn_option_join:// 我要参加
                IggAgent.getInstance().onEvent("04020252");
                // When iExtFlag is 1, enrolling first asks for a message; otherwise the reply is
                // sent with a null message. Either path is answered by onReplySent.
                if (activityInfo.iExtFlag == 1) {
                    new InputMessageDialog().show(this, false, activityId, "", new InputMessageDialog.InputCallback() {
                        @Override
                        public void onInputConfirmed(final String msg) {
                            showWaitingDialog(true);
                            getPresenter().submitActivityReply(activityId, chatRoomId, msg);
                        }
                    });
                } else {
                    showWaitingDialog(true);
                    getPresenter().submitActivityReply(activityId, chatRoomId, null);
                }
                break;

            case  R.id.translate_title_txt:
            case R.id.translate_detail_txt: {
                // The detail is looked up once by llActivityId and shared by both translate
                // buttons.
                if (detail == null) {
                    String llActivityId = activityInfo.llActivityId;
                    detail = CoreModuleHolder.getInstance().getActivityModule().getDetail(llActivityId);
                }

                // Target 4 is the title and 5 the introduction, and pos = target - 4 maps them to
                // slot 0 or 1; for example, translate_detail_txt gives target 5, pos 1 and
                // introView.
                int target = 4;
                switch (v.getId()) {
                    case R.id.translate_detail_txt:
                        target = 5;
                        break;
                }

                final int pos = target - 4;
                // An untranslated slot starts a translation and hides its button until a callback
                // shows it again; a translated slot goes back to the original text.
                if (!translated[pos]) {
                    translateButtons[pos].setVisibility(View.GONE);
                    TranslateHelper.getInstance2().translate(target, TranslateHelper.fromActivity(detail, pos), new TranslateHelper.TranslateListener() {
                        @Override
                        public void onSuccess(int target, TranslateBean translateBean) {
                            String translation = TranslateHelper.decodeContent(translateBean.translation);
                            // Only a non-empty translation updates the views and marks the slot as
                            // translated.
                            if (!TextUtils.isEmpty(translation)) {
                                if (translatingAnimations[pos] != null) {
                                    translatingAnimations[pos].stop();
                                    translatingAnimations[pos].selectDrawable(0);
                                }
                                translated[pos] = true;
                                contentViews[pos].setVisibility(View.VISIBLE);
                                contentViews[pos].setText(EmojiParser.toEmojiSpannableText(UnionAcitiviesDetailActivity.this, translation));
                                translatingViews[pos].setVisibility(View.GONE);
                                translateButtons[pos].setVisibility(View.VISIBLE);
                                translateButtons[pos].setText(R.string.message_chat_btn_txtoriginal);
                            }
                        }

                        @Override
                        public void onFail(int target, TranslateBean translateBean, String errMsg) {
                            // On failure the original text and a translate label come back, and
                            // the toast depends on whether the device has a network connection.
                            if (translatingAnimations[pos] != null) {
                                translatingAnimations[pos].stop();
                                translatingAnimations[pos].selectDrawable(0);
                            }
                            contentViews[pos].setVisibility(View.VISIBLE);
                            translateButtons[pos].setVisibility(View.VISIBLE);
                            translatingViews[pos].setVisibility(View.GONE);
                            translateButtons[pos].setText(R.string.message_chat_btn_translate);
                            if (!DeviceUtil.isNetworkConnected(UnionAcitiviesDetailActivity.this)) {
                                ToastUtil.showResId(R.string.network_tips_error);
                            } else {
                                ToastUtil.showResId(R.string.message_chat_msg_transfai);
                            }
                        }

                        @Override
                        public void onStart(int target, TranslateBean translateBean) {
                            // Records this translateId in TranslateHelper.resultCache, then hides
                            // the text behind the translating view and runs its animation.
                            TranslateHelper.resultCache.put(translateBean.translateId, true);
                            contentViews[pos].setVisibility(View.GONE);
                            translatingViews[pos].setVisibility(View.VISIBLE);
                            if (translatingAnimations[pos] == null) {
                                // The animation is read from the translating view's drawables once
                                // and cached, so later translations of the same slot reuse it.
                                translatingAnimations[pos] = (AnimationDrawable) RtlHelper.getRelativeDrawables(translatingViews[pos])[2];
                            }
                            translatingAnimations[pos].start();
                        }
                    }, getModel());
                } else {
                    // The original text is restored only when detail is available; the flag and
                    // the label reset in either case.
                    translateButtons[pos].setText(R.string.message_chat_btn_translate);
                    if (detail != null) {
                        switch (pos) {
                            case 1:
                                contentViews[1].setText(detail.getTIntroduce());
                                break;
                            default:
                                contentViews[0].setText(detail.getTTopic());
                                break;
                        }
                    }
                    translated[pos] = false;
                }
                break;
            }

            case R.id.iv_addition_edit:// 编辑报名附加内容
                // The dialog is prefilled with the user's own extra content, or with an empty
                // string when the user was not found in the list.
                String content = null;
                if (myMember != null) {
                    content = myMember.tExtContent.pcBuff;
                } else {
                    content = "";
                }
                new InputMessageDialog().show(this, true, activityId, content, new InputMessageDialog.InputCallback() {
                    @Override
                    public void onInputConfirmed(final String msg) {
                        showWaitingDialog(true);
                        // The edited text goes to deleteActivityReply, and onReplyDeleted handles
                        // the result.
                        getPresenter().deleteActivityReply(activityId, chatRoomId, msg);
                    }
                });
                break;

        }

        // Back closes the screen without the union check; the right title button builds the
        // one-item menu for the current role.
        if (v.getId() == R.id.rl_title_bar_back) {
            finish();

        } else if (v.getId() == R.id.title_bar_right_btn) {
            // Returns early so a second popup is not opened while one is showing.
            if (popupMenuDialog != null && popupMenuDialog.isShowing()) {
                return;
            }
            String item[] = null;
            int iconRes[] = null;
            // Owners get a cancel-activity item and enrolled non-owners a cancel-enrollment item;
            // in any other case item stays null, so no popup is shown.
            if (activityStatus == 1 || activityStatus == 4) {
                setTitleRightImageVisibility(View.VISIBLE);

                if (isOwner) {
                    iconRes = new int[]{R.drawable.ic_btn_union_edit_leave};
                    item = new String[]{getString(R.string.group_activity_btn_cancel)};
                }
            } else {
                if (isMember) {
                    // 已加入
                    setTitleRightImageVisibility(View.VISIBLE);

                    if (isOwner) {// 创建者
                        iconRes = new int[]{R.drawable.ic_btn_union_edit_leave};
                        item = new String[]{getString(R.string.group_activity_btn_cancel)};

                    } else {// 参加者
                        iconRes = new int[]{R.drawable.ic_activity_detail_cancle_regist};
                        item = new String[]{getString(R.string.group_activity_btn_cancelregister)};
                    }
                } else {// 非参加者
                    setTitleRightImageVisibility(View.GONE);
                }
            }
            if (item != null) {
                IconMenuAdapter adapter = new IconMenuAdapter(getApplicationContext(), item, iconRes);
                // Despite its name, this holds the popup background colour that PopMenu.show
                // receives.
                int itemClickListener = getResources().getColor(R.color.popmenu_background);
                popupMenuDialog = PopMenu.show(titleBar.getTitleRightImageBtn(), adapter, true, itemClickListener, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // The single menu item is read again from status and role: an owner calls
                        // updateActivityStatus directly, and a participant must confirm before
                        // cancelActivityEnroll runs.
                        if (activityStatus == 1 || activityStatus == 4) {
                            if (isOwner) {// 创建者
                                showWaitingMessage(true,false);
                                getPresenter().updateActivityStatus(activityId, chatRoomId);
                            }
                        } else {
                            if (isMember) {
                                if (isOwner) {// 创建者
                                    showWaitingMessage(true,false);
                                    getPresenter().updateActivityStatus(activityId, chatRoomId);

                                } else {// 参加者
                                    DialogUtils.createNoticeResDialog(UnionAcitiviesDetailActivity.this, R.string.group_activity_ask_cancelregister, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface f, final int btn) {
                                            f.dismiss();
                                            showWaitingMessage(true,false);
                                            getPresenter().cancelActivityEnroll(activityId, chatRoomId);
                                        }
                                    }, null).show();
                                }
                            } else {// 非参加者
                                setTitleRightImageVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back press and ignores auto-repeat events. It returns false for
        // every key and does not call super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 111, the edit started from tv_option_1, reloads the
        // details.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // 编辑成功，重新加载详情
            fromCreate = false;
            loadActivityDetail();
        }
    }

    // 加载失败，显示提示
    private void showLoadError() {
        // Turns the title into the error title and shows the no-data view in place of the list and
        // bottom bar.
        setTitle(R.string.group_activity_title_error);
        noDataView.setVisibility(View.VISIBLE);
        membersList.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * These static accessors return the given instance's fields directly, with no copying.
     */
    public static String getActivityId(UnionAcitiviesDetailActivity o) {
        return o.activityId;
    }

    public static long getChatRoomId(UnionAcitiviesDetailActivity o) {
        return o.chatRoomId;
    }

    public static AnimationDrawable[] getTranslatingAnimations(UnionAcitiviesDetailActivity o) {
        return o.translatingAnimations;
    }
}
