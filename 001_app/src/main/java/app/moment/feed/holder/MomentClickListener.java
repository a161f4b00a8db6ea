/*
 * Reports a click on a ChatRoomRow as a selection of that row's current position and moment, but
 * only if the row has an action listener.
 */
package app.moment.feed.holder;

import android.view.View;

public class MomentClickListener implements View.OnClickListener {
    public final ChatRoomRow row;

    public MomentClickListener(ChatRoomRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (row.actionListener != null) {
            row.actionListener.onMomentSelected(row.position, row.moment);
        }
    }
}
