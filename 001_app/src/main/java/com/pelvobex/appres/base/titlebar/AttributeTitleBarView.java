/*
 * Binds the child views of an inflated title bar layout and forwards the TitleBarView setters to
 * them. Text goes to the OfficeTextView title and backgrounds to a separate background view. Left
 * and right icons go to two ImageViews, and the bar also has hint dots, message counts and a
 * sliding tab strip. onFinishInflate runs initTitleBar, so the view fields stay null until
 * inflation ends. The background setters and the setTitle overloads check for null, while the
 * others expect the layout to supply every view. When applyStyle gets a SkinViewFactory it wraps
 * the views in SkinItem objects, the icon setters then go through those skins, and refreshSkin
 * reapplies the title and background colors.
 */
package com.pelvobex.appres.base.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import app.skin.SkinUtils;
import app.ui.helper.DrawableTinter;
import com.syvitia.app.framework.util.ViewUtil;
import ui.statusbar.StatusBarUtil;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;

/**
 * 属性设计标题栏
 */
public class AttributeTitleBarView extends TitleBarView {

    // titleBarTitleId 对应的 控件
    public OfficeTextView titleView;
    // iv_title_bar_right 对应的 皮肤
    public SkinItem rightImageSkin;
    // iv_title_bar_left 对应的 皮肤
    public SkinItem leftImageSkin;
    // titleBarTitleId 对应的 皮肤
    public SkinItem titleSkin;
    // title_bar_background_view 对应的 皮肤
    public SkinItem backgroundSkin;

    public ImageView leftImage;
    public View backgroundView;
    public TextView leftMsgCount;
    public TextView rightMsgCount;
    public ImageView rightImage;

    /**
     * Found by the inherited id titleBarRightBtnId. getTitleRightImageBtn returns this whole
     * container, and the right layout visibility methods show or hide it.
     */
    public View rightLayout;
    public ImageView leftHintDravavik;
    public ImageView rightHintDravavik;
    /**
     * Tab strip inside the title bar, styled once in initTitleBar and handed out by
     * getPagerSlidingTab.
     */
    public CommonTitlebarTab pagerSlidingTab;

    public AttributeTitleBarView(Context context) {
        super(context);
    }

    public AttributeTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttributeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AttributeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initTitleBar() {
        // Runs from onFinishInflate, once the children exist. Ids without the IdRes prefix are
        // fields inherited from TitleBarView.
        backgroundView = findViewById(IdRes.title_bar_background_view);
        rightLayout = findViewById(titleBarRightBtnId);
        titleView = (OfficeTextView) findViewById(titleBarTitleId);
        rightImage = (ImageView) findViewById(IdRes.iv_title_bar_right);
        leftImage = (ImageView) findViewById(IdRes.iv_title_bar_left);
        leftMsgCount = (TextView) findViewById(IdRes.tv_left_msg_count);
        rightMsgCount = (TextView) findViewById(IdRes.tv_right_msg_count);
        leftHintDravavik = (ImageView) findViewById(IdRes.iv_left_hint_dravavik);
        rightHintDravavik = (ImageView) findViewById(IdRes.iv_right_hint_dravavik);
        pagerSlidingTab = (CommonTitlebarTab) findViewById(IdRes.view_pager_strip);
        // The layout must contain view_pager_strip, because the tab is used here without a null
        // check.
        pagerSlidingTab.applyTabStyle();
        // getDimensionPixelSize turns the dimension into whole pixels for the selected tab's text
        // size.
        pagerSlidingTab.setTabSelectTextSize(getResources().getDimensionPixelSize(DimenRes.common_txt_size_20));
    }

    @Override
    public void setTitleBarState(int statusCode, boolean hasCustomColors) {
        // Passes on the background skin built in applyStyle. refreshSkin calls this only once that
        // skin exists.
        SkinUtils.setBackgroundSkinOpt(backgroundSkin, statusCode, hasCustomColors);
    }

    @Override
    public void setTitle(UserInfo user) {
        if (titleView != null) {
            titleView.setName(user);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public String setTitle(int title) {
        // Zero means no title, so the text is cleared and null is returned. Any other id is shown
        // and also returned as a resolved string, so the caller gets the same text the view
        // displays.
        if (title == 0) {
            if (titleView != null) {
                titleView.setText(null);
            }

            return null;
        } else {
            if (titleView != null) {
                titleView.setText(title);
            }

            // Resolved even when titleView is null, so the return value does not depend on
            // inflation.
            return getContext().getString(title);
        }
    }

    @Override
    public void setTitleResColor(int resId) {
        titleView.setTextColor(resId);
    }

    @Override
    public void setTitleClickListener(OnClickListener click) {
        titleView.setOnClickListener(click);
    }

    @Override
    public void setTitleBarBackgroundResource(int resId) {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(resId);
        }
    }

    @Override
    public void setTitleBarColor(int color) {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitleBarDrawable(Drawable drawable) {
        if (backgroundView != null) {
            // View.setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable to the same effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.setBackground(drawable);
            } else {
                backgroundView.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void setTitleBarResId(int resId) {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(resId);
        }
    }

    @Override
    public void setTitleBarAlpha(float alpha) {
        if (backgroundView != null) {
            // A call made before inflation, while backgroundView is null, is ignored.
            StatusBarUtil.setBackgroundAlpha(backgroundView, alpha);
        }
    }

    /**
     * Here left is the image resource and svgId a color resource id, as getTintColor supplies.
     * With a skin attached, the tint goes through the skin indicator; without one, DrawableTinter loads
     * and colors the image in one step.
     */
    @Override
    public void setTitleRightPadding(int left, int svgId) {
        if (rightImageSkin != null) {
            rightImage.setImageResource(left);
            SkinUtils.setTintSkin(rightImageSkin, svgId);
        } else {
            DrawableTinter.setSvgImageColorRes(rightImage, left, svgId);
        }
    }

    @Override
    public void setTitleRightMargin(int right, int svgId) {
        // Unlike setTitleRightPadding, svgId goes to DrawableTinter.setSvgImage, which elsewhere
        // receives an already resolved color, not a resource id.
        DrawableTinter.setSvgImage(rightImage, right, svgId);
    }

    /**
     * Left-side twin of setTitleRightPadding. top is the image resource and svgId a color resource
     * id, and an attached left skin takes the tint instead of DrawableTinter.
     */
    public void applyLeftImage(int top, int svgId) {
        if (leftImageSkin != null) {
            leftImage.setImageResource(top);
            SkinUtils.setTintSkin(leftImageSkin, svgId);
        } else {
            DrawableTinter.setSvgImageColorRes(leftImage, top, svgId);
        }
    }

    @Override
    public ImageView getIvRight() {
        // Returns null rather than rightImage. Callers reach the right icon through the rightImage
        // field, getTitleRightImageBtn or the setters.
        return null;
    }

    public CommonTitlebarTab getPagerSlidingTab() {
        return pagerSlidingTab;
    }

    public View getTitleLeftImage() {
        return leftImage;
    }

    @Override
    public View getTitleRightImageBtn() {
        // Returns the whole right container, not the ImageView inside it.
        return rightLayout;
    }

    @Override
    public OfficeTextView getTitleTextView() {
        return titleView;
    }

    @Override
    public void onTitleBarResume() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTitleBarPause() {
        // The background view is only hidden, so the background setters and applyTheme still
        // reach it, and onTitleBarResume shows it again.
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新皮肤状态
     *
     */
    public void applyTheme(int color) {
        // getTitleColor gives a color resource, resolved here. The color argument is used as a
        // background resource id. This needs both titleView and backgroundView.
        titleView.setTextColor(ContextCompat.getColor(getContext(), getTitleColor()));
        backgroundView.setBackgroundResource(color);
    }

    /**
     * 刷新更新皮肤状态
     *
     */
    public void refreshSkin(int statusCode) {
        // Each skin exists only after applyStyle has run with a factory, so without one this
        // method changes nothing.
        if (titleSkin != null) {
            applyTitleColor(titleSkin);
        }
        if (backgroundSkin != null) {
            // hasCustomColors is the inherited flag, passed along unchanged.
            setTitleBarState(statusCode, hasCustomColors);
        }
    }

    /** android xml 视图 创建完毕
     *
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children can only be found once inflation is done, so the binding happens here and not
        // in the constructors. Every later setter depends on these fields.
        initTitleBar();

    }

    @Override
    public void applyStyle(SkinViewFactory status, int textColor, int backgroundColor,
                           int rightTextColor, boolean applyColor) {

        // The superclass handles the colors first. The skins below are created afterwards.
        super.applyStyle(status, textColor, backgroundColor, rightTextColor, applyColor);

        // 为换肤标题栏指定对应的原生按钮 图片, 需要同理添加!
        if (status != null) {
            if (rightImage != null) {
                rightImageSkin = SkinUtils.skinView(rightImage, status);
            }

            if (leftImage != null) {
                leftImageSkin = SkinUtils.skinView(leftImage, status);
            }

            if (titleView != null) {
                titleSkin = SkinUtils.skinView(titleView, status);

            }
            if (backgroundView != null) {
                backgroundSkin = SkinUtils.skinView(backgroundView, status);
            }

            // textColor is handed on as the status code for the background skin. This runs only in
            // this branch, so with a null factory no skin is created or refreshed.
            refreshSkin(textColor);
        }
    }


    @Override
    public void setTitleRightImageSVG(int rightImageId) {
        // getTintColor supplies the color resource, which is used both with and without an
        // attached skin.
        setTitleRightPadding(rightImageId, getTintColor());
    }

    public void setTitleLeftImageSVG(int leftImageId) {
        applyLeftImage(leftImageId, getTintColor());
    }

    public void setTitleLeftImage(int drawableId) {
        // With a skin attached, the source is set through SkinUtils. Otherwise it goes straight
        // onto the view, untinted.
        if (leftImageSkin != null) {
            SkinUtils.setSrcSkin(leftImageSkin, drawableId);
        } else {
            leftImage.setImageResource(drawableId);
        }
    }

    @Override
    public void setTitleRightImageBtnClickListener(OnClickListener listener) {
        // Looks up title_bar_right on each call instead of using rightLayout, and does nothing if
        // the layout has no such view.
        View titleRightImageView = findViewById(IdRes.title_bar_right);
        if (titleRightImageView != null) {
            titleRightImageView.setOnClickListener(listener);
        }
    }

    public void setTitleLeftImageBtnClickListener(OnClickListener listener) {
        View titleLeftImageView = findViewById(IdRes.title_bar_left);
        if (titleLeftImageView != null) {
            titleLeftImageView.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitleRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    @Override
    public void setTitleRightImage(int drawableId) {
        if (rightImageSkin != null) {
            SkinUtils.setSrcSkin(rightImageSkin, drawableId);
        } else {
            rightImage.setImageResource(drawableId);
        }
    }

    @Override
    public void setTitleRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setTitleRightVisibility(int visibility) {
        View titleRigthImageView = findViewById(IdRes.title_bar_right);
        if (titleRigthImageView != null) {
            titleRigthImageView.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleLeftEnable(boolean enable) {
        // When disabled the icon is dimmed to alpha 128 of 255, about half, and enabling restores
        // 255. With no drawable, only the enabled flag changes.
        if (leftImage.getDrawable() != null) {
            if (enable) {
                ViewUtil.setImageAlphaCompat(leftImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(leftImage, 128);
            }
        }

        leftImage.setEnabled(enable);
    }

    public void setTitleLeftVisibility(int visibility) {
        View titleLeftImageView = findViewById(IdRes.title_bar_left);
        if (titleLeftImageView != null) {
            titleLeftImageView.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleRightEnable(boolean enable) {
        if (rightImage.getDrawable() != null) {
            if (enable) {
                ViewUtil.setImageAlphaCompat(rightImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(rightImage, 128);
            }
        }

        rightImage.setEnabled(enable);
    }

    @Override
    public void hideTitleRightLayout() {
        // INVISIBLE hides the container but keeps its space in the layout.
        setTitleRightLayoutVisibility(View.INVISIBLE);
    }

    @Override
    public void showTitleRightLayout() {
        setTitleRightLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void setCustomColors(int backgroundColor, int textColor, int rightTextColor) {
        super.setCustomColors(backgroundColor, textColor, rightTextColor);

        // Runs after super has taken the colors, and backgroundColor then reaches applyTheme.
        applyTheme(backgroundColor);
    }

    /**
     * flag is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLeftHintDravavik(int flag) {
        leftHintDravavik.setVisibility(flag);
    }

    public void setRightHintDravavik(int flag) {
        rightHintDravavik.setVisibility(flag);
    }

    /**
     * The text is replaced even when flag hides the badge.
     */
    public void setRightMsgText(String msg, int flag) {
        rightMsgCount.setText(msg);
        rightMsgCount.setVisibility(flag);
    }

    /**
     * The dots are removed with GONE, while the counts use INVISIBLE and keep their space. The
     * counts' text is left as it is.
     */
    public void hideHintRedots() {
        leftHintDravavik.setVisibility(View.GONE);
        rightHintDravavik.setVisibility(View.GONE);
        leftMsgCount.setVisibility(View.INVISIBLE);
        rightMsgCount.setVisibility(View.INVISIBLE);
    }
}
