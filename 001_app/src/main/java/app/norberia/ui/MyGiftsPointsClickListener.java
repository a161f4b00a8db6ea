/*
 * Click handler that calls the activity's showToast with a fixed code, then opens the points
 * screen from the my-gifts activity.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;

/**
 * Item click listener that handles points click.
 */
public class MyGiftsPointsClickListener implements View.OnClickListener {
    public final NorbeRiaMyActivity owner;

    public MyGiftsPointsClickListener(NorbeRiaMyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaMyActivity.showToast("04020424");
        NewPointsActivity.start(owner);
    }
}
