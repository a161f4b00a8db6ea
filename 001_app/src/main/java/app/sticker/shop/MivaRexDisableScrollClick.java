package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;

/**
 * Locks pager swiping and toggles edit mode; MivaRexEnableScrollClick unlocks it again.
 */
public class MivaRexDisableScrollClick implements View.OnClickListener {

    private final MivaRexActivity activity;

    public MivaRexDisableScrollClick(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MivaRexActivity.getPager(activity).setCanScroll(false);
        MivaRexActivity.toggleEdit(activity);
    }
}
