/*
 * Click handler bound to one row: passes the click and its captured position to the adapter's
 * listener.
 */
package app.ui.adapter;

import android.view.View;

public class PhoneFriendClickListener implements View.OnClickListener {
    public final PhoneFriendAdapter adapter;
    public final int position;

    public PhoneFriendClickListener(PhoneFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener at click time and skips the call when it is null.
        PhoneFriendAdapter.OnItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

}
