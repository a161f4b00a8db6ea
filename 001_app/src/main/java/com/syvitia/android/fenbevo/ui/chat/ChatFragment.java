/*
 * Runs the screen for a one-to-one chat. onCreate reads a ParamBean from the arguments under
 * "chat_msg_param", and getPresenter2 builds the chat's SingleChatBean from it. onCreateView runs
 * initViews and then initChat, which creates a fresh ChatAdapter, hooks the bottom input
 * fragment's callbacks to the presenter's send methods, and binds the core chat modules to
 * chatCallback and chatMsgCallback. Send results, incoming messages and upload or download
 * progress then flow back through those callbacks into adapter rows by client message id. A
 * pending message carried in the arguments is sent once, and activity results from the pickers,
 * camera and video screens feed further sends through the presenter.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.notification.ChatNotifier;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;
import com.syvitia.android.fenbevo.ui.chat.helper.ImageLoadHelper;
import com.syvitia.android.fenbevo.ui.chat.adapter.BaseChatAdapter;
import com.syvitia.android.fenbevo.ui.chat.adapter.ChatAdapter;
import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.EmptyChatBubbleCallback;
import com.syvitia.android.fenbevo.ui.chat.listener.EmptyChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import com.syvitia.android.fenbevo.ui.chat.view.ChatMessageView;
import com.syvitia.android.fenbevo.ui.chat.view.OnlineInfoView;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatOnlinePresenter;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.android.fenbevo.ui.chat.model.ChatBottomBean;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.model.SingleChatBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatNavigator;
import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.setting.FeedbackSettingActivity;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.response.GetOnlineInfoResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.chat.ChatCallbackAdapter;
import com.syvitia.im.core.callback.collection.CollectionCallbackAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.chat.ChatDirectSend;
import com.syvitia.im.core.module.chat.ChatVideoManager;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click and touch listener, so onClick and onTouch pick their action from
 * the id of the view that fired. A view wired to `this` whose id has no case in those switches
 * does nothing.
 */
public class ChatFragment extends ChatBaseFragment implements View.OnClickListener, View.OnTouchListener,
        ChatHtmlView.ChatDetailContext {
//1V1聊天界面

    private static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Set in onAttach by a cast, so a host that is not a ChatActivity fails there with a
     * ClassCastException. Every finish path goes through this field's
     * getChatController().finishChat.
     */
    ChatActivity     chatActivity;
    /**
     * This is true once a typing status of 1 has been sent for this chat (in onTextChanged2).
     * clearTypingState sends 0 and resets it, so each burst of typing sends status 1 only once.
     */
    public boolean typingSent = false;
    /**
     * Kept in fields so that initChat can assign the same listener objects again after it looks
     * the bottom fragment up anew.
     */
    ChatBottomFragment.PanelListener bottomLayoutListener;
    ChatBottomFragment.InputCallback bottomInputListener;
    /**
     * Created afresh by each initChat that does not keep the chat, and set to null in onDestroy.
     * That is why many callbacks below test it for null before use.
     */
    ChatAdapter chatAdapter;
    /**
     * Built by the presenter for the current chat friend. A null result after a build makes
     * onResume, onRestart and initChat finish the chat.
     */
    private SingleChatBean chatBean;
    /**
     * Set by msgItemListener.updateStatus when a download is started for a tapped message.
     * updateSendState plays the downloaded file only when the finished message's client id equals
     * this value.
     */
    private String        lastSentMsgId;  //最后发送的音频消息id
    /**
     * The draft as stored when initViews ran. onTextChanged2 compares the edited text against it,
     * so a restored draft showing up in the input does not count as the user typing.
     */
    private String        draftText;
    /** Set by a full onResume; onPause does its work only after one. */
    private boolean isActive;
    /** Live messages are added in history mode too (see onReceiveMsg). */
    private boolean showAllMsgs;
    /** Set when a permission request (codes 25, 26) comes back. */
    private boolean permissionGranted;

    /**
     * Created lazily by getPresenter2. Read it through that method rather than directly, because
     * it may be null or may belong to a different friend.
     */
    protected ChatOnlinePresenter presenter2;

    /**
     * The bundle must carry a ParamBean under "chat_msg_param". onCreate, initChat and updateParam
     * all read and write that key.
     */
    public static ChatFragment newInstance(Bundle bundle) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ChatActivity, which supplies the chat controller and
        // current focus used throughout.
        chatActivity = (ChatActivity) activity;
    }

    /**
     * Returns the presenter for the current chatFriendName. On the first call it creates one with
     * adapterListener and onlineInfoListener and registers it with addPresenter. If the existing
     * presenter's getChatModule() value no longer equals the friend name, for example after
     * updateParam switched from friend A to friend B, the old one is unregistered and a new one is
     * built for B. Otherwise the same instance is returned.
     */
    public ChatOnlinePresenter getPresenter2() {
        if (presenter2 == null) {
            presenter2 = new ChatOnlinePresenter(this, adapterListener, onlineInfoListener, getParamBean().chatFriendName, getParamBean().nickName);
            addPresenter(presenter2);
        } else if (presenter2.getChatModule() != null && getParamBean().chatFriendName != null
                && !presenter2.getChatModule().equals(getParamBean().chatFriendName)) {
            // The old presenter is removed before the new one is added, so only one presenter for
            // this fragment stays registered.
            removePresenter(presenter2);
            presenter2 = new ChatOnlinePresenter(this, adapterListener, onlineInfoListener, getParamBean().chatFriendName, getParamBean().nickName);
            addPresenter(presenter2);
        }
        return presenter2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // paramBean has to be set before getPresenter2 is called, because the presenter is
        // constructed from its chatFriendName and nickName.
        paramBean = (ParamBean) getArguments().getParcelable("chat_msg_param");
        // A bean kept from earlier is reused; initChat and onResume build it again when needed.
        if (chatBean == null) {
            chatBean = getPresenter2().buildSingleChatBean(getParamBean().chatFriendName, getParamBean().nickName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //界面初始化
        View view = inflater.inflate(R.layout.fragment_single_chat, container, false);
        //初始化聊天UI组件
        initViews(view);
        // The unread banner and the text inside it both get click handling; onClick maps
        // chat_view_showcount and tv_unread to different actions.
        unreadCountView.setOnClickListener(this);
        view.findViewById(R.id.tv_unread).setOnClickListener(this);
        view.findViewById(R.id.rl_back).setOnClickListener(this);
        // A title tap is wired only for a contact, and onClick checks isContact again before
        // opening the edit screen.
        if (getPresenter2().isContact(getParamBean().chatFriendName)) {
            view.findViewById(R.id.ll_chat_title).setOnClickListener(this);
        }
        // onTouch returns false, so the list still scrolls normally after it closes the keyboard.
        recyclerView.setOnTouchListener(this);
        headView.setOnClickListener(this);

        setRightButtonListener(this);

        // The bubble callback drives collecting messages. When the bubble attaches with a
        // non-empty selection, it either lets showSelectedMsgs handle it or sends selectedMsgs to
        // the collection module. The answer comes back in chatMsgCallback.onCollectResult.
        bottomFragment.actionListener = new EmptyChatBubbleCallback() {

                    @Override
                    public void onBubbleAttached() {
                        super.onBubbleAttached();

                        android.support.v4.util.ArrayMap<Integer, ChatMsg> msgs = chatAdapter
                                .getSelectedMessages();
                        // The request goes ahead only when the adapter reports at least one
                        // selected message and showSelectedMsgs returns false.
                        if (msgs != null && msgs.size() != 0 && !showSelectedMsgs(msgs)) {
                            // The waiting dialog is shown only when more than one message is being
                            // collected; a single message is sent without it.
                            if (selectedMsgs.size()>1) {
                                showWaitingDialog(true);
                            }
                            // The request uses the base class's selectedMsgs list, not the local
                            // msgs map, and passes no labels. The label variant goes through
                            // request code 40 in onActivityResult.
                            getPresenter2().addToCollection(getParamBean().chatFriendName, selectedMsgs, null, false);
                        }
                    }

                    @Override
                    public void onBubbleDetached() {
                        // Detaching ends selection mode in the adapter and redraws every row so
                        // the selection marks disappear.
                        super.onBubbleDetached();
                        if (chatAdapter != null) {
                            chatAdapter.setSelectedMessage(false, null);
                            chatAdapter.notifyDataSetChanged();
                        }
                    }

                };
        // This has to run after initViews, because initChat relies on views that initViews
        // prepared (headView, newMsgIcon, recyclerView) and on the listeners it created.
        initChat(false);

        // Three fixed notification ids are cancelled when the view is built. onResume separately
        // cancels the notifications tied to this chat friend.
        ChatNotifier chatNotifier = NotifyManager.getChatNotifier(getActivity());
        chatNotifier.cancelNotification(0);
        chatNotifier.cancelNotification(5);
        chatNotifier.cancelNotification(53);
        // The unread count is refreshed for the chat being opened before the first frame is shown.
        updateUnreadCount(getParamBean().chatFriendName);
        refreshSkin();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        chatActivity.getChatController();
        // While the photo browser is on top, or after the adapter has been released, the refresh
        // is skipped and isActive stays false. The matching onPause then does nothing.
        if (ChatNavigator.isPhotoBrowseVisible(getSafeActivity()) || chatAdapter == null) {
            return;
        }
        // Marks a full resume. onPause saves the draft and clears the typing state only when this
        // flag is set, and handleReceivedMsg clears unread counts only while it is set.
        isActive = true;
        // The bean is rebuilt on every full resume, so changes made elsewhere (name, settings)
        // show when the user comes back. A null bean ends the chat.
        chatBean = getPresenter2().buildSingleChatBean(getParamBean().chatFriendName, getParamBean().nickName);
        if (chatBean == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
            return;
        }

        updateStatusBar();
        // Text colour and loading state are read again from ChatSettings, because the settings
        // screen may have changed them while this chat was hidden.
        chatAdapter.setTextColor(ChatSettings.getChatColor(this.chatBean.userName));
        chatAdapter
                .setLoadingState(ChatSettings.getLoadingState(this.chatBean.userName));
        bottomFragment.refreshRedDots();

        // Without a background view the chat cannot be drawn, so it is finished instead of drawn
        // partly.
        if (backgroundView == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
        } else {
            // An empty setting or the value "chat_bg_white" both become null, so
            // setImageBackground gets no path in either case.
            String path = null;
            if (chatBean != null) {
                path = ChatSettings.getChatBackground(getParamBean().chatFriendName);
                if (TextUtils.isEmpty(path)
                        || "chat_bg_white".equals(path)) {
                    path = null;
                }
            }
            setImageBackground(path);
        }
        NotifyManager.getChatNotifier(getActivity()).cancelChatNotifications(getParamBean().chatFriendName,
                chatActivity);
        // By this point initChat has already put the stored draft into the input. Clearing it here
        // stops it from being appended a second time on a later initChat.
        if (!TextUtils.isEmpty(ChatSettings.getSettingValue(getParamBean().chatFriendName,
                "msg_draft"))) {
            ChatSettings.clearDraft(getParamBean().chatFriendName);
        }
        // Focus moves from the input to the list and the keyboard is hidden, so returning to the
        // chat does not pop the keyboard up.
        bottomFragment.messageEditText.clearFocus();
        KeyboardUtil.hideKeyboard(bottomFragment.messageEditText);
        recyclerView.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a pause that follows an early-returning onResume, when the work below
        // would save state the screen never set up.
        if (!isActive) {
            return;
        }
        isActive = false;
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
        // Tells the chat module this friend's chat is no longer the current one.
        CoreModuleHolder.getInstance().getChatModule().setCurrentChat(getParamBean().chatFriendName, false);
        // If a typing status of 1 was sent, status 0 is sent now so the peer does not keep seeing
        // "typing" after the user leaves.
        clearTypingState();
        VoicePlayer.getInstance().stop();
        // Only non-empty input is saved, and only when the friend name is known. An empty input
        // leaves any stored draft as it is.
        if (bottomFragment != null) {
            String msgDraft = bottomFragment.getInputText();
            if (!TextUtils.isEmpty(msgDraft)) {
                String chatFriend = getParamBean().chatFriendName;
                if (!TextUtils.isEmpty(chatFriend)) {
                    ChatSettings.insertSetting(chatFriend, "msg_draft", msgDraft);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is emptied and released. Any callback arriving after this sees a null
        // chatAdapter and skips its work.
        if (chatAdapter != null) {
            chatAdapter.clearItems();
            chatAdapter = null;
        }
        // The shared image loader's cached entries are dropped together with the chat list.
        ImageLoadHelper.getInstance().clearAll();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStop() {
        super.onStop();
        // The background task helper stops when the fragment is no longer visible.
        if (bgTaskHelper != null) {
            bgTaskHelper.stop();
        }
    }

    @Override
    public void onRestart() {
        // The bean is rebuilt only if it was lost. If it still cannot be built, or the adapter was
        // released, the chat is finished rather than shown empty.
        if (chatBean == null) {
            chatBean = getPresenter2().buildSingleChatBean(getParamBean().chatFriendName, getParamBean().nickName);
        }
        if (chatBean == null || chatAdapter == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
        } else {
            setTitle(null);
        }
    }

    public void setTitle(String status) {
        // The method does nothing until the activity, the name view and the bean all exist, so
        // early callbacks such as online info cannot touch views that are not there yet.
        if (getSafeActivity() == null || friendNameView == null || chatBean == null) {
            return;
        }
        // Public, offline and service accounts never show the status line, whatever status is
        // passed in.
        if (ContactLookup.isPublicName(getParamBean().chatFriendName) ||
                ContactLookup.isOfflineName(getParamBean().chatFriendName)
                || ContactLookup.isServiceName(getParamBean().chatFriendName))
        {//公众号游戏离线人 不显示在线信息
            friendInfoView.setVisibility(View.GONE);

        }else {
            // A null or empty status leaves the status line unchanged. setTitle(null) therefore
            // refreshes only the name, while updateOnlineStatus and onUserStatus pass real text.
            if (!TextUtils.isEmpty(status)) {
                friendInfoView.setVisibility(View.VISIBLE);
                friendInfoView.setText(status);
            }
        }


        // Public accounts show the nickName from the bean. Other accounts use ContactLookup's
        // display name for the user info and fall back to nickName when that is empty.
        if (ContactLookup.isPublicName(getParamBean().chatFriendName)) {
            friendNameView.setText(chatBean.nickName);
        } else {
            String title = ContactLookup.getDisplayName(chatBean.userInfo);
            if (TextUtils.isEmpty(title)) {
                title = chatBean.nickName;
            }
            friendNameView.setText(title);
        }

        // The layout is requested again because the name and status text may have changed width.
        titleLayout.requestLayout();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);



        // The stored draft is read before the input callback is built, so onTextChanged2 can tell
        // the restored draft apart from new typing.
        draftText = ChatSettings.getSettingValue(getParamBean().chatFriendName,
                "msg_draft");

        // These callbacks turn input-bar actions into presenter sends. Each one passes 1 as the
        // second argument, the same value used for every send in this file.
        bottomFragment.inputCallback = bottomInputListener = new ChatBottomFragment.InputCallback() {

                    @Override
                    public void onMenuItemSelected(String toUser, int menuId) {
                        // The selected menu id is passed as the third argument of sendVoice, with
                        // toUser as the first.
                        getPresenter2().sendVoice(toUser, 1,
                                menuId);
                    }

                    @Override
                    public void onSendText(String text) {
                        // The input is cleared before the send, then the typing status is reset so
                        // the peer's "typing" indicator ends with the message.
                        bottomFragment.clearInput();
                        getPresenter2().showHtmlWithLink(null, 1, text, true, "");
                        clearTypingState();
                    }

                    @Override
                    public void onSendMessage(String emo, String url, String id, boolean emot) {
                        // Emoji sends pass a null first argument, as the text send does, and
                        // forward the emoticon, url, id and flag unchanged.
                        getPresenter2().sendEmoji(null, 1, emo, url, id, emot);
                    }

                    @Override
                    public void onMediaPanelOpen() {
                    }

                    @Override
                    public void onTextChanged2(String before, int lengthBefore,
                                               CharSequence s, int start) {
                        // 正在输入
                        if (!TextUtils.isEmpty(before) && (draftText == null || !draftText.equals(before)) && !typingSent) {
                            // The typing status is sent only when the text before the edit is
                            // non-empty, differs from draftText, and has not already been sent.
                            // Example: with draft "hi" restored, an edit whose previous text is
                            // "hi" sends nothing. The next edit, whose previous text is "hi!",
                            // sends status 1 and sets typingSent, and later edits send nothing
                            // until clearTypingState.
                            CoreModuleHolder.getInstance().getDirectSendModule();
                            ChatDirectSend.setDirectSendStatus(getParamBean().chatFriendName, 1);
                            typingSent = true;
                        }
                    }

                    @Override
                    public void onEmoticonPanelOpen() {
                    }

                    @Override
                    public void onPubMenuItemClick(String jumpdata,int type) {
                        // Menu clicks from the public-account bar go straight to the presenter
                        // with their jump data and type.
                        getPresenter2().onPubMenuItemClick(jumpdata, type);
                    }

                    @Override
                    public void onVoiceModeOpen() {
                        // Opening voice mode calls sendRandomDice with a null argument.
                        getPresenter2().sendRandomDice(null);
                    }
                };

        // Only onPanelShown does any work. The other panel events are ignored, and
        // checkVoicePermission always allows.
        bottomFragment.panelListener = bottomLayoutListener = new ChatBottomFragment.PanelListener() {

            @Override
            public void onPanelShown() {
                // The scroll waits 30 ms so it runs after the panel has changed the list's height.
                // scrollBy with the whole vertical range then moves past any remaining offset, so
                // the list ends at its last item.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollBy(0, recyclerView.computeVerticalScrollRange());
                    }
                }, 30L);
            }

            @Override
            public void onManagerClick() {
            }

            @Override
            public void onInputReset() {
            }

            @Override
            public boolean checkVoicePermission() {
                return true;
            }
        };

        titleLayout.requestLayout();
    }

    public void initChat(boolean keepChat) {
        // Without arguments there is no ParamBean to open, so the chat is finished at once.
        Bundle arguments = getArguments();
        if (arguments == null) {
            chatActivity.getChatController().finishChat(getSafeActivity());
            return;
        }
        ParamBean param = (ParamBean) arguments.getParcelable("chat_msg_param");
        // If the new parameters name a different friend than the current bean, the bean is dropped
        // so it is rebuilt for that friend below. getPresenter2 likewise replaces the presenter
        // when the friend changed.
        if (chatBean != null && param != null && !param.chatFriendName.equals(chatBean.userName)) {
            chatBean = null;
        }
        paramBean = param;
        // With keepChat true, all the setup below is skipped and only the pending message from the
        // arguments is sent.
        if (!keepChat) {
            if (chatBean == null) {
                chatBean = getPresenter2().buildSingleChatBean(getParamBean().chatFriendName, getParamBean().nickName);
            } else if (TextUtils.isEmpty(chatBean.nickName)) {
                chatBean.nickName = getParamBean().nickName;
            }
            if (chatBean == null) {
                chatActivity.getChatController().finishChat(getSafeActivity());
            } else {
                setTitle(null);
                newMsgIcon.setVisibility(View.GONE);
                headView.hideLoadMore();
                // The bottom fragment is looked up again in the activity's fragment manager, so
                // the kept panel and input listeners are assigned again to whatever instance is
                // there now.
                this.bottomFragment = (ChatBottomFragment) getSafeActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_bottom);
                ChatBottomFragment bottom = this.bottomFragment;
                String chatFriendName = getParamBean().chatFriendName;
                // The bottom bar gets a new ChatBottomBean for this friend before it updates its
                // UI for the chat type.
                bottom.chatBean = new ChatBottomBean(chatFriendName);
                bottom.updateChatTypeUi();
                // When input is disabled for this chat, the red dots, menu, collection layout and
                // input mode are left alone.
                if (!bottom.isInputDisabled()) {
                    bottom.refreshRedDots();
                    bottom.updateMenuVisibility();
                    bottom.hideCollectionLayout();
                    bottom.restoreInputMode();
                }
                this.bottomFragment.updateSpeakState(false, true);
                this.bottomFragment.panelListener = bottomLayoutListener;
                this.bottomFragment.inputCallback = bottomInputListener;
                // Message, image, card, video, voice and media modules report through
                // chatCallback; the collection module reports through chatMsgCallback.
                bindModel(CoreModuleHolder.getInstance().getChatMessageManager(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getImageMsgModule(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getCardModule(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getChatVideoModule(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getVoiceModule(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getChatMediaModule(), chatCallback);
                bindModel(CoreModuleHolder.getInstance().getCollectionModule(), chatMsgCallback);
                // Public accounts and ordinary users show the right button. Attention users and
                // service accounts hide it, and a service chat also hides the bottom bar unless
                // the per-user "key_chat_service_status" flag is true.
                if (!ContactLookup.isPublicName(getParamBean().chatFriendName)) {
                    if (ContactLookup.isAttentionUser(chatBean.userInfo)) {
                        setRightButtonVisibility(View.INVISIBLE);
                    } else if (ContactLookup.isServiceName(getParamBean().chatFriendName)) {
                        setRightButtonVisibility(View.INVISIBLE);
                        String userName = CoreModuleHolder.getInstance().getLoginAccount().getUserName();
                        if (!MingleConfig.getInstance().getBoolean("key_chat_service_status" + userName, false)) {
                            chatActivity.getChatController();
                            ChatNavigator.hideBottomFragment(getSafeActivity(), true);
                        }
                    } else {
                        setRightButtonVisibility(View.VISIBLE);
                    }
                } else {
                    setRightButtonVisibility(View.VISIBLE);
                }
                // The presenter was built with onlineInfoListener, which shows the online status
                // and any account-relation dialog.
                getPresenter2().loadOnlineInfo(getParamBean().chatFriendName);
                ArrayList<ChatMsg> list = new ArrayList<>();
                // A new adapter is created on each pass and the RecyclerView is pointed at it, so
                // rows from a previous friend are not carried over.
                chatAdapter = new ChatAdapter(getSafeActivity());
                // A ParamBean id other than -1 locks scrolling. onReceiveMsg also ignores live
                // messages in that case unless showAllMsgs is set.
                chatAdapter.scrollLocked = getParamBean().id != -1L;
                chatAdapter.setItemClickListener(msgItemListener);
                chatAdapter.setUserInfo(chatBean.userInfo);
                chatAdapter.setPresenter(getPresenter2());
                chatAdapter.setLoadingState(ChatSettings.getLoadingState(getParamBean().chatFriendName));
                recyclerView.setAdapter(chatAdapter);
                chatAdapter.setRecyclerView(recyclerView);
                // The adapter starts with an empty list; refreshLocalMessages below loads the
                // stored messages.
                chatAdapter.setItems(list);
                chatAdapter.setTextColor(ChatSettings.getChatColor(getParamBean().chatFriendName));
                // Twenty or more items show the load-more header.
                if (chatAdapter.getItemCount() >= 20) {
                    headView.showLoadMore();
                }
                scrollToBottom();
                // A saved draft is put back into the cleared input and then removed from settings,
                // so it is restored only once.
                String draft = ChatSettings.getSettingValue(getParamBean().chatFriendName, "msg_draft");
                this.bottomFragment.clearInput();
                if (!TextUtils.isEmpty(draft)) {
                    this.bottomFragment.appendEmoticon(draft);
                    ChatSettings.clearDraft(getParamBean().chatFriendName);
                }
                // Image taps open the photo browser. Selection changes update the bottom bar's
                // collect count, which is 0 when the adapter has no selection map.
                chatAdapter.setItemLongClickListener(new EmptyChatStatusListener() {
                    @Override
                    public void onImageClick(ChatMsg msg) {
                        openPhotoBrowse(msg);
                    }

                    @Override
                    public void onFlagChanged(boolean selectMode) {
                        super.onFlagChanged(selectMode);
                        int count = chatAdapter.getSelectedMessages() == null ? 0 : chatAdapter.getSelectedMessages().size();
                        bottomFragment.setCollectCount(count);
                    }
                });
                // The first status line comes from the cached user info. Public accounts are
                // skipped because setTitle hides their status anyway.
                if (!ContactLookup.isPublicName(getParamBean().chatFriendName)) {
                    updateOnlineStatus(chatBean.userInfo.iOnline, chatBean.userInfo.iUpdateTime);
                }
                // Local messages are loaded only after the adapter and its listeners are in place,
                // then the presenter is told the chat is open.
                refreshLocalMessages();
                getPresenter2().onChatOpened();
            }
        }
        // This part runs whether or not keepChat is set. The message carried in the arguments is
        // sent once, then its type is cleared in the arguments.
        ChatSendPresenter sendPresenter = getPresenter2();
        int sourceType = getParamBean().sourceType;
        // Source id and type are stored on the presenter before the switch, so a message sent by
        // the switch carries them.
        sendPresenter.sourceId = getParamBean().sourceFrom;
        sendPresenter.sourceType = sourceType;
        // 处理从外部带入的待发送消息
        switch (getParamBean().msgType) {
            // Type 1 with a non-empty url bean goes through sendHtml. Without one, the content is
            // sent through showHtmlWithLink.
            case 1:
                if (!TextUtils.isEmpty(getParamBean().msgUrlBean)) {
                    getPresenter2().sendHtml(null, 1, getParamBean().msgUrlBean);
                    break;
                }
                getPresenter2().showHtmlWithLink(null, 1, getParamBean().content, true, getParamBean().msgUrlBean);
                break;
            case 2:
                getPresenter2().sendVoice(getParamBean().content, 1, getParamBean().length);
                break;
            case 3:
                // Type 3 from outside sends whatever the media picker holds, as type 25 does.
                // Otherwise content is treated as one photo with the given quality type.
                if (getParamBean().isFromOutside) {
                    getPresenter2().sendSelectedImages(1, true, getParamBean().isInterestphoto);
                    break;
                }
                getPresenter2().sendPhoto(null, 1, getParamBean().qualityType, getParamBean().content,
                        getParamBean().isInterestphoto);
                break;
            case 5:
                getPresenter2().setSendVideo(getParamBean().content, 1, getParamBean().length, getParamBean().isInterestphoto);
                break;
            case 6: {
                // The content must split on "#sticker#" into exactly two parts: "abc#sticker#42"
                // sends emoticon "abc" with id "42". Any other shape sends nothing.
                String[] parts = getParamBean().content.split("#sticker#");
                if (parts != null && parts.length == 2) {
                    getPresenter2().sendEmoji(null, 1, parts[0], null, parts[1], true);
                }
                break;
            }
            case 21:
                getPresenter2().sendCustomText(null, getParamBean().content, getParamBean().length);
                break;
            case 25:
                getPresenter2().sendSelectedImages(1, true, getParamBean().isInterestphoto);
                break;
            case 38:
                getPresenter2().sendRawMsg(getParamBean().content);
                break;
            case 80:
            case 85:
                // The length field is passed as sendCardMsg's isConfirm: 0 sends at once, 1 asks
                // first, and 2 asks and logs an event.
                sendCardMsg(getParamBean().content, 1, getParamBean().length);
                break;
            default:
                break;
        }
        // msgType is reset to 0 and written back to the arguments. A later initChat, from
        // updateParam or with keepChat, then hits the default case and does not send the message
        // again.
        getParamBean().msgType = 0;
        arguments.putParcelable("chat_msg_param", getParamBean());
    }

    @Override
    public ChatMsg buildMsg(ChatMsg msg) {
        // Message preparation is handed to the presenter.
        return getPresenter2().prepareMessage(msg);
    }

    @Override
    public List<ChatMsg> loadMessages(String toUser, long beginKeepTime, int maxCount, boolean asc) {
        return getPresenter2().loadMessages(toUser, beginKeepTime, maxCount, asc);
    }

    @Override
    public void setFriendId(String toUser, Long msgKeepTime) {
        // The reload asks for as many messages as the adapter currently holds, counted from the
        // given keep time, so the list keeps its length.
        getPresenter2().reloadMessagesAsync(toUser, msgKeepTime.longValue(), chatAdapter.getItemCount());
    }

    @Override
    public void onClick(View v) {
        // Every case is chosen by the id of the view that was tapped.
        switch (v.getId()) {
            case R.id.chat_view_showcount: //收起新消息提醒
                hideNewMsgCount();
                break;
            case R.id.tv_unread: //恢复聊天窗口自动滚动，快速到底部
                scrollToBottom();
                break;
            case R.id.chat_list_parentview: //点击收起键盘和底栏
                hideBottomPanel();
                break;
            case R.id.rl_back: //返回
                KeyboardUtil.hideKeyboard(chatActivity.getCurrentFocus());
                chatActivity.getChatController().finishChat(getSafeActivity());
                break;
            // Public accounts open their profile with entry code 125; others open this chat's
            // settings screen with the bean's nickName.
            case R.id.btn_title_bar_right:
                if (ContactLookup.isPublicName(getParamBean().chatFriendName)) {
                    ProfileRouter.openProfile(getSafeActivity(), getParamBean().chatFriendName, 125, "");
                } else {
                    ChatSetActivity.start(chatActivity, getParamBean().chatFriendName, chatBean.nickName);
                }
                break;
            case R.id.ll_chat_title:
                // isContact is checked again because the title listener is set only once, in
                // onCreateView, while the chat friend can change later.
                if (getPresenter2().isContact(getParamBean().chatFriendName))
                    VipUserEditInfoActivity.start(getContext(), getParamBean().chatFriendName, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the message list is handled. Touching it closes the keyboard and resets the input
        // bar's state.
        switch (v.getId()) {
            case R.id.listview:
                if (getSafeActivity() != null) {
                    View peekDecorView = getSafeActivity().getWindow().peekDecorView();
                    if (peekDecorView != null) {
                        //关闭列表上的软键盘
                        KeyboardUtil.hideKeyboard(peekDecorView);
                    }
                }
                bottomFragment.resetInputState();
                break;
        }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work.
        return false;
    }

    /**
     * Builds the status line. When online is 0 and lastOnlineTime is over 60, the value is read as
     * elapsed seconds and the largest non-zero unit is shown. Examples: 90061 gives 1 day, 3700
     * gives 1 hour, 150 gives 2 minutes. Anything else shows the online text.
     */
    private void updateOnlineStatus(int online, long lastOnlineTime) {
        Activity activity = getSafeActivity();
        if (activity != null) {
            String text;
            // Because 60 or less falls through to the online text, at least one of minutes, hours
            // or days is non-zero here. The unit string is therefore never left empty.
            if (online == 0 && lastOnlineTime > 60) {//超过一分钟才显示
                String lastOnlineTimeStr = "";
                long seconds = lastOnlineTime;
                // Minutes and hours use remainders so each unit counts only its own part. For
                // 90061 s: minutes = 90061 % 3600 / 60 = 1, hours = 90061 % 86400 / 3600 = 1, days
                // = 1. Only days is shown.
                long minutes = seconds % 3600 / 60;
                long hours = seconds % 86400 / 3600;
                long days = seconds / 86400;

                if (days > 0) {
                    lastOnlineTimeStr = activity.getResources().getQuantityString(R.plurals.days_min, (int) days, days);
                } else if (hours > 0) {
                    lastOnlineTimeStr = activity.getResources().getQuantityString(R.plurals.hours_min, (int) hours, hours);
                } else if (minutes > 0) {
                    lastOnlineTimeStr = activity.getResources().getQuantityString(R.plurals.minutes_min, (int) minutes, minutes);
                }
                text = getString(R.string.chat_txt_offline_time, lastOnlineTimeStr);
            } else {
                text = getString(R.string.chat_txt_online);//在线
            }
            setTitle(text);
        }
    }

    /**
     * Given to the presenter at construction. These callbacks let row views resend, remove or
     * select messages, and read the current list, through the adapter.
     */
    ChatMessageView.ChatMessageListener adapterListener = new ChatMessageView.ChatMessageListener() {
        @Override
        public void onMsgSent(ChatMsg msg) {
            // A resend request from a row goes straight to the presenter.
            getPresenter2().resendMsg(msg);
        }

        @Override
        public void onMsgDeleted(ChatMsg msg) {
            chatAdapter.removeMessage(msg);
        }

        @Override
        public void onMsgUpdated(ChatMsg msg) {
            redownloadVideo(msg);
        }

        @Override
        public boolean canDeleteMsg(ChatMsg msg) {
            // A released adapter answers false, so no message can be deleted after onDestroy.
            return chatAdapter == null ? false : chatAdapter.canSelect(msg);
        }

        @Override
        public void onNameChanged(String name, String toUser) {
        }

        @Override
        public List<ChatMsg> getMessageList() {
            // A fresh empty list is returned when the adapter is gone, so callers never receive
            // null.
            return chatAdapter == null ? new ArrayList<ChatMsg>() : chatAdapter.getItems();
        }

        @Override
        public void onResendFailed(int errorCode) {
            // The error code is used as the string resource of a dialog with a single OK button.
            DialogUtils.createResMessageDialog(getSafeActivity(), errorCode, R.string.btn_ok, null).show();
        }

        @Override
        public void onDeleteFailed(int errorCode) {
            ToastUtil.showResId(errorCode);
        }

        @Override
        public void onMsgInserted(ChatMsg msg) {
            // Hands the message to deleteVideoMsg, which checks the network and starts a video
            // download.
            deleteVideoMsg(msg);
        }

        @Override
        public boolean isMsgSelected(ChatMsg msg) {
            return chatAdapter != null && chatAdapter.isMsgSelected(msg);
        }

        @Override
        public void onMsgRemoved(ChatMsg msg) {
            // The message menu's multi-select entry: selection mode starts with this message.
            if (chatAdapter != null) {
                chatAdapter.setSelectedMessage(true, msg);
            }
        }

        @Override
        public void onForwardMsg(ChatMsg msg) {
            refreshMsgUI(msg, true);
        }
    };

    OnlineInfoView.OnlineInfoListener onlineInfoListener = new OnlineInfoView.OnlineInfoListener() {
        @Override
        public void onOnlineInfo(int iOnline, long iUpdateTime, GetOnlineInfoResponse onlineInfo) {
            // The status line is updated first. The account-relation dialogs below appear only for
            // chats that are not blocked, offline or public.
            updateOnlineStatus(iOnline, iUpdateTime);
            if (onlineInfo != null) {
                long iFuncSwitch = onlineInfo.iFuncSwitch;
                long iContactRelation = onlineInfo.iContactRelation;
                if (!getPresenter2().isUserBlocked(getParamBean().chatFriendName) && !ContactLookup.isOfflineName(getParamBean().chatFriendName)
                        && !ContactLookup.isPublicName(getParamBean().chatFriendName)) {
                    // checkAccountRelation is tested first. Its dialog cannot be dismissed by
                    // tapping outside, and its button closes the chat. The canSendMessage dialog
                    // below shows only when that first check fails.
                    if (getPresenter2().checkAccountRelation(iFuncSwitch, iContactRelation)) {
                        Dialog dialog = DialogUtils.createResMessageDialog(getContext(), R.string.message_chat_hint_receive1, R.string.login_txt_account_locked_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                KeyboardUtil.hideKeyboard(chatActivity.getCurrentFocus());
                                chatActivity.getChatController().finishChat(getSafeActivity());

                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                    } else if (getPresenter2().canSendMessage(iFuncSwitch, iContactRelation)) {
                        // This dialog only dismisses itself and leaves the chat open.
                        Dialog dialog = DialogUtils.createResMessageDialog(getContext(), R.string.message_chat_hint_receive2, R.string.login_txt_account_locked_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }

            }
        }

    };
    /**
     * A non-zero package count from the collection module is shown as an error. With zero, success
     * is shown only when the collection id matches the presenter's iCollectionId, so results of
     * other requests are ignored.
     */
    CollectionCallbackAdapter chatMsgCallback = new CollectionCallbackAdapter() {
        @Override
        public void onCollectResult(int iNewPackageCount, long iCollectionId) {
            super.onCollectResult(iNewPackageCount, iCollectionId);
            if (iNewPackageCount != 0) {
                showCollectionError(iNewPackageCount);
            } else {

                if (getPresenter2().iCollectionId == iCollectionId) {
                    showCollectionSuccess();

                }
            }
        }
    };
    ChatCallbackAdapter chatCallback = new ChatCallbackAdapter() {
        @Override
        public void onSendResult(int errorCode, String toUser, String clientMsgId, int msgType, int status) {
            // The row's status is updated first. The message it returns, which may be null,
            // decides how handleSendError presents the error.
            ChatMsg msg = updateMsgStatus(clientMsgId, status, false, msgType, null);
            handleSendError(errorCode, msg);
        }

        @Override
        public void onReceiveMsg(ChatMsg msg) {
            // Live messages are handled only while the activity exists and the chat was not opened
            // at a fixed message (id -1), unless showAllMsgs is set.
            if (msg != null && getSafeActivity() != null
                    && (getParamBean().id == -1L || showAllMsgs)) {
                // Every live message is marked with direction 1 before it is shown.
                msg.setChatDirection(1);
                if (chatBean != null && !TextUtils.isEmpty(getParamBean().chatFriendName)) {
                    // A message for another chat only reveals the new-message icon; it is not
                    // added to this list.
                    if (!msg.getChatFriend().equals(getParamBean().chatFriendName)) {
                        // 其他会话的消息，显示提示
                        if (newMsgIcon != null && newMsgIcon.getVisibility() == View.GONE) {
                            newMsgIcon.setVisibility(View.VISIBLE);
                        }
                    } else if (!checkServiceEnd(msg)) {
                        checkServiceStatus(msg);
                        // Type 23 messages that this user did not send and that are not history go
                        // through onHtmlClick, which updates an existing row in place. Other
                        // messages are appended, scrolling only if the list is already at the
                        // bottom.
                        if (msg.getMsgType().intValue() == 23 && !ChatMsgHelper.isSentMsg(msg)
                                && !msg.mMessageBean.isHistoryMsg) {
                            onHtmlClick(msg, recyclerView.isAtBottom());
                        } else {
                            refreshMsgUI(msg, recyclerView.isAtBottom());
                            // The new-message count grows with each appended message, and the
                            // unread banner shows only when the list is scrolled up.
                            newMsgCount++;
                            updateUnreadView(!recyclerView.isAtBottom(), newMsgCount);
                        }
                        // The unread count in recent messages is cleared only while the chat is
                        // active.
                        handleReceivedMsg(msg);
                    }
                }
            }
        }

        @Override
        public void onUserStatus(String toUser, int type, int state) {
            // Only status events for the current friend are handled, and only while the activity
            // exists.
            if (!TextUtils.isEmpty(toUser) && toUser.equals(getParamBean().chatFriendName)
                    && getSafeActivity() != null) {
                switch (type) {
                    case 1:
                        // State 1 shows the typing text in place of the status line. Any other
                        // state treats the friend as online and rewrites the status line.
                        if (state == 1) {
                            setTitle(getString(R.string.chat_txt_typing));
                            break;
                        }
                        if (chatBean != null && chatBean.userInfo != null) {
                            // If the cached status was offline, fresh online info is requested
                            // before the cache is switched to online.
                            if (chatBean.userInfo.iOnline == 0) {
                                getPresenter2().loadOnlineInfo(getParamBean().chatFriendName);
                            }
                            chatBean.userInfo.iOnline = 1;
                            updateOnlineStatus(chatBean.userInfo.iOnline, chatBean.userInfo.iUpdateTime);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onUploadProgress(String clientMsgId, int progress, int total) {
            updateMsgProgress(clientMsgId, progress, total, 2, false);
        }

        @Override
        public void onDownloadResult(int errorCode, String toUser, String clientMsgId, int status, String filePath) {
            // Download results are matched to a row by client id. Results for messages not in the
            // list are ignored.
            if (!TextUtils.isEmpty(clientMsgId)) {
                int index = findMsgPositionByClientId(clientMsgId);
                if (index != -1) {
                    // A failed download records the status with no file path. A successful one
                    // stores the path on the row and passes it to updateSendState, which may
                    // autoplay a voice message.
                    if (errorCode != 0) {
                        updateMsgFilePath(clientMsgId, status, false, null);
                    } else if (chatAdapter != null) {
                        ChatMsg msg = chatAdapter.getItem(index);
                        if (msg != null) {
                            msg.setFilePath(filePath);
                            updateSendState(msg, status, filePath, clientMsgId);
                        }
                    }
                }
            }
        }

        @Override
        public void onServerMsgUpdate(int serverMsgId, int lastServerMsgId, String toUser) {
            // A server id of -1 is ignored. When the updated id equals the last id and is
            // non-zero, only that row's state is set to 5. Otherwise the list is reloaded with as
            // many messages as it now shows, for example 40 rows reloads 40.
            if (serverMsgId != -1) {
                if (serverMsgId == lastServerMsgId && serverMsgId != 0) {
                    ChatMsg msg = findMsgByServerId(serverMsgId);
                    if (msg != null) {
                        updateMsgState(msg.getClientMsgID(), 5, false);
                    }
                } else if (chatAdapter != null) {
                    List<ChatMsg> list = getPresenter2()
                            .loadMessages(getParamBean().chatFriendName, 0L, chatAdapter.getItemCount(), false);
                    chatAdapter.setItems(list);
                }
            }
        }

        @Override
        public void onDownloadProgress(String clientMsgId, int progress, int total) {
            // Download progress uses state 11, while upload and send progress use state 2.
            updateMsgProgress(clientMsgId, progress, total, 11, false);
        }

        @Override
        public void onSendProgress(int errorCode, String clientMsgId, int progress, int total) {
            updateMsgProgressByServerId(errorCode, clientMsgId, progress, total, 2, false);
        }

        @Override
        public void onContentUpdated(String clientMsgId, String content) {
            if (chatAdapter != null) {
                // Content changes are written into the adapter's own list by the presenter.
                getPresenter2().replaceMessageContent(chatAdapter.getItems(), clientMsgId, content);
            }
        }
    };
    ChatActionListener msgItemListener = new ChatActionListener() {
        @Override
        public void onMsgSent(ChatMsg msg) {
            getPresenter2().resendMsg(msg);
        }

        @Override
        public void updateStatus(ChatMsg msg, boolean autoPlay) {
            if (msg != null) {
                // A tap on a message starts its download. The id is kept in lastSentMsgId so
                // updateSendState plays the file when the download finishes, and the row is set to
                // status 2 both in memory and on screen.
                CoreModuleHolder.getInstance().getVoiceModule().downloadVoice(msg, false);
                lastSentMsgId = msg.getClientMsgID();
                msg.setStatus(2);
                updateMsgFilePath(msg.getClientMsgID(), 2, false, null);
            }
        }

        @Override
        public void onMsgDeleted(ChatMsg msg) {
            // Row actions reuse the same helpers as adapterListener: deleteVideoMsg and
            // redownloadVideo.
            deleteVideoMsg(msg);
        }

        @Override
        public void onMsgResent(ChatMsg msg) {
            redownloadVideo(msg);
        }

        @Override
        public void onRecordStart() {
            if (promptView !=null){
                promptView.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindCallback(ChatMsg msg, MeldeLorBaseHolder meldeLorHolder) {
        }


        @Override
        public void onRecordEnd() {
        }

        @Override
        public void onRecordUpdate(long duration, String path, String result) {
        }

        @Override
        public void onHideTip() {
            if (promptView != null) {
                promptView.setVisibility(View.GONE);
            }
        }

        /** Gift bags come only in union chats; a one-to-one chat has none to open. */
        @Override
        public void onMeldeLorClick(ChatMsg msg, MeldeLorBaseHolder holder) {
        }

        @Override
        public void onShowLoading() {
            // The loading indicator is shown only while the fragment is visible.
            if (isVisible()) {
                showLoading(true);
            }
        }
    };

    private ChatMsg findMsgByServerId(int serverMsgId) {
        // Scans the adapter rows in order and returns the first whose server id matches, or null
        // when there is no adapter or no match.
        if (chatAdapter != null) {
            int itemCount = chatAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ChatMsg msg = chatAdapter.getItem(i);
                if (msg != null && msg.getServerMsgID().intValue() == serverMsgId) {
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * 发送失败时根据错误码提示
     */
    private void handleSendError(int errorCode, ChatMsg msg) {
        boolean ignored;
        // Error codes in this group, 0 among them, are not reported to the user.
        switch (errorCode) {
            case -65535:
            case -65534:
            case -362:
            case 0:
            case 13:
            case 103:
                ignored = true;
                break;
            default:
                ignored = false;
                break;
        }
        if (ignored) {
            return;
        }
        switch (errorCode) {
            // These two codes add a system tip row (type 10000) holding the error text. The row is
            // only shown and is not stored.
            case -368:
            case -33: {
                String content = ErrorMessages.getErrorMessage(errorCode);
                ChatMsg tipMsg = new ChatMsg();
                tipMsg.setChatFriend(getParamBean().chatFriendName);
                tipMsg.setContent(content);
                tipMsg.setChatDirection(1);
                tipMsg.setMsgType(10000);
                long currentTimeMillis = System.currentTimeMillis();
                // Each tip gets a client id built from "IGG_TEXT", the account, the friend and the
                // current millisecond time, and its timestamp is in seconds.
                String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                        CoreModuleHolder.getInstance().getLoginAccount().getUserName(), getParamBean().chatFriendName,
                        currentTimeMillis);
                tipMsg.setTimeStamp(System.currentTimeMillis() / 1000L);
                tipMsg.setClientMsgID(clientMsgId);
                refreshMsgUI(tipMsg, true);
                break;
            }
            case -331: {
                String content = ErrorMessages.getErrorMessage(errorCode);
                ChatMsg tipMsg = new ChatMsg();
                tipMsg.setChatFriend(getParamBean().chatFriendName);
                tipMsg.setContent(content);
                tipMsg.setChatDirection(1);
                tipMsg.setMsgType(10000);
                long currentTimeMillis = System.currentTimeMillis();
                String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                        CoreModuleHolder.getInstance().getLoginAccount().getUserName(), getParamBean().chatFriendName,
                        currentTimeMillis);
                tipMsg.setTimeStamp(System.currentTimeMillis() / 1000L);
                tipMsg.setClientMsgID(clientMsgId);
                // Unlike the -368 and -33 tips, this tip is inserted into the message store, so it
                // is still there when the chat is opened again.
                getChatMsgStore().insertMsg(tipMsg, true, true);
                refreshMsgUI(tipMsg, true);
                break;
            }
            case -34: {
                // When the message is known and is neither type 5 nor type 2, a dialog that closes
                // the chat is shown. For those two types, or a null message, a tip row with a
                // coloured link is added instead.
                if (msg != null && msg.getMsgType().intValue() != 5 && msg.getMsgType().intValue() != 2) {
                    Dialog dialog = DialogUtils.createResMessageDialog(getContext(), R.string.message_chat_hint_receive1,
                            R.string.login_txt_account_locked_i_know, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    KeyboardUtil.hideKeyboard(chatActivity.getCurrentFocus());
                                    chatActivity.getChatController().finishChat(getSafeActivity());
                                }
                            });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                }
                String linkText = chatActivity.getString(R.string.me_profile_delete_btn_sendverfiy);
                // "%X" prints the colour as ARGB hex and substring(2) drops the alpha byte. For
                // example, 0xFF3399FF prints "FF3399FF" and becomes "3399FF" for the font tag.
                String color = String.format("%X",
                        Integer.valueOf(chatActivity.getResources()
                                .getColor(R.color.content_text_clickable_color))).substring(2);
                String link = String.format("<font color=\"#%s\">" + linkText + "</font>", color);
                String tips = chatActivity.getString(R.string.me_profile_delete_tips_needverify);
                // Types 5 and 2 replace the generic tip text with their own failure text; the link
                // is appended in every case.
                if (msg != null && msg.getMsgType().intValue() == 5) {
                    tips = chatActivity.getString(R.string.chat_msg_stranger_fail_video);
                } else if (msg != null && msg.getMsgType().intValue() == 2) {
                    tips = chatActivity.getString(R.string.chat_msg_stranger_fail_voice);
                }
                String content = tips + link;
                ChatMsg tipMsg = new ChatMsg();
                tipMsg.setId(-34L);
                tipMsg.setChatFriend(getParamBean().chatFriendName);
                tipMsg.setContent(content);
                tipMsg.setResereInt1(2);
                tipMsg.setChatDirection(1);
                tipMsg.setMsgType(10000);
                long currentTimeMillis = System.currentTimeMillis();
                String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT",
                        CoreModuleHolder.getInstance().getLoginAccount().getUserName(), getParamBean().chatFriendName,
                        currentTimeMillis);
                tipMsg.setTimeStamp(System.currentTimeMillis() / 1000L);
                tipMsg.setClientMsgID(clientMsgId);
                refreshMsgUI(tipMsg, true);
                break;
            }
            default:
                // Any other code is shown as a toast with its mapped error message.
                ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
                break;
        }
    }

    private void openPhotoBrowse(ChatMsg msg) {
        // The keyboard is hidden before the browser opens. When the browser closes with changes,
        // onResume is called directly so the bean, colours and background are read again.
        if (msg != null) {
            KeyboardUtil.hideKeyboard(bottomFragment.messageEditText);
            chatActivity.getChatController();
            ChatNavigator.showPhotoBrowse(getSafeActivity(), msg, new ChatPhotoBrowseFragment.DismissListener() {
                @Override
                public void onClose(boolean changed) {
                    if (changed) {
                        onResume();
                    }
                }
            });
        }
    }

    /**
     * 客服会话结束的消息，弹窗提示并返回true
     */
    private boolean checkServiceEnd(final ChatMsg msg) {
        // Applies only to a type 10000 message with reserve int 1 that carries isLoadStop. It
        // hides the input bar and shows a dialog. Returning true keeps onReceiveMsg from adding
        // the message; it is added only when the user picks cancel.
        if (msg.getMsgType().intValue() == 10000 && msg.getResereInt1().intValue() == 1 && msg.mMessageBean.isLoadStop) {
            chatActivity.getChatController();
            ChatNavigator.hideBottomFragment(getSafeActivity(), true);
            // The first button dismisses and opens the feedback screen; the second dismisses and
            // adds the message to the list.
            Dialog dialog = DialogUtils.createNoticeResDialog(chatActivity, R.string.wg_cs_account_endtips,
                    R.string.wg_cs_account_button_feedback, R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FeedbackSettingActivity.start(getSafeActivity());
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            refreshMsgUI(msg, false);
                        }
                    });
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before outside taps are disabled.
            return true;
        }
        return false;
    }

    private void checkServiceStatus(ChatMsg msg) {
        // For a service chat whose message carries isLoadStop, the hidden input bar slides back
        // in, but only if the per-user service flag is on.
        if (msg.mMessageBean.isLoadStop) {
            String userName = CoreModuleHolder.getInstance().getLoginAccount().getUserName();
            boolean serviceOn = MingleConfig.getInstance().getBoolean("key_chat_service_status" + userName, false);
            if (ContactLookup.isServiceName(msg.getChatFriend()) && !bottomFragment.isVisible() && serviceOn) {
                chatActivity.getChatController();
                ChatNavigator.attachBottomFragment(getSafeActivity(), R.anim.pop_menu_icon_bottom_in,
                        R.anim.pop_menu_icon_bottom_out, true);
            }
        }
    }

    private void deleteVideoMsg(final ChatMsg msg) {
        if (msg != null){
            // With no network, only a toast is shown and no download starts.
            if (!DeviceUtil.isNetworkConnected(getSafeActivity())) {
                ToastUtil.showResId(R.string.notice_tip_txt_network);
            } else {
                boolean newSend = true;
                // A sent message already at status 2 or 1 is downloaded with newSend false; every
                // other case uses true.
                if((msg.getStatus().intValue() == 2 || msg.getStatus().intValue() == 1) && ChatMsgHelper.isSentMsg(msg)) {
                  newSend = false;
                }
                final boolean finalNewSend = newSend;
                DeviceUtil.NetInfo netInfo = DeviceUtil.getNetworkInfo(chatActivity);
                // Network types 1, 2 and 3 ask for confirmation before the download. Other types
                // download at once and set status 2 straight away.
                if (netInfo.nType != 2
                        && netInfo.nType != 3
                        && netInfo.nType != 1)
                {
                    CoreModuleHolder.getInstance().getChatVideoModule().downloadVideo(msg, finalNewSend);
                    msg.setStatus(2);
                    super.onNameChanged(msg.getClientMsgID(), false);
                }else {
                    // The download and status change happen only when OK is chosen; cancel has no
                    // listener.
                    DialogUtils.createNoticeResDialog(chatActivity, R.string.chat_video_network_txt_download,
                            R.string.btn_ok, R.string.btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    CoreModuleHolder.getInstance().getChatVideoModule().downloadVideo(msg, finalNewSend);
                                    msg.setStatus(2);
                                    updateMsgState(msg.getClientMsgID(), 2, false);
                                }
                            }, null).show();
                }

            }
        }
    }

    private void redownloadVideo(ChatMsg msg) {
        if (msg != null) {
            // A received message that is neither at status 5 nor at status 2 loses all its video
            // files and is stored with status 13. Otherwise only its single file is deleted, and
            // it is stored as 3 if sent or 5 if received.
            if (!ChatMsgHelper.isSentMsg(msg)
                    && msg.getStatus().intValue() != 5
                    && msg.getStatus().intValue() != 2) {
                CoreModuleHolder.getInstance().getChatVideoModule();
                // deleteVideoFiles and deleteVideoFile are static calls; the module getter before
                // each one does not supply them.
                ChatVideoManager.deleteVideoFiles(msg.getClientMsgID());
                getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 13);
            } else {
                CoreModuleHolder.getInstance().getChatVideoModule();
                ChatVideoManager.deleteVideoFile(msg.getClientMsgID());
                if (ChatMsgHelper.isSentMsg(msg)) {
                    getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 3);
                } else {
                    msg.setStatus(5);
                    getChatMsgStore().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 5);
                }
            }
        }
    }

    @Override
    public void onHtmlMsg(final ChatMsg msg, boolean flag, boolean result) {
        // Only messages for the current friend are drawn. When result is true, the refresh is
        // posted to mHandler so it runs later on that handler's thread instead of inside this
        // call.
        if (msg != null && getParamBean().chatFriendName.equals(msg.getChatFriend())) {
            if (!result) {
                refreshMsgUI(msg, true);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshMsgUI(msg, true);
                    }
                });
            }
        }
    }

    @Override
    public void onHtmlList(ArrayList<ChatMsg> list) {
        LogUtils.debug(TAG, "==onLoadChatMsgs==");
        // A null list only redraws the current rows; a non-null list replaces what is shown
        // through refreshListView.
        if (list == null) {
            chatAdapter.notifyDataSetChanged();
        } else {
            refreshListView(list);
        }
    }

    @Override
    public void onHtmlRemoved(ChatMsg msg) {
	    chatAdapter.scrollToMessage(msg);
    }

    @Override
    public void onHtmlClick(final ChatMsg msg, boolean result) {
	    // As in onHtmlMsg, result decides between posting the update to mHandler and running it
	    // now. Either way the row's status and file path are rewritten from the message.
	    if (result) {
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
    public void onHtmlStart(int start) {
        // The adapter removes the row at the given position.
        chatAdapter.onItemRemoved(start);
    }

    @Override
    public void onHtmlEnd(int result) {
        // The int is passed through as the collection error count.
        showCollectionError(result);
    }

    @Override
    public void onHtmlLoaded() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHtmlFailed() {
        // Reports collection success to the user.
        showCollectionSuccess();
    }

    @Override
    public void onHtmlLink(long id, String url) {
    }

    @Override
    public void onHtmlUpdated(String clientMsgId, boolean showMsgSetting) {
        // A row is redrawn only when its client id is found and the adapter still exists.
        int position = findMsgPositionByClientId(clientMsgId);
        if (position != -1 && chatAdapter != null) {
            chatAdapter.notifyItemChanged(position);
        }
    }

    public void clearTypingState() {
        // Status 0 is sent only if status 1 was sent, so leaving a chat without typing sends
        // nothing.
        if (typingSent) {
            CoreModuleHolder.getInstance().getDirectSendModule();
            ChatDirectSend.setDirectSendStatus(getParamBean().chatFriendName, 0);
            typingSent = false;
        }
    }

    @Override
    public BaseChatAdapter getAdapter() {
        return chatAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.debugLink("chat requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Only OK results are handled; cancelled pickers and screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            boolean is_fucamera = false;
            switch (requestCode) {
                case 101://增加好友添加验证
                    ToastUtil.showResId(R.string.add_txt_verifyhint_send);
                    break;
                case 22://发送已选图片
                    // Picked images are sent only when the media picker holds some. The flag comes
                    // from the intent and defaults to false.
                    if (MediaPicker.getInstance().getCount() != 0) {
                        if (data != null) {
                            is_fucamera = data.getBooleanExtra("is_fucamera", false);
                        }
                        getPresenter2().sendSelectedImages(1, true, is_fucamera);
                    }
                    break;
                case 20:
                    chatActivity.getChatController();
                    ChatNavigator.closePhotoBrowse(getSafeActivity());
                    break;
                // When the camera result has no image path, the temporary image path from
                // MediaFragment is used.
                case 21: {//发送图片(请求拍照)
                    String imagePath = null;
                    if (data != null) {
                        imagePath = data.getStringExtra("image_path");
                        is_fucamera = data.getBooleanExtra("is_fucamera", false);
                    }
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = MediaFragment.getTempImagePath();
                    }
                    getPresenter2().showHtmlFlags(imagePath, 1, false, true, is_fucamera);
                    break;
                }
                case 11:
                    getPresenter2().sendLocation(null, data, 1, "", 0.0, 0.0, "");
                    break;
                case 24://发送用户名片
                    // The card is sent with isConfirm 1, so the user confirms it in a dialog
                    // first.
                    sendCardMsg(data.getStringExtra("contact_name"), 1, 1);
                    break;
                case 23: {//拍摄视频
                    String clientMsgId = data.getStringExtra("key_video_client_id");
                    int length = data.getIntExtra("key_video_time_length", 0);
                    // Recordings shorter than 3 are rejected with a toast. Longer ones open the
                    // preview with request code 4, whose result comes back to case 4 below.
                    if (length < 3) {
                        ToastUtil.showResId(R.string.chat_msg_too_short);
                        break;
                    }
                    if (data != null) {
                        is_fucamera = data.getBooleanExtra("is_fucamera", false);
                    }
                    VideoPreviewActivity.launch(getSafeActivity(), clientMsgId, length, is_fucamera, 4);
                    break;
                }
                case 4: {//视频预览
                    int from = data.getIntExtra(VideoPreviewActivity.typeKey, 0);
                    // A preview result of 5 starts a new recording under a fresh client id with
                    // request 23, which loops back to case 23. A result of 6 sends the previewed
                    // video and scrolls to the end.
                    if (5 == from) {
                        String clientId = ChatMsgHelper.buildKey("IGG_VIDEO",
                                CoreModuleHolder.getInstance().getLoginAccount().getUserName(), getParamBean().chatFriendName,
                                System.currentTimeMillis());
                        VideoRecordActivity.launch(23, getSafeActivity(), clientId);
                    } else if (6 == from) {
                        String path = data.getStringExtra(VideoPreviewActivity.pathKey);
                        int timeLength = data.getIntExtra(VideoPreviewActivity.lengthKey, 0);
                        if (data != null) {
                            is_fucamera = data.getBooleanExtra("is_fucamera", false);
                        }
                        getPresenter2().setSendVideo(path, 1, timeLength, is_fucamera);
                        scrollToBottom();
                    }
                    break;
                }
                case 25:
                // Both request codes only set permissionGranted.
                case 26:
                    permissionGranted = true;
                    break;
                case 7://单聊设置
                    //清楚聊天记录
                    if (data.getIntExtra("clear_chat_history", 0) == 1
                            && chatAdapter != null) {
                        chatAdapter.clearItems();
                    }
                    // After the settings screen returns, the loading state is read again from
                    // ChatSettings and applied to the adapter.
                    chatAdapter
                            .updateLoadingState(ChatSettings.getLoadingState(getParamBean().chatFriendName), true);//更新“加载中/没有更多数据”
                    break;
                case 8:
                    chatActivity.getChatController().finishChat(getSafeActivity());
                    break;
                case 13: {
                    String url = data.getStringExtra("extrs_url");
                    String secondMsg = data.getStringExtra("second_msg");
                    LogUtils.debugLink("url:" + url + ",secondMsg:" + secondMsg);
                    // The second message is sent before the url, as two separate text sends.
                    getPresenter2().showHtmlWithLink(null, 1, secondMsg, true, "");
                    getPresenter2().showHtmlWithLink(null, 1, url, true, "");
                    break;
                }
                case 40: {
                    if (selectedMsgs.size() > 1) {
                        showWaitingDialog(true);
                    }
                    ArrayList<String> listLabel = data.getStringArrayListExtra("collect_labels");
                    // Like the bubble path, a waiting dialog is shown only for more than one
                    // message, but here the labels picked on that screen are passed along.
                    getPresenter2().addToCollection(getParamBean().chatFriendName, selectedMsgs, listLabel, false);
                    break;
                }
                default:
                    break;

            }
        }

    }

    /**
     * @param isConfirm   0：不弹窗，1：弹窗确认，2：弹窗确认+sns
     */
    private void sendCardMsg(final String contactName, int type, final int isConfirm) {
        // Builds the confirm text from the card's display name. If the room, game room, public
        // account or user cannot be found, the method returns and no card is sent, even with
        // isConfirm 0.
        String msg = "";
        String fomment = chatActivity.getString(R.string.message_txt_sendcard);
        if (ChatIdUtil.isChatRoomId(contactName)) {
            //获取群名称
            UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionByUserName(contactName);
            if (info == null) {
                return;
            }
            msg = String.format(fomment, info.getPcChatRoomName());
        } else if (ChatIdUtil.isGameRoomId(contactName)) {
            //获取群名称
            GameRoomInfo info = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(contactName);
            if (info == null) {
                return;
            }
            msg = String.format(fomment, info.getTGroupName());
        } else if (ContactLookup.isPublicName(contactName)) {
            CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo info = PubUserModule.queryUserInfo(contactName);
            if (info == null) {
                return;
            }
            msg = String.format(fomment, info.getPubUserAttrDefaultLang().getPcNickName());
        } else {
            String nickname;
            // When the card is the user's own account, the current user's nickname is used without
            // a contact lookup.
            if (!TextUtils.isEmpty(contactName) && contactName.equals(CoreModuleHolder.getInstance().getCurrentUser().getUserName())) {
                nickname = CoreModuleHolder.getInstance().getCurrentUser().getNickName();
            } else {
                UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(contactName);
                if (userInfo == null) {
                    return;
                }
                nickname = userInfo.getNickName();
            }
            nickname = ContactLookup.normalizeName(nickname);
            msg = String.format(fomment, nickname);
        }

        // Zero or less sends at once without the confirm text; any other value asks first.
        if (isConfirm <= 0) {
            getPresenter2().sendCard(null, contactName, 1);
        } else {
            DialogUtils.createTextButtonsDialog(chatActivity, msg, chatActivity.getString(R.string.btn_ok), chatActivity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getPresenter2().sendCard(null, contactName, 1);
                    // Only isConfirm 2 logs the analytics event after sending.
                    if (isConfirm == 2) {
                        //  sns
                        IggAgent.getInstance().onEvent("02020005");
                    }
                }
            }, null).show();
        }
    }

    /***
     * 更新消息状态, clientMsgID - 消息ID
     */
    public void updateSendState(ChatMsg chatMsgItem, int respValue, String fileSvrKey,
                                String clientMsgID) {
        // Switches on the message type to move the row to its final state after a download.
        if (chatMsgItem == null) {
            return;
        }
        switch (chatMsgItem.getMsgType()) {
            case 2:// 语音
                // For type 2, only the message last tapped through updateStatus is played. Its
                // stored status becomes 5, its file path falls back to the voice storage path for
                // its client id, and the adapter receives playback callbacks. Any other type 2
                // message only gets status 4 with the given key.
                if (!TextUtils.isEmpty(clientMsgID) && clientMsgID.equals(lastSentMsgId)) {
                    getChatMsgStore().updateMsgStatus(chatMsgItem.getChatFriend(), clientMsgID, 5);
                    // 播放语音
                    VoicePlayer player = VoicePlayer.getInstance();
                    player.playCallback = chatAdapter;
                    chatMsgItem.setFilePath(fileSvrKey);
                    String path = !TextUtils.isEmpty(chatMsgItem.getFilePath()) ? chatMsgItem.getFilePath() : FileStorage.getVoiceFilePath(chatMsgItem.getClientMsgID());
                    getChatMsgStore().updateFilePath(chatMsgItem.getChatFriend(), clientMsgID, path);
                    player.play(path, getSafeActivity());
                    updateMsgFilePath(clientMsgID, 5, false, path);
                    break;
                }
                updateMsgFilePath(clientMsgID, 4, false, fileSvrKey);
                break;
            case 3:// 图片
                // Types 3 and 6 set status 5 in the store and on the row, but only when a client
                // id is given.
                if (!TextUtils.isEmpty(clientMsgID)) {
                    getChatMsgStore().updateMsgStatus(chatMsgItem.getChatFriend(), clientMsgID, 5);
                    updateMsgFilePath(clientMsgID, 5, false, fileSvrKey);
                }
                break;
            case 5:// 视频
                // For type 5, a sent message not yet at status 5 is stored as 4 and the row shows
                // 4. If a save was requested for this id in ChatTextUtils.savingPaths, the file is
                // also saved to the gallery.
                if (ChatMsgHelper.isSentMsg(chatMsgItem)
                        && chatMsgItem.getStatus().intValue() != 5) {
                    getChatMsgStore().updateMsgStatus(chatMsgItem.getChatFriend(), chatMsgItem.getClientMsgID(), 4);
                }
                updateMsgFilePath(clientMsgID, 4, false, null);
                if (ChatTextUtils.savingPaths.get(clientMsgID) != null) {
                    ChatTextUtils.saveVideoToGallery(getActivity(), clientMsgID, chatMsgItem.getFilePath());
                }
                break;
            case 6:// 表情
                if (!TextUtils.isEmpty(clientMsgID)) {
                    getChatMsgStore().updateMsgStatus(chatMsgItem.getChatFriend(), clientMsgID, 5);
                    updateMsgFilePath(clientMsgID, 5, false, fileSvrKey);
                }
                break;
            default:
                break;
        }
    }


    public void updateMsgState(String clientMsgID, int status, boolean async) {
        // Delegates to updateMsgStatusFull with no file path and a zero time.
        updateMsgStatusFull(clientMsgID, status, false, null, 0L, null);
    }

    @Override
    public void onNameChanged(String clientMsgID, boolean isMySayChange) {
        super.onNameChanged(clientMsgID, isMySayChange);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug(TAG, "onHiddenChanged " + hidden);

        // Hiding the fragment empties the list and the image cache. Showing it again does not
        // reload rows here.
        if (hidden) {
            if (chatAdapter != null) {
                chatAdapter.clearItems();
                chatAdapter.notifyDataSetChanged();
            }
            ImageLoadHelper.getInstance().clearAll();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Static accessors give outside code the bean, the draft read at initViews, and the adapter,
     * which is null after onDestroy.
     */
    public static SingleChatBean getChatBean(ChatFragment owner) {
        return owner.chatBean;
    }

    public static String getDraftText(ChatFragment owner) {
        return owner.draftText;
    }

    public static BaseChatAdapter getChatAdapter(ChatFragment owner) {
        return owner.getAdapter();
    }

    /** The chat was opened again with new parameters: they replace the stored ones and the chat is set up anew. */
    @Override
    public void updateParam(boolean forward, ParamBean paramBean) {
        // The new ParamBean is written under the key that initChat reads. If the friend changed,
        // initChat drops the old bean and getPresenter2 builds a new presenter.
        if (getArguments() != null) {
            getArguments().putParcelable("chat_msg_param", paramBean);
        }
        initChat(false);
    }

    /** The new-message count is put away (its tap). */
    private void hideNewMsgCount() {
        // Resetting the counter makes the next incoming message count from 1.
        newMsgCount = 0;
        unreadCountView.setVisibility(View.GONE);
    }

    /** A tap on the list header closes the keyboard and the input bar's panels. */
    private void hideBottomPanel() {
        KeyboardUtil.hideKeyboard(bottomFragment.messageEditText);
        bottomFragment.resetInputState();
    }

    /** A message of this chat arrived while it is on screen: the recent list shows it read. */
    private void handleReceivedMsg(ChatMsg msg) {
        // Unread counts are cleared only while isActive is true, so messages that arrive while the
        // chat is paused stay unread.
        if (isActive && msg != null && !TextUtils.isEmpty(msg.getChatFriend())) {
            CoreModuleHolder.getInstance().getRecentMsgModule().clearUnreadCount(msg.getChatFriend());
        }
    }
}
