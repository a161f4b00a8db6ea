package com.syvitia.android.fenbevo.ui.chat.message.state;

import android.os.Handler;
import android.view.LayoutInflater;

import bolts.CancellationTokenSource;

import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatMsgSelectionListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatViewListener;
import com.syvitia.android.fenbevo.ui.chat.message.menu.BaseChatMsgMenu;
import com.syvitia.android.fenbevo.ui.chat.message.menu.ChatMsgMenu;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-chat state handed to every view holder and content item through createViewHolder and bind.
 * Fields are public and set directly by callers.
 */
public final class ChatMessageState {
    private android.support.v4.util.ArrayMap<Integer, ChatMsg> msgCache;

    // region sub-fields
    public ChatActionListener itemListener;
    public ChatMsgSelectionListener itemPresenter;
    public ChatStatusListener itemCallback;

    public boolean isGroup = false;
    public boolean isSelfSent = false;
    public boolean isShowTime = false;
    public int textColor;
    public BaseChatMsgMenu.MenuCallback listener;

    public ChatMsgMenu sessionInfo;
    public CancellationTokenSource loadTask;
    public Handler mHandler;

    public LayoutInflater inflater;

    public UserInfo userInfo;
    public boolean isLoading = false;
    /** Set through ChatAdapter.setShowReadStatus and setReadOnly. */
    public boolean showReadStatus;
    public boolean readOnly;
    /** The chat's show-nicknames setting (ChatAdapter.setShowNickName); true unless turned off. */
    public boolean showNickName = true;

    // endregion

    public android.support.v4.util.ArrayMap<String, List<ChatMsg>> msgMap;
    /**
     * Starts as an empty list rather than null, so callers can add to it without a null check.
     */
    public ArrayList<ChatViewListener> itemList = new ArrayList<>();

    /**
     * Created on the first call and the same instance is returned afterwards, so this never
     * returns null.
     */
    public final android.support.v4.util.ArrayMap<Integer, ChatMsg> getMessageMap() {
        if (msgCache == null) {
            msgCache = new android.support.v4.util.ArrayMap<>();
        }
        return msgCache;
    }

    /** The chat's input bar, whose panels close when a message menu opens. */
    public com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment chatInput;

    /** Opens a gift bag bubble: the screen shows its loading state, then checks the bag with the server. */
    public MeldeLorCallback meldeLorCallback;

    public interface MeldeLorCallback {
        void showLoading();

        void checkMeldeLor(ChatMsg msg, com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder holder);
    }
    /** Acts on a text (type 1) or type-7 message handed over through BaseChatAdapter.triggerMessageAction. */
    public MessageActionHandler messageActionHandler;

    public interface MessageActionHandler {
        void handleMessage(ChatMsg msg, boolean isGroup);
    }
}
