/*
 * Handles taps in the fragment's moment list: a tap opens the moment through the fragment's click
 * path, and long presses are declined.
 */
package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class MomentItemClickListener implements BaseListAdapter.ItemClickListener {

    public final SnsBaseFragment fragment;

    public MomentItemClickListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter may not exist yet and the position may be stale, so both are checked before
        // indexing, e.g. position 5 with 5 items is ignored.
        if (null != fragment.momentAdapter && position >= 0 && fragment.momentAdapter.getItemCount() > position) {
            Moment item = fragment.momentAdapter.getItems().get(position);
            // Null or hidden moments are not opened.
            if (item != null && !MomentUtils.isMomentHidden(item)) {
                fragment.onMomentClicked(item, false);
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false reports the long press as not handled.
        return false;
    }
}
