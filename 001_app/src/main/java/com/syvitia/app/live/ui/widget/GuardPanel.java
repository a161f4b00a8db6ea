/*
 * Drives a guard-purchase dialog whose views the opener assigns to the public fields before
 * calling show(). show() takes the starting price from the LiveCore guard set, loads the anchor
 * avatar and starts a once-a-second countdown on mHandler. The plus and minus buttons then move
 * currentPrice in markup steps, and "get it" reports the chosen price to the listener.
 * CancelListener and DismissListener clear isShow, remove the countdown task and re-enable
 * orientation handling, so one of them should be attached to the dialog. This ensures the
 * countdown task stops once the dialog closes.
 */
package com.syvitia.app.live.ui.widget;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.live.LiveEarlierGuardActivity;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.GuardSet;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.Locale;

public final class GuardPanel implements View.OnClickListener {
    /**
     * Floor for the minus button, set by show() to the starting price.
     */
    private int minPrice;
    /**
     * Price the user has picked; passed to onGetIt and reset when the countdown ends.
     */
    private int currentPrice;
    /**
     * Seconds value shown by the countdown; countdownTask lowers it by one on each tick.
     */
    private long expire;
    private GuardSet guardSet;
    /**
     * show() and onClick read these views and the dialog, so they must be assigned before either
     * is called.
     */
    public Dialog dialog;
    public Context mContext;
    public TextView countdownText;
    public TextView coinText;
    public LinearLayout priceLayout, footerLayout;
    /** The dialog's content row, which the opener widens to the screen once the dialog shows. */
    public LinearLayout mainContent;
    public TextView confirmButton;
    public AvatarImageView avatarView;
    /**
     * Cleared by CancelListener and DismissListener when the dialog closes.
     */
    public boolean isShow;
    private int anchorId;
    private int studioId;
    private String userId;

    public void show(boolean isAnchor, int studioId, int anchorId, String userId, String anchorAvatar,
                     long expire, int goldNum) {
        this.expire = expire;
        this.anchorId = anchorId;
        this.studioId = studioId;
        this.guardSet = LiveCore.getInstance().getGuardSet();
        this.userId = userId;

        // Without a guard set, the price falls back to a fixed 1000.
        if (guardSet != null) {
            // goldNum 0 starts at the guard set's minprice and leaves priceLayout visibility as it
            // was.
            if (goldNum == 0) {
                coinText.setText(getFormattedCoin(guardSet.minprice));
                this.currentPrice = guardSet.minprice;
                this.minPrice = guardSet.minprice;
            } else if (goldNum == 99_000) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                // Starting price is markup plus goldNum: with markup 1000 and goldNum 12_000 it is
                // 13_000, shown as "13k".
                currentPrice = guardSet.markup + goldNum;
                minPrice = guardSet.markup + goldNum;
                coinText.setText(getFormattedCoin(guardSet.markup + goldNum));
            }
        } else {
            coinText.setText(getFormattedCoin(1000));
            this.currentPrice = 1000;
            this.minPrice = 1000;
        }
        // An empty avatar hides the view; otherwise the full URL is built from the stored image
        // prefix.
        if (TextUtils.isEmpty(anchorAvatar)) {
            avatarView.setVisibility(View.GONE);
        } else {
            String prefix = SharedPreferencesUtils.getLiveImgPrefix(mContext);
            String url = SharedPreferencesUtils.getImgFullUrl(prefix, anchorAvatar);
            avatarView.setAvatar(url);
            avatarView.setVisibility(View.VISIBLE);
        }
        // The countdown starts only when expire is positive and not later than the current epoch
        // second; otherwise the avatar is hidden and the waiting text shows.
        if (expire > 0 && expire <= System.currentTimeMillis() / 1000) {
            countdownText.setText(formatCountdown(expire));
            // Removing before posting keeps a repeated show() from queueing a second ticking task.
            mHandler.removeCallbacks(countdownTask);
            mHandler.post(countdownTask);
        } else {
            avatarView.setVisibility(View.GONE);
            countdownText.setText(R.string.live_scene_txt_waityou);
        }
        // The confirm button is disabled for the anchor and enabled for everyone else.
        if (isAnchor) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates the panel, so the panel must be
     * created on a looper thread such as the main thread.
     */
    Handler mHandler = new Handler();
    /**
     * Each run shows expire, lowers it by one and reposts itself a second later. With expire 2 it
     * shows 2 and then 1, and the run that reaches -1 replaces the text with the waiting message
     * and resets the price.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            countdownText.setText(formatCountdown(expire));
            // Drops any queued copy so that only one pending tick remains.
            mHandler.removeCallbacks(this);
            expire--;
            if (expire < 0) {
                avatarView.setVisibility(View.GONE);
                countdownText.setText(R.string.live_scene_txt_waityou);
                // The price resets to the guard set's minprice; minPrice itself is not changed.
                if (guardSet != null) {
                    currentPrice = guardSet.minprice;
                    coinText.setText(getFormattedCoin(guardSet.minprice));
                } else {
                    currentPrice = 1000;
                    coinText.setText("1000");
                }
            } else {
                mHandler.postDelayed(this, 1_000);
            }
        }
    };

    public GuardPanelListener listener;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_guard_help) {
            SdkManager.openUrl(mContext, mContext.getString(R.string.live_scene_txt_guardianthat), AppConfig.liveWebAc3Url);
        } else if (i == R.id.iv_guard_close) {
            dialog.dismiss();

        } else if (i == R.id.btn_plus) {
            // Step size is the guard set's markup, or 1000 without one.
            int markup = 1_000;
            if (guardSet != null) {
                markup = guardSet.markup;
            }
            // The check is made before adding, so a price just under the limit can pass it: 98_500
            // plus a 1000 markup becomes 99_500.
            if (currentPrice < 99_000) {
                currentPrice += markup;
                coinText.setText(getFormattedCoin(currentPrice));
            }

        } else if (i == R.id.btn_minus) {
            int markup = 1_000;
            if (guardSet != null) {
                markup = guardSet.markup;
            }
            // currentPrice only moves away from minPrice in whole markup steps, so minus stops at
            // minPrice.
            if (currentPrice > minPrice) {
                currentPrice -= markup;
                coinText.setText(getFormattedCoin(currentPrice));
            }

        } else if (i == R.id.tv_getit) {
            // Dismissing first lets an attached DismissListener stop the countdown before the
            // listener gets the price.
            dialog.dismiss();
            if (listener != null) {
                listener.onGetIt(currentPrice);
            }

        } else if (i == R.id.tv_previous) {
            dialog.dismiss();
            // Logs an analytics event, then opens the earlier-guards screen for this studio.
            IGGAgent.getInstance().onEvent("04050713");
            LiveEarlierGuardActivity.start(mContext, studioId);

        } else if (i == R.id.iv_avatar_guard) {
            dialog.dismiss();
            if (listener != null) {
                listener.onAvatarClick(userId);
            }

        }
    }

    /**
     * The choice between k and plain digits uses coin; the k form truncates, so
     * 12_500 shows as "12k".
     */
    private String getFormattedCoin(int coin) {
        // The k form starts at 10_000, so 9_999 still shows as "9999".
        if (coin >= 10_000) {
            return String.valueOf(coin / 1_000) + "k";
        }
        return String.valueOf(coin);
    }

    /**
     * Splits a second count into days and hh:mm:ss; for example, 90_061 gives 1 day and 01:01:01.
     * Locale.ENGLISH keeps the digits ASCII on any device locale, and the result is placed inside
     * the group_txt_giftleft string.
     */
    private String formatCountdown(long countdown) {
        long days = countdown / 86400;
        countdown = countdown % 86400;
        long hours = countdown / 3600;
        countdown = countdown % 3600;

        long minutes = countdown / 60;
        long seconds = countdown % 60;

        String result = mContext.getString(R.string.common_txt_days, String.valueOf(days)) + " " + String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);

        return mContext.getString(R.string.group_txt_giftleft, result);
    }

    public interface GuardPanelListener {
        void onGetIt(int goldCoins);
        void onAvatarClick(String userId);
    }

    /**
     * Same cleanup as DismissListener, run when the dialog is cancelled.
     */
    public static final class CancelListener implements DialogInterface.OnCancelListener {
        final GuardPanel guardPanel;
        final ScreenOrientationController screenOrientationController;

        public CancelListener(GuardPanel guardPanel, ScreenOrientationController screenOrientationController) {
            this.guardPanel = guardPanel;
            this.screenOrientationController = screenOrientationController;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            guardPanel.isShow = false;
            guardPanel.mHandler.removeCallbacks(guardPanel.countdownTask);
            if (screenOrientationController != null) {
                screenOrientationController.enable();
            }
        }
    }

    public static final class DismissListener implements DialogInterface.OnDismissListener {
        final GuardPanel guardPanel;
        final ScreenOrientationController screenOrientationController;

        public DismissListener(GuardPanel guardPanel, ScreenOrientationController screenOrientationController) {
            this.guardPanel = guardPanel;
            this.screenOrientationController = screenOrientationController;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            guardPanel.isShow = false;
            guardPanel.mHandler.removeCallbacks(guardPanel.countdownTask);
            if (screenOrientationController != null) {
                screenOrientationController.enable();
            }
        }
    }
}
