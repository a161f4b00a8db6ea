/*
 * Holds the settings, listeners, caches and helpers that ChatItemFactory passes into every
 * BaseChatItemView it binds, so the rows it binds with one instance share them. Most fields are
 * plain public values with setters. The inflater, grouped message map, message cache and
 * cancellation source are instead created on the first getter call. Because the fields are public,
 * code that reads them directly can see null where the getter would have created a value.
 */
package chat.view.state;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;

import app.chat.bubble.menu.MessageMenu;
import app.chat.bubble.menu.MessageMenu2;
import app.chat.forward.StateHolderProvider;

import chat.message.view.ChatListEmptyListener;
import chat.message.view.ChatListView;
import chat.message.view.ChatMsgActionListener;
import chat.message.view.ChatMsgOperationListener;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import bolts.CancellationTokenSource;

import java.util.ArrayList;
import java.util.List;

public class ChatViewState {
    public Handler mHandler;
    public UserInfo userInfo;
    /**
     * Created up front, and getItems returns this same list, so callers add to and remove from one
     * shared instance.
     */
    public ArrayList<ChatListEmptyListener> items = new ArrayList<>();
    public ChatListView msgFilter;
    public ArrayMap<String, List<ChatMsg>> groupedMsgs;
    public MessageMenu presenter;
    public CancellationTokenSource progressDialog;
    public ChatMsgActionListener chatView;
    public MessageMenu2.MenuCallback adapterListener;
    public LayoutInflater inflater;
    public ChatMsgOperationListener friendView;
    public boolean groupMode;
    public boolean showAvatar;
    public boolean showNickname;
    public boolean showTime;
    public int textColor;
    public ArrayMap<Integer, ChatMsg> msgCache;

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    public LayoutInflater getInflater(Context context) {
        // The first calling context decides the inflater, and later calls with other contexts get
        // the cached one. A StateHolderProvider context supplies its state holder's inflater; any
        // other context uses LayoutInflater.from.
        if (inflater == null) {
            if (context instanceof StateHolderProvider) {
                inflater = ((StateHolderProvider) context).getStateHolder().getLayoutInflater();
            } else {
                inflater = LayoutInflater.from(context);
            }
        }
        return inflater;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowNickname(boolean showNickname) {
        this.showNickname = showNickname;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setChatView(ChatMsgActionListener chatView) {
        this.chatView = chatView;
    }

    public void setFriendView(ChatMsgOperationListener friendView) {
        this.friendView = friendView;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArrayList<ChatListEmptyListener> getItems() {
        return items;
    }

    public boolean filterMsg(ChatMsg message) {
        // With no filter set, no message matches; otherwise the result is whatever isLastMessage
        // returns.
        if (msgFilter == null) {
            return false;
        }
        return msgFilter.isLastMessage(message);
    }

    public ChatListView getMsgFilter() {
        return msgFilter;
    }

    public MessageMenu getPresenter() {
        return presenter;
    }

    public CancellationTokenSource getProgressDialog() {
        // A source is replaced once cancellation is requested, so the returned one is not
        // cancelled when handed out. Tokens taken from an earlier source stay cancelled and are
        // not revived.
        if (progressDialog == null || progressDialog.isCancellationRequested()) {
            progressDialog = new CancellationTokenSource();
        }

        return progressDialog;
    }

    public ChatMsgActionListener getChatView() {
        return chatView;
    }

    public MessageMenu2.MenuCallback getAdapterListener() {
        return adapterListener;
    }

    public ChatMsgOperationListener getFriendView() {
        return friendView;
    }

    public ArrayMap<String, List<ChatMsg>> getGroupedMsgs() {
        // Lazily created, so the field stays null until this getter is first called.
        if (groupedMsgs == null) {
            groupedMsgs = new ArrayMap<>();
        }


        return groupedMsgs;
    }

    public boolean isGroupMode() {
        return groupMode;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public ArrayMap<Integer, ChatMsg> getMsgCache() {
        // Same lazy creation as getGroupedMsgs, but keyed by Integer rather than String.
        if (msgCache == null) {
            msgCache = new ArrayMap<>();
        }


        return msgCache;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setMsgFilter(ChatListView msgFilter) {
        this.msgFilter = msgFilter;
    }

    public void setAdapterListener(MessageMenu2.MenuCallback adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setPresenter(MessageMenu presenter) {
        this.presenter = presenter;
    }
}
