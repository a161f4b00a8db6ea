/*
 * Handles picks in the photo quality menu of SelectPhotoFragment: each of the three rows sets
 * MediaPicker's quality type and updates the fragment's quality label to match.
 */
package ui.photo.select;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.photo.fragment.SelectPhotoFragment;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaPicker;

public class PhotoTypeItemClickListener implements AdapterView.OnItemClickListener {

    public final SelectPhotoFragment fragment;

    public PhotoTypeItemClickListener(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row order and type numbers differ: row 0 sets type 1 with the full-image label, row 1
        // sets type 0 with the default label, row 2 sets type 2; any other position does nothing.
        switch (position) {
            case 0:
                MediaPicker.getInstance().setQualityType(1);
                SelectPhotoFragment.getQualityText(fragment).setText(R.string.chat_photo_btn_fullimage);
                break;
            case 1:
                MediaPicker.getInstance().setQualityType(0);
                SelectPhotoFragment.getQualityText(fragment).setText(R.string.chat_photo_btn_defaultimage);
                break;
            case 2:
                MediaPicker.getInstance().setQualityType(2);
                SelectPhotoFragment.getQualityText(fragment).setText(R.string.chat_photo_btn_comimage);
                break;
        }
    }
}
