package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.info.format.FormatUtil;
import com.syvitia.util2.ScreenUtil;
import newskin.attr.SkinItem;
import app.skin.callback.SkinViewFactory;
import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.DrawableRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.skin.SkinUtils;
import app.ui.helper.DrawableTinter;

/**
 * 一级界面模板2-6
 */
public class CommonFeed2_6 extends RelativeLayout {

    public AvatarImageView ivAvatar;
    public TextView tvSecondTip;
    public OfficeTextView tvTop;

    public LinearLayout topLayout;
    public LinearLayout bottomLayout;

    public View topRightView;
    public View bottomRightView;
    public View bottomLeftView;

    /**
     * Filled lazily by findRedDotHolder, one holder per side. Each stays null until that side's
     * stub is first needed.
     */
    public RedDotHolder topRedDot, bottomRedDot;

    /**
     * Both stay null when init finds no SkinViewFactory. The setters below then skip the name colour
     * and fall back to a plain background.
     */
    public SkinItem viewBackgroundSkin, tvNameSkin;


    public CommonFeed2_6(Context context) {
        super(context);
        init();
    }

    public CommonFeed2_6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonFeed2_6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonFeed2_6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_feed2_6, this);

        int margin = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int top_bottom_margin = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        ViewCompat.setPaddingRelative(this, margin, top_bottom_margin, margin, top_bottom_margin);

        // Runs after inflation so the skin reaches the inflated children too.
        DrawableTinter.applySvgSkin(this);

        topLayout = findViewById(IdRes.view_top);
        bottomLayout = findViewById(IdRes.view_bottom);

        ivAvatar = findViewById(IdRes.iv_avatar);
        tvTop = findViewById(IdRes.tv_name);
        tvSecondTip = findViewById(IdRes.tv_second_tip);
        SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
        if (postStatus != null) {
            tvNameSkin = SkinUtils.skinView(tvTop, postStatus);
            viewBackgroundSkin = SkinUtils.skinView(this, postStatus);
        }
    }

    /**
     * An empty or null tip hides the second line with GONE, so it takes no space. Its text is also
     * cleared, so nothing stale shows if it is made visible elsewhere.
     */
    public void setTopInfo(String avatar, String name, CharSequence tip) {
        ivAvatar.setAvatarGame(avatar);
        tvTop.setName(name);
        if (TextUtils.isEmpty(tip)) {
            tvSecondTip.setText("");
            tvSecondTip.setVisibility(View.GONE);
        } else {
            tvSecondTip.setText(tip);
            tvSecondTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the size into the existing layout params, so it takes effect on the next layout pass.
     * With reset, the corner radius becomes half the side: 48 px gives 24, and odd sizes round
     * down, so 45 gives 22.
     */
    public void updateAvatarSize(int widthAndHeight, boolean reset) {
        ViewGroup.LayoutParams params = ivAvatar.getLayoutParams();
        params.width = widthAndHeight;
        params.height = widthAndHeight;

        if (reset) {
            ivAvatar.setCornerPix(widthAndHeight / 2);
        }
    }

    public OfficeTextView getTvTop() {
        return tvTop;
    }

    public void setTopText(CharSequence text) {
        if (tvTop != null) {
            tvTop.setText(text);
        }
    }

    public void setBottomText(CharSequence text) {
        if (tvSecondTip != null) {
            tvSecondTip.setText(text);
        }
    }

    public View getTopRightView() {
        return topRightView;
    }

    public View getViewBottomLeftChild() {
        return bottomLeftView;
    }

    public View getViewBottomRightChild() {
        return bottomRightView;
    }

    public void hideBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void showBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The top-right slot holds one view. While topRightView is set, later calls add nothing and
     * the first view stays.
     */
    public void addTopRightView(View topRight) {
        if (topLayout != null && getTopRightView() == null) {
            this.topRightView = topRight;
            topLayout.addView(topRight);
        }
    }

    /**
     * Same single-slot rule as addTopRightView, but with caller-supplied params.
     */
    public void addTopRightViewWithParams(View topRight, LinearLayout.LayoutParams params) {
        if (topLayout != null && getTopRightView() == null) {
            this.topRightView = topRight;
            topLayout.addView(topRight, params);
        }
    }

    /**
     * The bottom-right slot holds one view. Later calls are ignored while one is set.
     */
    public void addBottomRightView(View view) {
        if (bottomLayout != null && getViewBottomRightChild() == null) {
            this.bottomRightView = view;
            bottomLayout.addView(view);
        }
    }

    /**
     * Inserted at index 0, ahead of the children already there. It is not tracked in any field and
     * has no slot limit, so repeated calls stack several views.
     */
    public void addBottomViewFirst(View view, LinearLayout.LayoutParams params) {
        if (bottomLayout != null) {
            bottomLayout.addView(view, 0, params);
        }
    }

    public void setTvNameColor(int color) {
        if (tvNameSkin != null) {
            SkinUtils.setTextColorSkin(tvNameSkin, color);
        }
    }

    /**
     * Without a skin indicator the resource goes straight to setBackgroundResource and is not
     * re-skinned.
     */
    public void setViewBackground(int background) {
        if (viewBackgroundSkin != null) {
            SkinUtils.setBackgroundSkin(viewBackgroundSkin, background);
        } else {
            setBackgroundResource(background);
        }
    }

    /**
     * 显示顶部/底部的红点并隐藏对应位置的数量做互斥处理
     */
    public void showRedDot(boolean onTop) {
        // Both holders are fetched with creation on, so this call inflates both stubs. The chosen
        // side shows its dot and hides its own count. The other side loses only its dot.
        RedDotHolder holder = getRedDotHolder(onTop);
        if (holder != null) {
            holder.showDot();
        }
        holder = getRedDotHolder(!onTop);
        if (holder != null) {
            holder.hideDot();
        }
    }

    /**
     * 隐藏顶部/底部的红点
     */
    public void hideRedDot(boolean onTop) {
        // Hides the dots on both sides whatever onTop is. Counts are untouched.
        RedDotHolder holder = getRedDotHolder(onTop);
        if (holder != null) {
            holder.hideDot();
        }
        holder = getRedDotHolder(!onTop);
        if (holder != null) {
            holder.hideDot();
        }
    }

    /**
     * 显示顶部/底部的红点数量并隐藏另一侧的
     * 如果数量<=0,那么隐藏
     * 如果>99,那么显示99+
     */
    public void setRedCount(int count, boolean onTop) {
        // Counts follow RedDotHolder.setCount: 0 or less hides, and above 99 reads "99+". The
        // other side's count is hidden and its dot left as is.
        RedDotHolder holder = getRedDotHolder(onTop);
        if (holder != null) {
            holder.setCount(count);
        }
        holder = getRedDotHolder(!onTop);
        if (holder != null) {
            holder.hideCount();
        }
    }

    /**
     * 隐藏顶部/底部红点数量
     */
    public void hideRedCount(boolean onTop) {
        // Hides the counts on both sides whatever onTop is. Dots are untouched.
        RedDotHolder holder = getRedDotHolder(onTop);
        if (holder != null) {
            holder.hideCount();
        }
        holder = getRedDotHolder(!onTop);
        if (holder != null) {
            holder.hideCount();
        }
    }

    public void applySkin() {
        DrawableTinter.applySvgSkin(this);
    }

    /**
     * An existing TextView in the slot is returned as is, without restyling. If the slot holds a
     * view of another type, the new TextView is still returned, but addTopRightView does not
     * attach it.
     */
    public TextView getTopRightTextView() {
        if (getTopRightView() != null && getTopRightView() instanceof TextView) {
            return ((TextView) getTopRightView());
        }
        SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
        TextView view = new TextView(getContext());
        SkinUtils.setTextColorSkin(SkinUtils.skinView(view, postStatus),
                ColorRes.t5
        );

        view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(DimenRes.common_txt_size_12)
        );
        addTopRightView(view);
        return view;
    }

    /**
     * Reuse only updates the text. Background, icon, size and colours are applied only when the
     * view is first created.
     */
    public void setTopRightCountView(long count) {
        if (getTopRightView() != null && getTopRightView() instanceof TextView) {
            ((TextView) getTopRightView()).setText(FormatUtil.formatCount(count));
            return;
        }

        TextView view = new TextView(getContext());

        // Skinning here applies only when the Context itself is a SkinViewFactory. Other contexts get
        // fixed resource colours.
        if (getContext() instanceof SkinViewFactory) {
            SkinUtils.setBackgroundSkin(
                    SkinUtils.skinView(view, (SkinViewFactory) getContext()),
                    DrawableRes.skinning_background_text_b4_2
            );
            SkinUtils.setTextColorSkin(
                    SkinUtils.skinView(view, (SkinViewFactory) getContext()),
                    ColorRes.t1
            );
        } else {
            view.setBackgroundResource(DrawableRes.skinning_background_text_b4_2);
            view.setTextColor(getResources().getColor(ColorRes.t1));
        }

        view.setHeight(getResources().getDimensionPixelOffset(DimenRes.common_red_height));
        view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(DimenRes.common_txt_size_10)
        );
        // 4 dp gap between the leading icon and the count.
        view.setCompoundDrawablePadding(ScreenUtil.dpToPx(4f));
        view.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_chatroom_solid_4, 0, 0, 0);
        view.setText(FormatUtil.formatCount(count));

        view.setGravity(Gravity.CENTER_VERTICAL);

        addTopRightView(view);
    }

    public void setBottomRightTextView(String text) {
        // An existing TextView only gets new text. The colour and size below apply only on first
        // creation.
        if (getViewBottomRightChild() != null && getViewBottomRightChild() instanceof TextView) {
            ((TextView) getViewBottomRightChild()).setText(text);
            return;
        }

        SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
        TextView textView = new TextView(getContext());
        SkinUtils.setTextColorSkin(SkinUtils.skinView(textView, postStatus),
                ColorRes.t2
        );
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(DimenRes.common_txt_size_10)
        );
        textView.setText(text);

        addBottomRightView(textView);
    }

    /**
     * Only the onTop side is recoloured, and its holder is created if needed.
     */
    public void setRedDotColors(int bgRes, int colorRes, boolean onTop) {
        RedDotHolder holder = getRedDotHolder(onTop);
        if (holder != null) {
            holder.setColors(bgRes, colorRes);
        }
    }

    /**
     * Creates the holder on first access, which inflates that side's stub.
     */
    public final RedDotHolder getRedDotHolder(boolean onTop) {
        return findRedDotHolder(onTop, true);
    }

    // createIfNull 为 true 时按需从 ViewStub 创建红点控件
    public final RedDotHolder findRedDotHolder(boolean onTop, boolean createIfNull) {
        if (onTop) {
            if (!createIfNull) {
                return topRedDot;
            }
            if (topRedDot != null) {
                return topRedDot;
            }
            topRedDot = new RedDotHolder((ViewStub) findViewById(IdRes.view_top_red));
            return topRedDot;
        }
        if (!createIfNull) {
            return bottomRedDot;
        }
        if (bottomRedDot != null) {
            return bottomRedDot;
        }
        bottomRedDot = new RedDotHolder((ViewStub) findViewById(IdRes.view_bottom_red));
        return bottomRedDot;
    }

    /**
     * Each avatar setter clears the background first, so a background left by an earlier bind does
     * not show behind the new avatar.
     */
    public void setAvatarImage(String url, String userSex) {
        if (ivAvatar != null) {
            ivAvatar.setBackgroundDrawable(null);
            ivAvatar.loadUserAvatarAlt(url, userSex);
        }
    }

    /**
     * Argument order is userSex, then url, the reverse of setAvatarImage.
     */
    public void setAvatarWithIdentity(String userSex, String url, long userIdentityBit) {
        if (ivAvatar != null) {
            ivAvatar.setBackgroundDrawable(null);
            ivAvatar.loadUserAvatarAlt(url, userSex);
            ivAvatar.setIdentity(userIdentityBit);
        }
    }

    public void setViewAvatarGroup(String group) {
        if (ivAvatar != null) {
            ivAvatar.setBackgroundDrawable(null);
            ivAvatar.setAvatarGroup(group);
        }
    }

    public void setViewAvatar(String userId) {
        if (ivAvatar != null) {
            ivAvatar.setBackgroundDrawable(null);
            ivAvatar.setAvatarUser(userId);
        }
    }

    /**
     * Passes a null source, so the avatar relies on defaultRes.
     */
    public void setViewAvatar(int defaultRes) {
        if (ivAvatar != null) {
            ivAvatar.setBackgroundDrawable(null);
            ivAvatar.loadAvatarWithDefaultRes(null, defaultRes);
        }
    }

    public void setAvatarOnClickListener(View.OnClickListener listener) {
        if (ivAvatar != null) {
            ivAvatar.setOnClickListener(listener);
        }
    }

    /**
     * Appends a view at the end of the top row (after a top-right view, if any), e.g. a row's
     * action button. Unlike the single slots above, every call adds its view.
     */
    public void addExtraView(View view, LinearLayout.LayoutParams params) {
        if (topLayout != null) {
            topLayout.addView(view, params);
        }
    }

    /**
     * One per side, holding the count label and dot image from the inflated stub. Within a side,
     * dot and count are shown one at a time.
     */
    class RedDotHolder {

        public TextView countView;
        public ImageView dotView;
        public SkinItem countSkin, dotSkin;

        public RedDotHolder(ViewStub viewStub) {
            View viewRedCount = SkinUtils.inflateStub(viewStub);
            countView = viewRedCount.findViewById(IdRes.tv_msg_count);
            dotView = viewRedCount.findViewById(IdRes.iv_msg_dravavik);

            // Without a SkinViewFactory both skins stay null, and setColors falls back to plain view
            // calls.
            SkinViewFactory postStatus = SkinUtils.asSkinContext(getContext());
            if (postStatus != null) {
                countSkin = SkinUtils.skinView(countView, postStatus);
                dotSkin = SkinUtils.skinView(dotView, postStatus);
            }
        }

        public void setColors(int bgRes, int colorRes) {
            if (countView != null) {
                if (countSkin != null) {
                    SkinUtils.setBackgroundSkin(countSkin, bgRes);
                    SkinUtils.setTextColorSkin(countSkin, colorRes);
                } else {
                    countView.setBackgroundResource(bgRes);
                    // colorRes is a resource id, resolved here against the outer view's Context.
                    countView.setTextColor(android.support.v4.content.ContextCompat.getColor(CommonFeed2_6.this.getContext(), colorRes));
                }
            }
        }

        public void showDot() {
            if (dotView != null) {
                dotView.setVisibility(View.VISIBLE);
            }
            if (countView != null) {
                countView.setVisibility(View.GONE);
            }
        }

        public void hideDot() {
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }

        /**
         * 0 or -3 hides the count and leaves the dot as is. 5 shows "5", and 150 shows "99+". A
         * shown count hides the dot.
         */
        public void setCount(int count) {
            if (countView == null) {
                return;
            }
            if (count <= 0) {
                countView.setVisibility(View.GONE);
                return;
            }
            String text = String.valueOf(count);
            if (count > 99) {
                text = String.format("%d+", 99);
            }
            countView.setText(text);
            countView.setVisibility(View.VISIBLE);
            if (dotView != null) {
                dotView.setVisibility(View.GONE);
            }
        }

        public void hideCount() {
            if (countView != null) {
                countView.setVisibility(View.GONE);
            }
        }
    }

    /** The rows are laid out when the view is built (init runs in every constructor). */
    public void initLayout() {
    }
}
