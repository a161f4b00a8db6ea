/*
 * Draws each nearby-player row: avatar, name with a gender icon, distance, and a strip of game
 * icons. gameIconMap, set by NearbyActivity, maps a game id to its icon URL. Each row reuses, adds
 * or hides icon views to match the player's game count. The "playing" label is shown only when
 * that strip is.
 */
package com.syvitia.android.fenbevo.ui.nearby;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.util2.ScreenUtil;

import java.util.Map;

/**
 * 附近游戏人列表适配器
 */
public final class NearbyAdapter extends SimpleListAdapter<LbsContactInfo> {

    /**
     * A 1 dp downward shift applied to the gender icon's bounds after they are set to its
     * intrinsic size.
     */
    private static final int drawableOffsetY = ScreenUtil.dpToPx(1);

    /**
     * Shared 26 dp square params with a 6 dp left margin set through RtlHelper, used for every
     * icon view this adapter adds.
     */
    private LinearLayout.LayoutParams iconLayoutParams;

    /**
     * Maps game id to icon URL. While it is null no game icons are drawn, even for players that
     * have game ids.
     */
    Map<Long, String> gameIconMap;

    public NearbyAdapter(Context context) {
        super(context);

        int size = ScreenUtil.dpToPx(26);
        iconLayoutParams = new LinearLayout.LayoutParams(size, size);
        com.android.igg.rtl.RtlHelper.setLeftMargin(iconLayoutParams, ScreenUtil.dpToPx(6));
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_nearby, parent, false);
        }

        AvatarImageView avatarView = ViewHolders.findView(convertView, R.id.avatar_view);
        OfficeTextView tvUserName = ViewHolders.findView(convertView, R.id.user_name);
        TextView tvDistance = ViewHolders.findView(convertView, R.id.tv_distance);
        LinearLayout layoutGameIcons = ViewHolders.findView(convertView, R.id.layout_game_icons);
        View tvPlaying = ViewHolders.findView(convertView, R.id.tv_playing);

        LbsContactInfo item = getItem(position);

        tvUserName.setAutoMinWidth(true);
        Drawable drawableGender = null;
        // iSex 2 gets the female icon and 1 the male icon; any other value leaves the end drawable
        // null.
        if (item.iSex == 2) {
            drawableGender = ContextCompat.getDrawable(mContext, R.drawable.ic_female);
        } else if (item.iSex == 1) {
            drawableGender = ContextCompat.getDrawable(mContext, R.drawable.ic_male);
        }
        if (drawableGender != null) {
            drawableGender.setBounds(0, 0, drawableGender.getIntrinsicWidth(), drawableGender.getIntrinsicHeight());
            drawableGender.getBounds().offset(0, drawableOffsetY);
        }
        tvUserName.setTextWithIdentity(item.pcNickName, item.pcUserName);
        tvUserName.setEndDrawable(drawableGender);
        avatarView.setIdentity(item.iIdentityFlag);
        avatarView.displayAvatar(item.pcUserName, item.iSex, item.pcSmallImgUrl);
        tvDistance.setText(item.pcDistance);

        boolean playing = false;
        long[] gameIds = item.piGameIdList;
        // Reuses the icon views already in a recycled row. Example: a row holding 4 icons, bound
        // to a player with 2 games, runs i from 0 to 3, refreshing icons 0 and 1 and hiding 2 and
        // 3. A player with 5 games on a row holding 2 gets new views added for i 2 to 4.
        if (gameIds != null && gameIds.length > 0 && gameIconMap != null) {
            int childCount = layoutGameIcons.getChildCount();
            int gameCount = gameIds.length;
            for (int i = 0, n = Math.max(gameCount, childCount); i < n; i++) {
                if (i < gameCount) {
                    AvatarImageView iconView;
                    if (childCount <= i) {
                        iconView = new AvatarImageView(mContext);
                        layoutGameIcons.addView(iconView, iconLayoutParams);
                    } else {
                        iconView = (AvatarImageView) layoutGameIcons.getChildAt(i);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    // An id missing from the map gives a null URL, which is passed on together
                    // with the default game drawable.
                    iconView.loadAvatarWithType(gameIconMap.get(gameIds[i]), R.drawable.game_default_head);
                } else {
                    layoutGameIcons.getChildAt(i).setVisibility(View.GONE);
                }
            }
            layoutGameIcons.setVisibility(View.VISIBLE);

            playing = true;
        } else {
            layoutGameIcons.setVisibility(View.GONE);
        }
        // The playing label follows the icon strip, so players without game icons show neither.
        if (playing) {
            tvPlaying.setVisibility(View.VISIBLE);
        } else {
            tvPlaying.setVisibility(View.GONE);
        }

        return convertView;
    }
}
