/*
 * Sends a click on the back control straight to the profile activity's goBack and holds no state
 * beyond that activity.
 */
package app.union.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class BackClickListener implements View.OnClickListener {
    public final MyUnionProfileActivity activity;

    public BackClickListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
