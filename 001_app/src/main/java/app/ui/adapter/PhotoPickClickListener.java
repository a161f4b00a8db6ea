/*
 * Handles clicks on photo-grid tiles. It reads the PhotoViewHolder from the view's default tag and
 * looks up the MediaItem at its position. When the camera tile is shown, a click on it opens the
 * camera through onCameraClick if the picker can take more items; otherwise it shows a limit
 * toast. Other taps reach onPhotoClick, with the position shifted down by one while the camera
 * tile is shown.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ToastUtil;
import app.imageshow.glide.ViewTags;

public class PhotoPickClickListener implements View.OnClickListener {

    public final PhotoSelectAdapter adapter;

    public PhotoPickClickListener(PhotoSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PhotoSelectAdapter.PhotoViewHolder photoHolder;


        photoHolder = (PhotoSelectAdapter.PhotoViewHolder) ViewTags.getDefaultTag(view);

        int position = photoHolder.position;
        MediaItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (PhotoSelectAdapter.isCameraShown(adapter)) {
            if ("Camera".equals(item.fileName)) {
                MediaPicker mediaPicker = MediaPicker.getInstance();
                if (mediaPicker.canAddMore()) {
                    if (PhotoSelectAdapter.getSelectListener(adapter) != null)
                        PhotoSelectAdapter.getSelectListener(adapter).onCameraClick();
                } else {
                    // The toast text starts as the multi-select limit. It becomes the
                    // single-select text when neither the picker nor the adapter allows multiple
                    // selection. A max count of 3 overrides both with the screenshot text, because
                    // that check runs last. With max 3 and single select, for example, the
                    // screenshot text is shown.
                    String ms = PhotoSelectAdapter.getHostContext(adapter).getString(R.string.dynamic_photo_select_max, String.valueOf(mediaPicker.getMaxCount()));
                    if (!mediaPicker.canSelectMultiple() && !PhotoSelectAdapter.getMultiSelect(adapter)) {
                        ms = PhotoSelectAdapter.getPageContext(adapter).getString(R.string.dynamic_photo_single_max, String.valueOf(mediaPicker.getMaxCount()));
                    }

                    if (mediaPicker.getMaxCount() == 3) {
                        ms = PhotoSelectAdapter.getBaseContext(adapter).getString(R.string.more_feedback_txt_screenshot_max, String.valueOf(mediaPicker.getMaxCount()));
                    }
                    ToastUtil.showShort(
                            ms);
                }
                return;
            }
            // Removes the camera tile from the count: with the camera shown, a tap at adapter
            // position 4 reports onPhotoClick(3).
            position = position - 1;
        }

        if (PhotoSelectAdapter.getSelectListener(adapter) != null)
            PhotoSelectAdapter.getSelectListener(adapter).onPhotoClick(position);

    }
}
