/*
 * Shows a video thumbnail as a background image with an overlay image and a play icon, with both
 * images sharing one corner radius. The radius comes from the CommonPost5_cornerSize XML
 * attribute, which falls back to 8dp when not set. Constructors that receive attributes read them
 * before init(), because init() applies the radius as it sets up the views.
 */
package com.pelvobex.appres.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.ui.res.StyleableRes;
import com.syvitia.util2.ScreenUtil;

public class CommonPost5 extends RelativeLayout {

    public AvatarImageView ivVideoBg;
    public AvatarImageView ivVideoMonk;
    public GlideImageView ivPlayImg;

    /**
     * Radius in pixels. The one-argument constructor never calls readAttributes, so in that case
     * it stays 0 and the corners come out square.
     */
    public int cornerSize;


    public CommonPost5(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // Must run before init(); otherwise init() would apply a radius of 0.
        readAttributes(context, attrs);
        init();
    }

    public CommonPost5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    public CommonPost5(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public CommonPost5(Context context) {
        super(context);
        init();
    }


    public final void init() {

        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_post5, this);
        ivVideoBg = (AvatarImageView) findViewById(IdRes.iv_video_bg);
        ivVideoMonk = (AvatarImageView) findViewById(IdRes.iv_video_monk);
        ivPlayImg = (GlideImageView) findViewById(IdRes.iv_video_play_img);
        ivVideoBg.setCornerPix(cornerSize);
        ivVideoMonk.setCornerPix(cornerSize);
        // The overlay always shows the same drawable resource, loaded through the image library
        // instead of being set directly.
        ImageShow.getInstance().displayResourceInView(getContext(), DrawableRes.ic_post5_monk, ivVideoMonk);


    }

    /**
     * getDimension returns pixels as a float, and the cast drops the fraction; for example 8.75
     * becomes 8. recycle() returns the TypedArray to the framework, so it must not be read after
     * that call.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes.CommonPost5);
        cornerSize = (int) a.getDimension(StyleableRes.CommonPost5_cornerSize, ScreenUtil.dp2px(8.0F));
        a.recycle();
    }


}
