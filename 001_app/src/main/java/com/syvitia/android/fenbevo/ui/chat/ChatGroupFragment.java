/*
 * Runs the group chat screen for rooms, game rooms, admin channels and other group chats. It reads
 * the chat parameters from the fragment arguments, resolves the group through ChatDetailPresenter,
 * builds the message list adapter and wires the bottom input fragment. The lifecycle keeps the
 * screen in step: onCreateView loads the parameters and the content, onResume refreshes the title,
 * banners, unread badges and war channel state, onPause stores the draft with its @ mentions, and
 * onDestroy stops playback and unregisters from EventBus. Core module callbacks (msgListener,
 * chatStatusListener and the room name adapter) and the presenter's meetingListener feed results
 * back into the list, the banners and the bottom bar. The presenter is created lazily and rebuilt
 * when its chat name no longer matches, so most methods reach it through getChatPresenter.
 */
package com.syvitia.android.fenbevo.ui.chat;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.adapter.ChatConstants;
import com.syvitia.android.fenbevo.notification.ChatNotifier;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.activities.UnionActiviesListActivity;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.chat.adapter.BaseChatAdapter;
import com.syvitia.android.fenbevo.ui.chat.adapter.ChatAdapter;
import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.listener.EmptyChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.listener.EmptyChatBubbleCallback;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatMemberPanel;
import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.MemberListOnlineCallback;
import com.syvitia.android.fenbevo.ui.chat.helper.AtMemberHelper;
import com.syvitia.android.fenbevo.ui.chat.helper.AtMemberItemClickListener;
import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatMessageView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatOperationView;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailCreateChannelAltCallback;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailCreateChannelCallback;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailPresenter;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailReportCallback;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailSettingTask;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailUserNameCallback;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailVoipCallback;
import com.syvitia.android.fenbevo.ui.chat.model.GroupChatBean;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatNavigator;
import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;
import com.syvitia.android.fenbevo.ui.chat.setting.FenneVanSetActivity;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberCheckActivity;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineActivity;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import app.union.member.AlarmDialog;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberCheckActivity;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeEditActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;
import com.syvitia.android.fenbevo.ui.view.ChatAtUserMsgView;
import com.syvitia.android.fenbevo.ui.view.ChatUnionActivityMsgView;
import com.syvitia.android.fenbevo.ui.view.ChatUnionMeldeLorMsgView;
import com.syvitia.android.fenbevo.ui.view.DimPopupWindow;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowWarVoiceManager;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.chat.ChatCallbackAdapter;
import com.syvitia.im.core.callback.chatroom.ChatRoomCallbackAdapter;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.ChatVideoNotifition;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;
import com.syvitia.im.core.module.chat.ChatVideoManager;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.fennevan.FenneVanModule;
import com.syvitia.im.core.module.union.ChatRoomHelper;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives clicks and touches from its own views. The onHtml* overrides belong to
 * ChatHtmlView.ChatDetailContext, and the presenter is constructed with this fragment as that
 * context.
 */
public class ChatGroupFragment extends ChatBaseFragment implements View.OnClickListener, View.OnTouchListener, ChatHtmlView.ChatDetailContext {

    /**
     * Prefix of a per-account flag key. showGuideOnce appends the current user name, so every
     * account sees the admin channel guide once. The game room variant below uses its own prefix
     * and is tracked apart from this one.
     */
    private static final String KEY_SHOW_ADMINCHANNEL_GUIDE             = "KEY_SHOW_ADMINCHANNEL_GUIDE_";
    private static final String KEY_SHOW_ADMINCHANNEL_GAME_GUIDE        = "KEY_SHOW_ADMINCHANNEL_GAME_GUIDE_";

    private static final String TAG                                     = "ChatGroupFragment";

    /**
     * Client id of the voice message whose download was last started by a tap in
     * chatItemListener.updateStatus. handleSendResult plays a finished voice download
     * automatically only when its client id matches this value.
     */
    private String              lastSentClientMsgId;
    /**
     * Created by the first updateUnionNotice call that asks for the flip, and null until then, so
     * every stop call on it is guarded.
     */
    private ChatFlipAnimator    unionNoticeHelper;
    AtSelectGroupMemberView     atSelectMemberView;
    private ChatDetailPresenter chatPresenter;
    /**
     * Inflated from meldeLorViewStub by the first MeldeLor message shown while the chat is
     * visible.
     */
    ChatUnionMeldeLorMsgView     meldeLorMsgView;
    ChatAdapter                 chatAdapter;
    /*banner start*/
    private ImageView           unionNoticeImage;
    private ImageView           unionNoticeSideImage;
    private ImageView           rightRedDotView;
    private View                triangleView;
    /*banner end*/
    /*@ start*/
    private AtMemberHelper      atMsgHelper;
    private ViewStub            atMsgViewStub;
    /**
     * Inflated from atMsgViewStub by the first @ message that has to be announced.
     */
    ChatAtUserMsgView           atUserMsgView;
    /*@ end*/
    /*banner start*/
    private ViewStub            meldeLorViewStub;
    private ChatUnionActivityMsgView unionActivityMsgView;
    private ViewStub            unionActivityViewStub;
    /*banner end*/

    /*等离线时间的状态view start*/
    private ViewStub            waitimeMeetViewStub;
    private View                waitimeMeetView;
    private View                titleBarView;
    private View                titleRightView2;

    /**
     * Set by updateMeetingView. The meetingListener join and exit error handlers read it to decide
     * whether to re-check permissions, and handleReceivedMsg passes it to the bottom bar with each
     * room state change.
     */
    private boolean             isMeetingMode;

    /** 战术频道 */
    private ViewStub warChannelViewStub;
    private View warChannelView;
    private TextView warChannelTextView;
    private TextView warChannelNumberView;
    private Dialog warChannelDialog;
    private TextView warChannelOverButton;

    /** 管理频道提示 */
    private ViewStub adminChannelRemindStub;
    private View adminChannelRemindView;

    /**
     * Built together with popupWindow on the first title tap, and reused for as long as
     * popupWindow stays non-null.
     */
    private ChatMemberPanel memberListPopup;
    private final int maxCountLimit              = 15;
    GroupChatBean groupChatBean;
    /**
     * 5 × 60 × 1000 = 300000 ms. Opening the input panel reloads the war channel members only when
     * more than five minutes have passed since the stored timestamp.
     */
    private final int warChannelIntervalMs = 5 * 60 * 1000;
    /**
     * Hosts the member panel. memberPanelListener.onClose sets it back to null, so the next title
     * tap builds a fresh panel.
     */
    PopupWindow popupWindow;
    /**
     * Current account name, refreshed in loadParams, initChatContent and onResume.
     * downloadVideoMsg compares message senders with it, and the video re-record path builds its
     * file key from it.
     */
    private String selfUserName;

    /**
     * The bundle must carry the "chat_msg_param" parcelable, because loadParams reads it when the
     * view is created.
     */
    public static ChatGroupFragment newInstance(Bundle bundle) {
        ChatGroupFragment chatGroupFragment = new ChatGroupFragment();
        chatGroupFragment.setArguments(bundle);
        return chatGroupFragment;
    }

    ChatActivity chatActivity;
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a ChatActivity. The chat controller, the fragment
        // manager and the dialogs below are all reached through this reference.
        this.chatActivity = (ChatActivity) activity;
    }

    public final ChatDetailPresenter getChatPresenter() {
        // Creates the presenter lazily with the meeting and message listeners and registers it
        // with the base class. If the chat name in the parameters has changed (after updateParam,
        // for example) and differs from the presenter's stored text, the old presenter is removed
        // and a new one is registered, so callers get one bound to the current chat. Many methods
        // call this only for that side effect before they use static presenter helpers.
        if (chatPresenter == null) {
            chatPresenter = new ChatDetailPresenter(this, meetingListener, chatMsgActionListener, getParamBean().chatFriendName, getParamBean().nickName);
            addPresenter(chatPresenter);
        } else {
            String htmlText = chatPresenter.getHtmlText();
            if (htmlText != null && getParamBean().chatFriendName != null && !htmlText.equals(getParamBean().chatFriendName)) {
                removePresenter(chatPresenter);
                chatPresenter = new ChatDetailPresenter(this, meetingListener, chatMsgActionListener, getParamBean().chatFriendName, getParamBean().nickName);
                addPresenter(chatPresenter);
            }
        }
        return chatPresenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, container, false);
        // initViews must run before loadParams, because initChatContent uses atMsgHelper and the
        // stubs cached there. loadParams fills groupChatBean, and everything below depends on
        // that.
        initViews(view);

        /*初始化聊天内容*/
        loadParams(false);

		/*设置监听器、清除通知*/
        if(groupChatBean != null) {
            // Cancels pending chat notifications with the fixed ids 0, 5 and 53 now that the chat
            // is open.
            ChatNotifier chatNotifier = NotifyManager.getChatNotifier(getActivity());
            chatNotifier.cancelNotification(0);
            chatNotifier.cancelNotification(5);
            chatNotifier.cancelNotification(53);
            initChatUser(getChatUserName(), ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName));
            // Default page size for the first load. When the chat opens from an @ message up to a
            // later message, the page grows to cover that range. With stored ids 100 and 130 the
            // span is 130 − 100 + 1 = 31, which exceeds 20, so limit becomes 31. A span of 15
            // keeps 20.
            limit = 20;
            if(!TextUtils.isEmpty(getParamBean().extAtUserClientMsgId) && !TextUtils.isEmpty(getParamBean().lastClientId)
                    && !getParamBean().extAtUserClientMsgId.equals(getParamBean().lastClientId)) {
                ChatMsg msgStart = getChatMsgStore().getMsgByClientId(groupChatBean.userName, getParamBean().extAtUserClientMsgId);
                ChatMsg msgEnd = getChatMsgStore().getMsgByClientId(groupChatBean.userName, getParamBean().lastClientId);
                if(msgStart != null && msgEnd != null) {
                    long no = msgEnd.getId() - msgStart.getId() + 1;
                    if(no > limit) {
                        limit = (int) no;
                    }
                }
            }
        }

        // Listeners are attached only when the group was found. Otherwise onStart closes the chat.
        if (groupChatBean != null) {
            unreadCountView.setOnClickListener(this);
            view.findViewById(R.id.tv_unread).setOnClickListener(this);
            view.findViewById(R.id.rl_back).setOnClickListener(this);
            recyclerView.setOnTouchListener(this);
            headView.setOnClickListener(this);
            setRightButtonListener(this);
            setRightButtonListener(this);


            view.findViewById(R.id.chat_background).setOnTouchListener(this);
            view.findViewById(R.id.rl_back).setOnClickListener(this);

            // The title tap that opens the member panel is wired only for chats that are neither
            // group ids nor FenneVan ids. initChatContent applies the same test to show the
            // triangle hint.
            if (!ChatIdUtil.isGroupId(getParamBean().chatFriendName) && !ChatIdUtil.isFenneVanId(getParamBean().chatFriendName)) {
                view.findViewById(R.id.ll_chat_title).setOnClickListener(this);
            }
            // Every time the input is shown the list jumps to the bottom, so the newest messages
            // stay in view.
            bottomFragment.actionListener = new EmptyChatBubbleCallback() {
                @Override
                public void onInputShown() {
                    scrollToBottom();
                }
            };
            chatAdapter.setItemLongClickListener(chatMsgClickListener);

            // The EventBus subscription (onEventMainThread) is registered only here, and only when
            // the group exists.
            EventBus.getDefault().register(this);
        }

        // A group admin outside the admin channel sees the admin channel reminder once. The stub
        // is inflated the first time, and the flag is cleared immediately afterwards. Its key does
        // not include the user name, unlike the keys in showGuideOnce.
        if (!ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName) && ChatDetailPresenter.isGroupAdmin(getParamBean().chatFriendName)) {
        	MingleConfig mingleConfig = MingleConfig.getInstance();
            if(mingleConfig.getBoolean("show_adminchannel_remind", true)) {
                if(adminChannelRemindView == null && adminChannelRemindStub != null) {
                    adminChannelRemindView = adminChannelRemindStub.inflate();
                    adminChannelRemindView.findViewById(R.id.iv_adminchannel_close).setOnClickListener(this);
                }
                mingleConfig.putBoolean("show_adminchannel_remind", false);
                mingleConfig.commit();
            }
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // loadParams leaves groupChatBean null when the presenter cannot find the group. The chat
        // is then closed as soon as the fragment starts.
        if (groupChatBean == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
        }
    }

    @Override
    public final BaseChatAdapter getAdapter() {
        return chatAdapter;
    }

    @Override
    public final void initViews(View view) {
        // Runs from onCreateView before loadParams. It hooks the bottom fragment callbacks, caches
        // the title bar and badge views, builds the @ member helper against the bottom fragment,
        // and keeps the ViewStubs that are inflated on demand later.
        super.initViews(view);

        this.titleBarView = view.findViewById(R.id.chat_title_bar);
        this.bottomFragment.inputCallback = this.bottomSendListener;
        this.bottomFragment.panelListener = this.bottomInputListener;

        this.triangleView = view.findViewById(R.id.iv_triangle);
        this.friendInfoView.setVisibility(View.GONE);
        /*右上角的标题 start*/
        this.titleRightView2 = view.findViewById(R.id.btn_title_bar_right2);
        this.titleRightView2.setBackgroundResource(R.drawable.click_trans_to_halftrans);
        this.titleRightView2.setOnClickListener(this);
        this.unionNoticeImage = (ImageView) view.findViewById(R.id.iv_union_notice);
        this.unionNoticeSideImage = (ImageView) view.findViewById(R.id.iv_union_notice_side);
        this.rightRedDotView = (ImageView) view.findViewById(R.id.iv_right_red);
        /*右上角的标题 end*/
        this.atSelectMemberView = (AtSelectGroupMemberView) view.findViewById(R.id.chat_care_view);
        this.atMsgViewStub = (ViewStub) view.findViewById(R.id.chat_atmsg_view);
        // Needs chatActivity, which onAttach has already set, and the current chat name.
        // initChatContent later points the helper at the current bottom fragment and room name.
        this.atMsgHelper = new AtMemberHelper(chatActivity, bottomFragment, atSelectMemberView, getParamBean().chatFriendName);

        this.unionActivityViewStub = (ViewStub) view.findViewById(R.id.layout_union_activity);
        this.meldeLorViewStub = (ViewStub) view.findViewById(R.id.layout_union_meldelor);
        this.waitimeMeetViewStub = (ViewStub) view.findViewById(R.id.layout_union_waitimemeet);
        this.warChannelViewStub = (ViewStub) view.findViewById(R.id.layout_union_warchannel);
        this.adminChannelRemindStub = (ViewStub) view.findViewById(R.id.layout_adminchannel_remind);
    }

    public final void checkMemberPermission(boolean isLoad) {
        // Scheduled through bolts onto the UI thread executor. For a room or game room, speakState
        // becomes true when the account has no member record, is muted, or has the bit with value
        // 8 set in its status. Other chat kinds, and an empty account name, also give true. The
        // result goes to updateMeetingView together with the room's meeting flag.
        Task.delay(0L).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                boolean speakState = false;
                boolean isMeeting = ChatRoomHelper.isRoomFlagged(getParamBean().chatFriendName);
                /*检测自己是否有权限发言*/
                String chatUserName = getParamBean().chatFriendName;
                long chatId = ChatIdUtil.parseRoomId(chatUserName);
                String userID = CoreModuleHolder.getInstance().getAccountInfo().getUserName();

                if (!TextUtils.isEmpty(userID)) {
                    if (ChatIdUtil.isChatRoomId(chatUserName)) {
                        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
                        UnionMemberInfo memberInfo = unionModule.getUnionMemberInfo(chatId, userID);
                        // Trace: a member who is present and not muted, with status 4, gives 4 & 8
                        // = 0, so speakState stays false. Status 12 gives 12 & 8 = 8, so
                        // speakState becomes true.
                        if (!(memberInfo != null && !unionModule.isMuted(chatId, userID)
                                && (memberInfo.getIStatus().longValue() & 8L) == 0L)) {
                            speakState = true;
                        }
                    } else if (ChatIdUtil.isGameRoomId(chatUserName)) {
                        GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
                        GameRoomMemberInfo memberInfo = gameRoomModule.getMemberByUserName(chatId, userID);
                        if (!(memberInfo != null && !gameRoomModule.isMuted(chatId, userID)
                                && (memberInfo.getIStatus().longValue() & 8L) == 0L)) {
                            speakState = true;
                        }
                    } else {
                        speakState = true;
                    }
                } else {
                    speakState = true;
                }

                updateMeetingView(isMeeting, speakState);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    public final void updateMeetingView(boolean isMeeting, boolean speakState) {
        // Passes the state to the bottom bar, stores isMeetingMode, then re-skins the background
        // and the status bar. The wait-time banner shows only when the room is in meeting mode,
        // the account is a group admin and speakState is true. The banner is inflated once, and
        // the list is laid out below it.
        bottomFragment.updateSpeakState(isMeeting, speakState);
        this.isMeetingMode = isMeeting;
        updateChatBackground();

        /*状态栏颜色*/
        updateStatusBarColor();

        /*等离线时间的状态view*/
        boolean show;
        if (isMeeting) {
            getChatPresenter();
            show = ChatDetailPresenter.isGroupAdmin(getParamBean().chatFriendName);
        } else {
            show = false;
        }
        if (show && speakState) {
            if (waitimeMeetView == null && waitimeMeetViewStub != null) {
                waitimeMeetView = waitimeMeetViewStub.inflate();
                waitimeMeetView.findViewById(R.id.waitime_set).setOnClickListener(this);
                waitimeMeetView.findViewById(R.id.waitime_close).setOnClickListener(this);
                RelativeLayout.LayoutParams chatParam = (RelativeLayout.LayoutParams) recyclerView
                        .getLayoutParams();
                chatParam.addRule(RelativeLayout.BELOW, R.id.layout_waitimemeet);
                recyclerView.setLayoutParams(chatParam);
                // Nulling the stub marks the inflation as done, because a ViewStub can be inflated
                // only once.
                waitimeMeetViewStub = null;
            }
            waitimeMeetView.setVisibility(View.VISIBLE);
        } else {
            if (waitimeMeetView != null) {
                waitimeMeetView.setVisibility(View.GONE);
            }
        }
    }

    public final void showWarChannelDialog() {
        // Builds the war channel dialog on the first call and reuses it afterwards. Each show
        // re-checks admin status, which decides whether the end button is visible and which prompt
        // text is used. The call returns without effect when the fragment has no context.
        Context context = getContext();
        if(context == null) {
            return;
        }
        if (warChannelDialog == null) {
            warChannelDialog = new Dialog(context, R.style.ChatDialogStyle);
            View headerView = LayoutInflater.from(context).inflate(
                    R.layout.layout_chat_warchannel_dialog, null);
            LinearLayout contentView = (LinearLayout) headerView
                    .findViewById(R.id.ll_content);
            promptTextView = (TextView) headerView.findViewById(R.id.tv_prompt);
            headerView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            headerView.findViewById(R.id.btn_connect).setOnClickListener(this);
            this.warChannelOverButton = (TextView) headerView
                    .findViewById(R.id.btn_overit);
            this.warChannelOverButton.setOnClickListener(this);

            LinearLayout.LayoutParams layoutParas = (LinearLayout.LayoutParams) contentView
                    .getLayoutParams();
            // Pushes the content below the title bar, which needs the title bar to be laid out
            // already, since its height is read here.
            layoutParas.topMargin = titleBarView.getHeight();
            contentView.setLayoutParams(layoutParas);
            warChannelDialog.setContentView(headerView);
            warChannelDialog.setCanceledOnTouchOutside(true);

            // A tap anywhere on the dialog root closes it. The three buttons are handled
            // separately in onClick.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warChannelDialog.dismiss();
                }
            });
        }
        if (ChatDetailPresenter.isGroupAdmin(getParamBean().chatFriendName)) {
            this.warChannelOverButton.setVisibility(View.VISIBLE);
            promptTextView.setText(R.string.groupchat_warchannel_txt_manconnecttips);
        } else {
            this.warChannelOverButton.setVisibility(View.GONE);
            promptTextView.setText(R.string.groupchat_warchannel_txt_connecttips);
        }
        warChannelDialog.show();
        //通过以下方式设置状态栏颜色，可以不用修改theme
        ViewUtil.setStatusBarColor(context, warChannelDialog.getWindow(),
                R.color.base_action_bar);
    }

    private void updateNoticeByType(Integer type) {
        // Maps a message type to the badge it affects. Type 7 flips the notice icon when the
        // latest stored notice is unread. Type 14 shows the red dot when the alarm count is
        // positive, or for admins when an entry with a fixed id is active. Types 17 and 18 refresh
        // the activity banner. Type 36 flips the icon when the "red_cheats" setting exists. Any
        // other type changes nothing.
        switch (type) {
            case 7: {
                getChatPresenter();
                long roomId = ChatIdUtil.parseRoomId(getChatUserName());
                UnionNotice unionNoticeDB = CoreModuleHolder.getInstance().getUnionModule().getLatestNotice(roomId);
                // A missing notice stops the flip in the same way as a notice that has been read.
                updateUnionNotice(unionNoticeDB != null && !unionNoticeDB.getIsRead().booleanValue());
            }
            break;
            case 14: {
                getChatPresenter();
                long roomId = ChatIdUtil.parseRoomId(getChatUserName());
                if (CoreModuleHolder.getInstance().getUnionModule().getAlarmCount(roomId) > 0L) {
                    rightRedDotView.setVisibility(View.VISIBLE);
                } else if (ChatDetailPresenter.isGroupAdmin(getChatUserName())
                        && CoreModuleHolder
                        .getInstance()
                        .getDravavikManager()
                        .hasActiveDravavik(15000105L)) {
                    rightRedDotView.setVisibility(View.VISIBLE);
                } else {
                    rightRedDotView.setVisibility(View.GONE);
                }
            }
            break;
            case 17:
            case 18: {
                updateUnionActivityMsg();
            }
            break;
            case 36: {
                getChatPresenter();
                updateUnionNotice(ChatSettings.getSetting(getChatUserName(), "red_cheats") != null);
            }
            break;
            default:
                break;
        }
    }

    private void updateUnionNotice(boolean showNew) {
        // With showNew set, the flip starts after a 500 ms delay, and only if the fragment is
        // still visible at that moment. Without it, any running flip is stopped, the side image is
        // hidden and the plain icon is restored.
        if (showNew) {
            if (unionNoticeHelper == null) {
                unionNoticeHelper = new ChatFlipAnimator(unionNoticeImage, unionNoticeSideImage,
                        titleRightView2);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()) {
                        unionNoticeHelper.flipWithDelay(0);
                    }
                }
            }, 500);
        } else {
            if (unionNoticeHelper != null) {
                unionNoticeHelper.stop();
            }
            unionNoticeSideImage.setVisibility(View.GONE);
            unionNoticeImage.clearAnimation();
            unionNoticeImage.setVisibility(View.VISIBLE);
        }
    }

    public final String getChatUserName() {
        // For an admin channel chat this returns the linked chat name kept in otherUsername, so
        // room ids, settings and profiles resolve to the parent room. Any other chat returns its
        // own user name. groupChatBean must be loaded, because it is dereferenced without a check.
        return ChatIdUtil.isAdminChannelId(groupChatBean.userName) ? groupChatBean.otherUsername : groupChatBean.userName;
    }

    private void updateTitleName() {
        if (groupChatBean == null) {
            return;
        }
        // Falls back to the generic group title when the nickname is empty. The layout request
        // lets the title container re-measure around the new text.
        String title = groupChatBean.nickName;
        if (TextUtils.isEmpty(groupChatBean.nickName)) {
            title = getString(R.string.groupchat_txt_name);
        }
        friendNameView.setText(title);
        titleLayout.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(
            ChatVideoNotifition chatVideoNotifition) {
        // Only action 2000 for this chat's group refreshes the war channel with a member reload.
        // Other actions and other groups are ignored.
        if (chatVideoNotifition.action == 2000 && getParamBean().chatFriendName.equals(chatVideoNotifition.groupUsername)) {
            updateWarChannel(true);
        }
    }

    public final void loadParams(boolean refresh) {
        // Reads the parameters from the arguments. A changed chat name drops the cached group so
        // that initChatContent loads the new one. With refresh set (updateParam with forward
        // true), the content is not rebuilt. A non-zero msgType carries a payload handed in from
        // outside, which is sent through the presenter according to its type.
        ParamBean bean = (ParamBean) getArguments().getParcelable("chat_msg_param");
        if (this.groupChatBean != null && bean != null) {
            // bean.chatFriendName must not be null here, because equals is called on it.
            if (!bean.chatFriendName.equals(this.groupChatBean.userName)) {
                this.groupChatBean = null;
            }
        }
        this.paramBean = bean;

        if (getParamBean().msgType == 0) {
            if (!refresh) {
                initChatContent();
            }
        } else {
            if (!refresh) {
                initChatContent();
            }

            if (TextUtils.isEmpty(selfUserName)) {
                selfUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
            }

            // A blank message whose client id, file path and md5 are passed as they stand to the
            // photo and emoji sends.
            ChatMsg extendMsg = new ChatMsg();
            switch (getParamBean().msgType) {
                case 1:
                    // With a URL payload an HTML message is sent. Without one, the text content is
                    // shown with link handling.
                    if (!TextUtils.isEmpty(getParamBean().msgUrlBean)) {
                        getChatPresenter().sendHtml(null, 2, getParamBean().msgUrlBean);
                        break;
                    }
                    getChatPresenter().showHtmlWithLink(null, 2, getParamBean().content, true, getParamBean().msgUrlBean);
                    break;
                case 2:
                    getChatPresenter().sendVoice(getParamBean().content, 2, getParamBean().length);
                    break;
                case 3:
                    // External shares go through the media picker selection. An in-app photo is
                    // sent by its path and quality type.
                    if (getParamBean().isFromOutside) {
                        getChatPresenter().sendSelectedImages(2, true, getParamBean().isInterestphoto);
                    } else {
                        getChatPresenter().sendPhoto(extendMsg.getClientMsgID(), 2, getParamBean().qualityType, getParamBean().content, getParamBean().isInterestphoto);
                    }
                    break;
                case 4:
                    break;
                //小视频
                case 5:
                    getChatPresenter().setSendVideo(getParamBean().content, 2, getParamBean().length, getParamBean().isInterestphoto);
                    break;
                case 6:
                    getChatPresenter().sendEmoji(extendMsg.getClientMsgID(), 2,
                            extendMsg.getFilePath(), null, extendMsg.getMd5(), false);
                    break;
                case 11: {
                    // The content holds the alarm id as text. Confirming sends the alarm to the
                    // whole chat. The middle button opens a member picker with request 31, and
                    // onActivityResult turns that result into an alarm aimed at one member with
                    // alarm id 0.
                    final long alarmId = ValueUtils.parseLong(getParamBean().content);
                    final long chatRoomId = ChatIdUtil.parseRoomId(getParamBean().chatFriendName);
                    int[] resIds = new int[]{R.string.group_chat_waralarm_txt_funtips, R.string
                            .group_chat_waralarm_txt_funtips2, R.string.group_chat_waralarm_txt_funtips4};
                    AlarmDialog.showAlarm(getActivity(), R.drawable.ic_war_dialog_head, R.drawable
                                    .btn_general_warning_selector_twocorner, getString(R.string.group_chat_txt_waralarm),
                            resIds,
                            R.string.group_chat_waralarm_btn_confirm, R.string
                                    .group_chat_waralarm_btn_choosemember, 0,
                            new AlarmDialog.AlarmDialogListener() {
                        @Override
                        public void onOkClick() {
                            getChatPresenter().sendAlarm(getChatUserName(), null, alarmId, null, null);
                        }

                        @Override
                        public void onNaturalClick() {
                            if (ChatIdUtil.isChatRoomId(getParamBean().chatFriendName)) {
                                UnionMemberCheckActivity.start(getSafeActivity(), chatRoomId, 31);
                            } else if (ChatIdUtil.isGameRoomId(getParamBean().chatFriendName)) {
                                GameRoomMemberCheckActivity.start(getSafeActivity(), chatRoomId, 31);
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                            // No negative button is shown (its text id is 0).
                        }
                    });
                }
                break;
                case 21:
                    getChatPresenter().sendCustomText(null, getParamBean().content, getParamBean().length);
                    break;
                case 25:
                    getChatPresenter().sendSelectedImages(2, true, getParamBean().isInterestphoto);
                    break;
                case 38:
                    getChatPresenter().sendRawMsg(getParamBean().content);
                    break;
                case 80:
                case 85:
                    // For card types the length field acts as the confirm flag: a value above 0
                    // makes sendCardMsg ask first.
                    sendCardMsg(getParamBean().content, 2, getParamBean().length);
                    break;
                default:
                    // An unhandled type sends nothing. The bottom fragment only gets a flag to
                    // restore input focus.
                    bottomFragment.restoreFocusPending = true;
                    break;
            }
            // Cleared in the arguments, so a recreated view does not send the payload again.
            getParamBean().msgType = 0;
        }
    }

    private void initChatContent() {
        // Resolves the group and closes the chat if it is missing. Otherwise it refreshes
        // permission and skin, re-binds the bottom fragment and the @ helper, and subscribes the
        // listeners to the message modules. It then builds an empty adapter, starts loading stored
        // messages, restores any saved draft with its mentions, and shows the admin channel guide
        // once per account.
        groupChatBean = getChatPresenter().getGroupChatBean(getParamBean().chatFriendName);
        if (groupChatBean == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
            return;
        }

        if(view != null) {
            checkMemberPermission(false);
            refreshChatStatus();
            // The bottom fragment is looked up again from the activity, so the helpers below point
            // at the instance that is currently attached.
            this.bottomFragment = (ChatBottomFragment) chatActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_bottom);
            headView.hideLoadMore();

            selfUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();

            this.newMsgIcon.setVisibility(View.GONE);

            updateTitleName();

            this.bottomFragment.setChatInfo(getParamBean().chatFriendName, groupChatBean.otherUsername);
            this.bottomFragment.panelListener = bottomInputListener;
            this.bottomFragment.inputCallback = bottomSendListener;

            this.atMsgHelper.chatBottomFragment = this.bottomFragment;
            atMsgHelper.unionName = getParamBean().chatFriendName;

            if (atMsgHelper.atSelectView != null) {
                atMsgHelper.atSelectView.setGroupUserName(atMsgHelper.unionName);
                atMsgHelper.atSelectView.loadAtMembers();
                atMsgHelper.atSelectView.setOnItemClickMemberListener(new AtMemberItemClickListener(atMsgHelper));

                if (atMsgHelper.atMembers == null) {
                    atMsgHelper.atMembers = new ArrayList<>();
                }
            }

            bindModel(CoreModuleHolder.getInstance().getChatModule(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getChatMessageManager(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getImageMsgModule(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getChatVideoModule(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getEmojiUploadModule(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getVoiceModule(), msgListener);
            bindModel(CoreModuleHolder.getInstance().getFenneVanModule(), msgListener);

            bindModel(CoreModuleHolder.getInstance().getCollectionModule(), chatStatusListener);
            bindModel(CoreModuleHolder.getInstance().getChatRoomModule(), new ChatRoomCallbackAdapter() {
                @Override
                public void onChatRoomNameChanged(long roomId, String roomName) {
                    // Renames the chat only when the event's room id matches this chat's room,
                    // then rebuilds the title from the new nickname.
                    if (groupChatBean != null && ChatIdUtil.parseRoomId(getChatUserName()) == roomId) {
                        groupChatBean.nickName = roomName;
                        updateTitleName();
                    }
                }
            });

            ArrayList<ChatMsg> msgList = new ArrayList<>();
            chatAdapter = new ChatAdapter(chatActivity);
            // The adapter starts empty, and the stored messages arrive later through
            // refreshLocalMessages, as in the one-to-one chat. Locate mode is on whenever a message
            // id was supplied, meaning id != -1.
            chatAdapter.scrollLocked = !(getParamBean().id == -1);
            chatAdapter.setItemClickListener(chatItemListener);
            chatAdapter.setGroupChat(true);

            chatAdapter.setRecyclerView(recyclerView);
            chatAdapter.setPresenter(getChatPresenter());
            chatAdapter.setManager(ChatDetailPresenter.isGroupAdmin(getChatUserName()));
            chatAdapter.setItemLongClickListener(chatMsgClickListener);
            chatAdapter.setShowNickName(ChatSettings.getShowNickName(getChatUserName()));
            chatAdapter.setItems(msgList);

            recyclerView.setAdapter(chatAdapter);

            if (chatAdapter.getItemCount() >= 20) {
                headView.showLoadMore();
            }

            scrollToBottom();
            refreshLocalMessages();

            // The draft and mentions written by onPause are restored here and then removed from
            // settings, so a draft comes back only once. onResume also clears any stored draft it
            // finds.
            String inputText = ChatSettings.getSettingValue(groupChatBean.userName, "msg_draft");
            bottomFragment.clearInput();
            if (!TextUtils.isEmpty(inputText)) {
                atMsgHelper.atMembers = ChatSettings.getSelectedAtMembers(getParamBean().chatFriendName);
                ChatBottomFragment bottom = this.bottomFragment;
                List<GroupAtMemberBean> atMembers = atMsgHelper.atMembers;
                bottom.appendEmoticon(inputText);
                if (atMembers != null && atMembers.size() > 0) {
                    // The watcher is detached while the mentions are highlighted and the cursor is
                    // moved, so these programmatic edits are not handled as typing. It is
                    // reattached afterwards.
                    bottom.messageEditText.removeTextChangedListener(bottom.textWatcher);
                    ChatTextUtils.highlightAtMentions(bottom.messageEditText, atMembers);
                    bottom.messageEditText.setSelection(bottom.messageEditText.length());
                    bottom.messageEditText.addTextChangedListener(bottom.textWatcher);
                }
                ChatSettings.clearDraft(groupChatBean.userName);
                atMsgHelper.hideAtSelectView();
            }

            if (!ChatIdUtil.isGroupId(getParamBean().chatFriendName) && !ChatIdUtil.isFenneVanId(getParamBean().chatFriendName)) {
                triangleView.setVisibility(View.VISIBLE);
                triangleView.postInvalidate();
            }

            loadChatSetting(getParamBean().chatFriendName);

            // For admin channels, the one-time guide text depends on whether the linked chat is a
            // game room.
            if (ChatIdUtil.isAdminChannelId(groupChatBean.userName)) {
                if (ChatIdUtil.isGameRoomId(groupChatBean.otherUsername)) {
                    showGuideOnce(KEY_SHOW_ADMINCHANNEL_GAME_GUIDE, R.string.groupchat_manager_txt_datafuntips);
                }else {
                    showGuideOnce(KEY_SHOW_ADMINCHANNEL_GUIDE, R.string.groupchat_manager_txt_funtips);
                }

            }

            getChatPresenter();
            CoreModuleHolder.getInstance().getUnionModule().loadUnions();
        }

    }

    private void updateWarChannel(boolean doConnect){
        // Without an active war channel, an inflated banner is hidden and its dialog dismissed.
        // With one, the banner is inflated once and kept hidden until meetingListener.onNickName
        // shows it with text. doConnect stamps the current time (the same stamp the input panel
        // throttles on) and reloads the channel members.
        if(getSafeActivity() == null) {
            return;
        }
        if (!getChatPresenter().hasWarChannel(getParamBean().chatFriendName)) {
            if (warChannelView != null) {
                if(warChannelDialog != null) {
                    warChannelDialog.dismiss();
                }
                warChannelView.setVisibility(View.GONE);
            }
        }else {
            if (warChannelView == null && warChannelViewStub != null) {
                warChannelView = warChannelViewStub.inflate();
                warChannelTextView = (TextView) warChannelView.findViewById(R.id.tv_text);
                warChannelNumberView = (TextView) warChannelView.findViewById(R.id.tv_number);
                warChannelView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showWarChannelDialog();
                    }
                });
                warChannelViewStub = null;
            }
            warChannelView.setVisibility(View.GONE);
            if(doConnect) {
                SharedPreferencesUtils.setWarVoiceChatNum(getSafeActivity(), System.currentTimeMillis());
                getChatPresenter().loadVoipMembers(getParamBean().chatFriendName);
            }
        }
    }

    private void showGuideOnce(String key, int messageRes) {
        // The flag key is the prefix plus the current user name, for example
        // "KEY_SHOW_ADMINCHANNEL_GUIDE_" followed by "u1". It defaults to true, so the dialog
        // appears on the first visit, and the flag is written false right after it is shown.
        MingleConfig mingleConfig = MingleConfig.getInstance();
        String userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        String guideKey = key + userName;
        if (mingleConfig.getBoolean(guideKey, true)) {
            DialogUtils.createMessageDialog(chatActivity, messageRes, R.string.btn_ok, null).show();
            mingleConfig.putBoolean(guideKey, false);
            mingleConfig.commit();
        }
    }

    private void refreshChatStatus() {
        // 如果不在最前面则不刷新
        if(getSafeActivity() == null || !isAdded()) {
            return;
        }
        // Admin channels also get their own status bar colour and title bar colour.
        updateChatBackground();

        if (ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)){
            updateStatusBarColor();
            titleBarView.setBackgroundColor(getResources().getColor(R.color.adminchannal_status_bar));
        }
    }

    private void updateChatBackground() {
        // The admin channel uses the default skin, a flagged room the meeting skin, and every
        // other chat the user's skin. binding may be null, in which case the skin step is skipped.
        // On API levels below Lollipop a non-empty list is fully redrawn after the change.
        if(ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
            if (binding != null) {
                binding.applyDefaultSkin(getContext(), true);
            }
        } else if(ChatRoomHelper.isRoomFlagged(getParamBean().chatFriendName)) {
            if (binding != null) {
                binding.applyMeetingSkin(getContext(), true);
            }
        } else {
            refreshSkin();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && chatAdapter != null) {
            if(chatAdapter.getItemCount() != 0) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onResume() {
        // Does nothing while the photo browser is showing. Otherwise it re-resolves the group if
        // needed, then refreshes permission, title, colours, unread badges, banners, war channel
        // state and online count, and prepares war voice auto play from the channel creator's
        // name. It returns early when the chat name is empty, the adapter does not exist yet, or
        // the group cannot be found.
        super.onResume();
        LogUtils.debugLink("chat==onResume==");
        chatActivity.getChatController();
        // 如果看大图
        if(!ChatNavigator.isPhotoBrowseVisible(getSafeActivity())) {
            if (popupWindow != null) {
                // Restores the custom popup animation, which onGameRoomAction and onUnionAction
                // replace before leaving for a member list.
                popupWindow.setAnimationStyle(R.style.chat_group_popupwindow_animation);
            }

            if (TextUtils.isEmpty(getParamBean().chatFriendName) || chatAdapter == null) {
                return;
            }

            ChatDetailPresenter chatPresenter = getChatPresenter();
            if (groupChatBean == null) {
                groupChatBean = chatPresenter.getGroupChatBean(getParamBean().chatFriendName);
            }

            if (groupChatBean == null) {
                return;
            }

            checkMemberPermission(false);

            updateStatusBarColor();

            selfUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
            updateTitleName();

            chatAdapter.setTextColor(ChatSettings.getChatColor(getParamBean().chatFriendName));

            onChatResumed();
            isChatVisible = true;
            String inputText = ChatSettings.getSettingValue(groupChatBean.userName, "msg_draft");
            if (!TextUtils.isEmpty(inputText)) {
                ChatSettings.clearDraft(groupChatBean.userName);
            }

            NotifyManager.getChatNotifier(getActivity()).cancelSessionNotifications(getParamBean().chatFriendName);
            if (view == null) {
                chatActivity.getChatController().finishChat(getSafeActivity());
            }
            String chatBackground = null;
            if (groupChatBean != null && !ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
                chatBackground = ChatSettings.getChatBackground(getParamBean().chatFriendName);
                // The white background name is treated the same as having no custom background.
                if (TextUtils.isEmpty(chatBackground) || "chat_bg_white".equals(chatBackground)) {
                    chatBackground = null;
                }
            }
            setImageBackground(chatBackground);
            refreshChatStatus();

            String chatFriendName = getParamBean().chatFriendName;
            // Trace: a room chat that was exited shows the second title button. A chat that was
            // not exited hides both right buttons. An exited chat that is not a room, game room or
            // admin channel, and is not a stranger, leaves them unchanged.
            boolean canUpdateTopRightButton = ChatIdUtil.isChatRoomId(chatFriendName)
                    || ChatIdUtil.isGameRoomId(chatFriendName) || ChatIdUtil.isAdminChannelId(chatFriendName);
            if (canUpdateTopRightButton && (groupChatBean.isExit || getParamBean().isStrange)) {
                this.titleRightView2.setVisibility(View.VISIBLE);
            } else if (!groupChatBean.isExit || getParamBean().isStrange) {
                setRightButtonVisibility(View.GONE);
                this.titleRightView2.setVisibility(View.GONE);
            }

            bottomFragment.messageEditText.clearFocus();
            KeyboardUtil.hideKeyboard(bottomFragment.messageEditText);
            recyclerView.requestFocus();

            updateUnreadCount();

            // Group ids skip notice types 7, 14 and 36. Every other chat kind re-reads those three
            // badges here.
            if (!ChatIdUtil.isGroupId(getParamBean().chatFriendName)) {
                updateNoticeByType(Integer.valueOf(7));
                updateNoticeByType(Integer.valueOf(14));
                updateNoticeByType(Integer.valueOf(36));
            }
            updateUnionActivityMsg();

            updateWarChannel(true);
            String toId = groupChatBean.userName;
            if (ChatIdUtil.isChatRoomId(toId) || ChatIdUtil.isGameRoomId(toId)) {
                chatPresenter.fetchOnlineCount(ChatIdUtil.parseRoomId(toId));
            }
            // The floating window setting defaults to on only for API 21 and 22. War voice auto
            // plays only when this room is the war channel presenter's current room and the
            // floating window is off.
            boolean screenFloatOpen = MingleConfig.getInstance().getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
            boolean playWarVoice = WarChannelPresenter.getInstance().isCurrentRoom(ChatIdUtil.parseRoomId(getParamBean().chatFriendName)) && !screenFloatOpen;

            ChatDetailPresenter starterPresenter = getChatPresenter();
            String warChatName = getParamBean().chatFriendName;
            // The creator's display name is looked up in the game room or room member list first,
            // then in contacts. If the contact is unknown too, a server profile request starts and
            // fromName stays null, so the war voice presenter is not set up on this resume.
            String starter = ChatDetailPresenter.getWarChannelCreator(warChatName);
            String fromName = null;
            if (starter != null) {
                long roomId = ChatIdUtil.parseRoomId(warChatName);
                boolean found = false;
                if (ChatIdUtil.isGameRoomId(warChatName)) {
                    GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(roomId, starter);
                    if (memberInfo != null) {
                        fromName = ContactLookup.resolveDisplayName(memberInfo.getUserName(),
                                TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTNickName()
                                        : memberInfo.getTDisplayName());
                        found = true;
                    }
                } else if (ChatIdUtil.isChatRoomId(warChatName)) {
                    UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(roomId, starter);
                    if (unionMemberInfo != null) {
                        fromName = unionMemberInfo.getNickName();
                        found = true;
                    }
                }
                if (!found) {
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(starter);
                    if (userInfo != null) {
                        fromName = ContactLookup.resolveDisplayName(userInfo.getUserName(), userInfo.getNickName());
                    } else {
                        CoreModuleHolder.getInstance().getContactModule().getUserProfileFromServer(starter, false,
                                new ChatDetailUserNameCallback(starterPresenter, starterPresenter.getApiRecycler(), warChatName));
                        fromName = null;
                    }
                }
            }
            // With a resolved name, the shared war channel presenter is pointed at this group and
            // its room id. prepareChannel runs only when auto play applies.
            if (!TextUtils.isEmpty(fromName)) {
                WarChannelPresenter warChannelPresenter = WarChannelPresenter.getInstance();
                getSafeActivity();
                String groupUserName = getParamBean().chatFriendName;
                warChannelPresenter.autoPlay = playWarVoice;
                warChannelPresenter.currentGroupUsername = groupUserName;
                warChannelPresenter.roomId = ChatIdUtil.parseRoomId(groupUserName);
                if (playWarVoice) {
                    WarChannelPresenter.getInstance().prepareChannel(true, 1, null);
                }
            }

            // Opening a FenneVan chat clears its stored state through the presenter helper.
            if(ChatIdUtil.isFenneVanId(getChatUserName())) {
                getChatPresenter();
                ChatDetailPresenter.clearFenneVan(getChatUserName());
            }
        }
    }

	/* =====初始化聊天内容== ==== */
    @Override
    public final boolean refreshListView(List<ChatMsg> msgs) {
        // After the base class fills the list, the nickname and manager flags are applied again.
        // On the first load, when no message id is being located and an @ message id was supplied,
        // the banner for that message is shown 300 ms later if the message is in the list. The
        // method returns true whatever the base result.
        boolean isFirstLoadMsg = super.refreshListView(msgs);
        chatAdapter.setShowNickName(ChatSettings.getShowNickName(getChatUserName()));
        chatAdapter.setManager(ChatDetailPresenter.isGroupAdmin(getChatUserName()));
        if (isFirstLoadMsg && getParamBean().id == -1 && !TextUtils.isEmpty(getParamBean().extAtUserClientMsgId)) {
            int position = findMsgPositionByClientId(getParamBean().extAtUserClientMsgId);
            if (position != -1) {
                final ChatMsg msg = chatAdapter.getItem(position);
                if (msg != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAtUserMsg(msg);
                        }
                    }, 300);
                }
            }
        }
        return true;
    }

    @Override
    public final void onHtmlList(ArrayList<ChatMsg> chatList) {
        // A null list only redraws the adapter. A real list goes through refreshListView,
        // including its first-load @ handling.
        LogUtils.debugLink("chat==onLoadChatMsgs==");
        if (chatList == null) {
            chatAdapter.notifyDataSetChanged();
        } else {
            refreshListView(chatList);
        }
    }

    @Override
    public final void onHtmlLoaded() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onHtmlLink(long roomId, String noticeText) {
        UnionNoticeEditActivity.startWithContent(chatActivity, roomId, noticeText, 0);
    }

    @Override
    public final void onHtmlStart(int position) {
        // The presenter reports a position, and the item there is removed from the adapter.
        chatAdapter.onItemRemoved(position);
    }

    @Override
    public final void onHtmlUpdated(String clientMsgId, boolean showMsgSetting) {
        // Only a message present in the adapter is redrawn. A position of -1 means it was not
        // found.
        int position = findMsgPositionByClientId(clientMsgId);
        if (position != -1) {
            chatAdapter.notifyItemChanged(position);
        }
    }

    private void updateUnreadCount() {
        // The count is read for getChatUserName, which is the parent room in an admin channel,
        // with the second argument false there. It shows on the badge only when it is positive and
        // the admin button is visible. The badge background depends on whether either linked chat
        // is muted, and the badge becomes visible only while the send button is INVISIBLE.
        // Otherwise the badge is cleared and hidden. The admin red dot is refreshed in every case.
        ChatBottomFragment bottom = bottomFragment;
        getChatPresenter();
        boolean isAdminChannel = ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName);
        String chatUserName = getChatUserName();
        int countFromServer = CoreProvider.getInstance().getRecentChatManager().getUnreadCount(chatUserName, !isAdminChannel);
        if (countFromServer > 0 && (bottom.adminButton.getVisibility() == View.VISIBLE)) {
            bottom.otherChatCountView.setText(String.valueOf(countFromServer));

            SkinItem item = SkinUtils.wrapView(bottom.otherChatCountView, bottom.skinHost);
            if (!ChatSettings.isRoomMuted(bottom.chatBean.otherUsername) && !ChatSettings.isRoomMuted(bottom.chatBean.chatUsername)) {
                SkinUtils.setBackground(item, R.drawable.skin_ic_chat_bubbles4);
            } else {
                SkinUtils.setBackground(item, R.drawable.skin_ic_chat_bubbles5);
            }
            if (bottom.sendButton.getVisibility() == View.INVISIBLE) {
                bottom.otherChatCountView.setVisibility(View.VISIBLE);
            }
        }else {
            bottom.otherChatCountView.setText("");
            bottom.otherChatCountView.setVisibility(View.GONE);
        }
        bottom.updateAdminRedDot();
    }

    private void updateStatusBarColor(){
        // 会议模式状态栏颜色
        if (ChatRoomHelper.isRoomFlagged(getParamBean().chatFriendName)) {
            setStatusBarColor(R.color.waitimemeet_status_bar);
        }else if (ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) { // 管理频道模式状态栏颜色
            setStatusBarColor(R.color.adminchannal_status_bar);
        } else {
            updateStatusBar();
        }
    }

    /**
     * 更新活动消息
     */
    private void updateUnionActivityMsg() {
        // The reminder setting stores a server message id. The banner shows only if that message
        // is in the store with type 17 (new activity text) or 18 (updated activity text). It reads
        // "name:" followed by that text. Closing or tapping the banner clears the stored reminder.
        getChatPresenter();
        String chatFriend = getParamBean().chatFriendName;
        String id = ChatSettings.getActivityReminded(chatFriend);
        ChatMsg msg;
        if (id == null || (msg = CoreModuleHolder.getInstance().getChatMsgModule().getMsgByServerId(chatFriend, ValueUtils.parseInt(id))) == null
                || msg.getMsgType().intValue() != 17 && msg.getMsgType().intValue() != 18) {
            msg = null;
        }
        if (msg != null) {
            if (unionActivityMsgView == null) {
                unionActivityMsgView = (ChatUnionActivityMsgView) unionActivityViewStub.inflate();
                unionActivityMsgView.setOnViewListener(new ChatUnionActivityMsgView.ActivityMsgListener() {
                    @Override
                    public void onCloseClick() {
                        unionActivityMsgView.setVisibility(View.GONE);
                        ChatSettings.setActivityReminded(getParamBean().chatFriendName, false, "");
                    }

                    @Override
                    public void onViewClick() {
                        unionActivityMsgView.setVisibility(View.GONE);
                        ChatSettings.setActivityReminded(getParamBean().chatFriendName, false, "");
                        UnionActiviesListActivity.start(getActivity(), ChatIdUtil.parseRoomId(getParamBean().chatFriendName));
                    }
                });
            }
            unionActivityMsgView.setTitle(msg.getContent());
            int messageContent = msg.getMsgType().intValue() == 17 ? R.string.group_activity_newactivityinfo
                    : R.string.group_activity_activityupdateinfo;
            ChatUnionActivityMsgView activityMsgView = unionActivityMsgView;
            String name = ContactLookup.resolveDisplayName(msg.getGroupMemberName(), msg.getGroupMemberDisplayName());
            activityMsgView.setVisibility(View.VISIBLE);
            activityMsgView.contentText.setText(name + ":" + activityMsgView.getContext().getString(messageContent));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs once per visible period, guarded by isChatVisible. It hides the war voice float and
        // the unread tip, stops voice playback, saves the chat settings in the background, and
        // stores a non-empty draft with its mentions for initChatContent to restore.
        if (isChatVisible && groupChatBean != null) {
            isChatVisible = false;

            if (FloatWindowWarVoiceManager.isSmallWindowShowing()) {
                FloatWindowWarVoiceManager.hideSmallWindow();
            }
            if (unreadCountView != null) {
                unreadCountView.setVisibility(View.GONE);
            }

            VoicePlayer.getInstance().stop();

            ChatDetailPresenter chatDetailPresenter = getChatPresenter();
            String userName = getChatUserName();
            String chatFriendName = getParamBean().chatFriendName;
            // The settings task runs off the main thread with the presenter, the resolved chat
            // name and the raw chat name.
            Task.callInBackground(new ChatDetailSettingTask(chatDetailPresenter, userName, chatFriendName));

            String msgDraft = bottomFragment.getInputText();
            if (!TextUtils.isEmpty(msgDraft) && !TextUtils.isEmpty(getParamBean().chatFriendName)) {
                // 草稿保存
                String talker = groupChatBean.userName;
                List<GroupAtMemberBean> atMembers = atMsgHelper.atMembers;
                ChatSettings.insertSetting(talker, "msg_draft", msgDraft);
                if (atMembers != null && atMembers.size() > 0) {
                    // The JSON array is built by hand, with JSONObject.quote escaping each value.
                    // For two mentions the result is
                    // [{"userName":"u1","nickName":"n1"},{"userName":"u2","nickName":"n2"}], with
                    // a comma after every entry except the last.
                    StringBuilder atMemberStrJson = new StringBuilder();
                    atMemberStrJson.append("[");
                    for (int i = 0; i < atMembers.size(); i++) {
                        String strInfoJson = "";
                        GroupAtMemberBean groupAtMemberBean = atMembers.get(i);

                        String nickName = groupAtMemberBean.getNickeName();
                        // A missing nickname is taken from the contact remark first, then from the
                        // contact's display name.
                        if(TextUtils.isEmpty(nickName)) {
                            UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(groupAtMemberBean.userName);
                            CoreModuleHolder.getInstance().getContactGroupModule();
                            String remark = ContactModule.getRemark(groupAtMemberBean.userName);
                            if (!TextUtils.isEmpty(remark)) {
                                nickName = remark;
                            } else if (userInfo != null) {
                                nickName = ContactLookup.getDisplayName(userInfo);
                            }
                        }

                        strInfoJson += "{";
                        strInfoJson += "\"userName\":" + JSONObject.quote(String.valueOf(groupAtMemberBean.userName)) + ",";
                        strInfoJson += "\"nickName\":" + JSONObject.quote(String.valueOf(nickName));
                        strInfoJson += "}";
                        if(i != atMembers.size()-1) {
                            strInfoJson += ",";
                        }

                        atMemberStrJson.append(strInfoJson);
                    }
                    atMemberStrJson.append("]");

                    ChatSettings.insertSetting(talker, "key_setting_msg_sel_members", atMemberStrJson.toString());
                } else {
                    // With no mentions an empty string is written, so mentions left from an
                    // earlier draft are not paired with this one.
                    ChatSettings.insertSetting(talker, "key_setting_msg_sel_members", "");
                }
            }

        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the base class's background task helper once the screen is no longer visible.
        if (bgTaskHelper != null) {
            bgTaskHelper.stop();
        }
    }

    @Override
    public final void onRestart() {
        // Reads the group again when the activity returns. A group that has disappeared in the
        // meantime closes the chat.
        groupChatBean = getChatPresenter().getGroupChatBean(getParamBean().chatFriendName);
        if (groupChatBean == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.debugLink("chat==onActivityResult==");
        // Only RESULT_OK results are handled. Each case is keyed by the request code the launch
        // used.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4: {
                // Recording and preview form a loop. Request 23 returns a recording, which opens
                // the preview with request 4. Here, result 5 starts a new recording under a fresh
                // key (request 23 again), and result 6 sends the previewed video and scrolls down.
                int result = intent.getIntExtra(VideoPreviewActivity.typeKey, 0);
                // 重录
                if (5 == result) {
                    String newPath = ChatMsgHelper.buildKey("IGG_VIDEO", selfUserName, getParamBean().chatFriendName, System.currentTimeMillis());
                    VideoRecordActivity.launch(23, chatActivity, newPath);
                    break;
                }
                // 录制完成
                if (6 == result) {
                    String clientVideoId = intent.getStringExtra(VideoPreviewActivity.clientKey);
                    int timeLength = intent.getIntExtra(VideoPreviewActivity.lengthKey, 0);
                    boolean isFuCamera = intent != null ? intent.getBooleanExtra("is_fucamera", false) : false;
                    getChatPresenter().setSendVideo(clientVideoId, 2, timeLength, isFuCamera);
                    LogUtils.debugLink("=scrollBottom CAMERA_VIDEO_PREVIEW =");
                    scrollToBottom();
                }
                break;
            }
            case 7: {
                // A "clear_chat_history" value of 2 stops voice and redraws the list. A
                // "chat_room_quit" value of 1 closes the chat. In every case the text colour is
                // read again from settings and the list redrawn.
                int means = intent.getIntExtra("clear_chat_history", 0);
                if (chatAdapter != null && means == 2) {
                    chatAdapter.stopVoice();
                    chatAdapter.notifyDataSetChanged();
                }
                //如果在群聊通过界面退出群，则需要关闭聊天页面
                if (1 == intent.getIntExtra("chat_room_quit", 0)) {
                    chatActivity.getChatController().finishChat(getSafeActivity());
                }
                chatAdapter.setTextColor(ChatSettings.getChatColor(getParamBean().chatFriendName));
                chatAdapter.notifyDataSetChanged();
                break;
            }
            case 8:
                chatActivity.getChatController().finishChat(getSafeActivity());
                break;
            case 11:
                // The location result travels in the intent. The numeric and text arguments are
                // passed as zeros and empty strings.
                getChatPresenter().sendLocation(null, intent, 2, "", 0.0, 0.0, "");
                break;
            case 15:
                onResume();
                break;
            case 20: {
                chatActivity.getChatController();
                ChatNavigator.refreshPhotoBrowse(getSafeActivity());
                break;
            }
            case 21: {
                String imagePath = null;
                boolean isFromCamera = false;
                if (intent != null) {
                    imagePath = intent.getStringExtra("image_path");
                    isFromCamera = intent.getBooleanExtra("is_fucamera", false);
                }
                // When the result carries no path, the temporary image path of the media fragment
                // is used instead.
                String path = TextUtils.isEmpty(imagePath) ? MediaFragment.getTempImagePath() : imagePath;
                getChatPresenter().showHtmlFlags(path, 2, false, true, isFromCamera);
                break;
            }
            case 22:
                // Sends only while the picker still holds a selection.
                if (MediaPicker.getInstance().getCount() != 0) {
                    boolean isFuCamera = intent != null ? intent.getBooleanExtra("is_fucamera", false) : false;
                    getChatPresenter().sendSelectedImages(2, true, isFuCamera);
                }
                break;
            case 23: {
                String clientMsgId = intent.getStringExtra("key_video_client_id");
                int length = intent.getIntExtra("key_video_time_length", 0);
                // Recordings with a length below 3 are refused with a toast. A length of 2 is
                // refused, while 3 opens the preview.
                if (length < 3) {
                    ToastUtil.show(R.string.chat_msg_too_short);
                    break;
                }
                boolean isFucamera = intent != null ? intent.getBooleanExtra("is_fucamera", false) : false;
                VideoPreviewActivity.launch(chatActivity, clientMsgId, length, isFucamera, 4);
                break;
            }
            case 24:
                // A verify value of 1 means the card is sent only after the confirm dialog.
                sendCardMsg(intent.getStringExtra("contact_name"), 2, 1);
                break;
            case 25:
            case 26:
                // Only sets the base class flag; nothing is sent here.
                returnFromPreview = true;
                break;
            case 31: {
                String targetUsern = intent.getStringExtra("selected_user");
                String targetNick = intent.getStringExtra("selected_nick");
                // An alarm with id 0 aimed at the picked member. This completes the member-pick
                // path of the alarm dialog and of the wait-time set button.
                getChatPresenter().sendAlarm(getChatUserName(), null, 0L, targetUsern, targetNick);
                break;
            }
            case 40: {
                // Loading shows only when messages are selected. The outcome arrives through
                // chatStatusListener.
                if (selectedMsgs.size() > 0) {
                    showLoading(true);
                }
                ArrayList<String> labels = intent.getStringArrayListExtra("collect_labels");
                getChatPresenter().addToCollection(groupChatBean.userName, selectedMsgs, labels, true);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Any non-zero code shows the collection error. Success is shown only for the request whose id
     * matches the presenter's current collection id, so other collect results stay silent.
     */
    CollectionCallbackAdapter chatStatusListener = new CollectionCallbackAdapter() {
        @Override
        public void onCollectResult(int errorCode, long clientIntId) {
            super.onCollectResult(errorCode, clientIntId);
            if (errorCode != 0) {
                showCollectionError(errorCode);
            } else if (getChatPresenter().iCollectionId == clientIntId) {
                showCollectionSuccess();
            }
        }
    };

    @Override
    public final void onDestroy() {

        // Dismisses the popup and stops voice, ignoring any exception from that step. It then
        // resets the FenneVan module's current id to 0, clears cached images, and unregisters from
        // EventBus before the base teardown.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        try {
            if (chatAdapter != null && getSafeActivity() != null) {
                chatAdapter.stopVoice();
            }
        } catch (Exception e) {
        }
        CoreModuleHolder.getInstance().getFenneVanModule().currentFenneVanId = 0L;
        ImageLoadHelper.getInstance().clearAll();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered with this fragment, and it dispatches on the
        // view id.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if(warChannelDialog != null) {
                    warChannelDialog.dismiss();
                }
                break;
            case R.id.chat_view_showcount:
                scrollToBottom();
                break;
            case R.id.tv_unread:
                loadLocalMessages();
                break;
            case R.id.chat_list_parentview:
                loadMoreDown(false);
                break;
            // Back closes any popup and the keyboard before closing the chat, then hides the @
            // selector.
            case R.id.rl_back:
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
                KeyboardUtil.hideKeyboard(chatActivity.getCurrentFocus());
                chatActivity.getChatController().finishChat(getSafeActivity());
                atMsgHelper.hideAtSelectView();
                break;

            case R.id.btn_title_bar_right2:
                // Opening the timeline consumes the "red_cheats" marker that notice type 36 reads,
                // and stops the flipping icon.
                ChatSettings.deleteSetting(getChatUserName(), "red_cheats");
                TimeLineActivity.launchForUnion(getSafeActivity(), -1, Long.toString(ChatIdUtil.parseRoomId(getChatUserName())));
                IGGAgent.getInstance().onEvent("05050101");
                if (unionNoticeHelper != null) {
                    unionNoticeHelper.stop();
                }
                break;

            case R.id.btn_title_bar_right:
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The settings target depends on the chat kind: a group id opens group settings, a
                // FenneVan id its own settings, a room the room profile, and anything else the
                // game room profile.
                if(ChatIdUtil.isGroupId(getChatUserName())) {
                    DiscussionGroupSettingActivity.start(chatActivity, getParamBean().chatFriendName);
                }else if (ChatIdUtil.isFenneVanId(getChatUserName())) {
                    FenneVanSetActivity.start(getSafeActivity(), getChatUserName());
                } else {
                    if (ChatIdUtil.isChatRoomId(getChatUserName())) {
                        UnionProfileLauncher.open(chatActivity, ChatIdUtil.parseRoomId(getChatUserName()));
                    }else {
                        GameRoomProfileActivity.start(chatActivity, ChatIdUtil.parseRoomId(getChatUserName()));
                    }
                }
                break;
            case R.id.ll_chat_title: {
                IGGAgent.getInstance().onEvent("04020201");
                if (ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
                    IGGAgent.getInstance().onEvent("01030101");
                }

                // The member panel is built on the first tap. A tap while it is showing only
                // dismisses it. Each opening reloads the members for the panel's type, filtered by
                // permission in admin channels, refreshes the count label and requests online
                // states.
                if (popupWindow == null) {
                    ApiRecycler apiRecycler = getModel();
                    memberListPopup = new ChatMemberPanel(apiRecycler);
                    memberListPopup.talkerId = getChatUserName();
                    memberListPopup.chatId = ChatIdUtil.parseRoomId(memberListPopup.talkerId);
                    memberListPopup.actionListener = memberPanelListener;
                    FragmentActivity activity = getSafeActivity();
                    memberListPopup.mContext = activity;
                    int screenWidth = ScreenUtil.getScreenWidth();
                    // Width rule: 60% of the screen width, converted to dp, is compared with 216.
                    // At 216 or more the width becomes dp2px(216); below it the width is 60% of
                    // the screen in pixels. A value converting to 300 therefore gets the 216 cap,
                    // while one converting to 150 keeps the 60%.
                    int panelWidthDp = ScreenUtil.px2dp(screenWidth * 0.6F);
                    View panelView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_union_memberlist, null);
                    panelView.setFitsSystemWindows(true);
                    memberListPopup.mainDataView = panelView.findViewById(R.id.ll_main_data);
                    memberListPopup.backgroundView = panelView.findViewById(R.id.pop_menu_bk);
                    memberListPopup.backgroundView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    memberListPopup.mainView = panelView.findViewById(R.id.ll_main);
                    memberListPopup.recyclerView = (WrapRecyclerView) panelView.findViewById(R.id.lv_list);
                    memberListPopup.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    memberListPopup.memberCountView = (TextView) panelView.findViewById(R.id.tv_count_btn);
                    memberListPopup.memberCountView.setOnClickListener(memberListPopup);
                    memberListPopup.mainView.setOnClickListener(memberListPopup);
                    memberListPopup.memberAdapter = new ChatConstants(activity);
                    memberListPopup.memberAdapter.setItemClickListener(memberListPopup.itemClickListener);
                    memberListPopup.memberAdapter.type = memberListPopup.resolveMemberType();
                    memberListPopup.recyclerView.setAdapter(memberListPopup.memberAdapter);
                    ViewGroup.LayoutParams layoutParams = memberListPopup.mainDataView.getLayoutParams();
                    // 面板最宽216dp，否则取屏幕宽度的60%
                    if (panelWidthDp >= 216) {
                        layoutParams.width = ScreenUtil.dp2px(216.0F);
                        memberListPopup.mainDataView.setLayoutParams(layoutParams);
                    } else if (panelWidthDp < 216) {
                        layoutParams.width = (int) (screenWidth * 0.6F);
                        memberListPopup.mainDataView.setLayoutParams(layoutParams);
                    }
                    memberListPopup.mainDataView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_popupwindow_in_start));
                    // A full-size popup (-1 for both sizes) with a transparent background
                    // drawable, so touches outside it can dismiss it.
                    popupWindow = new DimPopupWindow(panelView, -1, -1);
                    popupWindow.setAnimationStyle(R.style.chat_group_popupwindow_animation);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
                } else if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                    break;
                }

                if (ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
                    IGGAgent.getInstance().onEvent("01030102");
                }
                // 刷新成员信息
                boolean isChannel = ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName);
                memberListPopup.permissionFilter = isChannel;
                if (memberListPopup.resolveMemberType() == 0) {
                    memberListPopup.memberAdapter.setItems(memberListPopup.loadUnionMembers(memberListPopup.chatId, isChannel));
                }else if(memberListPopup.resolveMemberType() == ChatConstants.TYPE_GAMEROOM){
                    memberListPopup.memberAdapter.setItems(memberListPopup.loadGameRoomMembers(memberListPopup.chatId, isChannel));
                }

                // The label is the member title followed by the online and total counts in
                // parentheses, formatted by RtlHelper.
                memberListPopup.memberCountView.setText(memberListPopup.mContext.getString(R.string.group_profile_txt_gmember) + "("
                        + RtlHelper.formatIntPair(memberListPopup.onlineCount, memberListPopup.totalCount) + ")");

                if (memberListPopup.mType == 0 || memberListPopup.mType == ChatConstants.TYPE_GAMEROOM) {
                    boolean isUnion = memberListPopup.mType == 0;
                    ChatOnlineInfoModel chatOnlineInfoModel = CoreModuleHolder.getInstance().getChatOnlineInfoModel();
                    List<String> memberNames = memberListPopup.memberNames;
                    ApiRecycler panelRecycler = memberListPopup.mApiRecycler;
                    chatOnlineInfoModel.getOnlineInfo(memberNames, isUnion, new MemberListOnlineCallback(memberListPopup, panelRecycler));
                }

                popupWindow.showAsDropDown(titleBarView);
                // Dismissing the panel restores the status bar colour for the current chat mode.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateStatusBarColor();
                    }
                });
                break;
            }
            case R.id.btn_connect: {
                IGGAgent.getInstance().onEvent("01080105");
                boolean isAgain = false;
                // Joining is refused when this room's war channel is already the current one, or
                // when a call is running (call type 1 shows the video message, 2 the voice
                // message). In those cases the dialog just closes.
                if(WarChannelPresenter.getInstance().isCurrentRoom(ChatIdUtil.parseRoomId(getParamBean().chatFriendName))) {
                    ToastUtil.show(R.string.groupchat_warchannel_txt_repeattips);
                    isAgain = true;
                }else if (VoipCallPresenter.getInstance().started) {
                    if (VoipCallPresenter.getInstance().callType == 1) {
                        DialogUtils.createMessageDialog(getSafeActivity(), R.string
                                .chat_video_txt_againminitips, R.string.btn_ok, null).show();
                    } else if (VoipCallPresenter.getInstance().callType == 2) {
                        DialogUtils.createMessageDialog(getSafeActivity(), R.string
                                .chat_voice_txt_againminitips, R.string.btn_ok, null).show();
                    }
                    isAgain = true;
                }
                if(isAgain) {
                    if(warChannelDialog != null) {
                        warChannelDialog.dismiss();
                    }
                    break;
                }

                if(warChannelDialog != null) {
                    warChannelDialog.dismiss();
                }
                if (getSafeActivity() != null) {
                    FragmentActivity activity = getSafeActivity();
                    getChatPresenter();
                    WarVoiceLauncher.startWithChannelId(activity, ChatDetailPresenter.getWarChannelId(getParamBean().chatFriendName), getParamBean().chatFriendName);
                }
                break;
            }
            case R.id.btn_overit: {
                // Ends the war channel through the video chat manager. The loading view stays
                // until the callback bound to the presenter reports back.
                showLoading(true);
                if(warChannelDialog != null) {
                    warChannelDialog.dismiss();
                }
                ChatDetailPresenter presenter = getChatPresenter();
                String groupUser = getParamBean().chatFriendName;
                CoreModuleHolder.getInstance().getVideoChatManager();
                long chatRoomId = ChatIdUtil.parseRoomId(groupUser);
                String timeLineId = ChatDetailPresenter.getWarChannelId(groupUser);
                ApiRecycler apiRecycler = presenter.getApiRecycler();
                VideoChatManager.closeWarVoipChannel(chatRoomId, timeLineId, new ChatDetailVoipCallback(presenter, apiRecycler));
                break;
            }
            case R.id.waitime_set:
                IGGAgent.getInstance().onEvent("04020303");
                // Opens the same member picker as the alarm dialog, with request 31, chosen by the
                // kind of room.
                if (ChatIdUtil.isChatRoomId(getParamBean().chatFriendName)) {
                    UnionMemberCheckActivity.start(getSafeActivity(), ChatIdUtil.parseRoomId(getParamBean().chatFriendName), 31);
                    break;
                }
                if (ChatIdUtil.isGameRoomId(getParamBean().chatFriendName)){
                    GameRoomMemberCheckActivity.start(getSafeActivity(), ChatIdUtil.parseRoomId(getParamBean().chatFriendName), 31);
                }
                break;
            case R.id.waitime_close:
                // After confirmation, loading shows and the presenter's quitGroup runs for this
                // chat.
                DialogUtils.createDialog(getContext(), R.string.group_meeting_ask_shut2,
                        R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoading(true);
                                getChatPresenter().quitGroup(getChatUserName());
                            }
                        }, null).show();
                break;
            case R.id.iv_adminchannel_close:
                if(adminChannelRemindView != null) {
                    adminChannelRemindView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean handleBackPressed() {
        // Back is consumed only to close an open member panel.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Cleared by addAtMember, so the first list touch after adding a mention keeps the keyboard
     * open. That touch sets the flag again.
     */
    private boolean isTouchHideEnabled = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the list view deal with the keyboard and reset the input state, while
        // the adapter is told about every touch that reaches here. Returning false lets scrolling
        // and clicks proceed. Trace: after a name tap adds a mention, the first list touch only
        // sets the flag again, and the second hides the keyboard.
        if(v.getId() == R.id.listview) {

            if(!isTouchHideEnabled) {
                isTouchHideEnabled = !isTouchHideEnabled;
            }else {
                FragmentActivity activity = getSafeActivity();
                if(activity != null) {
                    View decoreView = activity.getWindow().peekDecorView();
                    if(decoreView != null) {
                        KeyboardUtil.hideKeyboard(decoreView);
                    }
                }
            }

            bottomFragment.resetInputState();
        }

        if (chatAdapter != null) {
            chatAdapter.onListTouched();
        }

        return false;

    }

    ChatBottomFragment.PanelListener bottomInputListener = new ChatBottomFragment.PanelListener() {

        @Override
        public void onPanelShown() {

            // Scrolls by the full content range after 30 ms so the list reaches its end. This is
            // skipped if the list or the activity is gone by then.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (recyclerView == null || getSafeActivity() == null) {
                        return;
                    }

                    recyclerView.scrollBy(0, recyclerView.computeVerticalScrollRange());

                }
            }, 30);

            // Throttled reload: with a stamp four minutes old nothing happens. At six minutes,
            // 360000 > 300000 ms, so the stamp is renewed and the members are reloaded.
            if (getChatPresenter().hasWarChannel(getParamBean().chatFriendName)) {
                long sendTime = SharedPreferencesUtils.getWarVoiceChatNum(getSafeActivity());
                if (System.currentTimeMillis() - sendTime > warChannelIntervalMs) {
                    LogUtils.debug(TAG, "getJoinWarChannelCount");
                    SharedPreferencesUtils.setWarVoiceChatNum(getSafeActivity(), System.currentTimeMillis());
                    getChatPresenter().loadVoipMembers(getParamBean().chatFriendName);
                }
            }

        }

        @Override
        public boolean checkVoicePermission() {
            // Voice input is refused, with a toast, while the group is not loaded.
            if (groupChatBean == null) {
                ToastUtil.show(R.string.chat_msg_stranger_fail_voice);
                return  false;
            }
            return true;
        }

        @Override
        public void onInputReset() {
            bottomFragment.resetInputState();
            getChatPresenter().resetInput(getParamBean().chatFriendName);
        }

        @Override
        public void onManagerClick() {
            // Creates an admin channel through the room module or the game room module, according
            // to the chat kind. The callbacks carry the presenter and its recycler.
            showLoading(true);
            ChatDetailPresenter presenter = getChatPresenter();
            String groupUser = getParamBean().chatFriendName;
            long chatRoomId = ChatIdUtil.parseRoomId(groupUser);
            if(ChatIdUtil.isChatRoomId(groupUser)) {
                UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
                unionModule.createAdminChannel(chatRoomId, new ChatDetailCreateChannelCallback(presenter, presenter.getApiRecycler()));
            }else if(ChatIdUtil.isGameRoomId(groupUser)) {
                GameRoomModule gameRoomModule = CoreModuleHolder.getInstance().getGameRoomModule();
                gameRoomModule.createAdminChannel(chatRoomId, new ChatDetailCreateChannelAltCallback(presenter, presenter.getApiRecycler()));
            }
        }
    };

    ChatBottomFragment.InputCallback bottomSendListener = new ChatBottomFragment.InputCallback() {

        @Override
        public void onMenuItemSelected(String path, int length) {
            getChatPresenter().sendVoice(path, 2, length);
        }

        @Override
        public void onSendMessage(String url, String content, String replyJson, boolean recommendApp) {
            getChatPresenter().sendEmoji(null, 2, url, content, replyJson, recommendApp);
        }

        @Override
        public void onSendText(String message) {
            // Text with pending mentions goes out as an @ message, and the mention list is
            // emptied. Plain text goes through link handling. In both cases the input is cleared.
            if (atMsgHelper.atMembers != null && atMsgHelper.atMembers.size() > 0) {
                getChatPresenter().sendTextWithAt(message, atMsgHelper.atMembers);
                atMsgHelper.atMembers.clear();
            } else {
                getChatPresenter().showHtmlWithLink(null, 2, message, true, "");
            }
            bottomFragment.clearInput();
        }

        /**
         * 监听输入框中的@：输入@时弹出成员选择，删除@成员时整体移除
         */
        @Override
        public void onTextChanged2(String text, int cursor, CharSequence inputMsgStr, int start) {
            try {
                String keyword = null;
                AtMemberHelper helper = atMsgHelper;
                // The helper sets this flag when it inserts a mention itself. That one change is
                // skipped and the flag is reset.
                if (helper.atTextAppended) {
                    helper.atTextAppended = false;
                } else {
                    String input = inputMsgStr.toString();
                    // An emptied input drops every pending mention and hides the selector.
                    if (TextUtils.isEmpty(text)) {
                        if (helper.atMembers != null) {
                            helper.atMembers.clear();
                        }
                        helper.hideAtSelectView();
                    } else {
                        // end is one past the cursor, clamped to the text length, and before is
                        // the text up to end.
                        int end = cursor + 1;
                        if (end > text.length() || end < 0) {
                            end = text.length();
                        }
                        String before = text.substring(0, end);
                        int atIndex = before.lastIndexOf("@");
                        int tabIndex = before.lastIndexOf("\t");
                        // With input "\t" and an @ before the cursor, the mention ending there is
                        // removed as a whole. Trace: text "hi @Bob" with cursor 6 gives end 7,
                        // atIndex 3 and the name "Bob". The new text is head "hi " plus an empty
                        // tail, the spans are rebuilt for the remaining mentions, and the cursor
                        // moves to the end.
                        if ("\t".equals(input) && atIndex != -1) {
                            if (!helper.removeAtMember(text.substring(atIndex + 1, end))) {
                                // When the name after the @ is not a mention, the code searches
                                // back from the @ for the last space, or the tab if that comes
                                // later. It retries with the text two characters after that
                                // separator, and on success cuts from one past it.
                                int spaceIndex = before.lastIndexOf(" ", atIndex);
                                if (spaceIndex <= tabIndex) {
                                    spaceIndex = tabIndex;
                                }
                                if (spaceIndex != -1 && helper.removeAtMember(before.substring(spaceIndex + 2, before.length()))) {
                                    atIndex = spaceIndex + 1;
                                }
                            }
                            String head = text.substring(0, atIndex);
                            String tail = text.substring(end, text.length());
                            Spannable spannable = SpanUtils.applyGroupAtMembers(helper.activity, head + tail, helper.atMembers,
                                    (int) helper.chatBottomFragment.messageEditText.getTextSize());
                            if (spannable != null) {
                                helper.chatBottomFragment.messageEditText.setText(spannable);
                            } else {
                                helper.chatBottomFragment.messageEditText.setText(head + tail);
                            }
                            helper.chatBottomFragment.messageEditText.setSelection(helper.chatBottomFragment.messageEditText.length());
                        } else {
                            // Finds the @ that starts the query being typed. An @ preceded by a
                            // space or tab, or at index 0, is used as it is. An @ glued to other
                            // text defers to an earlier @ in the input, namely the first one after
                            // the last tab if there is a tab.
                            int indexOf;
                            if (atIndex > 0) {
                                String prev = before.substring(atIndex - 1, atIndex);
                                if (!"\t".equals(prev) && !" ".equals(prev)
                                        && (indexOf = before.substring(0, atIndex).indexOf("@")) != -1) {
                                    int lastTabIndex = before.lastIndexOf("\t");
                                    if (lastTabIndex != -1) {
                                        indexOf = before.indexOf("@", lastTabIndex);
                                    }
                                } else {
                                    indexOf = atIndex;
                                }
                            } else {
                                indexOf = atIndex;
                            }
                            // A tab after that @ means the mention is already closed, so there is
                            // no query.
                            if (tabIndex > indexOf) {
                                indexOf = -1;
                            }
                            // Reached when the inserted text is not a complete "@…\t" mention.
                            // Trace: "hello @al" with cursor 8 gives end 9 and an @ at 6 preceded
                            // by a space, so keyword is "al" and the selector filters by it.
                            if (indexOf != -1 && (input.indexOf("@") != 0 || input.lastIndexOf("\t") != input.length() - 1)) {
                                if (indexOf > 0) {
                                    String prev = before.substring(indexOf - 1, indexOf);
                                    // An @ glued to a word returns without opening the selector:
                                    // "mail a@b" has its @ at 6 after "a". A run of consecutive @
                                    // signs is walked back to its first one.
                                    if (!"\t".equals(prev) && !" ".equals(prev) && !"@".equals(prev)) {
                                        return;
                                    }
                                    while (prev != null && "@".equals(prev)) {
                                        indexOf--;
                                        if (indexOf > 0) {
                                            prev = before.substring(indexOf - 1, indexOf);
                                            continue;
                                        }
                                        prev = null;
                                    }
                                }
                                if (end > indexOf) {
                                    keyword = before.substring(indexOf + 1, before.length());
                                }
                                // The selector opens with its slide-in animation only when
                                // filtering returns true. When it is already visible, it is just
                                // filtered again.
                                if (!helper.atSelectView.isVisible()) {
                                    if (helper.atSelectView.filterMembers(keyword, before, helper.atMembers)) {
                                        AtSelectGroupMemberView selectView = helper.atSelectView;
                                        selectView.setVisibility(View.VISIBLE);
                                        selectView.startAnimation(selectView.slideInAnimation);
                                    }
                                } else {
                                    helper.atSelectView.filterMembers(keyword, before, helper.atMembers);
                                }
                            } else if ("@".equals(input)) {
                                // A lone "@" with no query position hides the selector.
                                helper.hideAtSelectView();
                            } else if (input.indexOf("@") == 0 && input.lastIndexOf("\t") == input.length() - 1) {
                                // Inserted text shaped "@name\t" removes the member named by the
                                // text between the @ and the trailing tab.
                                helper.removeAtMember(input.substring(1, input.length() - 1));
                            }
                        }
                    }
                }
            }catch (Exception e) {
                // Any exception from the index arithmetic is logged, and the text is left as it
                // is.
                LogUtils.error(TAG, "listenerAtUserByTextChanged_error:" + e.getMessage());
            }
        }

        @Override
        public void onEmoticonPanelOpen() {
            IGGAgent.getInstance().onEvent("01020201");
            getChatPresenter().addLocalTextMsg();
        }

        @Override
        public void onMediaPanelOpen() {
            IGGAgent.getInstance().onEvent("01020101");
            getChatPresenter().sendCustomText(getChatUserName(), null, 0);
        }

        @Override
        public void onVoiceModeOpen() {
            getChatPresenter().startVoiceInput(null);
        }

        @Override
        public void onPubMenuItemClick(String menuId, int progress) {

        }
    };

    ChatMemberPanel.MemberActionListener memberPanelListener = new ChatMemberPanel.MemberActionListener() {
        @Override
        public void onClose() {
            // Closing dismisses the popup with the custom animation and drops it, so the next
            // title tap rebuilds the panel.
            if (popupWindow != null) {
                popupWindow.setAnimationStyle(R.style.chat_group_popupwindow_animation);
                popupWindow.dismiss();
                popupWindow = null;
            }
        }

        @Override
        public void onGameRoomAction(long roomId) {
            // -1 selects the platform default animation for the exit to the full member list.
            // onResume sets the custom style back.
            popupWindow.setAnimationStyle(-1);
            GameRoomMemberActivity.launch(getActivity(), roomId);
        }

        @Override
        public void onUnionAction(long roomId) {
            popupWindow.setAnimationStyle(-1);
            UnionMemberActivity.launch(getActivity(), roomId);
        }
    };

    public ChatOperationView.ChatOperationListener meetingListener = new ChatOperationView.ChatOperationListener() {
        @Override
        public void onJoinError(int ret) {
            // A failed join re-reads the real state only when the screen already shows meeting
            // mode. A failed exit does the same only when it does not.
            if(isMeetingMode) {
                checkMemberPermission(false);
            }
            ToastUtil.show(R.string.group_meeting_msg_startfail);
        }

        @Override
        public void onJoinSuccess() {
            updateMeetingView(true, true);
        }

        @Override
        public void onExitError(int state) {
            if(!isMeetingMode) {
                checkMemberPermission(false);
            }
            ToastUtil.show(ErrorMessages.getErrorMessage(state));
        }

        @Override
        public void onExitSuccess() {
            updateMeetingView(false, true);
        }

        @Override
        public void onChannelCreated(long timelineId) {
            // The admin channel name is the timeline id with "@adminchannel" appended, so 42
            // becomes "42@adminchannel". It is stored as the group's linked name and opened only
            // if the fragment is visible.
            String userName = timelineId + "@adminchannel";
            if(groupChatBean != null) {
                groupChatBean.otherUsername = userName;
            }
            showLoading(false);
            if(isVisible()) {
                IGGAgent.getInstance().onEvent("01030101");
                ChatLauncher.openNewChatFragment(getSafeActivity(), true, userName);
            }
        }

        @Override
        public void onChannelError(int state) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(state));
        }

        @Override
        public void onVoipStarted() {
            showLoading(false);
            updateWarChannel(false);
            ToastUtil.show(R.string.groupchat_warchannel_txt_oversuccess);
        }

        @Override
        public void onJoinRoomCount(long failedTime) {
            if (failedTime == 1) {
                ToastUtil.show(R.string.group_meeting_msg_notallowed);
            } else {
                ToastUtil.show(R.string.group_meeting_msg_notallowed2);
            }
        }

        @Override
        public void onGiftEmpty(ChatMsg chatMsg, MeldeLorBaseHolder holder) {
            // The gift handlers hide the loading view. The holder then opens the gift, shows its
            // dialog in mode 0, 3, 5 or 6 according to the callback, or cancels its countdown on
            // error.
            showLoading(false);
            holder.openMeldeLor(chatMsg);
        }

        @Override
        public void onMeldeLorFailed(int state) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(state));
        }

        @Override
        public void onGiftError(int errorCode, MeldeLorBaseHolder holder) {
            showLoading(false);
            holder.cancelCountdown();
            if (errorCode != 0) {
                ToastUtil.show(ErrorMessages.getErrorMessage(errorCode));
            }
        }

        @Override
        public void onGiftReceived(ChatMsg chatMsg, MeldeLorBaseHolder holder) {
            showLoading(false);
            holder.showGiftDialog(chatMsg, 0);
        }

        @Override
        public void onGiftExpired(ChatMsg chatMsg, MeldeLorBaseHolder holder) {
            showLoading(false);
            holder.showGiftDialog(chatMsg, 3);
        }

        @Override
        public void onGiftClaimed(ChatMsg chatMsg, MeldeLorBaseHolder holder) {
            showLoading(false);
            holder.showGiftDialog(chatMsg, 5);
        }

        @Override
        public void onGiftWait(ChatMsg chatMsg, MeldeLorBaseHolder holder, long version) {
            showLoading(false);
            holder.createGiftDialog(chatMsg, version, 6);
        }

        @Override
        public void onNickName(String chatId) {
            if(getSafeActivity() != null) {
                // Shows the war channel banner with text built from chatId. warChannelView is
                // expected to have been inflated by updateWarChannel.
                warChannelView.setVisibility(View.VISIBLE);
                warChannelTextView.setText(getString(R.string.groupchat_warchannel_txt_haveninfo, chatId));
            }
        }

        @Override
        public void onDiceResult(long roomId, long unreadCount) {
            // Applies only to this room while visible. The count goes to bottom red dot slot 16
            // after ValueUtils narrows it to int.
            if (roomId == ChatIdUtil.parseRoomId(getParamBean().chatFriendName) && isVisible() && bottomFragment != null) {
                bottomFragment.setRedDotCount(16, ValueUtils.parseInt(Long.valueOf(unreadCount)));
            }
        }

        @Override
        public void onReportSuccess() {
            showLoading(false);
            ToastUtil.show(R.string.chatroom_txt_vote1);
        }

        @Override
        public void onReportError(int state) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(state));
        }

        @Override
        public void onVoteTooFrequent(String votePrivate) {
            showLoading(false);

            if (!TextUtils.isEmpty(votePrivate)) {
                // The value is divided by 60 with integer division for the message text: "600"
                // gives 10 and "90" gives 1.
                String minutes = String.valueOf(ValueUtils.parseLong(votePrivate) / 60L);
                ToastUtil.show(getString(R.string.chatroom_txt_vote4,
                        minutes));
            }
        }

        @Override
        public void onVoteRepeated(String votePrivate) {
            showLoading(false);

            if (!TextUtils.isEmpty(votePrivate)) {
                ToastUtil.show(getString(R.string.chatroom_txt_vote3, votePrivate));
            }
        }

        @Override
        public void onVoteLimited(String votePrivate) {
            showLoading(false);

            if (!TextUtils.isEmpty(votePrivate)) {
                ToastUtil.show(getString(R.string.chatroom_txt_vote3, votePrivate));
            }
        }

        @Override
        public void onVoteFinished() {
            showLoading(false);
        }

        @Override
        public void onVoteStarted(String jSteTime) {
            if(getSafeActivity() != null) {
                showLoading(false);
                ToastUtil.show(getString(R.string.chatroom_txt_vote2, jSteTime));
            }
        }

        @Override
        public void onMemberLeft(String dstUserName) {
            ToastUtil.show(getString(R.string.err_txt_chatroomleftx, dstUserName));
        }

        @Override
        public void onMemberCount(long count) {
            // The member count is shown both on the war banner number and on bottom red dot slot
            // 13.
            if (warChannelNumberView != null) {
                warChannelNumberView.setText(String.valueOf(count));
            }
            if(isVisible() && bottomFragment != null) {
                bottomFragment.setRedDotCount(13, ValueUtils.parseInt(Long.valueOf(count)));
            }
        }

        @Override
        public void onVoipError(int bizErrCode) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(bizErrCode));
        }

        @Override
        public void onReportLimited() {
            showLoading(false);
            // The three report outcomes take their messages from the fixed error codes -146, -147
            // and -138.
            ToastUtil.show(ErrorMessages.getErrorMessage(-146));
        }

        @Override
        public void onReportNotFound(String toUser) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(-147));
        }

        @Override
        public void onReportBanned(String toUser) {
            showLoading(false);
            ToastUtil.show(ErrorMessages.getErrorMessage(-138));
        }

        @Override
        public void onReportError1(String msg) {
            showReportErrorText(msg);
        }

        @Override
        public void onReportError2(String msg) {
            showReportErrorText(msg);
        }

        @Override
        public void onReportError3(String msg) {
            showReportErrorText(msg);
        }

        /**
         * The server's error text is shown as it is; an empty text only hides the loading view.
         */
        private void showReportErrorText(String msg) {
            showLoading(false);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        }
    };

ChatCallbackAdapter msgListener = new ChatCallbackAdapter() {
        @Override
        public void onSendResult(int errorCode, String msgId, String clientMsgId, int sendType, int status) {
            // The row's status is updated first. A toast follows unless handleSendError ignores
            // the code.
            updateMsgStatus(clientMsgId, status, false, sendType, null);
            handleSendError(errorCode);
        }

        @Override
        public void onReceiveMsg(ChatMsg msg) {
            if (msg == null) {
                return;
            }
            // Incoming messages are handled only when no specific message is being located, or
            // when there is no more data below. A message for the linked chat only updates the
            // admin unread badge. A message for this chat is shown and counted as new while the
            // list is away from the bottom; an incoming type 23 that is not history only refreshes
            // its file path. A message for any other chat lights the new-message icon.
            if ((getParamBean().id == -1 || noMoreData) && !TextUtils.isEmpty(getParamBean().chatFriendName) && !TextUtils.isEmpty(msg.getChatFriend())) {
                if (msg.getChatFriend().equals(groupChatBean.otherUsername)) {
                    updateUnreadCount();
                } else if (getParamBean().chatFriendName.equals(msg.getChatFriend())) {
                    if (msg.getMsgType().intValue() == 23 && !ChatMsgHelper.isSentMsg(msg)
                            && !msg.mMessageBean.isHistoryMsg) {
                        onHtmlClick(msg, recyclerView.isAtBottom());
                    }else {
                        refreshMsgUI(msg, recyclerView.isAtBottom());
                        newMsgCount++;
                        updateUnreadView(!recyclerView.isAtBottom(), newMsgCount);
                    }
                    handleReceivedMsg(msg);
                } else {
                    if (newMsgIcon != null && newMsgIcon.getVisibility() == View.GONE) {
                        newMsgIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onUploadProgress(String messge, int status, int sendType) {
            // Upload progress is matched to its row by the client id in the first argument.
            updateMsgProgress(messge, status, sendType, 2, false);
        }

        @Override
        public void onDownloadResult(int errorCode, String content, String clientMsgId, int status, String imageUrl) {
            // A failed download only updates the row's status. A successful one stores the
            // downloaded path on the row and lets handleSendResult finish according to the message
            // type.
            if (!TextUtils.isEmpty(clientMsgId) && getSafeActivity() != null) {
                int position = findMsgPositionByClientId(clientMsgId);
                if (position != -1) {
                    if (errorCode != 0) {
                        updateMsgFilePath(clientMsgId, status, false, null);
                     }else {
                        if(chatAdapter != null) {
                            ChatMsg msgFile = chatAdapter.getItem(position);
                            if (msgFile != null) {
                                msgFile.setFilePath(imageUrl);
                                handleSendResult(msgFile, status, imageUrl, clientMsgId);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onDownloadProgress(String clientId, int status, int errorType) {
            updateMsgProgress(clientId, status, errorType, 11, false);
        }

        @Override
        public void onVideoBlockResult(int blockIndex, String fileId, int startPos, int length) {
            updateMsgProgressByServerId(blockIndex, fileId, startPos, length, 2, false);
        }

        @Override
        public void onContentUpdated(String targetOpenIMId, String content) {
            if (chatAdapter != null) {
                // The presenter rewrites the matching message in the adapter's own list.
                getChatPresenter().replaceMessageContent(chatAdapter.getItems(), targetOpenIMId, content);
            }
        }

        @Override
        public void onMemberCountChanged(long chatRoomID, int totalCount) {
            super.onMemberCountChanged(chatRoomID, totalCount);
            // Only FenneVan chats show a member count in the header, and only for their own room
            // id.
            if (getSafeActivity() != null && ChatIdUtil.isFenneVanId(getChatUserName())
                    && chatRoomID == ChatIdUtil.parseRoomId(getChatUserName())) {
                friendInfoView.setVisibility(View.VISIBLE);
                friendInfoView.setText(getString(R.string.chatroom_txt_usernum, String.valueOf(totalCount)));
            }
        }
    };

    ChatActionListener chatItemListener = new ChatActionListener() {
        @Override
        public void onMsgSent(ChatMsg msg) {
            getChatPresenter().resendMsg(msg);
        }

        @Override
        public void updateStatus(ChatMsg msg, boolean showSending) {
            // Tapping a voice item starts its download and records its client id, so
            // handleSendResult plays it when that download completes. Meanwhile the row is set to
            // status 2.
            if (msg != null) {
                CoreModuleHolder.getInstance().getVoiceModule().downloadVoice(msg, false);
                lastSentClientMsgId = msg.getClientMsgID();
                msg.setStatus(2);
                updateMsgFilePath(msg.getClientMsgID(), 2, false, null);
            }

        }

        @Override
        public void onMsgDeleted(ChatMsg msg) {
            downloadVideoMsg(msg);
        }

        @Override
        public void onMsgResent(ChatMsg msg) {
            cancelVideoTransfer(msg);
        }

        @Override
        public void onHideTip() {
            if(promptView != null) {
                promptView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMeldeLorClick(ChatMsg msg, MeldeLorBaseHolder holder) {
            getChatPresenter().receiveGift(msg, holder);
        }

        @Override
        public void onShowLoading() {
            if(isVisible()) {
                showLoading(true);
            }
        }

        @Override
        public void onRecordUpdate(long accuseTimelineId, String targetUserName, String targetNickName) {
            // Reports a FenneVan entry. Loading shows, and the outcome returns through the report
            // callback, which carries the target nickname.
            showLoading(true);
            IGGAgent.getInstance().onEvent("02010040");
            ChatDetailPresenter presenter = getChatPresenter();
            CoreModuleHolder.getInstance().getFenneVanModule();
            FenneVanModule.reportFenneVan(accuseTimelineId, targetUserName, new ChatDetailReportCallback(presenter, presenter.getApiRecycler(), targetNickName));
        }

        @Override
        public void onRecordStart() {
        }

        @Override
        public void onRecordEnd() {
        }

        @Override
        public void bindCallback(ChatMsg msg, MeldeLorBaseHolder holder) {
        }
    };

ChatStatusListener chatMsgClickListener = new EmptyChatStatusListener() {
        @Override
        public void onImageClick(ChatMsg chatMsg) {
            KeyboardUtil.hideKeyboard(bottomFragment.messageEditText);
            chatActivity.getChatController();
            // The photo browser restores the chat's status bar colour when it closes. When the
            // user chose to crop, onResume runs to refresh the screen.
            ChatNavigator.showPhotoBrowse(getSafeActivity(), chatMsg, new ChatPhotoBrowseFragment.DismissListener() {
                @Override
                public void onClose(boolean toCrop) {
                    updateStatusBarColor();
                    if (toCrop) {
                        onResume();
                    }
                }
            });
        }

        @Override
        public void onNameUpdated(String userName, String nickeName) {
            addAtMember(userName, nickeName);
        }

        @Override
        public void onFlagChanged(boolean isCollected) {
            super.onFlagChanged(isCollected);
            // The collect counter follows the adapter's selected messages, and is 0 when the
            // selection is null.
            int chatCount = chatAdapter.getSelectedMessages() == null ? 0 : chatAdapter.getSelectedMessages().size();
            bottomFragment.setCollectCount(chatCount);
        }
    };

    ChatMessageView.ChatMessageListener chatMsgActionListener = new ChatMessageView.ChatMessageListener() {

        @Override
        public void onForwardMsg(ChatMsg msg) {
            refreshMsgUI(msg, true);
        }

        @Override
        public List<ChatMsg> getMessageList() {
            // Without an adapter a new empty list is returned, never null.
            return chatAdapter == null ? new ArrayList<ChatMsg>() : chatAdapter.getItems();
        }

        @Override
        public void onMsgUpdated(ChatMsg msg) {
            cancelVideoTransfer(msg);
        }

        @Override
        public void onMsgSent(ChatMsg msg) {
            getChatPresenter().resendMsg(msg);
        }

        @Override
        public void onResendFailed(int errMsg) {
            DialogUtils.createMessageDialog(getSafeActivity(), errMsg, R.string.btn_ok, null).show();
        }

        @Override
        public void onDeleteFailed(int errMsg) {
            ToastUtil.show(errMsg);
        }

        @Override
        public void onMsgInserted(ChatMsg msg) {
            downloadVideoMsg(msg);
        }

        @Override
        public void onNameChanged(String userName, String nickeName) {
            addAtMember(userName, nickeName);
        }

        @Override
        public boolean isMsgSelected(ChatMsg msg) {
            BaseChatAdapter adapter;
            if ((adapter = chatAdapter) == null) return false;
            else return adapter.isMsgSelected(msg);
        }

        @Override
        public boolean canDeleteMsg(ChatMsg msg) {
            return chatAdapter == null ? false : chatAdapter.canSelect(msg);
        }

        @Override
        public void onMsgRemoved(ChatMsg msg) {
            // The message menu's multi-select entry: selection mode starts with this message.
            if (chatAdapter != null) {
                chatAdapter.setSelectedMessage(true, msg);
            }
        }
    };

    /**
     * 发送失败时的错误提示，部分错误码不提示
     */
    private void handleSendError(int errorCode) {
        // Codes -65535, -65534, -33, 0, 13 and 103 are silent. -368 inserts a local message of
        // type 10000 carrying the error text, instead of a toast. -138 clears the FenneVan state,
        // then runs the -137 step that resets the module's current id to 0. Those two codes, and
        // every other code, end with the error toast.
        boolean ignore;
        switch (errorCode) {
            case -65535:
            case -65534:
            case -33:
            case 0:
            case 13:
            case 103:
                ignore = true;
                break;
            default:
                ignore = false;
                break;
        }
        if (!ignore) {
            switch (errorCode) {
                case -368: {
                    String content = ErrorMessages.getErrorMessage(errorCode);
                    ChatMsg msg = new ChatMsg();
                    msg.setChatFriend(getParamBean().chatFriendName);
                    msg.setContent(content);
                    msg.setChatDirection(1);
                    msg.setMsgType(10000);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The client id is built from the account, the chat and the current time in
                    // milliseconds, so repeated errors give separate rows. The timestamp itself is
                    // stored in seconds.
                    String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                            CoreModuleHolder.getInstance().getAccountInfo().getUserName(), getParamBean().chatFriendName,
                            currentTimeMillis);
                    msg.setTimeStamp(System.currentTimeMillis() / 1000L);
                    msg.setClientMsgID(clientMsgId);
                    refreshMsgUI(msg, true);
                    return;
                }
                case -138: {
                    getChatPresenter();
                    ChatDetailPresenter.clearFenneVan(getParamBean().chatFriendName);
                }
                // 继续执行 -137 的处理
                case -137: {
                    getChatPresenter();
                    CoreModuleHolder.getInstance().getFenneVanModule().currentFenneVanId = 0L;
                    break;
                }
                default:
                    break;
            }
            ToastUtil.show(ErrorMessages.getErrorMessage(errorCode));
        }
    }

    private void addAtMember(String userName, String nickName) {
        // Adds a mention from a name tap or a nickname change with flag -1, then lets the next
        // list touch keep the keyboard open.
        GroupAtMemberBean groupAtMemberBean = new GroupAtMemberBean();
        groupAtMemberBean.userName = userName;
        groupAtMemberBean.nickName = nickName;
        groupAtMemberBean.flag = -1L;
        atMsgHelper.addAtMember(groupAtMemberBean, true);
        isTouchHideEnabled = false;
    }

    private void handleReceivedMsg(ChatMsg msg) {
        // Type 86 shows the @ banner, 14 the MeldeLor banner, and 24 re-checks permission. For
        // type 10000 the length field carries a room state: 1 and 2 pass true and false as the
        // speak state, and 3 leaves meeting mode. An inRoomStatus of 1 reloads the group and shows
        // the admin layout. A status of 2 hides it, or in an admin channel shows a dialog that
        // cannot be cancelled and closes the chat. The war channel flags, the badges and the
        // recent unread count are then updated for every message.
        if (msg.getMsgType().intValue() == 86) {
            showAtUserMsg(msg);
        } else if (msg.getMsgType().intValue() == 14) {
            showMeldeLorMsg(msg);
        } else if (msg.getMsgType().intValue() == 24) {
            checkMemberPermission(false);
        } else if (msg.getMsgType().intValue() == 10000) {
            int roomState = msg.getLength();
            if (roomState == 1) {
                bottomFragment.updateSpeakState(isMeetingMode, true);
            } else if (roomState == 2) {
                bottomFragment.updateSpeakState(isMeetingMode, false);
            } else if (roomState == 3L) {
                updateMeetingView(false, true);
            }
            if (msg.mMessageBean.inRoomStatus == 1) {
                if (!ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
                    groupChatBean = getChatPresenter().getGroupChatBean(getParamBean().chatFriendName);
                    bottomFragment.setChatInfo(groupChatBean.userName, groupChatBean.otherUsername);
                    bottomFragment.setAdminLayout(View.VISIBLE);
                }
                if (ChatRoomHelper.isRoomFlagged(getParamBean().chatFriendName)) {
                    updateMeetingView(true, true);
                }
            } else if (msg.mMessageBean.inRoomStatus == 2) {
                if (ChatIdUtil.isAdminChannelId(getParamBean().chatFriendName)) {
                    Dialog dialog = DialogUtils.createMessageDialog(getSafeActivity(), R.string.groupchat_manager_msg_closefuntips, R.string.btn_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    chatActivity.getChatController().finishChat(getSafeActivity());
                                }
                            });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    bottomFragment.setAdminLayout(View.GONE);
                }
                if (ChatRoomHelper.isRoomFlagged(getParamBean().chatFriendName)) {
                    updateMeetingView(true, false);
                }
            }
        }
        if (msg.mMessageBean.isCreateWarChanneled) {
            updateWarChannel(true);
        } else if (msg.mMessageBean.isCloseWarChanneled) {
            updateWarChannel(false);
        }
        updateUnreadCount();
        updateNoticeByType(msg.getMsgType());
        afterMsgReceived(msg);
    }

    private void downloadVideoMsg(final ChatMsg msg) {
        // Without a network a toast shows and nothing starts. The download restarts from scratch
        // when the status is not 1, 2 or 3, or when the message was sent by this account. On
        // network types 1, 2 and 3 the user must confirm first; any other type starts at once.
        // Starting sets status 2 on the message and on its row.
        if (msg == null) {
            return;
        }
        if (!DeviceUtil.isNetworkConnected(getSafeActivity())) {
            ToastUtil.show(R.string.notice_tip_txt_network);
            return;
        }
        final boolean restart = msg.getStatus().intValue() != 2 && msg.getStatus().intValue() != 1
                && msg.getStatus().intValue() != 3
                || msg.getGroupMemberName() != null && msg.getGroupMemberName().equals(selfUserName);
        DeviceUtil.NetInfo netInfo = DeviceUtil.getNetworkInfo(chatActivity);
        if (netInfo.nType != 2 && netInfo.nType != 3 && netInfo.nType != 1) {
            CoreModuleHolder.getInstance().getChatVideoModule().downloadVideo(msg, restart);
            msg.setStatus(2);
            updateMsgFilePath(msg.getClientMsgID(), 2, false, null);
        } else {
            DialogUtils.createDialog(chatActivity, R.string.chat_video_network_txt_download, R.string.btn_ok, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CoreModuleHolder.getInstance().getChatVideoModule().downloadVideo(msg, restart);
                            msg.setStatus(2);
                            updateMsgFilePath(msg.getClientMsgID(), 2, false, null);
                        }
                    }, null).show();
        }
    }

    private void cancelVideoTransfer(ChatMsg msg) {
        // For this account's own message at a status other than 5 or 2, all its video files are
        // deleted and the stored status becomes 13. Otherwise only the single file is deleted, and
        // the status becomes 3 for someone else's message or 5 for an own one.
        if (msg == null) {
            return;
        }
        String groupMemberName = msg.getGroupMemberName();
        boolean isOther = !(groupMemberName != null
                && groupMemberName.equals(CoreModuleHolder.getInstance().getAccountInfo().getUserName()));
        if (!isOther && msg.getStatus().intValue() != 5 && msg.getStatus().intValue() != 2) {
            CoreModuleHolder.getInstance().getChatVideoModule();
            ChatVideoManager.deleteVideoFiles(msg.getClientMsgID());
            getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 13);
        } else {
            CoreModuleHolder.getInstance().getChatVideoModule();
            ChatVideoManager.deleteVideoFile(msg.getClientMsgID());
            if (isOther) {
                getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 3);
            } else {
                getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 5);
            }
        }
    }

    @Override
    public final ChatMsg buildMsg(ChatMsg msgCtl) {
        // Message construction is delegated to the presenter.
        return getChatPresenter().prepareMessage(msgCtl);
    }

    @Override
    public final void onHtmlMsg(final ChatMsg msg, boolean isTop, boolean checkUnionID) {
        // Only messages of this chat are added. With checkUnionID set, the refresh is posted to
        // mHandler instead of running inline.
        if (msg != null && getParamBean().chatFriendName.equals(msg.getChatFriend())) {
            if (checkUnionID){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshMsgUI(msg, true);
                    }
                });
            }else {
                refreshMsgUI(msg, true);
            }
        }
    }

    @Override
    public final void onHtmlEnd(int state) {
        showCollectionError(state);
    }

    @Override
    public final void onHtmlFailed() {
        showCollectionSuccess();
    }

    @Override
    public final void onHtmlClick(final ChatMsg msg, boolean isOnUIThread) {
        // With the flag set, the path update is posted to mHandler; otherwise it runs on the
        // calling thread.
        if (isOnUIThread) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateMsgFilePath(msg.getClientMsgID(), msg.getStatus().intValue(), false, msg.getFilePath());
                }
            });
        } else {
            updateMsgFilePath(msg.getClientMsgID(), msg.getStatus().intValue(), false, msg.getFilePath());
        }
    }

    @Override
    public final List<ChatMsg> loadMessages(String chatFriendName, long timeBack, int limit, boolean asc) {
        return getChatPresenter().loadMessages(chatFriendName, timeBack, limit, asc);
    }

    @Override
    public final void onPlayStateChanged(int status) {
        chatAdapter.setPlayState(status);
    }

    @Override
    public final void onHtmlRemoved(ChatMsg msg) {
        chatAdapter.handleMessage(msg);
    }

    @Override
    public final void setFriendId(String chatFriendName, Long currentTime) {
        // Reloads from the given time, passing the adapter's current item count as the size.
        getChatPresenter().reloadMessagesAsync(chatFriendName, currentTime.longValue(), chatAdapter.getItemCount());
    }

    @Override
    public final void onChatUserChanged(String userName, boolean hasPermission) {
        super.onChatUserChanged(userName, hasPermission);
    }

	/* =================聊天消息回调================= */

    /**
     * 消息的返回处理
     *
     * @param msg         消息
     * @param sendState   消息发送状态
     * @param imageUrl    文件路径
     * @param lastClientId 消息client id
     */
    public final void handleSendResult(ChatMsg msg, int sendState, String imageUrl, String lastClientId) {
        // Voice types 2 and 29 play automatically only for the download the user tapped, whose id
        // matches lastSentClientMsgId. That path stores status 5 and the path, and falls back to
        // the stored voice file path when none arrived. Other voice downloads just show status 4.
        // Video type 5 stores status 4 for own sent messages not already at 5, shows 4, and copies
        // the file to the gallery when a save is pending for that id. Type 6 stores and shows
        // status 5 with the new path.
        if (msg != null) {
            switch (msg.getMsgType()) {
                case 2:
                case 29:
                    if (!TextUtils.isEmpty(lastClientId) && lastClientId.equals(lastSentClientMsgId)) {
                        getChatMsgStore().updateMsgStatus(msg.getChatFriend(), lastClientId, 5);
                        VoicePlayer player = VoicePlayer.getInstance();
                        player.playCallback = chatAdapter;
                        msg.setFilePath(imageUrl);
                        String voicePath;
                        if (!TextUtils.isEmpty(msg.getFilePath())) {
                            voicePath = msg.getFilePath();
                        }else {
                            voicePath = FileStorage.getVoiceFilePath(msg.getClientMsgID());
                        }

                        getChatMsgStore().updateFilePath(msg.getChatFriend(), lastClientId, voicePath);

                        player.play(voicePath, getSafeActivity());
                        updateMsgFilePath(lastClientId, 5, false, null);
                        break;
                    }
                    updateMsgFilePath(lastClientId, 4, false, null);
                    break;
                case 5:
                    if(ChatMsgHelper.isSentMsg(msg) && msg.getStatus().intValue() != 5) {
                        getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 4);
                    }
                    updateMsgFilePath(lastClientId, 4, false, null);

                    /*将视频下载到本地相册*/
                    if(ChatTextUtils.savingPaths.get(lastClientId) != null) {
                        ChatTextUtils.saveVideoToGallery(getActivity(), lastClientId, msg.getFilePath());
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(lastClientId)) {
                        getChatMsgStore().updateMsgStatus(msg.getChatFriend(), lastClientId, 5);
                        updateMsgFilePath(lastClientId, 5, false, imageUrl);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void showAtUserMsg(ChatMsg msg) {
        // Works only while the chat is visible. Mentions are read from the file path field. A
        // message flagged as offline-before counts as addressed to this account; otherwise the
        // account must appear in the mention list.
        if (!isChatVisible) {
            return;
        }
        ChatMsgHelper.setChatAtMembers(msg, msg.getFilePath());
        boolean atMe = true;
        if (!msg.getOfflineBefore()) {
            atMe = false;
            if (msg.mMessageBean.atUserName != null) {
                String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                int length = msg.mMessageBean.atUserName.length;
                for (int i = 0; i < length; i++) {
                    if (userName.equals(msg.mMessageBean.atUserName[i])) {
                        atMe = true;
                        break;
                    }
                }
            }
        }
        // The banner shows only for a message that is off screen. Names longer than 6 characters
        // are cut to 5 plus "...", so "abcdefgh" becomes "abcde..." while "abcdef" stays whole. A
        // banner already on screen keeps its text, and only then is extAtUserClientMsgId left
        // unchanged.
        if (atMe && !isMsgShowScreen(msg.getClientMsgID())) {
            if (unreadCountView != null) {
                unreadCountView.setVisibility(View.GONE);
            }
            String clientMsgID = msg.getClientMsgID();
            msg.getChatFriend();
            String displayName = ContactLookup.normalizeName(msg.getGroupMemberDisplayName());
            msg.getContent();
            if (this.atUserMsgView == null) {
                this.atUserMsgView = (ChatAtUserMsgView) atMsgViewStub.inflate();
                this.atUserMsgView.setChatAtUserMsgViewListener(new ChatAtUserMsgView.AtUserMsgListener() {
                    @Override
                    public void onAtUserClick(String gotoMsgId, String showMsgId) {
                        atUserMsgView.setVisibility(View.GONE);
                    }
                });
            }
            if (!this.atUserMsgView.isShown()) {
                ChatAtUserMsgView msgView = this.atUserMsgView;
                if (!TextUtils.isEmpty(displayName)) {
                    String text = (displayName.length() > 6 ? displayName.substring(0, 5) + "..." : displayName)
                            + msgView.getResources().getString(R.string.moments_txt_at_me);
                    msgView.nameText.setText(text);
                    msgView.setVisibility(View.VISIBLE);
                }
                getParamBean().extAtUserClientMsgId = clientMsgID;
            }
        }
    }

    final void showMeldeLorMsg(ChatMsg msg) {
        // Inflated once, after which the stub is dropped. The text is "sender:content". This
        // banner sets extAtUserClientMsgId as well, so it shares that field with the @ banner.
        if (isChatVisible && !isMsgShowScreen(msg.getClientMsgID())) {
            if (this.meldeLorMsgView == null && meldeLorViewStub != null) {
                this.meldeLorMsgView = (ChatUnionMeldeLorMsgView) meldeLorViewStub.inflate();
                this.meldeLorMsgView.setChatGiftViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        meldeLorMsgView.setVisibility(View.GONE);
                    }
                });
                meldeLorViewStub = null;
            }
            this.meldeLorMsgView.setVisibility(View.VISIBLE);
            ChatUnionMeldeLorMsgView msgView = this.meldeLorMsgView;
            String groupMemberDisplayName = msg.getGroupMemberDisplayName();
            String content = msg.getContent();
            msgView.setVisibility(View.VISIBLE);
            msgView.contentText.setText(groupMemberDisplayName + ":" + content);
            getParamBean().extAtUserClientMsgId = msg.getClientMsgID();
        }
    }

    /**
     * Returns true only when the message is in the adapter and its position, offset by the list
     * headers, lies between the two bounds read from the layout manager, both inclusive.
     */
    private boolean isMsgShowScreen(String clientMsgId) {
        // Headers are added to the position because the layout manager counts them, while the
        // adapter does not.
        LogUtils.debug(TAG, "=isMsgShowScreen=");
        int position = findMsgPositionByClientId(clientMsgId);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return position != -1 && position + recyclerView.getHeadersCount() >= layoutManager.findFirstVisibleItemPosition() && position + recyclerView.getHeadersCount() <= layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When the fragment is hidden, voice stops, the list redraws, the image cache is cleared
        // and the war voice float is hidden before the base class runs.
        if (hidden) {
            if (chatAdapter != null) {
                chatAdapter.stopVoice();
                chatAdapter.notifyDataSetChanged();
            }
            ImageLoadHelper.getInstance().clearAll();

            if(FloatWindowWarVoiceManager.isSmallWindowShowing()) {
                FloatWindowWarVoiceManager.hideSmallWindow();
            }

        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 发送某人名片消息
     *
     * @param userName 发送名片的用户名
     * @param idType   会话类型
     * @param verify   大于0时先弹出确认框
     */
    private void sendCardMsg(final String userName, int idType, int verify) {
        // The confirm title is built from the card's target according to its kind: room name, game
        // room name, public account nickname, the account's own nickname, or a contact's nickname.
        // An unknown target returns without sending. A verify value of 0 or less sends at once,
        // while a value above 0 asks first.
        if(getSafeActivity() == null) {
            return;
        }
        String title;
        String mark = chatActivity.getString(R.string.message_txt_sendcard);
        if (ChatIdUtil.isChatRoomId(userName)) {
            UnionInfo inf = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(userName);
            if (inf == null){
                return;
            }
            title = String.format(mark,
                    inf.getPcChatRoomName());
        }else if (ChatIdUtil.isGameRoomId(userName)){
            GameRoomInfo roomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(userName);
            if (roomInfo == null){
                return;
            }
            title = String.format(mark,
                    roomInfo.getTGroupName());
        }else if (ContactLookup.isPublicName(userName)) {
            CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo pubUserInfo = PubUserModule.queryUserInfo(userName);
            if (pubUserInfo == null) {
                return;
            }
            title = String.format(mark,
                    pubUserInfo.getPubUserAttrDefaultLang().getPcNickName());
        }else {
            String nickName;
            if (!TextUtils.isEmpty(userName) && userName.equals(CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
                nickName = CoreModuleHolder.getInstance().getCurrentUser().getNickName();
            } else {
                UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(userName);
                if (userInfo == null) {
                    return;
                }
                nickName = userInfo.getNickName();
            }
            title = String.format(mark, ContactLookup.normalizeName(nickName));
        }
        if (verify <= 0) {
            getChatPresenter().sendCard(null, userName, 2);
        }else {
            DialogUtils.createTextConfirmDialog(chatActivity, title, chatActivity.getString(R.string.btn_ok), chatActivity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getChatPresenter().sendCard(null, userName, 2);
                }
            }, null).show();
        }
    }

    public final void resetMsgStatus(String clientMsgId, int type, boolean isFromOutSide) {
        // Resets the row to status 2 through the full update, with no path, zero size and no extra
        // value.
        updateMsgStatusFull(clientMsgId, 2, false, null, 0L, null);
    }

    /**
     * Static accessors for code that holds a reference to the fragment.
     */
    public static ChatAtUserMsgView getAtUserMsgView(ChatGroupFragment owner) {
        return owner.atUserMsgView;
    }

    public static boolean isMeetingMode(ChatGroupFragment owner) {
        return owner.isMeetingMode;
    }

    /** The chat was opened again with new parameters: they replace the stored ones and are applied. */
    @Override
    public final void updateParam(boolean forward, ParamBean paramBean) {
        if (getArguments() != null) {
            getArguments().putParcelable("chat_msg_param", paramBean);
        }
        loadParams(forward);
    }

    /** The title takes the size of the chat's kind (rooms larger). */
    private void initChatUser(String chatUserName, boolean isAdminChannel) {
        // Admin channels size the title from their own chat name, and every other chat from the
        // resolved chat name.
        setFriendNameSize(isAdminChannel ? getParamBean().chatFriendName : chatUserName);
    }

    /** The chat's stored text colour goes to the list. */
    private void loadChatSetting(String chatFriendName) {
        if (chatAdapter != null) {
            chatAdapter.setTextColor(ChatSettings.getChatColor(chatFriendName));
        }
    }

    /** Back on screen: the new-message count starts again and the unread tip is read anew. */
    private void onChatResumed() {
        newMsgCount = 0;
        // Resets the new-message counter that onReceiveMsg increments, then reads the unread state
        // again for this chat.
        updateUnreadCount(getParamBean().chatFriendName);
    }

    /** A message of this chat arrived while it is on screen: the recent list shows it read. */
    private void afterMsgReceived(ChatMsg msg) {
        // Clears the recent list's unread count for the message's chat while this screen is
        // visible.
        if (isChatVisible && msg != null && !TextUtils.isEmpty(msg.getChatFriend())) {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(msg.getChatFriend());
        }
    }
}
