/*
 * Shows search results of union or game-room members in one RecyclerView list, where the type
 * field picks which member data of each SearchBean is bound. Rows are grouped: the first row of
 * each group shows a title bar with a role icon and later rows show a divider, and the group start
 * is found by scanning the items for the first match. Each row's select button mirrors the bean's
 * isSelected flag. Tapping a row toggles that flag and then reports the click, and the adapter's
 * keyword is highlighted in names.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;
import com.pelvobex.appres.view.widget.PressedImageButton;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;

@SuppressLint("DefaultLocale")
public class SearchMemberAdapter3 extends BaseRecyclerAdapter<SearchBean, SearchMemberAdapter3.SearchMemberHolder> {

    /**
     * Chooses which member data every row shows; setType changes it without refreshing the list.
     */
    public int type;
    /**
     * These are the values for type that getPositionForTitle and getPositionForSection compare
     * against.
     */
    public static int TYPE_UNION = 0, TYPE_GAMEROOM = 1;
    public Context mContext;
    /**
     * Read at bind time by setNameAndKeyword, so changing it does not restyle rows already shown.
     */
    public String keyword;

    public SearchMemberAdapter3(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(SearchMemberHolder viewHolder, int i) {
        // Only the literal 0 selects union binding, and any other value binds game-room data.
        if (type == 0) {
            bindUnionMember(viewHolder, i);
        } else {
            bindGameRoomMember(viewHolder, i);
        }
    }


    public void bindUnionMember(SearchMemberHolder holder, int position) {
        SearchBean searchBean = items.get(position);
        UnionMemberInfo unionMember = searchBean.unionMemberDetailInfo;
        // A bean without union member data leaves the row as it was last bound, since the early
        // return skips every view update.
        if (unionMember == null) {
            return;
        }
        // The member's flag is mapped to a group type, and types 1 to 4 each get their own title
        // fallback below.
        int type = CoreProvider.getInstance().getUnionModule().getFlagType(unionMember.getIFlag());
        holder.detailText.setVisibility(View.GONE);
        // 分组的第一项显示标题,其余显示分割线
        if (position == getPositionForSection(type)) {
            // A row is a group start only when it is the first item with its flag type: for flag
            // types [1, 1, 4, 4], rows 0 and 2 show titles and rows 1 and 3 show a divider.
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            String titleInfo = unionMember.getPcTitleInfo();
            // An empty title of the member's own falls back to the union module's title for this
            // union id and title type. If that is also empty, each case uses a built-in string.
            if (TextUtils.isEmpty(titleInfo)) {
                titleInfo = CoreProvider.getInstance().getUnionModule().getTitleInfo(unionMember.getUnionId().longValue(), unionMember.getITitleType().longValue());
            }
            switch (type) {
                case 1:// 会长
                    if (!TextUtils.isEmpty(titleInfo)) {
                        holder.titleText.setText(titleInfo);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_lord));
                    }
                    // Types 1 and 2 show the owner and admin icons. Types 3 and 4 hide the icon
                    // with INVISIBLE, which keeps its space in the layout.
                    holder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                    break;
                case 2://副会长
                    if (!TextUtils.isEmpty(titleInfo)) {
                        holder.titleText.setText(titleInfo);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_manager));
                    }
                    holder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                    break;
                case 3://高级成员
                    if (!TextUtils.isEmpty(titleInfo)) {
                        holder.titleText.setText(titleInfo);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_member_txt_highlevel));
                    }
                    holder.promptIcon.setVisibility(View.INVISIBLE);
                    break;
                case 4://成员
                    if (!TextUtils.isEmpty(titleInfo)) {
                        holder.titleText.setText(titleInfo);
                    } else {
                        holder.titleText.setText(mContext.getString(R.string.group_members_txt_member));
                    }
                    holder.promptIcon.setVisibility(View.INVISIBLE);
                    break;
                // Other types leave the title text and icon as the holder last showed them.
                default:
                    break;
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);

        }
        holder.editIcon.setVisibility(View.INVISIBLE);
        String avatar = AvatarUrls.memberAvatarSmallUrl(unionMember);
        holder.avatarView.loadAvatar(unionMember.getUserName(), unionMember.getSex(), avatar);
        holder.avatarView.loadAvatar(unionMember.getUserName(), unionMember.getSex(), avatar);
        holder.moreButton.setVisibility(View.VISIBLE);
        // Tagging the container with its holder is how onClick finds the row's holder and its
        // stored position from the clicked view.
        ViewTags.setDefaultTag(holder.containerLayout, holder);

        // The button image follows the bean's flag on every bind, so a recycled row doesn't keep
        // another row's selection.
        if (!searchBean.isSelected) {
            holder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
        } else {
            holder.moreButton.setImageResource(R.drawable.ic_selected);
        }
        holder.setNameAndKeyword(unionMember.getNickName(), unionMember.getUserName());
        // Stored so the click handlers can look the bean up again; it holds the index from the
        // latest bind.
        holder.position = position;

    }

    public void bindGameRoomMember(SearchMemberHolder holder, int position) {
        SearchBean bean = items.get(position);
        GameRoomMemberInfo memberInfo = bean.gameRoomMemberInfo;
        // Both are hidden before the null check, so a bean without game-room data ends up with no
        // button and no detail text.
        holder.moreButton.setVisibility(View.GONE);
        holder.detailText.setVisibility(View.GONE);
        if (memberInfo == null) {
            return;
        }
        // 分组的第一项显示标题,其余显示分割线
        if (position == getPositionForTitle(memberInfo.getITitleType().longValue())) {
            // In game-room rows a group starts at the first item with the same title type, as
            // found by getPositionForTitle.
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            long permission = bean.permission;
            // The permission value only picks the icon: 2 shows the owner icon, 4 the admin icon,
            // and anything else hides it.
            if (permission == 2L) {// 圈主
                holder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                holder.promptIcon.setVisibility(View.VISIBLE);
            } else if (permission == 4L) {// 管理员
                holder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                holder.promptIcon.setVisibility(View.VISIBLE);
            } else {
                holder.promptIcon.setVisibility(View.INVISIBLE);
            }
            // The header text comes only from the member's own title, with no module fallback as
            // in union rows.
            if (!TextUtils.isEmpty(memberInfo.getPcTitleInfo())) {
                holder.titleText.setText(memberInfo.getPcTitleInfo());
            } else {
                holder.titleText.setText(R.string.common_txt_null);
            }
            holder.editIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        String avatar = GameRoomHelper.getMemberSmallHeadUrl(memberInfo);
        holder.avatarView.loadAvatar(memberInfo.getUserName(), memberInfo.getISex().intValue(), avatar);

        // A member without a user name gets a tip line and a disabled button with the unselected
        // image, and onClick won't toggle the row.
        if (TextUtils.isEmpty(memberInfo.getUserName())) {
            holder.detailText.setVisibility(View.VISIBLE);
            holder.detailText.setText(mContext.getString(R.string.subgroup_create_txt_notwgtips));
        } else {
            holder.detailText.setVisibility(View.GONE);
        }
        holder.moreButton.setVisibility(View.VISIBLE);
        ViewTags.setDefaultTag(holder.containerLayout, holder);

        if (TextUtils.isEmpty(memberInfo.getUserName())) {
            holder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
            holder.moreButton.setEnabled(false);
        } else {
            holder.moreButton.setEnabled(true);
            if (!bean.isSelected) {
                holder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
            } else {
                holder.moreButton.setImageResource(R.drawable.ic_selected);
            }
        }
        String name;
        if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
            name = memberInfo.getTDisplayName();
        } else {
            name = memberInfo.getTNickName();
        }
        holder.setNameAndKeyword(name, memberInfo.getUserName());
        holder.position = position;

    }

    /**
     * Returns the index of the first item whose game-room title type equals titleType, using a
     * linear scan; for title types [5, 5, 7] and titleType 7 it returns 2. It returns -1 in union
     * mode or when nothing matches, and since positions are never negative, -1 means no row shows
     * a title.
     */
    public int getPositionForTitle(long titleType) {
        if (type == TYPE_UNION) {
            return -1;
        }
        int i = 0;
        for (final int count = items.size(); i < count; i++) {
            if (items.get(i).gameRoomMemberInfo.getITitleType().longValue() == titleType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose flag, mapped through the union module, equals section, or -1
     * if none does. In union mode it reads union member data, otherwise game-room data. Each call
     * rescans from the start, so each bound row costs a pass over the list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0, N = items.size(); i < N; i++) {
            int flagType;
            if (type == TYPE_UNION) {
                flagType = CoreProvider.getInstance().getUnionModule().getFlagType(items.get(i).unionMemberDetailInfo.getIFlag());
            } else {
                flagType = CoreProvider.getInstance().getUnionModule().getFlagType(items.get(i).gameRoomMemberInfo.getIFlag());
            }
            if (flagType == section) {
                return i;
            }
        }
        return -1;

    }

    @Override
    public SearchMemberHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Both modes share one row layout, and the binders show or hide its parts.
        View itemView = inflater.inflate(R.layout.item_union_member, viewGroup, false);
        return new SearchMemberHolder(itemView);
    }

    /**
     * Acts as the click and long-click handler for its own container, and position holds the index
     * from the latest bind.
     */
    protected class SearchMemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleText;
        public OfficeTextView nameText;
        public AvatarImageView avatarView;
        public GlideImageView promptIcon;
        public GlideImageView editIcon;
        public RelativeLayout containerLayout;
        public LinearLayout titleLayout;
        public PressedImageButton moreButton;
        public TextView detailText;
        public View divider;
        public int position;

        public SearchMemberHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            nameText = (OfficeTextView) itemView.findViewById(R.id.txt_name);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.img_avatar);
            editIcon = (GlideImageView) itemView.findViewById(R.id.iv_edit);
            promptIcon = (GlideImageView) itemView.findViewById(R.id.iv_prompt);
            moreButton = (PressedImageButton) itemView.findViewById(R.id.btn_more);
            // Only the container is wired for click and long click, so it is the one view the
            // handlers below receive.
            containerLayout.setOnClickListener(this);
            containerLayout.setOnLongClickListener(this);
            detailText = (TextView) itemView.findViewById(R.id.txt_detail);
            divider = itemView.findViewById(R.id.iv_divider);
        }

        public void setNameAndKeyword(String showName, String userName) {

            // Highlights the adapter's current keyword in the name with the skinning_key_spann
            // color.
            nameText.setKeyWord(keyword);
            nameText.setKeywordColorId(R.color.skinning_key_spann);
            nameText.setShowName(showName, userName);
        }

        @Override
        public void onClick(View view) {

            // Only a container tap toggles selection, and the holder comes from the view tag set
            // at bind time.
            if (view.getId() == R.id.rl_container) {
                SearchMemberHolder ch = (SearchMemberHolder) ViewTags.getDefaultTag(view);
                final AppCompatImageView iv = ch.moreButton;
                SearchBean data = items.get(ch.position);
                String myName = CoreProvider.getInstance().getUserInfo().getUserName();
                // Rows with no user name and the current user's own row can't be toggled, and this
                // return also skips the item click listener.
                if (TextUtils.isEmpty(data.getUserName()) || myName.equals(data.getUserName())) {
                    return;
                }
                if (data.isSelected) {
                    data.isSelected = false;
                    // The flag is set on the bean and the image is swapped directly, without
                    // notifying the adapter.
                    iv.setImageResource(R.drawable.ic_selected_white_no);

                } else {
                    data.isSelected = true;
                    iv.setImageResource(R.drawable.ic_selected);
                }
            }
            // Reports the holder's bound position, and a row whose bean has no user name is not
            // reported.
            if (itemClickListener != null) {
                SearchMemberHolder ch = (SearchMemberHolder) ViewTags.getDefaultTag(view);
                if (TextUtils.isEmpty(items.get(ch.position).getUserName())) {
                    return;
                }
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemClickListener != null) {
                // The listener's return value decides whether the long press is consumed; with no
                // listener it isn't.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }

    /**
     * Finds the bean with indexOf, which relies on the bean's equals, sets the flag on the list
     * entry found and refreshes the whole list. A bean that isn't in the list changes nothing.
     */
    public void setSelected(SearchBean bean, boolean val) {
        int index = items.indexOf(bean);
        if (index >= 0) {
            items.get(index).isSelected = val;
            notifyDataSetChanged();
        }
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        // Doesn't refresh, so the new type applies at the next bind.
        this.type = type;
    }
}
