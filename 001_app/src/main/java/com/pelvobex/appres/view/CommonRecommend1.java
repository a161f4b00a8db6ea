/*
 * Shows a recommendation row with an avatar, a name, an optional second line and an add-count
 * label. init() inflates the layout, applies padding and an item background, and stores the child
 * views, which bind() then fills and the getters expose for callers to change. bind() always hides
 * the add-count label, so callers that want it must show it afterwards through getTvAddCount.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import lib.appres.res.RDimen;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.ui.helper.DrawableTinter;

public class CommonRecommend1 extends RelativeLayout {


    public AvatarImageView iv;
    public OfficeTextView tvName;
    public TextView tvAddCount;
    public TextView tvSecondTip;



    public CommonRecommend1(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    public CommonRecommend1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CommonRecommend1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonRecommend1(Context context) {
        super(context);
        init();
    }

    public AvatarImageView getIvAvatar() {
        return iv;
    }

    public TextView getTvAddCount() {
        return tvAddCount;
    }

    public OfficeTextView getTvName() {
        return tvName;
    }

    public TextView getTvSecondTip() {
        return tvSecondTip;
    }

    /**
     * The corner radius is half the side, which makes the avatar round; for example, a 48px
     * dimension gives a 24px radius. requestLayout is needed because editing the layout params in
     * place does not trigger a new layout by itself.
     */
    public void applyAvatarSize() {
        int size = getResources().getDimensionPixelOffset(RDimen.common_size_a3);
        iv.setCornerPix(size / 2);
        iv.getLayoutParams().width = size;
        iv.getLayoutParams().height = size;
        iv.requestLayout();


    }


    /**
     * A null or empty secondTip hides that line; otherwise it is shown with the given text.
     */
    public void bind(String url, String name, String secondTip) {

        iv.setAvatarUser(url);

        tvName.setText(name);

        if (!TextUtils.isEmpty(secondTip)) {
            tvSecondTip.setText(secondTip);
            tvSecondTip.setVisibility(VISIBLE);
        } else {
            tvSecondTip.setVisibility(GONE);
        }


        // Hidden on every bind, whatever its earlier state, so a recycled row does not keep a
        // stale count.
        tvAddCount.setVisibility(GONE);


    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_recommend1, this);


        // Both margins become padding on this row: the left/right value on the start and end
        // sides, and the top/bottom value on the top and bottom sides.
        int leftRightMargin = getResources().getDimensionPixelOffset(RDimen.common_left_right_margin);

        int bottomMargin = getResources().getDimensionPixelOffset(RDimen.common_top_bottom_margin);


        ViewCompat.setPaddingRelative(this, leftRightMargin, bottomMargin,
                leftRightMargin, bottomMargin);


        // Applied to this whole row rather than to one child, so the background covers the full
        // padded area.
        DrawableTinter.applyItemBackground(this);



        iv = (AvatarImageView) findViewById(IdRes.iv);
        tvAddCount = (TextView) findViewById(IdRes.tv_add_count);
        tvName = (OfficeTextView) findViewById(IdRes.tv_name);
        tvSecondTip = (TextView) findViewById(IdRes.tv_second_tip);

    }

    /** Clears what a recycled row showed: the name and both extra lines, which the binder sets again. */
    public void resetViews() {
        tvName.setText("");
        tvAddCount.setText("");
        tvAddCount.setVisibility(GONE);
        tvSecondTip.setText("");
        tvSecondTip.setVisibility(GONE);
    }
}
