/*
 * Two voice-message tests on the chat screen. The first records through the talk button: a raw
 * touch down starts AudioRecorder, known bytes are written to the shadow recorder's output path,
 * the held-time hint is awaited, and the release sends the voice. The friend's account then syncs,
 * taps the bubble, and the shadow media player must be started on the downloaded file, whose bytes
 * must equal the recorded ones. The second test stores two received voices directly, taps both in
 * turn, and checks that the second is still playing after the first one's length has passed.
 * voice, bubble and bubbles find the message in the database and its row in the list.
 */
package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.audio.VoicePlayer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.audio.AudioRecorder;

/**
 * A voice message held and released on the chat screen's talk button is recorded, uploaded and
 * reaches the friend, whose tap on its row downloads the file and plays it in the app's voice player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceMessageTest {

    @Test
    public void aVoiceHeldAndReleasedPlaysOnTheFriendsSide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String[] names = AccountScreens.befriend(app, "Bo");
        ExtendedModuleAccessor core = AccountScreens.startCore(app);
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        ActivityController<ChatActivity> chat = ChatTestSupport.openChat(app, names[1]);
        // The voice button is tapped first so the talk button found next is the one the press goes
        // to; the press is a raw ACTION_DOWN at (1,1) rather than a click, since the hold is what
        // records.
        chat.get().findViewById(R.id.chat_view_voice_btn).performClick();
        View talk = chat.get().findViewById(R.id.btn_voice_input);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // AudioRecorder.instance is static, so the wait ends once the press has created a recorder
        // that reports recording.
        ChatTestSupport.runUntil(() -> AudioRecorder.instance != null && AudioRecorder.instance.recording);
        // what the microphone records: the platform recorder here writes no file
        byte[] sound = "#!AMR\n voice".getBytes("UTF-8");
        // Writing sound to the exact path the shadow recorder was given makes the uploaded content
        // known, so the final assertArrayEquals can compare the friend's download against it.
        Files.write(new File(shadowOf(AudioRecorder.instance.recorder).getOutputPath()).toPath(), sound);
        // the hint counts the time held (the app reads this machine's clock): one second
        TextView time = chat.get().findViewById(R.id.voice_rcd_hint_reciprocal_count2);
        // The release waits for the hint to show one second held, for example "0'1…", so the
        // recording has that much length before it is sent.
        ChatTestSupport.runUntil(() -> time.getText().toString().startsWith("0'1"));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ChatTestSupport.runUntil(() -> voice(core, names[1]) != null && voice(core, names[1]).getServerMsgID() > 0);
        chat.pause().stop().destroy();

        AccountScreens.loginAs(core, AccountScreens.emails[1]);
        NewSyncManager.syncPending();
        ChatTestSupport.runUntil(() -> voice(core, names[0]) != null);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects the shadow of each MediaPlayer created from here on, in creation
        // order, so players.get(0) is the first player a tap creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the device's decoder: any file plays for ten seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        chat = ChatTestSupport.openChat(app, names[0]);
        RecyclerView list = chat.get().findViewById(R.id.listview);
        ChatTestSupport.runUntil(() -> bubble(list) != null);
        bubble(list).performClick();
        ChatTestSupport.runUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // State and data source are read before the screen is torn down; the isEmpty guards turn a
        // failed wait into an assertion failure rather than an IndexOutOfBoundsException.
        ShadowMediaPlayer.State state = players.isEmpty() ? null : players.get(0).getState();
        DataSource played = players.isEmpty() ? null : players.get(0).getDataSource();
        String downloaded = voice(core, names[0]).getFilePath();
        chat.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.STARTED, state);
        // DataSource equality with toDataSource(downloaded) shows the player was given the path of
        // the file the sync downloaded.
        assertEquals(DataSource.toDataSource(downloaded), played);
        assertArrayEquals(sound, Files.readAllBytes(new File(downloaded).toPath()));
    }

    @Test
    public void aSecondVoiceTappedWhileTheFirstPlaysIsNotCutOffWhenTheFirstWouldEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        // two voices the friend sent: a one-second one, then a ten-second one
        String[] paths = new String[2];
        int[] lengths = {1, 10};
        // Each message is built already received and with its file on disk, so no download is
        // involved: type 2 (the type voice() matches), status 5, lengths 1 and 10, and timestamps
        // in seconds one apart, making voice0 the older row.
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "voice" + i + ".amr");
            Files.write(file.toPath(), "#!AMR\n voice".getBytes("UTF-8"));
            paths[i] = file.getPath();
            ChatMsg voice = new ChatMsg();
            voice.setChatFriend(friend);
            voice.setClientMsgID("voice" + i);
            voice.setMsgType(2);
            voice.setStatus(5);
            voice.setFilePath(paths[i]);
            voice.setLength(lengths[i]);
            voice.setTimeStamp(System.currentTimeMillis() / 1000 + i);
            core.getChatMsgDbHelper().saveMsg(voice, true);
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ActivityController<ChatActivity> chat = ChatTestSupport.openChat(app, friend);
        RecyclerView list = chat.get().findViewById(R.id.listview);
        // Both bubbles must be laid out before tapping; bubbles lists them top first, so index 0
        // is the one-second voice.
        ChatTestSupport.runUntil(() -> bubbles(list).size() == 2);

        bubbles(list).get(0).performClick();
        // VoicePlayer's filePath tracks the file being played, so each wait confirms that the tap
        // switched playback.
        ChatTestSupport.runUntil(() -> paths[0].equals(VoicePlayer.getInstance().filePath));
        bubbles(list).get(1).performClick();
        ChatTestSupport.runUntil(() -> paths[1].equals(VoicePlayer.getInstance().filePath));
        // past the end of the first voice's countdown
        ChatTestSupport.idle(3000);

        // After 3000 ms, well past the first voice's one second, filePath must still name the
        // second file, and the newest player, the one the second tap made, must still be STARTED.
        String playing = VoicePlayer.getInstance().filePath;
        ShadowMediaPlayer.State state = players.get(players.size() - 1).getState();
        chat.pause().stop().destroy();
        assertEquals(paths[1], playing);
        assertEquals(ShadowMediaPlayer.State.STARTED, state);
    }

    /** The bubbles of the voice rows shown in the list, top first. */
    private static List<View> bubbles(RecyclerView list) {
        // Only rows currently attached as list children are searched, so rows scrolled off screen
        // are not returned.
        List<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View sound = list.getChildAt(i).findViewById(R.id.iv_show_sound);
            if (sound != null) {
                // The parent of the sound icon is taken as the bubble, the view whose click starts
                // playback in these tests.
                found.add((View) sound.getParent());
            }
        }
        return found;
    }

    /** The voice message in the chat with the user, or null. */
    private static ChatMsg voice(ExtendedModuleAccessor core, String chat) {
        // Returns the first type-2 message in the order getMsgsByFriend gives, or null while none
        // has arrived.
        for (ChatMsg msg : core.getChatMsgDbHelper().getMsgsByFriend(chat, 0)) {
            if (msg.getMsgType() == 2) {
                return msg;
            }
        }
        return null;
    }

    /** The bubble of the voice row shown in the list, or null. */
    private static View bubble(RecyclerView list) {
        // Same search as bubbles but stops at the first attached voice row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View sound = list.getChildAt(i).findViewById(R.id.iv_show_sound);
            if (sound != null) {
                return (View) sound.getParent();
            }
        }
        return null;
    }
}
