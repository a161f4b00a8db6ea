/*
 * Closes the activity box center screen when the back control is clicked, by finishing the
 * activity given at construction.
 */
package app.activity.union.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.ActiviesBoxCenterActivity;

public class BackClickListener implements View.OnClickListener {
    public final ActiviesBoxCenterActivity activity;

    public BackClickListener(ActiviesBoxCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
