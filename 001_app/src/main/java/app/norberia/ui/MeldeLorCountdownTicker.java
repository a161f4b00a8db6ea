/*
 * One tick of a gift banner's un-shelve countdown. Each run shows the remaining time as days,
 * hours or minutes. Then, unless the banner is marked pending, it either reposts itself one second
 * later or, once time is up, marks the banner pending, sets the gift status to 4 and rebinds the
 * banner as ended.
 */
package app.norberia.ui;

import com.syvitia.android.pelvobex.R;

import app.util.TimeUtils;

/**
 * Countdown ticker that refreshes the un-shelve countdown of a gift banner.
 */
public class MeldeLorCountdownTicker implements Runnable {
    public final GiftBannerView view;

    public MeldeLorCountdownTicker(GiftBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The difference is treated as seconds and clamped at 0, so a time already passed shows 0
        // minutes.
        long remainingTime = GiftBannerView.getUnShelveTimeMillis(view) - TimeUtils.currentSeconds();
        if (remainingTime < 0) {
            remainingTime = 0;
        }

        // update ui data
        int hours = (int) (remainingTime / 3600);
        // Example: 90000 s gives 25 hours, shown as 1 day; 7300 s gives 2 hours; 1800 s gives 0
        // hours, shown as 30 minutes.
        if (hours >= 24) {
            GiftBannerView.getCountView(view).setText(String.valueOf(hours / 24));
            GiftBannerView.getCountUnitView(view).setText(R.string.store_txt_dayleft);
            // At 24 hours or more the pending flag is set, so the check below posts no further
            // tick.
            GiftBannerView.setUnShelvePending(view, true);
        } else if (hours == 0) {
            GiftBannerView.getCountView(view).setText(String.valueOf(remainingTime / 60));
            GiftBannerView.getCountUnitView(view).setText(R.string.store_txt_minleft);
        } else {
            GiftBannerView.getCountView(view).setText(String.valueOf(hours));
            GiftBannerView.getCountUnitView(view).setText(R.string.store_txt_hourleft);
        }

        // update data
        if (!GiftBannerView.isUnShelvePending(view)) {
            if (GiftBannerView.getUnShelveTimeMillis(view) - TimeUtils.currentSeconds() > 0) {
                // Removing before posting avoids queueing a second copy of this runnable.
                GiftBannerView.getHandler(view).removeCallbacks(view.unShelveRunnable);
                GiftBannerView.getHandler(view).postDelayed(view.unShelveRunnable, 1000);
            } else {
                GiftBannerView.setUnShelvePending(view, true);
                GiftBannerView.getGiftInfo(view).setIMeldeLorStatus(4L);
                GiftBannerView.invokeBindEnded(view, GiftBannerView.getGiftInfo(view));
                // No further tick is posted after the ended state is bound.
                GiftBannerView.getHandler(view).removeCallbacks(view.unShelveRunnable);
            }
        }
    }
}
