/*
 * Builds and shows the failed gift-bag dialog: a rotating background and a frame-animated star,
 * plus two buttons whose taps go to the listener. The dialog is returned so the caller can close
 * it, because outside taps do not cancel it.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;

public final class MeldeLorDialogHelper {
    public static Dialog show(final Context context, final MeldeLorDialogListener listener) {
        View layout = View.inflate(context, R.layout.dialog_recevice_gift_bag_fail, null);
        TextView tv_gift_open_fail = (TextView) layout.findViewById(R.id.tv_gift_open_fail);
        TextView tv_other_luck = (TextView) layout.findViewById(R.id.tv_other_luck);
        ImageView iv_gift_bag_bg = (ImageView) layout.findViewById(R.id.iv_gift_bag_bg);
        ImageView iv_gift_bag_star = (ImageView) layout.findViewById(R.id.iv_gift_bag_star);

        // The rotate animation is loaded from resources and applied to the background image.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        iv_gift_bag_bg.startAnimation(animation);
        // The cast requires star_anim to be an animation-list drawable; start() plays its frames.
        AnimationDrawable rocketAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.star_anim);
        iv_gift_bag_star.setImageDrawable(rocketAnimation);
        rocketAnimation.start();

        final Dialog dialog = DialogUtils.createFullScreenDialog(context, layout, true);
        // Outside taps don't close the dialog, so the listener's callbacks are the way out.
        dialog.setCanceledOnTouchOutside(false);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_gift_open_fail) {
                    // listener is called without a null check.
                    listener.onOpenFail(dialog);

                } else if (id == R.id.tv_other_luck) {
                    listener.onOtherLuck(dialog);

                }
            }
        };
        tv_gift_open_fail.setOnClickListener(clickListener);
        tv_other_luck.setOnClickListener(clickListener);

        dialog.show();

        return dialog;
    }

    public interface MeldeLorDialogListener {
        void onOpenFail(Dialog dialog);

        /**
         * 点击其它福袋
         *
         * @param dialog
         */
        void onOtherLuck(Dialog dialog);
    }
}
