/*
 * Shows the members chosen for a voice session as a horizontal row of avatars. type selects
 * whether a union or a game room member is read from each SearchBean. addMember and removeMember
 * let callers change the list one bean at a time, matching beans with equals and skipping
 * duplicates. A tap on an avatar finds its bean through the holder stored as the avatar's tag and
 * is forwarded to the inherited listener only when the bean has a user name.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

/** 语音：选择联盟成员 Adapter
 * */
@SuppressLint("DefaultLocale")
public final class VoiceMemberAdapter extends BaseListAdapter<SearchBean, RecyclerView.ViewHolder> {

    /**
     * Names for the two values of type; the union check below uses the literal 0 and the game room
     * check uses TYPE_GAMEROOM.
     */
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;

    public int type;

    private Context mContext;

    public VoiceMemberAdapter(final Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_member_horizontal,
                parent, false);
        return new VoiceMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoiceMemberViewHolder viewHolder = (VoiceMemberViewHolder) holder;
        String headUrl;
        SearchBean searchBean = items.get(position);
        // If type matches neither branch, or the matching info is null, the avatar is not updated
        // and a recycled view keeps its old image.
        if (type == 0 && searchBean.unionMemberDetailInfo != null) {
            UnionMemberInfo memberInfo = searchBean.unionMemberDetailInfo;
            headUrl = UnionUrlHelper.getMemberSmallHeadUrl(memberInfo);
            viewHolder.avatarImage.displayAvatar(memberInfo.getUserName() ,
                    memberInfo.getSex(), headUrl);

        } else if (type == TYPE_GAMEROOM && searchBean.gameRoomMemberInfo != null) {
            GameRoomMemberInfo memberInfo = searchBean.gameRoomMemberInfo;

            headUrl = GameRoomHelper.getMemberSmallAvatarUrl(memberInfo);
            viewHolder.avatarImage.displayAvatar(memberInfo.getUserName(),
                    memberInfo.getISex().intValue(), headUrl);
        }
        // onClick reads this tag from the tapped avatar to find the holder and, through its stored
        // position, the bean.
        viewHolder.avatarImage.setTag(viewHolder);
        viewHolder.position = position;
    }

    /**
     * Adds only beans not already present, as judged by equals, so adding the same member twice
     * leaves one entry; the whole list is then refreshed.
     */
    public void addMember(SearchBean searchBean) {
        if (items.indexOf(searchBean) < 0) {
            items.add(searchBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first equal bean if there is one and refreshes; an unknown bean changes nothing.
     */
    public void removeMember(SearchBean searchBean) {
        int idx = items.indexOf(searchBean);
        if (idx >= 0) {
            items.remove(idx);
            notifyDataSetChanged();
        }
    }

    protected final class VoiceMemberViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        AvatarImageView avatarImage;
        int position;

        public VoiceMemberViewHolder(View itemView) {
            super(itemView);
            avatarImage = (AvatarImageView) itemView.findViewById(R.id.img_avatar);

            // Only the avatar is wired to this listener.
            avatarImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped for beans without a user name, and when no listener is set.
            if (itemClickListener != null) {
                VoiceMemberViewHolder viewHolder = (VoiceMemberViewHolder) v.getTag();
                SearchBean searchBean = items.get(viewHolder.position);
                if (TextUtils.isEmpty(searchBean.getUserName())) {
                    return;
                }

                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                return itemClickListener.onItemLongClick(position);
            }

            return false;
        }
    }

}
