/*
 * Sends a click on the header view straight to AddLabelActivity.returnResultOf for its owner
 * activity.
 */
package app.collection.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;

public class AddLabelHeaderClickListener implements View.OnClickListener {
    public final AddLabelActivity owner;

    public AddLabelHeaderClickListener(AddLabelActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        AddLabelActivity.returnResultOf(owner);
    }
}
