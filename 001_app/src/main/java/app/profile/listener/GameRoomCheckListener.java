/*
 * Routes clicks in MyGameRoomAndUnionActivity's room list. A click whose view has the checkbox id
 * R.id.ckx_select opens the toggle dialog for that row through triggerToggleDialog; clicks on any
 * other view do nothing, and long clicks are ignored.
 */
package app.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.MyGameRoomAndUnionActivity;
import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * Item click listener for the room list in MyGameRoomAndUnionActivity.
 */

public class GameRoomCheckListener implements BaseListAdapter.ItemClickListener {

    private final MyGameRoomAndUnionActivity activity;

    // Constructor
    //-------------------------------------------------------------------------

    public GameRoomCheckListener(MyGameRoomAndUnionActivity activity){
        this.activity = activity;
    }

    // ItemClickListener Implementation
    //-------------------------------------------------------------------------

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unconsumed, so the list handles them as it otherwise
        // would.
        return false;
    }

    @Override
    public void onItemClick(View clicked, int position) {
        if (clicked.getId() == R.id.ckx_select) {
            // Only clicks on the check button are handled.
            MyGameRoomAndUnionActivity.triggerToggleDialog(activity, position);
        }
    }
}
