/*
 * Routes taps on game assistant list rows by the id of the clicked view. The item is looked up by
 * position in the activity's adapter. A tap on the right-hand image shows loading and asks the
 * presenter to change the assistant's added state. A tap on the row container logs an event and
 * opens the assistant's page in the in-app browser. Long presses are left unconsumed.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;
import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class GameAssistantClickListener implements BaseListAdapter.ItemClickListener {
    public final GameAssistantActivity activity;

    public GameAssistantClickListener(GameAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {

        int id = v.getId();

        // The lookup runs before the id check, so position must be valid for the adapter's list
        // whichever view was clicked.
        GameAssistantBean item = GameAssistantActivity.getAllAdapter(activity).getItems().get(position);
        if (id == R.id.iv_right_img) {
            if (item != null) {
                boolean add = item.isAdd;
                activity.showLoading(true);
                // The item's current isAdd flag is sent as an int; for example, isAdd true sends 1
                // and false sends 0.
                activity.getPresenter().setAssistantAdded(item.gameAssistantInfo.getAssistantId(), add ? 1 : 0);
            }

        } else if (id == R.id.ll_container) {
            if (item != null) {
                GameAssistantActivity.trackEvent("04040002-" + item.gameAssistantInfo.getAssistantId());
                BrowserWebActivity.startBrowser(activity, item.gameAssistantInfo.getPcName(), item.gameAssistantInfo.getPcUrl());

            }

        }

    }

    @Override
    public boolean onItemLongClick(int position) {

        return false;
    }
}
