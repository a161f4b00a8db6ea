/*
 * Backs an expandable list of local search results split into four fixed sections: 0 official
 * accounts, 1 game groups, 2 guilds, 3 users, matching the type each row hands to onItemSelected.
 * In overview mode all four sections show, each capped at five result rows plus a footer. After
 * setExpandedGroup picks one section, only that section shows, with all its results and a footer.
 * Callers fill localResults, set keyword and showAll, and refresh the list themselves; only
 * setLoading refreshes on its own.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class SearchResultAdapter extends BaseExpandableListAdapter {

    /**
     * One result list per section, indexed by section number. Callers fill these directly, and the
     * adapter reads them on every count and bind.
     */
    public List<SearchBean>[] localResults = new ArrayList[4];
    /**
     * Created per section in the constructor alongside localResults; this adapter never reads
     * them.
     */
    public HashSet<String>[] keySets = new HashSet[4];

    private LayoutInflater inflater;
    private Context mContext;
    private SearchListener listener;

    /**
     * onItemSelected receives the section index and the matching UserInfo, GameRoomInfo, UnionInfo
     * or PubUserInfo. onMoreClicked receives the section index stored on the footer button.
     * onSectionBound fires when the footer of an expanded section is bound.
     */
    public interface SearchListener {
        void onItemSelected(int type, Object userInfo);

        void onMoreClicked(int type);

        void onSectionBound(int group);
    }

    /**
     * Handed to every name view, together with the key_spann color, on each child bind.
     */
    public String keyword;
    /**
     * Only matters in expanded mode: true makes the footer a "show more" button, false makes it a
     * plain count of the section's results.
     */
    public boolean showAll;

    /**
     * Drives the progress bar in every group header. It is set through setLoading, which also
     * redraws the list.
     */
    private boolean loading;
    /**
     * -1 selects overview mode with four groups; a value from 0 to 3 shows that single section as
     * group 0.
     */
    private int expandedGroup = -1;

    /**
     * Set just before onMoreClicked so the next footer bind skips onSectionBound once; that footer
     * bind then clears it.
     */
    boolean skipCallback;

    public SearchResultAdapter(Context context, SearchListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        for (int i = 0; i < 4; ++i) {
            localResults[i] = new ArrayList<>();
            keySets[i] = new HashSet<>();
        }
    }

    /**
     * Values of 4 or more are ignored and keep the old mode; any negative value returns to
     * overview mode. No refresh is triggered. Example: setExpandedGroup(2) makes getGroupCount
     * return 1 and shows the guild results under group 0.
     */
    public void setExpandedGroup(int group) {
        if (group < 4) {
            expandedGroup = group;
        }
    }

    @Override
    public int getGroupCount() {
        return expandedGroup < 0 ? 4 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (expandedGroup < 0) {
            // Overview mode caps each section at five rows plus a footer: 8 results give 6
            // children, 3 give 4, and an empty section still has 1, the footer. Expanded mode
            // shows every result plus the footer, so 8 results give 9.
            return localResults[groupPosition].size() > 5 ? 6 : localResults[groupPosition].size() + 1;
        }
        return localResults[expandedGroup].size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSearchBean(groupPosition, childPosition);
    }

    /**
     * Returns null only when childPosition equals the section size. In overview mode with more
     * than five results, the footer sits at position 5 and so gets the sixth result. getChildView
     * still hides that row's content because it is the last child.
     */
    private SearchBean getSearchBean(int groupPosition, int childPosition) {
        SearchBean item = null;
        if (expandedGroup < 0) {
            if (childPosition != localResults[groupPosition].size()) {
                // Not the last
                item = localResults[groupPosition].get(childPosition);
            }
        } else {
            if (childPosition != localResults[expandedGroup].size()) {
                item = localResults[expandedGroup].get(childPosition);
            }
        }
        return item;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions and hasStableIds reports false, so the list cannot use an id to
        // follow a result across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_local_group_item, parent, false);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.prg_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder)convertView.getTag();
        }
        // In overview mode the title follows the group position. In expanded mode the single group
        // 0 takes its title from expandedGroup, with the same mapping of 0 to 3.
        if (expandedGroup < 0) {
            if (groupPosition == 0) {
                holder.titleView.setText(R.string.contacts_list_txt_officialaccounts);
            }
            else if (groupPosition == 1) {
                holder.titleView.setText(R.string.contact_txt_gamegroup);
            }
            else if (groupPosition == 2) {
                holder.titleView.setText(R.string.common_guildgourup);
            }
            else if (groupPosition == 3) {
                holder.titleView.setText(R.string.common_user);
            }
        } else {
            if (expandedGroup == 0) {
                holder.titleView.setText(R.string.contacts_list_txt_officialaccounts);
            }
            else if (expandedGroup == 1) {
                holder.titleView.setText(R.string.contact_txt_gamegroup);
            }
            else if (expandedGroup == 2) {
                holder.titleView.setText(R.string.common_guildgourup);
            }
            else if (expandedGroup == 3) {
                holder.titleView.setText(R.string.common_user);
            }
        }
        if (loading) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_contact_local_lst_item, parent, false);
        }
        final AvatarImageView imgUser = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_avatar);
        final AvatarImageView imgUnion = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_avatar_union);
        final OfficeTextView tvName = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_name);
        final LinearLayout layoutUnion = (LinearLayout) ViewHolders.findView(convertView, R.id.ll_center);
        final TextView tvTxtFiltered = (TextView) ViewHolders.findView(convertView, R.id.txt_filtered_string);
        final TextView tvUnionNum = (TextView) ViewHolders.findView(convertView, R.id.txt_unionnum);
        final TextView tvUnionLord = (TextView) ViewHolders.findView(convertView, R.id.txt_unionnick);
        final TextView tvUnionSign = (TextView) ViewHolders.findView(convertView, R.id.txt_unionsignature);
        final TextView tvShowmore = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
        final TextView tvShowDataCount = (TextView) ViewHolders.findView(convertView, R.id.tv_showdatacnt);
        final View layoutContainer = ViewHolders.findView(convertView, R.id.ll_container);
        // Child views are recycled across all four row kinds and the footer. So each optional view
        // is reset to hidden or empty here, and the row's own type then turns parts back on.
        imgUser.setVisibility(View.GONE);
        imgUnion.setVisibility(View.GONE);
        tvTxtFiltered.setVisibility(View.GONE);
        tvUnionSign.setVisibility(View.GONE);
        tvShowmore.setVisibility(View.GONE);
        tvShowDataCount.setVisibility(View.GONE);
        layoutUnion.setVisibility(View.GONE);
        tvUnionLord.setText("");
        layoutContainer.setVisibility(View.VISIBLE);
        // Identity is reset to 0 on every bind so a value from an earlier user row does not carry
        // over; only user rows set it again below.
        tvName.setKeywordColorId(R.color.key_spann);
        tvName.setKeyWordLowerCase(keyword);
        tvName.setIdentity(0);
        imgUser.setIdentity(0);
        SearchBean item = getSearchBean(groupPosition, childPosition);
        if (item != null) {
            // One source field is used, checked in the order friend, game room, guild, official
            // account; the first non-null wins. A null item, the footer slot, skips all of them.
            if (item.friend != null) {
                // Individual
                imgUser.setVisibility(View.VISIBLE);
                final UserInfo user = item.friend;
                long idtt = user.getIIdentityFlag();
                tvName.setIdentity(idtt);
                tvName.setName(item.headString);
                imgUser.setIdentity(idtt);
                imgUser.displayAvatar(user.getUserName(), user.getSex(), user.getPcSmallHeadImgUrl());
                layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(3, user);
                        }
                    }
                });
            } else if (item.gameRoomInfo != null) {
                // Game group
                imgUnion.setVisibility(View.VISIBLE);
                final GameRoomInfo roomInfo = item.gameRoomInfo;
                tvName.setNameText(item.headString, roomInfo.mMedalInfoList);
                layoutUnion.setVisibility(View.VISIBLE);
                // Game groups show a pair of app and room member counts formatted by RtlHelper,
                // while guild rows below show a single room count.
                tvUnionNum.setText(RtlHelper.formatLongPair(roomInfo.getIAppMemberCount(), roomInfo.getIRoomMemberCount()));
                if (!TextUtils.isEmpty(roomInfo.pcOwnerNickName)) {
                    // The lord line stays empty, as reset above, when the owner nickname is empty.
                    // Otherwise it reads label, full-width colon, nickname.
                    tvUnionLord.setText(mContext.getResources().getString(R.string.group_profile_member_txt_lord) + "："
                            + roomInfo.pcOwnerNickName);
                }
                if (!TextUtils.isEmpty(roomInfo.getTTopic())) {
                    tvUnionSign.setText(roomInfo.getTTopic());
                    tvUnionSign.setVisibility(View.VISIBLE);
                }
                // Game group, guild and official account avatars all use type 3 in the separate
                // union avatar view.
                imgUnion.displayAvatar(roomInfo.getUserName(), 3,
                        roomInfo.getPcSmallHeadImgUrl());

                layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(1, roomInfo);
                        }
                    }
                });
            } else if (item.unionInfo != null) {
                // Guild
                imgUnion.setVisibility(View.VISIBLE);
                final UnionInfo unionInfo = item.unionInfo;
                tvName.setNameText(item.headString, unionInfo.mMedalInfoList);
                layoutUnion.setVisibility(View.VISIBLE);
                tvUnionNum.setText(String.valueOf(unionInfo.getIRoomMemberCount()));
                if (!TextUtils.isEmpty(unionInfo.pcOwnerNickName)) {
                    tvUnionLord.setText(mContext.getResources().getString(R.string.group_profile_member_txt_lord) + "："
                            + unionInfo.pcOwnerNickName);
                }
                if (!TextUtils.isEmpty(unionInfo.getPcIntroduce())) {
                    tvUnionSign.setText(unionInfo.getPcIntroduce());
                    tvUnionSign.setVisibility(View.VISIBLE);
                }
                imgUnion.displayAvatar(unionInfo.getUserName(), 3,
                        UnionUrlHelper.getUnionSmallHeadUrl(unionInfo));
                layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(2, unionInfo);
                        }
                    }
                });
            } else if (item.pubUserInfo != null) {
                // Official account
                imgUnion.setVisibility(View.VISIBLE);
                final PubUserInfo pubUser = item.pubUserInfo;
                // Official accounts show no member count, owner or description; the union layout
                // stays hidden as reset above.
                tvName.setTextWithIdentity(item.headString, item.getUserName());
                imgUnion.displayAvatar(pubUser.getPcUserName(), 3,
                        pubUser.getPcSmallImgUrl());
                layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(0, pubUser);
                        }
                    }
                });
            }
        }
        // Footer row, the last child in either mode: its content is hidden and one of three forms
        // shows. Overview with five or fewer results shows the count, so 3 results give the
        // showmore2 text with 3. Overview with more than five, or expanded with showAll, shows the
        // more button. Expanded without showAll shows the section's count.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            layoutContainer.setVisibility(View.GONE);
            if (expandedGroup < 0 && localResults[groupPosition].size() <= 5) {
                tvShowDataCount.setText(mContext.getString(R.string.contacs_btn_showmore2,
                        String.valueOf(localResults[groupPosition].size())));
                tvShowDataCount.setVisibility(View.VISIBLE);
            } else if (expandedGroup < 0 || showAll) {
                // The section index is stored in the tag and read back as the type passed to
                // onMoreClicked. A missing tag falls back to 0.
                tvShowmore.setTag(expandedGroup < 0 ? groupPosition : expandedGroup);
                tvShowmore.setVisibility(View.VISIBLE);
                tvShowmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = 0;
                        Object typeObj = v.getTag();
                        if (typeObj != null) {
                            type = (Integer)typeObj;
                        }
                        if (listener != null) {
                            // Raised before the callback so that, if the listener rebinds the
                            // list, that next footer bind skips onSectionBound once.
                            skipCallback = true;
                            listener.onMoreClicked(type);
                        }
                    }
                });
            } else {
                tvShowDataCount.setText(mContext.getString(R.string.contacs_btn_showmore2,
                        String.valueOf(localResults[expandedGroup].size())));
                tvShowDataCount.setVisibility(View.VISIBLE);
            }
            // onSectionBound fires only for an expanded section's footer and is suppressed exactly
            // once after a more click. In overview mode a raised skipCallback is still consumed
            // here.
            if (skipCallback) {
                skipCallback = false;
            } else {
                if (expandedGroup >= 0 && listener != null) {
                    listener.onSectionBound(expandedGroup);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps reach the listener only through the container click
        // listeners set in getChildView.
        return false;
    }

    /**
     * Only group headers use a holder; child rows look up views through ViewHolders on each bind.
     */
    private static final class GroupHolder {
        public TextView titleView;
        public ProgressBar progressBar;
    }
}
