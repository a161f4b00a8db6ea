/*
 * Runs the card-draw screen: a pulsing star field, a flipper cycling recent draws, a draw button
 * and a tip counting down to the next draw time. The activity creates a CardDrawPresenter and
 * drives it through the CardDrawView interface. onResume asks it for the draw rule and recent
 * draws, and it answers through the DrawCallback methods, which put the button in a free, paid,
 * countdown or unavailable state. A tap goes through DrawButtonClickListener, which disables the
 * button and shows the waiting dialog. Each result callback closes that dialog, onCardDrawn only
 * once the card image has finished loading.
 */
package com.syvitia.android.fenbevo.ui.card.me;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardDrawView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardDrawPresenter;
import com.syvitia.android.fenbevo.ui.card.view.CardDrawFailDialog;
import com.syvitia.android.fenbevo.ui.card.view.CardDrawSuccessDialog;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.DrawCardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.anim.ShiningStar;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CardExtractActivity extends BaseActivity implements CardDrawView.DrawCallback {
    private TextView tipText;
    private ViewFlipper awardFlipper;
    private ShiningStar starView;
    private CardDrawFailDialog loadingView;
    /**
     * At most one timer runs at a time: showNextDrawTime cancels the old one before replacing it,
     * and onDestroy cancels and clears it.
     */
    private CardExtractActivity.DrawCooldownTimer cooldownTimer;
    /**
     * Kept only so onDestroy can cancel the star animation, which repeats forever.
     */
    private AnimatorSet starAnimatorSet;
    /**
     * Package-private so DrawButtonClickListener can disable it when tapped.
     */
    Button extractButton;

    protected final ActivityPresenter createPresenter() {
        return new CardDrawPresenter(this);
    }

    /**
     * Starts with request code 0; onCardDrawn sets RESULT_OK, so the calling fragment can tell
     * that a card was drawn.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CardExtractActivity.class);
        fragment.startActivityForResult(intent, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_extract);
        this.titleBar.setTitleBarResId(R.color.transparent);
        this.titleBar.setBackClickFinish(this);
        this.tipText = (TextView)this.findViewById(R.id.tv_tip);
        this.extractButton = (Button)this.findViewById(R.id.btn_extract);
        this.starView = (ShiningStar)this.findViewById(R.id.iv_stars);
        this.awardFlipper = (ViewFlipper)this.findViewById(R.id.flipper_award);
        // Each recent-draw line slides in from the right and the old one slides out to the left,
        // every 3000 ms; auto-start begins flipping once the view is attached.
        this.awardFlipper.setInAnimation(this, R.anim.live_push_right_in);
        this.awardFlipper.setOutAnimation(this, R.anim.live_push_left_out);
        this.awardFlipper.setAutoStart(true);
        this.awardFlipper.setFlipInterval(3000);
        ShiningStar stars = this.starView;
        int[][] positions = CardDrawPresenter.layoutTable;

        // Each row of layoutTable gives one star's x, y and size, in that column order.
        for(int i = 0; i < positions.length; ++i) {
            // Star is an inner class of ShiningStar, so each one is created through the stars
            // instance.
            ShiningStar.Star point = stars.new Star();
            point.x = positions[i][0];
            point.y = positions[i][1];
            point.size = positions[i][2];
            stars.stars.add(point);
        }

        stars.bitmap = BitmapFactory.decodeResource(stars.getResources(), R.drawable.ic_card_star_0);
        stars.paint = new Paint();
        stars.paint.setAlpha(255);
        // Scale runs 0 to 1 to 0 and alpha 0 to 255 to 0, each over one second and repeating
        // without end (-1). ObjectAnimator drives them through setStarScale and setStarAlpha on
        // ShiningStar.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(stars, "starScale", new float[]{0.0F, 1.0F, 0.0F});
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(1000L);
        scaleAnimator.setRepeatCount(-1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(stars, "starAlpha", new float[]{0.0F, 255.0F, 0.0F});
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000L);
        alphaAnimator.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{scaleAnimator, alphaAnimator});
        animatorSet.playTogether(new Animator[]{scaleAnimator});
        animatorSet.start();
        this.starAnimatorSet = animatorSet;
        this.extractButton.setOnClickListener(new DrawButtonClickListener(this));
    }

    protected void onStart() {
        super.onStart();
        // The tip sits 72dp above the bottom, reduced by any gap between the real and the usable
        // screen height. For example, on a 3x screen with a 48px navigation bar: 216 - 48 = 168px.
        int tipBottomMargin = ScreenUtil.dpToPx(72.0F);
        if (ScreenUtil.getRealScreenHeight(this) > ScreenUtil.getScreenHeight()) {
            tipBottomMargin = ScreenUtil.dpToPx(72.0F) - (ScreenUtil.getRealScreenHeight(this) - ScreenUtil.getScreenHeight());
        }

        TextView headView = (TextView)this.findViewById(R.id.iv_head);
        // Sizes the head view from the height left after 135dp and the status bar, keeping a
        // 740:1516 width-to-height ratio. With 1516px left, it is 212px tall and 493px minus 20dp
        // wide, because 740*2/3 truncates to 493.
        int contentHeight = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(135.0F) - ScreenUtil.getStatusBarHeight();
        int contentWidth = contentHeight * 740 / 1516;
        ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
        layoutParams.height = contentHeight * 212 / 1516;
        layoutParams.width = contentWidth * 2 / 3 - ScreenUtil.dpToPx(20.0F);
        ((RelativeLayout.LayoutParams)this.tipText.getLayoutParams()).bottomMargin = tipBottomMargin;
    }

    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so the button state and the flipper are reloaded
        // after any change made while the screen was away.
        CardDrawView presenter = (CardDrawView)this.getPresenter();
        presenter.loadDrawRule();
        presenter.loadRecentDraws();
    }

    /**
     * No draw is allowed yet: the button keeps the free label but stays disabled until the timer
     * ends and the reloaded rule updates it.
     */
    public final void showCountdown(long seconds) {
        this.extractButton.setEnabled(false);
        this.extractButton.setText(R.string.mycard_btn_draw_free);
        this.showNextDrawTime(seconds);
    }

    /**
     * seconds is the wait in seconds. It is written into the tip at once, then a timer refreshes
     * the tip every minute, counting down seconds * 1000 ms (for example, 3600 s becomes 3600000
     * ms).
     */
    private void showNextDrawTime(long seconds) {
        String timeText = TimeUtils.formatShortDuration(seconds);
        this.tipText.setVisibility(View.VISIBLE);
        this.tipText.setText(this.getString(R.string.mycard_txt_nexttime, new Object[]{timeText}));
        // Cancel any running timer first, so two timers never both rewrite the tip or both reload
        // the rule when they end.
        if (this.cooldownTimer != null) {
            this.cooldownTimer.cancel();
        }

        long millis = 1000L * seconds;
        this.cooldownTimer = new CardExtractActivity.DrawCooldownTimer(millis, 60000L);
        this.cooldownTimer.start();
    }

    /**
     * A free draw is open now: enable the button and drop the countdown.
     */
    public final void showFreeDraw() {
        this.extractButton.setEnabled(true);
        this.extractButton.setText(R.string.mycard_btn_draw_free);
        // The tip keeps its space, so the layout does not shift.
        this.tipText.setVisibility(View.INVISIBLE);
    }

    /**
     * A draw is allowed now for the given points, shown on the button, while the tip keeps
     * counting the given seconds down.
     */
    public final void showDrawCost(long points, long seconds) {
        this.extractButton.setEnabled(true);
        this.extractButton.setText(this.getString(R.string.mycard_btn_draw_point, new Object[]{String.valueOf(points)}));
        this.showNextDrawTime(seconds);
    }

    /**
     * A null array leaves the current lines and the flipping as they are. An empty array clears
     * the flipper and starts nothing.
     */
    public final void onRecentDraws(DrawCardInfo[] draws) {
        if (draws != null) {
            this.awardFlipper.removeAllViews();

            for(int i = 0; i < draws.length; ++i) {
                // Each line is a single-line marquee; it is made focusable so text too wide for
                // the screen can scroll.
                TextView textView = new TextView(this);
                // Full width, with a height of 30dp.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(30.0F));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                textView.setFocusable(true);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setSingleLine();
                textView.setFocusableInTouchMode(true);
                textView.setHorizontallyScrolling(true);
                DrawCardInfo draw = draws[i];
                CardInfo cardInfo = draw.tCardInfo;
                String displayName = ContactLookup.resolveDisplayName(draw.pcUserName, draw.pcNickName);
                // the name is user-provided and goes into HTML markup
                if (displayName != null) {
                    displayName = TextUtils.htmlEncode(displayName);
                }
                // For example, card 12 named Dragon gives "No.12 Dragon", which is then wrapped in
                // a font tag.
                String cardText = String.format("No.%s %s", new Object[]{String.valueOf(cardInfo.iCardId), cardInfo.pcCardName});
                long rareLevel = cardInfo.iRareLevel;
                String color;
                // Rare levels 0 to 3 map to the common, rare, epic and legend colours. The mask
                // 16777215 (0xFFFFFF) drops the alpha byte so the colour fits a font tag; for
                // example, 0xFFFF8800 becomes #ff8800.
                if (rareLevel == 0L) {
                    color = "#" + Integer.toHexString(this.getResources().getColor(R.color.color_card_num_commom) & 16777215);
                } else if (rareLevel == 1L) {
                    color = "#" + Integer.toHexString(this.getResources().getColor(R.color.color_card_num_rare) & 16777215);
                } else if (rareLevel == 2L) {
                    color = "#" + Integer.toHexString(this.getResources().getColor(R.color.color_card_num_epic) & 16777215);
                } else if (rareLevel == 3L) {
                    color = "#" + Integer.toHexString(this.getResources().getColor(R.color.color_card_num_legend) & 16777215);
                } else {
                    color = "#" + Integer.toHexString(0);
                }

                cardText = "<font color=\"" + color + "\">" + cardText + "</font> ";
                String text;
                // Card type 0 uses one record string and every other type uses the second. Both
                // are filled with the name first, then the coloured card text.
                if (cardInfo.iCardType == 0L) {
                    text = this.getString(R.string.mycard_txt_record, new Object[]{displayName, cardText});
                    textView.setText(Html.fromHtml(text));
                } else {
                    text = this.getString(R.string.mycard_txt_record2, new Object[]{displayName, cardText});
                    textView.setText(Html.fromHtml(text));
                }

                this.awardFlipper.addView(textView, params);
            }

            // Flipping starts only if at least one draw line was added.
            if (this.awardFlipper.getChildCount() > 0) {
                this.awardFlipper.startFlipping();
            }
        }

    }

    /**
     * Re-enables the button that the click listener disabled, closes the waiting dialog and shows
     * the not-enough-points toast.
     */
    public final void showDrawUnavailable() {
        this.extractButton.setEnabled(true);
        this.showWaitingDialog(false);
        ToastUtil.showToast(R.string.store_txt_pointsnotenough);
    }

    /**
     * Re-enables the button and closes the waiting dialog, then passes errorCode to
     * ErrorMessages.tryShowErrorToast.
     */
    public final void onDrawError(int errorCode) {
        this.extractButton.setEnabled(true);
        this.showWaitingDialog(false);
        ErrorMessages.tryShowErrorToast(errorCode);
    }

    /**
     * The fail view and its full-screen dialog are created on the first call and reused after
     * that. This path does not re-enable the draw button.
     */
    public final void showDrawLimit() {
        this.showWaitingDialog(false);
        if (this.loadingView == null) {
            this.loadingView = new CardDrawFailDialog(this);
        }

        CardDrawFailDialog dialogView = this.loadingView;
        if (dialogView.dialog == null) {
            dialogView.dialog = DialogUtils.createFullScreenDialog(dialogView.getContext(), dialogView, true);
        }

        dialogView.dialog.show();
    }

    /**
     * Refreshes the recent draws and marks the result OK for the caller. It then loads the big
     * image for card type 0, or the chip image for other types. The waiting dialog stays up until
     * the image listener closes it.
     */
    public final void onCardDrawn(CardInfo card) {
        ((CardDrawView)this.getPresenter()).loadRecentDraws();
        this.setResult(RESULT_OK);
        DisplayImageOptions options = ImageOptions.createResourceOptions(true, R.drawable.ic_card_loading_big);
        if (card.iCardType == 0L) {
            ImageLoader.getInstance().loadImage(card.pcBigImg, options, this.createImageListener(card));
        } else {
            ImageLoader.getInstance().loadImage(card.pcBigChipImg, options, this.createImageListener(card));
        }

    }

    /**
     * Both a finished load and a failed load close the waiting dialog and show the success dialog
     * for the card, so a missing image still shows the drawn card. Both skip this once the
     * activity is destroyed or finishing. Started and cancelled events do nothing.
     */
    private ImageLoadingListener createImageListener(CardInfo card) {
        return new ImageLoadingListener() {
            public final void onLoadingStarted(String imageUri, View view) {
            }

            public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (!CardExtractActivity.this.destroyed && !CardExtractActivity.this.isFinishing()) {
                    CardExtractActivity.this.showWaitingDialog(false);
                    CardDrawSuccessDialog dialog = new CardDrawSuccessDialog(CardExtractActivity.this);
                    dialog.bindCard(card);
                    dialog.show();
                }
            }

            public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (!CardExtractActivity.this.destroyed && !CardExtractActivity.this.isFinishing()) {
                    CardExtractActivity.this.showWaitingDialog(false);
                    CardDrawSuccessDialog dialog = new CardDrawSuccessDialog(CardExtractActivity.this);
                    dialog.bindCard(card);
                    dialog.show();
                }
            }

            public final void onLoadingCancelled(String imageUri, View view) {
            }
        };
    }

    public final boolean isStatusBarEnabled() {
        return false;
    }

    public final void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    /**
     * Cancels the countdown and the endless star animation, so neither keeps running after the
     * activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.cooldownTimer != null) {
            this.cooldownTimer.cancel();
            this.cooldownTimer = null;
        }
        if (this.starAnimatorSet != null) {
            this.starAnimatorSet.cancel();
            this.starAnimatorSet = null;
        }

    }

    /**
     * Counts down the remaining wait, rewriting the tip on each 60000 ms tick. When it ends, it
     * reloads the draw rule, unless the activity is finishing or destroyed, so the presenter can
     * set the button's next state.
     */
    public final class DrawCooldownTimer extends CountDownTimer {
        public DrawCooldownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, 60000L);
        }

        public final void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: for example, 119500 ms is formatted as 119 seconds.
            String timeText = TimeUtils.formatShortDuration(millisUntilFinished / 1000L);
            CardExtractActivity.this.tipText.setText(CardExtractActivity.this.getString(R.string.mycard_txt_nexttime, new Object[]{timeText}));
        }

        public final void onFinish() {
            if (!CardExtractActivity.this.isFinishing() && !CardExtractActivity.this.destroyed) {
                ((CardDrawView)CardExtractActivity.this.getPresenter()).loadDrawRule();
            }

        }
    }
}
