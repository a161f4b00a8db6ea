/*
 * Handles a tap on the selected-photo grid by opening SelectedPhotoOperatorActivity at the tapped
 * position, with the arguments 8 and false.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.moment.adapter.SelectedPhotoAdapter;
import com.syvitia.android.fenbevo.ui.photo.SelectedPhotoOperatorActivity;

class MomentAddActivity$19 implements AdapterView.OnItemClickListener {
    final MomentAddActivity activity;

    MomentAddActivity$19(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        MomentAddActivity momentAddActivity = this.activity;
        SelectedPhotoAdapter adapter = this.activity.mPhotoAdapter;
        // pos is the adapter position of the tapped photo, so the operator screen opens on that
        // item.
        SelectedPhotoOperatorActivity.launch(momentAddActivity, pos, 8, false);
    }
}
