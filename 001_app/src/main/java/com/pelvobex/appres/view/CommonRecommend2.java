/*
 * Recommendation row view: init inflates a fixed layout into this RelativeLayout and caches its
 * children in public fields, and callers then fill the row through one of the three bind methods.
 * Each bind hides the gif, monk and play images and whichever of the top, elite and count labels
 * it does not use. It then sets the title and one secondary label, shows the avatar container only
 * for a non-empty URL, and sizes the content layout from what ended up visible. None of the binds
 * touches nameView, timeView or lineView, which callers set through the fields.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;

import com.syvitia.util2.ScreenUtil;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

public class CommonRecommend2 extends RelativeLayout {
    public Context mContext;
    public TextView titleView;
    public TextView topView;
    public TextView eliteView;
    public ImageView gifView;
    public View monkImageView;
    public ImageView playImageView;
    public RelativeLayout picLayout;
    public RelativeLayout contentLayout;
    public AvatarImageView avatarView;
    public TextView countView;
    public TextView nameView;
    public TextView timeView;
    public View lineView;

    public CommonRecommend2(Context context) {
        super(context);
        init(context);
    }

    public CommonRecommend2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRecommend2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommonRecommend2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor. Inflating with this as the root attaches the layout's children
     * to this view, which is why the findViewById calls below can find them. Each id must exist in
     * the layout with the cast type, or the field is null or the cast fails.
     */
    public final void init(Context context) {
        mContext = context;

        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_recommend2, this);

        DrawableTinter.applySvg(this);

        contentLayout = (RelativeLayout) findViewById(IdRes.rl_recommend2_content);
        titleView = (TextView) findViewById(IdRes.tv_title);
        picLayout = (RelativeLayout) findViewById(IdRes.rl_pic);
        avatarView = (AvatarImageView) findViewById(IdRes.iv_icon);
        gifView = (ImageView) findViewById(IdRes.gif_iv);
        monkImageView = findViewById(IdRes.iv_monk_img);
        playImageView = (ImageView) findViewById(IdRes.iv_play_img);
        topView = (TextView) findViewById(IdRes.tv_top);
        eliteView = (TextView) findViewById(IdRes.tv_elite);
        countView = (TextView) findViewById(IdRes.tv_count);
        nameView = (TextView) findViewById(IdRes.tv_name);
        timeView = (TextView) findViewById(IdRes.tv_time);
        lineView = findViewById(IdRes.view_line);
    }

    /**
     * Shows the title, the top label and the avatar, and hides the elite and count labels. A null
     * or empty text hides its view and clears the old text, so a reused row shows nothing stale.
     */
    public void bindTitleTopAvatar(CharSequence titleText, String topStr, String avatarUrl) {
        gifView.setVisibility(GONE);
        monkImageView.setVisibility(GONE);
        playImageView.setVisibility(GONE);

        eliteView.setVisibility(GONE);
        countView.setVisibility(GONE);

        if (titleText != null && titleText.length() != 0) {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(topStr)) {
            topView.setText("");
            topView.setVisibility(GONE);
        } else {
            topView.setText(topStr);
            topView.setVisibility(VISIBLE);
        }

        // For an empty URL only the container is hidden; the avatar view keeps whatever it loaded
        // before.
        if (TextUtils.isEmpty(avatarUrl)) {
            picLayout.setVisibility(GONE);
        } else {
            picLayout.setVisibility(VISIBLE);
            avatarView.setAvatarUser(avatarUrl);
        }

        // Must run after the visibility updates above, since it reads them back. With no avatar
        // and no title the height is 36dp; with either one it is 92dp. The dp value goes through
        // ScreenUtil.dp2px and is written into the current layout params.
        if (picLayout.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE) {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(36);
        } else {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(92);
        }
    }

    /**
     * Same flow as bindTitleTopAvatar, except that the secondary text goes to countView and the
     * top label is hidden.
     */
    public void bindTitleCountAvatar(CharSequence titleText, String countStr, String avatarUrl) {
        gifView.setVisibility(GONE);
        monkImageView.setVisibility(GONE);
        playImageView.setVisibility(GONE);

        topView.setVisibility(GONE);
        eliteView.setVisibility(GONE);

        if (titleText != null && titleText.length() != 0) {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setText("");
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(countStr)) {
            countView.setText("");
            countView.setVisibility(GONE);
        } else {
            countView.setText(countStr);
            countView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(avatarUrl)) {
            picLayout.setVisibility(GONE);
        } else {
            picLayout.setVisibility(VISIBLE);
            avatarView.setAvatarUser(avatarUrl);
        }

        if (picLayout.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE) {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(36);
        } else {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(92);
        }
    }

    /**
     * Like bindTitleCountAvatar, but the title is a String checked with TextUtils.isEmpty, and
     * contentText is shown in countView.
     */
    public void bindTextsCountAvatar(String title, String contentText, String avatarUrl) {
        gifView.setVisibility(GONE);
        monkImageView.setVisibility(GONE);
        playImageView.setVisibility(GONE);

        topView.setVisibility(GONE);
        eliteView.setVisibility(GONE);

        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(contentText)) {
            countView.setText("");
            countView.setVisibility(GONE);
        } else {
            countView.setText(contentText);
            countView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(avatarUrl)) {
            picLayout.setVisibility(GONE);
        } else {
            picLayout.setVisibility(VISIBLE);
            avatarView.setAvatarUser(avatarUrl);
        }

        if (picLayout.getVisibility() == View.GONE && titleView.getVisibility() == View.GONE) {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(36);
        } else {
            contentLayout.getLayoutParams().height = ScreenUtil.dp2px(92);
        }
    }

}
