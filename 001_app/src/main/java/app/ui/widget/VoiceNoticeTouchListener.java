/*
 * Touch handler for the voice recording hint view that returns true for every event, consuming all
 * touches so the view's own touch handling never runs.
 */
package app.ui.widget;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

public class VoiceNoticeTouchListener implements View.OnTouchListener {
    public final VoiceRecordHintViewForNotice hintView;

    public VoiceNoticeTouchListener(VoiceRecordHintViewForNotice hintView) {
        this.hintView = hintView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
