/*
 * Forwards an avatar click to the ChatVideoStatusAdapter's public listener with the row position
 * captured at bind time, and does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class VoiceMemberAvatarClickListener implements View.OnClickListener {

    public final ChatVideoStatusAdapter adapter;
    public final int position;

    public VoiceMemberAvatarClickListener(ChatVideoStatusAdapter adapter,
                                          int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
