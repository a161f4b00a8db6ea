/*
 * Binds member search results into a RecyclerView with one row layout, either as union members or
 * as game-room members. The public type field picks the branch for every row: 0 means union and
 * any other value means game room. onCreateViewHolder always builds a MemberViewHolder.
 * onBindViewHolder fills the avatar, name, role badge and online text from the SearchBean at that
 * position in the base adapter's items, then records the position in the holder. A tap on the
 * row's container forwards that stored position to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.union.UnionModule;

@SuppressLint("DefaultLocale")
public final class ChatConstants extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {
    public static int TYPE_GAMEROOM = 1;
    public static int TYPE_UNION = 0;
    /**
     * Initialized from TYPE_GAMEROOM when the class loads; because these fields are not final,
     * reassigning TYPE_GAMEROOM later does not change DEFAULT_TYPE.
     */
    public static int DEFAULT_TYPE = TYPE_GAMEROOM;
    public static int NONE_TYPE = 0;
    /** A member's online flag (0 is offline). */
    public static final int STATUS_ONLINE = 1;

    private Context mContext;
    /**
     * Chooses the bind branch for all rows: 0 binds union members and anything else binds
     * game-room members. As an int field it starts at 0, so the union branch applies until a
     * caller assigns it.
     */
    public int type ;

    public ChatConstants(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder, which is why onBindViewHolder can cast
        // without checking.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_show_online_member, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // 公会成员显示
        if (type == 0) {
            SearchBean data = items.get(position);
            UnionMemberInfo unionMemberInfo = data.unionMemberDetailInfo;
            // Without member info the role is 0, which matches no case below and leaves the badge
            // cleared.
            int unionFlag = unionMemberInfo != null ? UnionModule.getMemberRole(unionMemberInfo.getIFlag()) : 0;
            // region 设置tag
            if (0 == position) {
                memberViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                memberViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            int memberFlagId = 0;
            // Role 1 gets the owner icon and role 2 the admin icon; any other role keeps 0, and
            // passing 0 removes a badge left on a recycled name view.
            switch (unionFlag) {
                case 1:// 公会长
                    memberFlagId = R.drawable.ic_union_member_owner;
                    break;
                case 2:// 管理员
                    memberFlagId = R.drawable.ic_union_member_admin;
                    break;
            }
            RtlHelper.setCompoundDrawableResources(memberViewHolder.nameView, 0, 0, memberFlagId, 0);
            // endregion
            if (unionMemberInfo != null) {
                // region 头像
                String avatar = UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo);
                memberViewHolder.avatarView.displayAvatar(unionMemberInfo.getUserName(), unionMemberInfo.getSex(), avatar);
                // endregion
                // region 名字
                memberViewHolder.nameView.setText(unionMemberInfo.getNickName());
                // endregion
                memberViewHolder.detailView.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
                // Offline with no recorded online time shows an empty detail. Offline with a
                // nonzero onLineTime shows it through formatOnlineTime. Any nonzero isOnline shows
                // the "now" text in the warning color.
                if (unionMemberInfo.getIsOnline() == 0 && unionMemberInfo.getOnLineTime() == 0) {
                    memberViewHolder.detailView.setText("");
                } else {
                    // region 在线
                    if (unionMemberInfo.getIsOnline() == 0) {// 离线
                        memberViewHolder.detailView.setText(TimeUtils.formatOnlineTime(mContext, unionMemberInfo.getOnLineTime()));
                    } else {
                        memberViewHolder.detailView.setText(mContext.getString(R.string.group_onlinetime_now));
                        memberViewHolder.detailView.setTextColor(mContext.getResources().getColor(R.color.btn_warning_normal));
                    }
                    // endregion
                }

            }
            // Read by the holder's click handler, so a click reports the position from the last
            // bind.
            memberViewHolder.position = position;
        } else {  //游戏房
            SearchBean searchBean = items.get(position);
            GameRoomMemberInfo info = searchBean.gameRoomMemberInfo;
            // region 设置tag
            if (0 == position) {
                memberViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                memberViewHolder.dividerView.setVisibility(View.VISIBLE);
            }

            int memberFlagId = 0;
            // 权限位：2 为房主，4 为管理员
            if ((searchBean.permission & 2L) != 0) {
                memberFlagId = R.drawable.ic_union_member_owner;
            } else if ((searchBean.permission & 4L) != 0) {
                memberFlagId = R.drawable.ic_union_member_admin;
            }
            RtlHelper.setCompoundDrawableResources(memberViewHolder.nameView, 0, 0, memberFlagId, 0);
            // endregion
            int onlineFlag = 0;
            if (info != null) {
                // region 头像
                String avatar = GameRoomHelper.getMemberSmallAvatarUrl(info);
                memberViewHolder.avatarView.displayAvatar(info.getUserName(), info.getISex(), avatar);

                // endregion
                // region 名字
                String displayName = !TextUtils.isEmpty(info.getTDisplayName())?info.getTDisplayName():info.getTNickName();
                memberViewHolder.nameView.setText(displayName);
                // endregion
                memberViewHolder.detailView.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
                // A member without a user name is shown as not yet added, with the invite text,
                // and the online-time logic is skipped.
                if (TextUtils.isEmpty(info.getUserName())) {
                    onlineFlag = R.drawable.ic_not_added;
                    memberViewHolder.detailView.setText(mContext.getString(R.string.gamegroup_gcard_btn_invite));
                } else {
                    if (info.getIsOnline() == 0 && info.getOnLineTime() == 0) {
                        memberViewHolder.detailView.setText("");
                    } else {
                        // region 在线
                        if (info.getIsOnline() == 0) {// 离线
                            memberViewHolder.detailView.setText(TimeUtils.formatOnlineTime(mContext, info.getOnLineTime()));
                        } else {
                            memberViewHolder.detailView.setText(mContext.getString(R.string.group_onlinetime_now));
                            memberViewHolder.detailView.setTextColor(mContext.getResources().getColor(R.color.btn_warning_normal));
                        }
                        // endregion
                    }
                }
                // Applied on every bind that has info, so the not-added icon is removed again when
                // the holder is reused for a member with a user name.
                RtlHelper.setCompoundDrawableResources(memberViewHolder.detailView, onlineFlag, 0, 0, 0);
            }

            memberViewHolder.position = position;
        }

    }

    /**
     * Holds the row's views and the position from the last bind; the click listener is attached
     * once, to the container layout, in the constructor.
     */
    protected final class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AvatarImageView avatarView;
        TextView nameView;
        TextView detailView;
        RelativeLayout containerLayout;
        int position;
        View dividerView;

        public MemberViewHolder(View view) {
            super(view);
            containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
            nameView = (TextView) view.findViewById(R.id.txt_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
            containerLayout.setOnClickListener(this);
            detailView = (TextView) view.findViewById(R.id.txt_detail);
            dividerView = view.findViewById(R.id.iv_divider);

        }

        @Override
        public final void onClick(View v) {
            // Uses the position stored at bind time, not a position looked up when the click
            // happens.
            itemClickListener.onItemClick(v, position);
        }
    }
}
