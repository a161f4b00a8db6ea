/*
 * Item click handler for the game gift list. It passes a fixed code to
 * NorbeRiaGameGiftListFragment.access$000, reads the clicked MeltaVikGiftInfo from the fragment's
 * gift adapter, and opens NorbeRiaDetailActivity with it while the fragment still has an activity.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

public class GiftItemClickListener implements BaseListAdapter.ItemClickListener {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftItemClickListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        NorbeRiaGameGiftListFragment.access$000("04020405");
        // The lookup runs before the activity check, so the position must be valid even when no
        // screen opens.
        MeltaVikGiftInfo info = ((MeltaVikGiftInfo) NorbeRiaGameGiftListFragment.getGiftAdapter(fragment).getItems().get(position));

        // A fragment with no activity cannot start the detail screen, so the tap does nothing
        // further.
        if (fragment.getActivity() != null) {
            NorbeRiaDetailActivity.startWithGift(fragment.getActivity(), info);
        }

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

}
