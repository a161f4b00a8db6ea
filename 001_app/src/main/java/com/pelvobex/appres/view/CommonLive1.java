/*
 * A vertical card for a stream entry, holding a cover image, a status badge made of an icon and a
 * count, the streamer's avatar and name, and title, game and time texts. init inflates the layout,
 * looks up the views and computes two badge icon sizes once. bindLive loads the cover through
 * ImageShow with a skin placeholder, fills the texts and chooses the badge form from a numeric
 * status, using formatCount to shorten the play count. Getters expose several views, including the
 * time text, which bindLive leaves untouched.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import com.syvitia.util2.ScreenUtil;
import app.resource.ids.DimenRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.res.app.StringRes;
import app.skin3.PlaceholderProvider;

import java.util.Locale;

public class CommonLive1 extends LinearLayout {
    
    public GlideImageView videoView;

    public LinearLayout statusLayout;
    public GlideImageView statusIcon;
    public TextView countText;

    public AvatarImageView avatarView;
    public OfficeTextView liverNameView;
    public TextView titleText;
    public TextView gameNameText;
    public TextView liveTimeText;

    /**
     * Badge icon sides in pixels (4dp and 6dp), computed once in init so that bindLive only
     * assigns them.
     */
    public int smallIconSize;
    public int largeIconSize;

    public CommonLive1(Context context) {
        super(context);
        init();
    }

    public CommonLive1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonLive1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonLive1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_live1, this);

        setOrientation(VERTICAL);

        // Only vertical padding is applied; the sides get none.
        int padding = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        setPadding(0, padding, 0, padding);

        videoView = findViewById(IdRes.iv_live_video);
        statusLayout = findViewById(IdRes.ll_live_status);
        statusIcon = findViewById(IdRes.iv_live_status);
        countText = findViewById(IdRes.tv_live_count);
        avatarView = findViewById(IdRes.avatar_view);
        liverNameView = findViewById(IdRes.liver_name);
        titleText = findViewById(IdRes.live_title);
        gameNameText = findViewById(IdRes.tv_game_name);
        liveTimeText = findViewById(IdRes.live_time);

        smallIconSize = ScreenUtil.dp2px(4.0F);
        largeIconSize = ScreenUtil.dp2px(6.0F);
    }

    /**
     * Title and game name each collapse with GONE when null or empty. The avatar is loaded through
     * the avatar view's other-user loader.
     */
    public void bindLive(String coverPath, String avatar, CharSequence name, CharSequence title,
            CharSequence gameName, long status, long playCount) {
        ImageShow.getInstance().displayImageDrawable(
                getContext(),coverPath, videoView, PlaceholderProvider.placeholder(getContext())
        );
        avatarView.setAvatarOther(avatar);
        liverNameView.setText(name);

        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(gameName)) {
            gameNameText.setVisibility(VISIBLE);
            gameNameText.setText(gameName);
        } else {
            gameNameText.setVisibility(GONE);
        }

        // Status 1 uses the small icon with the living-tip drawable, and statuses 2 and 3 use the
        // larger play icon; all three show the formatted playCount. Status 4 shows a fixed string
        // resource instead of a count, and any other value hides the whole badge. The four visible
        // branches set size, drawable and text again, so a rebind with a new status carries none
        // of these over from the old one.
        if (status == 1) {
            statusLayout.setVisibility(VISIBLE);
            statusIcon.getLayoutParams().width = smallIconSize;
            statusIcon.getLayoutParams().height = smallIconSize;
            statusIcon.setImageResource(DrawableRes.background_live1_living_tip);
            countText.setText(formatCount(playCount));
        } else if (status == 2) {
            statusLayout.setVisibility(VISIBLE);
            statusIcon.getLayoutParams().width = largeIconSize;
            statusIcon.getLayoutParams().height = largeIconSize;
            statusIcon.setImageResource(DrawableRes.ic_png_play);
            countText.setText(formatCount(playCount));
        } else if (status == 3) {
            statusLayout.setVisibility(VISIBLE);
            statusIcon.getLayoutParams().width = largeIconSize;
            statusIcon.getLayoutParams().height = largeIconSize;
            statusIcon.setImageResource(DrawableRes.ic_png_play);
            countText.setText(formatCount(playCount));
        } else if (status == 4) {
            statusLayout.setVisibility(VISIBLE);
            // A zero size together with resource 0 removes the icon, leaving only the text in the
            // badge.
            statusIcon.getLayoutParams().width = 0;
            statusIcon.getLayoutParams().height = 0;
            statusIcon.setImageResource(0);
            countText.setText(StringRes.live_scene_txt_livevideo);
        } else {
            statusLayout.setVisibility(GONE);
        }
    }

    /**
     * Counts of 10,000,000 and more are divided by a million with an M suffix. Counts from 1,000
     * upward are divided by a thousand with a K suffix. Anything lower is shown as is. One decimal
     * and the English locale keep the separator a dot on every device. For example, 12,345,678
     * gives "12.3M", 1,234 gives "1.2K" and 999 gives "999".
     */
    public final String formatCount(long count) {
        if (count >= 10000000) {
            return String.format(Locale.ENGLISH, "%.1fM", (count / 1000000f));
        } else if (count >= 1000) {
            return String.format(Locale.ENGLISH, "%.1fK", (count / 1000f));
        } else {
            return String.valueOf(count);
        }
    }

    public GlideImageView getIvVideo() {
        return videoView;
    }

    public OfficeTextView getTvliverName() {
        return liverNameView;
    }

    public TextView getTvLiveTime() {
        return liveTimeText;
    }

    public TextView getTvGameName() {
        return gameNameText;
    }

    public AvatarImageView getAvatarView() {
        return avatarView;
    }
}
