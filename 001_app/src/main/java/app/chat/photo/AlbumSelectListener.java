/*
 * Handles a tap on an album row by recording the chosen album in the shared MediaPicker and
 * closing SelectAlbumActivity with a result.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;

import app.media.picker.MediaPicker;
import app.ui.adapter.AlbumAdapter;

public class AlbumSelectListener implements AlbumAdapter.OnAlbumClickListener {
    public final SelectAlbumActivity activity;

    public AlbumSelectListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        SelectAlbumBean albumDo = SelectAlbumActivity.getAlbumAdapter(activity).getItem(position);
        // A position with no item is ignored, and the screen stays open.
        if (albumDo == null) {
            return;
        }
        // The intent carries only a boolean flag, so the caller gets the chosen position and
        // content path from these MediaPicker fields.
        MediaPicker.getInstance().pendingStart = position;
        MediaPicker.getInstance().pendingPath = albumDo.content;

        Intent data = new Intent();
        data.putExtra("result_is_select_album", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
