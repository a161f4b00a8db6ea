/*
 * Holds the views of one recent-chat row, looked up once in the constructor. It also holds the two
 * listener fields that the per-item handlers RecentViewHolder$1, $2 and $3 read when a tap
 * arrives. Three of the views are wrapped as skin items, so the skin system can restyle the row
 * container, the name and the new-message marker.
 */
package com.syvitia.android.fenbevo.ui.chat.recent.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter2.RecentChatAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;

public final class RecentViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup layoutContainer;
    public SkinItem containerSkin;

    //头像
    public AvatarImageView avatarView;

    //名字
    public OfficeTextView nameView;
    public SkinItem nameSkin;

    //最近会话时间
    public TextView dateView;

    //新的聊天消息标记
    public TextView newMsgSymbol;
    public SkinItem newMsgSkin;

    public ImageView msgNoticeView;
    public View messagesLayout;
    public View avatarLayout;

    //新消息小标记
    public View newMsgSmallSymbol;

    /**
     * 新消息提示（数字）
     */
    public TextView groupMsgCountView;

    /**
     * 消息内容
     */
    public TextView contentView;

    /**
     * 框分隔线
     */
    public View lineView;

    /**
     * Read on every click rather than captured when the row is bound, so it can be set or replaced
     * later; while it is null, taps do nothing.
     */
    public RecentChatAdapter.RecentChatListener listener;
    /**
     * Read by the long-click handler, which skips the call while this is null.
     */
    public BaseListAdapter.OnItemActionListener itemLongClickListener;

    /**
     * Context passed in by the caller; the skin lookup below uses the item view's own context
     * instead.
     */
    public Context mContext;

    public RecentViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        layoutContainer = (ViewGroup) itemView.findViewById(R.id.layout_container);
        avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
        nameView = (OfficeTextView) itemView.findViewById(R.id.txt_name);
        dateView = (TextView) itemView.findViewById(R.id.txt_date);
        newMsgSymbol = (TextView) itemView.findViewById(R.id.img_new_msg_symbol);
        msgNoticeView = (ImageView) itemView.findViewById(R.id.img_msg_notice);
        messagesLayout = itemView.findViewById(R.id.ll_messages);
        avatarLayout = itemView.findViewById(R.id.rl_avatar);
        newMsgSmallSymbol = itemView.findViewById(R.id.img_new_msg_small_symbol);
        groupMsgCountView = (TextView) itemView.findViewById(R.id.tv_group_msg_count);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        lineView = itemView.findViewById(R.id.iv_line);

        // The skin host comes from the item view's context, and each returned SkinItem is stored
        // in a public field for use after construction.
        SkinViewProvider skinViewProvider = SkinUtils.asSkinHost(itemView.getContext());
        containerSkin = SkinUtils.wrapView(layoutContainer, skinViewProvider);
        nameSkin = SkinUtils.wrapView(nameView, skinViewProvider);
        newMsgSkin = SkinUtils.wrapView(newMsgSymbol, skinViewProvider);
    }
}
