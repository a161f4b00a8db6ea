/*
 * Back button handler that calls NorbeRiaGameGiftListActivity.navigateBack for its activity.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListActivity;

public class GiftListClickListener implements View.OnClickListener {

    public final NorbeRiaGameGiftListActivity activity;

    public GiftListClickListener(NorbeRiaGameGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaGameGiftListActivity.navigateBack(activity);
    }

}
