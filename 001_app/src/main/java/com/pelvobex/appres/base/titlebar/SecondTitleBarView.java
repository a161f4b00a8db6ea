/*
 * Back-button title bar that binds the title, a back arrow or back text, a right text button, a
 * right icon and a container for caller views, and forwards the TitleBarView setters to them.
 * onFinishInflate runs initTitleBar, so the fields stay null until inflation ends. The right side
 * can be filled three ways: the icon inside rightLayout, the text button rightText, or a custom
 * view placed in rightCustomLayout. Placing a custom view hides the other two. When applyStyle
 * gets a SkinViewFactory it wraps the views in SkinItem objects. The image and tint setters that
 * check for a skin then go through it, and refreshSkin reapplies the skin colors and backgrounds.
 */
package com.pelvobex.appres.base.titlebar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import app.skin.titlebar.TitleBarBackListener;
import app.skin.SkinUtils;
import app.ui.helper.DrawableTinter;
import ui.statusbar.StatusBarUtil;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;

/**
 * 带返回按钮的标题栏
 */
public class SecondTitleBarView extends TitleBarView {

    // titleBarTitleId 对应的 控件
    public OfficeTextView titleView;
    // titleBarRightImageId 对应的 皮肤
    public ImageView rightImage;
    /**
     * Stays null until applyStyle runs with a factory. setTitleRightImage and setTitleRightPadding
     * use the plain ImageView while it is null.
     */
    public SkinItem rightImageSkin;
    // 返回按钮图片 对应的 皮肤
    public ImageView backImage;
    /**
     * Stays null until applyStyle runs with a factory. The back image setters use backImage
     * directly while it is null.
     */
    public SkinItem backImageSkin;
    // titleBarTitleId 对应的 皮肤
    public SkinItem titleSkin;
    // title_bar_background_view 对应的 皮肤
    public SkinItem backgroundSkin;
    // titleBarRightTxtBtnId 对应的 Text 皮肤
    public SkinItem rightTextSkin;

    public View backgroundView;
    /**
     * Clickable back container found by rlTitleBarBackId. It takes the back listeners and the left
     * enabled state, while setTitleBackText swaps backImage and backText.
     */
    public View backBtn;
    public TextView backText;
    public TextView rightText;

    public View rightLayout;
    /**
     * Holds at most one caller view, because addTitleRightLayout and getViewById empty it before
     * adding.
     */
    public LinearLayout rightCustomLayout;
    /**
     * Message badge, shown by setTitleMsgCount and hidden by onTitleBarClick.
     */
    public TextView msgCount;
    public View leftDravavik;

    public SecondTitleBarView(Context context) {
        super(context);
    }

    public SecondTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SecondTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initTitleBar() {
        // Runs from onFinishInflate, once the children exist. Ids without the IdRes prefix are
        // fields inherited from TitleBarView.
        backgroundView = findViewById(IdRes.title_bar_background_view);
        backBtn = findViewById(rlTitleBarBackId);
        titleView = (OfficeTextView) findViewById(titleBarTitleId);
        backImage = (ImageView) findViewById(titleBarBackId);
        backText = (TextView) findViewById(IdRes.tv_title_bar_back);
        leftDravavik = findViewById(backDravavikNotifyId);
        msgCount = (TextView) findViewById(IdRes.tv_msg_count);
        rightText = (TextView) findViewById(titleBarRightTxtBtnId);
        rightLayout = findViewById(titleBarRightBtnId);
        rightCustomLayout = (LinearLayout) findViewById(IdRes.title_bar_right_layout);
        rightImage = (ImageView) findViewById(titleBarRightImageId);
    }

    @Override
    public void refreshTitleBar() {
        // Before inflation there is no title to rearrange.
        if (titleView == null) {
            return;
        }
        // New params replace any margins and rules from the XML, leaving the title wrap-sized and
        // centered. These params only take effect inside a RelativeLayout parent.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Bottom gravity places the text at the bottom of the title's own box.
        titleView.setGravity(Gravity.BOTTOM);
        titleView.setLayoutParams(rl);
    }

    @Override
    public void setTitleBarState(int statusCode, boolean hasCustomColors) {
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
        if (title == 0) {
            if (titleView != null) {
                titleView.setText(null);
            }

            return null;
        } else {
            if (titleView != null) {
                titleView.setText(title);
            }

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
    public void setTitleMsgCount(int msgCount) {
        // The parameter shadows the field, which is why the field is written as this.msgCount. For
        // example, 5 shows the badge with "5", and 0 or any negative count hides it.
        if (msgCount > 0) {
            this.msgCount.setVisibility(View.VISIBLE);
            this.msgCount.setText(String.valueOf(msgCount));
        } else {
            this.msgCount.setVisibility(View.GONE);
        }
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
            StatusBarUtil.setBackgroundAlpha(backgroundView, alpha);
        }
    }

    @Override
    public void onTitleBarResume() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }
        // rightText must sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams. Setting WRAP_CONTENT resets any fixed width it had.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightText.getLayoutParams();
        param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        rightText.setLayoutParams(param);
        rightText.requestFocus();
    }

    @Override
    public void onTitleBarPause() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTitleBarDestroy() {
        // Clears the right text background and resets its size. getDimension already returns
        // pixels, so COMPLEX_UNIT_PX applies the size without scaling it again.
        rightText.setBackgroundDrawable(null);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.common_txt_size_14));

        // The skin's text color is restored only if applyStyle created a skin for the right text.
        if (rightTextSkin != null) {
            SkinUtils.setTextColorSkin(rightTextSkin, ColorRes.skinning_text_color_b_selector);
        }
    }

    @Override
    public void setTitleBackText(String backText) {
        // Null or "" brings back the arrow. Any other text, such as "Back", replaces the arrow
        // with that text.
        if (TextUtils.isEmpty(backText)) {
            backImage.setVisibility(View.VISIBLE);
            this.backText.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.GONE);
            this.backText.setText(backText);
            this.backText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleBackBtnVisibility(int visibility) {
        backBtn.setVisibility(visibility);
    }

    @Override
    public void onTitleBarClick() {
        // A click on the bar clears the message badge, and setTitleMsgCount shows it again for a
        // positive count.
        msgCount.setVisibility(View.GONE);
    }

    public void applyBackSkin() {
        // backImageSkin may still be null here, and refreshSkin calls this without checking it.
        applyBackIconTint(backImageSkin);
    }

    /**
     * 更新皮肤状态
     *
     */
    public void applyTheme(int color) {
        // The color resources from getTitleColor and getTintColor are resolved before use, and the
        // back arrow is redrawn with that tint. The color argument is a background resource id.
        // backgroundView must exist in the layout.
        titleView.setTextColor(ContextCompat.getColor(getContext(), getTitleColor()));
        DrawableTinter.setSvgImage(backImage, DrawableRes.svg_titlebar_return, ContextCompat.getColor(getContext(), getTintColor()));
        backgroundView.setBackgroundResource(color);
        // The right text gets a fixed color selector whatever color was passed in.
        rightText.setTextColor(
                ContextCompat.getColor(getContext(), ColorRes.skinning_text_color_b_selector));
    }

    /**
     * 刷新更新皮肤状态
     *
     */
    public void refreshSkin(int statusCode) {
        // The back icon is refreshed every time. The other three are refreshed only when
        // applyStyle has created their skin.
        applyBackSkin();

        if (backgroundSkin != null) {
            setTitleBarState(statusCode, hasCustomColors);
        }
        if (titleSkin != null) {
            applyTitleColor(titleSkin);
        }
        // The right text button gets a fixed color selector and background selector.
        // onTitleBarDestroy restores the same color selector.
        if (rightTextSkin != null) {
            SkinUtils.setTextColorSkin(rightTextSkin, ColorRes.skinning_text_color_b_selector);
            SkinUtils.setBackgroundSkin(rightTextSkin, DrawableRes.skinning_background_b3_selector);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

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

            if (backImage != null) {
                backImageSkin = SkinUtils.skinView(backImage, status);
            }

            if (backgroundView != null) {
                backgroundSkin = SkinUtils.skinView(backgroundView, status);
            }

            if (titleView != null) {
                titleSkin = SkinUtils.skinView(titleView, status);

            }
            if (rightText != null) {
                rightTextSkin = SkinUtils.skinView(rightText, status);
            }

            // textColor is handed on as the status code for the background skin, and only when a
            // factory was given.
            refreshSkin(textColor);
        }
    }

    @Override
    public void setBackClickFinish(Activity activity) {
        // Both this and setBackClickListener set the listener on backBtn, so whichever is called
        // last wins.
        backBtn.setOnClickListener(new TitleBarBackListener(this, activity));
    }

    @Override
    public void setBackClickListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    @Override
    public void setTitleBackText(int backTextRes) {
        // Zero becomes null, which shows the back arrow instead of text.
        setTitleBackText(backTextRes == 0 ? null : getContext().getString(backTextRes));
    }

    @Override
    public void setTitleBackBtnImage(int resId) {
        // With a skin attached, the source is set through SkinUtils. Otherwise it goes straight
        // onto backImage.
        if (backImageSkin != null) {
            SkinUtils.setSrcSkin(backImageSkin, resId);
        } else {
            backImage.setImageResource(resId);
        }
    }

    @Override
    public void setTitleBackBtnImageSVG(int resId) {
        // getTintColor is a color resource id. With a skin attached, the tint is applied through
        // it; otherwise DrawableTinter colors the image directly.
        if (backImageSkin != null) {
            backImage.setImageResource(resId);
            SkinUtils.setTintSkin(backImageSkin, getTintColor());
        } else {
            DrawableTinter.setSvgImageColorRes(backImage, resId, getTintColor());
        }
    }

    @Override
    public void setTitleRightImageSVG(int rightImageId) {
        setTitleRightPadding(rightImageId, getTintColor());
    }

    @Override
    public void addTitleRightLayout(View child) {
        // Emptied on every call. Passing null therefore just clears the container and leaves
        // rightLayout and rightText as they were.
        rightCustomLayout.removeAllViews();

        if (child != null) {
            // The child gets wrap-content width and the full height of the container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rightCustomLayout.addView(child, params);
            // The icon container and text button are removed with GONE, so the custom view has the
            // right side to itself.
            rightLayout.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleBackTextColor(int colorId) {
        // colorId is a color resource and is resolved through Resources.getColor before use.
        backText.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public TextView getTitleBackTextView() {
        return backText;
    }

    @Override
    public View getTitleBarBackBtn() {
        return backBtn;
    }

    @Override
    public void setTitleRightImageBtnClickListener(OnClickListener listener) {
        // The listener goes on the icon itself rather than on rightLayout.
        rightImage.setOnClickListener(listener);
    }

    @Override
    public ImageView getIvRight() {
        return rightImage;
    }

    @Override
    public void setTitleRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    @Override
    public void setTitleRightImage(int drawableId) {
        // Zero hides the whole right container, and any other id shows it before the image is set.
        rightLayout.setVisibility(drawableId == 0 ? View.GONE : View.VISIBLE);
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

    @Override
    public void setTitleRightCustomLayoutVisibility(int visibility) {
        rightCustomLayout.setVisibility(visibility);
    }

    @Override
    public void setTitleRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    @Override
    public void setTitleLeftEnable(boolean enable) {
        backBtn.setEnabled(enable);
    }

    @Override
    public void setTitleRightEnable(boolean enable) {
        // The text button and the icon container are enabled or disabled together.
        rightText.setEnabled(enable);
        rightLayout.setEnabled(enable);
    }

    @Override
    public void setTitleRightTextBtnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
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

    @Override
    public TextView getTextViewByTag(String text) {
        // Null or "" hides the button, and text such as "Done" shows it. The same rightText view
        // is returned every time.
        rightText.setText(text);
        rightText.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        return rightText;
    }

    @Override
    public TextView getTextViewById(int leftId) {
        // leftId is a string resource, and any nonzero id makes the button visible.
        rightText.setText(leftId);
        rightText.setVisibility(leftId != 0 ? View.VISIBLE : View.GONE);
        return rightText;
    }

    @Override
    public View getViewById(int leftId) {
        // The container is emptied first, so only the newly inflated layout remains.
        rightCustomLayout.removeAllViews();

        if (leftId != 0) {
            // With attachToRoot true, LayoutInflater returns the root, so the caller gets
            // rightCustomLayout rather than the inflated child.
            View view = LayoutInflater.from(getContext()).inflate(leftId, rightCustomLayout, true);
            rightLayout.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            return view;
        }

        // For 0, the container is left empty, null is returned, and the icon and text visibility
        // are unchanged.
        return null;
    }

    @Override
    public void setTitleLeftPadding(int left, int svgId) {
        // left is the image resource and svgId a color resource id. An attached back skin takes
        // the tint, and otherwise DrawableTinter loads and colors the image.
        if (backImageSkin != null) {
            backImage.setImageResource(left);
            SkinUtils.setTintSkin(backImageSkin, svgId);
        } else {
            DrawableTinter.setSvgImageColorRes(backImage, left, svgId);
        }
    }

    @Override
    public void setTitleLeftMargin(int margin, int svgId) {
        // svgId goes to setSvgImage, which applyTheme feeds an already resolved color, unlike the
        // resource id setTitleLeftPadding takes.
        DrawableTinter.setSvgImage(backImage, margin, svgId);
    }

    @Override
    public void setTitleRightPadding(int left, int svgId) {
        // Zero hides the right container, and any other image id shows it. setTitleRightImageSVG
        // also passes through here.
        rightLayout.setVisibility(left == 0 ? View.GONE : View.VISIBLE);
        if (rightImageSkin != null) {
            rightImage.setImageResource(left);
            SkinUtils.setTintSkin(rightImageSkin, svgId);
        } else {
            DrawableTinter.setSvgImageColorRes(rightImage, left, svgId);
        }
    }

    @Override
    public void setTitleRightMargin(int margin, int svgId) {
        // As in setTitleLeftMargin, svgId goes to setSvgImage in the form applyTheme uses, a
        // resolved color.
        DrawableTinter.setSvgImage(rightImage, margin, svgId);
    }

    @Override
    public View getTitleRightImageBtn() {
        return rightLayout;
    }

    @Override
    public OfficeTextView getTitleTextView() {
        return titleView;
    }

    @Override
    public void setShowTitleLeftDravavik(boolean isShow) {
        // Does nothing when the layout has no view for backDravavikNotifyId.
        if (leftDravavik != null) {
            if (isShow) {
                leftDravavik.setVisibility(View.VISIBLE);
            } else {
                leftDravavik.setVisibility(View.GONE);
            }
        }
    }
}
