/*
 * Binds nearby contacts into list rows that show name, sex icon, avatar, distance and a strip of
 * game icons. Row views are inflated once and then reused through convertView, and each bind sets
 * all of these parts again so values from a reused row do not linger. The game icons come from a
 * map of game id to icon value supplied through setGameNameMap. The playing label is shown only
 * when the strip is shown.
 */
package app.nearby;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonFeed2_6;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.compat.RtlCompat;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import java.util.Map;

public class NearbyContactAdapter extends BaseListAdapter<LbsContactInfo> {

    /**
     * One dp in pixels, used to shift the sex icons down slightly.
     */
    public static final int onePx = DisplayUtils.dpToPx(1.0F);
    /**
     * Shared layout params for every game icon view this adapter adds: a square of the a11 size
     * with a 6dp start margin.
     */
    public LinearLayout.LayoutParams avatarLayoutParams;
    /**
     * Maps game id to icon value. While it is null, no game icons are shown.
     */
    public Map<Long, String> mMap;
    public int iconSize;
    public Drawable femaleIcon;
    public Drawable maleIcon;

    public NearbyContactAdapter(Context context) {
        super(context);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.common_size_a11);
        avatarLayoutParams = new LinearLayout.LayoutParams(width, width);
        RtlCompat.setMarginStart(avatarLayoutParams, DisplayUtils.dpToPx(6.0F));
        iconSize = DisplayUtils.dpToPx(12.0F);
        // Both sex icons are tinted once here and reused for every row.
        femaleIcon = DrawableTinter.tintDrawableWithColor(mContext.getResources().getDrawable(R.drawable.svg_mine_female),
                mContext.getResources().getColor(R.color.c14), null);
        maleIcon = DrawableTinter.tintDrawableWithColor(mContext.getResources().getDrawable(R.drawable.svg_mine_male),
                mContext.getResources().getColor(R.color.c13), null);
        // Each icon gets a 12dp square and is then moved one dp down through its bounds rect.
        femaleIcon.setBounds(0, 0, iconSize, iconSize);
        femaleIcon.getBounds().offset(0, onePx);
        maleIcon.setBounds(0, 0, iconSize, iconSize);
        maleIcon.getBounds().offset(0, onePx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Extra top and bottom views are attached only when a new row is inflated, so recycled
        // rows keep the views they already have.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_nearby, parent, false);
            CommonFeed2_6 feedView = (CommonFeed2_6) convertView.findViewById(R.id.cf_nearby);
            feedView.getTvTop().setCompoundDrawablePadding(DisplayUtils.dpToPx(4.0F));
            feedView.setTopExtraView(inflater.inflate(R.layout.item_nearby_top, null));
            feedView.setBottomExtraView(inflater.inflate(R.layout.item_nearby_bottom, null));
        }
        // Looked up again here so that new rows and recycled rows follow the same path below.
        final CommonFeed2_6 feedView = (CommonFeed2_6) convertView.findViewById(R.id.cf_nearby);
        LinearLayout gameIconsView = (LinearLayout) ViewFinder.findView(convertView, R.id.layout_game_icons);
        View playingView = ViewFinder.findView(convertView, R.id.tv_playing);
        LbsContactInfo data = getItem(position);
        feedView.getTvTop().setAutoMinWidth(true);
        feedView.getTvTop().setDisplayName(data.pcNickName, data.pcUserName);
        // iSex 2 shows the female icon and 1 the male icon. Any other value clears the icon so a
        // recycled row keeps no stale one.
        if (data.iSex == 2) {
            feedView.getTvTop().setEndDrawable(femaleIcon);
        } else if (data.iSex == 1) {
            feedView.getTvTop().setEndDrawable(maleIcon);
        } else {
            feedView.getTvTop().setEndDrawable(null);
        }
        feedView.setAvatar(data.pcSmallImgUrl, data.pcUserName, data.iIdentityFlag);
        feedView.setBottomText(data.pcDistance);
        // The playing label follows the strip: it is shown only if bindGameIcons returned true.
        if (bindGameIcons(gameIconsView, data.piGameIdList)) {
            playingView.setVisibility(View.VISIBLE);
        } else {
            playingView.setVisibility(View.GONE);
        }
        return convertView;
    }

    // Reuses existing icon views, adds missing ones and hides the surplus
    public final boolean bindGameIcons(LinearLayout gameIconsView, long[] piGameIdList) {
        // A null or empty id array, or a missing map, hides the whole strip and returns false.
        if (piGameIdList != null && piGameIdList.length > 0 && mMap != null) {
            AvatarImageView iconView;
            int childCount = gameIconsView.getChildCount();
            int length = piGameIdList.length;
            // Loops over the larger of the two counts. Example: 2 ids on a row that already has 4
            // icons reuse children 0 and 1 and hide 2 and 3. 5 ids on a row with 3 icons reuse
            // those 3 and create 2 more.
            int maxCount = Math.max(length, childCount);
            for (int i=0; i<maxCount; i++) {
                if (i < length) {
                    if (childCount <= i) {
                        iconView = (AvatarImageView) new AvatarImageView(mContext);
                        iconView.setCornerPix(mContext.getResources().getDimensionPixelOffset(R.dimen.common_radius_a11));
                        gameIconsView.addView(iconView, avatarLayoutParams);
                    } else {
                        iconView = (AvatarImageView) gameIconsView.getChildAt(i);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    // An id that is not in the map passes null to setAvatarGame.
                    iconView.setAvatarGame(mMap.get(piGameIdList[i]));
                } else {
                    // Surplus icons are hidden rather than removed, so a later row with more games
                    // can reuse them.
                    gameIconsView.getChildAt(i).setVisibility(View.GONE);
                }
            }
            gameIconsView.setVisibility(View.VISIBLE);
            return true;
        } else {
            gameIconsView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Does not refresh the list; rows use the new map on their next bind.
     */
    public void setGameNameMap(Map<Long, String> mMap) {
        this.mMap = mMap;
    }
}
