/*
 * On click it makes two static MivaRexActivity calls, the pager's setCanScroll(true) first and
 * then toggleEdit, holding no state beyond the activity given at construction.
 */
package app.sticker.shop;

import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;

/**
 * Re-enables pager swiping and toggles edit mode; the counterpart of
 * MivaRexDisableScrollClick.
 */
public class MivaRexEnableScrollClick implements View.OnClickListener {

    private final MivaRexActivity activity;

    public MivaRexEnableScrollClick(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MivaRexActivity.getPager(activity).setCanScroll(true);
        MivaRexActivity.toggleEdit(activity);
    }
}
