/*
 * Photo grid tap handler that opens SelectedPhotoOperatorActivity from the activity, starting at
 * the tapped item's position.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import user.profile.adapters.PhotoGridAdapter;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;

final class MomentAddActivity$23 implements AdapterView.OnItemClickListener {
    final MomentAddActivity activity;

    MomentAddActivity$23(MomentAddActivity momentAddActivity) {
        this.activity = momentAddActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MomentAddActivity momentAddActivity = this.activity;
        PhotoGridAdapter photoGridAdapter = this.activity.photoAdapter;
        // The grid position is passed through unchanged, while 8 and false are the same for every
        // tap.
        SelectedPhotoOperatorActivity.launch(momentAddActivity, position, 8, false);
    }
}
