/*
 * Called with a local audio file path and a client message id. It hides the waiting state, finds
 * that message among the activity's chat messages, plays the file and puts the matching page into
 * its playing state. Pages come from the activity's header views, which hold one extra leading
 * page when the header is shown. While playing, the page's play button is hidden and paging is
 * locked until the completion callback undoes both.
 */
package app.main.client.feature.ui.alarm;

import android.view.View;

import app.audio.AudioPlayer;
import app.callback.union.UnionAdapter;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Plays the voice of the matching alarm message and locks paging while it plays.
 */
public class AlarmUnionAdapter extends UnionAdapter {

    private final AlarmDialogActivity activity;

    public AlarmUnionAdapter(AlarmDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberAdded(String filePath, String clientMsgId) {
        activity.showWaiting(false);
        // Linear search; i ends equal to the list size when no message matches. Each checked
        // message must have a non-null client message id.
        int i = 0;
        while (i < AlarmDialogActivity.getChatMsgs(activity).size()) {
            if (((ChatMsg) AlarmDialogActivity.getChatMsgs(activity).get(i)).getClientMsgID().equals(clientMsgId)) {
                break;
            }
            i++;
        }
        // No match returns with the waiting state already hidden and nothing played.
        if (i >= AlarmDialogActivity.getChatMsgs(activity).size())
            return;
        AudioPlayer audioPlayer = AudioPlayer.getInstance(activity);
        audioPlayer.playFile(filePath, activity);

        final View view;
        // With the header shown, page 0 is the header, so message i sits at page i + 1; the third
        // message (i = 2) uses page 3.
        if (AlarmDialogActivity.isHeaderShown(activity)) {
            view = (View) AlarmDialogActivity.getHeaderViews(activity).get(i + 1);
        } else {
            view = (View) AlarmDialogActivity.getHeaderViews(activity).get(i);
        }
        // The page's voice view becomes the activity's current hint view, then it is set to
        // playing and capture starts.
        AlarmDialogActivity.setVoiceHintView(activity, (VoiceRecordHintViewForNotice) view.findViewById(R.id.chat_view_voice));
        AlarmDialogActivity.getVoiceHintView(activity).setHintViewState(VoiceRecordHintViewForNotice.HintState.PLAYING);
        AlarmDialogActivity.getVoiceHintView(activity).startCapture();
        // The completion callback reverses the steps below: paging back on, play button shown,
        // hint view cleared.
        AlarmDialogActivity.getVoiceHintView(activity).setOnPlayCompleteListener(
                new VoiceRecordHintViewForNotice.OnPlayCompleteListener() {
                    @Override
                    public void onPlayComplete() {
                        AlarmDialogActivity.getNoticePager(activity).setCanScroll(true);
                        view.findViewById(R.id.fl_play).setVisibility(View.VISIBLE);
                        AlarmDialogActivity.setVoiceHintView(activity, null);
                    }
                });
        // Play button hidden and paging locked only after the completion listener is in place.
        view.findViewById(R.id.fl_play).setVisibility(View.GONE);
        AlarmDialogActivity.getNoticePager(activity).setCanScroll(false);
    }

}
