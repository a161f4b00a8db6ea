/*
 * Shows union or game-room member search results as rows, each with an avatar, a highlighted name,
 * an online-time line and a checkbox, so that several members can be picked. onCreateViewHolder
 * inflates one row layout. onBindViewHolder fills that row from the SearchBean at the bound index
 * and uses type to choose between the union fields and the game-room fields. Selection state lives
 * in each bean's isSelected: bindCheck writes it into the checkbox without firing callbacks, and
 * onCheckedChanged writes user changes back and forwards them to itemClickListener. Every bind
 * reads keyword and type, so both should be set before the list is shown.
 */
package com.syvitia.android.fenbevo.adapter;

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

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.KeywordHighlighter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

@SuppressLint("DefaultLocale")
public final class CheckableMemberAdapter extends BaseListAdapter {

    /**
     * Current account's own member record in the listed union, filled lazily by onBindViewHolder.
     */
    private UnionMemberInfo mUnionMemberInfo;
    /**
     * Search text whose matches are marked in each display name by KeywordHighlighter during
     * binding.
     */
    public String keyword;
    /**
     * 0 selects the union branch of onBindViewHolder and any other value selects the game-room
     * branch; the bind compares against the literal 0, which equals TYPE_UNION and unionTypeValue.
     */
    public int type;
    public static int TYPE_UNION = 0;
    public static int TYPE_GAMEROOM = 1;
    public static int gameRoomTypeValue = 1;
    public static int unionTypeValue = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_union_member_check, viewGroup, false);
        return new CheckableMemberViewHolder(view);
    }

    /**
     * One list row. The checkbox's Integer tag carries the index the change handler uses, while
     * position mirrors the index given to the last bind.
     */
    protected final class CheckableMemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

        CheckBox checkBox;
        LinearLayout titleLayout;
        RelativeLayout containerLayout;
        TextView titleText;
        TextView nameText;
        AvatarImageView avatarView;
        TextView onlineTimeText;
        TextView detailText;
        View dividerView;

        int position;

        public CheckableMemberViewHolder(View view) {
            super(view);
            titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
            containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
            titleText = (TextView) view.findViewById(R.id.txt_title);
            nameText = (TextView) view.findViewById(R.id.txt_name);
            avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
            // Row clicks reach an empty onClick, so selection changes only through the checkbox.
            containerLayout.setOnClickListener(this);
            detailText = (TextView) view.findViewById(R.id.txt_detail);
            onlineTimeText = (TextView) view.findViewById(R.id.txt_online_time);
            dividerView = view.findViewById(R.id.iv_divider);
            checkBox = (CheckBox) view.findViewById(R.id.chkbox_selected);
            this.checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        /**
         * Sets the tag before the listener is attached again. The handler reads the tag to find the
         * bean, so a recycled row must not keep the old tag. The listener is detached while the
         * state is set, so binding does not reach itemClickListener.
         */
        void bindCheck(int position, boolean checked) {
            checkBox.setTag(Integer.valueOf(position));
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the index stored by bindCheck. The bean takes the new state before the
            // listener is notified, so the listener already sees the updated isSelected.
            int position = (Integer) buttonView.getTag();
            SearchBean bean = (SearchBean) items.get(position);
            bean.isSelected = isChecked;

            if (itemClickListener != null) {
                itemClickListener.onItemClick(buttonView, position);
            }
        }
    }

    public CheckableMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CheckableMemberViewHolder holder = (CheckableMemberViewHolder) vh;
        // Union rows take their data from bean.unionMemberDetailInfo. When that is null the row
        // shows no avatar, checkbox state or online time, and its name is cleared.
        if (type == 0) {
            SearchBean bean = (SearchBean) this.items.get(position);
            UnionMemberInfo unionMemberInfo = bean.unionMemberDetailInfo;
            // Looked up once, using the union of the first union row bound that has member info
            // and the current account. Later binds reuse it and never refresh it.
            if (this.mUnionMemberInfo == null && unionMemberInfo != null) {
                this.mUnionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(unionMemberInfo.getUnionId(), CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
            }

            // Resets every view that a recycled row may have changed: detail line and section
            // title hidden, divider shown, except on the first row, which has no divider.
            holder.detailText.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);

            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            }

            String displayName = null;
            if (unionMemberInfo != null) {
                String headUrlPath = UnionUrlHelper.getMemberSmallHeadUrl(unionMemberInfo);
                holder.avatarView.displayAvatar(unionMemberInfo.getUserName(), unionMemberInfo.getSex(), headUrlPath);
                displayName = unionMemberInfo.getNickName();
                holder.avatarView.displayAvatar(unionMemberInfo.getUserName(), unionMemberInfo.getSex(), headUrlPath);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.bindCheck(position, bean.isSelected);
                // 显示在线时间
                holder.onlineTimeText.setVisibility(View.VISIBLE);
                // The color is reset first because a previously bound online member leaves the
                // warning color on this recycled view. Offline with onLineTime 0 gives blank text,
                // offline with any other time gives the formatted last-online time, and any
                // non-zero isOnline gives the "now" string in the warning color.
                holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.tip_text_A_color));
                if (unionMemberInfo.getIsOnline().intValue() == 0 && unionMemberInfo.getOnLineTime().longValue() == 0) {
                    holder.onlineTimeText.setText("");
                } else if (unionMemberInfo.getIsOnline().intValue() == 0) {
                    holder.onlineTimeText.setText(TimeUtils.formatOnlineTime(this.mContext, unionMemberInfo.getOnLineTime().longValue()));
                } else {
                    holder.onlineTimeText.setText(this.mContext.getString(R.string.group_onlinetime_now));
                    holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.btn_warning_normal));
                }
            }

            // An empty name clears the text so a recycled row does not keep the previous member's
            // name.
            if (!TextUtils.isEmpty(displayName)) {
                holder.nameText.setText(KeywordHighlighter.highlightContactName(this.mContext, displayName, this.keyword, false));
            } else {
                holder.nameText.setText("");
            }
            holder.position = position;
        } else {
            // Game-room rows prefer the member's display name and fall back to the nick name when
            // the display name is empty.
            SearchBean item = (SearchBean) this.items.get(position);
            GameRoomMemberInfo gameRoomMemberInfo = item.gameRoomMemberInfo;
            holder.detailText.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);

            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            }

            String displayName = null;
            // 显示内容
            if (gameRoomMemberInfo != null) {
                String imgUrl = GameRoomHelper.getMemberSmallAvatarUrl(gameRoomMemberInfo);
                holder.avatarView.displayAvatar(gameRoomMemberInfo.getUserName(), gameRoomMemberInfo.getISex().intValue(), imgUrl);
                if (!TextUtils.isEmpty(gameRoomMemberInfo.getTDisplayName())) {
                    displayName = gameRoomMemberInfo.getTDisplayName();
                } else {
                    displayName = gameRoomMemberInfo.getTNickName();
                }
                holder.avatarView.displayAvatar(gameRoomMemberInfo.getUserName(), gameRoomMemberInfo.getISex().intValue(), imgUrl);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.bindCheck(position, item.isSelected);

                // A member with no user name shows the layout's detail line instead of an online
                // time; all other members follow the same three online-time cases as union rows.
                if (TextUtils.isEmpty(gameRoomMemberInfo.getUserName())) {
                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.onlineTimeText.setVisibility(View.GONE);
                } else {
                    holder.detailText.setVisibility(View.GONE);
                    // 在线时间
                    holder.onlineTimeText.setVisibility(View.VISIBLE);
                    holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.tip_text_A_color));
                    if (gameRoomMemberInfo.getIsOnline().intValue() == 0 && gameRoomMemberInfo.getOnLineTime().longValue() == 0) {
                        holder.onlineTimeText.setText("");
                    } else if (gameRoomMemberInfo.getIsOnline().intValue() == 0) {
                        holder.onlineTimeText.setText(TimeUtils.formatOnlineTime(this.mContext,
                                gameRoomMemberInfo.getOnLineTime().longValue()));
                    } else {
                        holder.onlineTimeText.setText(this.mContext.getString(R.string.group_onlinetime_now));
                        holder.onlineTimeText.setTextColor(this.mContext.getResources().getColor(R.color.btn_warning_normal));
                    }
                }
            }
            if (!TextUtils.isEmpty(displayName)) {
                holder.nameText.setText(KeywordHighlighter.highlightContactName(this.mContext,
                        displayName, this.keyword, false));
            } else {
                holder.nameText.setText("");
            }
            holder.position = position;
        }
    }
}
