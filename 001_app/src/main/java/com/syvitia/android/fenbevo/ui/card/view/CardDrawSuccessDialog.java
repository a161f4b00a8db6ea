/*
 * Reveals a newly drawn card with a chain of animations. bindCard starts loading the card image
 * and colours the texts by rarity. show hides the texts, starts the scale animation and opens the
 * dialog. When the scale ends, animationListener runs a 500 ms Y-axis flip, fades the texts in
 * after 500 ms, and, if enabled, plays an explosion from the disk-cached card bitmap. cardInfo set
 * by bindCard is read again in that last step, so bindCard should run before show.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.anim.FlipAnimation;
import com.syvitia.app.framework.lm.ui.anim.explosion.ExplosionAnimator;
import com.syvitia.app.framework.lm.ui.anim.explosion.ExplosionEndListener;
import com.syvitia.app.framework.lm.ui.anim.explosion.ExplosionField;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public final class CardDrawSuccessDialog extends RelativeLayout {

    private Dialog dialog;
    private FrameLayout cardFrame;
    private ImageView cardImage;
    private ImageView cardBackImage;

    private ImageView leftImage;
    private ImageView rightImage;
    private TextView levelText;
    private TextView cardNameText;
    private TextView cardNoText;
    private TextView cardNumText;
    private TextView titleText;
    private TextView okButton;

    private CardInfo cardInfo;
    /**
     * Card size in pixels, computed once in the constructor from the screen height.
     */
    private int width, height;
    private FlipAnimation flipAnimation;
    private Animation scaleAnimation = null;

    private ExplosionField explosionField;
    private boolean explosionEnabled = true;
    private boolean cardAccepted;

    public CardDrawSuccessDialog(Context context) {
        super(context);
        inflate(getContext(), R.layout.dialog_card_draw_success, this);

        cardFrame = (FrameLayout) findViewById(R.id.rl_card);
        cardImage = (ImageView) findViewById(R.id.iv_card);
        cardBackImage = (ImageView) findViewById(R.id.iv_card_back);
        // Example: a 1920 px screen at density 3 loses 720 px for the 240 dp, so height is 1200.
        // Width is 1200 × 0.7098214, about 851.79, which truncates to 851.
        height = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(240);
        width = (int) (height * 0.7098214F);

        // Both card faces get the same computed size, so the front and back line up when the flip
        // swaps them.
        ViewGroup.LayoutParams layoutParams = cardImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        ViewGroup.LayoutParams backImageParams = cardBackImage.getLayoutParams();
        backImageParams.width = width;
        backImageParams.height = height;

        leftImage = (ImageView) findViewById(R.id.iv_left);
        rightImage = (ImageView) findViewById(R.id.iv_right);
        levelText = (TextView) findViewById(R.id.tv_card_level);
        cardNameText = (TextView) findViewById(R.id.tv_card_name);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
        titleText = (TextView) findViewById(R.id.tv_title);

        // The margins grow with the card height. With height 1200, 40×1200/989 is 48 in integer
        // division. At density 3 that gives 48 + 57 = 105 px on top and 48 + 96 = 144 px at the
        // bottom.
        int marginTop = 40 * height / 989 + ScreenUtil.dpToPx(19);
        int marginBottom = 40 * height / 989 + ScreenUtil.dpToPx(32);
        RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams) levelText.getLayoutParams();
        levelParams.topMargin = marginTop;

        RelativeLayout.LayoutParams cardNoParams = (RelativeLayout.LayoutParams) cardNoText.getLayoutParams();
        cardNoParams.bottomMargin = marginBottom;

        okButton = (TextView) findViewById(R.id.tv_btnok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_card_scale);

        //设置最大距离
        final float scale = getResources().getDisplayMetrics().density;
        // The distance is given in pixels, so it is scaled by density. A large camera distance
        // keeps the Y rotation from showing strong perspective distortion.
        float cameraDistance = 10000 * scale;
        // setCameraDistance only exists from API 12, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            cardFrame.setCameraDistance(cameraDistance);
        }
        // flip from the card back to the card front, once
        FlipAnimation.Builder builder = new FlipAnimation.Builder(cardFrame);
        builder.backViewId = R.id.iv_card_back;
        builder.frontViewId = R.id.iv_card;
        builder.rotation = 2;
        builder.listener = null;
        // Checks the same rule FlipAnimation enforces: a rotation count cannot be set while a
        // rotation distance is set, and -1 marks the distance as unset.
        if (builder.rotationDistance != -1.0F) {
            throw new IllegalArgumentException("You cannot specify both distance and count for rotation limitation.");
        }
        builder.rotationCount = 1.0F;
        // Direction 2 must pass FlipAnimation.isValidDirection, otherwise construction stops here.
        if (builder.rotation == -1 || !FlipAnimation.isValidDirection(builder.rotation)) {
            throw new IllegalArgumentException("You must specify a direction!");
        }
        flipAnimation = new FlipAnimation(builder);
        // The flip is not started automatically. onAnimationEnd drives it by hand once the scale
        // animation finishes.
        flipAnimation.autoStart = false;

        // The explosion overlay is attached to this view once and used each time the scale
        // animation ends.
        explosionField = ExplosionField.attachTo(this);

        // Chains the steps: the end of the scale animation starts the flip, the delayed text
        // reveal and the explosion.
        scaleAnimation.setAnimationListener(animationListener);

    }

    /**
     * info must not be null, because its fields are read straight away, and it is kept for the
     * explosion step.
     */
    public void bindCard(CardInfo info){
        this.cardInfo = info;

        DisplayImageOptions options = ImageOptions.buildOptions(true, R.drawable.ic_card_loading_big);
        // Card type 1 uses the chip image and every other type the big image. The explosion step
        // makes the same choice, so its disk-cache lookup finds this download.
        String imgUrl = info.iCardType == 1 ? info.pcBigChipImg : info.pcBigImg;

        // loadImage does not set an image view. The bitmap arrives in getLoadingListener, which
        // mirrors it and sets it on cardImage.
        ImageLoader.getInstance().loadImage(imgUrl, options, getLoadingListener());

        levelText.setText(CardInfoDialog.getRarityStringRes(info.iRareLevel));
        cardNameText.setText(info.pcCardName);
        cardNoText.setText(String.format("No. %s", String.valueOf(info.iCardId)));
        // Counts above 999 are capped on screen, so 1500 shows "999".
        if (999 < info.iUnUseCount) {
            cardNumText.setText("999");
        }
        else {
            cardNumText.setText(String.valueOf(info.iUnUseCount));
        }

        long rareLevel = info.iRareLevel;
        // Rarity 0 to 3 selects a colour resource. Any other value yields 0, a fully transparent
        // colour, and the same rule applies to each colour below.
        levelText.setTextColor(rareLevel == 0 ? getResources().getColor(R.color.color_card_level_name_commom)
                : rareLevel == 1 ? getResources().getColor(R.color.color_card_level_name_rare)
                : rareLevel == 2 ? getResources().getColor(R.color.color_card_level_name_epic)
                : rareLevel == 3 ? getResources().getColor(R.color.color_card_level_name_legend) : 0);
        cardNameText.setTextColor(rareLevel == 0 ? getResources().getColor(R.color.color_card_name_commom)
                : rareLevel == 1 ? getResources().getColor(R.color.color_card_name_rare)
                : rareLevel == 2 ? getResources().getColor(R.color.color_card_name_epic)
                : rareLevel == 3 ? getResources().getColor(R.color.color_card_name_legend) : 0);
        cardNoText.setTextColor(rareLevel == 0 ? getResources().getColor(R.color.color_card_no_commom)
                : rareLevel == 1 ? getResources().getColor(R.color.color_card_no_rare)
                : rareLevel == 2 ? getResources().getColor(R.color.color_card_no_epic)
                : rareLevel == 3 ? getResources().getColor(R.color.color_card_no_legend) : 0);
        int color = rareLevel == 0 ? getResources().getColor(R.color.color_card_num_commom)
                : rareLevel == 1 ? getResources().getColor(R.color.color_card_num_rare)
                : rareLevel == 2 ? getResources().getColor(R.color.color_card_num_epic)
                : rareLevel == 3 ? getResources().getColor(R.color.color_card_num_legend) : 0;
        cardNumText.setTextColor(color);
        // The stroke is 3 dp wide and uses the same rarity colour as the number text, while the
        // fill uses the separate background colour.
        GradientDrawable gradientDrawable = (GradientDrawable) cardNumText.getBackground();
        gradientDrawable.setStroke(ScreenUtil.dpToPx(3), color);
        gradientDrawable.setColor(rareLevel == 0 ? getResources().getColor(R.color.color_card_num_bg_commom)
                : rareLevel == 1 ? getResources().getColor(R.color.color_card_num_bg_rare)
                : rareLevel == 2 ? getResources().getColor(R.color.color_card_num_bg_epic)
                : rareLevel == 3 ? getResources().getColor(R.color.color_card_num_bg_legend) : 0);

        // Type 0 gets one title and every other type the other.
        if(info.iCardType == 0){
            titleText.setText(R.string.mycard_txt_luckydraw_g);
        }else{
            titleText.setText(R.string.mycard_txt_luckydraw_c);
        }
    }

    /**
     * Showing fades each view in with one shared alpha animation. Hiding sets the views to GONE at
     * once, with no animation.
     */
    private void setTextInfoState(boolean isShow){
        // A fresh animation instance is loaded on each call, so it restarts from the beginning.
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_card_alpha);
        if(isShow){
            levelText.startAnimation(alphaAnim);
            levelText.setVisibility(VISIBLE);

            cardNameText.startAnimation(alphaAnim);
            cardNameText.setVisibility(VISIBLE);

            cardNoText.startAnimation(alphaAnim);
            cardNoText.setVisibility(VISIBLE);

            cardNumText.startAnimation(alphaAnim);
            cardNumText.setVisibility(VISIBLE);

            titleText.startAnimation(alphaAnim);
            titleText.setVisibility(VISIBLE);

            okButton.startAnimation(alphaAnim);
            okButton.setVisibility(VISIBLE);

            leftImage.startAnimation(alphaAnim);
            leftImage.setVisibility(VISIBLE);

            rightImage.startAnimation(alphaAnim);
            rightImage.setVisibility(VISIBLE);
        }else{
            levelText.setVisibility(GONE);
            cardNameText.setVisibility(GONE);
            cardNoText.setVisibility(GONE);
            cardNumText.setVisibility(GONE);
            titleText.setVisibility(GONE);
            okButton.setVisibility(GONE);
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(GONE);
        }
    }


    /**
     * Each call replays the whole sequence. The texts are hidden first so they can fade in after
     * the flip, and the scale animation is attached to the card frame before the dialog appears.
     */
    public void show(){
        if(null == dialog){
            dialog = DialogUtils.createFullScreenDialog(getContext(), this, true);
        }
        setTextInfoState(false);
        cardFrame.setAnimation(scaleAnimation);
        scaleAnimation.start();
        dialog.show();
    }

    /**
     * A failed load closes the dialog. A completed load with a non-null bitmap installs a mirrored
     * copy of it, and the start and cancel callbacks do nothing.
     */
    private ImageLoadingListener getLoadingListener() {
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {

            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                dialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                cardAccepted = true;
                if (loadedImage != null) {

                    Matrix nativeMatrix = new Matrix();
                    // A scale of (-1, 1) flips the image left to right. The flip ends at a -180
                    // degree Y rotation, which mirrors what is drawn, so the two mirrorings cancel
                    // out.
                    nativeMatrix.setScale(-1, 1);
                    // Passing the matrix returns a new, filtered, mirrored bitmap, and that new
                    // bitmap is what the card image shows.
                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), nativeMatrix, true);
                    cardImage.setImageBitmap(loadedImage);

                }
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {

            }
        };
    }

    /**
     * 设置切换的動畫
     */
    public void setExplosion(boolean explosionEnabled) {
        // This value is read when the scale animation ends. false skips only the explosion, while
        // the flip and the text reveal still run.
        this.explosionEnabled = explosionEnabled;
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        // Starts three things in order: the flip, the delayed text reveal and the optional
        // explosion.
        @Override
        public void onAnimationEnd(Animation animation) {
            // rotate the card frame around the Y axis
            FlipAnimation flip = flipAnimation;
            AnimatorSet animatorSet = new AnimatorSet();
            // The 500 ms here matches the 500 ms delay below, so the texts begin fading in as the
            // rotation finishes.
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            ArrayList<Animator> animators = new ArrayList<>();
            // Animates rotationY from its current value to -180 degrees on the FlipAnimation's
            // flip view.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(flip.flipView, View.ROTATION_Y, -180.0F);
            // Only a flip set to switch views gets per-frame updates from RotationUpdateListener.
            if (flip.switchViews) {
                rotationAnimator.addUpdateListener(new FlipAnimation.RotationUpdateListener(flip, 2));
            }
            animators.add(rotationAnimator);
            animatorSet.addListener(new FlipAnimation.FlipEndListener(flip));
            animatorSet.playTogether(animators);
            animatorSet.start();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTextInfoState(true);
                }
            }, 500);

            // The explosion needs API 14 or later and must be enabled through setExplosion.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && explosionEnabled){
                Bitmap bitmap = null;
                // The explosion reuses the disk-cached file of the card image, decoded as RGB565.
                // Type 1 uses the chip image and other types the big image.
                if (null != cardInfo) {
                    if (cardInfo.iCardType != 1) {
                        // getDiskCache().get returns the cached file for the URL, and its path is
                        // decoded as RGB565.
                        bitmap = ImgToolKit.decodeRgb565(ImageLoader.getInstance().getDiskCache().get(cardInfo.pcBigImg).getPath());
                    }
                    else {
                        bitmap = ImgToolKit.decodeRgb565(ImageLoader.getInstance().getDiskCache().get(cardInfo.pcBigChipImg).getPath());
                    }
                }
                // The bundled drawable is used when no card is bound or nothing could be decoded.
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_card_extract_bg);
                }
                //向上爆炸
                int[] fixOffset = new int[]{0, cardFrame.getMeasuredHeight() / 3 };
                ExplosionField field = explosionField;
                View animView = findViewById(R.id.iv_anim);
                // The explosion area is the visible rect of iv_anim, moved up by a third of the
                // card frame height, then grown on each side by the field's padding. A 900px
                // frame shifts it 300px up.
                Rect rect = new Rect();
                animView.getGlobalVisibleRect(rect);
                rect.offset(-fixOffset[0], -fixOffset[1]);
                rect.inset(-field.padding[0], -field.padding[1]);
                // A capture of iv_anim is used only if even the drawable gave no bitmap.
                Bitmap explodeBitmap = bitmap == null ? ExplosionField.captureView(animView) : bitmap;
                long duration = ExplosionAnimator.defaultDuration;
                ExplosionAnimator explosion = new ExplosionAnimator(field, explodeBitmap, rect, 15);
                explosion.addListener(new ExplosionEndListener(field));
                explosion.setStartDelay(0);
                explosion.setDuration(duration);
                field.explosions.add(explosion);
                explosion.start();
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };



}
