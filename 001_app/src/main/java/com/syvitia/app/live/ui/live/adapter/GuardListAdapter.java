/*
 * Lists past guards in a ListView, one row per EarlierGuardModel, showing the avatar, the nickname
 * with an anchor-level badge, coins and start time. Rows reuse their views through a ViewHolder
 * stored as the row's tag.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.livecore.model.EarlierGuardModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;

/**
 * 守护者是谁 历史守护者
 */
public final class GuardListAdapter extends SimpleListAdapter<EarlierGuardModel> {

    /**
     * Image prefix read once from preferences at construction and joined with each model's avtar
     * path to build the avatar URL.
     */
    public String imgPrefix;
    public int avatarSize;
    public int levelIconSize;
    public int drawablePadding;

    public GuardListAdapter(Context context) {
        super(context);
        // Sizes are converted from dp to pixels once here rather than for every row.
        this.avatarSize = ScreenUtil.dpToPx(38.0F);
        this.levelIconSize = ScreenUtil.dpToPx(18.0F);
        this.drawablePadding = ScreenUtil.dpToPx(4.0F);
        this.imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A new row inflates the layout and caches its views in the tag; a recycled row takes them
        // back from the tag, so every field below must be set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_guard_list, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.coinsView = (TextView) convertView.findViewById(R.id.tv_coins);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EarlierGuardModel model = getItem(position);
        holder.avatarView.setAvatar(SharedPreferencesUtils.getImgFullUrl(imgPrefix, model.avtar));
        holder.nameView.setText(model.nickname);
        // The level drawable is rebuilt from model.lv on every bind and passed as the name's third
        // (right) compound drawable, spaced by drawablePadding.
        Drawable drawable = LiveImageHelper.resolveAnchorDrawable(mContext, model.lv);
        com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(holder.nameView, null, null, drawable, null);
        holder.nameView.setCompoundDrawablePadding(drawablePadding);
        holder.coinsView.setText(String.valueOf(model.coins));
        // starttime is in seconds and is printed as year-month-day hours:minutes:seconds.
        holder.timeView.setText(DateFormats.formatSecondsPattern(model.starttime, "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }

    final class ViewHolder {
        AvatarImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView coinsView;
    }
}
