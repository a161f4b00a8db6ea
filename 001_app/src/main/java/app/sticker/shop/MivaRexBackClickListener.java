/*
 * Back button for the sticker screen: in edit mode it toggles edit off, unlocks pager swiping and
 * tells the own-stickers fragment to exit editing instead of closing; outside edit mode it
 * finishes the activity.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;

public class MivaRexBackClickListener implements View.OnClickListener {

    private final MivaRexActivity activity;

    public MivaRexBackClickListener(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MivaRexActivity.isInEditMode(activity)) {
            MivaRexActivity.toggleEdit(activity);
            MivaRexActivity.getPager(activity).setCanScroll(true);
            activity.myStickersFragment.exitEditMode();
        } else {
            activity.finish();
        }
    }
}
