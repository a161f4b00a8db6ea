/*
 * Shows chosen search results as a horizontal row of avatars, drawing each from union member info
 * or game room member info depending on type. addItem and removeItem keep the list free of
 * duplicates by equality and refresh the whole list after each change. Each holder tags its avatar
 * with itself, so a click can find the bound position and skip members without a user name before
 * it reaches the inherited onItemClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 说明：成员头像列表适配器
 */
@SuppressLint("DefaultLocale")
public class MemberSearchAdapter extends BaseListAdapter<SearchBean, MemberSearchAdapter.MemberViewHolder> {
    public Context       mContext;

    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;

    /**
     * Selects which SearchBean field onBindViewHolder reads: TYPE_UNION (0) or TYPE_GAMEROOM (1);
     * set it before binding.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public MemberSearchAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_member_horizontal, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        SearchBean bean = items.get(position);

        // A union bean without union info, or a type matching neither constant, leaves the avatar
        // as it was.
        if (type == TYPE_UNION && bean.unionMemberDetailInfo != null){
            UnionMemberInfo info = bean.unionMemberDetailInfo;
            String smallImg = AvatarUrls.memberAvatarSmallUrl(info);
            holder.avatar.loadAvatar(info.getUserName(), info.getSex(), smallImg);
        }else if (type == TYPE_GAMEROOM){
            GameRoomMemberInfo info = bean.gameRoomMemberInfo;
            if (info != null) {
                String smallImage = GameRoomHelper.getMemberSmallHeadUrl(info);
                holder.avatar.loadAvatar(info.getUserName(), info.getISex(), smallImage);
            }
        }

        // The holder is stored on the avatar and its position refreshed on each bind, so the click
        // handler reads the current row.
        holder.avatar.setMyTag(holder);
        holder.position = position;
    }

    public void addItem(SearchBean bean) {
        // indexOf relies on SearchBean equality, so adding an equal bean a second time does
        // nothing.
        int pos = items.indexOf(bean);
        if (pos < 0) {
            items.add(bean);
            this.notifyDataSetChanged();
        }
    }

    public void removeItem(SearchBean bean) {
        int pos = items.indexOf(bean);
        if (pos >= 0) {
            items.remove(pos);
            this.notifyDataSetChanged();
        }
    }

    protected class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public AvatarImageView avatar;
        public int position;

        public MemberViewHolder(View itemView) {
            super(itemView);

            avatar = (AvatarImageView) itemView.findViewById(R.id.img_avatar);
            avatar.setOnClickListener(this);
            avatar.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && v instanceof AvatarImageView) {
                AvatarImageView view = ((AvatarImageView) v);
                MemberViewHolder holder = (MemberViewHolder) view.getMyTag();
                // The tag is this same holder, set during bind; members with an empty user name
                // are not clickable.
                if (TextUtils.isEmpty(items.get(holder.position).getUserName())){
                    return;
                }
                onItemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            boolean ret = false;
            if (onItemClickListener != null) {
                // Long presses forward only the position; with no listener the press is not
                // consumed.
                ret = onItemClickListener.onItemLongClick(position);
            }
            return ret;
        }
    }
}
