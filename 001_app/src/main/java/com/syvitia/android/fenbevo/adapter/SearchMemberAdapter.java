/*
 * Shows member search results for either a union (type 0) or a game room (any other type), with
 * each member row toggling a selection flag on its SearchBean. Rows are grouped under a title
 * header, shown only on the first item whose role (union) or title type (game room) matches the
 * row's own, found by scanning items from the start on every bind. The caller sets the public type
 * and keyword fields; keyword is applied to every bound name. A row click toggles selection,
 * except for members without a user name and for the current user, and then forwards the click to
 * the inherited listener; deselect clears a flag from outside.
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
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.widget.PressedImageButton;

/** 选择联盟成员 Adapter
 * */
@SuppressLint("DefaultLocale")
public final class SearchMemberAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {
    
    /**
     * Labels for the two values of type; onBindViewHolder itself compares type against the literal
     * 0.
     */
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;

    /**
     * Kept in this class as well, and used for inflating and for string lookups.
     */
    private Context mContext;
    /**
     * Search keyword given to each name view in bindName; the name view receives it along with a
     * keyword color.
     */
    public String keyword;
    /**
     * 0 binds union members from unionMemberDetailInfo; any other value binds game room members
     * from gameRoomMemberInfo.
     */
    public int type;

    public SearchMemberAdapter(final Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_union_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        String headUrl;
        if (type == 0){
            SearchBean searchBean = items.get(position);
            UnionMemberInfo memberInfo = searchBean.unionMemberDetailInfo;
            if (memberInfo == null){
                return;
            }
            // The union module turns the member's flag into a role number, which both the header
            // grouping and the switch below use.
            int role = CoreModuleHolder.getInstance().getUnionModule().getMemberRole(memberInfo.getIFlag());
            viewHolder.detailText.setVisibility(View.GONE);
            
            // Only the first member of each role shows the role title
            int firstIdx = -1, len = items.size();
            // Linear scan for the first item with the same role, repeated on each bind. Example:
            // roles [1, 2, 2, 4] give firstIdx 1 for the row at position 2, so that row gets a
            // divider instead of a header.
            for (int i = 0; i < len; i++) {
                int itemRole;
                if (type == 0) {
                    itemRole = CoreModuleHolder.getInstance().getUnionModule().getMemberRole(items.get(i).unionMemberDetailInfo.getIFlag());
                } else {
                    itemRole = CoreModuleHolder.getInstance().getUnionModule().getMemberRole(items.get(i).gameRoomMemberInfo.getIFlag());
                }
                if (itemRole == role) {
                    firstIdx = i;
                    break;
                }
            }
            if(position == firstIdx){
            	viewHolder.titleLayout.setVisibility(View.VISIBLE);
            	viewHolder.dividerView.setVisibility(View.GONE);
            	String pcTitle = memberInfo.getPcTitleInfo();
                // An empty per-member title falls back to the union's title text for this member's
                // title type; if that is empty too, the role's built-in label is used in the
                // switch.
                if(TextUtils.isEmpty(pcTitle)){
                    pcTitle = CoreModuleHolder.getInstance().getUnionModule().getMemberTitleText(memberInfo.getUnionId().longValue(), memberInfo.getITitleType().longValue());
                }
                
                // Roles 1 and 2 show an owner or admin badge; roles 3 and 4 make the badge
                // INVISIBLE so it keeps its space. Other role values set neither the title text
                // nor the badge.
                switch (role) {
                    case 1: //Creator
                        if (!TextUtils.isEmpty(pcTitle)) {
                            viewHolder.titleText.setText(pcTitle);
                        } else {
                            viewHolder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_lord));
                        }
                        viewHolder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                        viewHolder.promptIcon.setVisibility(View.VISIBLE);
                        break;
                        
                    case 2: //Admin
                        if (!TextUtils.isEmpty(pcTitle)) {
                            viewHolder.titleText.setText(pcTitle);
                        } else {
                            viewHolder.titleText.setText(mContext.getString(R.string.group_profile_member_txt_manager));
                        }
                        viewHolder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                        viewHolder.promptIcon.setVisibility(View.VISIBLE);
                        break;
                        
                    case 3: //High Level
                        if (!TextUtils.isEmpty(pcTitle)) {
                        	viewHolder.titleText.setText(pcTitle);
                        } else {
                            viewHolder.titleText.setText(mContext.getString(R.string.group_member_txt_highlevel));
                        }
                        viewHolder.promptIcon.setVisibility(View.INVISIBLE);
                        break;
                        
                    case 4: //Member
                        if (!TextUtils.isEmpty(pcTitle)) {
                        	viewHolder.titleText.setText(pcTitle);
                        } else {
                            viewHolder.titleText.setText(mContext.getString(R.string.group_members_txt_member));
                        }
                        viewHolder.promptIcon.setVisibility(View.INVISIBLE);
                        break;
                }
            }else{
            	viewHolder.titleLayout.setVisibility(View.GONE);
            	viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            
            // In this adapter the edit icon is never shown for union members.
            viewHolder.editIcon.setVisibility(View.INVISIBLE);
            headUrl = UnionUrlHelper.getMemberSmallHeadUrl(memberInfo);
            
            viewHolder.avatarImage.displayAvatar(memberInfo.getUserName(), memberInfo.getSex(), headUrl);
            viewHolder.avatarImage.displayAvatar(memberInfo.getUserName(), memberInfo.getSex(), headUrl);
            viewHolder.moreButton.setVisibility(View.VISIBLE);
            // The holder is stored on the container because onClick reads it back from the clicked
            // view's tag to find the bean.
            viewHolder.container.setTag(viewHolder);
            // The check image reflects the bean's isSelected flag, so selection survives recycling
            // and rebinding.
            if (!searchBean.isSelected) {
                viewHolder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
            } else {
                viewHolder.moreButton.setImageResource(R.drawable.ic_selected);
            }
            viewHolder.bindName(memberInfo.getNickName(), memberInfo.getUserName());
            // Stored so that the click handlers can index items by the row's current position.
            viewHolder.position = position;

        } else {
            SearchBean searchBean = items.get(position);
            GameRoomMemberInfo memberInfo = searchBean.gameRoomMemberInfo;
            // Both views start hidden so that a row with no member info shows neither a stale
            // button nor a stale tip.
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.detailText.setVisibility(View.GONE);
            if (memberInfo != null) {
                long titleType = memberInfo.getITitleType();
                int firstIdx = -1, len = items.size();
                // Game room rows are grouped by title type rather than by role; the header goes on
                // the first item whose title type equals this member's.
                if (type != 0){
                    for(int i=0; i<len; i++){
                        if (items.get(i).gameRoomMemberInfo.getITitleType().longValue() == titleType) {
                            firstIdx = i;
                            break;
                        }
                    }
                }
                if(position == firstIdx){
                    viewHolder.titleLayout.setVisibility(View.VISIBLE);
                    viewHolder.dividerView.setVisibility(View.GONE);
                    // The badge comes from the bean's permission value: 2 shows the owner badge, 4
                    // the admin badge, and any other value hides it but keeps its space.
                    if (searchBean.permission == 2) {
                        viewHolder.promptIcon.setImageResource(R.drawable.ic_union_member_owner);
                        viewHolder.promptIcon.setVisibility(View.VISIBLE);
                    } else if (searchBean.permission == 4) {
                        viewHolder.promptIcon.setImageResource(R.drawable.ic_union_member_admin);
                        viewHolder.promptIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.promptIcon.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(memberInfo.getPcTitleInfo())) {
                        viewHolder.titleText.setText(memberInfo.getPcTitleInfo());
                    } else {
                        // With no title info the header shows the common null-title string.
                        viewHolder.titleText.setText(R.string.common_txt_null);
                    }
                    viewHolder.editIcon.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.titleLayout.setVisibility(View.GONE);
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                headUrl = GameRoomHelper.getMemberSmallAvatarUrl(memberInfo);
                
                viewHolder.avatarImage
                .displayAvatar(memberInfo.getUserName(), memberInfo.getISex().intValue(), headUrl);
                // A member with no user name gets a tip line below the name, and further down its
                // check button is disabled and shown unselected.
                if (TextUtils.isEmpty(memberInfo.getUserName())) {
                    viewHolder.detailText.setVisibility(View.VISIBLE);
                    viewHolder.detailText.setText(mContext.getString(R.string.subgroup_create_txt_notwgtips));
                } else {
                    viewHolder.detailText.setVisibility(View.GONE);
                }
                viewHolder.moreButton.setVisibility(View.VISIBLE);
                viewHolder.container.setTag(viewHolder);
                // Re-enabled on every bind, because a recycled row may have been disabled for a
                // member without a user name.
                viewHolder.moreButton.setEnabled(true);
                if (TextUtils.isEmpty(memberInfo.getUserName())) {
                    viewHolder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
                    viewHolder.moreButton.setEnabled(false);
                } else if (!searchBean.isSelected) {
                    viewHolder.moreButton.setImageResource(R.drawable.ic_selected_white_no);
                } else {
                    viewHolder.moreButton.setImageResource(R.drawable.ic_selected);
                }
                // The display name is preferred; an empty one falls back to the member's nickname.
                String name = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTDisplayName() : memberInfo.getTNickName();
                viewHolder.bindName(name, memberInfo.getUserName());
                viewHolder.position = position;
            }
        }
    }

    /**
     * 不选已选中的对象
     * @param searchBean
     */
    public void deselect(SearchBean searchBean, boolean needNotify) {
        // The bean is found with indexOf, so equals decides the match; a bean not in the list
        // changes nothing. A match clears its flag and rebinds the whole list.
        int idx = items.indexOf(searchBean);
        if (idx >= 0) {
            items.get(idx).isSelected = false;
            notifyDataSetChanged();
        }
    }
    
    /**
     * Binds one member row and handles taps and long presses on its container.
     */
    protected final class MemberViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        LinearLayout titleLayout;
        int position;
        TextView titleText;
        ImageView promptIcon;
        AvatarImageView avatarImage;
        OfficeTextView nameText;
        RelativeLayout container;
        ImageView editIcon;
        PressedImageButton moreButton;

        TextView detailText;
        View dividerView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            nameText = (OfficeTextView) itemView.findViewById(R.id.txt_name);
            avatarImage = (AvatarImageView) itemView.findViewById(R.id.img_avatar);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
            promptIcon = (ImageView) itemView.findViewById(R.id.iv_prompt);
            moreButton = (PressedImageButton) itemView.findViewById(R.id.btn_more);
            // Only the container gets the click and long-click listeners.
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);
            detailText = (TextView) itemView.findViewById(R.id.txt_detail);
            dividerView = itemView.findViewById(R.id.iv_divider);
        }

        @Override
        public void onClick(View v) {
            // Only container taps toggle selection. A bean without a user name, or one that is the
            // current user, returns here before the listener is reached.
            if (v.getId() == R.id.rl_container) {
                MemberViewHolder viewHolder = (MemberViewHolder) v.getTag();

                ImageView btnSelected = viewHolder.moreButton;
                SearchBean searchBean = items.get(viewHolder.position);
                String selfUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
                if (TextUtils.isEmpty(searchBean.getUserName())) {
                    return;
                } else {
                    // The signed-in user can never select themselves.
                    if (selfUserName.equals(searchBean.getUserName())) {
                        return;
                    }
                }
                
                // The flag and the check image are flipped in place without notifying the adapter,
                // so only this row's image changes.
                if (searchBean.isSelected) {
                    searchBean.isSelected = false;
                    btnSelected.setImageResource(R.drawable.ic_selected_white_no);
                } else {
                    searchBean.isSelected = true;
                    btnSelected.setImageResource(R.drawable.ic_selected);
                }
            }
            // The listener is only told about members with a user name, and receives the position
            // stored at bind time.
            if (itemClickListener != null) {
                MemberViewHolder viewHolder = (MemberViewHolder) v.getTag();
                SearchBean searchBean = items.get(viewHolder.position);
                if (TextUtils.isEmpty(searchBean.getUserName())) {
                    return;
                }
    
                itemClickListener.onItemClick(v, position);
            }
        }
        
        /**
         * Long presses go straight to the listener with the stored position; with no listener the
         * press is not consumed.
         */
        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
               return itemClickListener.onItemLongClick(position);
            }
            
            return false;
        }

        /**
         * Highlights the adapter's current keyword within the name view's text.
         */
        public void bindName(String nickname, String userName) {
            nameText.setKeyWord(keyword);
            nameText.setKeywordColorId(R.color.key_spann);
            nameText.setTextWithIdentity(nickname, userName);
        }

    }

}
