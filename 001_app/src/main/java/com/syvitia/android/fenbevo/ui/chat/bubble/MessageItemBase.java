/*
 * Builds and refreshes one row of a chat message list; concrete subclasses supply the message body
 * through createContentView and bindContent. bind runs once per row view: it stores the activity,
 * root and shared ChatMessageState, picks an inflater, builds the message menu and looks up the
 * common views, and only then asks the subclass for its content view. bindMessage or the lighter
 * updateMessage then runs for each message shown. These set the timestamp, delegate the body,
 * restore checkbox state and, in bindMessage's case, adjust row padding from the neighbouring
 * messages. The protected helpers for send state, read state, nickname, avatar, retry and bubble
 * skin are for subclasses to call while binding content, and they share the view fields set in
 * bind. Because those fields and currentAccount are set in bind, bind must run before any message
 * is bound.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.skin.MeetingSkinManager;
import com.syvitia.android.fenbevo.ui.chat.BindingProvider;
import com.syvitia.android.fenbevo.ui.chat.ChatBaseFragment;
import com.syvitia.android.fenbevo.ui.chat.helper.P2PSecureChat;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.message.menu.ChatMsgMenu;
import com.syvitia.android.fenbevo.ui.chat.message.state.ChatMessageState;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.model.ChatMemberInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Rows share chatContext, which holds the listeners, the handler, the selection map and the flags
 * read during binding. boundMsg records which message the row currently shows, so delayed work can
 * detect a reused row.
 */
public abstract class MessageItemBase {

    /**
     * Set on every bind and read by nearly every helper. Its handler, listeners and selection map
     * are assumed to be populated by the owner.
     */
    public    ChatMessageState        chatContext;
    public	Activity				    mActivity;
    /**
     * Replaced with a new menu on each bind. Its menuFlags are set to 4 when the chat partner is
     * an offline or public account.
     */
    public	ChatMsgMenu		bubbleHelper;

    /**
     * Set only when the activity is a BindingProvider; otherwise it keeps its previous value,
     * which is null on a first bind. It is handed to SkinUtils as it is, and setPaddingDimens does
     * nothing while it is null.
     */
    protected SkinViewProvider          skinManager;
    protected LayoutInflater            inflater;

    /**
     * Root of the inflated row. bindMessage rewrites its relative padding for every message.
     */
    protected View					    rootView;

    /**
     * Looked up without a null check and dereferenced directly by bindTimeStamp and bindMessage,
     * so the row layout must contain tv_sendTime.
     */
    protected TextView					sendTimeView;

    protected OfficeTextView				nicknameView;
    protected TextView					userTitleView;		// 用户职位
    protected AvatarImageView			        avatarView;
    /**
     * sendFailView, readStateView and sendProgressView are looked up only for rows bound with
     * showName false that also have an avatar view. Otherwise they stay null, which the visibility
     * setters tolerate.
     */
    protected ImageView				    sendFailView;
    protected ProgressBar               sendProgressView;
    protected CheckBox                  selectCheckBox;
    protected ImageView                 readStateView;
    /**
     * Created lazily by bindReadState from readStateView and reused for later icon changes on the
     * same row.
     */
    protected SkinItem                  readStateSkinHelper;
    protected View 					    parentView;
    protected LinearLayout 				headLayout;
    /**
     * Fetched at the very end of bind, after createContentView, so a subclass's createContentView
     * cannot rely on it yet.
     */
    protected AccountInfo               currentAccount;

    // 生命周期事件
    public final void bind(Activity activity, View mainRoot, boolean showName, ChatMessageState chatContext) {
        // Stores the row's context before anything else, because the menu and the view lookups
        // below read chatContext and mActivity.
        rootView = mainRoot;
        mActivity = activity;
        this.chatContext = chatContext;

        // Init LayoutInflater
        if (activity instanceof BindingProvider) {
            // The activity's MeetingSkinManager acts as both the skin provider and the inflater
            // source, so views inflated by subclasses pick up the skin.
            MeetingSkinManager binding = ((BindingProvider) activity).getBinding();
            skinManager = binding;
            inflater = binding.getLayoutInflater();
        } else {
            inflater = LayoutInflater.from(activity);
        }

        // The menu is built from chatContext.listener, so the context must carry its listener
        // before bind is called.
        bubbleHelper = new ChatMsgMenu(mActivity, chatContext.listener);

        // 离线号和官方账号的菜单标记
		if (chatContext.userInfo != null && ContactLookup.isOfflineUser(chatContext.userInfo)
            || (chatContext.userInfo != null && ContactLookup.isPublicName(chatContext.userInfo.getUserName()))) {
			// With a null userInfo both halves of the condition short-circuit to false and the
			// flag stays at its default.
			bubbleHelper.menuFlags = 4;
		}
        // The shared context is pointed at this row's menu, so whichever row was bound last owns
        // chatContext.sessionInfo.
        chatContext.sessionInfo = bubbleHelper;

        // 初始化控制显示隐藏的相关视图
		parentView = rootView.findViewById(R.id.parent_view);
        // The timestamp and checkbox are looked up before the avatar block, so they are found even
        // if that block throws.
        sendTimeView = (TextView) rootView.findViewById(R.id.tv_sendTime);
        selectCheckBox = (CheckBox) rootView.findViewById(R.id.chk_select);
        //帐号头像
        try {
            // Any exception in this block, for example a ClassCastException from a view of another
            // type, is swallowed. Every field assigned after the failing line then stays null.
            View v = rootView.findViewById(R.id.iv_userHead);
            if (v != null) {
                avatarView = (AvatarImageView) v;

                headLayout = (LinearLayout) rootView.findViewById(R.id.ll_head);
                // Rows that show a name get the nickname and title views. Rows without a name get
                // the send-state views instead, so one row never has both sets.
                if (showName) {
                	nicknameView = (OfficeTextView) rootView.findViewById(R.id.tv_nickname);
                    userTitleView = (TextView) rootView.findViewById(R.id.tv_user_title);
                } else {
                    // 发送失败
                    sendFailView = (ImageView) rootView.findViewById(R.id.chat_send_state_fail);
                    readStateView = (ImageView) rootView.findViewById(R.id.chat_send_state_read);

                    View progress = rootView.findViewById(R.id.chat_send_state_progress);
                    if (progress != null) {
                        sendProgressView = (ProgressBar) progress;
                    }
                }
            }
        } catch (Exception e) { }

        // The returned view is not stored here; subclasses keep their own references. It runs
        // after the common lookups so a subclass can use them.
        createContentView(showName);

        currentAccount = CoreModuleHolder.getInstance().getCurrentAccount();
    }

    /**
     * 创建消息主体内容视图
     */
    public abstract View createContentView(boolean showName);

    /**
     * 绑定消息主体内容
     */
    public abstract void bindContent(ChatMsg msg, boolean isSelf, boolean regetUserInfo);

    /**
     * 绑定额外的内容
     */
    public void onBindExtra(ChatMsg msg, boolean showName, boolean regetUserInfo) {
    }

    /**
     * 绑定数据
     */
	public void bindMessage(final ChatMsg msg, boolean showName) {
        // Recorded first so that a SendProgressRunnable still pending for an earlier message sees
        // the mismatch and does nothing.
        boundMsg = msg;
        final boolean hasTimeStamp;
        bindTimeStamp(msg);
        // In room chats, showName is recomputed to be true exactly when the sender differs from
        // the current account. For example, with account "a" and member "b" it becomes true, and
        // with "a" and "a" it becomes false.
        boolean isRoomId = ChatIdUtil.isRoomId(msg.getChatFriend());

        if (isRoomId) {
            showName = !currentAccount.getUserName().equals(msg.getGroupMemberName());
        }
        // showName goes into the subclass's second parameter and isRoomId into its third.
        bindContent(msg, showName, isRoomId);

        // 阅后即焚
        if (!isRoomId && !ChatMsgHelper.isSentMsg(msg)
                && msg.getDestroyDuration().intValue() != -100
                && msg.getServerMsgID().intValue() != 0
                && chatContext.userInfo != null && !ContactLookup.isOfflineUser(chatContext.userInfo)) {
            // Queues the message on the per-friend P2PSecureChat instance off the main thread.
            // This happens only for received one-to-one messages with a destroy duration other
            // than -100, a nonzero server id, and a known partner who is not offline.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    P2PSecureChat.getInstance(msg.getChatFriend()).addMessage(msg);
                    return null;
                }
            });
        }

        // The click handler on the fail icon is attached only to rows without a shown name,
        // because only those rows looked up sendFailView in bind.
        if (!showName && sendFailView != null) {
            if (msg != null) {
                sendFailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing happens on click when the context has no itemListener.
                        ChatActionListener mActionListener = chatContext.itemListener;
                        if (mActionListener != null) {
                            // For message type 23, the message is also marked as read by the other
                            // side, both on the in-memory object and in its per-friend table,
                            // before it is handed to onMsgSent.
                            if (msg.getMsgType().intValue() == 23) {
                                msg.setOtherRead(true);
                                // 在数据库中标记为对方已读
                                ChatMsgDbHelper dbHelper = CoreModuleHolder.getInstance().getChatMsgDbHelper();
                                // Builds an UPDATE on the table named by buildFileKey. The client
                                // id is quoted by doubling single quotes, so an id 12'3 becomes
                                // '12''3'.
                                StringBuilder builder = new StringBuilder();
                                builder.append("update ");
                                builder.append(ChatMsgHelper.buildFileKey(msg.getChatFriend()));
                                builder.append(" set ");
                                builder.append(ChatMsgDao.Properties.OtherRead.columnName).append("=1");
                                builder.append(" where ").append(ChatMsgDao.Properties.ClientMsgID.columnName).append("='")
                                        .append(String.valueOf(msg.getClientMsgID()).replace("'", "''")).append("'");
                                // Runs inside onClick, so the SQL executes on the main thread.
                                dbHelper.getChatMsgDao(msg.getChatFriend()).getDatabase().execSQL(builder.toString());
                            }
                            mActionListener.onMsgSent(msg);
                            // After the listener is notified, the stored resend record for this
                            // client id is deleted.
                            CoreModuleHolder.getInstance().getChatMsgDbHelper().deleteResendByClientMsgId(msg.getClientMsgID());
                        }
                    }
                });
            }
        }
        
        // The checkbox is handled after the body and before onBindExtra, so extras see the final
        // selection state.
        bindCheckBox(msg);
        // The third argument here is whether the sender is in a game room, not the room flag that
        // bindContent received.
        onBindExtra(msg, showName, ChatTextUtils.isSenderInGameRoom(msg));


        // Two vertical spacing values: lineSpace is used on the sides and as a normal top gap, and
        // lineSpace2 is used for the first row, rows with a room name, and the last row's bottom
        // gap.
        int lineSpace = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_view_linespace);
        int lineSpace2 = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_view_linespace2);
        
        // Read after bindTimeStamp has set the visibility, so it reflects this message.
        hasTimeStamp = sendTimeView.getVisibility() == View.VISIBLE;

        // Only the else branch uses these params, and it zeroes the timestamp's top margin when
        // the timestamp is shown.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendTimeView.getLayoutParams();

        // This branch runs when there is a previous message whose type is not 10000. If there is
        // no previous message, or it has type 10000, the else branch is used.
        if (msg.mMessageBean.mPreChatMsg != null && msg.mMessageBean.mPreChatMsg.getMsgType().intValue() != 10000) {
            //显示对方名称
            if (!hasTimeStamp && (showName && ChatIdUtil.isRoomId(msg.getChatFriend()))) {
                // A room row that shows the sender's name and has no timestamp gets lineSpace2 on
                // top instead of lineSpace.
                ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace2, lineSpace, 0);
                if (msg.mMessageBean.mNextChatMsg == null) {
                    // For the last message this call replaces the one above, adding a lineSpace2
                    // bottom gap.
                    ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace2, lineSpace, lineSpace2);
                }
            } else {
                // Padding with a normal lineSpace top. It is overridden below when there is no
                // next message.
                ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace, lineSpace, 0);
                if (msg.mMessageBean.mNextChatMsg == null) {
                    ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace, lineSpace, lineSpace2);
                }
            }

        } else {
            // Rows with no eligible previous message always get lineSpace2 on top.
            ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace2, lineSpace, 0);

            if (hasTimeStamp) {
                params.topMargin = 0;
            }
            if (msg.mMessageBean.mNextChatMsg == null) {
                // For a last message this overrides the padding set above, adding the bottom gap.
                ViewCompat.setPaddingRelative(rootView, lineSpace, lineSpace2, lineSpace, lineSpace2);
            }
        }
	}

    public void updateMessage(final ChatMsg msg, boolean showName) {
        // A lighter rebind than bindMessage. It does not queue self-destroying messages, attach
        // the fail-icon click, call onBindExtra or touch the padding.
        boundMsg = msg;
        boolean regetUserInfo;
        boolean isRoomId = ChatIdUtil.isRoomId(msg.getChatFriend());
        if (isRoomId) {
            // The same sender test as in bindMessage. Outside rooms the caller's showName is
            // passed through unchanged.
            regetUserInfo = !currentAccount.getUserName().equals(msg.getGroupMemberName());
        } else {
            regetUserInfo = showName;
        }
        bindTimeStamp(msg);
        bindContent(msg, regetUserInfo, isRoomId);
        bindCheckBox(msg);
    }

    public final void setPaddingDimens(View v, int leftRes, int topRes, int rightRes, int bottomRes) {
        // A no-op for a null view, when there is no skin manager, or on API 21 (Lollipop) and
        // above.
        if (v == null) {
            return;
        }
        if (skinManager == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Resources res = mActivity.getResources();
        // The resource ids are resolved to pixel offsets and applied as start, top, end and
        // bottom.
        ViewCompat.setPaddingRelative(v, res.getDimensionPixelOffset(leftRes), res.getDimensionPixelOffset(topRes), res.getDimensionPixelOffset(rightRes), res.getDimensionPixelOffset(bottomRes));
    }


    /********************* 消息发送状态 **********************/

    /**
     * 更新时间戳
     */
    private void bindTimeStamp(final ChatMsg msg) {
        // The timestamp is shown only when the message bean asks for one and the formatter returns
        // non-empty text. A null message or empty text hides the view completely.
        String timeStamp=null;
        if (msg != null) {
            if (msg.mMessageBean.isShowTimeStamp) {
                timeStamp = ChatTextUtils.formatTimestampShort(msg.getTimeStamp().longValue(), mActivity, R.string.date_yesterday);
            }
        }
        if (TextUtils.isEmpty(timeStamp)) {
            sendTimeView.setVisibility(View.GONE);
        } else {
            sendTimeView.setVisibility(View.VISIBLE);
            sendTimeView.setText(timeStamp);
        }
    }

    /**
     * 更新发送状态
     */
    protected final void bindSendState(ChatMsg msg) {
        // Statuses 1, 4, 5 and 12 hide both indicators, 2 and 11 show the progress bar, and 13,
        // 14, 15 and 18 take the same path as any unlisted status, which shows the fail icon.
        if (msg == null) {
            return;
        }
        switch (msg.getStatus()) {
            case 1:
            case 4:
            case 5:
            case 12:
                setProgressVisible(false);setSendFailVisible(false);
                break;

            case 2:
            case 11:
                setProgressVisible(true);setSendFailVisible(false);
                break;

            case 13:
            case 14:
            case 15:
            case 18:
                setProgressVisible(false);setSendFailVisible(true);
                break;

            default:
                setProgressVisible(false);setSendFailVisible(true);
                break;
        }

    }

    /**
     * Own messages show their send state; other people's messages show neither progress nor the
     * fail icon.
     */
    public static void updateStatusVisibility(MessageItemBase item, ChatMsg msg, boolean isSelf) {
        if (isSelf) {
            item.bindSendState(msg);
        } else {
            item.setProgressVisible(false);
            item.setSendFailVisible(false);
        }
    }

    /**
     * A no-op on rows that never looked up the progress bar, such as rows bound with showName.
     */
    private void setProgressVisible(boolean visible) {
        if (sendProgressView != null) {
            sendProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A no-op on rows without the fail icon, so updateStatusVisibility is harmless on name-showing
     * rows.
     */
    private void setSendFailVisible(boolean visible) {
        if (sendFailView != null) {
            sendFailView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected final void bindReadState(boolean isGroupChat, boolean showName, int msgStatus) {
        // Acts only for one-to-one rows without a shown name that have a read-state view.
        if (isGroupChat || showName || readStateView == null) {
            return ;
        }

        if (readStateSkinHelper == null) {
            readStateSkinHelper = SkinUtils.wrapView(readStateView,skinManager);
        }
        // Statuses 12 and 1 show the shipped icon and status 5 shows the read icon. Every other
        // status makes the view INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (msgStatus != 12 && msgStatus != 1) {
            if (msgStatus == 5) {
                readStateView.setVisibility(View.VISIBLE);
                SkinUtils.setSrc(readStateSkinHelper,R.drawable.skin_ic_chat_read);// 已读
            } else {
                readStateView.setVisibility(View.INVISIBLE);// 未读
            }
        } else {
            readStateView.setVisibility(View.VISIBLE);
            SkinUtils.setSrc(readStateSkinHelper,R.drawable.skin_ic_chat_shipped);// 已发送
        }
    }

    /**
     * Written by bindMessage and updateMessage and compared by reference in SendProgressRunnable,
     * so only the same object instance counts as a match.
     */
    private ChatMsg boundMsg;

    /**
     * Created in updateSendProgress and posted on chatContext.mHandler. It is an inner class, so
     * it reads this row's boundMsg and changes this row's views.
     */
    final class SendProgressRunnable implements Runnable {
        private ChatMsg         chatMsg;

        public SendProgressRunnable(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        @Override
        public void run() {
            // This is rechecked on run because the message can change during the delay. The bar
            // appears only if the status is still 11, the read-state view is still GONE, and at
            // least 3 s have passed since the timestamp. Nothing is done once the row has been bound
            // to another message.
            if (boundMsg != chatMsg) {
                return;
            }
            // Dereferences readStateView and sendProgressView directly, so the row must have both.
            if (chatMsg == null || chatMsg.getStatus().intValue() != 11 || readStateView.getVisibility() != View.GONE) {
                sendProgressView.setVisibility(View.GONE);
                return;
            }
            // The timestamp is treated as seconds, and integer division truncates the current
            // time. For example, with a timestamp of 1000 and a current time of 1002.9 s, duration
            // is 2 and the bar stays hidden.
            long duration = System.currentTimeMillis() / 1000 - chatMsg.getTimeStamp();
            if (duration >= 3) {
                sendProgressView.setVisibility(View.VISIBLE);
            } else {
                sendProgressView.setVisibility(View.GONE);
            }
        }
    }


    /********************* 会话控制 **********************/

    /**
     * 控制SendProgressBar
     */
    public final void updateSendProgress(MessageItemBase bridgeview, ChatMsg chatMsg, boolean isGroupChat) {
        // Exits early for group chats and for any status other than 11. Otherwise it hides the
        // fail icon and decides on the progress bar from the message's age.
        if (bridgeview == null || chatMsg == null) {
            return;
        }
        if (isGroupChat || chatMsg.getStatus().intValue() != 11) {
            return;
        }
        if (bridgeview.sendFailView != null) {
            bridgeview.sendFailView.setVisibility(View.GONE);
        }
        if (bridgeview.sendProgressView != null) {
            // The bar is hidden first, so it stays hidden until the three-second threshold is
            // reached.
            bridgeview.sendProgressView.setVisibility(View.GONE);
            long duration = System.currentTimeMillis() / 1000 - chatMsg.getTimeStamp();
            if (duration >= 3) {
                bridgeview.sendProgressView.setVisibility(View.VISIBLE);
            } else {
                // The delay is the rest of three seconds. A message 1 s old gives (3 - 1) * 1000 =
                // 2000 ms, and a timestamp 2 s in the future gives 5000 ms. The posted runnable is
                // built by this instance, not by bridgeview.
                chatContext.mHandler.postDelayed(new SendProgressRunnable(chatMsg), (3 - duration) * 1000);
            }
        }
    }


    public final boolean isNotSelectMode() {
        // Selection mode is defined solely by the checkbox being visible. A row without a checkbox
        // counts as not in selection mode.
        return selectCheckBox == null || selectCheckBox.getVisibility() != View.VISIBLE;
    }

    public final boolean onSelectClick(final ChatMsg msg) {
        // onSelectionEnd is called on every click, whether or not the row is in selection mode.
        chatContext.itemPresenter.onSelectionEnd();
        // In selection mode the click toggles an enabled box and records the change itself. It
        // returns false so the caller stops there. Outside selection mode it returns true and the
        // caller carries on.
        if (selectCheckBox != null && selectCheckBox.getVisibility() == View.VISIBLE) {
            if (selectCheckBox.isEnabled()) {
                selectCheckBox.setChecked(!selectCheckBox.isChecked());
                onCheckChanged(selectCheckBox, selectCheckBox.isChecked(), msg);
            }
            return false;
        }
        return true;
    }

    public final void bindRetryButton(final ChatMsg msg, final View actionView, final boolean isResend) {
        // The action view is visible only for status 2 or 11, and its click listener is replaced
        // on every bind.
        if (actionView != null && msg != null) {
            if (msg.getStatus().intValue() != 11 && msg.getStatus().intValue() != 2) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.VISIBLE);
            }
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time, so a message whose status has
                    // changed since binding ignores the click.
                    if (msg.getStatus().intValue() == 2 || msg.getStatus().intValue() == 11) {
                        if (isResend) {
                            // On a resend the status becomes 3 and both transfer counters restart
                            // at zero. Otherwise status 2 becomes 5 and status 11 becomes 13.
                            msg.setStatus(3);
                            msg.mMessageBean.nMaxDataLen = 0;
                            msg.mMessageBean.nCurDataLen = 0;
                        } else if (msg.getStatus().intValue() == 2) {
                            msg.setStatus(5);
                        } else {
                            msg.setStatus(13);
                        }

                        actionView.setVisibility(View.GONE);
                        // The listener and presenter callbacks run 500 ms after the click, and the
                        // view is already hidden by then.
                        chatContext.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChatActionListener mActionListener = chatContext.itemListener;
                                if (mActionListener != null) {
                                    mActionListener.onMsgResent(msg);
                                }
                                if (chatContext.itemPresenter!= null) {
                                    chatContext.itemPresenter.onSelectionStart();
                                }
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * 绑定复选框
     */
    private void bindCheckBox(final ChatMsg msg) {
        // Rows without a checkbox, and null messages, leave everything untouched.
        if (selectCheckBox == null) {
            return;
        }
        if (msg == null) {
            return;
        }

        // Cleared first so a checked state from a message shown earlier in this row does not carry
        // over. The real state is restored from the selection map below.
        selectCheckBox.setChecked(false);
        // Whether the box is shown follows chatContext.isLoading.
        if (chatContext.isLoading) {
            selectCheckBox.setVisibility(View.VISIBLE);
        } else {
            selectCheckBox.setVisibility(View.GONE);
        }

        // The user's own messages in offline or public-account chats cannot be selected at all.
        if ((ContactLookup.isOfflineName(msg.getChatFriend()) || ContactLookup.isPublicName(msg.getChatFriend())) && ChatMsgHelper.isSentMsg(msg)) {
            selectCheckBox.setVisibility(View.GONE);
        } else {
            android.support.v4.util.ArrayMap<Integer, ChatMsg> mapBatch = chatContext.getMessageMap();
            // Selection is keyed by server message id, so two messages sharing a server id share
            // one selection entry.
            if (mapBatch != null && mapBatch.get(msg.getServerMsgID()) != null) {
                selectCheckBox.setChecked(true);
            }
            // Statuses 11 and 13 leave the box visible but disabled.
            if (msg.getStatus().intValue() == 11 || msg.getStatus().intValue() == 13) {
                selectCheckBox.setEnabled(false);
            } else {
                switch (msg.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 15:
                    case 16:
                    case 86:
                        break;
                    case 68:
                        if (!ChatMsgHelper.isDestroyMsg(msg.getDestroyDuration()) && !TextUtils.isEmpty(msg.getUrl()) && !msg.getUrl().equals("http://")) {
                            break;
                        }
                        selectCheckBox.setEnabled(false);
                        return;
                    default:
                        // don't support selected other msg type
                        selectCheckBox.setEnabled(false);
                        // Disabled types return before a listener is set. The types listed above
                        // fall through to enable the box.
                        return;
                }
                selectCheckBox.setEnabled(true);
                selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only a touch on the box itself reports it as pressed. onSelectClick
                        // records its own toggle directly, so checking isPressed keeps one change
                        // from being recorded twice.
                        if (buttonView.isPressed()) {
                            onCheckChanged(buttonView, isChecked, msg);
                        }
                    }
                });
            }
        }
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked, ChatMsg msg) {
        android.support.v4.util.ArrayMap<Integer, ChatMsg> mapBatch = chatContext.getMessageMap();
        // Selection is capped at 99 entries. With 99 already selected, checking another reverts
        // the box and shows a toast, while unchecking is allowed at any size.
        if (mapBatch.size() >= 99 && isChecked) {
            buttonView.setChecked(false);
            ToastUtil.show(mActivity.getString(R.string.message_collection_msg_collect2, "99"));
            return;
        }
        if (isChecked) {
            mapBatch.put(msg.getServerMsgID(), msg);
        } else {
            mapBatch.remove(msg.getServerMsgID());
        }
        // The callback is told about every accepted change, in either direction.
        chatContext.itemCallback.onFlagChanged(isChecked);
    }

    /**
     * 绑定昵称
     */
    public final void bindNickname(final OfficeTextView nameView, final ChatMsg msg) {
        // A null view is skipped. Otherwise the name is shown only for received messages in room
        // chats and hidden for all others.
        if (nameView == null) {
            return;
        }

        if (ChatIdUtil.isRoomId(msg.getChatFriend()) && !ChatMsgHelper.isSentMsg(msg)) {
            ChatMemberInfo member = msg.mMessageBean.memberInfo;

            // When the presenter allows selection, the member's nickName is overwritten with the
            // group display name for unnamed or non-friend senders. The change lands on the shared
            // memberInfo, so the avatar long-click later reports the same name.
            if (chatContext.itemPresenter != null && chatContext.itemPresenter.canSelect(msg)) {
                if (TextUtils.isEmpty(msg.getGroupMemberName()) || !CoreModuleHolder.getInstance().getContactModule().isFriend(msg.getGroupMemberName())) {
                    member.nickName = msg.getGroupMemberDisplayName();
                }
            }
            nameView.setVisibility(View.VISIBLE);

            // 设置昵称的颜色
            if (chatContext.textColor != -1) {
                // A context textColor of -1 selects the chat_groupmember_name resource color
                // instead.
                nameView.setTextColor(chatContext.textColor);
            } else {
                nameView.setTextColor(mActivity.getResources().getColor(R.color.chat_groupmember_name));
            }
            nameView.setText(member.nickName);

            // The title is considered only when chatContext.isSelfSent is set and the chat is an
            // admin channel, chat room or game room. In other chats the title view is left as it
            // was.
            final String memberTitle = member.memberTitle;
            // 显示用户职位
            if (chatContext.isSelfSent && (ChatIdUtil.isAdminChannelId(msg.getChatFriend()) || ChatIdUtil.isChatRoomId(msg.getChatFriend())
                    || ChatIdUtil.isGameRoomId(msg.getChatFriend()))) {
                if (!TextUtils.isEmpty(memberTitle) && userTitleView != null) {
                    userTitleView.setVisibility(View.VISIBLE);
                    userTitleView.setText(memberTitle);
                    // 根据flag 职位变色
                    if (member.flag == 2) {
                        // Flag 2 and flag 1 each get their own title background. Any other flag
                        // moves the title into the name text instead.
                        userTitleView.setBackgroundResource(R.drawable.chat_title_admin_bg);
                    } else if (member.flag == 1) {
                        userTitleView.setBackgroundResource(R.drawable.chat_title_main_bg);
                    } else {
                        userTitleView.setVisibility(View.GONE);
                        int dimensionPixelSize = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_bubble_marg_left);
                        int color = mActivity.getResources().getColor(R.color.tip_text_A_color);
                        // The color is formatted as hex and its first two digits are dropped. For
                        // example, 0xFF888888 gives "FF888888", then "888888".
                        String hexString = String.format(Locale.ENGLISH, "%X", color);
                        hexString = hexString.substring(2);

                        String title = "";
                        if (!TextUtils.isEmpty(memberTitle)) {
                            if (!TextUtils.isEmpty(memberTitle)) {
                                // For a title "Lead" and nick "Ann" the result is <font
                                // color="#888888">[Lead]</font>Ann, which is rendered through
                                // Html.fromHtml.
                                title = String.format("<font color=\"#%s\">[%s"
                                        + "]</font>", hexString, memberTitle);
                            }
                        }
                        nameView.setText(Html.fromHtml(title + member.nickName));
                    }
                } else if (userTitleView != null) {
                    userTitleView.setVisibility(View.GONE);
                }
            }
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定头像
     */
    public final void bindAvatar(AvatarImageView avatarView, final ChatMsg msg) {
        // A message counts as received when it was not sent, or when it carries a group member
        // name other than the current account's.
        boolean isReceivedMsg = !ChatMsgHelper.isSentMsg(msg);
        ChatMemberInfo member = msg.mMessageBean.memberInfo;
        // 主动发送的消息用自己的账户头像和名字昵称
        String userName = msg.getGroupMemberName();
        if (userName != null && !userName.equals(currentAccount.getUserName())) {
            isReceivedMsg = true;
        }
        String roomId = msg.getChatFriend();
        // Received one-to-one messages get the bubble top margin on the head layout. Room messages
        // keep their current margin.
        if (isReceivedMsg && !ChatIdUtil.isRoomId(roomId) && headLayout != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headLayout.getLayoutParams();
            int margig = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_bubble_marg_top);
            lp.topMargin = margig;
        }

        // Received messages, and every message in admin channels, chat rooms or game rooms, show
        // the member's avatar. The rest show the current account's own avatar and name.
        if (isReceivedMsg || ChatIdUtil.isAdminChannelId(roomId) || ChatIdUtil.isChatRoomId(roomId) || ChatIdUtil.isGameRoomId(roomId)) {
            // 接收和官方管理员的消息
            try {
                if (avatarView != null) {
                    // Any exception while showing the member avatar is printed and binding
                    // continues.
                    avatarView.displayAvatar(member.userName, member.sex, member.avatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 发送的消息
            if (currentAccount != null) {
                avatarView.displayAvatar(currentAccount.getAccountHelpInfo().getAccountName(), currentAccount.getSex().intValue(), currentAccount.getPcSmallHeadImgUrl());
            }
        }

        if (avatarView != null) {
            // Clicks go through onSelectClick first, so in selection mode an avatar tap toggles
            // the row instead of opening a profile. In service chats, received messages' avatars
            // do nothing.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onSelectClick(msg)) {
                        return;
                    }
                    if (ContactLookup.isServiceName(msg.getChatFriend())) {
                        if (!ChatMsgHelper.isSentMsg(msg)) {
                            return;
                        }
                    }
                    onAvatarClick(msg);
                }
            });

            ViewUtil.initLongClickTouch(avatarView);
            avatarView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isNotSelectMode()) {
                        // The long-click tag is set only outside selection mode. For received
                        // messages the sender's name and nickname are passed to onNameUpdated.
                        // Returning false leaves the long click unconsumed.
                        v.setTag(R.id.TAG_LONG_CLICK, true);
                        if (msg != null && !ChatMsgHelper.isSentMsg(msg)) {
                            ChatStatusListener mStatusListener = chatContext.itemCallback;
                            if (mStatusListener != null) {
                                ChatMemberInfo member = msg.mMessageBean.memberInfo;
                                mStatusListener.onNameUpdated(msg.getGroupMemberName(), member.nickName);
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 头像点击事件
     */
    private void onAvatarClick(final ChatMsg msg) {
        // 点击头像跳转个人资料
        String friendChatName = msg.getChatFriend();
        // Resolves the profile to open from the chat kind. Some room members open a detail screen
        // and return early, and all other paths end in openProfile.
        final boolean isReceivedMsg = !ChatMsgHelper.isSentMsg(msg);
        if(ChatIdUtil.isAdminChannelId(friendChatName)){
            // Admin channel ids are first reduced to a room user name, and that name then goes
            // through the checks below.
            friendChatName = ChatIdUtil.getRoomUserName(friendChatName);
        }
        if (ChatIdUtil.isGroupId(friendChatName)) {
            // In group chats the profile opened is the sender's, even for the user's own messages.
            friendChatName = msg.getGroupMemberName();
        } else {
            if (ChatIdUtil.isChatRoomId(friendChatName)) {
                long chatRoomId = ChatIdUtil.parseRoomId(friendChatName);
                // Chat-room senders found as union members open the union detail screen. Otherwise
                // the sender's profile opens.
                if (CoreModuleHolder.getInstance().getChatRoomModule().findUnionMember(chatRoomId, msg.getGroupMemberName()) != null) {
                    UnionMemberDetailActivity.start(mActivity ,msg.getGroupMemberName(), chatRoomId);
                    return;
                }
                friendChatName = msg.getGroupMemberName();
            } else if (ChatIdUtil.isGameRoomId(friendChatName)) {
                long roomId = ChatIdUtil.parseRoomId(friendChatName);
                String userName = msg.getGroupMemberName();
                // Game-room members are found by user name when one is present and by account id
                // otherwise. If no member is found, the user name falls back to the sender's
                // profile, while the account-id path keeps the room id.
                if (!TextUtils.isEmpty(userName)) {
                    GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule()
                            .getMemberByUserName(roomId, userName);
                    if (memberInfo != null) {
                        GameRoomMemberDetailActivity.launchWithUserName(mActivity, memberInfo.getUserName(), roomId);
                        return;
                    }
                    friendChatName = msg.getGroupMemberName();
                } else {
                    GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule()
                            .getMemberByAccountId(roomId, msg.getAccountId());
                    if (memberInfo != null) {
                        GameRoomMemberDetailActivity.launchWithAccountId(mActivity, ValueUtils.parseLong(memberInfo.getTAccountId()), roomId);
                        return;
                    }
                }
            } else if (ChatIdUtil.isFenneVanId(friendChatName) && !ChatMsgHelper.isSentMsg(msg)) {
                // For received messages in these chats a two-item dialog appears: position 1 opens
                // the profile and position 0 calls onRecordUpdate with the room, sender and
                // nickname.
                String[] items = new String[] { mActivity.getString(R.string.chatroom_btn_vote),
                        mActivity.getString(R.string.chatroom_btn_profile) };
                ListAdapter2 adapter = new ListAdapter2(mActivity, items);
                DialogUtils.createListDialog(mActivity, "", adapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 1) {
                            ProfileRouter.openProfile(mActivity, isReceivedMsg ? msg.getGroupMemberName() : currentAccount.getUserName(),
                                    125, "");
                        } else {
                            chatContext.itemListener.onRecordUpdate(ChatIdUtil.parseRoomId(msg.getChatFriend()),
                                msg.getGroupMemberName(), msg.mMessageBean.memberInfo.nickName);
                        }
                    }
                }).show();
                return;
            }
            // For other chats, the user's own messages open the current account's profile.
            if (!isReceivedMsg) {
                friendChatName = currentAccount.getUserName();
            }
        }
        ProfileRouter.openProfile(mActivity, friendChatName, 125, "");
    }

    public static void bindStatusView(View view, ChatMsg msg, boolean enabled) {
        // Acts only when enabled, for message types other than 3, on a non-null view. Statuses 1,
        // 3 and 4 show the view and all others hide it. When the guard fails, the visibility is
        // left untouched.
        if (enabled && msg.getMsgType().intValue() != 3 && view != null) {
            switch (msg.getStatus()) {
                case 1:
                case 3:
                case 4:
                    view.setVisibility(View.VISIBLE);
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    }


    protected final int applyBubbleSkin(boolean isReceivedMsg, boolean isBigEmoji, View bubbleView, View bubbleView2 , TextView secondLine, TextView thirdLine) {
        // This overload shifts its arguments: secondLine is colored as the first line with the
        // main color, thirdLine as the second line with the time color, and no third line is
        // colored.
        return applyBubbleSkin(isReceivedMsg, isBigEmoji, bubbleView, bubbleView2, secondLine,thirdLine, null);
    }

    protected final int applyBubbleSkin(boolean isReceivedMsg, boolean isBigEmoji, View bubbleView, View bubbleView2, TextView firstLine, TextView secondLine, TextView thirdLine) {
        final int mainColor;
        final int sendTimeColor;
        if (isReceivedMsg) {
            // Padding is saved and restored around the background change, because a new background
            // drawable can change a view's padding.
            int l = bubbleView.getPaddingLeft();
            int r = bubbleView.getPaddingRight();
            int t = bubbleView.getPaddingTop();
            int b = bubbleView.getPaddingBottom();
            SkinItem skin = SkinUtils.wrapView(bubbleView, skinManager);

            // Big emoji use the leader bubble and the t27/t29 colors on both sides. Otherwise
            // received and sent bubbles each use their own colors.
            if (isBigEmoji) {
                mainColor = R.color.skin_color_t27;
                sendTimeColor = R.color.skin_color_t29;
                SkinUtils.setBackground(skin, R.drawable.skin_chat_bubbles_come_leader_selector);
            } else {
                mainColor = R.color.skin_color_t21;
                sendTimeColor = R.color.skin_color_t23;
                SkinUtils.setBackground(skin, R.drawable.skin_chat_bubbles_come_selector);
            }
            bubbleView.setPadding(l, t, r, b);
        } else {
            // Sent messages skin bubbleView2, so callers must pass a non-null bubbleView2 for sent
            // messages and a non-null bubbleView for received ones.
            int l = bubbleView2.getPaddingLeft();
            int r = bubbleView2.getPaddingRight();
            int t = bubbleView2.getPaddingTop();
            int b = bubbleView2.getPaddingBottom();
            SkinItem skin = SkinUtils.wrapView(bubbleView2, skinManager);

            if (isBigEmoji) {
                mainColor = R.color.skin_color_t27;
                sendTimeColor = R.color.skin_color_t29;
                SkinUtils.setBackground(skin, R.drawable.skin_chat_bubbles_to_leader_selector);
            } else {
                mainColor = R.color.skin_color_t24;
                sendTimeColor = R.color.skin_color_t26;
                SkinUtils.setBackground(skin,R.drawable.skin_chat_bubbles_to_selector);
            }
            bubbleView2.setPadding(l, t, r, b);
        }

        if (firstLine != null) {
            SkinItem tf = SkinUtils.wrapView(firstLine,skinManager);
            firstLine.setTextColor(tf.getSkinResources().getColor(mainColor));
        }
        // Returns the time color as resolved for the last non-null of secondLine and thirdLine, or
        // 0 when both are null.
        int color;
        if (secondLine != null) {
            SkinItem tf = SkinUtils.wrapView(secondLine,skinManager);
            color = tf.getSkinResources().getColor(sendTimeColor);
            secondLine.setTextColor(color);
        } else {
            color = 0;
        }
        if (thirdLine != null) {
            SkinItem tf = SkinUtils.wrapView(thirdLine,skinManager);
            color = tf.getSkinResources().getColor(sendTimeColor);
            thirdLine.setTextColor(color);
        }
        return color;
    }

    public final String buildClickableText(View parent, String title, String preValue, String preKeyStr) {
        // The clickable color loses its first two hex digits, as in bindNickname. With preValue
        // "A", preKeyStr ": ", title "B" and hex "3366CC", the result is A: <font
        // color="#3366CC">B</font>. A null preValue becomes the text "null" through string
        // concatenation.
        int color = mActivity.getResources().getColor(R.color.chat_text_clickable_color);
        String hexString = String.format(Locale.ENGLISH,"%X",color);
        hexString = hexString.substring(2);

        preValue = preValue + preKeyStr
            + String.format("<font color=\"#%s\">%s</font>", hexString, title);
        return preValue;
    }
}
