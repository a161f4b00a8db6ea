/*
 * Feeds the member list: one head row with the participant count, then one row per member. The
 * activity sets lotteryEnabled before setItems, and that flag decides whether the head offers a
 * next-play button and whether rows reveal dice points. The head's button reports through the
 * shared itemClickListener with position 0, so the list owner decides what it does.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.livecore.util.DateUtilsFacade;

/**
 * 游戏骰子模块 最新参与的成员列表
 *
 */
public final class DiceGameMemberAdapter extends BaseListAdapter<DiceGameMemberInfo, RecyclerView.ViewHolder> {

    public final int TYPE_HEAD = 0;
    public final int TYPE_ITEM = 1;

    public boolean lotteryEnabled;

    public DiceGameMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // No members gives no rows at all, not even the head; otherwise there is one extra row for
        // the head. Example: 3 members give 4 rows.
        return this.items.size() == 0 ? 0 : this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the head, and every other position is a member row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dicegame_member_list_head, null);
            holder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dicegame_member_list_item, null);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, int position) {
        if (holders instanceof HeadViewHolder) {
            final HeadViewHolder holder = (HeadViewHolder) holders;

            // Shows the full member count, not the number of winners.
            holder.playedCountText.setText(String.valueOf(items.size()));

            if (lotteryEnabled) {
                holder.nextPlayLayout.setVisibility(View.VISIBLE);
                // The listener is only attached when lotteryEnabled; otherwise the whole next-play
                // layout is hidden.
                holder.nextPlayText.setOnClickListener(holder);
            } else {
                holder.nextPlayLayout.setVisibility(View.GONE);
            }

        } else {
            final ItemViewHolder holder = (ItemViewHolder) holders;
            // Positions are shifted by one for the head, so position 1 shows items[0].
            DiceGameMemberInfo info = items.get(position - 1);
            holder.avatarView.displayAvatar(info.pcUserName, 1, info.pcSmallImgUrl);
            holder.nameText.setText(ContactLookup.resolveDisplayName(info.pcUserName, info.pcNickName));

            //显示创建时间
            if (DateUtilsFacade.isYear(info.iCreateTime * 1000L)) {
                //今年
                holder.playTimeText.setText(DateFormats.formatSecondsPattern(info.iCreateTime, "MM-dd HH:mm:ss"));
            } else {
                holder.playTimeText.setText(DateFormats.formatSecondsPattern(info.iCreateTime, "yyyy-MM-dd HH:mm:ss"));
            }

            // Defaults for a non-winning row: no icon resource and the normal dice colour. Every
            // field is set again on each bind because holders are recycled.
            int dicePointRes = 0;
            int diceRes = R.color.color_dicegame_member_dice;
            //点数
            if (info.iWinStatus == 1) {
                //赢家
                holder.winText.setVisibility(View.VISIBLE);
                diceRes = R.color.color_dicegame_member_dice_win;
                if (info.iDice == 20) {
                    //20点UI,添加图标
                    dicePointRes = R.drawable.ic_dice_winner_20;
                }
            } else {
                holder.winText.setVisibility(View.GONE);
            }
            holder.diceText.setTextColor(ContextCompat.getColor(mContext, diceRes));
            RtlHelper.setCompoundDrawableResources(holder.diceText, dicePointRes, 0, 0, 0);


            // Points are only revealed once the round has a result.
            if (lotteryEnabled) {
                holder.diceText.setVisibility(View.VISIBLE);
                holder.diceText.setText(String.valueOf(info.iDice));
            } else {
                holder.diceText.setVisibility(View.GONE);
            }

            //显示分割线
            if (position != items.size()) {
                //最后一条数据不显示
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }

    }

    final class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout nextPlayLayout;
        TextView nextPlayText;
        TextView playedCountText;
        LinearLayout bottomLayout;

        //出结果时布局
        public HeadViewHolder(View view) {
            super(view);
            nextPlayLayout = (RelativeLayout) view.findViewById(R.id.rl_next_play);
            playedCountText = (TextView) view.findViewById(R.id.tv_played_count);
            nextPlayText = (TextView) view.findViewById(R.id.tv_next_play);
            bottomLayout = (LinearLayout) view.findViewById(R.id.rl_bottom);
        }

        @Override
        public void onClick(View v) {
            // Reports position 0 with no view, which the activity's listener treats as next play.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, 0);
            }
        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView nameText;
        TextView playTimeText;
        TextView winText;
        TextView diceText;
        View lineView;

        public ItemViewHolder(View view) {
            super(view);
            avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            winText = (TextView) view.findViewById(R.id.tv_win);
            diceText = (TextView) view.findViewById(R.id.tv_dice);
            playTimeText = (TextView) view.findViewById(R.id.tv_play_time);
            lineView = view.findViewById(R.id.view_line);
        }
    }
}
