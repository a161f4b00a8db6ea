/*
 * Renders a member points ranking for a union group or a game room as a RecyclerView with two row
 * kinds. getItemViewType maps each MemberScoreInfo's UnionPointsType to its ordinal,
 * onCreateViewHolder inflates the top or normal layout for it, and onBindViewHolder sends the row
 * to bindTopMembers or bindNormalMember. A TOP item holds up to three leaders in one row; each
 * NORMAL item holds one member. Both binders look up member details through CoreProvider by
 * mRoomId and user name, choosing the union or game room module by chatType.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.UnionPointsType;
import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.model.RoomMemberScoreItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.view.adapter.ViewFinder;
import app.view.adapter.ViewHolder;

import java.util.List;

public class UnionScoreAdapter extends BaseListAdapter<MemberScoreInfo, RecyclerView.ViewHolder> {
    public Context mContext;
    public String  chatType;
    public long mRoomId;

    public UnionScoreAdapter(Context context, long mRoomId, String chatType) {
        super(context);
        mContext = context;
        this.chatType = chatType;
        this.mRoomId = mRoomId;
    }

    /**
     * Static accessor returning the adapter's context.
     */
    public static Context getContext(UnionScoreAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder = null;

        // Only the TOP and NORMAL ordinals get a holder; any other view type returns null.
        if (viewType == UnionPointsType.TOP.ordinal()) {
            View view = inflater.inflate(R.layout.layout_union_lv_item_top, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == UnionPointsType.NORMAL.ordinal()) {
            View view = inflater.inflate(R.layout.layout_union_lv_item_normal, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the base class decides the type; otherwise the enum ordinal of the item's
        // type is the view type, matching the checks in onCreateViewHolder.
        if (items == null || items.isEmpty()) {
            return super.getItemViewType(position);
        } else {
            MemberScoreInfo item = items.get(position);
            return item.getType().ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View contextView = holder.itemView;

        MemberScoreInfo scoreInfo = items.get(position);

        // Dispatch uses the same ordinal as onCreateViewHolder, so each binder gets the layout
        // whose ids it looks up.
        int viewType = getItemViewType(position);

        if (viewType == UnionPointsType.TOP.ordinal()){
            bindTopMembers(mContext, contextView, scoreInfo);
        }else if (viewType == UnionPointsType.NORMAL.ordinal()){
            bindNormalMember(mContext, contextView, scoreInfo, position);
        }
    }

    //头像
    public int[] avatarIds  = new int[]{R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3};
    //排名
    public int[] rankingIds = new int[]{R.id.tv_ranking_l1, R.id.tv_ranking_l2, R.id.tv_ranking_l3};
    //用户名称
    public int[] usernameIds = new int[]{R.id.tv_username_l1, R.id.tv_username_l2, R.id.tv_username_l3};
    //积分
    public int[] pointsIds = new int[]{R.id.tv_points_l1, R.id.tv_points_l2, R.id.tv_points_l3};

    /**
     * 排在前3名的成员
     */
    public void bindTopMembers(Context context, View contentView, MemberScoreInfo scoreInfo) {
        List<RoomMemberScoreItem> scoreItems = scoreInfo.getFirstScore();
        View divider = ViewFinder.findView(contentView, R.id.divider);

        // The divider under the leaders' row shows only when other rows follow it.
        if (getItemCount() > 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // The index is used into three-element id arrays, so getFirstScore must return at most
        // three entries. Slots with no entry are hidden.
        for (int index = 0; index < scoreItems.size(); index++) {
            AvatarImageView img_avatar = ViewFinder.findView(contentView, avatarIds[index]);
            TextView tv_ranking = ViewFinder.findView(contentView, rankingIds[index]);
            TextView tv_username = ViewFinder.findView(contentView, usernameIds[index]);
            TextView tv_points = ViewFinder.findView(contentView, pointsIds[index]);
            img_avatar.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.VISIBLE);
            tv_username.setVisibility(View.VISIBLE);
            tv_points.setVisibility(View.VISIBLE);
            // Slots are filled in list order, so the first entry is ranked 1.
            tv_ranking.setText(String.valueOf(index + 1));
            final RoomMemberScoreItem scoreItem = scoreItems.get(index);

            if (chatType.equals("@group")) {
                // The score item supplies only pcUserName and iScore here; the name and avatar
                // come from the member record the union module returns for this room.
                UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionModule().getUnionMember(mRoomId, scoreItem.pcUserName);
                img_avatar.loadAvatar(memberInfo.getUserName(), 1, AvatarUrls.memberAvatarSmallUrl(memberInfo));
                tv_username.setText(memberInfo.getNickName());
                tv_points.setText(String.valueOf(scoreItem.iScore));
                // Each filled slot gets its own listener bound to that member, replacing any left
                // from an earlier bind.
                img_avatar.setOnClickListener(new UnionMemberClickListener(this, memberInfo));
            } else if (chatType.equals("@gameroom")) {
                GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(mRoomId, scoreItem.pcUserName);
                img_avatar.loadAvatar(memberInfo.getUserName(), 1, GameRoomHelper.getMemberSmallHeadUrl(memberInfo));
                // A non-empty game room display name wins over the nickname.
                if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                    tv_username.setText(memberInfo.getTDisplayName());
                } else {
                    tv_username.setText(memberInfo.getTNickName());
                }
                tv_points.setText(String.valueOf(scoreItem.iScore));
                img_avatar.setOnClickListener(new GameRoomMemberClickListener(this, memberInfo));
            }
        }
        // Slots past the last entry become INVISIBLE, keeping their space so the filled ones stay
        // in place, and lose their click listener. Example: with two leaders only slot index 2 is
        // hidden.
        for (int index = scoreItems.size(); index < avatarIds.length; index++) {
            AvatarImageView img_avatar = ViewFinder.findView(contentView, avatarIds[index]);
            img_avatar.setOnClickListener(null);
            img_avatar.setVisibility(View.INVISIBLE);
            ViewFinder.findView(contentView, rankingIds[index]).setVisibility(View.INVISIBLE);
            ViewFinder.findView(contentView, usernameIds[index]).setVisibility(View.INVISIBLE);
            ViewFinder.findView(contentView, pointsIds[index]).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示除前3名外的普通成员
     */
    public void bindNormalMember(Context context, View contentView, MemberScoreInfo scoreInfo, int position) {
        RelativeLayout layout_gg = ViewFinder.findView(contentView, R.id.layout_gg);
        AvatarImageView img_avatar = ViewFinder.findView(contentView, R.id.iv_avatar);
        TextView tv_ranking = ViewFinder.findView(contentView, R.id.tv_ranking);
        TextView tv_username = ViewFinder.findView(contentView, R.id.tv_username);
        TextView tv_points = ViewFinder.findView(contentView, R.id.tv_points);
        // The rank assumes the TOP row sits at position 0 and holds three leaders: position 1
        // shows rank 4, position 2 shows rank 5.
        tv_ranking.setText(String.valueOf(position + 3));
        RoomMemberScoreItem scoreItem = scoreInfo.getMemberScore();

        if (chatType.equals("@group")) {
            UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionModule().getUnionMember(mRoomId, scoreItem.pcUserName);
            img_avatar.loadAvatar(memberInfo.getUserName(), 1, AvatarUrls.memberAvatarSmallUrl(memberInfo));
            tv_username.setText(memberInfo.getNickName());
            tv_points.setText(String.valueOf(scoreItem.iScore));
            // The whole row, not just the avatar, takes the click here.
            layout_gg.setOnClickListener(new GroupMemberClickListener(this, memberInfo));
        } else if (chatType.equals("@gameroom")) {
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomModule().getGameRoomMember(mRoomId, scoreItem.pcUserName);
            img_avatar.loadAvatar(memberInfo.getUserName(), 1, GameRoomHelper.getMemberSmallHeadUrl(memberInfo));
            if (!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
                tv_username.setText(memberInfo.getTDisplayName());
            } else {
                tv_username.setText(memberInfo.getTNickName());
            }
            tv_points.setText(String.valueOf(scoreItem.iScore));
            layout_gg.setOnClickListener(new GameRoomMemberDetailClickListener(this, memberInfo));
        }
    }
}
