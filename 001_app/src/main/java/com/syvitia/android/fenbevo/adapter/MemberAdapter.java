/*
 * Binds union or game-room member search results into a grouped list, where the first row of each
 * role or title group carries a section header. To find that first row, onBindViewHolder scans the
 * whole item list for the current item's group, so each bind makes one pass over items. In
 * selectable mode a row tap toggles SearchBean.isSelected and swaps the select image in place;
 * otherwise the same button appears as a function icon only for beans that enable it.
 * MemberViewHolder forwards clicks and long clicks to itemClickListener, using the index stored at
 * bind time. The fields selectable, checkboxStyle, keyword and type are read during binding and
 * clicks, so they should be set before the list is shown.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.widget.PressedImageButton;
import com.android.igg.rtl.RtlHelper;

@SuppressLint("DefaultLocale")
public final class MemberAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {

    /**
     * Context from the constructor, used to inflate rows and to look up strings and colors.
     */
    private Context mContext;
    public String keyword;
    /**
     * 0 picks the union branch of onBindViewHolder; any other value picks the game-room branch.
     */
    public int type;
    /**
     * When true, tapping a row toggles its selection and the select button shows the selection
     * image. When false, the button shows a function icon, and only for beans with
     * isEnableFunction.
     */
    public boolean selectable;
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;
    public static int gameRoomTypeValue = 1;
    public static int unionTypeValue = 0;
    /**
     * Chooses the unselected image: checkbox_selector when true, ic_selected_white_no otherwise.
     * In game-room rows it also picks the text and drawable shown for members without a user name.
     */
    public boolean checkboxStyle;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_union_member, viewGroup, false);
        return new MemberViewHolder(view);
    }

    protected final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        View dividerView;
        TextView detailText;
        LinearLayout titleLayout;
        RelativeLayout containerLayout;
        TextView titleText;
        OfficeTextView nameText;
        AvatarImageView avatarView;
        ImageView editIcon;
        ImageView promptIcon;
        PressedImageButton selectButton;
        TextView onlineTimeText;
        /**
         * Index given to the last bind of this holder; onClick and onLongClick use it as the item
         * index.
         */
        int position;

        public MemberViewHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
            containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
            titleText = (TextView) view.findViewById(R.id.txt_title);
            nameText = (OfficeTextView) view.findViewById(R.id.txt_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
            editIcon = (ImageView) view.findViewById(R.id.iv_edit);
            promptIcon = (ImageView) view.findViewById(R.id.iv_prompt);
            selectButton = (PressedImageButton) view.findViewById(R.id.btn_more);
            containerLayout.setOnClickListener(this);
            containerLayout.setOnLongClickListener(this);
            // selectable is read only once, when the holder is created. A holder made while it is
            // false sends select-button taps to onClick; a holder made while it is true leaves the
            // button without this listener.
            if (!selectable) {
                selectButton.setOnClickListener(this);
            }
            detailText = (TextView) view.findViewById(R.id.txt_detail);
            onlineTimeText = (TextView) view.findViewById(R.id.txt_online_time);
            dividerView = view.findViewById(R.id.iv_divider);
            nameText.setKeywordColorId(R.color.key_spann);
            editIcon.setOnClickListener(this);
            promptIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (selectable && v.getId() == R.id.rl_container) {
                // The container's tag is this holder, set during bind in selectable mode. A bean
                // whose getUserName is empty cannot be toggled, and the method returns before the
                // listener is called.
                MemberViewHolder vh = (MemberViewHolder) v.getTag();
                ImageView ivSelected = vh.selectButton;
                SearchBean bean = items.get(vh.position);
                if (TextUtils.isEmpty(bean.getUserName())) {
                    return;
                }
                // Toggles the bean: a selected bean becomes unselected and gets the style's
                // unselected image, and an unselected bean becomes selected and gets ic_selected.
                // The icon is changed directly, so no rebind is needed.
                if (bean.isSelected) {
                    bean.isSelected = false;
                    if (checkboxStyle) {
                        ivSelected.setImageResource(R.drawable.checkbox_selector);
                    } else {
                        ivSelected.setImageResource(R.drawable.ic_selected_white_no);
                    }
                } else {
                    bean.isSelected = true;
                    ivSelected.setImageResource(R.drawable.ic_selected);
                }
            }
            // Every click that gets this far, including edit, prompt and select-button taps, is
            // forwarded with the bound position; the listener tells them apart by v.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // The long press is consumed only if the listener returns true.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }

    public MemberAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        MemberViewHolder holder = (MemberViewHolder) vh;
        // Union rows. The section header goes on the first item whose role, taken from
        // getMemberRole of IFlag, equals this row's role. For example, with roles [1, 2, 2, 4],
        // binding index 2 finds index 1 first, so index 2 gets a divider and no header, while
        // index 1 shows the manager header. Headers group correctly only when items of one role
        // sit together in the list.
        if (type == 0) {
            SearchBean bean = this.items.get(position);
            UnionMemberInfo unionMemberDetailInfo = bean.unionMemberDetailInfo;
            UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
            int position_Type = UnionModule.getMemberRole(unionMemberDetailInfo.getIFlag());
            String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
            // isManager refers to the current account in this union, not to the row's member; it
            // decides whether the header shows the edit icon.
            boolean isManager = unionModule.isManager(unionMemberDetailInfo.getUnionId().longValue(), userName);
            holder.detailText.setVisibility(View.GONE);
            CoreModuleHolder.getInstance().getUnionModule();
            int titlePosition = -1;
            int i = 0;
            for (int len = this.items.size(); i < len; i++) {
                int select_Type = 0;
                if (type == 0) {
                    select_Type = UnionModule.getMemberRole(items.get(i).unionMemberDetailInfo.getIFlag());
                } else {
                    select_Type = UnionModule.getMemberRole(items.get(i).gameRoomMemberInfo.getIFlag());
                }
                if (position_Type == select_Type) {
                    titlePosition = i;
                    break;
                }
            }
            // 显示标题条目
            if (position == titlePosition) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                // 头衔信息
                String titleInfo = unionMemberDetailInfo.getPcTitleInfo();
                if (TextUtils.isEmpty(titleInfo)) {
                    titleInfo = unionModule.getMemberTitleText(unionMemberDetailInfo.getUnionId().longValue(), unionMemberDetailInfo.getITitleType().longValue());
                }
                // 显示标题
                switch (position_Type) {
                    // Role 1 and role 2 headers show the owner or admin icon, plus an edit icon
                    // that only managers see. Roles 3 and 4 hide both icons with INVISIBLE, which
                    // keeps their space in the header layout.
                    case 1:
                        if (!TextUtils.isEmpty(titleInfo)) {
                            holder.titleText.setText(titleInfo);
                        } else {
                            holder.titleText.setText(this.mContext.getString(R.string.group_profile_member_txt_lord));
                        }
                        if (isManager) {
                            holder.editIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.editIcon.setVisibility(View.INVISIBLE);
                        }
                        holder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                        holder.promptIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(titleInfo)) {
                            holder.titleText.setText(titleInfo);
                        } else {
                            holder.titleText.setText(this.mContext.getString(R.string.group_profile_member_txt_manager));
                        }
                        if (isManager) {
                            holder.editIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.editIcon.setVisibility(View.INVISIBLE);
                        }
                        holder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                        holder.promptIcon.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(titleInfo)) {
                            holder.titleText.setText(titleInfo);
                        } else {
                            holder.titleText.setText(this.mContext.getString(R.string.group_member_txt_highlevel));
                        }
                        holder.editIcon.setVisibility(View.INVISIBLE);
                        holder.promptIcon.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(titleInfo)) {
                            holder.titleText.setText(titleInfo);
                        } else {
                            holder.titleText.setText(this.mContext.getString(R.string.group_members_txt_member));
                        }
                        holder.editIcon.setVisibility(View.INVISIBLE);
                        holder.promptIcon.setVisibility(View.INVISIBLE);
                        break;
                }
                // Selectable mode turns editing off, overriding whatever the role chose.
                if (selectable) {
                    holder.editIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // Non-header rows hide the title and show the divider, the reverse of header rows.
                holder.titleLayout.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // 显示内容
            String displayName = null;
            String userId = null;
            long identity = 0;
            if (unionMemberDetailInfo != null) {
                displayName = unionMemberDetailInfo.getNickName();
                userId = unionMemberDetailInfo.getUserName();
                identity = unionMemberDetailInfo.getIIdentityFlag();
                String headUrlPath = UnionUrlHelper.getMemberSmallHeadUrl(unionMemberDetailInfo);
                // The identity flag goes to both the avatar and the name view; rows without member
                // info keep identity 0.
                holder.avatarView.setIdentity(identity);
                holder.avatarView.displayAvatar(unionMemberDetailInfo.getUserName(), unionMemberDetailInfo.getSex(), headUrlPath);
                // In selectable mode the container tag is set to the holder so onClick can reach
                // it, and the image follows bean.isSelected and checkboxStyle.
                if (selectable) {
                    holder.selectButton.setVisibility(View.VISIBLE);
                    holder.containerLayout.setTag(holder);
                    if (!bean.isSelected) {
                        if (checkboxStyle) {
                            holder.selectButton.setImageResource(R.drawable.checkbox_selector);
                        } else {
                            holder.selectButton.setImageResource(R.drawable.ic_selected_white_no);
                        }
                    } else {
                        holder.selectButton.setImageResource(R.drawable.ic_selected);
                    }
                } else {
                    // Outside selectable mode the button shows a settings icon and appears only
                    // when the bean enables the function.
                    holder.selectButton.setImageResource(R.drawable.ic_screenrecord_item_set_nor);
                    if (bean.isEnableFunction) {
                        holder.selectButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectButton.setVisibility(View.GONE);
                    }
                }
                holder.onlineTimeText.setVisibility(View.VISIBLE);
                holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.tip_text_A_color));
                // Online-time cases: blank when offline with time 0, the formatted time when
                // offline, and the "now" string in the warning color when online. The color is
                // reset just before so that recycled rows do not keep the warning color.
                if (unionMemberDetailInfo.getIsOnline().intValue() == 0 && unionMemberDetailInfo.getOnLineTime().longValue() == 0) {
                    holder.onlineTimeText.setText("");
                } else if (unionMemberDetailInfo.getIsOnline().intValue() == 0) {
                    holder.onlineTimeText.setText(TimeUtils.formatOnlineTime(this.mContext, unionMemberDetailInfo.getOnLineTime().longValue()));
                } else {
                    holder.onlineTimeText.setText(this.mContext.getString(R.string.group_onlinetime_now));
                    holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.btn_warning_normal));
                }
            }
            // Identity and keyword are set before setTextWithIdentity, which also receives the
            // user name.
            holder.nameText.setIdentity(identity);
            holder.nameText.setKeyWord(keyword);
            holder.nameText.setTextWithIdentity(displayName, userId);
            holder.position = position;
        } else {
            SearchBean bean = this.items.get(position);
            GameRoomMemberInfo gameRoomMemberInfo = bean.gameRoomMemberInfo;
            // Game-room rows start with the select button hidden. It is shown again below only in
            // selectable mode or for an enabled function.
            holder.selectButton.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
            // Game-room sections group by title type: the header goes on the first item whose
            // ITitleType equals this one's, found by the same linear scan as union roles.
            long iTitleType = gameRoomMemberInfo.getITitleType();
            int iTitle = -1;
            if (type != 0) {
                int i = 0;
                for (int len = this.items.size(); i < len; i++) {
                    SearchBean item = this.items.get(i);
                    if (item.gameRoomMemberInfo.getITitleType().longValue() == iTitleType) {
                        iTitle = i;
                        break;
                    }
                }
            }
            if (position == iTitle) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                // Permission bits: bit 2 gives the owner icon, otherwise bit 4 gives the admin
                // icon, otherwise no icon. Bit 2 is checked first, so permission 6 shows the owner
                // icon.
                if ((bean.permission & 2L) != 0) {
                    holder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                } else if ((bean.permission & 4L) != 0) {
                    holder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                    holder.promptIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.promptIcon.setVisibility(View.INVISIBLE);
                }
                // Header text is the member's title info, or common_txt_null when that is empty.
                // Game-room headers never show the edit icon.
                if (!TextUtils.isEmpty(gameRoomMemberInfo.getPcTitleInfo())) {
                    holder.titleText.setText(gameRoomMemberInfo.getPcTitleInfo());
                } else {
                    holder.titleText.setText(R.string.common_txt_null);
                }
                holder.editIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            String displayName = null;
            String userId = null;
            long identity = 0;
            // 显示内容
            if (gameRoomMemberInfo != null) {
                if (!TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                    displayName = gameRoomMemberInfo.getTDisplayName();
                } else {
                    displayName = gameRoomMemberInfo.getTNickName();
                }
                userId = gameRoomMemberInfo.getUserName();
                identity = gameRoomMemberInfo.getIIdentityFlag();
                String imgUrl = GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo);
                holder.avatarView.setIdentity(identity);
                holder.avatarView.displayAvatar(gameRoomMemberInfo.getUserName(), gameRoomMemberInfo.getISex().intValue(), imgUrl);
                // A member with no user name gets a detail line instead of an online time. With
                // checkboxStyle the line has no drawable and shows the subgroup tip text;
                // otherwise it shows the ic_not_added drawable and the invite text.
                if (TextUtils.isEmpty(gameRoomMemberInfo.getUserName())) {
                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.onlineTimeText.setVisibility(View.GONE);
                    if (checkboxStyle) {
                        RtlHelper.setCompoundDrawablesCompat(holder.detailText, null, null, null, null);
                        holder.detailText.setText(mContext.getString(R.string.subgroup_create_txt_notwgtips));
                    } else {
                        RtlHelper.setCompoundDrawableResources(holder.detailText, R.drawable.ic_not_added, 0, 0, 0);
                        holder.detailText.setText(mContext.getString(R.string.gamegroup_gcard_btn_invite));
                    }
                } else {
                    holder.detailText.setVisibility(View.GONE);
                    // 在线时间
                    holder.onlineTimeText.setVisibility(View.VISIBLE);
                    holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.tip_text_A_color));
                    if (gameRoomMemberInfo.getIsOnline().intValue() == 0 && gameRoomMemberInfo.getOnLineTime().longValue() == 0) {
                        holder.onlineTimeText.setText("");
                    } else if (gameRoomMemberInfo.getIsOnline().intValue() == 0) {
                        holder.onlineTimeText.setText(TimeUtils.formatOnlineTime(this.mContext, gameRoomMemberInfo.getOnLineTime().longValue()));
                    } else {
                        holder.onlineTimeText.setText(this.mContext.getString(R.string.group_onlinetime_now));
                        holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.btn_warning_normal));
                    }
                }
                // setEnabled(true) first undoes the disabled state a recycled row may carry from a
                // member without a user name.
                if (selectable) {
                    holder.selectButton.setVisibility(View.VISIBLE);
                    holder.containerLayout.setTag(holder);
                    holder.selectButton.setEnabled(true);

                    // Members without a user name get the unselected image and a disabled button,
                    // whatever isSelected holds.
                    if (TextUtils.isEmpty(gameRoomMemberInfo.getUserName())) {
                        holder.selectButton.setImageResource(R.drawable.ic_selected_white_no);
                        holder.selectButton.setEnabled(false);
                    } else {
                        if (!bean.isSelected) {
                            if (checkboxStyle) {
                                holder.selectButton.setImageResource(R.drawable.checkbox_selector);
                            } else {
                                holder.selectButton.setImageResource(R.drawable.ic_selected_white_no);
                            }
                        } else {
                            holder.selectButton.setImageResource(R.drawable.ic_selected);
                        }
                    }
                } else {
                    holder.selectButton.setImageResource(R.drawable.ic_screenrecord_item_set_nor);
                    if (bean.isEnableFunction) {
                        holder.selectButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectButton.setVisibility(View.GONE);
                    }
                }
            }
            holder.nameText.setIdentity(identity);
            holder.nameText.setKeyWord(keyword);
            holder.nameText.setKeywordColorId(R.color.key_spann);
            holder.nameText.setTextWithIdentity(displayName, userId);
            holder.position = position;
        }
    }
}
