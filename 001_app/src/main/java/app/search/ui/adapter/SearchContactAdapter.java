/*
 * Shows local search results of several ContactBeanType kinds in a RecyclerView that inflates one
 * shared row layout for every type. onBindViewHolder resets the optional parts of a recycled row,
 * shows a catalog header above the first bean of each group, then calls bindContact, which fills
 * avatar and name by type and passes chat-message rows to bindChatMsg. bindCatalog picks the
 * header text. Highlighting reads keyWord and lowerKeyWord from setKeyWord, and clicks reach the
 * ContactItemListener as adapter positions, so both should be set before rows are bound.
 */
package app.search.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.client.common.base.view.adapter.CommonViewHolder;
import app.view.adapter.ViewFinder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import app.chat.msgxml.ChatMsgUtil;
import album.media.AvatarLoader;

public class SearchContactAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {

    public String keyWord;
    public String lowerKeyWord;

    public boolean showCatalog = true;

    public void setShowCatalog(boolean show) {
        showCatalog = show;
    }

    public ContactItemListener listener;

    /**
     * Both callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface ContactItemListener {

        void onItemClick(View view, int position);

        void onMoreClick(View view, int position);
    }

    public SearchContactAdapter(Context context) {
        super(context);
    }

    public void setListener(ContactItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;

        CommonFeed1_More mViewCatalog = ViewFinder.findView(view, R.id.view_catalog);
        // Rows are recycled, so the catalog header, more button and divider are reset to hidden on
        // every bind and only turned on again below when this bean needs them.
        if (null != mViewCatalog) {
            mViewCatalog.setVisibility(View.GONE);
        }

        AvatarImageView avatarView = ViewFinder.findView(view, R.id.avatar_view);
        OfficeTextView nameView = ViewFinder.findView(view, R.id.tv_name);

        OfficeTextView tvSource = ViewFinder.findView(view, R.id.tv_content);
        OfficeTextView tvContent = ViewFinder.findView(view, R.id.tv_content_2);
        LinearLayout llLayout = ViewFinder.findView(view, R.id.ll_content);
        View tvShowMore = ViewFinder.findView(view, R.id.tv_showmore);
        View v_Line = ViewFinder.findView(view, R.id.view_line);

        tvShowMore.setVisibility(View.GONE);
        v_Line.setVisibility(View.GONE);

        // The lambda captures the position at bind time, and the listener is looked up on each
        // click, so a listener set later is still used.
        ViewFinder.findView(view, R.id.rl_item).setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(v, position);
            }
        });
        // The row's more button and the catalog's more link both report onMoreClick.
        tvShowMore.setOnClickListener(v -> {
            if (null != listener) {
                listener.onMoreClick(v, position);
            }
        });

        SearchBean searchBean = items.get(position);
        // Only the first bean of a group shows the catalog header, and only if the layout contains
        // one.
        if (null != mViewCatalog && searchBean.isFirstIndex()) {
            mViewCatalog.setVisibility(View.VISIBLE);
            // The divider under a catalog is left hidden on the last row; with 4 items, position 3
            // keeps it gone.
            if (position != getItemCount() - 1) {
                v_Line.setVisibility(View.VISIBLE);
            }
            if (searchBean.hasViewMore) {
                mViewCatalog.setMoreVisibility(View.VISIBLE);
                mViewCatalog.setOnClickListener(view12 -> {
                    if (null != listener) {
                        listener.onMoreClick(view12, position);
                    }
                });
            } else {
                mViewCatalog.setMoreVisibility(View.GONE);
                // Clearing the listener stops a recycled catalog from firing onMoreClick for an
                // earlier row.
                mViewCatalog.setOnClickListener(null);
            }

            bindCatalog(searchBean, mViewCatalog);
        }
        bindContact(searchBean, avatarView, nameView, tvSource, tvContent, llLayout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type inflates the same item_local_search layout, so the view type only keeps
        // recycled holders grouped by ContactBeanType.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_local_search, viewGroup,
                false);
        return new CommonViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the type falls back to the superclass value.
        if (null != items && !items.isEmpty()) {
            return items.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        lowerKeyWord = keyWord == null ? null : this.keyWord.toLowerCase();
    }


    /**
     * Fills a result row in steps: identity and highlight, then name, then avatar, then
     * type-specific overrides; later steps overwrite earlier ones, so CHATMSG rows replace the
     * name and avatar set above.
     */
    public final void bindContact(SearchBean bean, AvatarImageView avatarView, OfficeTextView nameView,
                                  OfficeTextView tvSource,
                                  OfficeTextView tvContent,
                                  LinearLayout llLayout) {
        if (null == bean) {
            return;
        }
        // The secondary content row is hidden here and only shown again by bindChatMsg or a friend
        // remark.
        llLayout.setVisibility(View.GONE);
        ContactBeanType type = bean.getType();
        String userName = bean.getUserName();
        int sex = bean.getSex();
        String avatarUrl = bean.getAvatarUrl();

        String nickname = bean.getNickName();

        // Identity flags are reset to 0 on every bind so a recycled row does not keep a friend's
        // flag; only a FRIEND bean with a non-null friend sets a real one.
        nameView.setIdentity(0L);
        avatarView.setIdentity(0L);

        // Chat-message rows get no keyword highlight on the name; their match is shown by
        // bindChatMsg instead.
        if (type != ContactBeanType.CHATMSG) {
            nameView.setKeyWordLowerCase(lowerKeyWord);
            if (type == ContactBeanType.FRIEND) {
                UserInfo friend = bean.friend;
                if (null != friend) {
                    long iIdentityFlag = friend.getIIdentityFlag();
                    nameView.setIdentity(iIdentityFlag);
                    avatarView.setIdentity(iIdentityFlag);
                }
            }
        }

        // Name source, first match wins: union medals, then game room medals, then a friend's
        // nickname with user name, then the plain nickname.
        UnionInfo unionInfo = bean.unionInfo;
        if (null != unionInfo) {
            nameView.setNameWithMedals(nickname, unionInfo.mMedalInfoList);
        } else {
            GameRoomInfo gameRoomInfo = bean.gameRoomInfo;
            if (null != gameRoomInfo) {
                nameView.setNameWithMedals(nickname, gameRoomInfo.mMedalInfoList);
            } else {
                UserInfo friend = bean.friend;
                if (null != friend) {
                    nameView.setNameWithUserName(nickname, friend.getUserName());
                } else {
                    nameView.setName(nickname);
                }
            }
        }

        // Non-game avatars are squares of common_size_a3 with a corner radius of half the side, so
        // a 48px side gives a 24px radius and a round avatar; game avatars use the a9 size and
        // radius instead.
        if (type != ContactBeanType.GAME) {
            int dimensionPixelOffset =
                    avatarView.getResources().getDimensionPixelOffset(R.dimen.common_size_a3);
            avatarView.setCornerPix(dimensionPixelOffset / 2);

            avatarView.getLayoutParams().width = dimensionPixelOffset;
            avatarView.getLayoutParams().height = dimensionPixelOffset;
            // A bean with a friend gets a personal avatar from user name, sex and URL; any other
            // bean is drawn as a group avatar.
            if (null != bean.friend) {
                avatarView.setAvatar(userName, sex, avatarUrl);
            } else {
                avatarView.setAvatarGroup(avatarUrl);
            }
        } else {
            int idealSize =
                    avatarView.getResources().getDimensionPixelOffset(R.dimen.common_size_a9);
            avatarView.getLayoutParams().width = idealSize;
            avatarView.getLayoutParams().height = idealSize;

            int cornerSize =
                    avatarView.getResources().getDimensionPixelOffset(R.dimen.common_radius_a9);
            avatarView.setCornerPix(cornerSize);
            avatarView.setAvatarGame(avatarUrl);
        }

        if (type == ContactBeanType.CHATMSG) {
            bindChatMsg(bean, tvSource, tvContent, llLayout);

            ChatMsg chatMsg = bean.getChatMsg();
            if (chatMsg != null) {
                String chatFriend = chatMsg.getChatFriend();

                // Group chats load the room avatar from the parsed room id and show the group
                // nickname, or the default group-chat name when it is empty.
                if (ChatRoomUtils.isGroup(chatFriend)) {
                    AvatarLoader.loadAvatar(avatarView, ChatRoomUtils.parseRoomId(chatFriend));
                    //群名
                    String groupName = bean.groupInfo.getGroupNickName();
                    if (!TextUtils.isEmpty(groupName)) {
                        nameView.setName(groupName);
                    } else {
                        nameView.setName(mContext.getResources().getString(R.string.groupchat_txt_name));
                    }
                } else if (ChatRoomUtils.isAdminChannel(chatFriend)) {
                    // Admin channels show the nickname followed by the manager title in angle
                    // brackets.
                    nameView.setName(nickname + "<" + mContext.getResources().getString(R.string.groupchat_manager_title_mgroup) + ">");
                } else if (ChatMsgUtil.isOutgoing(chatMsg)) {
                    userName = CoreProvider.getInstance().getContactModule().getRemarkName(chatFriend);
                    if (!TextUtils.isEmpty(userName)) {
                        nameView.setName(userName);
                    }
                } else {
                    String icon = CoreProvider.getInstance().getAccountModule().getAvatarUrl();
                    avatarView.setUserAvatar(CoreProvider.getInstance().getAccountModule().getUserName(), icon);
                    nameView.setName(CoreProvider.getInstance().getAccountModule().getNickName());
                }
            }
        } else if (type == ContactBeanType.FRIEND) {
            // The remark row is shown only when the nickname does not contain the raw keyWord; the
            // test is case-sensitive, so nickname "Alice" with keyword "ali" still looks up and
            // shows a non-empty remark, highlighted with lowerKeyWord.
            if (!nickname.contains(keyWord)) {
                String displayName = CoreProvider.getInstance().getContactModule().getRemarkName(userName);
                if (!TextUtils.isEmpty(displayName)) {
                    llLayout.setVisibility(View.VISIBLE);
                    tvContent.setKeyWord(lowerKeyWord);
                    tvSource.setText(mContext.getResources().getString(R.string.me_profile_txt_remark) + ":");
                    tvContent.setName(displayName);
                } else {
                    llLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * tvDay is the tv_content view that bindContact passes as tvSource.
     */
    public final void bindChatMsg(SearchBean searchBean, OfficeTextView tvDay, OfficeTextView tvContent,
                                  LinearLayout llLayout) {
        ChatMsg chatMsg = searchBean.getChatMsg();
        if (null != chatMsg) {
            llLayout.setVisibility(View.VISIBLE);
            long msgSearchCnt = chatMsg.mMessageBean.msgSearchCnt;
            // With at most one match the row shows the two message abbreviations with the raw
            // keyword highlighted; with more, for example 3, it shows msg_txt_searchresult
            // formatted with "3", highlights "3" and clears the second line.
            if (msgSearchCnt <= 1) {
                tvDay.setKeyWord(keyWord);
                tvDay.setName(searchBean.msgAbbreviations);
                tvContent.setName(searchBean.msgAbbreviations2);
            } else {
                String msgCount = String.valueOf(msgSearchCnt);
                tvDay.setKeyWord(msgCount);
                tvDay.setName(mContext.getResources().getString(R.string.msg_txt_searchresult, msgCount));
                tvContent.setText("");
            }
        }
    }

    /**
     * Picks the catalog title by type, taking bean.catalogString for chat messages; when the type
     * is not listed or the name is empty, setData is not called and the header keeps its previous
     * text.
     */
    public final void bindCatalog(SearchBean bean, CommonFeed1_More catalogItem) {
        if (null == bean) {
            return;
        }
        ContactBeanType type = bean.getType();
        String name = null;
        if (type == ContactBeanType.GAME) {
            name = mContext.getString(R.string.tab_game);
        } else if (type == ContactBeanType.FRIEND) {
            name = mContext.getString(R.string.common_friends_p);
        } else if (type == ContactBeanType.UNIONINFO) {
            name = mContext.getString(R.string.search_txt_mygroup);
        } else if (type == ContactBeanType.PUBUSER) {
            name = mContext.getString(R.string.search_txt_myoffac);
        } else if (type == ContactBeanType.GAMEROOM) {
            name = mContext.getString(R.string.contact_txt_gamegroup);
        } else if (type == ContactBeanType.CHATMSG) {
            name = bean.catalogString;
        }
        if (!TextUtils.isEmpty(name)) {
            catalogItem.setData(name);
        }
    }
}
