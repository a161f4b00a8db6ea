/*
 * Renders member search results of either a union or a game room in one shared row layout,
 * switched by the adapter-wide type from setType rather than per item. Each bind picks a role
 * badge for the name, then fills avatar and display name. The second line is an invite prompt,
 * blank, a last-online duration, or an online-now label in a highlight colour. Holders keep their
 * bound position for click reporting.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.pelvobex.appres.view.CommonRecommend1;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import album.media.TimeFormatUtil;
import app.chatroom.union.UnionModule;
import app.compat.RtlCompat;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;

@SuppressLint("DefaultLocale")
public class SearchMemberAdapter extends BaseListAdapter<SearchBean, SearchMemberAdapter.MemberViewHolder> {

    /**
     * Left at the int default 0, which is also the starting value of type, so a new adapter binds
     * union members until setType changes it.
     */
    public static int TYPE_UNION;

    public static int TYPE_GAMEROOM = 1;

    public static int onlineStatusValue = 1;

    /**
     * Defaults to 0. Both bind methods treat an isOnline equal to it as offline and any other
     * value as online.
     */
    public static int offlineStatusValue;

    public int type;

    public Context mContext;

    public SearchMemberAdapter(Context context) {
        super(context);
        mContext = context;
    }

    protected class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CommonRecommend1 memberView;
        public int position;

        public MemberViewHolder(View view) {
            super(view);
            memberView = (CommonRecommend1) view.findViewById(R.id.rl_container);
            // applyAvatarSize runs once per holder, not per bind.
            memberView.setOnClickListener(this);
            memberView.applyAvatarSize();
        }

        @Override
        public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
        }

    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {

        // Items are read only through the member field matching the adapter's type; when that
        // field is null, only the badge is updated.
        if (type == TYPE_UNION) {
            bindUnionMember(holder, position);
        } else {
            bindGameRoomMember(holder, position);
        }

    }

    public void bindGameRoomMember(MemberViewHolder holder, int position) {
        SearchBean bean = items.get(position);
        GameRoomMemberInfo memberInfo = bean.gameRoomMemberInfo;
        // permission is read as bit flags: value 2 picks the svg_chat_management2 badge and value
        // 4 the administrator one, tested in that order. So 6 yields the first, and with neither
        // bit the drawable stays null.
        long permission = bean.permission;

        Drawable drawable = null;
        //圈主
        if ((permission & (1 << 1)) != 0) {
            drawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(14));
        } else if((permission & (1 << 2)) != 0){
            //管理员
            drawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_administrator_icon, R.color.c6);
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(14));
        }

        holder.memberView.getTvName().setCompoundDrawablePadding(DisplayUtils.dpToPx(3));
        RtlCompat.setDrawables(holder.memberView.getTvName(), null, null, drawable, null);
        if (memberInfo != null) {
            String smallHead = GameRoomHelper.getMemberSmallHeadUrl(memberInfo);
            String displayName = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ?
                    memberInfo.getTDisplayName() : memberInfo.getTNickName();
            String onlineStatus;
            // Colour is reset to t2 on every bind because only the online branch switches it to
            // c12 and holders are reused.
            holder.memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));

            // Members with an empty user name skip presence and show the invite string instead.
            if (TextUtils.isEmpty(memberInfo.getUserName())) {
                onlineStatus = mContext.getString(R.string.gamegroup_gcard_btn_invite);
            } else {
                // Offline with an online time of 0 shows nothing, and offline with a nonzero time
                // shows a duration from TimeFormatUtil. Any other isOnline value counts as online.
                if (memberInfo.getIsOnline() == offlineStatusValue && memberInfo.getOnLineTime() == 0) {
                    //消失
                    onlineStatus = "";
                }
                else if (memberInfo.getIsOnline() == offlineStatusValue ) {
                    onlineStatus = TimeFormatUtil.formatOnlineDuration(mContext,memberInfo.getOnLineTime());
                }
                else {
                    onlineStatus = mContext.getString(R.string.group_onlinetime_now);
                    holder.memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.c12));
                }
            }
            holder.memberView.setData(smallHead, displayName, onlineStatus);
        }

        //标记位置
        holder.position = position;

    }

    public void bindUnionMember(MemberViewHolder holder, int position) {
        SearchBean bean = items.get(position);

        UnionMemberInfo memberInfo = bean.unionMemberDetailInfo;
        // Roles 1 and 2 from UnionModule.getMemberRole pick the badges; a missing member or any
        // other role leaves the drawable null. This local type hides the field of the same name.
        int type = memberInfo != null ? UnionModule.getMemberRole(memberInfo.getIFlag()) : 0;
        Drawable drawable = null;
        switch (type) {
            case 1: {
                drawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_management2, R.color.c12);
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(14));
            }
            break;
            case 2: {
                drawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_administrator_icon, R.color.c6);
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(14));
            }
            break;
        }
        holder.memberView.getTvName().setCompoundDrawablePadding(DisplayUtils.dpToPx(3));
        RtlCompat.setDrawables(holder.memberView.getTvName(), null, null, drawable, null);
        if (memberInfo != null) {
            String smallHead = AvatarUrls.memberAvatarSmallUrl(memberInfo);
            String displayName = !TextUtils.isEmpty(memberInfo.getTDisplayName()) ?
                    memberInfo.getTDisplayName() : memberInfo.getNickName();
            String onlineStatus;
            holder.memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            // Same presence split as room members, but without the empty-user-name invite case.
            if (memberInfo.getIsOnline() == offlineStatusValue && memberInfo.getOnLineTime() == 0) {
                //消失
                onlineStatus = "";
            }
            else if (memberInfo.getIsOnline() == offlineStatusValue ) {
                onlineStatus = TimeFormatUtil.formatOnlineDuration(mContext, memberInfo.getOnLineTime());
            }
            else {
                onlineStatus = mContext.getString(R.string.group_onlinetime_now);
                holder.memberView.getTvSecondTip().setTextColor(SkinManager.getInstance().getColor(R.color.c12));
            }
            holder.memberView.setData(smallHead, displayName, onlineStatus);
        }

        //标记位置
        holder.position = position;

    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Both member kinds share item_show_online_member, so viewType is ignored.
        View view = inflater.inflate(R.layout.item_show_online_member, parent, false);
        return new MemberViewHolder(view);
    }
}
