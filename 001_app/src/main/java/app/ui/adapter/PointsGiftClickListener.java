/*
 * Click handler that opens MyPointsActivity, using the context of the PointsMeldeLorAdapter it was
 * created with.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;

public class PointsGiftClickListener implements View.OnClickListener {

    public final PointsMeldeLorAdapter adapter;

    public PointsGiftClickListener(PointsMeldeLorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyPointsActivity.start(PointsMeldeLorAdapter.getContext(adapter));
    }
}
