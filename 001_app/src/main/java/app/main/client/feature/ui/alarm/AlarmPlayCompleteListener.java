/*
 * Playback-finished callback bound to one alarm page view; it undoes the locks AlarmUnionAdapter
 * sets when playback starts.
 */
package app.main.client.feature.ui.alarm;

import android.view.View;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.pelvobex.R;

/**
 * Unlocks paging and shows the play button again once voice playback has finished.
 */
public class AlarmPlayCompleteListener implements VoiceRecordHintViewForNotice.OnPlayCompleteListener {

    private final AlarmDialogActivity activity;

    private final View view;

    public AlarmPlayCompleteListener(AlarmDialogActivity alarmDialogActivity, View view) {
        this.activity = alarmDialogActivity;
        this.view = view;
    }

    @Override
    public void onPlayComplete() {
        // Paging was turned off for the length of playback and is turned back on here.
        AlarmDialogActivity.getNoticePager(activity).setCanScroll(true);
        view.findViewById(R.id.fl_play).setVisibility(View.VISIBLE);
        // Clears the activity's stored hint view so it no longer refers to this page's voice view.
        AlarmDialogActivity.setVoiceHintView(activity, null);
    }

}
