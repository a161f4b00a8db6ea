/*
 * Binds the recent-conversation list in a RecyclerView. A header row shows pending friend requests
 * or the accepted-friend entry, followed by one row per RecentBean with avatar, name, unread
 * badge, preview, date and click handlers. Changes through setItems, sortItems and the notify
 * methods wait while the recycler scrolls or computes layout, and are retried every 200 ms on the
 * main thread. Click and long-click callbacks come from the public listener fields, which are
 * copied into each content holder at bind time.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.chat.recent.RecentBeanComparator;
import com.syvitia.android.fenbevo.ui.chat.recent.holder.NewFriendViewHolder;
import com.syvitia.android.fenbevo.ui.chat.recent.holder.RecentViewHolder;
import com.syvitia.android.fenbevo.ui.chat.recent.holder.RecentViewHolder$2;
import com.syvitia.android.fenbevo.ui.chat.recent.holder.RecentViewHolder$3;
import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.BaseRecycleItemAdapter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.module.chat.model.RecentBean;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.Collections;
import java.util.List;

public final class RecentChatAdapter extends BaseRecycleItemAdapter<RecentBean> {

    /**
     * Copied into every content holder on bind, so a new listener reaches the rows on screen only
     * once they are rebound.
     */
    public RecentChatListener  listener;
    public BaseListAdapter.OnItemActionListener itemLongClickListener;

    /**
     * Checked for scroll state and layout activity before any data change is applied or announced.
     */
    private WrapRecyclerView   recyclerView;
    /**
     * Bound to the main looper, so deferred retries always run on the UI thread, whichever thread
     * posted them.
     */
    private Handler            mHandler;
    /**
     * The single pending deferred setItems call, kept so that a newer call can cancel it.
     */
    private Runnable           mPendingSetItems;

    public interface RecentChatListener {

        /**
         * 好友请求点击
         */
        void onFriendRequestsClick();

        /**
         * 关闭好友请求通知
         */
        void onFriendRequestsClose();

        /**
         * 最近会话置顶
         */
        void onRecentTopClick();

        /**
         * 最近会话取消置顶
         */
        void onRecentTopClose();

        /**
         * 滚动到指定位置
         */
        void onScrollTo(int position);

        /**
         * 加入群聊
         */
        void onJoinGroup(String groupId, String userName);

        /**
         * 离开群组
         */
        void onRemoveGroup(String groupId, String userName);

        /**
         * 操作点击事件
         */
        void onItemAction(RecentBean item, String userName, String what);

        /**
         * 删除会话
         */
        void onItemDelete(RecentBean item);
    }

    public RecentChatAdapter(Context context, WrapRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View v = inflater2.inflate(R.layout.layout_recent_friend_request, parent, false);
        return new NewFriendViewHolder(v);
    }

    @Override
    public final RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View v = inflater2.inflate(R.layout.item_recent_chat_lst, parent, false);
        return new RecentViewHolder(v, mContext);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定头部请求通知
        int headerPosition = 0;
        if (holder instanceof NewFriendViewHolder) {
            NewFriendViewHolder nholder = (NewFriendViewHolder) holder;
            List<RequestFriend> requestFriends = NewFriendViewHolder.getRequestFriends();
            // The header has three states. With pending requests it shows avatars and the count.
            // With none, it shows the new-friend entry if accepted requests exist. Otherwise it
            // hides the entry and the divider.
            if (requestFriends.size() > 0) {
                nholder.friendHeadLayout.setVisibility(View.VISIBLE);
                nholder.newRequestLayout.setVisibility(View.VISIBLE);
                nholder.lineView.setVisibility(View.VISIBLE);
                // Exactly one request shows its avatar, name and content line. Two or more show
                // only avatars, capped at five, with the content area hidden.
                if (requestFriends.size() == 1) {
                    nholder.requestContentLayout.setVisibility(View.VISIBLE);
                    // headerPosition is always 0 here, so this reads the only request in the list.
                    RequestFriend requestFriend = requestFriends.get(headerPosition);
                    nholder.requestAvatars[0].setVisibility(View.VISIBLE);
                    nholder.requestAvatars[0].setAvatar(requestFriend.getUserName(), requestFriend.getSex().intValue(),
                                                                requestFriend.getPcSmallImgUrl());
                    //隐藏其他头像
                    for (int k = 1; k < 5; k++) {
                        // requestAvatars is indexed from 0 to 4 in both branches, so the holder
                        // must supply at least five avatar views.
                        nholder.requestAvatars[k].setVisibility(View.GONE);
                    }
                    nholder.requestLabelView.setTextWithIdentity(requestFriend.getNickName(),
                                                              requestFriend.getUserName());

                    // An empty or null content hides the line instead of showing a blank one.
                    if (TextUtils.isEmpty(requestFriend.getContent())) {
                        nholder.requestContentView.setVisibility(View.GONE);
                    } else {
                        nholder.requestContentView.setVisibility(View.VISIBLE);
                        nholder.requestContentView.setText(requestFriend.getContent());
                    }

                } else {
                    nholder.requestContentLayout.setVisibility(View.GONE);
                    int len = 0;
                    // Capped at five: 8 requests show avatars 0 to 4 with the count "8", and 3
                    // requests show avatars 0 to 2 and hide 3 and 4.
                    if (requestFriends.size() > 5) {
                        len = 5;
                    } else {
                        len = requestFriends.size();
                    }
                    for (int i = 0; i < len; i++) {
                        RequestFriend requestFriend = requestFriends.get(i);
                        nholder.requestAvatars[i].setVisibility(View.VISIBLE);
                        nholder.requestAvatars[i].setAvatar(requestFriend.getUserName(),
                                                                    requestFriend.getSex().intValue(), requestFriend.getPcSmallImgUrl());
                    }
                    // 隐藏后面的View
                    for (int i = len; i < 5; i++) {
                        nholder.requestAvatars[i].setVisibility(View.GONE);
                    }
                }
                nholder.requestCountView.setText(String.valueOf(requestFriends.size()));
                nholder.requestCountView.setVisibility(View.VISIBLE);
                nholder.newFriendLayout.setVisibility(View.GONE);

            } else {
                // Queried from the friend-request module on every header bind, but only when no
                // requests are pending.
                long count = CoreModuleHolder.getInstance().getFriendRequestModule().countAcceptedRequests();
                nholder.requestContentLayout.setVisibility(View.GONE);
                nholder.newRequestLayout.setVisibility(View.GONE);

                if (count > 0) {
                    nholder.newFriendLayout.setVisibility(View.VISIBLE);
                    nholder.lineView.setVisibility(View.VISIBLE);

                } else {
                    nholder.newFriendLayout.setVisibility(View.GONE);
                    nholder.lineView.setVisibility(View.GONE);
                }
                nholder.requestNewView.setVisibility(View.GONE);
            }

        } else if (holder instanceof RecentViewHolder) {
            final RecentViewHolder rholder = (RecentViewHolder) holder;
            rholder.listener = listener;
            rholder.itemLongClickListener = itemLongClickListener;
            final RecentBean item = getItem(position);
            if (item != null) {
                // Reset first, because this holder may have shown another conversation; only the
                // type 1 or 2 and type 6 branches below turn it back on.
                rholder.newMsgSmallSymbol.setVisibility(View.GONE);
                boolean isShow = false;
                rholder.contentView.setText("");

                // 是否为聊天室或游戏房间
                boolean isDnd = false;
                // Chat-room and game-room ids get the alternate name colour. When their notices
                // are also closed, they get the alternate bubble background.
                if (ChatIdUtil.isChatRoomId(item.getUserName()) || ChatIdUtil.isGameRoomId(item.getUserName())) {
                    isDnd = true;
                }
                if (isDnd && item.isChatMsgCloseNotice()) {
                    SkinUtils.setBackground(rholder.newMsgSkin, R.drawable.skin_ic_chat_bubbles5);
                } else {
                    SkinUtils.setBackground(rholder.newMsgSkin, R.drawable.skin_ic_chat_bubbles4);
                }

                if (isDnd) {
                    SkinUtils.setTextColor(rholder.nameSkin, R.color.skin_color_t18);
                } else {
                    SkinUtils.setTextColor(rholder.nameSkin, R.color.skin_color_t16);
                }
                if (item.isMsgTop()) {
                    SkinUtils.setBackground(rholder.containerSkin, R.color.skin_color_c6);
                } else {
                    SkinUtils.setBackground(rholder.containerSkin, R.drawable.default_item_selector);
                }

                if (item.isNotShowMessageContent()) {
                    // 不显示消息内容
                    rholder.messagesLayout.setVisibility(View.GONE);
                } else {
                    rholder.messagesLayout.setVisibility(View.VISIBLE);
                }
                if (!item.isMsgNotice()) {
                    rholder.msgNoticeView.setVisibility(View.VISIBLE);
                } else {
                    rholder.msgNoticeView.setVisibility(View.INVISIBLE);
                }
                // The unread total adds the admin count. A total of 7 shows "7", a total of 100 or
                // more shows "99+", and 0 or less hides both symbols.
                int unreadcount = item.getNewCount() + item.getAdminNewCount();
                if (unreadcount <= 0) {
                    rholder.newMsgSymbol.setVisibility(View.GONE);
                    rholder.newMsgSmallSymbol.setVisibility(View.GONE);
                } else {
                    rholder.newMsgSymbol.setVisibility(View.VISIBLE);
                    if (unreadcount >= 100) {
                        rholder.newMsgSymbol.setText("99+");
                    } else {
                        rholder.newMsgSymbol.setText(String.valueOf(unreadcount));
                    }
                }

                switch (item.getChatType()) {
                    case 1:
                    case 2:
                        // For chat types 1 and 2 with notices off, the numeric badge becomes the
                        // small dot, and a bracketed unread label appears beside the message.
                        if (!item.isMsgNotice() && unreadcount > 0) {
                            rholder.newMsgSymbol.setVisibility(View.GONE);
                            rholder.newMsgSmallSymbol.setVisibility(View.VISIBLE);
                            rholder.groupMsgCountView.setVisibility(View.VISIBLE);
                            rholder.groupMsgCountView.setText("[" + rholder.mContext.getString(R.string.msg_txt_unread,
                                                                                              String.valueOf(unreadcount)) + "]");
                        }
                        break;
                    case 6:
                        // Type 6 shows the small dot from isShowRed alone, whatever the unread
                        // count is.
                        isShow = item.isShowRed();
                        if (isShow) {
                            rholder.newMsgSmallSymbol.setVisibility(View.VISIBLE);
                        } else {
                            rholder.newMsgSmallSymbol.setVisibility(View.GONE);
                        }
                        break;
                }

                // Group ids clear the background and set a placeholder before loading the group
                // avatar. A failure is only logged, so binding goes on.
                if (ChatIdUtil.isGroupId(item.getUserName())) {
                    try {
                        rholder.avatarView.setBackgroundDrawable(null);
                        rholder.avatarView.setAvatar(null, 3, null);
                        AvatarLoader.loadAvatar(rholder.avatarView, item.getGroupId());
                    } catch (Exception e) {
                        LogUtils.debug("GroupImgUtil", e.getMessage());
                    }
                } else if (!TextUtils.isEmpty(item.getAvatarUrl()) || item.getAvatarDrawable() == 0) {
                    // Used when a URL exists or no drawable is given. Only a nonzero drawable with
                    // an empty URL falls to the next branch, which draws that resource as the
                    // background under a transparent image.
                    rholder.avatarView.setBackgroundDrawable(null);
                    rholder.avatarView.setAvatar(item.getUserName(), item.getSex(), item.getAvatarUrl());
                } else {
                    rholder.avatarView.setImageResource(R.color.transparent);
                    rholder.avatarView.setBackgroundResource(item.getAvatarDrawable());
                }
                // 设置用户名
                String name = item.getNickName();
                // The name comes with the identity of the user info's userName, except for chat
                // type 5. Room ids use the medal list. All other cases use the item's own
                // userName.
                if (item.getUserInfo() != null && item.getChatType() != 5) {
                    rholder.nameView.setTextWithIdentity(name, item.getUserInfo().getUserName());
                } else if (ChatIdUtil.isChatRoomId(item.getUserName())) {
                    rholder.nameView.setNameText(name, item.getMedalInfoList());
                } else if (ChatIdUtil.isGameRoomId(item.getUserName())) {
                    rholder.nameView.setNameText(name, item.getMedalInfoList());
                } else {
                    rholder.nameView.setTextWithIdentity(name, item.getUserName());
                }
                // 消息正文显示
                if (item.getDraftSpannable() == null) {
                    // Same test as the type 1 or 2 case in the switch, so the label is written
                    // again here and hidden for every other item. A draft skips this and takes the
                    // content line.
                    if ((2 == item.getChatType() || 1 == item.getChatType()) && !item.isMsgNotice()
                            && item.getNewCount() + item.getAdminNewCount() > 0) {
                        final String unreadCount = rholder.mContext.getString(R.string.msg_txt_unread,
                                                                                              String.valueOf(item
                                                                                                                     .getNewCount() + item.getAdminNewCount()));
                        rholder.groupMsgCountView.setVisibility(View.VISIBLE);
                        rholder.groupMsgCountView.setText("[" + unreadCount + "]");
                    } else {
                        rholder.groupMsgCountView.setText("");
                        rholder.groupMsgCountView.setVisibility(View.GONE);
                    }

                    if (item.getSpannableContent() != null) {
                        rholder.contentView.setText(item.getSpannableContent());
                    } else {
                        rholder.contentView.setText(item.getContent());
                    }
                } else {
                    rholder.contentView.setText(item.getDraftSpannable());
                }
                if (!TextUtils.isEmpty(item.getFormatDate())) {
                    rholder.dateView.setVisibility(View.VISIBLE);
                    rholder.dateView.setText(item.getFormatDate());
                } else {
                    // 隐藏时间显示用于占位
                    rholder.dateView.setVisibility(View.INVISIBLE);
                }
                // Always returns true, so a long press is consumed even when no listener is set.
                View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View v) {
                        if (rholder.itemLongClickListener != null) {
                            rholder.itemLongClickListener.onItemLongClick(item);
                        }
                        return true;
                    }
                };
                // One listener serves both the container and the avatar, so both give the same
                // long-press action.
                rholder.layoutContainer.setOnLongClickListener(longClickListener);
                rholder.avatarLayout.setOnLongClickListener(longClickListener);
                // 点击事件
                rholder.layoutContainer.setOnClickListener(new RecentViewHolder$2(rholder, item));
                rholder.avatarLayout.setOnClickListener(new RecentViewHolder$3(rholder, item));
            }
            // The divider is hidden only on the last content row. For example, if getHeaderCount()
            // is 1 and there are 4 items, position 4 maps to index 3, which is size minus 1, so no
            // line is drawn.
            boolean bShowLine = (position - getHeaderCount()) != (getItems2().size() - 1);
            if (bShowLine) {
                rholder.lineView.setVisibility(View.VISIBLE);
            } else {
                rholder.lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The sort runs at once on items2; only the notification waits for idle. An
     * IllegalArgumentException from the comparator is swallowed, so the refresh still follows.
     */
    public final void sortItems() {
        if (items2 != null) {
            try {
                Collections.sort(items2, new RecentBeanComparator());
            } catch (IllegalArgumentException e) {
                // 忽略排序异常
            }
            notifyDataChangedWhenIdle();
        }
    }

    /**
     * Matches by reference, not equals, and adds the header count to give an adapter position;
     * with one header, list index 2 returns 3, and a missing item returns -1.
     */
    public final int indexOfItem(RecentBean item) {
        int i = 0;
        while (i < items2.size()) {
            if (items2.get(i) == item) {
                return i + getHeaderCount();
            }
            i++;
        }
        return -1;
    }

    /**
     * 移除item
     */
    @Override
    public final void removeItem(int position) {
        super.removeItem(position);
    }

    /**
     * 获取会话类型为 6 的会话
     */
    public final RecentBean findSpecialItem(int i) {
        // Returns the first bean with chat type 6 in the current list order, or null when there is
        // none.
        List<RecentBean> beanList = getItems2();
        for (RecentBean item : beanList) {
            if (item.getChatType().intValue() == 6) {
                return item;
            }
        }
        return null;
    }

    /**
     * Re-checks every 200 ms until the recycler is idle and not laying out. Unlike setItems, each
     * call queues its own retry, so repeated calls can all fire later.
     */
    public final void notifyItemWhenIdle(final int position) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    notifyItemWhenIdle(position);
                }
            }, 200);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Same retry scheme as notifyItemWhenIdle, but it refreshes the whole list.
     */
    public final void notifyDataChangedWhenIdle() {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    notifyDataChangedWhenIdle();
                }
            }, 200);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public final void setItems(final List<RecentBean> items) {
        // The new list is applied only while idle; until then the call is re-posted every 200 ms
        // with the same list. A newer call replaces any pending one.
        mHandler.removeCallbacks(mPendingSetItems);
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()) {
            mPendingSetItems = new Runnable() {
                @Override
                public final void run() {
                    setItems(items);
                }
            };
            mHandler.postDelayed(mPendingSetItems, 200);
        } else {
            // Cleared once the list is applied, so later calls have no pending runnable to cancel.
            mPendingSetItems = null;
            super.setItems(items);
        }
    }

}
