/*
 * Base class for the app's title bar: a RelativeLayout that holds the skinning, colour and lookup
 * logic, while nearly every other setter and getter is an empty hook or returns null until a
 * subclass overrides it. Callers reach a bar through findTitleBar on a window and then drive it
 * through the setters. Colour state set by setCustomColors or applyStyle is read back through
 * getTintColor and getTitleColor, which fall back to the defaults when a colour is 0. Inflation
 * from XML calls initTitleBar through onFinishInflate, and getTitleTextView is the one method each
 * concrete subclass must supply.
 */
package com.pelvobex.appres.base.titlebar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;
import newskin.attr.SkinItem;

public abstract class TitleBarView extends RelativeLayout {
    /* 标题栏ID */
    public static final int rlTitleBarBackId = core.res.app.IdRes.rl_title_bar_back;
    /**
     * titleBarBackId is the view that setBackIcon(int, int) looks up; these ids are public so
     * subclasses and callers can find the bar's children by them.
     */
    public static final int titleBarBackId = core.res.app.IdRes.title_bar_back;
    public static final int titleBarTitleId = core.res.app.IdRes.title_bar_title;
    public static final int titleBarRightTxtBtnId = core.res.app.IdRes.title_bar_right_txt_btn;
    public static final int titleBarRightBtnId = core.res.app.IdRes.title_bar_right_btn;
    public static final int titleBarRightImageId = core.res.app.IdRes.iv_title_bar_right;
    public static final int backDravavikNotifyId = core.res.app.IdRes.back_dravavik_notify;
    public static final int layoutBarMiddleId = core.res.app.IdRes.layout_bar_middle;
	/* 自定义颜色 */
    public int tintColor;
    /**
     * 0 means unset: getTitleColor then returns getDefaultTtitleColor, and tintColor works the
     * same way through getTintColor.
     */
    public int titleColor;
    /**
     * Passed as the flag to setTextColorSkinOpt in applyTitleColor; setCustomColors always sets it
     * true, while applyStyle copies fullScreen into it, so a later applyStyle with false clears it
     * again.
     */
    public boolean hasCustomColors;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public TitleBarView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Tries two ids in turn: the title-bar layout if that view is itself a TitleBarView, else the
     * background view's direct parent if that is one; returns null when neither matches, so
     * callers must check the result.
     */
    public static TitleBarView findTitleBar(Window window) {
        View decorView = window.findViewById(core.res.app.IdRes.layout_title_bar);
        if (decorView instanceof TitleBarView) {
            return (TitleBarView) decorView;
        }
        decorView = window.findViewById(core.res.app.IdRes.title_bar_background_view);
        if (decorView != null) {
            ViewParent parent = decorView.getParent();
            if (parent instanceof TitleBarView) {
                return (TitleBarView) parent;
            }
        }
        return null;
    }

    /**
     * 设置后退图标颜色
     * @param imageButton
     */
    public static void setBackIcon(SkinItem imageButton) {
        // Null is a no-op, so callers may pass an item that was never found.
        if (imageButton == null) {
            return;
        }
        // Only an ImageView gets the return icon, but the tint below is applied to any view.
        if (imageButton.getView() instanceof ImageView) {
            ((ImageView) imageButton.getView()).setImageResource(core.res.app.DrawableRes.svg_titlebar_return);
        }
        // Static form: always the default tint colour, with the skin-loaded state as the flag,
        // unlike applyBackIconTint, which uses this bar's own tint.
        SkinUtils.setTintSkinOpt(imageButton, getDefaultTintColor(), SkinUtils.isSkinLoaded());
    }

    /**
     * 设置皮肤更换图标
     * @param like
     */
    public static void setSkinTitleIcon(SkinItem like) {
        // No null check here, unlike setBackIcon.
        SkinUtils.setSrcSkinOpt(like, core.res.app.DrawableRes.skinning_ic_title, SkinUtils.isSkinLoaded());
    }

    /**
     * 设置标题栏文字颜色
     * @param textView
     */
    public static void setTitleTextTint(SkinItem textView) {
        // Always the default title colour; applyTitleColor uses the bar's own colour and
        // hasCustomColors instead.
        SkinUtils.setTextColorSkinOpt(textView, core.app.res.ColorRes.t1, SkinUtils.isSkinLoaded());
    }

    public static int getDefaultTintColor() {
        return core.app.res.ColorRes.c7;
    }

    public static int getDefaultTtitleColor() {
        return core.app.res.ColorRes.t1;
    }

    /**
     * Empty hook, like most methods below: unless a subclass overrides it, the call does nothing.
     */
    public void setTitleBarState(int status, boolean isShowDravavik) {

    }

    public void refreshTitleBar() {

    }

    public void onTitleBarClick() {

    }

    /**
     * Both colours replace the old ones even when 0, in which case the getters fall back to the
     * defaults.
     */
    public void setCustomColors(int style, int tintColor, int titleColor) {
        this.tintColor = tintColor;
        hasCustomColors = true;
        this.titleColor = titleColor;
    }

    /**
     * Stores the two colours like setCustomColors, but hasCustomColors follows fullScreen instead
     * of becoming true.
     */
    public void applyStyle(SkinViewFactory style, int colorBg, int tintColor, int titleColor, boolean fullScreen) {
        this.tintColor = tintColor;
        hasCustomColors = fullScreen;
        this.titleColor = titleColor;
    }


    /**
     * For example, after setCustomColors(s, 0, c) this returns getDefaultTintColor(), and after
     * setCustomColors(s, t, c) with a non-zero t it returns t.
     */
    public int getTintColor() {
        if (tintColor == 0) {
            return getDefaultTintColor();
        }
        return tintColor;
    }

    public int getTitleColor() {
        if (titleColor == 0) {
            return getDefaultTtitleColor();
        }
        return titleColor;
    }

    /**
     * Instance form of setBackIcon(SkinItem): same icon rule, but tinted with getTintColor()
     * through setTintSkin, without the skin-loaded flag.
     */
    public void applyBackIconTint(SkinItem icon) {
        if (icon == null) {
            return;
        }
        if (icon.getView() instanceof ImageView) {
            ((ImageView) icon.getView()).setImageResource(core.res.app.DrawableRes.svg_titlebar_return);
        }
        SkinUtils.setTintSkin(icon, getTintColor());
    }

    public void applyTitleColor(SkinItem titleCenter) {
        SkinUtils.setTextColorSkinOpt(titleCenter, getTitleColor(), hasCustomColors);
    }

    /**
     * initTitleBar runs only after the XML children exist, so a subclass can look them up there; a
     * bar built in code without inflation never gets this call.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initTitleBar();
    }

    public void initTitleBar() {
    }

    /**
     * These lookups return null unless a subclass overrides them, so callers must null-check.
     */
    public View getViewById(int titleBarInfoNameId) {
        return null;
    }

    public TextView getTextViewById(int titleBarInfoNameId) {
        return null;
    }

    public TextView getTextViewByTag(String tag) {
        return null;
    }

    /**
     * The only abstract method: each concrete subclass must return its title view.
     */
    public abstract OfficeTextView getTitleTextView();

    /**
     * Resolves the string resource and forwards it to setTitle(CharSequence), then returns the
     * resolved text; an unknown id makes getString throw.
     */
    public String setTitle(int string) {
        String title = getContext().getString(string);
        setTitle((CharSequence) title);
        return title;
    }

    public void setTitle(CharSequence title) {
    }

    public void setTitle(UserInfo userInfo) {
    }

    public void setTitleResColor(int resId) {
    }

    public void setTitleLeftEnable(boolean enable) {
    }

    public void setTitleRightEnable(boolean enable) {
    }

    public void setTitleMsgCount(int msgCount) {
    }

    public void setTitleLeftPadding(int left, int top) {

    }

    public void setTitleLeftMargin(int left, int top) {

    }

    public void setTitleRightPadding(int left, int top) {

    }

    public void setTitleRightMargin(int left, int top) {

    }

    /**
     * 0 maps to null instead of a lookup, so setTitleBackText(0) passes null to the String
     * overload.
     */
    public void setTitleBackText(int resId) {
        setTitleBackText(resId == 0 ? null : getContext().getString(resId));
    }

    public void setTitleBackText(String title) {
    }

    public void setTitleBackTextColor(int color) {
    }

    public void setTitleBackBtnImage(int resId) {
    }

    public void setTitleBackBtnImageSVG(int resId) {
    }

    public void setTitleRightImageSVG(int resId) {
    }


    public void setTitleBackBtnVisibility(int visibility) {
    }

    public TextView getTitleBackTextView() {
        return null;
    }

    public View getTitleBarBackBtn() {
        return null;
    }

    public View getTitleRightImageBtn() {
        return null;
    }

    public void setTitleRightTextVisibility(int visibility) {
    }

    public void setTitleRightImageVisibility(int visibility) {
    }

    public void setTitleRightImage(int resId) {
    }

    public ImageView getIvRight() {
        return null;
    }

    public void setTitleRightCustomLayoutVisibility(int visibility) {
    }

    public void addTitleRightLayout(final View layout) {
    }

    public void setTitleBarColor(int color) {
    }

    public void setTitleBarDrawable(Drawable color) {
    }

    public void setTitleBarBackgroundResource(int resId) {
    }

    public void setTitleBarResId(int resId) {
    }

    /**
     * INVISIBLE keeps the right layout's space, unlike GONE.
     */
    public void hideTitleRightLayout() {
        setTitleRightLayoutVisibility(INVISIBLE);
    }

    public void showTitleRightLayout() {
        setTitleRightLayoutVisibility(VISIBLE);
    }

    public void setTitleRightLayoutVisibility(int visibility) {
    }

    public void setTitleBarAlpha(float alpha) {
    }

    public void setBackClickFinish(final Activity context) {
    }

    public void setBackClickListener(final OnClickListener l) {
    }

    public void setTitleRightTextBtnClickListener(final OnClickListener l) {
    }

    public void setTitleRightImageBtnClickListener(final OnClickListener l) {
    }

    public void setTitleClickListener(OnClickListener l) {
    }

    public void onTitleBarResume() {
    }

    public void onTitleBarPause() {
    }

    public void onTitleBarDestroy() {
    }

    /**
     * 设置lefttop控件新消息提示红点
     *
     * @param show true or false
     */
    public void setShowTitleLeftDravavik(boolean show) {

    }

    /**
     * Shows the given icon on the back button, tinted with the given colour resource.
     */
    public void setBackIcon(int iconResId, int colorResId) {
        // Acts only if the back view is an ImageView; colorResId must be a colour resource id,
        // since getColor resolves it before the filter is set.
        View back = findViewById(titleBarBackId);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(iconResId);
            ((ImageView) back).setColorFilter(getResources().getColor(colorResId));
        }
    }
}
