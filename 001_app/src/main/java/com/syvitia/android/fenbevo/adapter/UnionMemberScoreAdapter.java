/*
 * Builds a points ranking for the members of either a union or a game room, chosen by roomType.
 * Each MemberScoreInfo is either a TOP row, which fills leader slots from getFirstScore, or a
 * NORMAL row holding one member's score. The ordinal of the item's type serves as the view type,
 * so the two kinds of row use separate layouts. On every bind, member details are looked up by
 * mRoomId and user name from the union or game room module held by CoreModuleHolder. Tapping an
 * avatar or a row opens that member's detail screen.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.UnionPointsType;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.im.core.model.RoomMemberScoreItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.List;

public final class UnionMemberScoreAdapter extends BaseListAdapter<MemberScoreInfo, RecyclerView.ViewHolder> {

    private String roomType;
    /**
     * Room key used for member lookups in both modules.
     */
    private long mRoomId;
    Context            mContext;
    /**
     * The four id arrays are parallel: index i holds the avatar, rank, name and points views of
     * leader slot i in the top layout.
     */
    private int[] avatarViewIds = {
            R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3
    };
    private int[] rankViewIds = {
            R.id.tv_ranking_l1, R.id.tv_ranking_l2, R.id.tv_ranking_l3
    };
    private int[] nameViewIds = {
            R.id.tv_username_l1, R.id.tv_username_l2, R.id.tv_username_l3
    };
    private int[] pointsViewIds = {
            R.id.tv_points_l1, R.id.tv_points_l2, R.id.tv_points_l3
    };

    /**
     * @param roomType "@group" for union members, "@gameroom" for game room members
     */
    public UnionMemberScoreAdapter(Context context, long roomId, String roomType) {
        super(context);
        mContext = context;
        this.roomType = roomType;
        mRoomId = roomId;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the base view type is used; otherwise the type enum's ordinal, which
        // onCreateViewHolder compares against TOP and NORMAL.
        if (items != null && !items.isEmpty()) {
            return items.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // TOP and NORMAL inflate their own layouts, and binding later finds the views in them
        // through ViewHolders.
        if (viewType == UnionPointsType.TOP.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_union_lv_item_top,
                    parent, false);
            holder = new ItemViewHolder(itemView);
        } else if (viewType == UnionPointsType.NORMAL.ordinal()) {
            itemView = inflater.inflate(R.layout.layout_union_lv_item_normal,
                    parent, false);
            holder = new ItemViewHolder(itemView);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        View view = viewHolder.itemView;
        MemberScoreInfo data = items.get(position);
        // The type is recomputed from the item so the bind matches the layout created for it.
        int type = getItemViewType(position);
        if (type == UnionPointsType.TOP.ordinal()) {

            List<RoomMemberScoreItem> list = data.getFirstScore();
            View divider = ViewHolders.findView(view, R.id.divider);
            // The divider shows only when the list holds more than this one row.
            if (getItemCount() > 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // Entry i of the leader list fills slot i with rank i + 1, so the first entry shows 1.
            for (int i = 0; i < list.size(); i++) {
                AvatarImageView ivAvatar = (AvatarImageView) ViewHolders.findView(view, avatarViewIds[i]);
                final TextView tvRanking = (TextView) ViewHolders.findView(view, rankViewIds[i]);
                final TextView tvUserName = (TextView) ViewHolders.findView(view, nameViewIds[i]);
                TextView tvPoints = (TextView) ViewHolders.findView(view, pointsViewIds[i]);
                // Visibility is restored because a recycled top row may have had this slot hidden.
                ivAvatar.setVisibility(View.VISIBLE);
                tvRanking.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                tvPoints.setVisibility(View.VISIBLE);
                tvRanking.setText(String.valueOf(i + 1));
                final RoomMemberScoreItem item = list.get(i);
                // On the union path, the member record from the union module supplies the avatar,
                // the nickname, and the user name and union id for the detail screen.
                if (roomType.equals("@group")) {
                    // The record is used without a null check, so the member must be known to the
                    // union module for this room.
                    final UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, item.pcUserName);
                    ivAvatar.displayAvatar(unionMemberInfo.getUserName(), 1, UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo));
                    tvUserName.setText(unionMemberInfo.getNickName());
                    tvPoints.setText(String.valueOf(item.iScore));
                    // A fresh listener on each bind captures this slot's member and replaces any
                    // earlier one.
                    ivAvatar.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UnionMemberDetailActivity.start(mContext, unionMemberInfo.getUserName(), unionMemberInfo.getUnionId());
                        }
                    });

                } else if (roomType.equals("@gameroom")) {
                    // On the game room path, the member comes from the game room module by room id
                    // and user name.
                    final GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(mRoomId, item.pcUserName);
                    ivAvatar.displayAvatar(gameRoomMemberInfo.getUserName(), 1, GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo));
                    // The display name wins when it is non-empty; otherwise the nickname is shown.
                    if (!TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                        tvUserName.setText(gameRoomMemberInfo.getTDisplayName());
                    } else {
                        tvUserName.setText(gameRoomMemberInfo.getTNickName());
                    }
                    tvPoints.setText(String.valueOf(item.iScore));
                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account id string is parsed with Long.parseLong on tap, so it
                            // must be numeric or the tap throws NumberFormatException.
                            GameRoomMemberDetailActivity.launchWithAccountId(mContext, Long.parseLong(gameRoomMemberInfo.getTAccountId()), gameRoomMemberInfo.getIRoomId());
                        }
                    });
                }

            }
            // Slots with no entry are hidden, so a rebound top row shows no earlier leader.
            for (int i = list.size(); i < avatarViewIds.length; i++) {
                // Dropping the listener stops a hidden slot from keeping a handler bound to an
                // earlier member.
                ViewHolders.findView(view, avatarViewIds[i]).setOnClickListener(null);
                ViewHolders.findView(view, avatarViewIds[i]).setVisibility(View.INVISIBLE);
                ViewHolders.findView(view, rankViewIds[i]).setVisibility(View.INVISIBLE);
                ViewHolders.findView(view, nameViewIds[i]).setVisibility(View.INVISIBLE);
                ViewHolders.findView(view, pointsViewIds[i]).setVisibility(View.INVISIBLE);
            }
        } else if (type == UnionPointsType.NORMAL.ordinal()) {
            // A normal row binds one member from getMemberScore into a single layout whose whole
            // body is clickable.
            RelativeLayout layoutItem = (RelativeLayout) ViewHolders.findView(view, R.id.layout_gg);
            AvatarImageView ivAvatar = (AvatarImageView) ViewHolders.findView(view, R.id.iv_avatar);
            TextView tvRanking = (TextView) ViewHolders.findView(view, R.id.tv_ranking);
            TextView tvUserName = (TextView) ViewHolders.findView(view, R.id.tv_username);
            TextView tvPoints = (TextView) ViewHolders.findView(view, R.id.tv_points);
            // The rank is position + 3, so position 1 shows 4, the first rank after the three
            // leader slots.
            tvRanking.setText(String.valueOf(position + 3));
            RoomMemberScoreItem mbitem = data.getMemberScore();
            // Same lookups and name fallback as the top row, but the listener goes on the row
            // layout rather than on the avatar.
            if (roomType.equals("@group")) {
                final UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mbitem.pcUserName);
                ivAvatar.displayAvatar(unionMemberInfo.getUserName(), 1,  UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo));
                tvUserName.setText(unionMemberInfo.getNickName());
                tvPoints.setText(String.valueOf(mbitem.iScore));
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UnionMemberDetailActivity.start(mContext, unionMemberInfo.getUserName(), unionMemberInfo.getUnionId());
                    }
                });
            } else if (roomType.equals("@gameroom")) {
                final GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(mRoomId, mbitem.pcUserName);
                ivAvatar.displayAvatar(gameRoomMemberInfo.getUserName(), 1, GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo));
                if (!TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                    tvUserName.setText(gameRoomMemberInfo.getTDisplayName());
                } else {
                    tvUserName.setText(gameRoomMemberInfo.getTNickName());
                }
                tvPoints.setText(String.valueOf(mbitem.iScore));
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The account id must parse as a long here too.
                        GameRoomMemberDetailActivity.launchWithAccountId(mContext, Long.parseLong(gameRoomMemberInfo.getTAccountId()), gameRoomMemberInfo.getIRoomId());
                    }
                });
            }

        }

    }
}
