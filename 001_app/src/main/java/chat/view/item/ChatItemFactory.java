/*
 * Builds and binds RecyclerView rows for chat messages from one holder class and one or two
 * layouts. getItemType maps a ChatMsg to a base type and scales it with the grouping flag.
 * createViewHolder unscales that type to choose an empty container or an inflated layout, and
 * creates a BaseChatItemView only when the type needs one. bindHolder and updateHolder then
 * forward the message, skipping rows without a view.
 */
package chat.view.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.ChatRoomUtils;
import app.collection.ValueScaleUtil;

import album.media.ChatTextHelper;

import chat.view.state.ChatViewState;

import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatItemFactory {
    /**
     * Created through newInstance, so it needs an accessible no-argument constructor; the
     * constructor takes a raw Class, so the type is not checked when stored.
     */
    public Class<BaseChatItemView> holderClass;
    // 默认布局
    public int layoutRes;
    // 非发送消息使用的布局，-1：使用默认布局
    public int altLayoutRes;


    public ChatItemFactory(Class holderClass, int layoutRes, int altLayoutRes) {
        this.layoutRes = layoutRes;
        this.altLayoutRes = altLayoutRes;
        this.holderClass = holderClass;
    }

    public ChatViewHolder createViewHolder(ViewGroup parent, int viewType, boolean sent, ChatViewState viewManager) {
        // The cast requires the parent's context to be an Activity; any other context throws
        // ClassCastException.
        final Activity context = (Activity) parent.getContext();
        final View itemView = createItemView(parent, viewType, sent, viewManager.getInflater(context));
        try {
            BaseChatItemView newHolder = null;
            if (needsHolder(viewType)) {
                newHolder = holderClass.newInstance();
                newHolder.bindView(context, itemView, sent, viewManager);
            }
            return new ChatViewHolder(itemView, newHolder);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when newInstance throws InstantiationException or IllegalAccessException;
        // the inflated item view is dropped and the caller gets null.
        return null;
    }

    public void bindHolder(ChatViewHolder vh, ChatMsg message, boolean sent) {
        BaseChatItemView holder = vh.getHolder();
        if (holder != null) {
            holder.bindMessageLite(message, sent);
        }
    }

    public int getItemType(ChatMsg message, boolean grouping) {
        int msgType = message.getMsgType();
        switch (msgType) {
            case 1:
                // Example: a type 1 message with an empty url, whose content
                // ChatTextHelper.isHttpUrl accepts, gets base type 12 instead of 1.
                if (!TextUtils.isEmpty(message.getUrl()) || ChatTextHelper.isHttpUrl(message.getContent())) {
                    // 带链接的文本
                    return ValueScaleUtil.scaleValue(grouping, 12);
                }
                break;
            case 88:
            case 89:
                // Types 88 and 89 become 91 only when getChatFriend is a room id; otherwise they
                // break out and keep their own type.
                if (ChatRoomUtils.isRoomId(message.getChatFriend())) {
                    return ValueScaleUtil.scaleValue(grouping, 91);
                }
                break;
            default:
                break;
        }
        return ValueScaleUtil.scaleValue(grouping, msgType);
    }

    public final boolean needsHolder(int viewType) {
        // Base types 90 and 10 get no BaseChatItemView; their ChatViewHolder holds null, which
        // bindHolder and updateHolder check for.
        int unscaled = ValueScaleUtil.unscaleValue(viewType);
        return unscaled != 90 && unscaled != 10;
    }

    public final View createItemView(ViewGroup parent, int viewType, boolean isSend,
                                LayoutInflater inflater) {
        int unscaled = ValueScaleUtil.unscaleValue(viewType);
        if (unscaled == 90) {
            // 该类型使用空容器
            return new LinearLayout(parent.getContext());
        } else {
            int layoutRes = this.layoutRes;
            // Non-sent rows use altLayoutRes unless it is -1; sent rows use layoutRes.
            if (!isSend && this.altLayoutRes != -1) {
                layoutRes = this.altLayoutRes;
            }
            return inflater.inflate(layoutRes, parent, false);
        }
    }

    public void updateHolder(ChatViewHolder vh, ChatMsg message, boolean sent) {
        BaseChatItemView holder = vh.getHolder();
        if (holder != null) {
            holder.bindMessage(message, sent);
        }
    }
}
