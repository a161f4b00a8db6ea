/*
 * Handles a tap on one avatar choice in GameAvatarAdapter. It records the position as selected,
 * passes the item to the adapter's listener if one is set, then refreshes every row so the
 * selection is redrawn.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.SysHeadImgItem;

public class HeadImgClickListener implements View.OnClickListener {
    public final GameAvatarAdapter adapter;
    public final int position;
    public final SysHeadImgItem item;

    public HeadImgClickListener(GameAvatarAdapter adapter, int position, SysHeadImgItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);
        if (adapter.listener != null)
            adapter.listener.onAvatarSelected(item);
        // Rebinds all rows, not just this one, so the previously selected avatar is cleared as
        // well.
        adapter.notifyDataSetChanged();
    }
}
