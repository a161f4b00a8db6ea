/*
 * One tick of a gift banner's redeem countdown. More than an hour before the open time it shows a
 * fixed date and time of day; within the hour it shows a minutes-and-seconds countdown. Unless the
 * banner is marked open-pending, it reposts itself every second until the open time passes. Then
 * it marks the banner pending, sets status 1, clears the open time and rebinds the banner as on
 * sale.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import album.media.TimeFormatUtil;
import app.util.TimeUtils;

/**
 * Countdown ticker that refreshes the time labels of a gift banner.
 */
public class RedeemCountdownTicker implements Runnable {
    public final GiftBannerView view;

    public RedeemCountdownTicker(GiftBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // update ui data
        if (GiftBannerView.getOpenTimeMillis(view) - TimeUtils.currentSeconds() > 3600) {
            // Example: 5400 s left exceeds 3600 and shows the date and time of day; 600 s left
            // takes the countdown branch and hides the time-of-day view.
            GiftBannerView.getOpenTitleView(view).setText(GiftBannerView.getContext(view).getString(R.string.store_txt_redeemtime));
            GiftBannerView.getOpenTimeView(view).setText(TimeFormatUtil.formatShortDateTime(GiftBannerView.getGiftInfo(view).getIOpenTime().longValue()));
            GiftBannerView.getDayTimeView(view).setText(TimeFormatUtil.formatTimeOfDay(GiftBannerView.getGiftInfo(view).getIOpenTime().longValue()));
            GiftBannerView.getDayTimeView(view).setVisibility(View.VISIBLE);
        } else {
            GiftBannerView.getOpenTitleView(view).setText(GiftBannerView.getContext(view).getString(R.string.store_txt_countdown));
            // The difference is not clamped here, so on the last tick it may be zero or negative
            // when formatted.
            GiftBannerView.getOpenTimeView(view).setText(TimeFormatUtil.formatMinutesSeconds(GiftBannerView.getOpenTimeMillis(view) - TimeUtils.currentSeconds()));
            GiftBannerView.getDayTimeView(view).setVisibility(View.GONE);
        }

        // update data
        if (!GiftBannerView.isOpenPending(view)) {
            if (GiftBannerView.getOpenTimeMillis(view) - TimeUtils.currentSeconds() > 0) {
                GiftBannerView.getHandler(view).removeCallbacks(view.openRunnable);
                // Removing before posting avoids queueing a second copy of this runnable.
                GiftBannerView.getHandler(view).postDelayed(view.openRunnable, 1000);
            } else {
                GiftBannerView.setOpenPending(view, true);
                GiftBannerView.getGiftInfo(view).setIMeldeLorStatus(1L);
                // The open time is reset to 0 before rebinding, and the queued tick is removed
                // afterwards.
                GiftBannerView.getGiftInfo(view).setIOpenTime(0L);
                GiftBannerView.invokeBindOnSale(view, GiftBannerView.getGiftInfo(view), GiftBannerView.isReceiveOnly(view));
                GiftBannerView.getHandler(view).removeCallbacks(view.openRunnable);
            }
        }
    }
}
