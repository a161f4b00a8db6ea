/*
 * Click handler created for each bound item, with the same routing as RecentViewHolder$2 except
 * that chat types 1 and 2 go to onRemoveGroup with the bean's user name and nick name. For every
 * other type it repeats that class's special-type checks and field-based routing. The two copies
 * share no code, so they stay alike only when both are edited.
 */
package com.syvitia.android.fenbevo.ui.chat.recent.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.module.chat.model.RecentBean;

public final class RecentViewHolder$3 implements View.OnClickListener {
    final RecentViewHolder                 holder;
    final RecentBean                       bean;

    public RecentViewHolder$3(RecentViewHolder holder, RecentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        int chatType = bean.getChatType();
        // Types 1 and 2 are checked before the null test on the listener, so that test is repeated
        // inside this branch.
        if (chatType == 1 || chatType == 2) {
            if (holder.listener != null) {
                holder.listener.onRemoveGroup(bean.getUserName(), bean.getNickName());
            }
        } else if (holder.listener != null) {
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
            if (bean.getUserInfo() != null) {
                holder.listener.onJoinGroup(bean.getUserName(), bean.getNickName());
            } else if (bean.getPubUser() != null) {
                // For a public user, the nick name comes from the public user's default-language
                // attributes and not from the bean itself.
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
