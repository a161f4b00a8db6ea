/*
 * RecyclerView adapter for member search results, binding each SearchBean either as a union member
 * or as a game-room member depending on type, which defaults to TYPE_UNION. Both paths show an
 * avatar, a name highlighted against keyWord, a checkbox mirroring the bean's isSelected flag, and
 * an online-time line. The checkbox's position is kept in its view tag. A check change writes back
 * to that bean and then notifies the inherited onItemClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.pelvobex.appres.view.widget.AvatarImageView;

import album.media.AvatarUrls;
import album.media.GameRoomHelper;
import album.media.TimeFormatUtil;
import app.resources.strings.CoreProvider;
import app.imageshow.glide.ViewTags;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.helper.TextHighlighter;

@SuppressLint("DefaultLocale")
public class UnionMemberSearchAdapter extends BaseListAdapter<SearchBean, UnionMemberSearchAdapter.MemberViewHolder> {

    /**
     * Static, so shared by every instance; it holds Java's default 0 until assigned. It is
     * compared with each member's getIsOnline() to choose the online-time text.
     */
    public static int onlineStatus;
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;
    public int type = TYPE_UNION;
    /**
     * Loaded lazily from the union module on the first union bind whose bean has member details,
     * for that member's union and the signed-in user; later binds reuse it without fetching again.
     */
    public UnionMemberInfo unionMemberInfo;
    public String keyWord;

    public UnionMemberSearchAdapter(Context context) {
        super(context);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        if (type == TYPE_UNION) {
            bindUnionMember(holder, position);
        } else {
            bindGameRoomMember(holder, position);
        }
    }

    public void bindUnionMember(MemberViewHolder holder, int position) {
        SearchBean bean = items.get(position);
        UnionMemberInfo unionMemberDetailInfo = bean.unionMemberDetailInfo;
        if (unionMemberInfo == null && unionMemberDetailInfo != null) {
            unionMemberInfo = CoreProvider.getInstance().getUnionModule()
                    .getUnionMember(unionMemberDetailInfo.getUnionId(), CoreProvider.getInstance().getAccountModule().getUserName());
        }

        // Each row resets these views because holders are recycled; the divider is then hidden on
        // position 0 only.
        holder.detailText.setVisibility(View.GONE);
        holder.titleLayout.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        }
        String name = null;
        if (unionMemberDetailInfo != null) {
            String avatar = AvatarUrls.memberAvatarSmallUrl(unionMemberDetailInfo);
            holder.avatar.setAvatar(unionMemberDetailInfo.getUserName(),
                    unionMemberDetailInfo.getSex(), avatar);
            name = unionMemberDetailInfo.getNickName();

            holder.avatar.setAvatar(unionMemberDetailInfo.getUserName(),
                    unionMemberDetailInfo.getSex(), avatar);
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            // The tag is set before setChecked because setChecked fires onCheckedChanged when the
            // recycled box's state differs. For example, a box left checked by an earlier row and
            // bound to an unselected bean calls the listener with the new position and writes
            // false to the correct bean.
            ViewTags.setDefaultTag(holder.selectCheckBox, position);
            holder.selectCheckBox.setChecked(bean.isSelected);
            holder.onlineTimeText.setVisibility(View.VISIBLE);
            // The default colour is restored first because the last branch below switches to the
            // warning colour, and a recycled view may still have it.
            holder.onlineTimeText.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
            // Three cases: getIsOnline() equal to onlineStatus with online time 0 gives blank
            // text; equal with a non-zero time shows the formatted duration; any other value shows
            // the "now" string in the warning colour.
            if (unionMemberDetailInfo.getIsOnline() == onlineStatus
                    && unionMemberDetailInfo.getOnLineTime() == 0L) {
                holder.onlineTimeText.setText("");
            } else if (unionMemberDetailInfo.getIsOnline() == onlineStatus) {
                holder.onlineTimeText.setText(TimeFormatUtil.formatOnlineDuration(mContext,
                        unionMemberDetailInfo.getOnLineTime()));
            } else {
                holder.onlineTimeText.setText(mContext.getString(R.string.group_onlinetime_now));
                holder.onlineTimeText.setTextColor(mContext.getResources().getColor(R.color.btn_warning_normal));
            }
        }
        // An empty or missing name clears the text so a recycled row does not keep an earlier
        // member's name.
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.setText(TextHighlighter.highlightText(mContext, name, keyWord, false));
        } else {
            holder.nameText.setText("");
        }
        holder.position = position;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =
                LayoutInflater.from(mContext).inflate(R.layout.item_union_member_check, parent, false);
        MemberViewHolder holder = new MemberViewHolder(convertView);

        return holder;
    }

    public void bindGameRoomMember(MemberViewHolder holder, int position) {
        SearchBean bean = items.get(position);
        GameRoomMemberInfo gameRoomMemberInfo = bean.gameRoomMemberInfo;

        holder.detailText.setVisibility(View.GONE);
        holder.titleLayout.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        }
        String name = null;
        if (gameRoomMemberInfo != null) {
            String avatar = GameRoomHelper.getMemberSmallHeadUrl(gameRoomMemberInfo);
            holder.avatar.setAvatar(gameRoomMemberInfo.getUserName(),
                    gameRoomMemberInfo.getISex(), avatar);
            // The display name is preferred and the nickname is used only when the display name is
            // empty.
            name = !TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName()) ?
                    gameRoomMemberInfo.getTDisplayName() :
                    gameRoomMemberInfo.getTNickName();

            holder.avatar.setAvatar(gameRoomMemberInfo.getUserName(),
                    gameRoomMemberInfo.getISex(), avatar);
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(holder.selectCheckBox, position);
            holder.selectCheckBox.setChecked(bean.isSelected);

            // Members with an empty user name show the detail text in place of the online-time
            // line.
            if (TextUtils.isEmpty(gameRoomMemberInfo.getUserName())) {
                holder.detailText.setVisibility(View.VISIBLE);
                holder.onlineTimeText.setVisibility(View.GONE);
            } else {
                holder.detailText.setVisibility(View.GONE);
                holder.onlineTimeText.setVisibility(View.VISIBLE);
                holder.onlineTimeText.setTextColor (mContext.getResources().getColor(R.color.tip_text_A_color));
                if (gameRoomMemberInfo.getIsOnline() == onlineStatus
                        && (gameRoomMemberInfo.getOnLineTime() == 0L)) {
                    holder.onlineTimeText.setText("");
                } else if (gameRoomMemberInfo.getIsOnline() == onlineStatus) {
                    holder.onlineTimeText.setText(TimeFormatUtil.formatOnlineDuration(mContext,
                            gameRoomMemberInfo.getOnLineTime()));
                } else {
                    holder.onlineTimeText.setText(mContext.getString(R.string.group_onlinetime_now));
                    holder.onlineTimeText.setTextColor(mContext.getResources().getColor(R.color.btn_warning_normal));
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            holder.nameText.setText(TextHighlighter.highlightText(mContext, name, keyWord, false));
        } else {
            holder.nameText.setText("");
        }
        holder.position = position;
    }

    /**
     * Row views for both member kinds; only the container gets a click listener and the checkbox a
     * change listener.
     */
    protected class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CheckBox.OnCheckedChangeListener {
        public LinearLayout titleLayout;
        public RelativeLayout containerLayout;
        public TextView titleText;
        public TextView nameText;
        public AvatarImageView avatar;
        public TextView detailText;
        public TextView onlineTimeText;
        public View dividerView;
        public CheckBox selectCheckBox;
        public int position;

        public MemberViewHolder(View v) {
            super(v);
            titleLayout = v.findViewById(R.id.ll_title);
            containerLayout = v.findViewById(R.id.rl_container);
            titleText = v.findViewById(R.id.txt_title);
            nameText = v.findViewById(R.id.txt_name);
            avatar = v.findViewById(R.id.img_avatar);
            containerLayout.setOnClickListener(this);
            detailText = v.findViewById(R.id.txt_detail);
            onlineTimeText = v.findViewById(R.id.txt_online_time);
            dividerView = v.findViewById(R.id.iv_divider);
            selectCheckBox = v.findViewById(R.id.chkbox_selected);
            selectCheckBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag holds the position stored at bind time and is unboxed here; the bean at that
            // position records the new checked state before the listener is told.
            int position = (int) ViewTags.getDefaultTag(buttonView);
            items.get(position).isSelected = isChecked;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(buttonView, position);
            }
        }
    }
}
