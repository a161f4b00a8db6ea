/*
 * Binds a list of SearchBean rows to a RecyclerView, one row per bean, where the bean's
 * ContactBeanType ordinal is its view type. onCreateViewHolder inflates a layout for that type,
 * and onBindViewHolder fills it from the matching payload on the bean (count, user, union, public
 * user, game room, FenneVan). onBindViewHolder also installs click handlers that forward to the
 * public listener. Two public fields are shared state read at bind or click time: listener and
 * showSectionTitles. Within a section, updateSectionHeader uses each bean's first-index flag to
 * decide whether a row shows the section title or a divider.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

/**
 * Final adapter over BaseListAdapter, which supplies the items list and mContext used throughout;
 * rows must be SearchBean instances whose getType() is non-null once the list is non-empty.
 */
public final class ContactsAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {

    /**
     * Read when a click happens, not when a row is bound, so assigning or replacing it later also
     * affects rows already on screen; every handler checks for null and simply does nothing while
     * it is unset.
     */
    public OnContactItemClickListener listener;
    /**
     * Only updateSectionHeader reads this, during binding, so changing it does not alter rows
     * already bound until they are bound again; with the default true, the first row of each
     * titled section shows its title.
     */
    public boolean showSectionTitles = true;

    public ContactsAdapter(Context context) {
        super(context);
    }

    /**
     * The view type is the enum ordinal, so a FRIEND bean yields ContactBeanType.FRIEND.ordinal();
     * onCreateViewHolder and onBindViewHolder compare against the same ordinals, so every branch
     * must be kept in step with this mapping.
     */
    @Override
    public final int getItemViewType(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position).getType().ordinal();
        } else {
            // With no items there is no bean to read a type from, so the base class decides.
            return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder vh = null;
        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each layout below is inflated from mContext rather than parent's context, so skinned
        // resources resolve against the adapter's context.
        if (viewType == ContactBeanType.CONTACTCOUNT.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_count, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.FRIEND.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_friend, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.UNIONINFO.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_union, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.SUBUNIONINFO.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_subunion, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.RECOMMEND.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_recommend, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.PUBUSER.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_pubuser, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.GAMEROOM.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_gameroom, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.HEAD.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contacts_no_union, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.HEADGAMEROOM.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contacts_no_gameroom, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.FOOT.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contacts_more_recommend, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.INVITE.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_invite_foot, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.FENNEVAN.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_fennevan, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.HEADSEARCH.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_skin_static_search_box, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == ContactBeanType.RECENT.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_contact_item_friend, parent, false);
            vh = new ItemViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemview = holder.itemView;
        // The section title is looked up on every layout and may be null where a layout lacks that
        // id; it is hidden first so that only branches calling updateSectionHeader can show it
        // again.
        TextView tvSection = ViewHolders.findView(itemview, R.id.contacts_sort_item_catalog);
        if (tvSection != null) {
            tvSection.setVisibility(View.GONE);
        }
        final SearchBean item = items.get(position);
        OfficeTextView nickNameTextView;
        AvatarImageView avatarImageView;
        TextView signature;
        // The branch is chosen through getItemViewType so it matches the type the holder was
        // created for.
        int itemViewType = getItemViewType(position);
        if (itemViewType == ContactBeanType.CONTACTCOUNT.ordinal()) {
            // Count rows are summary entries; their click passes this bean back so the listener
            // can tell which summary was tapped.
            final ContactCountBean contactCountBean = item.getContactCountBean();
            View divider = ViewHolders.findView(itemview, R.id.contact_count_divider);
            View avatar = ViewHolders.findView(itemview, R.id.avatar_view_contact_count);
            TextView title = ViewHolders.findView(itemview, R.id.contacts_item_counttype_txt);
            TextView count = ViewHolders.findView(itemview, R.id.contacts_item_count_txt);
            RelativeLayout layout = ViewHolders.findView(itemview, R.id.layout_contact_count);
            // The first count row has no divider above it; every later one does.
            if (item.isFirstIndex()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Stays 0 for any count type not listed below, in which case the title keeps its
            // previous text and 0 is what reaches SkinUtils.
            int resId = 0;
            switch (contactCountBean.getType()) {
                case FRIEND:
                    title.setText(R.string.common_friends_p);
                    resId = R.drawable.skin_ic_contacts_friends;
                    break;
                case GAMEUSER:
                    title.setText(R.string.discover_txt_celebrity);
                    resId = R.drawable.skin_ic_contacts_people;
                    break;
                case GAMEROOM:
                    title.setText(R.string.chatroom_txt_title);
                    resId = R.drawable.skin_ic_contacts_chatroom;
                    break;
                case NEARUSER:
                    title.setText(R.string.nearby_txt_title);
                    resId = R.drawable.skin_ic_contacts_nearby_players;
                    break;
                case PUBUSER:
                    title.setText(R.string.contacts_list_txt_officialaccounts);
                    resId = R.drawable.skin_ic_contacts_officialaccounts;
                    break;
                case RECOMMEND:
                    title.setText(R.string.contacts_txt_recomgroup);
                    resId = R.drawable.skin_ic_contacts_referral_group;
                    break;
                default:
                    break;
            }
            // The avatar view is wrapped for the skin context before its background is set, so the
            // icon follows the current skin.
            SkinUtils.setBackground(SkinUtils.wrapViewForContext(avatar), resId);
            // A count of zero or below hides the badge: 0 gives GONE, while 7 shows the text "7".
            if (contactCountBean.getCount() <= 0) {
                count.setVisibility(View.GONE);
            } else {
                count.setVisibility(View.VISIBLE);
                count.setText(String.valueOf(contactCountBean.getCount()));
            }
            // A new handler is installed on every bind, replacing the one from the row's previous
            // bean, so taps always report the bean now shown.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onContactCountClick(contactCountBean);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.FRIEND.ordinal()) {
            // Friend rows: avatar, identity badge, optional signature and name, with a title on
            // the first row of the friends section.
            final UserInfo userInfo = item.getUserInfo();
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_name);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view);
            signature = ViewHolders.findView(itemview, R.id.contacts_sort_item_signature);
            updateSectionHeader(tvSection, R.string.common_friends_p, ViewHolders.findView(itemview, R.id.friend_divider), item.isFirstIndex());
            // The same identity flag is applied to both the avatar and the name view so both show
            // the same identity.
            long iIdentityFlag = userInfo.getIIdentityFlag();
            avatarImageView.displayAvatar(userInfo.getUserName(), userInfo.getSex(),
                    userInfo.getPcSmallHeadImgUrl());
            avatarImageView.setIdentity(iIdentityFlag);
            // TextUtils.isEmpty treats null and "" alike, so a user without a signature gets a
            // hidden line rather than an empty one.
            if (TextUtils.isEmpty(userInfo.getPcSignature())) {
                signature.setVisibility(View.GONE);
            } else {
                signature.setText(userInfo.getPcSignature());
                signature.setVisibility(View.VISIBLE);
            }
            nickNameTextView.setIdentity(iIdentityFlag);
            nickNameTextView.setName(userInfo);
            // Tapping a friend row calls onUserClick; the RECENT branch uses the same view id but
            // calls onUserMessageClick instead.
            ViewHolders.findView(itemview, R.id.layout_friend).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.UNIONINFO.ordinal()) {
            // Union rows show the union avatar, introduction, member count and name with medals,
            // under the guild section title.
            final UnionInfo unionInfo = item.getUnionInfo();
            View divider = ViewHolders.findView(itemview, R.id.union_divider);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view_union);
            TextView unionNum = ViewHolders.findView(itemview, R.id.contacts_item_unionnum_txt);
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_unionname_txt);
            signature = ViewHolders.findView(itemview, R.id.contacts_sort_item_unionsignature_txt);
            RelativeLayout layout = ViewHolders.findView(itemview, R.id.layout_union);
            updateSectionHeader(tvSection, R.string.common_guildgroup, divider, item.isFirstIndex());
            // The row container is made visible on every bind.
            layout.setVisibility(View.VISIBLE);
            // Unions have no sex, so -1 is passed in that slot; the avatar address comes from
            // UnionUrlHelper rather than directly from the union record.
            avatarImageView.displayAvatar(unionInfo.getUserName(), -1, UnionUrlHelper.getUnionBigHeadUrl(unionInfo));
            String desc = unionInfo.getPcIntroduce();
            if (TextUtils.isEmpty(desc)) {
                signature.setVisibility(View.GONE);
            } else {
                signature.setText(desc);
                signature.setVisibility(View.VISIBLE);
            }
            // Member count is shown as its plain decimal value, for example 42 gives "42".
            unionNum.setText(String.valueOf(unionInfo.getIRoomMemberCount()));
            // The name view is given the union's medal list along with the room name.
            nickNameTextView.setNameText(unionInfo.getPcChatRoomName(), unionInfo.mMedalInfoList);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUnionClick(unionInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.SUBUNIONINFO.ordinal()) {
            // Sub-union rows never call updateSectionHeader, so their section title stays hidden
            // from the reset above, and they have no divider handling.
            final UnionInfo unionInfo = item.getUnionInfo();
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view_union_sub);
            View layout = ViewHolders.findView(itemview, R.id.layout_union_sub);
            TextView unionNum = ViewHolders.findView(itemview, R.id.contacts_item_unionnum_sub_txt);
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_unionname_sub_txt);
            avatarImageView.displayAvatar(unionInfo.getUserName(), -1, UnionUrlHelper.getUnionBigHeadUrl(unionInfo));
            unionNum.setText(String.valueOf(unionInfo.getIRoomMemberCount()));
            // Room name and union user name are passed together so the name view can apply the
            // identity for that user name.
            nickNameTextView.setTextWithIdentity(unionInfo.getPcChatRoomName(), unionInfo.getUserName());
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUnionClick(unionInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.RECOMMEND.ordinal()) {
            // Recommended union rows use the small background image as their avatar instead of the
            // helper-built head address used for union rows.
            final UnionInfo unionInfo = item.getUnionInfo();
            View divider = ViewHolders.findView(itemview, R.id.recommend_divider);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view_recommend);
            ImageView join = ViewHolders.findView(itemview, R.id.iv_join_union);
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_recommendname_txt);
            TextView tvNum = ViewHolders.findView(itemview, R.id.contacts_sort_item_recommend_num);
            updateSectionHeader(tvSection, R.string.contacts_txt_activegroup, divider, item.isFirstIndex());
            avatarImageView.displayAvatar(unionInfo.getUserName(), -1, unionInfo.getPcSmallBgImgUrl());
            // Member count is formatted into a string resource: with 120 members, String.valueOf
            // gives "120", which fills the resource's placeholder.
            tvNum.setText(mContext.getString(R.string.web_group_txt_number, String.valueOf(unionInfo.getIRoomMemberCount())));
            nickNameTextView.setTextWithIdentity(unionInfo.getPcChatRoomName(), unionInfo.getUserName());
            // A tap on the whole row goes to onUnionJoinClick, not onUnionClick as for joined
            // unions.
            ViewHolders.findView(itemview, R.id.layout_recommend).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUnionJoinClick(unionInfo);
                    }
                }
            });
            // The join icon is set GONE on each bind; its handler below reports onUnionIconClick.
            join.setVisibility(View.GONE);
            join.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUnionIconClick(unionInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.PUBUSER.ordinal()) {
            // Public-account rows take their nickname and introduction from the default-language
            // attributes, fetched anew for each call.
            final PubUserInfo pubUserInfo = item.getPubUserInfo();
            nickNameTextView = ViewHolders.findView(itemview, R.id.pubuser_sort_item_name_txt);
            avatarImageView = ViewHolders.findView(itemview, R.id.pubuser_avatar_view);
            signature = ViewHolders.findView(itemview, R.id.pubuser_sort_item_signature_txt);
            updateSectionHeader(tvSection, R.string.contacts_list_txt_officialaccounts,
                    ViewHolders.findView(itemview, R.id.pubuser_divider), item.isFirstIndex());
            // Public accounts pass 0 as the sex argument, where union and room rows pass -1.
            avatarImageView.displayAvatar(pubUserInfo.getPcUserName(),
                    0, pubUserInfo.getPcSmallImgUrl());
            if (TextUtils.isEmpty(pubUserInfo.getPubUserAttrDefaultLang().getPcIntroduce())) {
                signature.setVisibility(View.GONE);
            } else {
                signature.setText(pubUserInfo.getPubUserAttrDefaultLang().getPcIntroduce());
                signature.setVisibility(View.VISIBLE);
            }
            // Nickname and account user name are passed together so the name view can apply the
            // identity for that user name.
            nickNameTextView.setTextWithIdentity(pubUserInfo.getPubUserAttrDefaultLang().getPcNickName(), pubUserInfo.getPcUserName());
            ViewHolders.findView(itemview, R.id.layout_pubuser).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onPubUserClick(pubUserInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.HEAD.ordinal()) {
            Context context = mContext;
            final TextView tvFind = ViewHolders.findView(itemview, R.id.tv_find);
            // Header shown when the user has no union: a sentence whose second part is a link that
            // calls onNullGroupClick.
            String one = context.getString(R.string.contacts_txt_null_group);
            String two = context.getString(R.string.contacs_btn_findguild);
            // The two resource strings are joined so the span below can cover exactly the second
            // part.
            String text = one + two;
            SpannableString stringSpan = new SpannableString(text);
            // The link colour is read from the current skin on each bind, so a skin change shows
            // after the row is next bound.
            int clickColor = SkinManager.getInstance().getColor(R.color.skin_color_t18);
            ClickableColorSpan span = new ClickableColorSpan(clickColor, false) {
                @Override
                public final void onClick(View widget) {
                    if (listener != null) {
                        listener.onNullGroupClick();
                    }
                }
            };
            // The span runs from the end of the first string to the end of the text: if the first
            // string has 10 characters and the second 6, it covers offsets 10 to 16.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            stringSpan.setSpan(span, one.length(), stringSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFind.setText(stringSpan);
            // A ClickableSpan only receives taps when the TextView has a link movement method.
            tvFind.setMovementMethod(LinkMovementMethod.getInstance());
            // setMovementMethod turns focusable and clickable on; these three calls turn them back
            // off so the text view does not take focus or long presses for its whole area.
            tvFind.setFocusable(false);
            tvFind.setClickable(false);
            tvFind.setLongClickable(false);
        } else if (itemViewType == ContactBeanType.HEADGAMEROOM.ordinal()) {
            // Same link pattern as HEAD, for the no-game-room header; the link calls
            // onNoGameRoomClick and uses the same tv_find id in its own layout.
            Context context = mContext;
            final TextView tvGame = ViewHolders.findView(itemview, R.id.tv_find);
            String one = context.getString(R.string.group_newcomer_txt_recommend4);
            String two = context.getString(R.string.group_newcomer_txt_bindgame);
            String text = one + two;
            SpannableString stringSpanGame = new SpannableString(text);
            int colorGame = SkinManager.getInstance().getColor(R.color.skin_color_t18);
            ClickableColorSpan spanGame = new ClickableColorSpan(colorGame, false) {
                @Override
                public final void onClick(View widget) {
                    if (listener != null) {
                        listener.onNoGameRoomClick();
                    }
                }
            };
            stringSpanGame.setSpan(spanGame, one.length(), stringSpanGame.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGame.setText(stringSpanGame);
            tvGame.setMovementMethod(LinkMovementMethod.getInstance());
            tvGame.setFocusable(false);
            tvGame.setClickable(false);
            tvGame.setLongClickable(false);
        } else if (itemViewType == ContactBeanType.GAMEROOM.ordinal()) {
            // Game room rows show the room avatar, optional game name, member counts and group
            // name with medals, under the game group section title.
            final GameRoomInfo gameRoomInfo = item.getGameRoomInfo();
            View divider = ViewHolders.findView(itemview, R.id.gameroom_divider);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view_gameroom);
            TextView gameRoomNum = ViewHolders.findView(itemview, R.id.contacts_item_gameroom_num);
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_gameroom_name);
            TextView gameName = ViewHolders.findView(itemview, R.id.contacts_sort_item_gameroom_game_name);
            View layout = ViewHolders.findView(itemview, R.id.layout_gameroom);

            updateSectionHeader(tvSection, R.string.contact_txt_gamegroup, divider, item.isFirstIndex());
            // The room's user name and -1 for sex are passed, with the avatar address built by
            // GameRoomHelper.
            avatarImageView.displayAvatar(gameRoomInfo.getGameRoomUserName(),
                    -1, GameRoomHelper.getRoomBigHeadUrl(gameRoomInfo));
            String game = gameRoomInfo.getPcGameName();
            // The game name line is hidden when the room has no game name and shown again
            // otherwise, since the view may be reused.
            if (TextUtils.isEmpty(game)) {
                gameName.setVisibility(View.GONE);
            } else {
                gameName.setText(game);
                gameName.setVisibility(View.VISIBLE);
            }
            // Both member counts are converted with longValue() and passed as the two parts of one
            // fraction to RtlCompat.formatLongFraction, with the app member count first and the
            // room member count second.
            gameRoomNum.setText(app.compat.RtlCompat.formatLongFraction(gameRoomInfo.getIAppMemberCount().longValue(),
                    gameRoomInfo.getIRoomMemberCount().longValue()));
            nickNameTextView.setNameText(gameRoomInfo.getTGroupName(), gameRoomInfo.mMedalInfoList);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onGameRoomClick(gameRoomInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.FOOT.ordinal()) {
            // The footer row only needs its click handler; its text comes from the layout.
            View tvMore = ViewHolders.findView(itemview, R.id.tv_more);
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreRecommendClick();
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.INVITE.ordinal()) {
            // The invite row likewise only forwards taps on its container to onInviteClick.
            View layout = ViewHolders.findView(itemview, R.id.rl_invite);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onInviteClick();
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.FENNEVAN.ordinal()) {
            // FENNEVAN reuses the friend row's view ids for the name, the avatar and the divider.
            final FenneVanInfo fenneVanInfo = item.getFenneVanInfo();
            // The section title set here is the chat room title, the same string used by the
            // GAMEROOM count entry.
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_name);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view);
            // Member count is shown as its plain decimal value in the online-count view.
            TextView tvOnlineCount = ViewHolders.findView(itemview, R.id.tv_online_count);
            updateSectionHeader(tvSection, R.string.chatroom_txt_title, ViewHolders.findView(itemview, R.id.friend_divider), item.isFirstIndex());
            // The talk user name and the game's small image stand in for the user avatar, with 0
            // in the sex slot.
            avatarImageView.displayAvatar(fenneVanInfo.getPcTalkUserName(),
                    0, fenneVanInfo.getPcGameSmallImg());
            tvOnlineCount.setText(String.valueOf(fenneVanInfo.getIMemberCount()));
            // Only a plain name string is passed here, unlike friend rows, which hand over the
            // whole UserInfo.
            nickNameTextView.setName(fenneVanInfo.getPcFenneVanName());
            // The click is bound to the FenneVan row container rather than the friend container
            // id.
            ViewHolders.findView(itemview, R.id.layout_fennevan).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onFenneVanClick(fenneVanInfo);
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.HEADSEARCH.ordinal()) {
            // The search header only forwards taps on its search box to onSearchClick.
            ViewHolders.findView(itemview, R.id.rl_search).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onSearchClick();
                    }
                }
            });
        } else if (itemViewType == ContactBeanType.RECENT.ordinal()) {
            // Recent contacts bind exactly like friends but under the contacts mention title, and
            // a tap calls onUserMessageClick instead of onUserClick.
            final UserInfo userInfo = item.getUserInfo();
            nickNameTextView = ViewHolders.findView(itemview, R.id.contacts_sort_item_name);
            avatarImageView = ViewHolders.findView(itemview, R.id.avatar_view);
            signature = ViewHolders.findView(itemview, R.id.contacts_sort_item_signature);
            updateSectionHeader(tvSection, R.string.wenet_mention_txt_contacts, ViewHolders.findView(itemview, R.id.friend_divider), item.isFirstIndex());
            long identityName = userInfo.getIIdentityFlag();
            avatarImageView.displayAvatar(userInfo.getUserName(), userInfo.getSex(), userInfo.getPcSmallHeadImgUrl());
            avatarImageView.setIdentity(identityName);
            if (TextUtils.isEmpty(userInfo.getPcSignature())) {
                signature.setVisibility(View.GONE);
            } else {
                signature.setText(userInfo.getPcSignature());
                signature.setVisibility(View.VISIBLE);
            }
            nickNameTextView.setIdentity(identityName);
            nickNameTextView.setName(userInfo);
            ViewHolders.findView(itemview, R.id.layout_friend).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onUserMessageClick(userInfo);
                    }
                }
            });
        }
    }

    /**
     * Despite its name, the int is any string resource id for the section title. A row not flagged
     * first shows its divider and hides the title; a first row hides its divider and shows the
     * title only when showSectionTitles is true. Example: for three FRIEND rows with only the
     * first flagged, row 0 shows the title and no divider, while rows 1 and 2 show a divider and
     * no title. Either view may be null, in which case it is skipped.
     */
    private void updateSectionHeader(TextView tvSection, int recentDefaultGroup, View friendDivider, boolean isFirstIndex) {
        if (!isFirstIndex) {
            if (friendDivider != null) {
                friendDivider.setVisibility(View.VISIBLE);
            }
            if (tvSection != null) {
                tvSection.setVisibility(View.GONE);
            }
        } else {
            if (friendDivider != null) {
                friendDivider.setVisibility(View.GONE);
            }
            if (tvSection != null) {
                if (showSectionTitles) {
                    tvSection.setVisibility(View.VISIBLE);
                    tvSection.setText(recentDefaultGroup);
                } else {
                    tvSection.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callbacks for taps on the regions that onBindViewHolder makes clickable; they are invoked
     * from view click handlers, so they run on the main thread.
     */
    public interface OnContactItemClickListener {
        /**
         * Fired by count rows with the bean that was bound, whose getType() tells which summary
         * was tapped.
         */
        void onContactCountClick(ContactCountBean bean);

        void onGameRoomClick(GameRoomInfo gameRoomInfo);

        void onInviteClick();

        void onMoreRecommendClick();

        void onNoGameRoomClick();

        void onNullGroupClick();

        void onPubUserClick(PubUserInfo pubUserInfo);

        void onSearchClick();

        void onFenneVanClick(FenneVanInfo fenneVanInfo);

        /**
         * Fired by both UNIONINFO and SUBUNIONINFO rows.
         */
        void onUnionClick(UnionInfo unionInfo);

        /**
         * Fired only by the join icon on recommended union rows, which is hidden on bind.
         */
        void onUnionIconClick(UnionInfo unionInfo);

        /**
         * Fired by a tap anywhere on a recommended union row.
         */
        void onUnionJoinClick(UnionInfo unionInfo);

        /**
         * Fired by FRIEND rows, while RECENT rows with the same UserInfo call onUserMessageClick.
         */
        void onUserClick(UserInfo userInfo);

        void onUserMessageClick(UserInfo userInfo);
    }
}
