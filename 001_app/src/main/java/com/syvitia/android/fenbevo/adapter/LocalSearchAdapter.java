/*
 * Shows mixed local search results (friends, guilds, official accounts, game rooms and chat
 * messages) from a list of SearchBean in a RecyclerView, with one row layout for all of them. Each
 * item's view type is the ordinal of its ContactBeanType. Binding first resets the header and
 * dividers and wires row and "show more" clicks to itemListener with the bound position. It then
 * shows a group header on each group's first item and fills the name, avatar and a content line
 * chosen by type. The owner sets keyword and keywordLowerCase, which drive highlighting in names,
 * message excerpts and remark names.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 本地搜索
 */
public final class LocalSearchAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {

    /**
     * Optional; both click handlers skip the call when it is null.
     */
    public  OnSearchItemClickListener itemListener;
    public  String                    keyword;          //用于搜索结果高亮
    /**
     * Lower-case form used for name and remark highlighting, while keyword is used as typed for
     * message excerpts and the nickname check.
     */
    public  String                    keywordLowerCase;

    public LocalSearchAdapter(final Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(final int position) {
        // A null or empty list falls back to the base view type; otherwise the enum ordinal is the
        // type, so reordering ContactBeanType constants changes these values.
        if (this.items != null && !this.items.isEmpty()) {
            return this.items.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every view type inflates the same layout; the differences between types are applied in
        // onBindViewHolder.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_local_search, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        // Hidden by default because rows are recycled; it is shown again below only for a group's
        // first item.
        final TextView sortItemCatalogView = (TextView) ViewHolders.findView(view, R.id.contacts_sort_item_catalog);
        if (null != sortItemCatalogView) {
            sortItemCatalogView.setVisibility(View.GONE);
        }

        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view);
        OfficeTextView tvName = (OfficeTextView) ViewHolders.findView(view, R.id.tv_name);
        OfficeTextView tvContent = (OfficeTextView) ViewHolders.findView(view, R.id.tv_content);
        OfficeTextView tvContent2 = (OfficeTextView) ViewHolders.findView(view, R.id.tv_content_2);
        LinearLayout llcontent = (LinearLayout) ViewHolders.findView(view, R.id.ll_content);
        View dividerTop = ViewHolders.findView(view, R.id.divider_top);
        // Both dividers start hidden so a recycled row does not keep the previous item's dividers.
        dividerTop.setVisibility(View.GONE);

        View dividerBottom = ViewHolders.findView(view, R.id.divider_bottom);
        dividerBottom.setVisibility(View.GONE);
        TextView tvShowMore = (TextView) ViewHolders.findView(view, R.id.tv_showmore);


        View rlItem = ViewHolders.findView(view, R.id.rl_item);
        // The handler is replaced on every bind and reports the position this row was bound at.
        rlItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            }
        });

        tvShowMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onShowMoreClick(v, position);
                }
            }
        });

        final SearchBean item = this.items.get(position);

        // A bean flagged hasViewMore shows the "show more" link together with the bottom divider.
        if (item.hasViewMore) {
            dividerBottom.setVisibility(View.VISIBLE);
            tvShowMore.setVisibility(View.VISIBLE);
        } else {
            dividerBottom.setVisibility(View.GONE);
            tvShowMore.setVisibility(View.GONE);
        }

        //设置顶部背景框
        if (item.isFirstIndex()) {
            // Header text comes from the type: fixed strings for friends, guilds, official
            // accounts and game rooms, and the bean's own catalogString for chat messages. When
            // the chosen text is null or empty, the header keeps whatever text it had.
            sortItemCatalogView.setVisibility(View.VISIBLE);
            if (null != item) {
                ContactBeanType beanType = item.getType();
                String catalog = null;
                if (beanType == ContactBeanType.FRIEND) {
                    catalog = this.mContext.getString(R.string.common_friends_p);
                } else if (beanType == ContactBeanType.UNIONINFO) {
                    catalog = this.mContext.getString(R.string.common_guildgroup);
                } else if (beanType == ContactBeanType.PUBUSER) {
                    catalog = this.mContext.getString(R.string.contacts_list_txt_officialaccounts);
                } else if (beanType == ContactBeanType.GAMEROOM) {
                    catalog = this.mContext.getString(R.string.contact_txt_gamegroup);
                } else if (beanType == ContactBeanType.CHATMSG) {
                    catalog = item.catalogString;
                }
                if (!TextUtils.isEmpty(catalog)) {
                    sortItemCatalogView.setText(catalog);
                }
            }
        } else {
            // Items after a group's first one get a top divider instead of a header.
            dividerTop.setVisibility(View.VISIBLE);
        }

        if (item != null) {
            // Hidden until a chat-message excerpt or a remark name fills it below.
            llcontent.setVisibility(View.GONE);
            ContactBeanType type = item.getType();
            final String userName = item.getUserName();

            final int sex = item.getSex();
            final String photo = item.getAvatarUrl();
            final String displayName = item.getNickName();

            // Identity is cleared to 0 first so a recycled row does not keep the last friend's
            // flag; only a FRIEND bean with a friend object sets it again.
            tvName.setIdentity(0L);
            avatarView.setIdentity(0L);
            if (type != ContactBeanType.CHATMSG) {
                tvName.setKeyWordLowerCase(keywordLowerCase);

                if (type == ContactBeanType.FRIEND) {
                    if (null != item.friend) {
                        long identityFlag = item.friend.getIIdentityFlag();
                        tvName.setIdentity(identityFlag);
                        avatarView.setIdentity(identityFlag);
                    }
                }
            }

            // Guild and game-room rows show their medal lists beside the name; every other row
            // gets the plain display name.
            if (null != item.unionInfo) {
                tvName.setNameText(displayName, item.unionInfo.mMedalInfoList);
            } else if (null != item.gameRoomInfo) {
                tvName.setNameText(displayName, item.gameRoomInfo.mMedalInfoList);
            } else {
                tvName.setName(displayName);
            }

            // Default avatar from user name, sex and photo; group chat rows replace it below with
            // the room avatar.
            avatarView.displayAvatar(userName, sex, photo);

            if (type == ContactBeanType.CHATMSG) {
                ChatMsg chatMsg = item.getChatMsg();
                //消息内容里的关键字高亮
                if (null != chatMsg) {
                    llcontent.setVisibility(View.VISIBLE);
                    // A count of 0 or 1 shows the two message excerpts with the keyword
                    // highlighted. A larger count, for example 3, shows the search-result string
                    // with "3" highlighted and clears the second line.
                    if (chatMsg.mMessageBean.msgSearchCnt <= 1) {
                        tvContent.setKeyWord(this.keyword);
                        tvContent.setName(item.msgAbbreviations);
                        tvContent2.setName(item.msgAbbreviations2);
                    } else {
                        String searchCount = String.valueOf(chatMsg.mMessageBean.msgSearchCnt);
                        tvContent.setKeyWord(searchCount);
                        tvContent.setName(this.mContext.getResources().getString(R.string.msg_txt_searchresult, searchCount));
                        tvContent2.setText("");
                    }
                }

                //头像
                ChatMsg cmsg = item.getChatMsg();
                //特殊群聊
                if (null != cmsg) {
                    String chatfriend = cmsg.getChatFriend();
                    // Group chats use the room avatar and the group nickname, or a default group
                    // name when the nickname is empty. Admin channels append the manager title in
                    // angle brackets to the display name.
                    if (ChatIdUtil.isGroupId(chatfriend)) {
                        AvatarLoader.loadAvatar(avatarView, ChatIdUtil.parseRoomId(chatfriend));
                        String groupNickName = item.groupInfo.getGroupNickName();
                        if (!TextUtils.isEmpty(groupNickName)) {
                            tvName.setName(groupNickName);
                        } else {
                            tvName.setName(mContext.getResources().getString(R.string.groupchat_txt_name));
                        }
                    } else if (ChatIdUtil.isAdminChannelId(chatfriend)) {
                        tvName.setName(displayName + "<" + this.mContext.getResources()
                                .getString(R.string.groupchat_manager_title_mgroup) + ">");
                    } else {
                        //名字
                        // Other chats use the contact module's display name; an empty result keeps
                        // the bean's nickname.
                        String name = ContactModule.getRemark(chatfriend);
                        if (!TextUtils.isEmpty(name)) {
                            tvName.setName(name);
                        }
                    }
                }
            } else if (type == ContactBeanType.FRIEND && !displayName.contains(this.keyword)) {
                //人名 匹配非名字时
                //显示备注名
                // Reached only when the nickname does not contain keyword as typed
                // (case-sensitive). The remark is then shown under the name, highlighted with the
                // lower-case keyword.
                String remarkName = ContactModule.getRemark(userName);
                // A non-empty remark shows a "remark:" label with the remark beneath it; with no
                // remark the content area stays hidden.
                if (!TextUtils.isEmpty(remarkName)) {
                    llcontent.setVisibility(View.VISIBLE);
                    tvContent2.setKeyWord(this.keywordLowerCase);
                    tvContent.setText(this.mContext.getResources().getString(R.string.me_profile_txt_remark)
                            + ":");
                    tvContent2.setName(remarkName);
                } else {
                    llcontent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Implemented by the owner; both methods receive the clicked view and the row's bound
     * position.
     */
    public interface OnSearchItemClickListener {
        void onShowMoreClick(View v, int pos);

        void onItemClick(View v, int pos);
    }
}
