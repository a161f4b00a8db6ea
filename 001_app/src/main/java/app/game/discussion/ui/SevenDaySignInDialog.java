/*
 * Shows a one-shot sign-in reward dialog for a single DailySignInConfigItem. show inflates the
 * layout and keeps the views in fields. It scales in the gift image at once and posts a
 * GiftRevealRunnable to the main looper, which rotates the gift background and fills the gift text
 * 400 ms later. The static getters give that runnable access to the views. Tapping the root layout
 * dismisses the dialog.
 */
package app.game.discussion.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.ui.dialog.DialogFactory;

public class SevenDaySignInDialog implements View.OnClickListener {
    /**
     * Gift background, rotated when the gift is revealed
     */
    public GlideImageView giftBgImage;
    /**
     * Gift image, scaled in when the dialog opens
     */
    public GlideImageView giftScoreImage;
    /**
     * Background image, shown when the gift is revealed
     */
    public GlideImageView bgImage;
    /**
     * Gift name
     */
    public TextView giftNameText;
    /**
     * Gift points
     */
    public TextView giftIntegralText;
    /**
     * animation layout
     */
    public LinearLayout animLayout;
    public RelativeLayout rootLayout;
    /**
     * Null until show builds it; onClick checks for null and isShowing before dismissing.
     */
    public Dialog dialog;
    public Context mContext;
    public View rootView;
    /**
     * Card Animation
     */
    public Animation cardAnim = null;

    public static GlideImageView getGiftBgImage(SevenDaySignInDialog dialog) {
        return dialog.giftBgImage;
    }

    public static GlideImageView getBgImage(SevenDaySignInDialog dialog) {
        return dialog.bgImage;
    }

    public static TextView getGiftNameText(SevenDaySignInDialog dialog) {
        return dialog.giftNameText;
    }

    public static TextView getGiftIntegralText(SevenDaySignInDialog dialog) {
        return dialog.giftIntegralText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the root layout registers this listener, so any other id falls through with no
            // effect.
            case R.id.rl_layout:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }


    public void show(Context context, DailySignInConfigItem item) {
        // A null item returns before any view or dialog is created, so nothing is shown and the
        // fields keep their earlier values.
        if (item == null) {
            return;
        }
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_game_seven_day, null);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_layout);
        animLayout = (LinearLayout) rootView.findViewById(R.id.ll_anim);
        giftIntegralText = (TextView) rootView.findViewById(R.id.tv_gift_integral);
        giftNameText = (TextView) rootView.findViewById(R.id.tv_gift_name);
        giftBgImage = (GlideImageView) rootView.findViewById(R.id.iv_gift_bg);
        giftScoreImage = (GlideImageView) rootView.findViewById(R.id.iv_gift_score);
        bgImage = (GlideImageView) rootView.findViewById(R.id.iv_bg);

        // The rotate animation is handed to the runnable, while the scale one starts on the gift
        // image right away.
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        Animation scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_anim_from_small);
        //open gift
        new Handler(Looper.getMainLooper())
                .postDelayed(new GiftRevealRunnable(this, rotateAnim, item), 400L);
        //gift amplification
        giftScoreImage.startAnimation(scaleAnim);
        rootLayout.setOnClickListener(this);

        cardAnim = AnimationUtils.loadAnimation(context, R.anim.anim_card_scale);
        // The dialog is created after the reveal is posted, so the 400 ms delay starts before the
        // dialog is shown. Each call to show builds a new view tree and dialog and replaces these
        // fields.
        dialog = DialogFactory.createViewDialog(context, rootView);
        dialog.show();
    }
}
