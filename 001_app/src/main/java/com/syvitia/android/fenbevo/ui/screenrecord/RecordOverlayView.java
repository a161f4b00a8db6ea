/*
 * Builds the floating overlay shown for screen recording: a translucent, non-focusable window view
 * that can play a text countdown and then tell its listener to start. Callers create it with
 * newInstance and add it with the params from createLayoutParams. The constructor inflates the
 * layout and hides the button row. It then either schedules the countdown or goes straight to
 * finishCountdown. The countdown steps through a string array with postDelayed. On Lollipop and
 * later, after the last entry it fades the text, hides the indicator views and calls onStart.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import java.util.Locale;

public final class RecordOverlayView extends FrameLayout {

    /**
     * Invoked from the end action of finishCountdown's fade. That also happens when no countdown
     * is shown.
     */
    interface OverlayListener {
        /**
         * Called when the countdown has finished.
         */
        void onStart();
    }

    private final OverlayListener mListener;
    private final boolean mShowCountdown;
    private Context              mContext;
    /**
     * Start offset for the slide-in in onAttachedToWindow. It is negated for right-to-left locales
     * so the slide mirrors.
     */
    private int                  mSlideOffset;
    private View                 mStartButton;
    private View                 mCancelButton;
    private View                 mStopButton;
    private View                 mButtonsLayout;
    private ImageView            mRecordingIcon;
    private TextView             mRecordingText;
    private FrameLayout          mCountdownLayout;

    static RecordOverlayView newInstance(Context context, OverlayListener listener, boolean showCountdown) {
        return new RecordOverlayView(context, listener, showCountdown);
    }

    /**
     * The window has a fixed size taken from dimens and is centred. It is non-focusable and not
     * touch-modal, so touches outside it reach what lies underneath. It may lay out over decor and
     * beyond screen limits. KITKAT and later use TYPE_TOAST, and older versions use TYPE_PHONE.
     */
    static WindowManager.LayoutParams createLayoutParams(Context context) {
        final Resources res = context.getResources();
        final int width = res.getDimensionPixelSize(R.dimen.overlay_width);
        final int height = res.getDimensionPixelSize(R.dimen.overlay_height);
        int type;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                width, height,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        return params;
    }
    private RecordOverlayView(Context context, OverlayListener listener, boolean showCountdown) {
        super(context);
        mListener = listener;
        mShowCountdown = showCountdown;
        mContext = context;
        // Inflating with this as root attaches the layout here, so the findViewById calls below
        // resolve inside it.
        inflate(context, R.layout.layout_screenrecord_overlay_view, this);
        final int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            mSlideOffset = -mSlideOffset;
        }
        mButtonsLayout = findViewById(R.id.record_overlay_buttons);
        mCancelButton = findViewById(R.id.record_overlay_cancel);
        mStartButton = findViewById(R.id.record_overlay_start);
        mStopButton = findViewById(R.id.record_overlay_stop);
        mRecordingText = (TextView) findViewById(R.id.record_overlay_recording);
        mCancelButton.setVisibility(GONE);
        mRecordingIcon = (ImageView) findViewById(R.id.img_recording);
        // 0xCC out of 255 gives the icon background roughly 80% opacity.
        mRecordingIcon.getBackground().setAlpha(0xCC);
        mCountdownLayout = (FrameLayout) findViewById(R.id.lay_count);
        LongClickTooltip.attachLongClickTooltip(mCancelButton);
        LongClickTooltip.attachLongClickTooltip(mStartButton);
        // The button row stays hidden while the recording icon and text are shown for the
        // countdown.
        mButtonsLayout.setVisibility(GONE);
        mRecordingIcon.setVisibility(VISIBLE);
        mRecordingText.setVisibility(VISIBLE);
        if (mShowCountdown) {
            mCountdownLayout.setVisibility(VISIBLE);
            // Index 0 runs after 100 ms, and each later entry follows one second after the
            // previous one.
            showCountdown(getResources().getStringArray(R.array.record_countdown), 0);
        } else {
            // Without a countdown, the fade-and-start path begins at once.
            finishCountdown();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The view starts displaced by mSlideOffset, then eases back to 0 over 300 ms.
            setTranslationX(mSlideOffset);
            animate().translationX(0).setDuration(300).setInterpolator(new DecelerateInterpolator());
        }
    }

    private void finishCountdown() {
        // The fade, the hiding and the listener call all sit inside this API 21 check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mRecordingText.animate().alpha(0.f)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The views are hidden only after the 300 ms fade ends, so the text
                            // visibly fades first. The listener is told to start last.
                            mCountdownLayout.setVisibility(GONE);
                            mRecordingIcon.setVisibility(GONE);
                            mRecordingText.setVisibility(GONE);
                            mStopButton.setVisibility(GONE);
                            mListener.onStart();
                        }
                    });
        }
    }

    /**
     * Each call posts one runnable that shows texts[index` ]` and then schedules the next index,
     * or finishes after the last entry. E.g. with three entries, text appears at 100, 1100 and
     * 2100 ms, and then finishCountdown runs. The array needs at least one entry, since texts[0]
     * is always read.
     */
    private void showCountdown(final String[] texts, final int index) {
        int delay = 1000;
        if (index == 0) {
            delay = 100;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecordingText.setText(texts[index]);
                if (index < texts.length - 1) {
                    showCountdown(texts, index + 1);
                } else {
                    finishCountdown();
                }
            }
        }, delay);
    }

}
