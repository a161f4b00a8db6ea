/*
 * Maps a row in the quality chooser to a quality type, stores it on the activity and in
 * PhotoSelectManager, and updates the label.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.pelvobex.R;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPhotoActivity activity;

    QualityItemClickListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row order differs from the type numbers. Row 0 sets type 1 (fullimage), row 1 sets
        // type 0 (defaultimage), and row 2 sets type 2 (comimage); any other row does nothing.
        switch (position) {
            case 0:
                this.activity.qualityType = 1;
                PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                this.activity.qualityText.setText(R.string.chat_photo_btn_fullimage);
                return;
            case 1:
                this.activity.qualityType = 0;
                PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                this.activity.qualityText.setText(R.string.chat_photo_btn_defaultimage);
                return;
            case 2:
                this.activity.qualityType = 2;
                PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                this.activity.qualityText.setText(R.string.chat_photo_btn_comimage);
                return;
            default:
                return;
        }
    }
}
