/*
 * Concrete title bar that finds its views by id once inflation finishes and drives them through
 * the TitleBarView setters: the back button, title, right-side text, image and custom slot, unread
 * count and red dot. Skinning is opt-in. setTitleSkin wraps the found views into SkinItems and
 * refreshes them, and the later icon and colour setters then go through those wrappers instead of
 * the plain view. Background and title setters skip a view the layout lacks. The click,
 * visibility, back-text and right-side setters call their view directly and so expect it to be
 * present.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.framework.util.view.ViewAlphaHelper;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.dao.model.UserInfo;

public class SecondTitleBarView extends TitleBarView {
    /**
     * Null until initViews finds it, and set back to null by removeTitleBackground; after that the
     * background, colour and alpha setters skip it.
     */
    private View   titleBackground;
    private View   backBtn;
    private ImageView backImage;
    private TextView  backTextView;
    /**
     * Red dot beside the back button, toggled by setShowTitleLeftDravavik.
     */
    private View     redDotView;
    private TextView msgCountView;
    private OfficeTextView titleTextView;
    private TextView rightTextView;
    private View   rightImageBtn;
    private ImageView  rightImage;
    private LinearLayout rightLayout;

    /**
     * Skin wrappers created by setTitleSkin. Each stays null when no provider was given or its
     * view was not found, and the icon and colour setters then fall back to the plain view.
     */
    private SkinItem backImageSkin;
    private SkinItem rightImageSkin;
    private SkinItem titleBackgroundSkin;
    private SkinItem titleSkin;
    private SkinItem rightTextSkin;

    public SecondTitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SecondTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondTitleBarView(Context context) {
        super(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SecondTitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    /**
     * Child lookups by id only work once inflation has added the children. A missing id leaves its
     * field null.
     */
    @Override
    protected final void initViews() {
        titleBackground = findViewById(R.id.title_bar_background_view);
        backBtn = findViewById(R.id.rl_title_bar_back);
        titleTextView = (OfficeTextView) findViewById(R.id.title_bar_title);
        backImage = (ImageView) findViewById(R.id.title_bar_back);
        backTextView = (TextView) findViewById(R.id.tv_title_bar_back);
        redDotView = findViewById(R.id.back_dravavik_notify);
        msgCountView = (TextView) findViewById(R.id.tv_msg_count);
        rightTextView = (TextView) findViewById(R.id.title_bar_right_txt_btn);
        rightImageBtn = findViewById(R.id.title_bar_right_btn);
        rightLayout = (LinearLayout) findViewById(R.id.title_bar_right_layout);
        rightImage = (ImageView) findViewById(R.id.iv_title_bar_right);
    }

    /**
     * Wraps each found view with the provider, then applies the current skin through refreshSkin.
     * A null provider leaves existing wrappers and the current look unchanged.
     */
    @Override
    public final void setTitleSkin(SkinViewProvider skinViewProvider, int index) {
        if (skinViewProvider != null) {
            if (rightImage != null) {
                rightImageSkin = SkinUtils.wrapView(rightImage, skinViewProvider);
            }
            if (backImage != null) {
                backImageSkin = SkinUtils.wrapView(backImage, skinViewProvider);
            }
            if (titleBackground != null) {
                titleBackgroundSkin = SkinUtils.wrapView(titleBackground, skinViewProvider);
            }
            if (titleTextView != null) {
                titleSkin = SkinUtils.wrapView(titleTextView, skinViewProvider);
            }
            if (rightTextView != null) {
                rightTextSkin = SkinUtils.wrapView(rightTextView, skinViewProvider);
            }
            // Runs after all wrappers are created so refreshSkin sees every one of them.
            refreshSkin(index);
        }
    }

    /**
     * Applies the back icon, background, title colour and right-text selector through their
     * wrappers. The background, title and right-text steps only run when their wrapper exists.
     */
    @Override
    protected final void refreshSkin(int index) {
        applyBackIconSkin(backImageSkin);
        if (titleBackgroundSkin != null) {
            setSkinNightMode(index, SkinManager.getInstance().isSkinApplied());
        }
        if (titleSkin != null) {
            applyTitleColorSkin(titleSkin);
        }
        if (rightTextSkin != null) {
            SkinUtils.setTextColor(rightTextSkin, R.color.skin_title_bar_right_text_selector);
        }
    }

    /**
     * Hands index and flag straight to SkinUtils.setBackgroundWhen on the background wrapper;
     * refreshSkin passes SkinManager's isSkinApplied as the flag.
     */
    @Override
    public final void setSkinNightMode(int index, boolean enabled) {
        SkinUtils.setBackgroundWhen(titleBackgroundSkin, index, enabled);
    }

    @Override
    public void setTitleBarBackgroundResource(int resId) {
        if (titleBackground != null) {
            titleBackground.setBackgroundResource(resId);
        }
    }

    /**
     * Detaches the background view and drops the reference, so the background, colour and alpha
     * setters do nothing afterwards.
     */
    @Override
    public final void removeTitleBackground() {
        if (titleBackground != null) {
            removeView(titleBackground);
            titleBackground = null;
        }
    }

    @Override
    public void setShowTitleLeftDravavik(boolean isShow) {
        if (redDotView != null) {
            if (isShow) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same effect as setTitleBarBackgroundResource.
     */
    @Override
    public void setTitleBarResId(int resId) {
        if (titleBackground != null) {
            titleBackground.setBackgroundResource(resId);
        }
    }

    /**
     * The argument is used as a packed colour value, not resolved as a resource id.
     */
    @Override
    public void setTitleBarColor(int resId) {
        if (titleBackground != null) {
            titleBackground.setBackgroundColor(resId);
        }
    }

    @Override
    public void setTitleBarAlpha(float alpha) {
        if (titleBackground != null) {
            ViewAlphaHelper.setAlpha(titleBackground, alpha);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * Returns the resolved string, or null for 0, and 0 also clears the title text. The string is
     * resolved even when the title view is missing.
     */
    @Override
    public final String setTitleFromRes(int res) {
        String title = null;
        if (res == 0) {
            if (titleTextView != null) {
                titleTextView.setText(null);
            }
        } else {
            if (titleTextView != null) {
                titleTextView.setText(res);
            }
            title = getContext().getString(res);
        }
        return title;
    }

    @Override
    public void setTitle(UserInfo user) {
        if (titleTextView != null) {
            titleTextView.setName(user);
        }
    }

    @Override
    public OfficeTextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public final void setTitleEndDrawable(Drawable endDrawable, int drawablePadding) {
        if (titleTextView != null) {
            titleTextView.setCompoundDrawablePadding(drawablePadding);
            titleTextView.setEndDrawable(endDrawable);
        }
    }

    @Override
    public void setTitleClickListener(OnClickListener listener) {
        titleTextView.setOnClickListener(listener);
    }

    /**
     * Treated as a colour value, not a resource id, like setTitleBarColor.
     */
    @Override
    public void setTitleResColor(int res) {
        titleTextView.setTextColor(res);
    }

    /**
     * Null or empty text hides the text button and anything else shows it, so passing an empty
     * string clears the slot.
     */
    @Override
    public final TextView setTitleRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return rightTextView;
    }

    /**
     * Visibility follows the id: 0 means GONE, any other id means VISIBLE.
     */
    @Override
    public final TextView setTitleRightTextRes(int res) {
        rightTextView.setText(res);
        rightTextView.setVisibility(res != 0 ? VISIBLE : View.GONE);
        return rightTextView;
    }

    /**
     * A non-zero id shows the button and 0 hides it with GONE. The image goes through the skin
     * wrapper when one exists, so the skin engine sets it.
     */
    @Override
    public void setTitleRightImage(int res) {
        rightImageBtn.setVisibility(res != 0 ? VISIBLE : View.GONE);
        if (rightImageSkin != null) {
            SkinUtils.setSrc(rightImageSkin, res);
        } else {
            rightImage.setImageResource(res);
        }
    }

    /**
     * Replaces whatever the right slot held. A null view only empties the slot and leaves the
     * image and text buttons as they were. A non-null view fills the slot's height and hides both
     * buttons.
     */
    @Override
    public final void setRightLayoutView(View view) {
        rightLayout.removeAllViews();
        if (view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightLayout.addView(view, params);
            rightImageBtn.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
        }
    }

    /**
     * With attachToRoot true, LayoutInflater returns the root, so the returned view is rightLayout
     * itself rather than the inflated layout's top view. Res 0 empties the slot and returns null.
     */
    @Override
    public final View inflateRightLayout(int res) {
        rightLayout.removeAllViews();
        View view = null;
        if (res != 0) {
            view  = LayoutInflater.from(this.getContext()).inflate(res, rightLayout, true);
            rightImageBtn.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
        }
        return view;
    }

    @Override
    public void setTitleRightImageVisibility(int visible) {
        rightImageBtn.setVisibility(visible);
    }

    @Override
    public void setTitleRightLayoutVisibility(int visible) {
        rightLayout.setVisibility(visible);
    }

    @Override
    public void setTitleRightTextVisibility(int visible) {
        rightTextView.setVisibility(visible);
    }

    /**
     * Switches the right text to the negative colour selector, through the skin wrapper when
     * present. A later refreshSkin sets the normal selector back.
     */
    @Override
    public final TextView setTitleRightTextNegative(int res) {
        if (rightTextSkin != null) {
            SkinUtils.setTextColor(rightTextSkin, R.color.skin_title_bar_right_text_negative_selector);
        } else if (rightTextView != null) {
            rightTextView.setTextColor(ContextCompat.getColorStateList(
                    getContext(), R.color.skin_title_bar_right_text_negative_selector));
        }
        return rightTextView;
    }

    @Override
    public void setTitleRightImageBtnClickListener(OnClickListener listener) {
        rightImageBtn.setOnClickListener(listener);
    }

    @Override
    public void setTitleRightTextBtnClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    @Override
    public void setBackClickListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    /**
     * Replaces any listener set by setBackClickListener, since a view keeps only one click
     * listener. The listener holds the activity until it is replaced.
     */
    @Override
    public void setBackClickFinish(final Activity activity) {
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.finish();
            }
        });
    }

    @Override
    public void setTitleBackBtnVisibility(int visible) {
        backBtn.setVisibility(visible);
    }

    /**
     * 0 becomes null, which the String overload treats as no text.
     */
    @Override
    public void setTitleBackText(int text) {
        setTitleBackText(text == 0 ? null : this.getContext().getString(text));
    }

    /**
     * The back button shows either the icon or the text. Null or empty text shows the icon and
     * hides the label; any other text replaces the icon with the label.
     */
    @Override
    public void setTitleBackText(String text) {
        if (TextUtils.isEmpty(text)) {
            backImage.setVisibility(View.VISIBLE);
            backTextView.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.GONE);
            backTextView.setText(text);
            backTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the title colour setters, this takes a colour resource id and resolves it.
     */
    @Override
    public void setTitleBackTextColor(int color) {
        backTextView.setTextColor(this.getResources().getColor(color));
    }

    @Override
    public TextView getTitleBackTextView(){
        return backTextView;
    }

    /**
     * Goes through the skin wrapper when setTitleSkin created one, otherwise sets the image
     * directly.
     */
    @Override
    public void setTitleBackBtnImage(int drawable) {
        if (backImageSkin != null) {
            SkinUtils.setSrc(backImageSkin, drawable);
        } else {
            backImage.setImageResource(drawable);
        }
    }

    /**
     * Disabling dims the icon to alpha 128 of 255, about half, and enabling restores 255. The
     * alpha only changes when an image is set, while both enabled flags are set either way.
     */
    @Override
    public void setTitleRightEnable(boolean enable) {
        rightTextView.setEnabled(enable);
        if (rightImage.getDrawable() != null) {
            if (enable) {
                ViewUtil.setImageAlphaCompat(rightImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(rightImage, 128);
            }
        }
        rightImageBtn.setEnabled(enable);
    }

    @Override
    public void setTitleLeftEnable(boolean enable) {
        // Same dimming as the right side: 128 when disabled, 255 when enabled, only when an icon
        // is present.
        if (backImage.getDrawable() != null) {
            if (enable) {
                ViewUtil.setImageAlphaCompat(backImage, 255);
            } else {
                ViewUtil.setImageAlphaCompat(backImage, 128);
            }
        }
        backBtn.setEnabled(enable);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike the GONE that setTitleRightImage
     * uses for id 0.
     */
    @Override
    public final void hideRightImage() {
        setTitleRightImageVisibility(INVISIBLE);
    }

    @Override
    public final void showRightImage() {
        setTitleRightImageVisibility(VISIBLE);
    }

    @Override
    public View getTitleBarBackBtn() {
        return backBtn;
    }

    @Override
    public View getTitleRightImageBtn() {
        return rightImageBtn;
    }

    /**
     * Positive counts show the badge with the number, so 3 shows "3"; zero or negative hides it.
     */
    @Override
    public void setTitleMsgCount(int count) {
        if (count > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(String.valueOf(count));
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the badge without clearing its text; the next positive setTitleMsgCount overwrites it.
     */
    @Override
    public final void hideMsgCount() {
        msgCountView.setVisibility(View.GONE);
    }
}
