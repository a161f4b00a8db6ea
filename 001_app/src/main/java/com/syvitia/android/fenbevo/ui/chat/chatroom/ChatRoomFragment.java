/*
 * Drives a chat-room screen inside ChatActivity. It reads a ParamBean from its arguments, gets the
 * room's ChatRoomBean and a ChatRoomPresenter, builds a ChatRoomMsgAdapter for the list, and wires
 * up the bottom input fragment, the at-mention helper and the event listeners. onCreate loads the
 * parameters; onCreateView binds views and listeners and then, through initPage and handleParams,
 * runs loadRoomData, which sets up the adapter, restores any draft, loads messages and sends
 * whatever message the arguments carry. Callbacks come in through listener objects built around
 * this fragment and through the RoomView methods the presenter calls; they update the list,
 * message statuses, the input's mute state and the stacked overlays (join, notice, talent, moment,
 * @ bar). Most entry points check shared state such as chatRoomBean, chatAdapter, bottomFragment
 * and isPageShown, and many close the host screen when the room bean cannot be resolved.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chat.chatroom.view.ChatRoomJoinMsgView;
import com.syvitia.android.fenbevo.ui.chat.chatroom.view.ChatRoomMomentView;
import com.syvitia.android.fenbevo.ui.chat.chatroom.view.ChatRoomNoticeView;
import com.syvitia.android.fenbevo.ui.chat.chatroom.view.ChatRoomTalentView;
import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ChatRoomBean;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.view.ChatAtUserMsgView;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSettingActivity;
import com.syvitia.android.fenbevo.ui.sns.share.ChatRoomShareActivity;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.MomentInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseFragment;

import com.syvitia.common.widget.toast.error.ErrorToast;
import lib.app.base.util.common.MediaPathUtil;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;
import lib.app.im.client.AccountManager;
import lib.app.im.client.event.chat.ChatEventListener;
import lib.app.im.client.event.sticker.StickerEventListener;
import lib.app.im.client.module.msg.util.ChatLocalStore;
import lib.app.im.client.module.msg.util.JumpTypeUtil;
import lib.app.im.client.module.msg.util.MomentTranscodeTask;
import lib.app.im.client.module.user.util.UserNameUtil;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import core.lib.theme.base.manager.ImageLoader2;
import lib.app.ui.page.module.chat.adapter.list.ChatMsgAdapter;
import lib.app.ui.page.module.chat.adapter.list.ChatRoomMsgAdapter;
import lib.app.ui.page.module.chat.adapter.listener.MsgItemListener;
import lib.app.ui.page.module.chat.at.AtUserHelper;
import lib.app.ui.page.module.chat.host.ChatHost;
import lib.app.ui.page.module.chat.presenter.ChatContract;
import lib.app.ui.page.module.chat.presenter.ChatModuleContract;
import lib.app.ui.page.module.chat.presenter.ChatRoomContract;
import lib.app.ui.page.module.chat.presenter.impl.ChatRoomPresenter;
import lib.app.ui.page.module.chat.room.AddToListClickListener;
import lib.app.ui.page.module.chat.room.ConfirmDialogListener;
import lib.app.ui.page.module.chat.room.RoomChatEventHandler;
import lib.app.ui.page.module.chat.room.RoomHeaderListener;
import lib.app.ui.page.module.chat.room.RoomInputListener;
import lib.app.ui.page.module.chat.room.RoomModuleListener;
import lib.app.ui.page.module.chat.room.RoomMsgItemListener;
import lib.app.ui.page.module.chat.room.RoomPanelListener;
import lib.app.ui.page.module.chat.room.RoomPopMenu;
import lib.app.ui.page.module.chat.room.RoomPopMenuListener;
import lib.app.ui.page.module.chat.room.RoomPresenterListener;
import lib.app.ui.page.module.chat.room.RoomReportClickListener;
import lib.app.ui.page.module.chat.room.RoomSendListener;
import lib.app.ui.page.module.chat.room.RoomStickerEventHandler;
import lib.app.ui.page.module.chat.room.RoomTipTimerTask;
import lib.app.ui.page.module.chat.room.TranscodeCallback;
import lib.app.ui.page.module.game.SelectGameDialog;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import lib.app.ui.page.tab.MainTab;
import lib.app.ui.page.tab.MainTabHelper;
import lib.app.ui.page.video.PendingVideoCache;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.util.TimeUtils;
import lib.widget.common.dialog.album.AlbumSelection;
import com.syvitia.app.framework.util.DialogUtils;
import lib.widget.common.dialog.alert.list.SingleChoiceAdapter;
import lib.widget.common.stub.LikeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the presenter's RoomView callbacks and acts as the click and touch listener for its
 * own title bar, back button, unread tip and message list. Most feature callbacks are handed to
 * small listener classes that receive this instance.
 */
public class ChatRoomFragment extends ChatBaseFragment implements ChatRoomContract.RoomView, View.OnTouchListener, View.OnClickListener {
    public static final String TAG = "ChatRoomFragment";

    /**
     * handleMsgResult compares type-2 results against this client message id. Only a match marks
     * the message, stores its file path and plays it at once; any other id just gets status 4.
     */
    public String pendingClientMsgId;
    /**
     * When true, checkShowTip shows the add-to-list tip at once instead of arming the ten-minute
     * timer, and then resets this flag to false.
     */
    public boolean pendingAddTip;

    public View titleBarView;

    /**
     * Room data for paramBean.chatFriendName. handleParams sets it to null when the arguments name
     * a different room, and onResume, onClick, onRestart and loadRoomData close the host when it
     * cannot be resolved.
     */
    public ChatRoomBean chatRoomBean;
    public ChatActivity chatActivity;
    public String draftText;

    /**
     * Each overlay below is a ViewStub paired with a view field. The field stays null until
     * LikeHelper inflates the stub the first time that overlay is needed, so each use of the view
     * is guarded by a null check.
     */
    public ViewStub joinMsgStub;
    public ChatRoomJoinMsgView joinMsgView;

    public ViewStub noticeStub;
    public ChatRoomNoticeView noticeView;

    public ViewStub talentStub;
    public ChatRoomTalentView talentView;

    public ViewStub momentStub;
    public ChatRoomMomentView momentView;

    /**
     * showAddToListTip inflates this stub once into clickMaskView, the tappable add-to-list tip;
     * later calls reuse the inflated view.
     */
    public ViewStub addMsgListStub;
    public View clickMaskView;

    /**
     * One-shot timer armed by checkShowTip to run RoomTipTimerTask after ten minutes. A non-null
     * hideTask stops a second timer from being armed, and onStop cancels and clears both so the
     * next resume can arm it again.
     */
    public TimerTask hideTask;
    private Timer hideTimer;
    public SelectGameDialog selectGameDialog;

    /**
     * Created lazily by getPresenter. Read it through getPresenter, so that a change of room in
     * the arguments replaces it.
     */
    public ChatRoomPresenter chatPresenter;
    /**
     * Created in loadRoomData. Until then it is null, getAdapter returns null, and onResume
     * returns early without refreshing.
     */
    public ChatRoomMsgAdapter chatAdapter;
    public RoomPopMenu popMenu;

    /**
     * bindViews creates atUserHelper, and initBottomFragment binds it to the bottom fragment
     * again. atUserMsgView is inflated from atUserMsgStub on the first @ message that must be
     * shown.
     */
    public AtUserHelper atUserHelper;
    public ChatAtUserMsgView atUserMsgView;
    public ViewStub atUserMsgStub;
    public AtSelectGroupMemberView atSelectView;

    /**
     * These listener objects are created with this instance before onCreate runs, so getPresenter
     * can pass presenterListener and moduleListener when it first builds the presenter.
     * bindEventListeners registers eventListener2 with six core modules and eventListener1 with
     * the config module.
     */
    public ChatBottomFragment.SendListener sendListener = new RoomSendListener(this);
    public ChatBottomFragment.PanelListener panelListener = new RoomPanelListener(this);
    public StickerEventListener eventListener1 = new RoomStickerEventHandler(this);
    public ChatEventListener eventListener2 = new RoomChatEventHandler(this);
    public MsgItemListener adapterListener = new RoomMsgItemListener(this);
    public ChatModuleContract.Listener moduleListener = new RoomModuleListener(this);
    public ChatContract.PresenterListener presenterListener = new RoomPresenterListener(this);

    /**
     * Builds and registers the presenter on first use. Later calls compare its chat name with the
     * current ParamBean; when both are non-null and differ, the old presenter is unregistered and
     * a new one registered. For example, a presenter built for room "a" is replaced once the
     * arguments name room "b"; if either name is null, the existing presenter is kept.
     */
    public ChatRoomPresenter getPresenter() {
        if (chatPresenter == null) {
            chatPresenter = new ChatRoomPresenter(this, presenterListener, moduleListener, getParamBean().chatFriendName, getParamBean().nickName);
            registerPresenter(chatPresenter);
        } else if (chatPresenter.getChatFriendName() != null && getParamBean().chatFriendName != null) {
            if (!chatPresenter.getChatFriendName().equals(getParamBean().chatFriendName)) {
                unregisterPresenter(chatPresenter);
                chatPresenter = new ChatRoomPresenter(this, presenterListener, moduleListener, getParamBean().chatFriendName, getParamBean().nickName);
                registerPresenter(chatPresenter);
            }
        }

        return chatPresenter;
    }

    /**
     * The arguments must carry a ParamBean under "chat_msg_param"; onCreate and handleParams both
     * read it from there.
     */
    public static ChatRoomFragment newInstance(Bundle args) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on chatActivity, which onAttach sets, so this must not be called before the fragment
     * is attached.
     */
    public ChatHost getHostCallback() {
        return chatActivity.getHostCallback();
    }

    /**
     * Because of this cast, the fragment can only be attached to a ChatActivity; any other host
     * activity throws ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        chatActivity = ((ChatActivity) activity);
    }

    /**
     * Order matters here. bindViews and bindListeners must run before initPage, because initPage
     * runs handleParams and loadRoomData, which use the bottom fragment, the list and the title
     * views those calls set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_room_chat, container, false);

        bindViews(contentView);
        bindListeners(contentView);

        initPage(savedInstanceState);
        initChatList();
        return contentView;
    }

    /**
     * paramBean is read before the first getPresenter call because getPresenter builds the
     * presenter from getParamBean(). The room bean fetched here may later be replaced by onResume
     * or handleParams.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paramBean = (ParamBean) getArguments().getParcelable("chat_msg_param");
        if (chatRoomBean == null) {
            chatRoomBean = getPresenter().getChatRoomBean(getParamBean().chatFriendName, getParamBean().nickName);
        }
    }

    /**
     * Runs from onCreateView before listeners are bound. It takes the bottom fragment prepared by
     * super.bindViews, hides the member count until setMemberCount supplies a value, finds the
     * overlay stubs, and turns the second title-bar button into the share entry that onClick
     * handles.
     */
    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);

        draftText = ChatLocalStore.getDraft(getParamBean().chatFriendName);
        bottomFragment.setSendListener(sendListener);
        bottomFragment.setPanelListener(panelListener);

        memberCountText.setVisibility(View.GONE);

        atSelectView = (AtSelectGroupMemberView) contentView.findViewById(R.id.chat_care_view);
        atUserMsgStub = ((ViewStub) contentView.findViewById(R.id.chat_atmsg_view));
        atUserHelper = new AtUserHelper(chatActivity, bottomFragment, atSelectView, getParamBean().chatFriendName);

        titleBarView = contentView.findViewById(R.id.chat_title_bar);
        joinMsgStub = ((ViewStub) contentView.findViewById(R.id.chat_joinmsg_view));
        noticeStub = ((ViewStub) contentView.findViewById(R.id.chat_notice_view));
        talentStub = ((ViewStub) contentView.findViewById(R.id.chat_talent_view));
        momentStub = ((ViewStub) contentView.findViewById(R.id.chat_moment_view));
        addMsgListStub = (ViewStub) contentView.findViewById(R.id.stub_addmsglist);

        // The share icon is tinted here, while clicks on its button reach onClick under
        // btn_title_bar_right2.
        AppCompatImageView ivShare = (GlideImageView) contentView.findViewById(R.id.iv_union_notice);
        ivShare.setImageResource(R.drawable.svg_titlebar_forwarding);
        ImageLoader2.getInstance().setTint(ivShare, R.color.c7);
        (contentView.findViewById(R.id.btn_title_bar_right2)).setVisibility(View.VISIBLE);
        (contentView.findViewById(R.id.btn_title_bar_right2)).setOnClickListener(this);

        // The pop menu's actions are handed to RoomPopMenuListener, which receives this fragment.
        popMenu = new RoomPopMenu(getSafeActivity());
        popMenu.setPopListener(new RoomPopMenuListener(this));
    }

    /**
     * Routes clicks on the title, unread tip, back button and list header to onClick. List touches
     * go to onTouch, so a tap on the list hides the keyboard and panels.
     */
    public final void bindListeners(View contentView) {
        (titleLayout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_unread).setOnClickListener(this);

        contentView.findViewById(R.id.rl_back).setOnClickListener(this);
        recyclerView.setOnTouchListener(this);

        (listHeadView).setOnClickListener(this);
        setTitleClickListener((View.OnClickListener) this);

        bottomFragment.setInputListener(new RoomInputListener(this));
    }

    /**
     * Called from initBottomFragment, so it runs each time loadRoomData runs. The chat event
     * handler listens to the session, contact, sticker, msg, group and room modules, while the
     * sticker handler listens only to the config module.
     */
    public final void bindEventListeners() {
        registerListener(CoreProvider.getInstance().getSessionModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getContactModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getStickerModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getMsgModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getGroupModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getRoomModule(), eventListener2);
        registerListener(CoreProvider.getInstance().getConfigModule(), eventListener1);
    }

    /**
     * Needs chatAdapter, which exists only after loadRoomData.
     */
    @Override
    public void onUnreceivedCount(int unreceivenum) {
        chatAdapter.setUnreceivedCount(unreceivenum);
    }

    /**
     * handleParams(false, null) loads the room data and sends any message carried by the
     * arguments. After that, tabs 0, 5 and 53 of the main tab are cleared and the chat is
     * registered.
     */
    public void initPage(Bundle savedInstanceState) {
        handleParams(false, null);
        MainTab mainTab = MainTabHelper.get(getActivity());
        mainTab.clearTab(0);
        mainTab.clearTab(5);
        mainTab.clearTab(53);

        registerChat(getParamBean().chatFriendName);
    }

    /**
     * Returns without refreshing when the host is already closed or loadRoomData has not yet
     * created the adapter. Otherwise it marks the page shown, fetches the room bean again and
     * closes the host if the room is gone. It then refreshes the style, manage level, unread
     * state, background, title, member count, the input's mute state and the add-to-list tip.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getHostCallback().isClosed(getSafeActivity())) {
            return;
        }

        if (null == getAdapter()) {
            return;
        }

        isPageShown = true;
        chatRoomBean = getPresenter().getChatRoomBean(getParamBean().chatFriendName, getParamBean().nickName);
        if (chatRoomBean == null) {
            getHostCallback().close(getSafeActivity());
            return;
        }

        refreshChatStyle();

        getAdapter().setManageLevel(ChatLocalStore.getManageLevel(chatRoomBean.getUsername()));
        refreshUnreadState();

        updateBackground();

        MainTabHelper.get(getActivity()).setCurrentChat(getParamBean().chatFriendName, chatActivity);

        // A draft saved by onPause is removed here, so a later loadRoomData does not restore it a
        // second time.
        if (!TextUtils.isEmpty(ChatLocalStore.getDraft(getParamBean().chatFriendName))) {
            ChatLocalStore.clearDraft(getParamBean().chatFriendName);
        }

        // Moving focus from the input to the list keeps the soft keyboard closed when the screen
        // comes back.
        bottomFragment.inputEdit.clearFocus();
        KeyboardUtil.hideKeyboard(bottomFragment.inputEdit);
        recyclerView.requestFocus();

        // The presenter supplies the mute flags for the current room; updateInputState shows how
        // they map to the input controls.
        updateInputState(getPresenter().isRoomMuted(getParamBean().chatFriendName), getPresenter().isSelfMuted(getParamBean().chatFriendName));

        refreshRoomName();
        setMemberCount(chatRoomBean.getRoomCount());
        checkShowTip();
    }

    /**
     * Acts only while the room is neither in the list nor being added. If the presenter does not
     * report the not-in-list state and no tip is pending, it arms a single 600000 ms (10 × 60 ×
     * 1000) timer and returns. Otherwise it clears pendingAddTip and shows the tip now. For
     * example, isInRoomList false, isAddingToRoomList false and isNotInRoomList true show the tip
     * at once.
     */
    public void checkShowTip() {
        if (!getPresenter().isInRoomList(getParamBean().chatFriendName) && !getPresenter().isAddingToRoomList(getParamBean().chatFriendName)) {
            if (!getPresenter().isNotInRoomList(getParamBean().chatFriendName) && !pendingAddTip) {
                // show the tip again after 10 minutes
                if (hideTask == null) {
                    hideTask = new RoomTipTimerTask(this);
                    hideTimer = new Timer();
                    hideTimer.schedule(hideTask, 10 * 60 * 1000L);
                }
                return;
            }
            pendingAddTip = false;
            showAddToListTip();
        }
    }

    /**
     * True while the room is in the list or being added; showAddToListTip and refreshUI use it to
     * suppress the tip.
     */
    public final boolean hasPendingStatus() {
        return getPresenter().isAddingToRoomList(getParamBean().chatFriendName) || getPresenter().isInRoomList(getParamBean().chatFriendName);
    }

    /**
     * The tip is offered before the base class handles the list click.
     */
    @Override
    public void onListClicked() {
        showAddToListTip();
        super.onListClicked();
    }

    /**
     * 初始化更新房间数据
     */
    public final void loadRoomData() {
        if (chatRoomBean == null) {
            chatRoomBean = getPresenter().getChatRoomBean(getParamBean().chatFriendName, getParamBean().nickName);
        }
        if (chatRoomBean == null) {
            getHostCallback().close(getSafeActivity());
            return;
        }
        getPresenter().prepareRoom();
        initBottomFragment();

        ArrayList<ChatMsg> mData = new ArrayList<>();
        chatAdapter = new ChatRoomMsgAdapter(getSafeActivity());
        // Locate mode is on when the ParamBean carries a message id, meaning any id other than -1.
        // An id of 42 gives true; the default -1 gives false.
        chatAdapter.setLocateMode(getParamBean().id != -1L);
        chatAdapter.setItemListener(adapterListener);
        chatAdapter.setPresenter(getPresenter());
        // The same manage level that onResume later sets through getAdapter, read here by chat
        // name.
        chatAdapter.setManageLevel(ChatLocalStore.getManageLevel(getParamBean().chatFriendName));
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.attachTo(recyclerView);

        chatAdapter.setMsgs(mData);
        setMemberCount(chatRoomBean.getRoomCount());

        // 获取当前阅读位置
        chatAdapter.setLastReadPosition(ChatLocalStore.getLastReadPosition(getParamBean().chatFriendName));

        //如果加载的消息列表大于或等于20才显示隐藏加载提示
        if (chatAdapter.getItemCount() >= 20) {
            listHeadView.hideLoading();
        }

        scrollToBottom();

        // The @ members are restored into atUserHelper before setDraft, so the input receives them
        // along with the text. The stored draft and the helper are cleared only afterwards.
        String content = ChatLocalStore.getDraft(getParamBean().chatFriendName);
        bottomFragment.resetInput();
        if (!TextUtils.isEmpty(content)) {
            atUserHelper.restoreAtMembers(ChatLocalStore.getDraftAtMembers(getParamBean().chatFriendName));
            bottomFragment.setDraft(content, atUserHelper.getAtMembers());
            ChatLocalStore.clearDraft(getParamBean().chatFriendName);
            atUserHelper.clear();
        }

        chatAdapter.setHeaderListener(new RoomHeaderListener(this));

        initChat(getParamBean().chatFriendName);
        getPresenter().loadLocalMsgs();
        getPresenter().requestRoomInfo();

        showPendingNotice();
        getPresenter().syncRoomState();
    }

    /**
     * Looks up the bottom fragment again from the activity's fragment manager by
     * R.id.fragment_bottom, replacing the reference taken in bindViews. It rebinds the send and
     * panel listeners and atUserHelper to it, registers the core event listeners and sets chat
     * mode 0.
     */
    public final void initBottomFragment() {
        refreshRoomName();
        titleImageView.setVisibility(View.GONE);
        listHeadView.hideLoading();
        bottomFragment = (ChatBottomFragment) getSafeActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_bottom);
        bottomFragment.setChatName(getParamBean().chatFriendName);
        bottomFragment.setPanelListener(panelListener);
        bottomFragment.setSendListener(sendListener);
        atUserHelper.setBottomFragment(bottomFragment);
        atUserHelper.setUnionName(getParamBean().chatFriendName);
        atUserHelper.init();
        bindEventListeners();
        setChatMode(0);
    }

    /**
     * A pending notice is shown once: after the notice view displays it, the presenter is told to
     * clear it, so the next call finds it empty and returns.
     */
    public final void showPendingNotice() {
        String notice = getPresenter().getPendingNotice(getParamBean().chatFriendName);
        if (TextUtils.isEmpty(notice)) {
            return;
        }

        noticeView = (ChatRoomNoticeView) LikeHelper.inflate(noticeStub);
        noticeView.setNoticeContent(notice);
        noticeView.show();

        getPresenter().clearPendingNotice(getParamBean().chatFriendName);
    }

    /**
     * Does nothing if memberCountText is absent. Otherwise the view becomes visible and the count
     * is formatted into the member-number string; for example, 128 is inserted as "128".
     */
    public final void setMemberCount(long count) {
        if (memberCountText != null) {
            memberCountText.setVisibility(View.VISIBLE);
            memberCountText.setText(getString(R.string.chatroom_web_memnumber, String.valueOf(count)));
        }
    }

    /**
     * Leaves the title unchanged when the activity, the title view or the room bean is missing.
     */
    public void refreshRoomName() {
        if (null == getSafeActivity()) {
            return;
        }
        if (titleText == null) {
            return;
        }

        if (chatRoomBean != null) {
            titleText.setText(chatRoomBean.getNickname());
        }
    }

    /**
     * A user whom the user module does not allow to report only gets a tip. Otherwise a
     * single-choice list is built from ReportData with type 1, and RoomReportClickListener handles
     * the selection. onActivityResult also calls this for request code 88, the code onClick uses
     * to start the share screen.
     */
    public final void reportRoom() {
        if (!CoreProvider.getInstance().getUserModule().canReport()) {
            ToastUtil.showRes(R.string.report_tip);
            return;
        }
        if (getSafeActivity() == null) {
            return;
        }

        // 获取举报列表
        ReportData rd = new ReportData(getSafeActivity(), 1);
        SingleChoiceAdapter dialog = new SingleChoiceAdapter(getSafeActivity(), rd.strArrTitle, rd.typeIds);

        // 显示对话框
        DialogUtils.createListDialog(getSafeActivity(), null, dialog, new RoomReportClickListener(this)).show();
    }

    /**
     * Shows nothing when the fragment is hidden, the page is not shown, or the room is already
     * listed or being added. The mask view is inflated once; a tap hides it and asks for
     * confirmation through AddToListClickListener. When the mask is not yet visible, it is shown,
     * the presenter records that the tip was shown, and the mask hides itself 5000 ms later.
     */
    public void showAddToListTip() {
        if (isHidden() || !isPageShown || hasPendingStatus()) {
            return;
        }
        if (clickMaskView == null) {
            try {
                // Without the stub there is nothing to inflate, so the tip is skipped.
                if (addMsgListStub == null) {
                    return;
                }
                clickMaskView = addMsgListStub.inflate();
                clickMaskView.setOnClickListener(v -> {
                    clickMaskView.setVisibility(View.GONE);
                    DialogUtils.createConfirmDialog(getSafeActivity(), R.string.chatroom_addtolisst_txt, R.string.btn_ok, R.string.btn_cancel,
                            new AddToListClickListener(this), null).show();
                    BaseFragment.trackEvent("03061002");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != clickMaskView && clickMaskView != null && isPageShown) {
            if (!isHidden() && clickMaskView.getVisibility() != View.VISIBLE) {
                clickMaskView.setVisibility(View.VISIBLE);
                BaseFragment.trackEvent("03061001");
                getPresenter().setAddTipShown(true, getParamBean().chatFriendName);
                clickMaskView.postDelayed(() -> {
                    View maskView = clickMaskView;
                    if (null == maskView) {
                        return;
                    }
                    try {
                        maskView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 5000);
            }
        }

    }

    /**
     * When speaking is refused, the input is disabled with the muted text, an event is logged and
     * a toast is shown.
     */
    @Override
    public void onSpeakForbidden() {
        if (null != bottomFragment) {
            bottomFragment.setInputState(true, false, true, R.string.chatroom_txt_mutedininput);
        }
        IGGAgent.getInstance().onEvent("04109003");
        ToastUtil.showRes(R.string.chatroom_toast_spforbiden);
    }

    /**
     * When the room bean is missing, every click is ignored and the host is closed, since the
     * settings and share targets need its room id.
     */
    @Override
    public void onClick(View v) {
        if (chatRoomBean == null) {
            getHostCallback().close(getSafeActivity());
            return;
        }
        switch (v.getId()) {
            // The settings screen and the share screen are both keyed by the room id. The share
            // screen is started with 88, which onActivityResult turns into reportRoom.
            case R.id.btn_title_bar_right:
                BaseFragment.trackEvent("03400010");
                ChatRoomSettingActivity.start(getSafeActivity(), chatRoomBean.getRoomId());
                break;
            case R.id.btn_title_bar_right2:
                BaseFragment.trackEvent("03400008");
                ChatRoomShareActivity.startChatRoomShare(getSafeActivity(), chatRoomBean.getRoomId(), 88);
                break;
            case R.id.chat_view_showcount:
                jumpToUnreadCount();
                break;
            // The back button hides the soft input and closes the host, then drops any @ members
            // gathered in atUserHelper.
            case R.id.rl_back:
            {
                KeyboardUtil.hideSoftInput(chatActivity);
                getHostCallback().close(getSafeActivity());

                if (atUserHelper != null) {
                    atUserHelper.clear();
                }
            }
            break;
            case R.id.chat_list_parentview:
            {
                onListClicked();
            }
            break;
            case R.id.tv_unread: {
                jumpToUnread();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Stops any voice recording and cancels the add-to-list timer. Clearing both fields lets
     * checkShowTip arm a new timer on the next resume.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (null != voiceRecorder) {
            voiceRecorder.stop();
        }

        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * A missing background view closes the host. A stored background is used unless it is empty or
     * "chat_bg_white"; in those cases null is passed, so "chat_bg_white" leads to
     * setChatBackground(null).
     */
    public final void updateBackground() {
        if (null == chatBgView) {
            getHostCallback().close(getSafeActivity());
            return;
        }
        String bgImage = null;
        if (chatRoomBean != null) {
            String chatBackground = ChatLocalStore.getChatBackground(getParamBean().chatFriendName);
            if (!TextUtils.isEmpty(chatBackground) && !"chat_bg_white".equals(chatBackground)) {
                bgImage = chatBackground;
            }
        }
        setChatBackground(bgImage);
    }

    /**
     * The isPageShown flag makes the pause work run once per shown period. It hides the unread
     * tip, clears unread counts for this chat and stops voice playback. Non-empty input is saved
     * as a draft together with its @ members; loadRoomData restores that draft on the next load
     * and onResume discards it.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (!isPageShown) {
            return;
        }
        isPageShown = false;

        if (unreadTipText != null) {
            unreadTipText.setVisibility(View.GONE);
        }

        CoreProvider.getInstance().getFriendModule().clearUnread(getParamBean().chatFriendName);
        VoicePlayer.getInstance().stop();

        if (bottomFragment != null) {
            String input = bottomFragment.getInputText();
            if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(getParamBean().chatFriendName)) {
                ChatLocalStore.saveDraft(getParamBean().chatFriendName, input, atUserHelper.getAtMembers());
            }
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet; in that case there is
     * nothing to hide.
     */
    public final void hideKeyboard() {
        if (null == getSafeActivity()) {
            return;
        }
        View v = getSafeActivity().getWindow().peekDecorView();
        if (v != null) {
            KeyboardUtil.hideKeyboard(v);
        }
    }

    /**
     * Re-resolves the room bean if needed and closes the host when either the bean or the adapter
     * is missing; otherwise only the title is refreshed.
     */
    public void onRestart() {
        if (chatRoomBean == null) {
            chatRoomBean = getPresenter().getChatRoomBean(getParamBean().chatFriendName, getParamBean().nickName);
        }
        if (chatRoomBean == null || chatAdapter == null) {
            getHostCallback().close(getSafeActivity());
            return;
        }
        refreshRoomName();
    }

    /**
     * The adapter is reset only while an activity is still available. Any exception from reset is
     * caught, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (chatAdapter != null && null != getSafeActivity()) {
                chatAdapter.reset();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hiding the fragment resets the adapter and notifies the list; showing it again does nothing
     * here beyond the base class.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d(TAG, "onHiddenChanged " + hidden);
        if (hidden) {
            if (chatAdapter != null) {
                chatAdapter.reset();
                chatAdapter.notifyDataSetChanged();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls while the keyboard
     * and bottom panels are closed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.listview) {
            hideKeyboard();
            bottomFragment.hidePanels();
        }
        return false;
    }

    /**
     * Adds the header count to the message's adapter position to get its list row, then tests that
     * row against the visible range. For example, position 10 with one header is row 11, which
     * counts as on screen when rows 8 to 15 are visible. An unknown message (-1) is never on
     * screen.
     */
    public boolean isMsgShowScreen(String clientMsgId) {
        Logger.d(TAG, "=isMsgShowScreen=");
        int pos = getMsgPosition(clientMsgId);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return pos != -1 && pos + recyclerView.getHeadersCount() >= layoutManager.findFirstVisibleItemPosition() && pos + recyclerView.getHeadersCount() <= layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Only RESULT_OK results are handled; anything else, including a cancel, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("chat requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Case 4 is the preview result. Type 5 starts a new recording with request 23, and
            // type 6 sends the previewed video. Request 23 in turn opens the preview with request
            // 4, so recording and preview alternate until the user sends or cancels.
            case 4: {
                int type = data.getIntExtra(VideoPreviewActivity.EXTRA_SEND_TYPE, 0);
                if (5 == type) {
                    String content = ChatMsgHelper.buildKey("IGG_VIDEO", CoreProvider.getInstance().getCurrentUser().getUserName(), getParamBean().chatFriendName, TimeUtils.currentMillis());
                    VideoRecordActivity.start(23, getSafeActivity(), content);
                } else if (6 == type) {
                    String path = data.getStringExtra(VideoPreviewActivity.EXTRA_PATH);
                    int timeLength = data.getIntExtra(VideoPreviewActivity.EXTRA_TIME_LENGTH, 0);
                    String thumbId = data.getStringExtra(VideoPreviewActivity.EXTRA_THUMB_ID);

                    getPresenter().sendVideoMsg(path, 2, timeLength, thumbId, false);
                    scrollToBottom();
                }
            }
            break;
            case 7:
                // A flag of 1 in "clear_chat_history" empties the adapter; the manage level is
                // refreshed either way.
                if (data.getIntExtra("clear_chat_history", 0) == 1) {
                    if (chatAdapter != null) {
                        chatAdapter.reset();
                    }
                }
                getAdapter().updateManageLevel(ChatLocalStore.getManageLevel(getParamBean().chatFriendName), true);
                break;
            case 8:
                getHostCallback().close(getSafeActivity());
                break;
            case 11:
                getPresenter().sendIntentMsg(null, data, 2, "", 0.0, 0.0, "");
                break;
            case 12:
                break;
            case 13: {
                // The second message is sent before the URL, so the URL arrives last.
                String url = data.getStringExtra("extrs_url");
                String secondMsg = data.getStringExtra("second_msg");
                Logger.d("url:" + url + ",secondMsg:" + secondMsg);
                getPresenter().sendTextMsg(null, 2, secondMsg, true, "");
                getPresenter().sendTextMsg(null, 2, url, true, "");
            }
            break;
            case 20:
                getHostCallback().reopen(getSafeActivity());
                break;
            case 21: {
                String sSmileName = MediaFragment.getSelectedGif();
                getPresenter().sendGifMsg(sSmileName, 2, false, true, false);
            }
            break;
            case 22:
                // Nothing is sent when the album selection is empty.
                if (AlbumSelection.getInstance().getCount() == 0) {
                    return;
                }
                getPresenter().sendSelectedImages(2, true, false);
                break;
            case 23: {
                String clientId = data.getStringExtra("key_video_client_id");
                int timeLength = data.getIntExtra("key_video_time_length", 0);
                VideoPreviewActivity.start(getSafeActivity(), clientId, timeLength, false, 4);
            }
            break;
            case 24:
                // needConfirm 1 makes sendCard ask for confirmation before sending.
                sendCard(data.getStringExtra("contact_name"), 2, 1);
                break;
            case 25:
            case 26:
                photoTaken = true;
                break;
            case 40:
                // A waiting indicator is shown only when more than one message is collected;
                // onCollectResult hides it again.
                if (selectedMsgs.size() > 1) {
                    showWaiting(true);
                }

                ArrayList<String> labels = data.getStringArrayListExtra("collect_labels");
                getPresenter().collectMsgs(getParamBean().chatFriendName, selectedMsgs, labels, true);
                break;
            case 88:
                reportRoom();
                break;
            case 101:
                ToastUtil.showRes(R.string.add_txt_verifyhint_send);
                break;
            default:
                break;
        }
    }

    /**
     * When the detail screen reports that it finished, onResume is called directly to refresh the
     * room state.
     */
    public final void openMsgDetail(ChatMsg chatMsg) {
        if (null == chatMsg) {
            return;
        }

        KeyboardUtil.hideKeyboard(bottomFragment.inputEdit);
        getHostCallback().openMsgDetail(getSafeActivity(), chatMsg, isFinish -> {
            if (isFinish) {
                onResume();
            }
        });
    }

    @Override
    public ChatMsg resolveMsg(ChatMsg message) {
        return getPresenter().resolveMsg(message);
    }

    /**
     * Messages that were sent, or that have status 5 or 2, are removed from the message module.
     * The cache then gets 3 for a sent message and 5 for the rest, and the 5 is also stored on the
     * message. Any other message is only marked deleted and cached with status 13.
     */
    public final void toggleMsgStatus(final ChatMsg msg) {
        if (null == msg) {
            return;
        }
        if (ChatMsgHelper.isSentMsg(msg)
                || (msg.getStatus().intValue() == 5)
                || (msg.getStatus().intValue() == 2)) {
            CoreProvider.getInstance().getMsgModule().removeMsg(msg.getClientMsgID());
            // 更新UI
            if (ChatMsgHelper.isSentMsg(msg)) {
                getMsgCache().updateStatus(msg.getClientMsgID(), 3);
            } else {
                msg.setStatus(5);
                getMsgCache().updateStatus(msg.getClientMsgID(), 5);
            }
        } else {
            CoreProvider.getInstance().getMsgModule().markMsgDeleted(msg.getClientMsgID());
            getMsgCache().updateStatus(msg.getClientMsgID(), 13);
        }
    }

    /**
     * Does nothing without a network connection. The resend flag is false only for a sent message
     * whose status is 1 or 2. When the network type is 1, 2 or 3, the user must confirm first. For
     * any other type, the message is resent at once, set to status 2 and its row refreshed.
     */
    public final void resendMsg(ChatMsg msg) {
        if (null == msg) {
            return;
        }
        if (!NetworkUtils.isConnected(getSafeActivity())) {
            ToastUtil.showRes(R.string.notice_tip_txt_network);
            return;
        }

        boolean isWifi = true;
        if ((msg.getStatus().intValue() == 2 || msg.getStatus().intValue() == 1) && ChatMsgHelper.isSentMsg(msg)) {
            isWifi = false;
        }

        // 非 Wifi 网络需要提示
        int netType = NetworkUtils.getNetInfo(chatActivity).networkType;
        if (netType != 2 && netType != 3 && netType != 1) {
            CoreProvider.getInstance().getMsgModule().resend(msg, isWifi);
            msg.setStatus(2);
            refreshMsgItem(msg.getClientMsgID(), false);
            return;
        }
        final boolean resendFlag = isWifi;
        DialogUtils.createConfirmDialog(chatActivity, R.string.chat_video_network_txt_download, R.string.btn_ok, R.string.btn_cancel, (dialog, which) -> {
            dialog.dismiss();
            CoreProvider.getInstance().getMsgModule().resend(msg, resendFlag);
            msg.setStatus(2);
            updateMsgStatus(msg.getClientMsgID(), 2, false);
        }, null).show();
    }

    /**
     * Runs only while the page is shown. A message flagged as offline-before always qualifies; any
     * other message qualifies only if its at-list contains the current user's name. A qualifying
     * message that is not on screen replaces the unread tip with the @ bar.
     */
    public final void handleAtMsg(ChatMsg msg) {
        if (!isPageShown) {
            return;
        }
        JumpTypeUtil.fillMediaInfo(msg, msg.getFilePath());
        boolean needShow = false;
        if (!msg.getOfflineBefore()) {
            // 判断 @me
            String strMe = CoreProvider.getInstance().getCurrentUser().getUserName();
            if (msg.mMessageBean.atUserName != null) {
                for (String atUserName : msg.mMessageBean.atUserName) {
                    if (strMe.equals(atUserName)) {
                        needShow = true;
                        break;
                    }
                }
            }
        } else {
            needShow = true;
        }

        // 显示启动@信息条
        if (needShow && !isMsgShowScreen(msg.getClientMsgID())) {
            if (unreadTipText != null) {
                unreadTipText.setVisibility(View.GONE);
            }

            String clientMsgId = msg.getClientMsgID();
            String chatFriend = msg.getChatFriend();
            String groupMemberDisplayName = msg.getGroupMemberDisplayName();
            groupMemberDisplayName = UserNameUtil.formatName(groupMemberDisplayName);
            showAtUserMsg(clientMsgId, chatFriend, groupMemberDisplayName, msg.getContent());
        }
    }

    /**
     * Type 86 is handled as an @ message. Type 10000 dispatches on the value returned by
     * getLength: 70002 and 70003 change the input's mute state, 70006 to 70008 show dialogs that
     * exit on confirm, and 70009, 70016 and 70018 set the input state. Codes 70000 and 70010 to
     * 70012 feed the overlays. Any other type with length 70015 shows its content as a local
     * message.
     */
    public final void handleSysMsg(ChatMsg chatMsg) {
        if (chatMsg.getMsgType().intValue() == 86) {
            handleAtMsg(chatMsg);
            return;
        }

        if (chatMsg.getMsgType() == 10000) {
            if (chatMsg.getLength().intValue() == 70002) {
                // A room exempt from muting ignores this code. Otherwise updateInputState(true,
                // false) disables the input while keeping the send button enabled.
                if (getPresenter().isMuteExempt(getParamBean().chatFriendName)) {
                    return;
                }
                updateInputState(true, false);
            } else if (chatMsg.getLength().intValue() == 70003) {
                updateInputState(false, false);
            } else if (chatMsg.getLength().intValue() == 70006) {
                showConfirmDialog(getString(R.string.chatroom_inchat_delete, chatRoomBean.getNickname()), true);
            } else if (chatMsg.getLength().intValue() == 70007) {
                showConfirmDialog(getString(R.string.chatroom_rejectinto), true);
            } else if (chatMsg.getLength().intValue() == 70008) {
                showConfirmDialog(getString(R.string.chatroom_list_kickout), true);
            } else if (chatMsg.getLength().intValue() == 70009
                    || chatMsg.getLength().intValue() == 70018
                    || chatMsg.getLength().intValue() == 70016) {
                // Only a history message can leave the input muted, and only if the user is still
                // self-muted in this room. A live message gives muted false, which becomes
                // setInputState(false, true, false, chatroom_disablesendmsg_ontxt).
                boolean muted;
                if (chatMsg.mMessageBean.isHistoryMsg) {
                    muted = getPresenter().isSelfMuted(chatRoomBean.getUsername());
                } else {
                    muted = false;
                }
                int resourceId = muted ? R.string.chatroom_txt_mutedininput : R.string.chatroom_disablesendmsg_ontxt;
                bottomFragment.setInputState(muted, !muted, muted, resourceId);
            } else if (chatMsg.getLength().intValue() == 70000) {
                showJoinMsg(chatMsg);
            } else if (chatMsg.getLength().intValue() == 70010 || chatMsg.getLength().intValue() == 70011) {
                showTalentMsg(chatMsg);
            } else if (chatMsg.getLength().intValue() == 70012) {
                showMoment(chatMsg.mMessageBean.momentInfo, chatMsg.getLength());
            }
        } else if (chatMsg.getLength().intValue() == 70015) {
            showLocalMsg(chatMsg.getContent(), 1);
        }
    }

    /**
     * The confirm button reports the message with 6L and the room's game id, room id and room
     * type. The other button shows the message's client id as a local message.
     */
    public final void reportMsg(ChatMsg msg) {
        if (null == msg) {
            return;
        }
        BaseFragment.trackEvent("03054002");
        DialogUtils.createConfirmDialog(getSafeActivity(), R.string.msg_suggessreport, R.string.messagedetails_more_txt_report, R.string.btn_cancel,
                (dialog, which) -> {
                    dialog.dismiss();
                    BaseFragment.trackEvent("03054003");

                    getPresenter().reportMsg(msg, 6L, chatRoomBean.getGameId(), chatRoomBean.getRoomId(), chatRoomBean.getRoomType());
                }, (dialog, which) -> {
                    dialog.dismiss();
                    showLocalMsg(msg.getClientMsgID(), 1);
                }).show();
    }

    /**
     * Join messages are dropped while the @ bar is visible or when canShowOverlay refuses.
     * Otherwise they are added to the join view, which is inflated on first use.
     */
    public final void showJoinMsg(ChatMsg chatMsg) {
        if (atUserMsgView != null && atUserMsgView.isShown()) {
            return;
        }
        if (!canShowOverlay(chatMsg.getLength())) {
            return;
        }

        if (joinMsgView == null) {
            joinMsgView = (ChatRoomJoinMsgView) LikeHelper.inflate(joinMsgStub);
        }
        joinMsgView.addMessage(chatMsg.getContent());
    }


    /**
     * Follows the same overlay rule as joins but without the @ bar check; the talent view shows
     * the message's talent info.
     */
    public final void showTalentMsg(ChatMsg chatMsg) {
        if (!canShowOverlay(chatMsg.getLength())) {
            return;
        }

        if (talentView == null) {
            talentView = (ChatRoomTalentView) LikeHelper.inflate(talentStub);
        }

        talentView.setTalentInfo(chatMsg.mMessageBean.talentInfo);
        talentView.show();
    }

    /**
     * A null moment is ignored. handleSysMsg passes 70012, which makes canShowOverlay clear the
     * other overlays first.
     */
    public final void showMoment(MomentInfo momentInfo, int length) {
        if(momentInfo == null){
            return;
        }
        if (canShowOverlay(length)) {
            if (momentView == null) {
                momentView = (ChatRoomMomentView) LikeHelper.inflate(momentStub);
            }
            momentView.setMomentInfo(momentInfo);
            momentView.show();
        }
    }

    /**
     * Decides whether an overlay for the given code may appear, and hides the tip layout whenever
     * it says yes. A visible notice blocks every code. After that, code 70012 always wins and
     * hides the join view, the @ bar and the tip. Code 70010 is blocked only by a visible moment.
     * Any other code, including 70000 and 70011, is also blocked only by a visible moment at that
     * point, so it behaves like 70010.
     */
    public boolean canShowOverlay(int sysCode) {
        if (noticeView != null && noticeView.isShown()) {
            return false;
        }
        if (sysCode == 70012) {
            if (noticeView != null && noticeView.isShown()) {
                noticeView.hide();
            }
            if (joinMsgView != null && joinMsgView.isShown()) {
                joinMsgView.hide();
            }
            if (atUserMsgView != null && atUserMsgView.isShown()) {
                atUserMsgView.hide();
            }
            if (tipLayout != null) {
                tipLayout.setVisibility(View.GONE);
            }
            return true;
        } else if(sysCode == 70010){
            if (momentView != null &&momentView.isShown()) {
                return false;
            }
            if (tipLayout != null) {
                tipLayout.setVisibility(View.GONE);
            }
            return true;
        }else {
            if (momentView != null &&momentView.isShown()) {
                return false;
            }
            if (noticeView != null && noticeView.isShown()) {
                return false;
            }
            if (tipLayout != null) {
                tipLayout.setVisibility(View.GONE);
            }
            return true;
        }
    }

    @Override
    public List<ChatMsg> loadMsgs(String content, long pcid, int len, boolean isTranscode){
        return getPresenter().loadMsgs(content,pcid,len,isTranscode);
    }

    @Override
    public List<ChatMsg> loadMsgsBetween(String chatFriendName, long msgId, long createTime, int size) {
        return getPresenter().loadMsgsBetween(chatFriendName, msgId, createTime, size);
    }

    /**
     * createTime is unboxed, so it must not be null; the adapter's current item count is passed
     * along with it.
     */
    @Override
    public void loadMoreMsgs(String setFriendName, Long createTime) {
        getPresenter().loadMoreMsgs(setFriendName, createTime.longValue(), getAdapter().getItemCount());
    }

    /**
     * Messages for any other chat are ignored. A received message offers the add-to-list tip
     * unless the room is listed or being added. With needRunThread, the message is posted through
     * mHandler; otherwise it is shown immediately.
     */
    @Override
    public void refreshUI(final ChatMsg refreshMsg, final boolean isTop, final boolean needRunThread) {
        if (refreshMsg == null) {
            return;
        }
        if (!getParamBean().chatFriendName.equals(refreshMsg.getChatFriend())) {
            return;
        }

        ChatMsg sendMsg = refreshMsg;
        if (!ChatMsgHelper.isSentMsg(sendMsg)) {
            if (!hasPendingStatus()) {
                showAddToListTip();
            }
        }
        if (!needRunThread) {
            Logger.d(" =refreshUI 2= ");
            showMsg(sendMsg, isTop);
        } else {
            mHandler.post(() -> showMsg(refreshMsg, isTop));
        }
    }

    /**
     * Passes the message's id, status and file path to setMsgStatus, posting through mHandler when
     * isNeedDelay is true.
     */
    @Override
    public void refreshMsgStatus(final ChatMsg msg, boolean isNeedDelay) {
        if (isNeedDelay) {
            mHandler.post(() -> setMsgStatus(msg.getClientMsgID(), msg.getStatus().intValue(), false, msg.getFilePath()));
        } else {
            setMsgStatus(msg.getClientMsgID(), msg.getStatus().intValue(), false, msg.getFilePath());
        }
    }

    /**
     * Acts by message type. Type 2 is played through VoicePlayer only when clientmsgid equals
     * pendingClientMsgId; the path is the local file if one was given, otherwise the voice path
     * derived from the client id, and it is saved to the cache before playback. Types 3 and 6 get
     * status 5 when an id is present. Type 5 gets status 4 in the list, and in the cache only for
     * a sent message not already at 5; any pending video entry for the id is then opened.
     */
    public void handleMsgResult(final ChatMsg chatmsg, int status, final String localfile, final String clientmsgid) {
        if (chatmsg == null) {
            return;
        }

        switch (chatmsg.getMsgType()) {
            case 2:
                if (!TextUtils.isEmpty(clientmsgid) && clientmsgid.equals(pendingClientMsgId)) {
                    getMsgCache().updateFriendMsgStatus(chatmsg.getChatFriend(), clientmsgid, 5);
                    VoicePlayer player = VoicePlayer.getInstance();
                    player.setAdapter(chatAdapter);

                    String path;
                    chatmsg.setFilePath(localfile);
                    if (!TextUtils.isEmpty(chatmsg.getFilePath())) {
                        path = chatmsg.getFilePath();
                    } else {
                        path = MediaPathUtil.getVoicePath(chatmsg.getClientMsgID());
                    }

                    // 更新消息
                    getMsgCache().updateFilePath(chatmsg.getChatFriend(), clientmsgid, path);

                    // 播放语音
                    player.play(path, getSafeActivity());
                    setMsgStatus(clientmsgid, 5, false, path);
                } else {
                    setMsgStatus(clientmsgid, 4, false, localfile);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(clientmsgid)) {
                    getMsgCache().updateStatus(clientmsgid, 5);
                    setMsgStatus(clientmsgid, 5, false, localfile);
                }
                break;
            case 5:
                if (ChatMsgHelper.isSentMsg(chatmsg) && chatmsg.getStatus().intValue() != 5) {
                    getMsgCache().updateStatus(chatmsg.getClientMsgID(), 4);
                }

                setMsgStatus(clientmsgid, 4, false, null);
                if (PendingVideoCache.pendingMap.get(clientmsgid) != null) {
                    PendingVideoCache.open(getActivity(), clientmsgid, chatmsg.getFilePath());
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(clientmsgid)) {
                    getMsgCache().updateStatus(clientmsgid, 5);
                    setMsgStatus(clientmsgid, 5, false, localfile);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The input is disabled when either flag is set, while the send button stays enabled if the
     * room is mute-exempt or the user is not self-muted. For example, a muted room with a user who
     * is neither self-muted nor exempt gives a disabled input, an enabled send button and the
     * generic text. A self-muted, non-exempt user gets a disabled input, a disabled send button
     * and the muted text. The non-short-circuit | means isMuteExempt is always called.
     */
    public final void updateInputState(boolean isMuted, boolean isSelfMuted) {
        boolean isInputDisabled = isMuted | isSelfMuted;
        boolean isSendBtnEnable = getPresenter().isMuteExempt(getParamBean().chatFriendName) | !isSelfMuted;
        int resourceId = isSelfMuted ? R.string.chatroom_txt_mutedininput : R.string.chatroom_disablesendmsg_ontxt;

        bottomFragment.setInputState(isInputDisabled, isSendBtnEnable, isSelfMuted, resourceId);
    }

    /**
     * Ignored codes do nothing. -436 with a client id starts a transcode check whose result goes
     * to TranscodeCallback. -368 and -33 become a local type-10000 message for this chat, with a
     * newly built client id and the server time, shown through showMsg. Any other code becomes a
     * toast.
     */
    public final void handleErrorCode(final int error, final String clientMsgId, ChatMsg chatMsg) {
        if (isIgnoredError(error)) {
            return;
        }
        if (error == -436) {
            if (!TextUtils.isEmpty(clientMsgId)) {
                MomentTranscodeTask.check(clientMsgId, new TranscodeCallback(this));
            }
        }else if(error == -368 || error == -33){
            String content = ErrorToast.get(error);
            ChatMsg msg = new ChatMsg();
            msg.setChatFriend(getParamBean().chatFriendName);
            msg.setContent(content);
            msg.setChatDirection(1);
            msg.setMsgType(10000);

            long currentMsgId = TimeUtils.currentMillis();
            String newClientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", CoreProvider.getInstance().getCurrentUser().getUserName(), getParamBean().chatFriendName, currentMsgId);
            msg.setTimeStamp(CoreProvider.getInstance().getSessionModule().getServerTime());
            msg.setClientMsgID(newClientMsgId);
            showMsg(msg, true);
        } else {
            ToastUtil.showText(ErrorToast.get(error));
        }
    }

    /**
     * True for -362, 0, 13, 103, -65535 and -65534, false otherwise. For example, -436 returns
     * false and is then handled by handleErrorCode.
     */
    public final boolean isIgnoredError(int error) {
        if (error != -362 && error != 0 && error != 13 && error != 103) {
            switch (error) {
                case -65535:
                case -65534:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Delegates to refreshMsg with the remaining arguments set to null, 0L and null.
     */
    public void updateMsgStatus(final String clientMsgId, final int status, boolean isNeedDelay) {
        refreshMsg(clientMsgId, status, isNeedDelay, null, 0L, null);
    }

    /**
     * Hides the waiting indicator. A value of 0 gives the success toast; any other value is passed
     * straight to showRes.
     */
    @Override
    public void onAddToListResult(int errorCode) {
        showWaiting(false);
        if (errorCode == 0) {
            ToastUtil.showRes(R.string.chatroom_list_addmsgtoast);
        } else {
            ToastUtil.showRes(errorCode);
        }
    }

    @Override
    public ChatMsgAdapter getAdapter() {
        return chatAdapter;
    }

    /**
     * Only -1000 shows the unsupported-collection dialog; every other code, non-zero ones
     * included, goes to onCollectDone.
     */
    @Override
    public void onCollectResult(int errorCode) {
        showWaiting(false);
        if (errorCode == -1000) {
            DialogUtils.createMessageDialog(getContext(), getResources().getString(R.string.me_collection_txt_unsupportcl), null).show();
        } else {
            onCollectDone();
        }
    }

    @Override
    public void refreshList() {
        chatAdapter.refreshData();
    }

    @Override
    public void showTipMessage(int resId) {
        showTip(resId);
    }

    @Override
    public void refreshMsgItem(String clientMsgId, boolean isNeedDelay) {
        super.refreshMsgItem(clientMsgId, isNeedDelay);
    }

    @Override
    public void addMsg(ChatMsg chatMsg) {
        chatAdapter.addMsg(chatMsg);
    }

    @Override
    public void onRoomEvent(long value, String text) {}

    /**
     * The single-button alert hands exitOnConfirm to ConfirmDialogListener; handleSysMsg always
     * passes true.
     */
    public final void showConfirmDialog(String message, boolean exitOnConfirm) {
        DialogUtils.createAlertDialog(getSafeActivity(), message, R.string.btn_ok, new ConfirmDialogListener(this, exitOnConfirm)).show();
    }

    /**
     * Builds an @ member with flag -1 and passes it to atUserHelper with true.
     */
    public final void addAtMember(String atUserName, String atNickName) {
        GroupAtMemberBean groupAtMemberBean = new GroupAtMemberBean();
        groupAtMemberBean.userName = atUserName;
        groupAtMemberBean.nickName = atNickName;
        groupAtMemberBean.flag = -1L;

        atUserHelper.addAtMember(groupAtMemberBean, true);
    }

    /**
     * A null list only refreshes the adapter; otherwise the messages are appended.
     */
    @Override
    public void onLoadChatMsgs(ArrayList<ChatMsg> chatMsgs) {
        Logger.d(TAG, "==onLoadChatMsgs==");

        if (chatMsgs == null) {
            chatAdapter.notifyDataSetChanged();
            return;
        }

        appendMsgs(chatMsgs);
    }

    /**
     * Fills the send-card prompt with the card's display name, checking in order for a chat-room
     * id, a game-room id, a public account and a plain user; the current user's own card uses
     * their own nickname. If the matching info lookup returns null, nothing is sent and no dialog
     * appears. A needConfirm below 1 sends at once; 1 or more shows a confirm dialog, and 2 also
     * logs an event on confirm.
     */
    public void sendCard(String nickName, int msgSrcType, int needConfirm) {
        String sendTip = chatActivity.getString(R.string.message_txt_sendcard);
        if (ChatIdUtil.isChatRoomId(nickName)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionModule().getUnionInfo(nickName);
            if (unionInfo == null) {
                return;
            }
            sendTip = String.format(sendTip, unionInfo.getPcChatRoomName());
        } else if (ChatIdUtil.isGameRoomId(nickName)) {
            GameRoomInfo groupInfo = CoreProvider.getInstance().getGameRoomModule().getRoomInfo(nickName);
            if (groupInfo == null) {
                return;
            }
            sendTip = String.format(sendTip, groupInfo.getTGroupName());
        } else if (ContactLookup.isPublicName(nickName)) {
            PubUserInfo pubUserInfo = CoreProvider.getInstance().getPubUserModule().getPubUserInfo(nickName);
            if (pubUserInfo == null) {
                return;
            }
            sendTip = String.format(sendTip, pubUserInfo.getPubUserAttrDefaultLang().getPcNickName());
        } else {
            String userName;
            if (!TextUtils.isEmpty(nickName) && nickName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                userName = CoreProvider.getInstance().getCurrentUser().getNickName();
            } else {
                UserInfo userInfo = CoreProvider.getInstance().getUserModule().getUserInfo(nickName);
                if (userInfo == null) {
                    return;
                }
                userName = userInfo.getNickName();
            }
            userName = UserNameUtil.formatName(userName);
            sendTip = String.format(sendTip, userName);
        }

        if (needConfirm < 1) {
            getPresenter().sendCardMsg(null, nickName, msgSrcType);
            return;
        }

        String userName = nickName;
        DialogUtils.createTextConfirmDialog(chatActivity, sendTip, chatActivity.getString(R.string.btn_ok), chatActivity.getString(R.string.btn_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    getPresenter().sendCardMsg(null, userName, msgSrcType);
                    if (needConfirm == 2) {
                        BaseFragment.trackEvent("02020005");
                    }
                }, null).show();
    }

    /**
     * The @ bar is inflated on first use. Tapping it hides the bar and scrolls to the remembered
     * message's position plus the header count. While the bar is shown, new @ messages are ignored
     * and the remembered id is kept, so the jump goes to the message that filled the bar.
     */
    public final void showAtUserMsg(final String clientMsgId, final String chatFriend, final String nickName, final String msg) {
        if (atUserMsgView == null) {
            atUserMsgView = (ChatAtUserMsgView) LikeHelper.inflate(atUserMsgStub);
            atUserMsgView.setChatAtUserMsgViewListener(() -> {
                atUserMsgView.hide();

                if (!TextUtils.isEmpty(getParamBean().extAtUserClientMsgId)) {
                    int position = getMsgPosition(getParamBean().extAtUserClientMsgId);
                    if (position != -1) {
                        recyclerView.moveToPosition(position + recyclerView.getHeadersCount());
                    }
                }
            });
        }

        if (atUserMsgView.isShown()) {
            return;
        }

        atUserMsgView.showAtMessage(chatFriend, nickName, msg);
        getParamBean().extAtUserClientMsgId = clientMsgId;
    }

    /**
     * Missing arguments close the host. The room bean is cleared when the arguments name another
     * room, paramBean is replaced, and loadRoomData runs when isFirstInit is false. Each call then
     * sends the message described by msgType, so calling it twice sends twice.
     */
    @Override
    public void handleParams(boolean isFirstInit, ParamBean intent) {
        Bundle bundle = getArguments();
        if (null == bundle) {
            getHostCallback().close(getSafeActivity());
            return;
        }

        ParamBean param = (ParamBean) bundle.getParcelable("chat_msg_param");
        if (chatRoomBean != null && param != null) {
            if (!param.chatFriendName.equals(chatRoomBean.getUsername())) {
                chatRoomBean = null;
            }
        }

        paramBean = param;

        if (!isFirstInit) {
            loadRoomData();
        }
        getPresenter().setSource(getParamBean().sourceType, getParamBean().sourceFrom);

        switch (getParamBean().msgType) {
            case 1:
                // A non-empty URL bean is sent as a URL message; otherwise content is sent as
                // text.
                if (!TextUtils.isEmpty(getParamBean().msgUrlBean)) {
                    getPresenter().sendUrlMsg(null, 2, getParamBean().msgUrlBean);
                } else {
                    getPresenter().sendTextMsg(null, 2, getParamBean().content, true, getParamBean().msgUrlBean);
                }
                break;
            case 2:
                getPresenter().sendVoiceMsg(getParamBean().content, 2, getParamBean().length);
                break;
            case 40:
                // A non-gif remote image is sent from content and the case ends there; a gif
                // continues into case 3.
                if (!getParamBean().isGif) {
                    getPresenter().sendRemoteImage(null, getParamBean().content);
                    break;
                }
                // a gif is sent like an image
            case 3:
                // When the images come from outside, they are taken from the album selection.
                // Otherwise content is sent as one image with its quality, gif and interest-photo
                // flags.
                if (getParamBean().isFromOutside) {
                    getPresenter().sendSelectedImages(2, true, getParamBean().isInterestphoto);
                } else {
                    getPresenter().sendImageMsg(null, 2, getParamBean().qualityType, getParamBean().content, getParamBean().isGif, getParamBean().isInterestphoto);
                }
                break;
            case 5:
                getPresenter().sendVideoMsg(getParamBean().content, 2, getParamBean().length, null, getParamBean().isInterestphoto);
                break;
            case 6:
                // The content must split into exactly two parts around "#sticker#"; for example,
                // "a#sticker#b" gives "a" and "b". Because String.split drops trailing empty
                // strings, "a#sticker#" yields one part and nothing is sent.
                String[] text = getParamBean().content.split("#sticker#");
                if (text != null) {
                    if (text.length == 2) {
                        getPresenter().sendStickerMsg(null, 2, text[0],
                                null, text[1], true);
                    }
                }
                break;
            case 21:
                getPresenter().sendContentMsg(null, getParamBean().content, getParamBean().length);
                break;
            case 25:
                getPresenter().sendSelectedImages(2, true, getParamBean().isInterestphoto);
                break;
            case 38:
                getPresenter().sendInvitation(getParamBean().content);
                break;
            case 80:
            case 85:
                // The length field serves as needConfirm for sendCard.
                sendCard(getParamBean().content, 2, getParamBean().length);
                break;
            case 94:
                getPresenter().sendGameMsg(getParamBean().gameId, getParamBean().gameName, getParamBean().gameImgUrl);
                break;
            case 95:
                getPresenter().sendTopicMsg(getParamBean().topicid, getParamBean().topicname,
                        getParamBean().topicdesc, getParamBean().topicimgurl);
                break;
            default:
                break;
        }
    }
}
