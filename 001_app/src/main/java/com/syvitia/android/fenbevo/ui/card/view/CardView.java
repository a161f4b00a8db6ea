/*
 * A card tile that inflates item_grid_card into itself and decorates the card image with count
 * badges, rarity placeholders and sizes. numText shows a capped count on a rounded badge colored
 * by rarity or for chips. numText2 shows two numbers separated by a slash. The layout methods size
 * the image from the screen width and column count. startCircularRevealAnimator runs the icon
 * reveal, and its listener chains the open and close runs, keeping the current one in
 * revealAnimator.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public class CardView extends RelativeLayout {
    /**
     * Badge border width: 1 dp, converted to pixels once and shared by all instances.
     */
    private static final int strokeWidth = ScreenUtil.dpToPx(1f);
    private CardImageView cardImage;
    private TextView numText;
    public TextView numText2;
    public ImageView reSelectIcon;
    public ImageView synthesisIcon;
    /**
     * The current reveal animation, replaced on each start. The previous one is stopped first, so
     * only one runs per card.
     */
    public Animator revealAnimator;

    public CardView(Context context) {
        super(context);
        init();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.item_grid_card, this);
        cardImage = (CardImageView) findViewById(R.id.view_card);
        numText = (TextView) findViewById(R.id.tv_card_num);
        numText2 = (TextView) findViewById(R.id.tv_card_num_2);

        reSelectIcon = (ImageView) findViewById(R.id.iv_re_select);
        synthesisIcon = (ImageView) findViewById(R.id.iv_synthesis);

    }

    public void setCardState(boolean cardState) {
        cardImage.setCardState(cardState);
    }

    public final void setNumInfo(long rarity, long total, long type) {
        // A zero count hides the badge but keeps its space (INVISIBLE), so the rest of the tile
        // does not shift.
        if (total == 0) {
            numText.setVisibility(INVISIBLE);
        } else {
            numText.setVisibility(VISIBLE);
        }
        int textColor;
        int mStrokeColor;
        int numBgColor;
        // Type 1 uses the fixed chip colors. Any other type is colored by rarity, with the text
        // and the border sharing one color.
        if(type == 1){
            textColor = getResources().getColor(R.color.color_card_num_chip);
            mStrokeColor = getResources().getColor(R.color.color_card_num_stroke_chip);
            numBgColor = getResources().getColor(R.color.color_card_num_bg_chip);
        }else{
            textColor = mStrokeColor = getNumColor(rarity);
            numBgColor = getNumBgColor(rarity);
        }
        // mutate() gives this view its own copy of the background drawable. Without it, recoloring
        // would also change other views that share the drawable.
        GradientDrawable drawable = (GradientDrawable) numText.getBackground().mutate();
        drawable.setStroke(strokeWidth, mStrokeColor);
        drawable.setColor(numBgColor);
        numText.setTextColor(textColor);
        // Counts above 999 are shown as 999, so 1500 displays 999.
        if (total > 999) {
            total = 999;
        }

        numText.setText(String.valueOf(total));
    }

    /**
     * 设置拥有数量
     */
    public final void setOwnedInfo(long total, long own) {
        numText.setVisibility(GONE);
        numText2.setVisibility(VISIBLE);
        // The text uses the not-owned color only when total is less than own. For example, total 2
        // and own 5 print "2/5" in that color.
        if (total < own) {
            numText2.setTextColor(getResources().getColor(R.color.color_card_num_nohave));
        } else {
            numText2.setTextColor(getResources().getColor(R.color.color_card_num_have));
        }
        numText2.setText(String.format("%s/%s", String.valueOf(total), String.valueOf(own)));
    }

    /**
     * Both badges are hidden. Only rarities 0 to 3 set a placeholder image; any other value leaves
     * the current image in place.
     */
    public void setUnKnowCard(long rarity) {
        numText.setVisibility(GONE);
        numText2.setVisibility(GONE);
        if (rarity == 0) {
            cardImage.setImageResource(R.drawable.ic_card_common);
        } else if (rarity == 1) {
            cardImage.setImageResource(R.drawable.ic_card_rare);
        } else if (rarity == 2) {
            cardImage.setImageResource(R.drawable.ic_card_epic);
        } else if (rarity == 3) {
            cardImage.setImageResource(R.drawable.ic_card_legend);
        }
    }

    public final void hideNumText2() {
        numText2.setVisibility(GONE);
    }

    /**
     * Rarities outside 0 to 3 return 0, which is a fully transparent color.
     */
    public final int getNumBgColor(long rarity) {
        int numBgColor = 0;
        if (rarity == 0) {
            numBgColor = getResources().getColor(R.color.color_card_num_bg_commom);
        } else if (rarity == 1) {
            numBgColor = getResources().getColor(R.color.color_card_num_bg_rare);
        } else if (rarity == 2) {
            numBgColor = getResources().getColor(R.color.color_card_num_bg_epic);
        } else if (rarity == 3) {
            numBgColor = getResources().getColor(R.color.color_card_num_bg_legend);
        }
        return numBgColor;
    }

    /**
     * Uses the same rarity mapping as getNumBgColor, and an unknown rarity again gives 0, a
     * transparent text color.
     */
    public final int getNumColor(long rarity) {
        int textColor = 0;
        if (rarity == 0) {
            textColor = getResources().getColor(R.color.color_card_num_commom);
        } else if (rarity == 1) {
            textColor = getResources().getColor(R.color.color_card_num_rare);
        } else if (rarity == 2) {
            textColor = getResources().getColor(R.color.color_card_num_epic);
        } else if (rarity == 3) {
            textColor = getResources().getColor(R.color.color_card_num_legend);
        }
        return textColor;
    }

    public final void hideNumText() {
        numText.setVisibility(INVISIBLE);
    }

    /**
     * 根据列数设置卡片尺寸
     *
     * @param hasNumText  是否需要显示一个停靠位显示数量
     */
    public final void layoutCards(int spanCount, int cardHZSpace, boolean hasNumText) {
        if (!hasNumText) {
            numText.setVisibility(GONE);
        }
        Resources resources = cardImage.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.card_left_margin);
        int numWidth;
        if (hasNumText) {
            // When counts are shown, each column reserves card_item_num_magin of width for its
            // badge.
            numWidth = resources.getDimensionPixelSize(R.dimen.card_item_num_magin) * spanCount;
        } else {
            numWidth = 0;
        }
        // Width per card is the screen width minus both side paddings, the gaps between columns
        // and the badge room, split evenly. For example, a 1080 px screen with padding 30, 4
        // columns, spacing 20 and no badge gives (1080 - 60 - 60) / 4 = 240.
        int w = (ScreenUtil.getScreenWidth() - padding * 2 - cardHZSpace * (spanCount - 1) - numWidth) / spanCount;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardImage.getLayoutParams();
        params.width = w;
        // Height is width divided by 0.75757575, about 1.32 times the width. The 240 above gives
        // 316 after truncation.
        int h = (int) (w / 0.75757575f);
        params.height = h;
    }

    public void setOnCardClickListener(View.OnClickListener listener) {
        cardImage.setOnClickListener(listener);
    }

    public void setCardImage(String path) {
        cardImage.setCardImage(path);
    }

    public final void setCardSize(int width, int height) {
        cardImage.getLayoutParams().width = width;
        cardImage.getLayoutParams().height = height;
    }

    /**
     * 圆形揭示动画，reveal 为 true 时从左下角展开，否则向右上角收起
     */
    Animator startCircularRevealAnimator(View view, boolean reveal) {
        int cx = 0;
        float startRadius = 0.0F;
        // Below Lollipop no animation is created and null is returned, so callers must accept a
        // null result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        int cy;
        float endRadius;
        int duration;
        // Opening lasts 1200 ms and closing 800 ms. Both use the view's diagonal as the full
        // radius, so the circle covers the whole view from its corner; a 30x40 view uses a radius
        // of 50.
        if (reveal) {
            cy = view.getHeight();
            endRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
            duration = 1200;
        } else {
            cx = view.getWidth();
            startRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
            duration = 800;
            endRadius = 0.0F;
            cy = 0;
        }
        // Listeners are removed before cancel and end. Otherwise the old animator's end callback
        // would schedule another run alongside the new one.
        if (revealAnimator != null) {
            revealAnimator.removeAllListeners();
            revealAnimator.cancel();
            revealAnimator.end();
        }
        // The callers, CardView$1 and CardView$2, catch and log any exception thrown from here.
        revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
        revealAnimator.addListener(new CardView$2(this, reveal, view));
        AccelerateInterpolator accelerator = new AccelerateInterpolator();
        revealAnimator.setInterpolator(accelerator);
        revealAnimator.setDuration(duration);
        revealAnimator.start();
        return revealAnimator;
    }

}
