/*
 * A runnable that resets the recorder of the given VoiceFragemtForNotice through its static
 * resetRecorderOf helper.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;

public class NoticeUpdateTask implements Runnable {
    public final VoiceFragemtForNotice notice;

    public NoticeUpdateTask(VoiceFragemtForNotice notice) { this.notice = notice; }

    @Override
    public void run() { VoiceFragemtForNotice.resetRecorderOf(notice); }
}
