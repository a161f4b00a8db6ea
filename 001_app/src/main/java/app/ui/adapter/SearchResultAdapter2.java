/*
 * Binds search results for a contacts screen into RecyclerView rows. Each SearchBean reports a
 * ContactBeanType, and getItemViewType uses that type's ordinal as the view type.
 * onCreateViewHolder uses the ordinal to pick a layout, and onBindViewHolder uses it to pick a
 * bind method. Rows that belong to a section use a shared section title and a top line. The title
 * is hidden first and is shown again only for a section's first row, and the top line then follows
 * the title. Taps are passed to one SearchItemListener, which is looked up when the tap happens.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonFeed2_6;
import com.pelvobex.appres.view.CommonL4;
import com.pelvobex.appres.view.CommonL9;
import com.pelvobex.appres.view.CommonList2;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.compat.RtlCompat;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

/**
 * Adapter for mixed search rows. The item list (items) and mContext come from BaseListAdapter, and
 * each row's type ordinal is both its view type and the key for its bind method.
 */
public class SearchResultAdapter2 extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {
    /**
     * Read inside every click lambda when the tap happens, not when the row is bound, so a
     * listener set or replaced after binding still receives taps on rows already shown; null makes
     * taps do nothing.
     */
    public SearchItemListener       listener;
    /**
     * Checked only by bindSectionTitle during a bind, so a change shows on rows only when they are
     * next bound.
     */
    public boolean showSectionTitle = true;

    public SearchResultAdapter2(Context context) {
        super(context);
    }

    /**
     * Replaces the listener for all rows, including rows already bound, because the lambdas read
     * the field on each tap.
     */
    public void setListener(SearchItemListener listener) {
        this.listener = listener;
    }
    /**
     * Does not refresh the list itself; rows already bound keep their section titles until they
     * are bound again.
     */
    public void setShowSectionTitle(boolean showSectionTitle) {
        this.showSectionTitle = showSectionTitle;
    }

    /**
     * Shows the title with stringId only when first is true and showSectionTitle is true; every
     * other case sets it GONE. For example, first=true with showSectionTitle=false hides it, and a
     * null title is left untouched.
     */
    public final void bindSectionTitle(TextView sectionTitle, final int stringId, boolean first) {
        if (first) {
            if (sectionTitle != null) {
                if (showSectionTitle) {
                    sectionTitle.setVisibility(View.VISIBLE);
                    sectionTitle.setText(stringId);
                } else {
                    sectionTitle.setVisibility(View.GONE);
                }
            }
        } else {
            if (sectionTitle != null) {
                sectionTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the count row from the bean's ContactCountBean. Its type picks the icon, text and
     * colour, and the count is turned into a string for display.
     */
    public void bindContactCount(View convertView, SearchBean bean) {
        final ContactCountBean item = bean.getContactCountBean();

        CommonL9 commonL9 =(CommonL9) convertView.findViewById(R.id.view);

        // Zero stays as the icon and string id for any type other than FRIEND or CHATROOM, because
        // the switch has no default branch.
        int iconRes = 0;
        int stringRes = 0;
        // c16 is the text colour for every type except CHATROOM, which switches it to c14.
        int txtColorRes = R.color.c16;
        switch (item.getType()) {
            case FRIEND:
                iconRes = R.drawable.svg_chat_friend;
                stringRes = R.string.common_friends_p;
                break;
            case CHATROOM:
                iconRes = R.drawable.svg_chat_my_chatrooms;
                stringRes = R.string.chatroom_mychatroomlist;
                txtColorRes = R.color.c14;
                break;
        }

        commonL9.b(iconRes, txtColorRes,stringRes, String.valueOf(item.getCount()));
        // The tap passes the final ContactCountBean captured at bind time, so a recycled row
        // reports the bean from its latest bind.
        commonL9.setOnClickListener(view -> {
            if (listener != null) {
                listener.onContactCountClick(item);
            }
        });
    }

    /**
     * Binds a UserInfo into the CommonFeed2_6 view; bindRecent calls this too and then replaces
     * the section title.
     */
    public final void bindFriend(View convertView, TextView sectionTitle, SearchBean bean){
        final UserInfo item = bean.getUserInfo();


        CommonFeed2_6 commonFeed = (CommonFeed2_6)ViewFinder.findView(convertView,R.id.view_common2_6);

        bindSectionTitle(sectionTitle, R.string.common_friends_p, bean.isFirstIndex());

        // Read once and used twice, first in the call to c and then by setIdentity on the top
        // text, so both get the same flag.
        long iIdentityFlag = item.getIIdentityFlag();
         
        commonFeed.c(item.getPcSmallHeadImgUrl(),item.getUserName(),iIdentityFlag);
        
        // TextUtils.isEmpty treats null and "" alike, so either value leads to Oea; otherwise the
        // signature is set as bottom text before Rea is called.
        if (TextUtils.isEmpty(item.getPcSignature())){
            commonFeed.Oea();
        }else{
            commonFeed.setBottomText(item.getPcSignature());
            commonFeed.Rea();
        }

        commonFeed.getTvTop().setIdentity(iIdentityFlag);
        commonFeed.getTvTop().setName(item);

        commonFeed.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFriendClick(item);
            }
        });
    }

    /**
     * The whole HEADSEARCH row is the tap target; its hint text was already set once in
     * onCreateViewHolder.
     */
    public final void bindSearchHead(View convertView){
        convertView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSearchClick();
            }
        });
    }

    /**
     * Only the rl_invite view inside the row takes taps, not the whole row.
     */
    public void bindInvite(View convertView) {
        View layout = ViewFinder.findView(convertView, R.id.rl_invite);
        layout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInviteClick();
            }
        });
    }

    /**
     * Only tv_more takes taps, so a tap elsewhere on the footer row does nothing.
     */
    public void bindMore(View convertView){
        View tvMore = ViewFinder.findView(convertView,R.id.tv_more);

        tvMore.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMoreClick();
            }
        });
    }

    /**
     * Binds a UnionInfo as a recommended group under the contacts_txt_activegroup section title.
     * Taps on the row and on the join icon go to listener objects that receive this adapter and
     * the item.
     */
    public void bindRecommend(View convertView, TextView sectionTitle, SearchBean bean){
        final UnionInfo item = bean.getUnionInfo();

        ViewFinder.findView(convertView,R.id.recommend_divider);

        AvatarImageView avatarIv = (AvatarImageView) ViewFinder.findView(convertView,R.id.avatar_view_recommend);
        ImageView ivJoinUnion=(ImageView)ViewFinder.findView(convertView,R.id.iv_join_union);

        OfficeTextView nameTv = (OfficeTextView)ViewFinder.findView(convertView,R.id.contacts_sort_item_recommendname_txt);
        TextView tvNum = (TextView)ViewFinder.findView(convertView,R.id.contacts_sort_item_recommend_num);

        bindSectionTitle(sectionTitle, R.string.contacts_txt_activegroup, bean.isFirstIndex());


        avatarIv.ma(item.getUserName(), item.getPcSmallBgImgUrl());

        // The member count is turned into a string before it goes into the web_group_txt_number
        // format, so the string resource receives text, not a number.
        tvNum.setText(mContext.getString(R.string.web_group_txt_number, String.valueOf(item.getIRoomMemberCount())));
        nameTv.c(item.getPcChatRoomName(), item.getUserName());

        ViewFinder.findView(convertView,R.id.layout_recommend).setOnClickListener(new UnionInfoClickListener(this, item));

        // The join icon is hidden on every bind, while its click listener is still attached.
        ivJoinUnion.setVisibility(View.GONE);
        ivJoinUnion.setOnClickListener(new UnionOpenListener(this, item));
    }

    /**
     * Binds a PubUserInfo. The nickname and introduction come from its default-language
     * attributes, and the avatar and user name come from the top-level fields.
     */
    public void bindPubUser(View convertView, TextView sectionTitle, SearchBean bean){
        final PubUserInfo item = bean.getPubUserInfo();

        OfficeTextView nameTv = (OfficeTextView)ViewFinder.findView(convertView,R.id.pubuser_sort_item_name_txt);
        AvatarImageView avatarIv = (AvatarImageView) ViewFinder.findView(convertView,R.id.pubuser_avatar_view);
        TextView signatureTv = (TextView)ViewFinder.findView(convertView,R.id.pubuser_sort_item_signature_txt);
        ViewFinder.findView(convertView,R.id.pubuser_divider);

        bindSectionTitle(sectionTitle, R.string.contacts_list_txt_officialaccounts, bean.isFirstIndex());

        avatarIv.ma(item.getPcUserName(), item.getPcSmallImgUrl());
        // When the introduction is null or empty the signature line is hidden; otherwise it is set
        // and made VISIBLE again, because a recycled row may still have it GONE from an earlier
        // bind.
        if (TextUtils.isEmpty(item.getPubUserAttrDefaultLang().getPcIntroduce())) {
            signatureTv.setVisibility(View.GONE);
        } else {
            signatureTv.setText(item.getPubUserAttrDefaultLang().getPcIntroduce());
            signatureTv.setVisibility(View.VISIBLE);
        }
        nameTv.c(item.getPubUserAttrDefaultLang().getPcNickName(), item.getPcUserName());

        ViewFinder.findView(convertView,R.id.layout_pubuser).setOnClickListener(new PubUserClickListener(this, item));
    }

    /**
     * Binds a FenneVanInfo under the chatroom_txt_title section, showing its avatar, its member
     * count as plain digits and its name.
     */
    public void bindFenneVan(View itemView, TextView sectionTitle, SearchBean bean){
        final FenneVanInfo item = bean.getFenneVanInfo();

        OfficeTextView nameTv = (OfficeTextView)ViewFinder.findView(itemView,R.id.contacts_sort_item_name);
        AvatarImageView avatarIv = (AvatarImageView) ViewFinder.findView(itemView,R.id.avatar_view);
        TextView onlineTv = (TextView)ViewFinder.findView(itemView,R.id.tv_online_count);

        bindSectionTitle(sectionTitle, R.string.chatroom_txt_title, bean.isFirstIndex());

        avatarIv.ma(item.getPcTalkUserName(), item.getPcGameSmallImg());
        onlineTv.setText(String.valueOf(item.getIMemberCount()));
        nameTv.setName(item.getPcFenneVanName());

        ViewFinder.findView(itemView,R.id.layout_fennevan).setOnClickListener(new FenneVanClickListener(this, item));
    }

    /**
     * Binds a UnionInfo for both UNIONINFO and SUBUNIONINFO rows; the SUBUNIONINFO path passes a
     * null title, so those rows never show a section title.
     */
    public void bindUnion(View convertView, TextView sectionTitle, SearchBean bean) {
        UnionInfo union = bean.getUnionInfo();

        CommonFeed2_6 commonView = (CommonFeed2_6)ViewFinder.findView(convertView,R.id.view_common2_6);


        // With a null title the section step is skipped, and the title stays as onBindViewHolder
        // left it, which is GONE.
        if (sectionTitle != null) {
            bindSectionTitle(sectionTitle, R.string.common_guildgroup, bean.isFirstIndex());

        }

        // The group avatar comes from AvatarUrls.unionBigHeadUrl, and the member count is shown as
        // plain digits through the view returned by Pea.
        commonView.setViewAvatarGroup(AvatarUrls.unionBigHeadUrl(union));
        commonView.Pea().setText(String.valueOf(union.getIRoomMemberCount()));

        commonView.getTvTop().a(union.getPcChatRoomName(), union.mMedalInfoList);

        {
            // An introduction that is not empty calls Rea and then sets the bottom text; a null or
            // empty one calls Oea instead.
            String introduce = union.getPcIntroduce();
            if (!TextUtils.isEmpty(introduce)) {
                commonView.Rea();
                commonView.setBottomText(introduce);
            } else {

                commonView.Oea();

            }
        }

        // Passes the UnionInfo captured at bind time to onUnionClick.
        commonView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUnionClick(union);
            }
        });

    }

    /**
     * Order matters here: bindFriend first sets the section title to common_friends_p, and the
     * second call then sets it to wenet_mention_txt_contacts, so RECENT rows show the contacts
     * heading.
     */
    public final void bindRecent(View convertView, TextView sectionTitle, SearchBean bean) {
        bindFriend(convertView, sectionTitle, bean);
        bindSectionTitle(sectionTitle, R.string.wenet_mention_txt_contacts, bean.isFirstIndex());
    }


    /**
     * Binds a GameRoomInfo: the group avatar, the game name as bottom text (or Oea when the name
     * is empty), a combined member count, and the group name with its medal list.
     */
    public final void bindGameRoom(View convertView, TextView sectionTitle, SearchBean bean) {
        GameRoomInfo groupBean = bean.getGameRoomInfo();
        CommonFeed2_6 commonFeed =(CommonFeed2_6) ViewFinder.findView(convertView,R.id.view_common2_6);

        bindSectionTitle(sectionTitle, R.string.contact_txt_gamegroup, bean.isFirstIndex());
        commonFeed.setViewAvatarGroup(GameRoomHelper.getBigHeadUrl(groupBean));

        {
            String gameName = groupBean.getPcGameName();
            if (TextUtils.isEmpty(gameName)) {
                commonFeed.Oea();

            }else{
                commonFeed.setBottomText(gameName);
                commonFeed.Rea();
            }
        }
        {
            // The app member count and the room member count are passed in that order to
            // RtlCompat.formatLongFraction, and its result is shown as text.
            String memberCount = RtlCompat.formatLongFraction(groupBean.getIAppMemberCount(), groupBean.getIRoomMemberCount());
            commonFeed.Pea().setText(memberCount);
        }


        commonFeed.getTvTop().a(groupBean.getTGroupName(), groupBean.mMedalInfoList);

        commonFeed.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGameRoomClick(groupBean);
            }
        });
    }

    /**
     * Fills the UNIONBIND row with an icon and a tip string and passes 0 where the other head rows
     * pass a second string id.
     */
    public void bindUnionBind(View convertView) {
        CommonList2 commonList = (CommonList2) ViewFinder.findView(convertView, R.id.view_commonlist2);
        commonList.u(R.drawable.ic_chat_add_group, 0,R.string.contact_txt_unjoinguildtips);

    }

    /**
     * Shares layout_contacts_no_gameroom with UNIONBIND, but only this row reports taps, through
     * onGameRoomHeadClick.
     */
    public void bindGameRoomHead(View convertView) {
        CommonList2 commonList = (CommonList2) ViewFinder.findView(convertView, R.id.view_commonlist2);
        commonList.u(R.drawable.ic_chat_binding, R.string.group_newcomer_txt_bindgame,R.string.group_newcomer_txt_recommend4);

        commonList.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGameRoomHeadClick();
            }
        });
    }

    /**
     * Fills the HEAD row with the find-guild strings, and a tap on it goes to onFindGuildClick.
     */
    public void bindGroupHead(View convertView) {
        CommonList2 viewById = (CommonList2) ViewFinder.findView(convertView, R.id.view_commonlist2);
        viewById.u(R.drawable.ic_chat_add_group,R.string.contacs_btn_findguild,R.string.contacts_txt_null_group);

        viewById.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFindGuildClick();
            }
        });
    }

    /**
     * Binding order is fixed: the title is hidden, the row's type-specific bind runs, and then the
     * top line follows the title. A recycled holder therefore shows a title only when its current
     * bean is first in its section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View convertView = holder.itemView;

        // Looked up by id and allowed to be null, because only some layouts contain
        // contacts_sort_item_catalog; the bind methods and the top-line step both handle null.
        TextView sectionTitle = (TextView)ViewFinder.findView(convertView,R.id.contacts_sort_item_catalog);

        View topLineView = ViewFinder.findView(convertView, R.id.view_top_line);

        // Resets the title that the holder's earlier bind may have shown; without this a recycled
        // row could keep an old heading.
        if (sectionTitle != null) {
            sectionTitle.setVisibility(View.GONE);
        }

        SearchBean bean = items.get(position);

        // Gives the ordinal used for this bean's layout in onCreateViewHolder, so the chosen bind
        // method matches the inflated layout.
        int type = getItemViewType(position);

        if (type == ContactBeanType.CONTACTCOUNT.ordinal()) {
            bindContactCount(convertView, bean);
        }  else if (type == ContactBeanType.FRIEND.ordinal()) {
            bindFriend(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.UNIONINFO.ordinal()) {
            bindUnion(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.SUBUNIONINFO.ordinal()) {
            // The null title keeps SUBUNIONINFO rows free of section headings, even though they
            // use the same layout as UNIONINFO rows.
            bindUnion(convertView, null, bean);
        } else if (type == ContactBeanType.RECOMMEND.ordinal()) {
            bindRecommend(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.PUBUSER.ordinal()) {
            bindPubUser(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.HEAD.ordinal()) {
            bindGroupHead(convertView);
        } else if (type == ContactBeanType.HEADGAMEROOM.ordinal()) {
            bindGameRoomHead(convertView);
        } else if (type == ContactBeanType.UNIONBIND.ordinal()) {
            bindUnionBind(convertView);
        } else if (type == ContactBeanType.GAMEROOM.ordinal()) {
            bindGameRoom(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.FOOT.ordinal()) {
            bindMore(convertView);
        } else if (type == ContactBeanType.INVITE.ordinal()) {
            bindInvite(convertView);
        } else if (type == ContactBeanType.FENNEVAN.ordinal()) {
            bindFenneVan(convertView, sectionTitle, bean);
        } else if (type == ContactBeanType.HEADSEARCH.ordinal()) {
            bindSearchHead(convertView);
        } else if (type == ContactBeanType.RECENT.ordinal()) {
            bindRecent(convertView, sectionTitle, bean);
        }

        // Must run after the bind methods, since they decide whether the title is visible; the
        // line is shown only together with a visible title. For example, the second friend in a
        // section has its title GONE, so its top line is GONE as well.
        if (topLineView != null) {
            if (sectionTitle != null && sectionTitle.getVisibility() == View.VISIBLE) {
                topLineView.setVisibility(View.VISIBLE);
            } else {
                topLineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates a layout for each type ordinal. FRIEND, UNIONINFO, SUBUNIONINFO, GAMEROOM and
     * RECENT share layout_contact_item, while HEADGAMEROOM and UNIONBIND share
     * layout_contacts_no_gameroom.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ContactBeanType.CONTACTCOUNT.ordinal()) {//my count
            convertView = inflater.inflate(R.layout.layout_contact_item_count, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.FRIEND.ordinal()) {//friend
            convertView = inflater.inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.UNIONINFO.ordinal()) {//union
            convertView = inflater.inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.SUBUNIONINFO.ordinal()) {//union
            convertView = inflater.inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.RECOMMEND.ordinal()) {//recommend
            convertView = inflater.inflate(R.layout.layout_contact_item_recommend, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.PUBUSER.ordinal()) {//public user
            convertView = inflater.inflate(R.layout.layout_contact_item_pubuser, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.GAMEROOM.ordinal()) {//gameroom
            convertView = inflater.inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.HEAD.ordinal()) {//head (find guild)
            convertView = inflater.inflate(R.layout.layout_contacts_no_union, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.HEADGAMEROOM.ordinal()) {//head (Game Room)
            convertView = inflater.inflate(R.layout.layout_contacts_no_gameroom, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.UNIONBIND.ordinal()) {
            convertView = inflater.inflate(R.layout.layout_contacts_no_gameroom, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.FOOT.ordinal()) {//more recommend group
            convertView = inflater.inflate(R.layout.layout_contacts_more_recommend, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.INVITE.ordinal()) {//invite
            convertView = inflater.inflate(R.layout.layout_contact_invite_foot, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.FENNEVAN.ordinal()) {//fennevan
            convertView = inflater.inflate(R.layout.layout_contact_item_fennevan, parent, false);
            holder = new ViewHolder(convertView);
        } else if (viewType == ContactBeanType.HEADSEARCH.ordinal()) {
            // The root of the search box layout is cast to CommonL4, so its tip text is set once
            // here at creation instead of on each bind.
            convertView = inflater.inflate(R.layout.layout_skin_static_search_box, parent, false);
            CommonL4 commonL4 =(CommonL4)convertView;
            if (commonL4 != null){
                commonL4.setTips(R.string.msg_txt_searchfriend);
            }
            holder = new ViewHolder(convertView);

        } else if (viewType == ContactBeanType.RECENT.ordinal()) {//friend
            convertView = inflater.inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder(convertView);
        }
        return holder;
    }

    /**
     * Uses the ordinal of the bean's ContactBeanType as the view type; while the list is null or
     * empty it falls back to the base adapter's value.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }


    /**
     * Tap callbacks for the search rows; each one receives the model object that was captured when
     * the row was bound, or nothing for head and footer rows.
     */
    public interface SearchItemListener {

        /**
         * Fired from bindGameRoomHead when the HEADGAMEROOM row is tapped.
         */
        void onGameRoomHeadClick();

        /**
         * More
         */
        void onMoreClick();


        /**
         * Fired from bindSearchHead when any part of the HEADSEARCH row is tapped.
         */
        void onSearchClick();

        /**
         * Contact count
         */
        void onContactCountClick(ContactCountBean bean);

        /**
         * Game Group
         */
        void onGameRoomClick(GameRoomInfo info);

        /**
         * Public User
         */
        void onPubUserClick(PubUserInfo info);

        /**
         * fennevan
         */
        void onFenneVanClick(FenneVanInfo fenneVanBean);

        /**
         * Union
         */
        void onUnionClick(UnionInfo unionInfo);


        /**
         * Recommend Union
         */
        void onRecommendUnionClick(UnionInfo unionInfo);

        /**
         * Friend
         */
        void onFriendClick(UserInfo userInfo);


        /**
         * Sign Up Union
         */
        void onUnionJoinClick(UnionInfo UnionInfo);

        /**
         * Invite
         */
        void onInviteClick();

        /**
         * find Union
         */
        void onFindGuildClick();


    }

}
