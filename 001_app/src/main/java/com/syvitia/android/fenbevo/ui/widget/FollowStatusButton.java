/*
 * Follow button with three display states (followed, unfollowed, mutual) and a loading state that
 * swaps the label for a progress bar. The constructors that take attributes read an optional text
 * size first; init then inflates the layout and fills in defaults. A null drawable, an empty text
 * or a color of 0 each count as unset and get a default. The mutual state falls back to the
 * unfollowed resources, and loading falls back to the default drawable. The set...State methods
 * replace one state's resources and display it at once, while the show methods only switch between
 * resources already stored.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import core.lib.theme.base.manager.ImageLoader2;

public class FollowStatusButton extends RelativeLayout {

    /**
     * Held in pixels as returned by getDimension. 0 means no override, and the layout's own size
     * is kept.
     */
    public float textSize;

    public String followText;
    public String unfollowText;
    public String eachOtherText;

    public Drawable defaultDrawable;
    public Drawable loadingDrawable;
    public Drawable unfollowDrawable;
    public Drawable eachOtherDrawable;

    public int followTextColor;
    public int unfollowTextColor;
    public int eachOtherTextColor;

    public TextView statusText;
    public ProgressBar progressBar;

    public FollowStatusButton(Context context) {
        super(context);
        init();
    }

    public FollowStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public FollowStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    /**
     * 设置已关注资源
     */
    public void setFollowState(Drawable defDrawable, int textColor) {
        // Goes through setDefDrawable, so the loading background also changes. A textColor of 0 is
        // stored as is, because the defaults are only applied in init; setTextColor(0) then draws
        // transparent text.
        setDefDrawable(defDrawable);
        followTextColor = textColor;
        showFollow();
    }

    /**
     * Keeps the loading background the same as the followed background, so showLoading does not
     * visibly change the button's look.
     */
    private void setDefDrawable(Drawable defDrawable) {
        defaultDrawable = defDrawable;
        loadingDrawable = defDrawable;
    }

    /**
     * 设置未关注资源
     */
    public void setUnfollowState(Drawable unfollowDrawable, int textColor) {
        this.unfollowDrawable = unfollowDrawable;
        this.unfollowTextColor = textColor;
        showUnfollow();
    }

    /**
     * 设置互相关注资源
     */
    public void setEachOtherState(Drawable eachOtherDrawable, int textColor) {
        this.eachOtherDrawable = eachOtherDrawable;
        this.eachOtherTextColor = textColor;
        showEachOther();
    }

    /**
     * Must run after readAttributes, because it checks textSize. Only textSize can be set before
     * this point, so the other fields start null, empty or 0 and take the defaults below.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_follow_status_button, this);

        statusText = (TextView) findViewById(R.id.tv_status);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // The value is in pixels because TypedArray.getDimension already converts it; passing
        // COMPLEX_UNIT_PX avoids scaling it a second time.
        if (textSize != 0) {
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (TextUtils.isEmpty(followText)) {
            followText = getResources().getString(R.string.profile_btn_follow);
        }

        if (TextUtils.isEmpty(unfollowText)) {
            unfollowText = getResources().getString(R.string.profile_btn_unfollow);
        }

        if (TextUtils.isEmpty(eachOtherText)) {
            eachOtherText = getResources().getString(R.string.profile_btn_eachother);
        }

        if (defaultDrawable == null) {
            defaultDrawable = getResources().getDrawable(R.drawable.bg_round_3_0cc284);
        }

        // Set after defaultDrawable so that the fallback is never null.
        if (loadingDrawable == null) {
            loadingDrawable = defaultDrawable;
        }

        if (unfollowDrawable == null) {
            unfollowDrawable = ImageLoader2.getInstance().getDrawable(R.drawable.skinning_bg_round_stroke_3_t17);
        }

        // With no resource of its own, the mutual state looks the same as the unfollowed state
        // except for its label.
        if (eachOtherDrawable == null) {
            eachOtherDrawable = unfollowDrawable;
        }

        if (followTextColor == 0) {
            followTextColor = getContext().getResources().getColor(R.color.white);
        }

        if (unfollowTextColor == 0) {
            unfollowTextColor = ImageLoader2.getInstance().getColor(R.color.t2);
        }

        // Copied after unfollowTextColor has been resolved, so the mutual state inherits the
        // resolved default.
        if (eachOtherTextColor == 0) {
            eachOtherTextColor = unfollowTextColor;
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Only the no-attribute constructor skips this step, leaving textSize at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FollowStatusButton);

        // Index 0 is the first attribute in the FollowStatusButton styleable. The default of 0
        // marks it as unset.
        textSize = a.getDimension(0, 0);

        // TypedArray objects are pooled, so the array has to be recycled once it has been read.
        a.recycle();
    }

    /**
     * 显示已关注
     */
    public void showFollow() {
        // Each show method sets the label, background and color, then hides the progress bar with
        // GONE.
        statusText.setText(followText);
        setBackgroundDrawable(defaultDrawable);
        statusText.setTextColor(followTextColor);
        progressBar.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
    }

    /**
     * 显示未关注
     */
    public void showUnfollow() {
        statusText.setText(unfollowText);
        setBackgroundDrawable(unfollowDrawable);
        statusText.setTextColor(unfollowTextColor);
        progressBar.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
    }

    public void setDef(int str_res) {
        // Also changes the label that showLoading sets behind the progress bar.
        followText = getResources().getString(str_res);
        showFollow();
    }

    public void showLoading() {
        // The label is kept but made INVISIBLE rather than GONE. It still takes up layout space,
        // so the button keeps its width while the progress bar shows. The text color is left
        // unchanged.
        statusText.setText(followText);
        setBackgroundDrawable(loadingDrawable);
        statusText.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 显示互相关注
     */
    public void showEachOther() {
        statusText.setText(eachOtherText);
        setBackgroundDrawable(eachOtherDrawable);
        statusText.setTextColor(eachOtherTextColor);
        progressBar.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
    }

}
