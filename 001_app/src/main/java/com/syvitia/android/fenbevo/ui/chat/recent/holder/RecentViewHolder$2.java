/*
 * Click handler created for each bound item that turns a tap on a recent-chat row into one call on
 * the holder's RecentChatListener. Special rows are picked by chat type first, and any other row
 * is routed by which of its fields are set. Nothing happens while the holder has no listener.
 */
package com.syvitia.android.fenbevo.ui.chat.recent.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.module.chat.model.RecentBean;

public final class RecentViewHolder$2 implements View.OnClickListener {
    final RecentViewHolder                 holder;
    final RecentBean                       bean;

    public RecentViewHolder$2(RecentViewHolder holder, RecentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        if (holder.listener != null) {
            int chatType = bean.getChatType();
            // Types 3 to 7 each map to one fixed listener call and return before any other field
            // of the bean is read.
            if (chatType == 3) {
                holder.listener.onRecentTopClick();
                return;
            }
            if (chatType == 6) {
                holder.listener.onFriendRequestsClose();
                return;
            }
            if (chatType == 4) {
                holder.listener.onRecentTopClose();
                return;
            }
            if (chatType == 5) {
                holder.listener.onFriendRequestsClick();
                return;
            }
            if (chatType == 7) {
                holder.listener.onScrollTo(bean.getMsgType());
                return;
            }
            // For other rows the first match wins: user info, then public user, then a non-empty
            // at-user message id, then the other message id. A row with none of these is passed to
            // onItemDelete.
            if (bean.getUserInfo() != null) {
                holder.listener.onJoinGroup(bean.getUserName(),
                    bean.getNickName());
            } else if (bean.getPubUser() != null) {
                holder.listener.onJoinGroup(bean.getUserName(),
                    bean.getPubUser().getPubUserAttrDefaultLang().getPcNickName());
            } else if (!TextUtils.isEmpty(bean.getExtAtUserClientMsgId())) {
                holder.listener.onItemAction(bean, bean.getExtAtUserClientMsgId(),
                    bean.getClientMsgID());
            } else if (!TextUtils.isEmpty(bean.getExtMeldeLorClientMsgId())) {
                holder.listener.onItemAction(bean, bean.getExtMeldeLorClientMsgId(),
                    bean.getClientMsgID());
            } else {
                holder.listener.onItemDelete(bean);
            }
        }
    }
}
