/*
 * Runs the bottom half of a live room screen: the chat list, text and emoji input, the gift panel,
 * the like and charm counters, the host header and the recharge prompts. setViewStatue switches
 * among three states (chat list, gift panel, text edit) by toggling child visibility, and it
 * reports every switch to the listener. resetViewStatus returns to defaultViewStatus, which
 * updateRoomInfo sets. User actions such as sends, likes, gifts and input changes go to the
 * listener only when it is a LiveChatCallback. setInputMode, fed with keyboard visibility, runs
 * the work that emojiPending and chatScrollPending defer until the soft keyboard has closed.
 * scrollChatToBottom debounces jumps to the newest message through one posted task.
 */
package com.syvitia.app.live.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.live.adapter.ChatAdapter;
import com.syvitia.app.live.ui.live.emoji.LiveSystemEmojiFragment;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.profile.balance.PurchaseActivity;
import com.syvitia.app.live.ui.widget.ComeEffectView;
import com.syvitia.app.live.ui.widget.FlowAnimView;
import com.syvitia.app.live.ui.widget.MeldeLorDialog;
import com.syvitia.app.live.ui.widget.GiftEffectView;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.widget.PressedImageButton;

import java.util.List;

/**
 * activity and listener are inherited from LiveRoomLayout. listener is cast to LiveChatCallback
 * only after hasCallback confirms its type, so a plain LiveRoomLayoutListener receives only base
 * calls such as onClickGift, onChangeVisible and onMessage.
 */
public class BottomChatView extends LiveRoomLayout implements View.OnClickListener {
    private LiveSystemEmojiFragment emojiFragment;
    private ImageView meldeLorButton;
    private ImageView emojiDirectButton;
    private PressedImageButton emojiButton;
    /**
     * Set to setInputMode's argument, and set to true when the emoji panel opens at once. The
     * emoji button reads it to choose between opening the panel now and first hiding the keyboard,
     * deferring the panel through emojiPending.
     */
    private boolean emojiShown;
    /**
     * 正在隐藏软键盘，当前界面应该呈现聊天界面时置为true
     */
    private boolean emojiPending;
    /**
     * 当前视图状态
     */
    private int viewStatus = VIEW_CHAT_LIST;
    private FrameLayout emojiLayout;
    /**
     * Kept so that setAdapterCallback can hand it to chatAdapter whenever the adapter exists.
     */
    private ChatAdapter.ChatListener viewCallback;
    private TextView addCoinText;
    /**
     * Holds the dialog that MeldeLorDialog.showMeldeLorDialog returns, replaced on each gift-bag
     * tap.
     */
    Dialog giftDialog;
    TextView onlineNumText;
    private TextView onlineTitleText;
    TextView fansNumText;
    private OfficeTextView liverNameText;
    private AvatarImageView liverAvatar;
    private TextView livingButton;
    private EditText chatEditText;
    private LinearLayout topLayout;
    private ImageView backTitleButton;
    private ImageView levelImage;
    private ImageView likeButton;
    private TextView charmText;
    private TextView inputText;
    private RelativeLayout bottomLayout;
    private FlowAnimView flowAnimView;
    /**
     * 默认view的状态
     */
    private int defaultViewStatus;
    /**
     * 是否显示礼物按钮
     */
    boolean giftButtonEnabled;

    /**
     * These values are also what listener.onClickGift receives, so the listener must use the same
     * numbering.
     */
    private static int VIEW_CHAT_LIST = 1;
    private static int VIEW_GIFT = 2;
    private static int VIEW_EDIT = 3;

    WrapRecyclerView chatList;
    ChatAdapter chatAdapter;
    LinearLayoutManager chatLayoutManager;
    private ImageView sendButton;
    ImageView giftButton;
    private GiftEffectView effectView;
    private GiftEffectView effectView2;
    View chatContainerLayout;
    LiveGiftView giftView;
    ComeEffectView comeEffectView;
    TextView userFollowText;
    private View editLayout;
    private View waveLayout;
    private LiveRoomModel liveRoom;
    /**
     * Read by setInputMode(false), which clears it and scrolls to the newest message once the
     * keyboard is gone.
     */
    boolean chatScrollPending;
    /**
     * Cleared, together with unreadCount, when the list comes to rest showing its last item.
     */
    boolean chatLocked;
    TextView bubbleText;
    /**
     * 未读消息数量
     */
    int unreadCount;
    private int pendingCount = 0;

    /**
     * Inflates the layout into this view, binds every child and wires click, focus and gift
     * callbacks. chatAdapter and chatLayoutManager must exist before any scroll event, and they
     * are created before the constructor returns.
     */
    public BottomChatView(final LiveCenterProfileActivity activity, final AttributeSet attrs, final LiveRoomLayoutListener callback) {
        super(activity, null, callback);

        LayoutInflater.from(activity).inflate(R.layout.view_live_detail_bottom_chat, this);

        chatList = (WrapRecyclerView) findViewById(R.id.lv_live_chat_list);
        // The listener reads chatLayoutManager and chatAdapter, which are assigned just below.
        // That is fine because the listener runs only on scroll events, after construction.
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only an idle list counts, so a fling passing the end does not clear the
                    // unread state. Example: with 20 items, a last visible position of 19 clears
                    // the counter, while 18 leaves it unchanged.
                    int lastItem = chatLayoutManager.findLastVisibleItemPosition();
                    // 滚动到最后的item
                    if (lastItem == chatAdapter.getItemCount() - 1) {
                        unreadCount = 0;
                        chatLocked = false;
                        bubbleText.setVisibility(View.GONE);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        chatAdapter = new ChatAdapter(activity, 0);
        chatLayoutManager = new LinearLayoutManager(activity);
        chatList.setLayoutManager(chatLayoutManager);
        chatList.setAdapter(chatAdapter);
        // Zero durations make new and changed messages appear at once. Disabling change animations
        // stops the cross-fade on rebinds. The cast relies on the default animator being a
        // SimpleItemAnimator.
        chatList.getItemAnimator().setAddDuration(0);
        chatList.getItemAnimator().setChangeDuration(0);
        chatList.getItemAnimator().setMoveDuration(0);
        chatList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) chatList.getItemAnimator()).setSupportsChangeAnimations(false);
        chatAdapter.listener = viewCallback;

        giftView = (LiveGiftView) findViewById(R.id.view_livegift);
        waveLayout = findViewById(R.id.ll_wave);
        editLayout = findViewById(R.id.ll_edit);
        bottomLayout = (RelativeLayout) findViewById(R.id.ll_bottom);
        inputText = (TextView) findViewById(R.id.tv_input_edit);
        addCoinText = (TextView) findViewById(R.id.tv_add_coin);
        charmText = (TextView) findViewById(R.id.tv_charm_num);
        giftButton = (ImageView) findViewById(R.id.iv_btn_gift);
        meldeLorButton = (ImageView) findViewById(R.id.iv_btn_gift_bag);
        effectView = (GiftEffectView) findViewById(R.id.layout_effect_1);
        effectView2 = (GiftEffectView) findViewById(R.id.layout_effect_2);
        chatContainerLayout = findViewById(R.id.ll_chat_list);
        comeEffectView = (ComeEffectView) findViewById(R.id.eff_come);
        levelImage = (ImageView) findViewById(R.id.iv_level);
        bubbleText = (TextView) findViewById(R.id.tv_bubble);
        likeButton = (ImageView) findViewById(R.id.iv_btn_like);
        sendButton = (ImageView) findViewById(R.id.iv_btn_send);
        chatEditText = (EditText) findViewById(R.id.et_chat);
        backTitleButton = (ImageView) findViewById(R.id.iv_back_title);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        liverAvatar = (AvatarImageView) findViewById(R.id.iv_liver_avatar);
        liverNameText = (OfficeTextView) findViewById(R.id.tv_liver_name);
        fansNumText = (TextView) findViewById(R.id.tv_fans_num);
        onlineNumText = (TextView) findViewById(R.id.tv_online_num);
        onlineTitleText = (TextView) findViewById(R.id.tv_online_title);
        userFollowText = (TextView) findViewById(R.id.tv_follow_btn);
        livingButton = (TextView) findViewById(R.id.tv_living_btn);
        emojiButton = (PressedImageButton) findViewById(R.id.iv_emoji);
        emojiLayout = (FrameLayout) findViewById(R.id.fl_emoji);
        emojiDirectButton = (ImageView) findViewById(R.id.iv_emoji_direct);

        // 去除关注按钮
        userFollowText.setVisibility(View.GONE);

        flowAnimView = (FlowAnimView) findViewById(R.id.fav_anim_view);
        flowAnimView.setParams(R.drawable.ic_live_profile_good1,
                R.drawable.ic_live_profile_good2, R.drawable.ic_live_profile_good3,
                R.drawable.ic_live_profile_good4, R.drawable.ic_live_profile_good5,
                R.drawable.ic_live_profile_good6, R.drawable.ic_live_profile_good7,
                R.drawable.ic_live_profile_good8, R.drawable.ic_live_profile_good9,
                R.drawable.ic_live_profile_good10, R.drawable.ic_live_profile_good11,
                R.drawable.ic_live_profile_good12, R.drawable.ic_live_profile_good13);

        // All these children route to onClick below, which dispatches on the view id.
        inputText.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        meldeLorButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        addCoinText.setOnClickListener(this);
        backTitleButton.setOnClickListener(this);
        userFollowText.setOnClickListener(this);
        waveLayout.setOnClickListener(this);
        bubbleText.setOnClickListener(this);
        liverAvatar.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        emojiDirectButton.setOnClickListener(this);
        livingButton.setOnClickListener(this);

        // The gift panel receives both effect views to play gift effects in.
        giftView.setEffectViews(effectView, effectView2);
        giftView.setCallback(new LiveGiftView.GiftCallback() {
            @Override
            public void onSendGift(Gifts gift) {
                // Nothing is recorded or sent unless checkLogin(true) passes.
                if (!BottomChatView.this.activity.checkLogin(true)) {
                    return;
                }
                if (liveRoom != null && liveRoom.olstatus == 2) {
                    IggAgent.getInstance().onEvent("04050755");
                }
                // Without a LiveChatCallback, or with a null gift, the tap ends here after the
                // login check.
                if (hasCallback()) {
                    if (null != gift) {
                        if (gift.coin == 0) {
                            IggAgent.getInstance().onEvent("04050757"); // 非钻石礼物
                        }
                        getCallback().sendGiftItem(gift);
                    }
                }
            }

            @Override
            public void onGiftAreaClick() {
                // Only a state different from the default is reset, which avoids a redundant
                // onClickGift notification.
                if (viewStatus != defaultViewStatus) {
                    resetViewStatus();
                }
            }
        });
        chatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus returns to the default state. In chat mode, setViewStatue calls
                // clearFocus on a field that is already unfocused, so the focus listener does not
                // fire again.
                if (!hasFocus) {
                    resetViewStatus();
                }
            }
        });
        if (!giftButtonEnabled) {
            giftButton.setVisibility(View.GONE);
        }
        // Hidden at construction. setViewStatue(VIEW_CHAT_LIST), for example from updateRoomInfo,
        // makes it visible again.
        meldeLorButton.setVisibility(View.GONE);
    }

    /**
     * Can run before or after the adapter exists; the adapter gets the listener either here or
     * from the stored field.
     */
    public void setAdapterCallback(ChatAdapter.ChatListener callback) {
        viewCallback = callback;
        if (chatAdapter != null) {
            chatAdapter.listener = viewCallback;
        }
    }

    /**
     * instanceof already rejects null, so the method returns false both for no listener and for a
     * base-only listener.
     */
    private boolean hasCallback() {
        return listener != null && listener instanceof LiveChatCallback;
    }

    private LiveChatCallback getCallback() {
        return (LiveChatCallback) listener;
    }

    public final void resetViewStatus() {
        setViewStatue(defaultViewStatus);
    }


    /**
     * The listener hears the new state before any visibility changes. A value other than the three
     * constants only stores and reports it. The keyboard is never opened here, so callers such as
     * onClick must call showSoftInput2 themselves.
     */
    public void setViewStatue(int flag) {
        viewStatus = flag;
        if (listener != null) {
            listener.onClickGift(viewStatus);
        }
        if (viewStatus == VIEW_CHAT_LIST) { // 聊天模式
            // Returning to chat re-enables input, shows the bottom bar, closes the edit row and
            // emoji panel, hides the keyboard and hides the gift panel.
            if (hasCallback()) {
                getCallback().setInputEnabled(true);
            }
            bottomLayout.setVisibility(View.VISIBLE);
            inputText.setVisibility(View.VISIBLE);
            emojiDirectButton.setVisibility(View.VISIBLE);
            waveLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            meldeLorButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            charmText.setVisibility(View.VISIBLE);
            chatEditText.clearFocus();

            chatList.setVisibility(View.VISIBLE);

            // The emoji icon is reset only when the panel was open, so a closed panel keeps
            // whatever icon it has.
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                emojiButton.setImageResource(R.drawable.ic_chat_expression);
            }

            hideSoftInput();
            giftView.hide();
        } else if (viewStatus == VIEW_GIFT) { // 礼物面板
            if (hasCallback()) {
                // Both the gift and edit states report onInputOpened and hide the tap-to-type row.
                // Gift mode keeps it INVISIBLE so the bar keeps its size, while edit mode uses
                // GONE.
                getCallback().onInputOpened();
            }
            inputText.setVisibility(View.INVISIBLE);
            emojiDirectButton.setVisibility(View.INVISIBLE);
            waveLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            giftView.show();
            // 聊天列表显示处理
            chatList.setVisibility(View.VISIBLE);
        } else if (viewStatus == VIEW_EDIT) { // 用于输入文本或者emoji
            if (hasCallback()) {
                getCallback().onInputOpened();
            }
            inputText.setVisibility(View.GONE);
            emojiDirectButton.setVisibility(View.GONE);
            waveLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            giftView.hide();
            chatList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null model changes nothing. The charm count is always refreshed. Only olstatus 1 or 2
     * forces the chat list and fixes the default state, and any other status leaves both as they
     * were. liveRoom is replaced only after onRoomInfoChanged runs.
     */
    public final void updateRoomInfo(boolean loadMore, LiveRoomModel liveRoomModel) {
        if (liveRoomModel != null) {
            charmText.setText(LiveAccessUtil.getFormattedCoin(liveRoomModel.charms));
            if (liveRoomModel.olstatus == 1) {
                setViewStatue(VIEW_CHAT_LIST);
                defaultViewStatus = VIEW_CHAT_LIST;
            } else if (liveRoomModel.olstatus == 2) {
                setViewStatue(VIEW_CHAT_LIST);
                defaultViewStatus = VIEW_CHAT_LIST;
            }
            if (hasCallback()) {
                getCallback().onRoomInfoChanged();
            }
            liveRoom = liveRoomModel;
        }
    }

    /**
     * Local likes skip the animation because onClick already added one. A server update adds one
     * animation per click. Example: isLocal false with clickCount 3 adds three like views, then
     * sets the charm text.
     */
    public final void updateCharmAndLike(boolean isLocal, int charm, int clickCount) {
        int serverClick = clickCount;
        if (!isLocal) {
            for (int i = 0; i < serverClick; i++) {
                flowAnimView.addLikeView();
            }
        }
        charmText.setText(LiveAccessUtil.getFormattedCoin(charm));
    }

    public int getFlag() {
        return viewStatus;
    }

    /**
     * The avatar URL joins the stored image prefix with liveRoom.avtar. The follow button is shown
     * whenever isfollow is not 1, even though the constructor hid it. The online count shows
     * liveRoom.views.
     */
    public final void updateLiverInfo(LiveRoomModel liveRoomModel) {
        if (liveRoomModel != null) {
            liveRoom = liveRoomModel;

            String imgUrl = SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils.getLiveImgPrefix(activity), liveRoom.avtar);
            liverAvatar.loadAvatarWithType(imgUrl, R.drawable.ic_contact_default_male);
            liverNameText.setTextWithIdentity(LiveAccessUtil.getEclipseNickName(liveRoom.nickname), liveRoom.wgusername);

            levelImage.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(activity, liveRoom.rlv));

            topLayout.setVisibility(View.VISIBLE);
            if (liveRoom.isfollow == 1) {
                userFollowText.setVisibility(View.GONE);
            } else {
                userFollowText.setVisibility(View.VISIBLE);
            }

            onlineNumText.setText(String.valueOf(liveRoom.views));
        }
    }

    /**
     * Only appends to the adapter and does not scroll; callers use scrollChatToBottom for that.
     */
    final void setChatMessages(List<ChatMsgBean> chatMsgs) {
        chatAdapter.addMessages(chatMsgs);
    }

    /**
     * A gift is shown only when a LiveChatCallback exists, its isGiftAllowed returns false, and
     * the gift's continuity is 1. Every other case shows nothing.
     */
    public final void showGiftEffect(RecvGiftModel trackInfo) {
        if (hasCallback() && !getCallback().isGiftAllowed()) {
            if (trackInfo.gift.continuity == 1) {
                giftView.showGift(trackInfo);
            }
        }
    }

    /**
     * Debounces: each call cancels the pending task and reposts it 100 ms later. Example: calls at
     * 0, 40 and 80 ms produce a single scroll at about 180 ms.
     */
    final void scrollChatToBottom() {
        removeCallbacks(scrollToLatestTask);
        postDelayed(scrollToLatestTask, 100);
    }

    /**
     * The count is read when the task runs, not when it was posted, so messages added during the
     * delay are included. An empty list is skipped because index count − 1 would be −1.
     */
    private Runnable scrollToLatestTask = new Runnable() {
        @Override
        public final void run() {
            if (chatList != null) {
                int count = chatAdapter.getItemCount();
                if (count > 0) {
                    chatList.smoothScrollToPosition(count - 1);
                }
            }
        }
    };

    public int getDefaultViewStatus() {
        return defaultViewStatus;
    }

    /**
     * Passes the text straight to the gift panel's coin display.
     */
    public final void showGiftMessage(String text) {
        giftView.setCoin(text);
    }

    /**
     * Only the recharge button has an action: it closes the dialog and opens PurchaseActivity with
     * 7563. Cancel passes null.
     */
    public final void showCoinsOutDialog() {
        DialogUtils.createNoticeResDialog(activity, R.string.live_scene_button_coinsout, R.string.live_scene_button_gorecharge, R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PurchaseActivity.start(activity, 7563);
                    }
                },
                null).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input_edit) {
            // Taps are ignored until updateRoomInfo or updateLiverInfo has supplied a room. Focus
            // goes to the field before the state switch, and the keyboard is forced open after it.
            if (liveRoom != null) {
                chatEditText.requestFocus();
                setViewStatue(VIEW_EDIT);
                showSoftInput2();
            }
        } else if (id == R.id.iv_btn_gift) {
            // 设置礼物按钮点击
            IggAgent.getInstance().onEvent("04030611");
            // Opens the gift panel only when the panel already holds gifts; otherwise only the
            // event is recorded.
            if (giftView.hasGifts()) {
                setViewStatue(VIEW_GIFT);
            }
        } else if (id == R.id.iv_emoji) {
            // With the panel open, the tap closes it and brings the keyboard back. With it closed,
            // the button is disabled until showEmojiPanel re-enables it. If emojiShown is set, the
            // keyboard is hidden first and the panel waits for setInputMode(false).
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiButton.setImageResource(R.drawable.ic_chat_expression);
                emojiLayout.setVisibility(View.GONE);
                showSoftInput2();
            } else {
                emojiButton.setEnabled(false);
                emojiButton.setImageResource(R.drawable.ic_chat_keyboard);
                if (emojiShown) {
                    emojiPending = true;
                    hideSoftInput();
                } else {
                    emojiShown = true;
                    showEmojiPanel();
                }
            }
        } else if (id == R.id.iv_emoji_direct) {
            // Goes straight to edit mode with the emoji panel and no keyboard, then focuses the
            // field so the panel's input target is active.
            setViewStatue(VIEW_EDIT);
            emojiButton.setImageResource(R.drawable.ic_chat_keyboard);
            showEmojiPanel();
            chatEditText.requestFocus();
        } else if (id == R.id.tv_living_btn) {
            /** 去直播按钮 */
            IggAgent.getInstance().onEvent("01010142");
            // Starts a fresh profile screen for the same studio, then finishes the current one.
            if (liveRoom != null) {
                LiveCenterProfileActivity.start(activity, liveRoom.studioid, liveRoom.avtar, liveRoom.nickname, liveRoom.thumb);
                activity.finish();
            }
        } else if (id == R.id.iv_btn_gift_bag) {
            // The dialog gets the spendable balance, balance minus preusecoin. Example: 500 − 120
            // gives 380. liveRoom is dereferenced here without a null check.
            if (hasCallback()) {
                IggAgent.getInstance().onEvent("04050720");
                UserModel userModel = getCallback().getUserModel();
                if (userModel != null) {
                    ScreenOrientationController orientationController = getCallback().getGiftHelper();
                    giftDialog = MeldeLorDialog.showMeldeLorDialog(activity, liveRoom.viewer, userModel.balance - userModel.preusecoin, new MeldeLorDialog.MeldeLorCallback() {
                        @Override
                        public void onSend(Dialog dialog, int giftId, int price) {
                            dialog.dismiss();
                            if (hasCallback()) {
                                // The user model is read again at send time rather than reusing
                                // the earlier value. Example: 380 spendable and price 400 opens
                                // the recharge dialog instead of sending.
                                UserModel userModel = getCallback().getUserModel();
                                if (userModel.balance - userModel.preusecoin < price) {
                                    DialogUtils.createNoticeResDialog(
                                            activity, R.string.live_scene_button_coinsout, R.string.live_scene_button_gorecharge, R.string.btn_cancel,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            PurchaseActivity.start(activity, 7563);
                                                        }
                                                    },
                                                    null).show();
                                } else {
                                    IggAgent.getInstance().onEvent("04050721");
                                    if (hasCallback()) {
                                        getCallback().sendGift(giftId, price, liveRoom.studioid);
                                    }
                                    // Only a successful send returns to the chat list. A shortfall
                                    // leaves the state as it was.
                                    setViewStatue(VIEW_CHAT_LIST);
                                }
                            }
                        }

                        @Override
                        public void onAddCoin(Dialog dialog) {
                            dialog.dismiss();
                            PurchaseActivity.start(activity, 0);
                        }
                    }, orientationController);
                }
            }
        } else if (id == R.id.tv_add_coin) {
            // Opens recharge with 7563, records the event and returns to the chat list.
            PurchaseActivity.start(activity, 7563);
            IggAgent.getInstance().onEvent("04030613"); // 充值
            setViewStatue(VIEW_CHAT_LIST);
        } else if (id == R.id.iv_btn_like) {
            if (hasCallback()) {
                UserModel userModel = getCallback().getUserModel();
                if (liveRoom != null && userModel != null) {
                    // Liking your own room only shows a toast, and nothing is sent.
                    if (liveRoom.userid == userModel.userid) {
                        ToastUtil.showToast(R.string.live_scene_toast_errorcode13);
                    } else {
                        getCallback().sendLike(false);
                        flowAnimView.addLikeView();
                        // The room's charm count is incremented in place before display, for
                        // example 99 to 100. isLocal true keeps updateCharmAndLike from adding a
                        // second animation.
                        updateCharmAndLike(true, ++liveRoom.charms, 1);
                    }
                }
            }
        } else if (id == R.id.iv_btn_send) {
            if (hasCallback()) {
                // Non-empty text is sent and then cleared. Empty text shows a toast. Either way
                // the view returns to the chat list. Without a LiveChatCallback the tap does
                // nothing.
                if (!TextUtils.isEmpty(chatEditText.getText().toString())) {
                    if (listener != null) {
                        getCallback().sendChatMessage(chatEditText.getText().toString());
                    }
                    chatEditText.setText("");
                } else {
                    ToastUtil.showToast(R.string.photoedit_txt_taptoedit);
                }
                setViewStatue(VIEW_CHAT_LIST);
            }
        } else if (id == R.id.ll_wave) {
            if (viewStatus != defaultViewStatus) {
                resetViewStatus();
            }
        } else if (id == R.id.tv_bubble) {
            // Scrolls to the end. The scroll listener then clears unreadCount and hides this
            // bubble once the last item is visible.
            scrollChatToBottom();
        } else if (id == R.id.iv_back_title) {
            // Only hides the header; nothing here shows it again except updateLiverInfo.
            topLayout.setVisibility(GONE);
        } else if (id == R.id.tv_follow_btn) {
            if (listener != null) {
                // The button is disabled before the login check to block repeat taps and is
                // re-enabled only when the check fails. After a passing check it stays disabled
                // here.
                userFollowText.setEnabled(false);
                if (activity.checkLogin(true)) {
                    listener.onMessage(liveRoom.wgusername, liveRoom.userid, 1);
                } else {
                    userFollowText.setEnabled(true);
                }
            }
        } else if (id == R.id.iv_liver_avatar) {
            if (activity.checkLogin(true)) {
                // Passes the host's userid to the inherited notifyViewStatus once login passes.
                notifyViewStatus(liveRoom.userid);
            }
        }
    }

    /**
     * The first call creates the fragment, puts it into fl_emoji, gives it the edit field and
     * reports onChangeVisible(false). Later calls only show the layout and report true.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state. Every path re-enables the emoji button that onClick disabled.
     */
    private void showEmojiPanel() {
        if (emojiFragment == null) {
            emojiFragment = new LiveSystemEmojiFragment();
            emojiFragment.listener = new LiveSystemEmojiFragment.SystemEmojiListener() {

            };
            emojiLayout.setVisibility(View.VISIBLE);
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.fl_emoji, emojiFragment, BottomChatView.class.getSimpleName());
            beginTransaction.commitAllowingStateLoss();
            emojiFragment.inputEdit = chatEditText;
            listener.onChangeVisible(false);
        } else {
            emojiLayout.setVisibility(View.VISIBLE);
            listener.onChangeVisible(true);
        }
        emojiButton.setEnabled(true);
    }

    /**
     * SHOW_FORCED opens the keyboard for chatEditText even without a direct touch on it.
     */
    private void showSoftInput2() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(chatEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The room screen is back in front: messages may have come while it was paused, so the list
     * is bound again and taken to the newest one.
     */
    public final void onResumeView() {
        chatAdapter.notifyDataSetChanged();
        scrollChatToBottom();
    }

    /**
     * Uses the edit field's window token with flags 0, so it works whichever child currently has
     * focus.
     */
    public final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
    }

    /**
     * With false, meaning the keyboard has gone, it runs the deferred scroll and emoji panel and
     * brings back a hidden list. With true, it closes an emoji panel left open while emojiShown
     * was false. Example: emoji tapped with the keyboard up sets emojiPending; setInputMode(false)
     * then opens the panel and sets emojiShown false; a later setInputMode(true) closes the panel
     * again.
     */
    public final void setInputMode(boolean show) {
        if (!show) {
            if (chatScrollPending) {
                chatScrollPending = false;
                scrollChatToBottom();
            }
            if (emojiPending) {
                emojiPending = false;
                showEmojiPanel();
            }
            if (chatList.getVisibility() == View.GONE) {
                chatList.setVisibility(View.VISIBLE);
                // The list is rebound after it becomes visible again so that rows added while it
                // was GONE are drawn.
                chatAdapter.notifyDataSetChanged();
            }
        } else {
            if (!emojiShown && emojiLayout.getVisibility() == View.VISIBLE) {
                emojiButton.setImageResource(R.drawable.ic_chat_expression);
                emojiLayout.setVisibility(View.GONE);
            }
            if (chatContainerLayout.getHeight() < 0) {
                chatList.setVisibility(View.GONE);
            }
        }
        // Stored last, so the checks above see the value from the previous call.
        emojiShown = show;
    }

    /**
     * Actions this view forwards to its host; every call here is reached only after hasCallback.
     */
    public interface LiveChatCallback extends LiveRoomLayout.LiveRoomLayoutListener {
        /**
         * 是否禁止礼物显示
         */
        boolean isGiftAllowed();

        void onRoomInfoChanged();

        /**
         * Called on every entry into the gift or edit state.
         */
        void onInputOpened();

        /**
         * This view calls it only with true, on each return to the chat list.
         */
        void setInputEnabled(boolean enabled);

        UserModel getUserModel();

        ScreenOrientationController getGiftHelper();

        /**
         * The like button always passes false.
         */
        void sendLike(boolean isFingerTouch);

        void sendGiftItem(Gifts gift);

        /**
         * Called only after the refreshed balance covers the price, with the room's studioid.
         */
        void sendGift(int giftId, int price, int studioid);

        /**
         * Receives only non-empty text from the edit field, which is then cleared.
         */
        void sendChatMessage(String text);
    }
}
