/*
 * Title bar widget that looks up its child views once inflation finishes, styles the tab strip,
 * and routes title, image, badge-count, hint and background calls to those children. Skinning
 * works in two steps: setTitleSkin wraps the children in SkinItem objects, and refreshSkin then
 * reapplies the title color and the background for a mode. After setTitleSkin has run, the left
 * and right image setters go through the skin items; before that they set the image resource
 * directly. Only some setters check their child for null, so the others need inflation to have
 * completed first.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.view.ViewAlphaHelper;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util2.ScreenUtil;

import java.util.List;

public class AttributeTitleBarView extends TitleBarView {

    /**
     * Container that holds the bar's color, alpha and skin background. removeTitleBackground takes
     * it out of the layout and nulls this field, after which the four background setters below do
     * nothing.
     */
    private View                    titleBarBackground;
    /**
     * Right-side button container. setTitleRightImageVisibility, hideRightImage and showRightImage
     * act on this view, not on rightImage.
     */
    private View                    rightButton;
    private OfficeTextView          titleText;
    private TextView                leftMsgCount;
    private TextView                rightMsgCount;
    private ImageView               leftHintDravavik;
    private ImageView               rightHintDravavik;
    private ImageView               rightImage;
    private ImageView               leftImage;
    private PagerSlidingTabStrip    tabStrip;

    /**
     * Skin wrappers created by setTitleSkin. They stay null until that method runs with a non-null
     * provider, and the image setters fall back to setImageResource while they are null.
     */
    private SkinItem                rightImageSkin;
    private SkinItem                leftImageSkin;
    private SkinItem                titleSkin;
    private SkinItem                backgroundSkin;

    public AttributeTitleBarView(Context context) {
        super(context);
    }

    public AttributeTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AttributeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AttributeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here, so any setter called before inflation finishes sees null
        // fields.
        initViews();
    }

    @Override
    protected final void initViews() {
        titleBarBackground = findViewById(R.id.title_bar_background_view);
        rightButton = findViewById(R.id.title_bar_right_btn);
        titleText = (OfficeTextView) findViewById(R.id.title_bar_title);
        rightImage = (ImageView) findViewById(R.id.iv_title_bar_right);
        leftImage = (ImageView) findViewById(R.id.iv_title_bar_left);
        leftMsgCount = (TextView) findViewById(R.id.tv_left_msg_count);
        rightMsgCount = (TextView) findViewById(R.id.tv_right_msg_count);
        leftHintDravavik = (ImageView) findViewById(R.id.iv_left_hint_dravavik);
        rightHintDravavik = (ImageView) findViewById(R.id.iv_right_hint_dravavik);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.view_pager_strip);
        tabStrip.setTypeface(null, Typeface.BOLD);
        tabStrip.setSelectedBold(true);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        // getDimensionPixelOffset converts the dimen to whole pixels, so the strip gets its text
        // size in px rather than sp.
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.title_text_size));
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2.0F));

        // These defaults come straight from app resources. setTitleSkin later reapplies the same
        // selector and color through the skin, so the strip follows whichever skin is active.
        tabStrip.setTextColorResource(R.drawable.skin_title_tab_selector);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.skin_color_t1));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(ScreenUtil.dpToPx(9.0F));
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(24.0F));
        tabStrip.setIndicatorSticky(true);
    }

    public PagerSlidingTabStrip getPagerSlidingTab() {
        return tabStrip;
    }

    /**
     * Binds skin items to the title bar views and applies the skin for the given mode.
     *
     * @param attributeViewProvider skin view provider
     * @param mode                  skin mode
     */
    @Override
    public final void setTitleSkin(SkinViewProvider attributeViewProvider, int mode) {
        if (attributeViewProvider != null) {
            if (rightImage != null) {
                rightImageSkin = SkinUtils.wrapView(rightImage, attributeViewProvider);
            }
            if (leftImage != null) {
                leftImageSkin = SkinUtils.wrapView(leftImage, attributeViewProvider);
            }
            if (titleText != null) {
                titleSkin = SkinUtils.wrapView(titleText, attributeViewProvider);
            }
            if (titleBarBackground != null) {
                backgroundSkin = SkinUtils.wrapView(titleBarBackground, attributeViewProvider);
            }
            if (tabStrip != null) {
                SkinUtils.wrapView(tabStrip, attributeViewProvider)
                        .addAttr(new SkinAttrHandler() {
                            @Override
                            public final void apply(View view, List<SkinAttr> attrs, SkinResourceAccess skinResourceAccess) {
                                PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view;
                                tabStrip.setTextColorResource(skinResourceAccess.getColorStateList(R.drawable.skin_title_tab_selector));
                                tabStrip.setIndicatorColor(skinResourceAccess.getColor(R.color.skin_color_t1));
                            }
                        }, true);
            }
            // Runs right after wrapping so the bar matches mode without waiting for a skin change.
            refreshSkin(mode);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * @return title string
     **/
    @Override
    public final String setTitleFromRes(int resId) {
        if (resId == 0) {
            if (titleText != null) {
                titleText.setText(null);
            }
            return null;
        } else {
            if (titleText != null) {
                titleText.setText(resId);
            }
            return getContext().getString(resId);
        }
    }

    @Override
    public void setTitle(UserInfo userInfo) {
        if (titleText != null) {
            // Name rendering for a user is left to OfficeTextView.setName.
            titleText.setName(userInfo);
        }
    }

    @Override
    public OfficeTextView getTitleTextView() {
        return titleText;
    }

    @Override
    public final void setTitleEndDrawable(Drawable drawable, int padding) {
        if (titleText != null) {
            // The padding is set before the drawable so the drawable is placed with the new
            // spacing.
            titleText.setCompoundDrawablePadding(padding);
            titleText.setEndDrawable(drawable);
        }
    }

    @Override
    public void setTitleClickListener(OnClickListener onTitleClickListener) {
        titleText.setOnClickListener(onTitleClickListener);
    }

    @Override
    public void setTitleResColor(int color) {
        titleText.setTextColor(color);
    }

    @Override
    protected final void refreshSkin(int mode) {
        if (titleSkin != null) {
            applyTitleColorSkin(titleSkin);
        }
        if (backgroundSkin != null) {
            setSkinNightMode(mode, SkinManager.getInstance().isSkinApplied());
        }
    }

    @Override
    public final void setSkinNightMode(int mode, boolean isApply) {
        // Forwards mode and isApply to SkinUtils.setBackgroundWhen together with backgroundSkin,
        // which is still null if setTitleSkin has not run.
        SkinUtils.setBackgroundWhen(backgroundSkin, mode, isApply);
    }

    @Override
    public void setTitleBarBackgroundResource(int resid) {
        if (titleBarBackground != null) {
            titleBarBackground.setBackgroundResource(resid);
        }
    }

    @Override
    public final void removeTitleBackground() {
        if (titleBarBackground != null) {
            // The view is removed before the field is cleared, so the null checks in the
            // background setters turn them into no-ops afterwards.
            removeView(titleBarBackground);
            titleBarBackground = null;
        }
    }

    @Override
    public void setTitleBarResId(int resId) {
        if (titleBarBackground != null) {
            titleBarBackground.setBackgroundResource(resId);
        }
    }

    @Override
    public void setTitleBarColor(int color) {
        if (titleBarBackground != null) {
            titleBarBackground.setBackgroundColor(color);
        }
    }

    @Override
    public void setTitleBarAlpha(float value) {
        if (titleBarBackground != null) {
            ViewAlphaHelper.setAlpha(titleBarBackground, value);
        }
    }

    public void setTitleLeftImage(int resId) {
        // Uses the skin item when one exists so the source goes through SkinUtils.setSrc;
        // otherwise the resource is set on the view directly.
        if (leftImageSkin != null) {
            SkinUtils.setSrc(leftImageSkin, resId);
        } else {
            leftImage.setImageResource(resId);
        }
    }

    @Override
    public void setTitleRightImage(int resId) {
        if (rightImageSkin != null) {
            SkinUtils.setSrc(rightImageSkin, resId);
        } else {
            rightImage.setImageResource(resId);
        }
    }

    public void setTitleLeftVisibility(int visible) {
        leftImage.setVisibility(visible);
    }

    public void setTitleRightVisibility(int visible) {
        rightImage.setVisibility(visible);
    }

    @Override
    public void setTitleRightImageVisibility(int visible) {
        // Toggles the rightButton container, not rightImage. Use setTitleRightVisibility to change
        // rightImage alone.
        rightButton.setVisibility(visible);
    }

    public void setRightHintDravavik(int visible) {
        rightHintDravavik.setVisibility(visible);
    }

    public void setLeftHintDravavik(int visible) {
        leftHintDravavik.setVisibility(visible);
    }

    public final void setRightMsgCount(String txt, int visible) {
        rightMsgCount.setText(txt);
        rightMsgCount.setVisibility(visible);
    }

    @Override
    public void setTitleRightImageBtnClickListener(OnClickListener onTitleRightImageClickListener) {
        rightImage.setOnClickListener(onTitleRightImageClickListener);
    }

    public void setTitleLeftImageBtnClickListener(OnClickListener onTitleLeftImageClickListener) {
        leftImage.setOnClickListener(onTitleLeftImageClickListener);
    }

    @Override
    public void setTitleRightEnable(boolean isEnable) {
        // Alpha changes only when a drawable is present: 255 when enabled and 128, about half,
        // when disabled. The enabled flag is set in both cases, so clicks follow isEnable even
        // without a drawable.
        if (rightImage.getDrawable() != null) {
            if (isEnable) {
                ViewUtil.setImageAlphaCompat(rightImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(rightImage, 128);
            }
        }
        rightImage.setEnabled(isEnable);
    }

    @Override
    public void setTitleLeftEnable(boolean isEnable) {
        // Same rule as the right image: 255 or 128 alpha only when there is a drawable, and the
        // enabled flag is always set.
        if (leftImage.getDrawable() != null) {
            if (isEnable) {
                ViewUtil.setImageAlphaCompat(leftImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(leftImage, 128);
            }
        }
        leftImage.setEnabled(isEnable);
    }

    @Override
    public final void hideRightImage() {
        // INVISIBLE keeps the button's space in the layout, so the title does not shift.
        setTitleRightImageVisibility(INVISIBLE);
    }

    @Override
    public final void showRightImage() {
        setTitleRightImageVisibility(VISIBLE);
    }

    @Override
    public View getTitleRightImageBtn() {
        return rightButton;
    }

    public View getTitleLeftImage() {
        return leftImage;
    }

    /**
     * Sets both hint images and both counters to GONE, so they stop taking any layout space.
     */
    public final void hideMsgHints() {
        leftHintDravavik.setVisibility(GONE);
        rightHintDravavik.setVisibility(GONE);
        leftMsgCount.setVisibility(GONE);
        rightMsgCount.setVisibility(GONE);
    }
}
