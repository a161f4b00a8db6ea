/*
 * Render callback tied to one slot of a ChatVideoGroupView by its position. onReady reads that
 * slot's frame layout and the call view but takes no action in either case. The position must be a
 * valid index into the frame layout array, or onReady throws.
 */
package app.chat.video;

import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoGroupView;

import app.rtc.RenderCallback;
import voip.call.view.VoipCallView;

public class ChatVideoGroupCallback implements RenderCallback {
    public final ChatVideoGroupView groupView;
    public final VoipCallView listener;
    public final int position;

    public ChatVideoGroupCallback(ChatVideoGroupView groupView, int position, VoipCallView listener) {
        this.groupView = groupView;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onReady() {
        if (ChatVideoGroupView.getFrameLayouts(groupView)[position] != null && listener == null) {
            // Nothing is done here
        }
    }
}
