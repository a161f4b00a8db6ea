/*
 * Base for title bars. It defines the setter API that pages use to configure a bar, and most of
 * its methods are no-ops or return null, so a subclass overrides only what its layout supports.
 * Static helpers pair a default skin resource with SkinManager's isSkinApplied flag for a
 * SkinItem, and fromWindow locates a bar inside a window. Child lookup runs in initViews, which
 * onFinishInflate calls after inflation. The bar also owns a lazily created page-loading overlay,
 * shown and hidden through the title progress methods.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.dao.model.UserInfo;

/**
 * @todo 标题栏
 */
public abstract class TitleBarView extends RelativeLayout {
	/**
	 * Ids of the shared children; SecondTitleBarView looks its views up by the same resources, and
	 * fromWindow uses the background id.
	 */
	public static final int backLayoutId = R.id.rl_title_bar_back;
    public static final int backButtonId = R.id.title_bar_back;
    public static final int titleId = R.id.title_bar_title;
    public static final int rightTextId = R.id.title_bar_right_txt_btn;
    public static final int rightImageId = R.id.title_bar_right_btn;
    public static final int redDotId = R.id.back_dravavik_notify;

    /**
     * Subclasses wrap their views for the given skin provider here and apply the skin at the given
     * index.
     */
    public abstract void setTitleSkin(SkinViewProvider skinViewProvider, int index);
    protected void refreshSkin(int index) {
    }
    public void setSkinNightMode(int index, boolean night) {
    }
    public void setTitleBarBackgroundResource(int res) {
    }
    public void removeTitleBackground() {
    }
    /**
     * Each helper passes one default skin resource and SkinManager's current isSkinApplied flag to
     * SkinUtils, which decides what to apply.
     */
    public static void applyTitleSkin(SkinItem skin) {
        SkinUtils.setBackgroundWhen(skin, R.drawable.skin_ic_title,
            SkinManager.getInstance().isSkinApplied());
    }
    public static void applyBackIconSkin(SkinItem skin) {
        SkinUtils.setSrcWhen(skin, R.drawable.skin_ic_titlebar_return,
            SkinManager.getInstance().isSkinApplied());
    }
    public static void applyTitleColorSkin(SkinItem skin) {
        SkinUtils.setTextColorWhen(skin, R.color.skin_color_t1,
            SkinManager.getInstance().isSkinApplied());
    }

    /**
     * Tries the view with id layout_title_bar first. If that is not a TitleBarView, it falls back
     * to the direct parent of the background view. It returns null when neither matches or the
     * window has no such views.
     */
    public static TitleBarView fromWindow(Window window) {
        TitleBarView titleBarView = null;
        View titleBar = window.findViewById(R.id.layout_title_bar);
        if (titleBar instanceof TitleBarView) {
            titleBarView = (TitleBarView) titleBar;
        } else {
            View titleBackground = window.findViewById(R.id.title_bar_background_view);
            if (titleBackground != null) {
                ViewParent parent = titleBackground.getParent();
                if (parent instanceof TitleBarView) {
                    titleBarView = (TitleBarView) parent;
                }
            }
        }
        return titleBarView;
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * initViews runs only after the children exist; subclasses override it for their lookups.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    protected void initViews() {
    }

    public void setShowTitleLeftDravavik(boolean isShow) {
    }

    public void setTitleBarResId(int resId) {
    }

    public void setTitleBarColor(int resId) {
    }

    public void setTitleBarAlpha(float alpha) {
    }

    /**
     * Puts the bar back as a screen first shows it (opaque, no mark beside the title), before
     * another page sets it up.
     */
    public void resetState() {
        // Both calls are no-ops in this class, so the reset only has an effect in subclasses that
        // override them.
        setTitleBarAlpha(1f);
        setTitleEndDrawable(null, 0);
    }

    public void setTitle(CharSequence title) {
    }

    /**
     * Needs a valid string id; Resources throws NotFoundException for an id it cannot find, 0
     * included.
     */
    public String setTitleFromRes(int res) {
        return this.getContext().getString(res);
    }

    public void setTitle(UserInfo user) {
    }

    public abstract OfficeTextView getTitleTextView();

    public void setTitleEndDrawable(Drawable endDrawable, int drawablePadding) {
    }

    public void setTitleClickListener(OnClickListener listener) {
    }

    public void setTitleResColor(int res) {
    }

    public TextView setTitleRightText(String text) {
        return null;
    }

    public TextView setTitleRightTextRes(int res) {
        return null;
    }

    public void setTitleRightImage(int res) {
    }

    public void setRightLayoutView(View view) {
    }

    public View inflateRightLayout(int res) {
        return null;
    }

    public void setTitleRightImageVisibility(int visible) {
    }

    public void setTitleRightLayoutVisibility(int visible) {
    }

    public void setTitleRightTextVisibility(int visible) {
    }

    public TextView setTitleRightTextNegative(int res) {
        return null;
    }

    public void setTitleRightImageBtnClickListener(OnClickListener listener) {
    }

    public void setTitleRightTextBtnClickListener(OnClickListener listener) {
    }

    public void setBackClickListener(OnClickListener listener) {
    }

    public void setBackClickFinish(final Activity activity) {
    }

    public void setTitleBackBtnVisibility(int visible) {
    }

    /**
     * 0 maps to null so the String overload can treat it as no text; any other id is resolved
     * first.
     */
    public void setTitleBackText(int text) {
        setTitleBackText(text == 0 ? null : this.getContext().getString(text));
    }

    public void setTitleBackText(String text) {
    }

    public void setTitleBackTextColor(int color) {
    }

    public TextView getTitleBackTextView(){
        return null;
    }

    public void setTitleBackBtnImage(int drawable) {
    }

    public void setTitleRightEnable(boolean enable) {
    }

    public void setTitleLeftEnable(boolean enable) {
    }

    /**
     * INVISIBLE keeps the space the right button took.
     */
    public void hideRightImage() {
        setTitleRightImageVisibility(INVISIBLE);
    }

    public void showRightImage() {
        setTitleRightImageVisibility(VISIBLE);
    }

    public View getTitleBarBackBtn() {
        return null;
    }

    public View getTitleRightImageBtn() {
        return null;
    }

    public void setTitleMsgCount(int count) {
    }

    public void hideMsgCount() {
    }

    /** The page-loading bar under the title, while the screen waits for its content. */
    private app.ui.loading.WindowLoadingOverlay titleLoading;

    /**
     * Only runs when the context is an Activity itself, since the overlay needs its window; a
     * wrapped context makes this a no-op. The overlay is made on the first call and reused after
     * that.
     */
    public void showTitleProgress() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (titleLoading == null) {
            titleLoading = new app.ui.loading.WindowLoadingOverlay(((Activity) getContext()).getWindow());
        }
        titleLoading.showPageLoading(this);
    }

    /**
     * Does nothing if showTitleProgress never created the overlay.
     */
    public void hideTitleProgress() {
        if (titleLoading != null) {
            titleLoading.hide();
        }
    }
}
