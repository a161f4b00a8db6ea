/*
 * Shows a gift image with a count that pulses up one step at a time toward a target. The display
 * steps from shownNum to toNum through a pair of 80 ms scale animations on the number container.
 * growAnimation scales the container up to 1.5, and its end starts shrinkAnimation back to 1. The
 * shrink end either adds one, shows the new number and grows again, or, once shownNum has reached
 * toNum, clears animating and calls the OnMultiSentFinishedListener.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class GiftEffectNumView extends RelativeLayout {

    public ScaleAnimation growAnimation;
    private ScaleAnimation shrinkAnimation;

    private TextView numText;
    public ImageView giftImage;

    public View numContainer;

    public boolean animating;
    public int shownNum;
    public int toNum;

    public int sentCount;

    /** The gift whose count this view is showing; a new gift restarts the count. */
    public int giftId;

    public void setCallbcak(OnMultiSentFinishedListener callbcak) {
        this.callback = callbcak;
    }

    private OnMultiSentFinishedListener callback;

    public GiftEffectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_live_gift_multisent, this);
        numContainer = findViewById(R.id.ll_num);
        numText = (TextView)findViewById(R.id.tv_num);
        giftImage = (ImageView)findViewById(R.id.iv_gift_image);
        shownNum = 0;
        // Scaling pivots on the bottom edge at the left, or at the right when RtlHelper reports an
        // RTL layout.
        shrinkAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, com.android.igg.rtl.RtlHelper.isRtlLayout() ? 1 : 0, Animation.RELATIVE_TO_SELF, 1f);
        shrinkAnimation.setDuration(80);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("from:"+shownNum+",to:"+toNum+"res");
                // toNum is read again at every shrink end, so raising it mid-run extends the
                // count. For shownNum 3 and toNum 5, two more grow-shrink cycles show 4 and 5, and
                // the next shrink end finishes.
                if (toNum > shownNum) {
                    shownNum ++;
                    setNumber(shownNum);
                    numContainer.clearAnimation();
                    numContainer.startAnimation(growAnimation);
                } else {
                    numContainer.clearAnimation();
                    animating = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Inside this class growAnimation is only started by the shrink listener, so the first
        // pulse must be started from outside.
        growAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, com.android.igg.rtl.RtlHelper.isRtlLayout() ? 1 : 0, Animation.RELATIVE_TO_SELF, 1f);
        growAnimation.setDuration(80);
        growAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                numContainer.clearAnimation();
                numContainer.startAnimation(shrinkAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setNumber(int number) {
        // Values above 9999 are shown as 9999; the count fields themselves are not capped.
        if (number > 9999) {
            number = 9999;
        }
        numText.setText(String.valueOf(number));
    }

    public interface OnMultiSentFinishedListener {
        void onFinished();
    }
}
