/*
 * Backs the live room chat RecyclerView with ChatMsgBean items and turns each message's type into
 * one of four row layouts. getItemViewType maps message types 5, 6 and 7 to share, follow and case
 * rows, and anything else to a plain text row. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it and stores the row position in the holder. Text row taps go to the
 * inherited itemClickListener and the other rows go to ChatListener, while addMessages appends
 * messages and reports them as an inserted range.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.livecore.model.ChatMsgBean;

import java.util.List;

/**
 * 聊天列表
 */
public final class ChatAdapter extends BaseListAdapter<ChatMsgBean, RecyclerView.ViewHolder> {
    /**
     * Read at click time, so it can be set or replaced after rows exist; while it is null, share,
     * follow and case taps do nothing.
     */
    public ChatListener listener;

    private LayoutInflater inflater;

    /**
     * Fixed in the constructor: 1 gives text rows the system chat color, and any other value gives
     * the tip color with no shadow.
     */
    int chatType;

    public interface ChatListener {
        void onFocusClicked();
        void onShareClicked();
        void onCaseClicked(int userId);
    }

    public ChatAdapter(Context context, int chatType) {
        super(context);
        this.chatType = chatType;
        this.inflater = LayoutInflater.from(mContext);
    }

    public final class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView contentView;

        public TextHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_chat_content);
            contentView.setOnClickListener(this);
            // LinkMovementMethod lets clickable spans inside the formatted content react to taps,
            // while the view's own click listener still forwards the row tap.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // 按列表类型设置文字颜色
            if (chatType==1){
                contentView.setTextColor(mContext.getResources().getColor(R.color.color_chat_system_txt));
            }else{
                contentView.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
                // A zero radius removes any shadow the layout gives the text.
                contentView.setShadowLayer(0,0,0,0);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {

                // Uses the index stored by onBindViewHolder, not one read from the adapter at
                // click time.
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    public final class ShareHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView contentView;

        public ShareHolder(View itemView) {
            super(itemView);
            this.contentView = (TextView) itemView.findViewById(R.id.tv_chat_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onShareClicked();
            }
        }
    }

    public final class FocusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView contentView;

        public FocusHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_chat_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFocusClicked();
            }
        }
    }

    public final class CaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView contentView;

        public CaseHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_chat_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The message is looked up by the position saved at bind time, so the list must still
            // hold that index when the row is tapped.
            ChatMsgBean message=items.get(position);
            if (listener != null) {
                listener.onCaseClicked(message.userid);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The viewType values come from getItemViewType, and any value other than 1, 2 or 3 falls
        // back to the text row.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.layout_live_share_item, parent, false);
            viewHolder = new ShareHolder(itemView);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.layout_live_focus_item, parent, false);
            viewHolder = new FocusHolder(itemView);
        } else if (viewType == 3) {
            View itemView = inflater.inflate(R.layout.layout_live_case_item, parent, false);
            viewHolder = new CaseHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.layout_live_chat_item, parent, false);
            viewHolder = new TextHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed here, so each cast below matches the holder that
        // onCreateViewHolder built for the same type.
        int type = getItemViewType(position);
        ChatMsgBean chatMsgBean = items.get(position);
        if (type == 0) {
            TextHolder textHolder = (TextHolder) holder;
            if (chatMsgBean != null) {
                CharSequence formatContent=null;
                if (chatMsgBean != null) {
                    formatContent=chatMsgBean.formatContent;
                }
                textHolder.contentView.setText(formatContent);
            }
            // The position is saved even when the message is null, so taps still carry the row
            // index.
            textHolder.position = position;
        } else if (type == 2) {
            FocusHolder focusHolder = (FocusHolder) holder;
            if (chatMsgBean != null) {
                // Follow rows show the follow label and the sender's nickname, joined by a space.
                String msg = mContext.getString(R.string.profile_btn_follow) + " " + chatMsgBean.getNickName();
                focusHolder.contentView.setText(msg);
            }
            focusHolder.position = position;
        } else if (type == 1) {
            ShareHolder shareHolder = (ShareHolder) holder;
            shareHolder.position = position;
        } else if (type == 3) {
            CaseHolder caseHolder = (CaseHolder) holder;
            if (chatMsgBean != null) {
                caseHolder.contentView.setText(chatMsgBean.getContent());
            }
            caseHolder.position = position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // With no items the base adapter decides the type; otherwise a message type that is not
        // listed stays 0, the text row.
        if (items != null && !items.isEmpty()) {
            ChatMsgBean msg = items.get(position);
            switch (msg.getMsgType()) {
                case 5:
                    type = 1;
                    break;
                case 6:
                    type = 2;
                    break;
                case 7:
                    type = 3;
                    break;
            }
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    /**
     * Appends the messages and reports the old last index and the added count as an inserted range.
     * For example, 10 existing items plus 3 new ones gives 13 items, so the range is 9 and 3. A null
     * list does nothing.
     */
    public void addMessages(List<ChatMsgBean> msgList) {
        if (msgList != null) {
            items.addAll(msgList);
            // The start is the old size. With 10 items plus 3 added, the size is 13, so the range
            // starts at 13 minus 3, which is 10, and spans 3. addAll must run first because the
            // start is taken from the new size.
            notifyItemRangeInserted(items.size() - msgList.size(), msgList.size());
        }
    }

}
