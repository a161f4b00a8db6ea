/*
 * Reveals the gift on a SevenDaySignInDialog when run: it shows the gift background and starts the
 * given animation on it, shows the background and name views, then fills the text from the config
 * item. SevenDaySignInDialog posts it 400 ms after building its views, so those view fields must
 * already be set.
 */
package app.game.discussion.ui;

import android.view.View;
import android.view.animation.Animation;

import com.syvitia.android.im.core.model.DailySignInConfigItem;

public class GiftRevealRunnable implements Runnable {
    public final SevenDaySignInDialog dialog;
    public final Animation animation;
    public final DailySignInConfigItem item;

    public GiftRevealRunnable(SevenDaySignInDialog dialog, Animation animation, DailySignInConfigItem item) {
        this.dialog = dialog;
        this.animation = animation;
        this.item = item;
    }

    @Override
    public void run() {
        SevenDaySignInDialog.getGiftBgImage(this.dialog).setVisibility(View.VISIBLE);
        SevenDaySignInDialog.getGiftBgImage(this.dialog).startAnimation(this.animation);
        SevenDaySignInDialog.getBgImage(this.dialog).setVisibility(View.VISIBLE);
        SevenDaySignInDialog.getGiftNameText(this.dialog).setVisibility(View.VISIBLE);

        // Type 1 shows the points view with a plus sign, e.g. iGiftNum 50 gives +50, and leaves
        // the name text unset; any other type hides the points view and shows pcGiftName.
        if (this.item.iGiftType == 1) {
            SevenDaySignInDialog.getGiftIntegralText(this.dialog).setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("+").append(this.item.iGiftNum);
            SevenDaySignInDialog.getGiftIntegralText(this.dialog).setText(sb.toString());
            return;
        }
        SevenDaySignInDialog.getGiftIntegralText(this.dialog).setVisibility(View.GONE);
        SevenDaySignInDialog.getGiftNameText(this.dialog).setText(this.item.pcGiftName);
    }
}
