/*
 * Passes any click on the list screen to MeldeLorListActivity.finishWithResult, whatever view was
 * clicked.
 */
package union.meldelor.ui.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.meldelor.MeldeLorListActivity;

public class MeldeLorListClickListener implements View.OnClickListener {

    private final MeldeLorListActivity activity;

    public MeldeLorListClickListener(MeldeLorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MeldeLorListActivity.finishWithResult(activity);
    }

}
