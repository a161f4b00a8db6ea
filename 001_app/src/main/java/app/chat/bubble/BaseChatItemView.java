/*
 * Base class for one chat-message row. It finds the row's shared child views (time, select box,
 * avatar, nickname, title and send-state icons) and leaves message-specific content to subclasses
 * through createContentView and bindBody. bindView must run first: it sets the activity, presenter
 * and inflater, builds the MessageMenu, finds the views and reads the current account. Only then
 * may bindMessage or bindMessageLite be called for each message. The boundMsg field records the
 * message a row currently shows, so delayed progress runnables can tell whether the row has since
 * been reused. The selection of messages lives in the presenter's message cache, keyed by server
 * message id and limited to 99 entries.
 */
package app.chat.bubble;

import android.support.v4.view.ViewCompat;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.chat.forward.StateHolderProvider;
import app.chat.mention.P2PMessageBatcher;
import chat.message.view.ChatMsgActionListener;
import chat.message.view.ChatMsgOperationListener;
import app.chat.bubble.menu.MessageMenu;
import chat.view.state.ChatViewState;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import album.media.ChatTextHelper;
import app.parse.util.ToastUtil;
import app.ui.util.ViewUtils;
import app.util.TimeUtils;
import app.resources.strings.CoreProvider;
import app.chat.msgxml.ChatMsgUtil;
import app.contact.helper.ContactHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import newskin.attr.SkinItem;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.skin.core.SkinLayoutInflaterDelegate;
import app.skin.SkinUtils;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

import java.util.Locale;

/**
 * Optional views absent from a layout stay null, and most helpers check them before use.
 * sendTimeView is the exception: bindTimeStamp and bindMargins use it directly, so every row
 * layout needs an R.id.tv_sendTime view.
 */
public abstract class BaseChatItemView {

    public View itemView;

    public Activity mActivity;

    public LayoutInflater layoutInflater;

    public AvatarImageView avatarView; // 头像

    /**
     * initViews never looks this up, so bindReserveIcon does nothing unless a subclass assigns it.
     */
    public ImageView reserveIcon;

    public OfficeTextView nicknameView; // 名称

    public LinearLayout headLayout; //包含头像、昵称的容器

    /**
     * 等级称号
     **/
    public TextView memberTitleView;

    /**
     * readIcon, sendFailIcon and sendProgress are looked up only for outgoing rows that have an
     * avatar view; on incoming rows they stay null.
     */
    public ImageView readIcon; // 消息状态

    public ImageView sendFailIcon; //发送失败

    public ProgressBar sendProgress; //发送进度

    public TextView sendTimeView; // 时间

    /**
     * The box's visibility doubles as the select-mode flag that isSelectModeOff and
     * handleSelectClick read.
     */
    public CheckBox selectBox; // 选择框

    public View parentView; // 父级view

    /**
     * Read at the end of bindView. Room messages compare its user name with the sender to decide
     * direction, so it must be non-null before bindMessage.
     */
    public AccountInfo accountInfo;

    public ChatViewState chatPresenter;

    /**
     * A new MessageMenu is built for each bindView call in bindPresenter, which also hands it to
     * the presenter.
     */
    public MessageMenu chatAdapterHelper;

    /**
     * Created lazily by updateReadReceipt on first use and reused afterwards, so the read icon is
     * wrapped for skinning only once.
     */
    public SkinItem tintHelper;

    /**
     * Set only when the activity implements StateHolderProvider. setViewPadding does nothing while
     * it is null, and the skin lookups in applyBubbleStyle receive it as well.
     */
    public SkinViewFactory activityHost;

    /**
     * Compared by reference in SendProgressUpdater, so a delayed update for a message the row no
     * longer shows is dropped.
     */
    private ChatMsg boundMsg;

    /**
     * The time, select and parent views are found for every row. The avatar-related views are
     * looked for only when iv_userHead exists. Incoming rows take the nickname and title views;
     * outgoing rows take the send-state views. The subclass content is created last, so it can
     * rely on these fields already being set.
     */
    public final void initViews(boolean incoming) {
        parentView = itemView.findViewById(R.id.parent_view);
        sendTimeView = itemView.findViewById(R.id.tv_sendTime);
        selectBox = itemView.findViewById(R.id.chk_select);
        // If any exception is thrown here, such as a ClassCastException from a view of an
        // unexpected type, the rest of the block is skipped and those fields stay null.
        // createContentView still runs.
        try {
            View tempView = itemView.findViewById(R.id.iv_userHead);
            if (tempView != null) {
                avatarView = (AvatarImageView) tempView;

                headLayout = itemView.findViewById(R.id.ll_head);
                if (incoming) {
                    nicknameView = itemView.findViewById(R.id.tv_nickname);
                    memberTitleView = itemView.findViewById(R.id.tv_user_title);
                } else {
                    sendFailIcon = itemView.findViewById(R.id.chat_send_state_fail);
                    readIcon = itemView.findViewById(R.id.chat_send_state_read);
                    // The view is cast only when it exists, so a layout without a progress view
                    // leaves sendProgress null.
                    tempView = itemView.findViewById(R.id.chat_send_state_progress);
                    if (tempView != null) {
                        sendProgress = (ProgressBar) tempView;
                    }
                }
            }
        } catch (Exception e) {
        }

        createContentView(incoming);
    }

    public final void setSendFailVisible(boolean visible) {
        if (sendFailIcon != null) {
            sendFailIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setSendProgressVisible(boolean visiable) {
        if (sendProgress != null) {
            sendProgress.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    public final boolean hasText(String txt) {
        return !TextUtils.isEmpty(txt);
    }

    public abstract View createContentView(boolean incoming);

    /**
     * The order matters. bindPresenter needs mActivity to build the MessageMenu, and initViews
     * needs itemView. accountInfo is read last, so it is not yet available inside initViews or
     * createContentView.
     */
    public void bindView(Activity activity, View view, boolean incoming, ChatViewState presenter) {
        itemView = view;
        mActivity = activity;
        chatPresenter = presenter;
        // When the activity provides a skin state holder, its inflater is used so that later
        // inflated content goes through the skin layer; otherwise a plain inflater comes from the
        // activity.
        if (activity instanceof StateHolderProvider) {
            SkinLayoutInflaterDelegate stateHolder = ((StateHolderProvider) activity).getStateHolder();
            activityHost = stateHolder;
            layoutInflater = stateHolder.getLayoutInflater();
        } else {
            layoutInflater = LayoutInflater.from(mActivity);
        }

        bindPresenter(presenter);

        initViews(incoming);

        accountInfo = CoreProvider.getInstance().getCurrentAccount();
    }

    /**
     * Decides whose avatar to show and then attaches the click handlers. Direct chats that are not
     * sender-side show the current account's picture; every other case shows the picture from the
     * message's member info.
     */
    public void bindAvatar(AvatarImageView avatar, ChatMsg chatMsg) {
        boolean isSender = ChatMsgUtil.isOutgoing(chatMsg);

        // data may be null. Reading it is wrapped in the try block further down, so a failure
        // there is printed and the avatar is left unchanged.
        ChatMemberInfo data = chatMsg.mMessageBean.memberInfo;

        String groupMemberName = chatMsg.getGroupMemberName();
        // For example, a group member name "bob" while the current user is "alice" forces isSender
        // to true, whatever isOutgoing returned. A null member name or the user's own name leaves
        // isOutgoing's answer in place.
        if (groupMemberName != null && !groupMemberName.equals(accountInfo.getUserName())) {
            isSender = true;
        }

        String chatFriend = chatMsg.getChatFriend();

        // The head gets the bubble top margin only for sender-side rows in chats that are not
        // rooms. The cast assumes the head layout's parent supplies MarginLayoutParams.
        if (isSender && !ChatRoomUtils.isRoomId(chatFriend)) {
            if (headLayout != null) {
                ((ViewGroup.MarginLayoutParams) headLayout.getLayoutParams()).topMargin = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_bubble_marg_top);
            }
        }

        // The current account's avatar is used only when the row is not sender-side and the chat
        // is none of admin channel, chat room, game room or big room.
        if (!isSender
                && !ChatRoomUtils.isAdminChannel(chatFriend)
                && !ChatRoomUtils.isChatRoom(chatFriend)
                && !ChatRoomUtils.isGameRoom(chatFriend)
                && !ChatRoomUtils.isBigRoom(chatFriend)
        ) {
            if (accountInfo != null) {
                avatar.setAvatar(accountInfo.getAccountHelpInfo().getAccountName(), accountInfo.getSex(), accountInfo.getPcSmallHeadImgUrl());
            }
        } else {
            try {
                if (avatar != null) {
                    avatar.setAvatar(data.userName, data.sex, data.avatar);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Click handlers are attached only when an avatar view exists.
        if (null == avatar) {
            return;
        }

        bindAvatarClicks(avatar, chatMsg);
    }

    /**
     * Select mode counts as off when there is no box, or when the box is INVISIBLE or GONE.
     */
    public boolean isSelectModeOff() {
        if (selectBox == null) {
            return true;
        }

        return selectBox.getVisibility() == View.VISIBLE ? false : true;
    }

    /**
     * The numeric room id is parsed from the chat id. Chat rooms ask the union manager and game
     * rooms ask the game-room module. Null arguments and any other chat kind return false.
     */
    public boolean isMemberMuted(String chatId, String userName) {

        if (chatId != null && userName != null) {
            long roomId = ChatRoomUtils.parseRoomId(chatId);
            if (ChatRoomUtils.isChatRoom(chatId)) {
                return CoreProvider.getInstance().getUnionManager().isMemberMuted(roomId, userName);
            } else if (ChatRoomUtils.isGameRoom(chatId)) {
                return CoreProvider.getInstance().getGameRoomModule().isMemberMuted(roomId, userName);
            }
        }

        return false;
    }

    /**
     * Same routing as isMemberMuted. It returns whatever the chosen module reports, and false for
     * null arguments or other chat kinds.
     */
    public boolean setMemberMuted(String chatId, String userName){
        if (chatId != null && userName != null) {
            long roomId = ChatRoomUtils.parseRoomId(chatId);
            if (ChatRoomUtils.isChatRoom(chatId)) {
                return CoreProvider.getInstance().getUnionManager().setMemberMuted(roomId, userName);
            } else if (ChatRoomUtils.isGameRoom(chatId)) {
                return CoreProvider.getInstance().getGameRoomModule().setMemberMuted(roomId, userName);
            }
        }

        return false;
    }

    /**
     * boundMsg is set first, so any pending progress runnable for the previously shown message
     * becomes a no-op. bindTimeStamp must run before bindMargins, because bindMargins reads the
     * time view's visibility.
     */
    public void bindMessage(ChatMsg chatMsg, boolean incoming) {
        boundMsg = chatMsg;

        bindTimeStamp(chatMsg);

        // In rooms the caller's incoming flag is replaced: the row is incoming unless the group
        // member name equals the current user's name. For example, a message from "alice" while
        // logged in as "alice" gives incoming = false.
        boolean isGroup = ChatRoomUtils.isRoomId(chatMsg.getChatFriend());
        if (isGroup) {
            String groupMemberName = chatMsg.getGroupMemberName();
            incoming = !accountInfo.getUserName().equals(groupMemberName);
        }

        bindBody(chatMsg, incoming, isGroup);

        resendIfFailed(chatMsg, isGroup);

        bindResendClick(chatMsg, incoming);
        bindSelectBox(chatMsg);
        // The third argument is the at-me check from shouldShowTimeStamp, not the message bean's
        // timestamp flag.
        bindContent(chatMsg, incoming, shouldShowTimeStamp(chatMsg));
        bindMargins(chatMsg, incoming);
        bindReserveIcon(chatMsg, incoming);
    }

    /**
     * Empty hook that subclasses may override. It receives the direction already corrected for
     * rooms.
     */
    public void bindContent(ChatMsg chatMsg, boolean incoming, boolean showTimeStamp) {
    }

    public abstract void bindBody(ChatMsg chatMsg, boolean incoming, boolean isGroup);

    /**
     * The four arguments are dimension resource ids, resolved to pixels and applied as
     * start/top/end/bottom padding. The padding is applied only below Lollipop and only when
     * activityHost is set; in all other cases the view is untouched.
     */
    public void setViewPadding(View view, int left, int top, int right, int bottom) {
        if (view == null || activityHost == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Resources res = mActivity.getResources();
            ViewCompat.setPaddingRelative(view, res.getDimensionPixelOffset(left),
                    res.getDimensionPixelOffset(top), res.getDimensionPixelOffset(right),
                    res.getDimensionPixelOffset(bottom));
        }
    }

    /**
     * Despite its name, this checks no failure state. It queues the message with the
     * P2PMessageBatcher for its chat partner when all of these hold: the chat is direct, the
     * message is outgoing by ChatMsgUtil, the destroy duration is not -100, the server id is
     * nonzero, and the presenter has user info that is not an offline user.
     */
    public final void resendIfFailed(final ChatMsg chatMsg, boolean isGroup) {
        if (!isGroup && ChatMsgUtil.isOutgoing(chatMsg) && chatMsg.getDestroyDuration().intValue() != -100
                && chatMsg.getServerMsgID().intValue() != 0 && this.chatPresenter.getUserInfo() != null
                && !ContactHelper.isOfflineUser(this.chatPresenter.getUserInfo())) {
            int msgType = chatMsg.getMsgType().intValue();
            // Message types 84, 68, 15 and 16 are never queued.
            if (msgType != 84 && msgType != 68 && msgType != 15 && msgType != 16) {

                // The enqueue runs on a Bolts background thread. The lambda returns null only
                // because callInBackground takes a Callable.
                Task.callInBackground(() -> {
                    P2PMessageBatcher.getInstance(chatMsg.getChatFriend()).enqueue(chatMsg);
                    return null;
                });
            }
        }
    }

    /**
     * Only incoming room messages change the icon: it is shown with a resend listener when
     * getResereInt2() is 1 and hidden otherwise. For other messages the visibility is left as it
     * was.
     */
    public final void bindReserveIcon(ChatMsg chatMsg, boolean incoming) {
        if (reserveIcon != null) {
            if (incoming && ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
                if (chatMsg.getResereInt2() == 1) {
                    reserveIcon.setVisibility(View.VISIBLE);
                    reserveIcon.setOnClickListener(new ResendClickListener(this, chatMsg));
                } else {
                    reserveIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 发送状态
     */
    /** A sent message shows its send state; a received one shows neither progress nor the fail icon. */
    public static void bindHeader(BaseChatItemView item, ChatMsg chatMsg, boolean isSelf) {
        if (isSelf) {
            item.updateSendState(chatMsg);
        } else {
            item.setSendProgressVisible(false);
            item.setSendFailVisible(false);
        }
    }

    /**
     * Status mapping, traced through the branches: 2 and 11 show progress; 1, 4, 5 and 12 hide
     * both icons; 18, 13 to 15 and any unlisted value show the fail icon.
     */
    public void updateSendState(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        int status = chatMsg.getStatus().intValue();

        if (status != 1) {
            if (status == 2) {
                setSendProgressVisible(true);
                setSendFailVisible(false);
            } else if (status != 4 && status != 5) {
                if (status == 18) {
                    setSendProgressVisible(false);
                    setSendFailVisible(true);
                } else {
                    switch (status) {
                        case 11:
                            setSendProgressVisible(true);
                            setSendFailVisible(false);
                            break;
                        case 12:
                            setSendProgressVisible(false);
                            setSendFailVisible(false);
                            break;
                        case 13:
                        case 14:
                        case 15:
                            setSendProgressVisible(false);
                            setSendFailVisible(true);
                            break;
                        default:
                            setSendProgressVisible(false);
                            setSendFailVisible(true);
                    }
                }
            } else {
                setSendProgressVisible(false);
                setSendFailVisible(false);
            }
        } else {
            setSendProgressVisible(false);
            setSendFailVisible(false);
        }
    }

    /**
     * The box is unchecked first because rows are reused. Its checked state is then restored from
     * the presenter's cache by server message id. The box is visible only while
     * chatPresenter.isShowAvatar() is true.
     */
    public void bindSelectBox(ChatMsg chatMsg) {
        if (selectBox != null && chatMsg != null) {
            // While setChecked(false) runs, the listener from the previous binding is still
            // attached. Its isPressed guard stops that stale listener from acting on the old
            // message.
            selectBox.setChecked(false);
            if (chatPresenter.isShowAvatar()) {
                selectBox.setVisibility(View.VISIBLE);
                android.support.v4.util.SimpleArrayMap selectedMsgs = chatPresenter.getMsgCache();
                if (selectedMsgs != null) {
                    if (selectedMsgs.get(chatMsg.getServerMsgID()) != null) {
                        selectBox.setChecked(true);
                    }
                }

                selectBox.setEnabled(true);
                selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Only changes made by the user's press reach onSelectChanged. Programmatic
                    // setChecked calls, here and in handleSelectClick, are ignored, which is why
                    // handleSelectClick calls onSelectChanged itself.
                    if (!buttonView.isPressed()) {
                        return;
                    }

                    onSelectChanged(buttonView, isChecked, chatMsg);
                });
            } else {
                selectBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name is shown only for room messages that ChatMsgUtil reports as outgoing; otherwise the
     * view is hidden. Big rooms also get a grade level, taken from getDestroyTime converted to an
     * int.
     */
    public void bindSenderName(OfficeTextView view, ChatMsg chatMsg) {
        if (view == null) {
            return;
        }
        String chatFriend = chatMsg.getChatFriend();

        ChatMemberInfo memberInfo;

        if (ChatRoomUtils.isRoomId(chatFriend) && ChatMsgUtil.isOutgoing(chatMsg)) {
            if (ChatRoomUtils.isBigRoom(chatFriend)) {
                int grordLevel = ConvertUtil.toInt(chatMsg.getDestroyTime());
                view.setGradeLevel(grordLevel);
            }

            memberInfo = chatMsg.mMessageBean.memberInfo;

            // When the presenter's filterMsg accepts the message, the member's nickname is
            // overwritten with the display name if the sender name is empty or the sender is not a
            // friend. The change is written into the message bean's memberInfo, so later binds see
            // it too.
            if (this.chatPresenter.filterMsg(chatMsg)) {
                if (TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                    memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                } else {
                    boolean isFriend = CoreProvider.getInstance().getFriendModule().isFriend(chatMsg.getGroupMemberName());
                    if (!isFriend) {
                        memberInfo.nickName = chatMsg.getGroupMemberDisplayName();
                    }
                }
            }
            view.setVisibility(View.VISIBLE);

            // -1 means the presenter has no custom color, and the default group-member name color
            // resource is used instead.
            if (this.chatPresenter.textColor != -1) {
                view.setTextColor(this.chatPresenter.textColor);
            } else {
                view.setTextColor(mActivity.getResources().getColor(R.color.chat_groupmember_name));
            }

            view.setName(memberInfo.nickName);

            bindMemberTitle(view, chatMsg, memberInfo);

        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Because && binds tighter than ||, big rooms pass this check even when showTime is false. The
     * other three room kinds pass only when showTime is true.
     */
    public final void bindMemberTitle(OfficeTextView nicknameView, ChatMsg chatMsg, ChatMemberInfo memberInfo) {
        if (chatPresenter.showTime && (ChatRoomUtils.isAdminChannel(chatMsg.getChatFriend())
                || ChatRoomUtils.isChatRoom(chatMsg.getChatFriend())
                || ChatRoomUtils.isGameRoom(chatMsg.getChatFriend()))
                || ChatRoomUtils.isBigRoom(chatMsg.getChatFriend())
        ) {

            String memberTitle = memberInfo.memberTitle;
            if (!TextUtils.isEmpty(memberTitle) && memberTitleView != null) {
                memberTitleView.setVisibility(View.VISIBLE);
                memberTitleView.setText(memberTitle);
                // Flags 2 and 1 choose a badge background and return early, leaving the nickname
                // text as set by the caller. Any other flag hides the badge and writes the title
                // into the nickname instead.
                if (memberInfo.flag == 2) {
                    memberTitleView.setBackgroundResource(R.drawable.skinning_chat_title_admin_background);
                    return;
                } else if (memberInfo.flag == 1) {
                    memberTitleView.setBackgroundResource(R.drawable.skinning_chat_title_main_background);
                    return;
                } else {
                    memberTitleView.setVisibility(View.GONE);
                }

                mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_bubble_marg_left);

                // 无管理标识时，称号以彩色文字拼在昵称前
                int tipColor = mActivity.getResources().getColor(R.color.tip_text_A_color);
                // %X prints the ARGB int in hex, and substring(2) drops the alpha pair. For
                // example, 0xFF8A8A8A becomes "FF8A8A8A" and then "8A8A8A".
                String leftTitleColor = String.format(Locale.ENGLISH, "%X", tipColor).substring(2);
                String htmlTitle = "";
                if (!TextUtils.isEmpty(memberTitle) && !TextUtils.isEmpty(memberTitle)) {
                    htmlTitle = String.format("<font color=\"#%s\">[%s]</font>", leftTitleColor, memberTitle);
                }
                htmlTitle += memberInfo.nickName;
                // The nickname is appended after the bracketed title and parsed as HTML together
                // with it.
                nicknameView.setText(Html.fromHtml(htmlTitle));
            } else if (memberTitleView != null) {
                memberTitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A reduced bind that covers only the timestamp, body, select box and reserve icon. It leaves
     * out queueing, resend clicks, content, margins and the send state. Rooms get the same
     * direction override as in bindMessage.
     */
    public void bindMessageLite(ChatMsg chatMsg, boolean incoming) {
        boundMsg = chatMsg;
        boolean isGroup = ChatRoomUtils.isRoomId(chatMsg.getChatFriend());
        if (isGroup) {
            incoming = !accountInfo.getUserName().equals(chatMsg.getGroupMemberName());
        }

        bindTimeStamp(chatMsg);
        bindBody(chatMsg, incoming, isGroup);
        bindSelectBox(chatMsg);
        bindReserveIcon(chatMsg, incoming);
    }

    /**
     * Returns whether the message mentions the current user. Subclasses may override this; the
     * result reaches bindContent as showTimeStamp.
     */
    public boolean shouldShowTimeStamp(ChatMsg chatMsg) {
        return ChatTextHelper.isAtMeMsg(chatMsg);
    }

    public final void bindTimeStamp(ChatMsg chatMsg) {
        String timeText = getTimeText(chatMsg);
        if (hasText(timeText)) {
            sendTimeView.setVisibility(View.VISIBLE);
            sendTimeView.setText(timeText);
        } else {
            sendTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * A time is returned only when the message bean's isShowTimeStamp flag is set. It is formatted
     * relative to now, with the date_yesterday string for the previous day. A null result makes
     * bindTimeStamp hide the view.
     */
    public final String getTimeText(ChatMsg chatMsg) {
        if (null == chatMsg) {
            return null;
        }

        if (chatMsg.mMessageBean.isShowTimeStamp) {
            return ChatTextHelper.formatTimeAgo(chatMsg.getTimeStamp(), mActivity, R.string.date_yesterday);
        }

        return null;
    }

    /**
     * The message filter is reset on every call. A true result lets the caller go on with the
     * normal click action; false means the click was used as a selection toggle.
     */
    public boolean handleSelectClick(ChatMsg chatMsg) {
        this.chatPresenter.getMsgFilter().reset();

        if (selectBox == null) {
            return true;
        } else if ((selectBox.getVisibility() == View.VISIBLE)) {
            if (selectBox.isEnabled()) {
                // The toggle comes from code rather than a press, so the checked-change listener
                // ignores it and onSelectChanged is called directly. If the 99 limit is reached,
                // onSelectChanged unchecks the box again.
                selectBox.setChecked(!selectBox.isChecked());
                onSelectChanged(selectBox, selectBox.isChecked(), chatMsg);
            }

            return false;
        }

        return true;
    }

    /**
     * Sets the row's relative padding from two line-space dimensions. The bottom padding is
     * margin2 only for the last message (no next message) and 0 otherwise; the second
     * setPaddingRelative call overrides the first.
     */
    public void bindMargins(ChatMsg chatMsg, boolean isIncoming) {
        int margin = mActivity.getResources().getDimensionPixelOffset(
                R.dimen.chat_view_linespace);
        int margin2 = mActivity.getResources().getDimensionPixelOffset(
                R.dimen.chat_view_linespace2);
        boolean isShowTimeView = false;

        if (sendTimeView.getVisibility() == View.VISIBLE) {
            isShowTimeView = true;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendTimeView.getLayoutParams();
        ChatMsg preChatMsg = chatMsg.mMessageBean.mPreChatMsg;
        // After a normal previous message, the top padding is margin2 only when the time is hidden
        // and the row is an incoming room message; otherwise it is margin. For example, the last
        // incoming room message with the time hidden gets (margin, margin2, margin, margin2).
        if (preChatMsg != null && preChatMsg.getMsgType().intValue() != 10000) {
            if (!isShowTimeView && isGroupIncoming(chatMsg, isIncoming)) {
                ViewCompat.setPaddingRelative(itemView, margin, margin2, margin, 0);

                if (chatMsg.mMessageBean.mNextChatMsg == null) {
                    ViewCompat.setPaddingRelative(itemView, margin, margin2, margin, margin2);
                }
            } else {
                ViewCompat.setPaddingRelative(itemView, margin, margin, margin, 0);

                if (chatMsg.mMessageBean.mNextChatMsg == null) {
                    ViewCompat.setPaddingRelative(itemView, margin, margin, margin, margin2);
                }
            }
        } else {
            // With no previous message, or a previous message of type 10000, the top padding is
            // always margin2. A visible time view also loses its own top margin.
            ViewCompat.setPaddingRelative(itemView, margin, margin2, margin, 0);

            if (isShowTimeView) {
                params.topMargin = 0;
            }

            if (chatMsg.mMessageBean.mNextChatMsg == null) {
                ViewCompat.setPaddingRelative(itemView, margin, margin2, margin, margin2);
            }
        }
    }

    public final boolean isGroupIncoming(ChatMsg chatMsg, boolean isIncoming) {
        if (!isIncoming) {
            return false;
        }

        return ChatRoomUtils.isRoomId(chatMsg.getChatFriend());
    }

    /**
     * The menu gets flag 4 when the presenter's user info is an offline user or has a public name.
     * With no user info the flag is not set.
     */
    public final void bindPresenter(ChatViewState presenter) {
        chatAdapterHelper = new MessageMenu(mActivity, presenter.getAdapterListener());

        if ((presenter.getUserInfo() != null && ContactHelper.isOfflineUser(presenter.getUserInfo()))
                || (presenter.getUserInfo() != null && ContactHelper.isPublicName(presenter.getUserInfo().getUserName()))) {
            chatAdapterHelper.setMenuFlags(4);
        }

        presenter.setPresenter(chatAdapterHelper);
    }

    /**
     * 更新发送状态
     */
    public void updateSendProgress(BaseChatItemView chatView, ChatMsg chatMsg, boolean skipUpdate) {
        // Does nothing for a null view or message, or when skipUpdate is set. Only status 11 is
        // handled: both icons are first hidden, and progress is shown once 3 seconds have passed
        // since the message timestamp, compared in seconds with TimeUtils.currentSeconds.
        if (chatView == null) {
            return;
        }
        if (chatMsg == null) {
            return;
        }

        if (skipUpdate) {
            return;
        }

        if (chatMsg.getStatus().intValue() == 11) {
            if (chatView.sendFailIcon != null) {
                chatView.sendFailIcon.setVisibility(View.GONE);
            }
            if (chatView.sendProgress != null) {
                chatView.sendProgress.setVisibility(View.GONE);
                long time = TimeUtils.currentSeconds();

                long timeStamp = chatMsg.getTimeStamp();

                long second = time - timeStamp;

                // 发送超过3秒仍未完成才显示进度
                if (second >= 3) {
                    chatView.sendProgress.setVisibility(View.VISIBLE);
                } else {
                    // For example, a timestamp of 100 and a current time of 101 give second = 1,
                    // so the check is posted 2000 ms later. The delayed runnable checks this
                    // item's boundMsg and views, not chatView's.
                    chatPresenter.getHandler().postDelayed(new SendProgressUpdater(chatMsg), (3 - second) * 1000);
                }
            }
        }
    }

    public final void bindAvatarClicks(AvatarImageView avatar, ChatMsg chatMsg) {
        // In select mode handleSelectClick returns false and the tap only toggles selection.
        // Outgoing messages in service-name chats do nothing. Everything else goes to
        // onMessageClick.
        avatar.setOnClickListener((v) -> {
            if (!handleSelectClick(chatMsg)) {
                return;
            }

            if (ContactHelper.isServiceName(chatMsg.getChatFriend()) && ChatMsgUtil.isOutgoing(chatMsg)) {
                return;
            }

            onMessageClick(chatMsg);
        });
        ViewUtils.setupLongClickGuard(avatar);
        // Long presses act only outside select mode. They tag the avatar with TAG_LONG_CLICK and,
        // for outgoing messages, pass the sender name and nickname to the friend view's onOpenUrl.
        // The press is never reported as consumed.
        avatar.setOnLongClickListener((v) -> {
            if (!isSelectModeOff()) {
                return false;
            }

            avatar.setTag(R.id.TAG_LONG_CLICK, true);
            if (chatMsg != null && ChatMsgUtil.isOutgoing(chatMsg)) {
                ChatMsgOperationListener presenter = chatPresenter.getFriendView();
                if (presenter != null) {
                    ChatMemberInfo memberInfo = chatMsg.mMessageBean.memberInfo;
                    presenter.onOpenUrl(chatMsg.getGroupMemberName(), memberInfo.nickName);
                }
            }

            return false;
        });
    }

    /**
     * The friend view is told about the tap first; the method then routes to a screen by chat
     * kind. Admin-channel ids are first mapped to their room user name.
     */
    public final void onMessageClick(ChatMsg chatMsg) {
        if (this.chatPresenter != null && this.chatPresenter.getFriendView() != null) {
            this.chatPresenter.getFriendView().onAvatarClick(chatMsg);
        }

        String chatId = chatMsg.getChatFriend();
        boolean isSender = ChatMsgUtil.isOutgoing(chatMsg);

        if (ChatRoomUtils.isAdminChannel(chatId)) {
            chatId = ChatRoomUtils.getRoomUserName(chatId);
        }

        // Group chats always open the sender's profile, whichever direction the message has.
        if (ChatRoomUtils.isGroup(chatId)) {
            ProfileRouter.openProfile(this.mActivity, chatMsg.getGroupMemberName(), 125, "");
            return;
        }

        // In chat rooms, a sender who is a known union member opens the member detail screen.
        // Otherwise chatId becomes the sender's name, and the profile at the end opens for that
        // name.
        if (ChatRoomUtils.isChatRoom(chatId) && isSender) {
            long adminId = ChatRoomUtils.parseRoomId(chatId);
            if (CoreProvider.getInstance().getUnionManager().getMember(adminId, chatMsg.getGroupMemberName()) != null) {
                UnionMemberDetailActivity.start(mActivity, chatMsg.getGroupMemberName(), adminId);
                return;
            }
            chatId = chatMsg.getGroupMemberName();
        } else if (ChatRoomUtils.isGameRoom(chatId) && isSender) {
            long gameRoomId = ChatRoomUtils.parseRoomId(chatId);
            if (!TextUtils.isEmpty(chatMsg.getGroupMemberName())) {
                GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().findMemberByUserName(gameRoomId, chatMsg.getGroupMemberName());
                if (memberInfo != null) {
                    GameRoomMemberDetailActivity.launchWithUserName(mActivity, memberInfo.getUserName(), gameRoomId);
                    return;
                }
                chatId = chatMsg.getGroupMemberName();
            } else {
                GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().findMemberByAccount(gameRoomId, chatMsg.getAccountId());
                if (memberInfo != null) {
                    GameRoomMemberDetailActivity.launchWithAccountId(mActivity, ConvertUtil.toLong(memberInfo.getTAccountId()), gameRoomId);
                    return;
                }
            }
        } else if (ChatRoomUtils.isFenneVan(chatId) && isSender) {
            String[] itemsStr = {mActivity.getString(R.string.chatroom_btn_vote), mActivity.getString(R.string.chatroom_btn_profile)};
            ItemListAdapter adapter = new ItemListAdapter(mActivity, itemsStr);
            DialogFactory.createListDialog(mActivity, "", adapter, new MemberItemClickListener(this, isSender, chatMsg)).show();
            return;
        } else if (ChatRoomUtils.isBigRoom(chatId) && isSender) {
            ChatMemberInfo memberInfo = chatMsg.mMessageBean.memberInfo;
            if (memberInfo == null) {
                return;
            }
            ChatRoomMemberCardActivity.start(mActivity, chatMsg.getGroupMemberName(), memberInfo.nickName, memberInfo.avatar, ChatRoomUtils.parseRoomId(chatId));
            return;
        }
        // Rows that are not sender-side open the current user's own profile; sender-side rows open
        // chatId.
        ProfileRouter.openProfile(this.mActivity, !isSender ? this.accountInfo.getUserName() : chatId, 125, "");
    }

    /**
     * Acts only for outgoing messages that are not type 3 and have a view. The view is shown for
     * statuses 1, 3 and 4 and hidden for every other status.
     */
    public void setStatusVisibility(View ivResend, ChatMsg chatMsg, boolean isOutgoing) {
        if (!isOutgoing) {
            return;
        }
        if (chatMsg.getMsgType().intValue() == 3) {
            return;
        }
        if (null == ivResend) {
            return;
        }
        int status = chatMsg.getStatus();
        if (status != 1 && status != 3 && status != 4) {
            ivResend.setVisibility(View.GONE);
        } else {
            ivResend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送失败点击事件
     */
    public void bindResendClick(ChatMsg chatMsg, boolean incoming) {
        if (incoming) {
            return;
        }

        if (this.sendFailIcon != null && chatMsg != null) {
            // The tap does nothing without a chat view. Type 23 is marked as read by the other
            // side and saved through the chat model; any other type is set to status 11. The
            // status is changed before onMessageResend, so the presenter receives the updated
            // message, and the client id is then recorded as pending.
            this.sendFailIcon.setOnClickListener((v) -> {
                ChatMsgActionListener presenter = this.chatPresenter.getChatView();
                if (presenter != null) {
                    if (chatMsg.getMsgType().intValue() == 23) {
                        chatMsg.setOtherRead(true);
                        ChatBaseFragment.getChatModel().updateMsg(chatMsg);
                    } else {
                        chatMsg.setStatus(11);
                    }
                    presenter.onMessageResend(chatMsg);
                    ChatBaseFragment.getChatModel().addPending(chatMsg.getClientMsgID());
                }
            });
        }
    }

    public void bindRetryClick(ChatMsg chatMsg, View ivResend, boolean isContainWebp) {
        if (ivResend == null || chatMsg == null) {
            return;
        }

        // The retry view is shown only for statuses 11 and 2, and the click handler below rechecks
        // this at tap time.
        if (chatMsg.getStatus().intValue() != 11
                && chatMsg.getStatus().intValue() != 2) {
            ivResend.setVisibility(View.GONE);
        } else {
            ivResend.setVisibility(View.VISIBLE);
        }

        ivResend.setOnClickListener((v) -> {
            if (chatMsg.getStatus().intValue() != 2
                    && chatMsg.getStatus().intValue() != 11) {
                return;
            }
            // Messages with webp data go to status 3 and have both data-length counters reset to
            // 0. Otherwise status 2 becomes 5 and status 11 becomes 13. The row is refreshed 500
            // ms later through the presenter's handler.
            if (isContainWebp) {
                chatMsg.setStatus(3);
                MessageBean messageBean = chatMsg.mMessageBean;
                messageBean.nMaxDataLen = 0;
                messageBean.nCurDataLen = 0;
            } else if (chatMsg.getStatus().intValue() == 2) {
                chatMsg.setStatus(5);
            } else {
                chatMsg.setStatus(13);
            }

            ivResend.setVisibility(View.GONE);
            this.chatPresenter.getHandler().postDelayed(new RefreshRunnable(this, chatMsg), 500);
        });
    }

    /**
     * 更新阅读回执
     */
    public void updateReadReceipt(boolean isSender, boolean isRead, int status) {
        // Returns early when isRead or isSender is true, or when there is no read icon. Statuses
        // 12 and 1 show the shipped icon, status 5 shows the read icon, and both are tinted c8.
        // Any other status makes the icon INVISIBLE, so it keeps its space in the layout.
        if (isRead) {
            return;
        }
        if (isSender) {
            return;
        }

        if (readIcon == null) {
            return;
        }

        if (tintHelper == null)
            tintHelper = SkinUtils.skinView(readIcon, activityHost);

        if (status == 12 || status == 1) {
            readIcon.setVisibility(View.VISIBLE);
            readIcon.setImageResource(R.drawable.svg_chat_shipped);
            SkinUtils.setTintSkin(tintHelper, R.color.c8);
        } else if (status == 5) {
            readIcon.setVisibility(View.VISIBLE);
            readIcon.setImageResource(R.drawable.svg_chat_read);
            SkinUtils.setTintSkin(tintHelper, R.color.c8);
        } else {
            readIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绘制气泡颜色
     */
    public int applyBubbleStyle(boolean isIncoming,
                                boolean isMessageSelected,
                                View leftBubble,
                                View rightBubble,
                                TextView leftTextView,
                                TextView rightTextView
    ) {
        // Forwards leftTextView as the left subtitle and rightTextView as the right subtitle, with
        // no body or footnote views.
        return applyBubbleStyle(isIncoming,
                isMessageSelected, leftBubble, rightBubble, leftTextView,
                null, null, rightTextView, null);
    }

    public int applyBubbleStyle(boolean isIncoming,
                                boolean isMessageSelected,
                                View leftBubble,
                                View rightBubble,
                                TextView leftTextView,
                                TextView rightTextView,
                                TextView destoryTextView
    ) {
        // Like the six-argument form, but destoryTextView is colored as the right body.
        return applyBubbleStyle(isIncoming,
                isMessageSelected, leftBubble, rightBubble,
                leftTextView, null, null,
                rightTextView, destoryTextView);
    }

    public int applyBubbleStyle(
            boolean isIncoming,
            boolean isMessageSelected,
            View leftBubble,
            View rightBubble,
            TextView leftSubtitle,
            TextView leftBody,
            TextView leftFootnote,
            TextView rightSubtitle,
            TextView rightBody
    ) {
        // These defaults stay in use when the message is selected: the bubble turns c6, the left
        // views get t27 and the right views get t29. When unselected, incoming bubbles use c1 with
        // t21 and t23, and outgoing bubbles use c5 with t24 and t26.
        int finalColor = R.color.skinning_color_t29;
        int subtleTextColor = R.color.skinning_color_t27;

        if (isIncoming) {
            // The padding is read before and reapplied after the background change, because
            // setting a background can replace a view's padding.
            int paddingLeft = leftBubble.getPaddingLeft();
            int paddingRight = leftBubble.getPaddingRight();
            int paddingTop = leftBubble.getPaddingTop();
            int paddingBottom = leftBubble.getPaddingBottom();

            if (isMessageSelected) {
                SkinManager.getInstance().setBackgroundSkin(
                        leftBubble, R.color.c6);
            } else {
                subtleTextColor = R.color.skinning_color_t21;
                finalColor = R.color.skinning_color_t23;
                SkinManager.getInstance().setBackgroundSkin(
                        leftBubble, R.color.c1);
            }

            leftBubble.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            int paddingLeft = rightBubble.getPaddingLeft();
            int paddingRight = rightBubble.getPaddingRight();
            int paddingTop = rightBubble.getPaddingTop();
            int paddingBottom = rightBubble.getPaddingBottom();

            if (isMessageSelected) {
                SkinManager.getInstance().setBackgroundSkin(
                        rightBubble, R.color.c6);
            } else {
                subtleTextColor = R.color.skinning_color_t24;
                finalColor = R.color.skinning_color_t26;
                SkinManager.getInstance().setBackgroundSkin(
                        rightBubble, R.color.c5);
            }

            rightBubble.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // Left and right name the two color roles, not the bubble side: the views passed in are
        // colored whatever the direction. The left views get the subtle color and the right views
        // the final color.
        if (leftSubtitle != null) {
            leftSubtitle.setTextColor(SkinUtils.skinView(leftSubtitle, activityHost).getSkinResources().getColor(subtleTextColor));
        }

        if (leftBody != null) {
            leftBody.setTextColor(SkinUtils.skinView(leftBody, activityHost).getSkinResources().getColor(subtleTextColor));
        }

        if (leftFootnote != null) {
            leftFootnote.setTextColor(SkinUtils.skinView(leftFootnote, activityHost).getSkinResources().getColor(subtleTextColor));
        }

        // The return value is the color resolved for the last non-null right view, or 0 when both
        // right views are null.
        int resetColor = 0;

        if (rightSubtitle != null) {
            resetColor = SkinUtils.skinView(rightSubtitle, activityHost).getSkinResources().getColor(finalColor);
            rightSubtitle.setTextColor(resetColor);
        }

        if (rightBody != null) {
            resetColor = SkinUtils.skinView(rightBody, activityHost).getSkinResources().getColor(finalColor);
            rightBody.setTextColor(resetColor);
        }

        return resetColor;
    }

    /**
     * Returns breakLine + title + the link wrapped in a font tag using the clickable color without
     * its alpha. For example, "<br>", "Link: ", "u" and 0xFF3366CC give <br>Link: <font
     * color="#3366CC">u</font>.
     */
    public String buildLinkText(View convertView, String link, String breakLine, String title) {
        int contentColor = mActivity.getResources().getColor(R.color.chat_text_clickable_color);
        String contentColorPart = String.format(Locale.ENGLISH, "%X", contentColor).substring(2);
        return breakLine + title + String.format("<font color=\"#%s\">%s</font>", contentColorPart, link);
    }

    public final void onSelectChanged(CompoundButton buttonView, boolean isChecked, ChatMsg chatMsg) {
        android.support.v4.util.SimpleArrayMap selectedMsgs = chatPresenter.getMsgCache();
        // Once 99 messages are held, a new check is reverted and a toast shows the limit.
        // Unchecking is always allowed. For example, checking a 100th message leaves the cache at
        // 99.
        if (selectedMsgs.size() >= 99) {
            if (isChecked) {
                buttonView.setChecked(false);
                ToastUtil.showShort(mActivity.getString(R.string.message_collection_msg_collect2, String.valueOf(99)));
                return;
            }
        }

        // Entries are keyed by server message id, so two messages with the same id share one slot
        // and the later put replaces the earlier one. The friend view is told the new checked
        // state after every change that is accepted.
        if (isChecked) {
            selectedMsgs.put(chatMsg.getServerMsgID(), chatMsg);
        } else {
            selectedMsgs.remove(chatMsg.getServerMsgID());
        }

        this.chatPresenter.getFriendView().onSelectMode(isChecked);
    }

    /**
     * A non-static inner class: it reads the enclosing item's boundMsg, readIcon and sendProgress
     * when it runs, not the state at the time it was posted.
     */
    class SendProgressUpdater implements Runnable {
        public ChatMsg chatMsg;

        public SendProgressUpdater(ChatMsg msgItem) {
            this.chatMsg = msgItem;
        }

        @Override
        public void run() {
            // Nothing is done once the row has been bound to another message.
            if (boundMsg != chatMsg) {
                return;
            }
            // Progress is shown only if the message is still at status 11, the read icon is GONE
            // and at least 3 seconds have passed since its timestamp. In every other case the
            // progress view is hidden.
            if (chatMsg != null && chatMsg.getStatus().intValue() == 11
                    && readIcon.getVisibility() == View.GONE) {
                long time = TimeUtils.currentSeconds();

                long second = time - chatMsg.getTimeStamp();

                if (second >= 3) {
                    sendProgress.setVisibility(View.VISIBLE);
                } else {
                    sendProgress.setVisibility(View.GONE);
                }
            } else {
                sendProgress.setVisibility(View.GONE);
            }
        }
    }
}
