package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.widget.ChatListHeadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.ImageViewCrop;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.widget.ResizeRelativeLayout;
import com.pelvobex.appres.base.BaseFragment;

import android.support.v4.util.ArrayMap;

import app.chat.forward.ChatHeadListener;
import app.chat.forward.ChatScrollListener;
import app.chat.forward.HideBannerClickListener;
import chat.message.adapter.BaseChatMsgAdapter;
import chat.message.adapter.ChatItemAnimator;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import app.audio.AudioRecorder;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import chat.db.ChatDBHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.game.storage.MingleConfig;
import app.contact.helper.ContactHelper;
import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;
import app.skin.core.SkinManager;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;
import app.skin.SkinUtils;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ChatBaseFragment extends ChatSkinFragment<ActivityPresenter> {
    public ResizeRelativeLayout parentLayout;
    public ImageViewCrop backgroundView;
    public SkinItem backgroundHelper;
    public TextView unreadCountView;
    public GlideImageView newMsgIcon;
    public TextView unreadTextView;
    public ChatBottomFragment bottomFragment;
    public ChatListHeadView headView;
    public AudioRecorder bgTaskHelper;
    public int curDataCount;
    public final int pageSize = 20;
    public final int maxLoadCount = 100;
    public WrapRecyclerView recyclerView;
    public ArrayList<ChatMsg> pendingMsgs = new ArrayList<ChatMsg>();
    public boolean loadingMore = false;
    public int newMsgCount = 0;
    public Map<Integer, ChatMsg> selectedMsgs = new ArrayMap<>();
    public ParamBean paramBean;
    public int unreadCount;
    public View view;
    public boolean noMoreData;
    public View titleLayout;
    public View titleBarView;
    public TextView friendNameView;
    public TextView friendInfoView;
    public View rightButtonView;
    public SkinItem titleBarHelper;
    public SkinItem rightIconHelper;
    public boolean reloadPending;
    public boolean initialLoad;
    public int limit = pageSize;

    public ChatBaseFragment() {
        super();
    }

    /** Voice playback in the list started or stopped; no caller reports it yet. */
    public void onPlayStateChanged(int status) {
    }

    /** The chat's user or the current user's rights in it changed; no caller reports it yet. */
    public void onChatUserChanged(String userName, boolean hasPermission) {
    }

    public static ChatDBHelper getChatModel() {
        return CoreProvider.getInstance().getChatDBHelper();
    }

    public void initViews(View view) {
        this.view = view;
        parentLayout = (ResizeRelativeLayout) view.findViewById(R.id.chat_activity_parent_view);
        backgroundView = (ImageViewCrop) view.findViewById(R.id.chat_background);
        setBackgroundView(backgroundView);
        unreadCountView = (TextView) view.findViewById(R.id.chat_view_showcount);

        newMsgIcon = (GlideImageView) view.findViewById(R.id.iv_new_msg);
        newMsgIcon.setVisibility(View.GONE);
        unreadTextView = (TextView) view.findViewById(R.id.tv_unread);
        recyclerView = (WrapRecyclerView) view.findViewById(R.id.listview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeActivity());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.performLongClick();
        recyclerView.setItemAnimator(new ChatItemAnimator());
        if (getSafeActivity() == null) {
            return;
        }
        bottomFragment = (ChatBottomFragment) getSafeActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_bottom);
        bgTaskHelper = AudioRecorder.getInstance(mHandler);
        titleBarView = titleLayout = view.findViewById(R.id.ll_chat_title);
        friendNameView = (TextView) view.findViewById(R.id.chat_title_friendname);
        friendInfoView = (TextView) view.findViewById(R.id.tv_friend_info);

        rightButtonView = view.findViewById(R.id.btn_title_bar_right);
        ImageView rightButtonIconView = (ImageView) view.findViewById(R.id.iv_title_bar_right);
        SkinViewFactory factory = getSkinViewFactory();
        rightIconHelper = SkinUtils.skinView(rightButtonIconView, factory);
        titleBarHelper = SkinUtils.skinView(view.findViewById(R.id.chat_title_bar), factory);

        promptStub = (ViewStub) view.findViewById(R.id.prompt_layout);

        addHeadView();
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void addHeadView() {
        if (getSafeActivity() == null) {
            return;
        }
        View headParentView = getLayoutInflater().inflate(R.layout.item_chat_list_showmore, null);
        headView = (ChatListHeadView) headParentView.findViewById(R.id.chat_list_parentview);
        headView.hideLoadMore();
        headView.setAutoScroll(true);
        recyclerView.addHeaderView(headParentView);

    }

    public RecyclerView.OnScrollListener scrollListener = new ChatScrollListener(this);

    /**
     * 加载可视item后序Item
     */
    public final void loadNewerMessagesAtBottom() {
        if (noMoreData) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }

        int messageCount = getAdapter().getItemCount();
        ChatMsg endMsg = getAdapter().getItem(messageCount - 1);

        if (endMsg == null || endMsg.getId() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int viewportItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
        long msgId = endMsg.getId();
        if (ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
            msgId = endMsg.getTimeStamp();
        }
        loadingMore = true;
        List<ChatMsg> msgList = loadMessages(getParamBean().chatFriendName, msgId + 1, maxLoadCount, true);
        if (msgList.size() == 0) {
            noMoreData = true;
            return;
        } else if (msgList.size() < maxLoadCount) {
            noMoreData = true;
        }
        getAdapter().addMessages(messageCount, msgList);
        recyclerView.scrollToPosition(messageCount - viewportItemCount);
        loadingMore = false;
    }

    public void loadLocalMessages() {
        // hide UnreadView
        unreadTextView.setVisibility(View.GONE);

        Task.callInBackground(() -> {
            ArrayList<ChatMsg> result = new ArrayList<>();
            ChatMsg msgTip = new ChatMsg();
            msgTip.setMsgType(Integer.valueOf(10));
            result.add(msgTip);

            List<ChatMsg> unreadMessage = ChatBaseFragment.this.loadMessages(ChatBaseFragment.this.getParamBean().chatFriendName, 0, unreadCount, false);
            result.addAll(unreadMessage);
            if (result.size() >= 2) {
                msgTip.setId(result.get(1).getId());
            }

            return result;
        }).continueWith(task -> {
            if (task == null || task.getResult() == null || getAdapter() == null)
                return null;
            getAdapter().replaceMessages(task.getResult());
            if (getAdapter().getItemCount() <= 50) {
                /** 本地只有50条以内消息 的情况,随机消息，直接滚到顶 */
                scrollToTop(true);
            } else {
                scrollToTopDelayed(false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void hidePrompt() {
        if (promptMsg != null && promptView != null) {
            scrollToMsg(promptMsg, false);
            recyclerView.postDelayed(new Runnable() {
                public void run() {
                    if (isVisible()) {
                        getAdapter().updateMessage(true, promptMsg);
                    }
                }
            }, 200);

            promptView.setVisibility(View.GONE);
        }
    }

    public void addMsgToAdapter(ChatMsg msg) {
        getAdapter().updateMessage(true, msg);
        bottomFragment.showCollectionPanel();
    }

    public boolean isSkinEnabled() {
        return false;
    }

    public void setBackgroundView(ImageViewCrop backgroundView) {
        this.backgroundView = backgroundView;
        this.backgroundView.setAlignMode(1);
        backgroundHelper = SkinUtils.skinView(this.backgroundView, getSkinViewFactory());
    }

    public void setFriendNameSize(String s) {
        if (getSafeActivity() == null) {
            return;
        }
        if (ChatRoomUtils.isRoomId(s)) // 大群
        {
            friendNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            friendNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    public int findMsgPositionByServerId(int serverMsgId) {
        if (serverMsgId <= 0) {
            return -1;
        }
        int position = -1;
        if (getAdapter() == null) {
            return -1;
        }

        for (int j = getAdapter().getItemCount() - 1; j >= 0; j--) {
            ChatMsg msg = getAdapter().getItem(j);
            if (msg == null) {
                continue;
            }
            int mid = msg.getServerMsgID();
            if (mid > 0 && mid == serverMsgId) {
                position = j;
                j = -1;
            }
        }
        return position;
    }

    /**
     * 根据 cliServerId 查找相应的 msg 所在位置
     */
    public int findMsgPositionByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return -1;
        }
        int position = -1;
        BaseChatMsgAdapter adapter = this.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int j = adapter.getItemCount() - 1; j >= 0; j--) {
            ChatMsg msg = adapter.getItem(j);
            if (msg == null) {
                continue;
            }
            String tempClientSvrID = msg.getClientMsgID();
            if (!TextUtils.isEmpty(tempClientSvrID) && tempClientSvrID.equals(clientId)) {
                position = j;
                j = -1;
            }
        }
        return position;
    }

    /**
     * 更改 msg 的状态
     *
     * @param status
     * @param newFilePath
     */
    public void updateMsgFilePath(String clientId, int status, boolean scroll2Bottom, String newFilePath) {
        updateMsgStatusFull(clientId, status, scroll2Bottom, newFilePath, 0, null);
    }

    public ChatMsg updateMsgStatus(String clientId, int status, boolean scroll2Bottom, long serverId, String geneGifUrl) {
        return updateMsgStatusFull(clientId, status, scroll2Bottom, null, serverId, geneGifUrl);
    }

    public ChatMsg updateMsgStatusFull(String clientId, int status, boolean scroll2Bottom, String newFilePath, long serverId, String geneGifUrl) {
        if (getSafeActivity() == null) {
            return null;
        }
        int position = findMsgPositionByClientId(clientId);
        if (position != -1) {
            ChatMsg msg = getAdapter().getItem(position);
            if (msg != null) {
                msg.setStatus(status);
                if (!TextUtils.isEmpty(geneGifUrl)) {
                    msg.setMTranslation(geneGifUrl);
                    boolean gifCollected = CoreProvider.getInstance().getCollectionModule().isGifCollected(geneGifUrl);
                    msg.mMessageBean.isGifCollected = gifCollected;
                }
                if (serverId != 0) {
                    msg.setServerMsgID((int) serverId);
                }
                if (!TextUtils.isEmpty(newFilePath)) {
                    msg.setFilePath(newFilePath);
                }
                getAdapter().notifyItemChangedSafely(position);
            }
            if (scroll2Bottom) {
                scrollToBottom();
            }
            return msg;
        }

        return null;

    }

    public void updateMsgProgress(String clientID, int nCurDataLen, int nMaxDataLen, int status, boolean scroll2Bottom) {
        if (getSafeActivity() == null) {
            return;
        }
        int position = findMsgPositionByClientId(clientID);
        if (position != -1) {
            ChatMsg msg = getAdapter().getItem(position);
            if (msg == null) {
                return;
            }
            msg.setStatus(status);
            msg.mMessageBean.nCurDataLen = nCurDataLen;
            msg.mMessageBean.nMaxDataLen = nMaxDataLen;
            getAdapter().notifyItemChangedSafely(position);
            if (scroll2Bottom) {
                scrollToBottom();
            }
        }
    }

    public void updateMsgProgressByServerId(int serverId, String clientId, int nCurDataLen, int nMaxDataLen, int status, boolean scroll2Bottom) {
        int position = findMsgPositionByServerId(serverId);
        if (position == -1 && !TextUtils.isEmpty(clientId)) {
            position = findMsgPositionByClientId(clientId);
        }
        if (position != -1) {
            ChatMsg msg = getAdapter().getItem(position);
            if (msg == null) {
                return;
            }
            msg.setStatus(status);
            msg.mMessageBean.nCurDataLen = nCurDataLen;
            msg.mMessageBean.nMaxDataLen = nMaxDataLen;
            getAdapter().setMessageAt(position, msg);
            getAdapter().notifyItemChangedSafely(position);
            if (scroll2Bottom) {
                scrollToBottom();
            }
        }
    }

    public abstract BaseChatMsgAdapter getAdapter();

    public abstract void updateParam(boolean forward, ParamBean paramBean);

    public abstract void onRestart();

    public abstract void setFriendId(String chatFriendName, Long friendId);

    /**
     * Lets the chat consume the back key before the activity does; by default it does not.
     */
    public boolean handleBackPressed() {
        return false;
    }

    public ParamBean getParamBean() {
        return paramBean == null ? new ParamBean() : paramBean;
    }

    public boolean refreshListView(List<ChatMsg> data) {
        boolean scroll2Bottom = true;
        if (getAdapter() == null || data == null) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (getAdapter().getItemCount() == 0 || !layoutManager.getStackFromEnd() || reloadPending) {
            if (!initialLoad) {
                updateUnreadCount(getParamBean().chatFriendName);
            }
            scroll2Bottom = true;
            reloadPending = false;
        } else {
            if (recyclerView.isAtBottom()) {
                newMsgCount = data.size() - getAdapter().getItemCount();
                updateUnreadView(true, newMsgCount);
            }
            scroll2Bottom = false;
        }
        checkPrompt(getParamBean().chatFriendName, data);
        getAdapter().replaceMessages(data);
        int itemCount = getAdapter().getItemCount();
        // 普通群
        if (!ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
            // 小于一页数据 && 离线消息都读完 则隐藏下拉加载
            if (itemCount < pageSize && headView != null && getParamBean().id == -1) {
                headView.hideLoadMore();
            } else if (itemCount < pageSize || headView == null) {
                if (getParamBean().id != -1) {
                    headView.showLoadMore();
                }
            } else {
                headView.showLoadMore();
            }
        } else {// 大群
            if (itemCount == 0) {
                if (!ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
                    headView.hideLoadMore();
                }
            } else {
                headView.showLoadMore();
            }
        }
        if (scroll2Bottom) {
            if (getParamBean().id == -1) {
                LogUtils.debugLink("=scrollBottom refreshListView =");
                scrollToBottom();
            } else {
                scrollToTop(false);
                if (getAdapter().getItemCount() < pageSize) {
                    loadMoreDownAction();
                }
            }
        }
        limit = pageSize;
        return scroll2Bottom;
    }

    public void loadMoreDown(boolean smooth) {
        if (headView == null) {
            return;
        }
        if (!headView.getLoadMoreState()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        try {
            layoutManager.setStackFromEnd(false);
        } catch (Exception e) {
            LogUtils.errorLink("loadDownMore " + LogHelper.getStackTraceString(e));
            return;
        }

        if (!pendingMsgs.isEmpty()) {
            pendingMsgs.clear();
        }

        if (loadMoreListener == null) {
            loadMoreListener = new ChatHeadListener(this, smooth);
        }
        headView.setmAnimationListener(loadMoreListener);
        headView.setState(true);
        headView.setClickable(false);
    }

    public void loadMoreDownAction() {
        loadMoreDown(true);
    }

    public ChatListHeadView.AnimationListener loadMoreListener;

    // 上啦加载
    public void loadMoreUp(final boolean isFirstShow) {
        if (!ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
            if (getAdapter() != null && getAdapter().getItemCount() == 0) {
                headView.setState(false);
                return;
            }
        }

        if (getAdapter() == null) {
            headView.setState(false);
            return;
        }

        ChatMsg msg = null;
        if (getAdapter().getItemCount() > 0) {
            msg = getAdapter().getItem(0);
        }

        if (msg == null && ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
            msg = new ChatMsg();
            msg.setChatFriend(getParamBean().chatFriendName);
            msg.setId(0L);
        }

        if (msg == null || (!ChatRoomUtils.isBigRoom(msg.getChatFriend())
                && msg.getId() == 0)) {
            headView.setState(false);
            return;
        }

        final ChatMsg _msg = msg;
        Task.callInBackground(() -> {
            List<ChatMsg> msgList;
            if (ChatRoomUtils.isBigRoom(_msg.getChatFriend())) {
                msgList = loadMessagesInRange(
                        getParamBean().chatFriendName,
                        _msg.getTimeStamp(), _msg.getServerMsgID(),
                        pageSize);
            } else {
                msgList = loadMessages(getParamBean().chatFriendName, _msg.getId(), pageSize, false);
            }

            if (msgList != null) {
                if (pendingMsgs == null) {
                    pendingMsgs = new ArrayList<>();
                } else {
                    pendingMsgs.clear();
                }
                pendingMsgs.addAll(msgList);
                long moreDelay = 0;
                if (isFirstShow) {
                    moreDelay = 200;
                }
                Task.delay(moreDelay).continueWith(voidTask -> {
                    if (getSafeActivity() == null) {
                        return null;
                    }
                    headView.setState(false);
                    //下拉动作应该让其可点
                    headView.setClickable(true);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }
            return null;
        });
    }

    public List<ChatMsg> loadMessagesInRange(String chatFriend, long timeStamp, long serverMsgId, int pageSize) {
        return null;
    }

    public abstract List<ChatMsg> loadMessages(String chatFriend, long id, int limit, boolean desc);

    public void updateUnreadCount(String friendName) {
        if (getParamBean().id != -1) {
            return;
        }
        loadUnreadCount(friendName, false);
    }

    public void loadUnreadCount(String friendName, boolean scrollToUnreadMsg) {
        // 群聊信息判断是不是大群
        if (ChatRoomUtils.isBigRoom(friendName)) {
            return;
        }
        if (getParamBean().id != -1) {
            return;
        }
        unreadCount = CoreProvider.getInstance().getRecentChatManager().getUnreadCount(friendName, scrollToUnreadMsg);
        if (unreadCount >= 10) {
            if (unreadTextView == null) {
                return;
            }
            unreadTextView.setText(String.valueOf(unreadCount));
            unreadTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonVisibility(int visibility) {
        rightButtonView.setVisibility(visibility);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightButtonView.setOnClickListener(listener);
    }

    public boolean showSelectedMsgs(
            ArrayMap<Integer, ChatMsg> msgs) {
        BaseFragment.trackEvent("04020522");

        selectedMsgs.clear();
        selectedMsgs.putAll(msgs);
        getAdapter().updateMessage(false, null);
        getAdapter().refreshAll();
        bottomFragment.hideCollectionLayout();
        Collection<ChatMsg> msgList = selectedMsgs.values();
        for (ChatMsg message : msgList) {
            if (message.getMsgType() == 3) {
                AddLabelActivity.startNew(getSafeActivity(), 40);
                return true;
            }
        }
        return false;

    }

    public abstract ChatMsg buildMsg(ChatMsg msg);

    public void refreshMsgUI(ChatMsg msg, boolean scrollToBottom) {
        if (getSafeActivity() == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }

        if (!getParamBean().chatFriendName.equals(msg.getChatFriend())) {
            return;
        }
        msg = buildMsg(msg);

        // 从历史记录进来的处理
        if (getParamBean().id == -1 || noMoreData) {
            LogUtils.debugLink(" =refreshUI 3= ");
            getAdapter().appendMessage(msg);
        } else {
            List<ChatMsg> list = loadMessages(getParamBean().chatFriendName, 0, pageSize, false);
            noMoreData = true;
            refreshListView(list);
        }

        if (scrollToBottom) {
            scrollToBottom();
        }
    }

    public Handler mHandler = new Handler(Looper.getMainLooper());

    public void refreshMessages() {
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                if (getAdapter() == null) {
                    return;
                }
                List<ChatMsg> localMsgList = loadMessages(getParamBean().chatFriendName, 0, limit, false);
                if (localMsgList == null) {
                    return;
                }
                refreshListView(localMsgList);
            }
        }, getAdapter() != null && getAdapter().getItemCount() != 0 ? 100 : 0);
    }

    public void refreshLocalMessages() {
        recyclerView.postDelayed(new Runnable() {
            public void run() {
                if (getAdapter() == null) {
                    return;
                }
                List<ChatMsg> localMsgList = loadMsgsForList();
                if (localMsgList == null) {
                    return;
                }
                refreshListView(localMsgList);
            }
        }, getAdapter() != null && getAdapter().getItemCount() != 0 ? 100 : 0);
    }

    public ChatMsg checkPrompt(String s, List<ChatMsg> listData) {
        // 大群不会提示
        if (MingleConfig.getInstance().getBoolean("chat_prompt_show", false)
                || ChatRoomUtils.isBigRoom(s) || ContactHelper.isOfflineName(s)) {
            promptShown = true;
            return null;
        }

        int n = CoreProvider.getInstance().getRecentChatManager().getUnreadCount(s, false);
        if (n > listData.size()) {
            listData = getChatModel().queryMsgs(s, 0, n);
        }
        if (listData != null && listData.size() > 0) {
            for (int i = listData.size() - 1; i > 0; i--) {
                ChatMsg msg = listData.get(i);
                if (this.showPromptFor(msg)) {
                    return msg;
                }
            }
        }
        return null;
    }

    public boolean showPromptFor(ChatMsg msg) {
        initPrompt();
        if ((!promptShown || promptView != null && promptView.getVisibility() != View.GONE)
                && ChatMsgUtil.isOutgoing(msg)
                && ((msg.getMsgType() == 1 && !RegexUtils.matchesWebAddress(msg.getContent())) || msg.getMsgType() == 7)) {
            MingleConfig.getInstance().putBoolean2("chat_prompt_show", true);
            MingleConfig.getInstance().commitChanges();
            promptShown = true;
            if (promptView != null) {
                promptView.setVisibility(View.VISIBLE);
            }
            promptMsg = msg;
            return true;
        }
        return false;
    }

    public ChatMsg promptMsg; // 推荐文字未发送前的消息
    public boolean promptShown;
    public ViewStub promptStub;
    public View promptView;
    public TextView promptText;

    public final void initPrompt() {
        if (getSafeActivity() == null || promptView != null) {
            return;
        }
        promptView = SkinUtils.inflateStub(promptStub);
        promptText = (TextView) promptView.findViewById(R.id.tv_prompt);
        String colorToHex = Integer.toHexString(SkinManager.getInstance().getColor(R.color.t3) & 0x00FFFFFF);
        String format = "%s<font color=\"#%s\">%s</font>";
        String tempString = String.format(format, getString(R.string.translate_featuretips_txt), colorToHex, getString(R.string.translate_try_btn));
        promptText.setText(Html.fromHtml(tempString));
        promptView.findViewById(R.id.iv_prompt_delete).setOnClickListener(new HideBannerClickListener(this));
        promptView.setOnClickListener(v -> hidePrompt());
    }

    /**
     * 更新msg reserveInt2
     *
     * @param clientMsgId
     */
    public ChatMsg updateMsgReserve(String clientMsgId, int reserveInt2) {
        if (getSafeActivity() == null) {
            return null;
        }
        int position = findMsgPositionByClientId(clientMsgId);
        ChatMsg msg = null;
        if (position != -1) {
            msg = getAdapter().getItem(position);
            if (msg != null) {
                msg.setResereInt2(reserveInt2);
                getAdapter().notifyItemChangedSafely(position);
            }
            return msg;
        }
        return msg;
    }

    public void updateUnreadView(boolean visible, int cout) {
        if (getAdapter() == null) {
            return;
        }
        if (visible) {
            if (cout > 0) {
                unreadCountView.setVisibility(View.VISIBLE);
                if (cout > 9) {
                    unreadCountView.setBackgroundResource(R.drawable.ic_chat_unread_count2);
                } else {
                    unreadCountView.setBackgroundResource(R.drawable.ic_chat_unread_count);
                }
                if (cout >= 99) {
                    unreadCountView.setText("99+");
                } else {
                    unreadCountView.setText(String.valueOf(cout));
                }
            }
        }
    }

    public void onNameChanged(String friendId, boolean isBtnBottom) {
        int position = findMsgPositionByClientId(friendId);
        if (position != -1) {
            getAdapter().notifyItemChangedSafely(position);
            if (isBtnBottom) {
                scrollToBottom();
            }
        }
    }

    public void setImageBackground(String imgPath) {
        if (backgroundView == null || getSafeActivity() == null) {
            return;
        }
        if (!TextUtils.isEmpty(imgPath)) {
            SkinUtils.setSrcSkin(backgroundHelper, 0);
            backgroundView.setAlignMode(2);
            ImageShow.getInstance().displayImageInFragmentWithResource(ChatBaseFragment.this,
                    "file://" + imgPath, backgroundView, R.drawable.skinning_ic_chat_background);
            if (titleBarHelper != null) {
                SkinUtils.setBackgroundSkin(titleBarHelper, R.drawable.skinning_ic_title_chat);
            }
        } else {
            if (titleBarHelper != null) {
                SkinUtils.setBackgroundSkin(titleBarHelper, R.drawable.skinning_ic_title_chat_2);
            }
            SkinUtils.setSrcSkin(backgroundHelper, R.drawable.skinning_ic_chat_background);
        }
    }

    public void scrollToTopDelayed(final boolean smooth) {
        recyclerView.post(new Runnable() {
            public void run() {
                scrollToTop(smooth);
            }
        });
    }

    /**
     * Enters or leaves the mode where messages are picked for the collection: the bottom bar's
     * collect panel shows, or hides and the list drops its marked message.
     */
    public void setCollectionMode(boolean on) {
        if (on) {
            bottomFragment.showCollectionPanel();
        } else {
            bottomFragment.hideCollectionLayout();
            getAdapter().updateMessage(false, null);
        }
    }

    public void showCollectionSuccess() {
        setCollectionMode(false);
        MingleConfig mc = MingleConfig.getInstance();
        if (mc.getBoolean("COLLECTION_FITST", true)) {
            DialogFactory.createOkDialog(getSafeActivity(), getString(R.string.message_collection_msg_success2), null).show();
            mc.putBoolean2("COLLECTION_FITST", false);
            mc.commitChanges();
        } else {
            ToastUtil.showResShort(R.string.message_collection_msg_success);
        }
    }

    public void showCollectionError(int code) {
        setCollectionMode(false);
        switch (code) {
            case 0:
                break;
            case -1000:
                DialogFactory.createOkDialog(getContext(), getResources().getString(R.string.me_collection_txt_unsupportcl),
                        null).show();
                break;
            case -341:
                ToastUtil.showResShort(R.string.message_collection_msg_fail1);
                break;
            case -345:
            case -342:
                ToastUtil.showResShort(R.string.message_collection_msg_fail2);
                break;
            default:
                ToastUtil.showShort(ErrorMessages.get(code));
                break;
        }
    }

    public List<ChatMsg> loadMsgsForList() {
        List<ChatMsg> msgList = null;
        if (getAdapter().getItemCount() >= pageSize) {
            ChatMsg msg = getAdapter().getItem(0);
            Long id = msg.getId();
            if (ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)) {
                id = msg.getTimeStamp();
            }
            if (msg != null && id != null) {
                setFriendId(getParamBean().chatFriendName, id);
            }
        } else {
            if (getParamBean().id != -1) {
                msgList = loadMessages(getParamBean().chatFriendName, getParamBean().id, maxLoadCount, true);
            } else {
                msgList = loadMessages(getParamBean().chatFriendName, 0, limit, false);
            }
        }
        if (ChatRoomUtils.isBigRoom(getParamBean().chatFriendName)
                && getAdapter().getItemCount() == 0) {
            if (msgList == null || msgList.isEmpty()) {
                loadMoreDown(false);
            }
        }
        return msgList;
    }

    public void scrollToBottom() {
        if (getAdapter() == null) {
            return;
        }
        if (getAdapter().getItemCount() > 1) { // 多 View Type
            LogUtils.debugLink("=scrollBottom=");
            recyclerView.scrollToPosition(getAdapter().getItemCount());
        }
    }

    public void smoothScrollToBottom() {
        if (getAdapter() == null) {
            return;
        }
        if (getAdapter().getItemCount() > 1) {
            recyclerView.smoothScrollToPosition(getAdapter().getItemCount());
        }
    }

    public void scrollToTop(boolean smooth) {
        if (getAdapter() == null) {
            return;
        }
        if (getAdapter().getItemCount() > 1) { // 多 View Type
            if (smooth) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    public int scrollToMsg(ChatMsg _hitMsg, boolean smooth) {
        if (getAdapter() == null) {
            return -1;
        }
        int position = -1;
        if (getAdapter().getItemCount() > 1) {
            position = findMsgPositionByClientId(_hitMsg.getClientMsgID());
            if (smooth) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        return position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backgroundHelper != null) {
            backgroundHelper.clear();
            backgroundHelper = null;
        }
        refreshView();
    }

    public static int getCurDataCount(ChatBaseFragment owner) {
        return owner.curDataCount;
    }

    public static void setCurDataCount(ChatBaseFragment owner, int value) {
        owner.curDataCount = value;
    }

    /**
     * The message store of the signed-in account, where rows' status and file paths are kept.
     */
    public ChatMsgDbHelper getChatMsgStore() {
        return CoreModuleHolder.getInstance().getChatMsgDbHelper();
    }

    /** True from onResume until the next onPause, so the pause work runs once per visible period. */
    public boolean isChatVisible;

    /** Set when the screen comes back from a photo or video preview (request codes 25 and 26). */
    public boolean returnFromPreview;

    /** The tip line of the war channel header. */
    public TextView promptTextView;
}
