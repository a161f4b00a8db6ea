/*
 * Binds chat messages to row holders chosen by message type and by whether the current user sent
 * the message. getItemViewType packs those two facts into a view type with SeqCodec.encodeSeq.
 * Unregistered types map to 90. onCreateViewHolder decodes the type, looks up a factory in the
 * controller's registry, and hands every holder the shared uiDispatcher. Binding links each
 * message to its neighbours, then calls bindMessage, or calls updateMessage when a change payload
 * is present. The setters store screen settings and listeners in that dispatcher, where the rows
 * read them.
 */
package com.syvitia.android.fenbevo.ui.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.chat.handler.MessageItemRegistry;
import com.syvitia.android.fenbevo.ui.chat.message.holder.MessageViewFactory;
import com.syvitia.android.fenbevo.ui.chat.message.holder.MessageViewHolder;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatActionListener;
import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatDetailPresenter;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatMsgPresenter;
import com.syvitia.android.fenbevo.ui.chat.message.state.ChatMessageState;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatViewListener;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatStatusListener;
import com.syvitia.android.fenbevo.ui.chat.message.menu.BaseChatMsgMenu;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.message.SeqCodec;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;

public final class ChatAdapter extends BaseChatAdapter
        implements VoicePlayer.ChatViewCallback {

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onTextChanged(String text) {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes below 100000 produce a true flag, which goes to the factory unchanged. What the
        // threshold separates is defined by SeqCodec.
        boolean belowOffset = viewType < 100000;
        MessageItemRegistry registry = controller.registry;
        // The decoded type is the registry key. Subtypes 12 and 91 therefore need their own
        // factories, or they fall back to 90.
        int msgType = SeqCodec.decodeSeq(viewType);
        MessageViewFactory factory = registry.itemTypes.get(msgType);
        // unknown types fall back to the factory registered for type 90
        MessageViewHolder holder = (factory == null
                ? registry.itemTypes.get(90) : factory)
                .createViewHolder(parent, viewType, belowOffset, controller.uiDispatcher);
        // Holders whose content item listens are added once at creation and are told on
        // onSelectionEnd; nothing here removes them.
        if (holder.contentHandler instanceof ChatViewListener) {
            controller.uiDispatcher.itemList.add((ChatViewListener) holder.contentHandler);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatMsg item = getItems().get(position);
        if (holder == null || item == null)
            return;
        boolean fromOther = !ChatMsgHelper.isSentMsg(item);
        controller.getHandler(item);
        // Neighbour links are set before binding so the content item can read them during
        // bindMessage or updateMessage.
        linkAdjacentMessages(position, item);
        MessageItemBase contentItem = ((MessageViewHolder) holder).contentHandler;
        if (contentItem != null) {
            contentItem.bindMessage(item, fromOther);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A notice without payload gets a full bind. A payload, such as the 1 sent by
        // notifyItemChangedSafely, gets updateMessage instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        final ChatMsg item = getItems().get(position);
        if (holder == null || item == null)
            return;
        boolean fromOther = !ChatMsgHelper.isSentMsg(item);
        controller.getHandler(item);
        linkAdjacentMessages(position, item);
        MessageItemBase contentItem = ((MessageViewHolder) holder).contentHandler;
        if (contentItem != null) {
            contentItem.updateMessage(item, fromOther);
        }
    }

    /**
     * The first message's previous link and the last message's next link are left as they were.
     * For 3 messages, position 0 gets only mNextChatMsg, set to item 1.
     */
    private void linkAdjacentMessages(int position, ChatMsg item) {
        if (position > 0)
            item.mMessageBean.mPreChatMsg = getItems().get(position - 1);
        if (position < getItemCount() - 1)
            item.mMessageBean.mNextChatMsg = getItems().get(position + 1);
    }

    @Override
    public final int getItemViewType(int position) {
        final ChatMsg item = getItems().get(position);
        boolean fromOther = !ChatMsgHelper.isSentMsg(item);
        MessageItemRegistry registry = controller.registry;
        int viewType;
        if (item == null) {
            viewType = 90;
        } else if (registry.itemTypes.get(item.getMsgType().intValue()) == null) {
            viewType = 90;
        } else {
            // Subtypes 12 and 91 are chosen after the factory check on the raw message type. Types
            // 88 and 89 in a room use 91.
            switch (item.getMsgType()) {
                case 1:
                    // text with a url or a link in its content uses type 12
                    if (TextUtils.isEmpty(item.getUrl()) && !ChatTextUtils.isHttpUrl(item.getContent())) {
                        break;
                    }
                    return SeqCodec.encodeSeq(fromOther, 12);
                case 88:
                case 89:
                    if (ChatIdUtil.isRoomId(item.getChatFriend())) {
                        return SeqCodec.encodeSeq(fromOther, 91);
                    }
                    // Types 88 and 89 outside a room keep their raw type.
                    break;
                default:
                    break;
            }
            viewType = SeqCodec.encodeSeq(fromOther, item.getMsgType());
        }
        return viewType;
    }

    public final void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unknown colour string. An empty
        // or null string gives white.
        if (!TextUtils.isEmpty(color))
            controller.uiDispatcher.textColor = Color.parseColor(color);
        else
            controller.uiDispatcher.textColor = Color.WHITE;
    }

    public final void setShowReadStatus(boolean showReadStatus) {
        controller.uiDispatcher.showReadStatus = showReadStatus;
    }

    public final void setItemClickListener(ChatActionListener actionListener) {
        controller.uiDispatcher.itemListener = actionListener;
    }

    public final void setItemLongClickListener(ChatStatusListener statusListener) {
        controller.uiDispatcher.itemCallback = statusListener;
    }

    public final void setUserInfo(UserInfo userInfo) {
        controller.uiDispatcher.userInfo = userInfo;
    }

    public final void setAvatarClickListener(BaseChatMsgMenu.MenuCallback menuCallback) {
        controller.uiDispatcher.listener = menuCallback;
    }

    public final void setReadOnly(boolean readOnly) {
        controller.uiDispatcher.readOnly = readOnly;
    }

    /** Group chats (rooms, game rooms, talk rooms, groups) show member names and titles. */
    public final void setGroupChat(boolean groupChat) {
        controller.uiDispatcher.isGroup = groupChat;
    }

    /** Member titles show in room chats when the current user manages the room. */
    public final void setManager(boolean manager) {
        controller.uiDispatcher.isSelfSent = manager;
    }

    /** The chat's "show member nicknames" setting, kept for the rows. */
    public final void setShowNickName(boolean showNickName) {
        controller.uiDispatcher.showNickName = showNickName;
    }

    /**
     * A tapped gift-bag bubble shows the screen's loading state (the item listener's onShowLoading)
     * and has the presenter check the bag with the server; only group chats (ChatDetailPresenter)
     * hold gift bags.
     */
    public final void setPresenter(final ChatMsgPresenter msgPresenter) {
        // Any other presenter returns early and leaves any earlier callback in place.
        if (!(msgPresenter instanceof ChatDetailPresenter)) {
            return;
        }
        final ChatDetailPresenter presenter = (ChatDetailPresenter) msgPresenter;
        controller.uiDispatcher.meldeLorCallback = new ChatMessageState.MeldeLorCallback() {
            @Override
            public void showLoading() {
                // itemListener is read at tap time, so a listener set after setPresenter is still
                // used.
                if (controller.uiDispatcher.itemListener != null) {
                    controller.uiDispatcher.itemListener.onShowLoading();
                }
            }

            @Override
            public void checkMeldeLor(ChatMsg msg, MeldeLorBaseHolder holder) {
                presenter.receiveGift(msg, holder);
            }
        };
    }

    /** A touch on the list takes away the rows' selection highlight. */
    public final void onListTouched() {
        delegate.hideSelection();
    }

    /** Voice playback started or stopped: the rows redraw their voice bubbles. */
    public final void setPlayState(int status) {
        // status is not read. Every row rebinds whatever its value.
        notifyDataSetChanged();
    }
}
