/*
 * Shows the voice-recording hint overlay. Once inflated, it looks up its child panels and texts,
 * then setHintViewState switches which panels are visible for each HintState and sets the caption
 * to match. Callers feed it elapsed time through setRecordTime and loudness through
 * setVolumeLevel, and setMode picks the alternate drawable set those calls use. onFinishInflate
 * must have run before any setter, since each setter touches the looked-up children.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.LogUtils;

public class VoiceRecordHintView extends RelativeLayout {

    public enum HintState {
        LOADING, RECORDING, TOOSHORT, GONE, SHOWCANCEL, RECIPROCAL
    }

    private TextView countText;

    private View tooShortView;

    private View volumeHint;

    private ImageView volumeBg;
    private ImageView volumeIcon;
    private TextView recordUpText;
    private TextView recordUpWarn;

    private View cancelHint;

    private ImageView cancelBg;

    private HintState hintState;

    private TextView secondCountText;

    private Animation fadeAnimation;

    /**
     * Caption for the RECORDING and RECIPROCAL states. It is loaded from resources in
     * onFinishInflate and can be replaced with setStrRes; a setStrRes call made before inflation
     * finishes is overwritten.
     */
    private String sendText = "";

    /**
     * Chooses the _wartime drawables in setVolumeLevel, setRecordTime and setMode; false by
     * default.
     */
    private boolean wartimeMode;

    public VoiceRecordHintView(Context context) {
        super(context);
    }

    public VoiceRecordHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRecordHintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tooShortView = findViewById(R.id.voice_rcd_hint_tooshort);
        volumeHint = findViewById(R.id.voice_rcd_hint_showvalume);

        volumeIcon = (ImageView) findViewById(R.id.volume);
        volumeBg = (ImageView) findViewById(R.id.volume_bg);

        countText = (TextView) findViewById(R.id.voice_rcd_hint_reciprocal_count);
        secondCountText = (TextView) findViewById(R.id.voice_rcd_hint_reciprocal_count2);

        recordUpText = (TextView) findViewById(R.id.tv_record_up);
        recordUpWarn = (TextView) findViewById(R.id.tv_record_up_warn);

        cancelHint = findViewById(R.id.voice_rcd_cancel);
        cancelBg = (ImageView) findViewById(R.id.voice_cancel_bg);
        
        sendText = getResources().getString(R.string.chat_voice_txt_send);
    }

    public void setStrRes(String text) {
        sendText = text;
    }

    public HintState getHintViewState() {
        return hintState;
    }

    /**
     * Work is done only when the state changes, compared by name, so repeating the current state
     * does nothing, including the caption update. The first call always runs because hintState
     * starts null.
     */
    public void setHintViewState(HintState state) {
        if (null == hintState || !hintState.name().equals(state.name())) {
            hintState = state;

            if (state != null) {
                if (state == HintState.LOADING) {
                    volumeHint.setVisibility(View.GONE);
                    cancelHint.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.GONE);
                    secondCountText.setText("");
                    countText.setText("");
                    // INVISIBLE rather than GONE keeps the count text's space in the layout, so
                    // the panel does not shift when the text reappears.
                    countText.setVisibility(View.INVISIBLE);
                    LogUtils.debugLink("setHintViewState = LOADING");
                } else if (state == HintState.RECORDING) {
                    volumeHint.setVisibility(VISIBLE);
                    cancelHint.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.GONE);
                    volumeBg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_voice_bg));
                    countText.setVisibility(VISIBLE);
                    fadeIn();
                    LogUtils.debugLink("setHintViewState = RECORDING");
                } else if (state == HintState.TOOSHORT) {
                    volumeHint.setVisibility(View.GONE);
                    tooShortView.setVisibility(View.VISIBLE);
                    cancelHint.setVisibility(GONE);
                    countText.setVisibility(View.INVISIBLE);
                    fadeIn();
                    LogUtils.debugLink("setHintViewState = TOOSHORT");
                } else if (state == HintState.GONE) {
                    volumeHint.setVisibility(View.GONE);
                    cancelHint.setVisibility(View.GONE);
                    countText.setVisibility(View.INVISIBLE);
                    tooShortView.setVisibility(GONE);
                    setVisibility(GONE);
                    LogUtils.debugLink("setHintViewState = GONE");
                } else if (state == HintState.SHOWCANCEL) {
                    volumeHint.setVisibility(View.GONE);
                    tooShortView.setVisibility(GONE);
                    cancelHint.setVisibility(View.VISIBLE);
                    cancelBg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_voice_bg));
                    countText.setVisibility(VISIBLE);
                    fadeIn();
                    LogUtils.debugLink("setHintViewState = SHOWCANCEL");
                } else if (state == HintState.RECIPROCAL) {
                    volumeHint.setVisibility(View.GONE);
                    tooShortView.setVisibility(GONE);
                    cancelHint.setVisibility(View.GONE);
                    // RECIPROCAL ends with the volume panel shown, like RECORDING, but attaches no
                    // new rotation to the volume background.
                    volumeHint.setVisibility(View.VISIBLE);
                    countText.setVisibility(VISIBLE);
                    fadeIn();
                    LogUtils.debugLink("setHintViewState = RECIPROCAL");
                }
            }

            setStateText(state);
        }
    }

    /**
     * Acts only when the overlay itself is GONE: it makes the overlay visible and plays a 100 ms
     * alpha fade from 0 to 1. The animation is created once and cancelled before each reuse. An
     * overlay that is already VISIBLE or INVISIBLE is left as is.
     */
    private void fadeIn() {
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);

            if (this != null) {
                if (fadeAnimation != null) {
                    fadeAnimation.cancel();
                } else {
                    fadeAnimation = new AlphaAnimation(0, 1);
                    fadeAnimation.setDuration(100);
                }
                startAnimation(fadeAnimation);
            }
        }
    }

    /**
     * RECORDING and RECIPROCAL show sendText with the warning visible, SHOWCANCEL shows the cancel
     * string with the warning hidden, and the other states clear the caption and hide the warning.
     */
    private void setStateText(HintState state) {
        if (state != null) {
            if (state == HintState.LOADING) {
                recordUpText.setText("");
                recordUpWarn.setVisibility(View.INVISIBLE);
            } else if (state == HintState.RECORDING) {
                recordUpText.setText(sendText);
                recordUpWarn.setVisibility(View.VISIBLE);
            } else if (state == HintState.TOOSHORT) {
                recordUpText.setText("");
                recordUpWarn.setVisibility(View.INVISIBLE);
            } else if (state == HintState.GONE) {
                recordUpText.setText("");
                recordUpWarn.setVisibility(View.INVISIBLE);
            } else if (state == HintState.SHOWCANCEL) {
                recordUpText.setText(R.string.chat_voice_txt_cancel);
                recordUpWarn.setVisibility(View.INVISIBLE);
            } else if (state == HintState.RECIPROCAL) {
                recordUpText.setText(sendText);
                recordUpWarn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats value, in milliseconds, as minutes and seconds without zero padding, so 75000 gives
     * 1'15'' and 5000 gives 0'5''. With after false the time is always shown. With after true it
     * is shown only when the second count text is empty and cleared otherwise, so repeated calls
     * with after true alternate between the time and blank.
     */
    public final void setRecordTime(long value, boolean after) {
        countText.setBackgroundResource(wartimeMode ? R.drawable.record_voice_reording_green_wartime : R.drawable.record_voice_reording_green);
        // The main count text keeps only its background; the time itself goes to the second count
        // text.
        countText.setText("");
        String timeText = value / 1000 / 60 + "'" + value / 1000 % 60 + "''";
        if (!after || secondCountText.getText().toString().length() == 0) {
            secondCountText.setText(timeText);
        } else {
            secondCountText.setText("");
        }
    }

    /**
     * The cast applies before the multiply, so vol is truncated to an int and then doubled: 2.7
     * becomes 2, then 4, which picks ic_amp3. Only even values arise. A vol between -1 and 1
     * (exclusive) gives 0 and ic_amp1, while results of 12 or more, and vol of -1 or below, fall
     * to the default ic_amp5.
     */
    public final void setVolumeLevel(double vol) {
        int resId = 0;
        switch ((int) vol * 2) {
        case 0:
        case 1:
            resId = wartimeMode ? R.drawable.ic_amp1_wartime : R.drawable.ic_amp1;
            break;

        case 2:
        case 3:
            resId = wartimeMode ? R.drawable.ic_amp2_wartime : R.drawable.ic_amp2;
            break;

        case 4:
        case 5:
            resId = wartimeMode ? R.drawable.ic_amp3_wartime : R.drawable.ic_amp3;
            break;

        case 6:
        case 7:
            resId = wartimeMode ? R.drawable.ic_amp4_wartime : R.drawable.ic_amp4;
            break;

        case 8:
        case 9:
            resId = wartimeMode ? R.drawable.ic_amp5_wartime : R.drawable.ic_amp5;
            break;

        case 10:
        case 11:
            resId = wartimeMode ? R.drawable.ic_amp6_wartime : R.drawable.ic_amp6;
            break;

        default:
            resId = wartimeMode ? R.drawable.ic_amp5_wartime : R.drawable.ic_amp5;
            break;
        }
        volumeIcon.setImageResource(resId);
    }
    
    /**
     * Switches between the normal and _wartime drawable sets and resets the volume icon to its
     * lowest level; both caption colors become white in either mode. Later setVolumeLevel and
     * setRecordTime calls keep using the chosen set.
     */
    public void setMode(boolean mode) {
        wartimeMode = mode;
        volumeIcon.setImageResource(wartimeMode ? R.drawable.ic_amp1_wartime : R.drawable.ic_amp1);
        
        recordUpText.setTextColor(getResources().getColor(R.color.white));
        recordUpWarn.setTextColor(getResources().getColor(R.color.white));
        
        volumeBg.setImageResource(wartimeMode ? R.drawable.normal_amp_wartime_bg : R.drawable.normal_amp_bg);
        countText.setBackgroundResource(wartimeMode ? R.drawable.record_voice_reording_green_wartime : R.drawable.record_voice_reording_green);
    }
}
