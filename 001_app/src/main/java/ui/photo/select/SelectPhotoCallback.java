/*
 * Reacts to the photo grid of SelectPhotoFragment. The camera cell starts a MediaPicker capture
 * with request code 100. A selection either returns at once in single mode or confirms a
 * multi-selection. A preview tap opens SelectPreviewActivity at that position when it is in range.
 */
package ui.photo.select;

import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;
import com.syvitia.android.fenbevo.ui.photo.fragment.SelectPhotoFragment;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ToastUtil;
import app.ui.adapter.PhotoSelectAdapter;
import app.util.FileUtils;

public class SelectPhotoCallback implements PhotoSelectAdapter.PhotoSelectListener {

    public final SelectPhotoFragment fragment;

    public SelectPhotoCallback(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraClick() {
        MediaPicker.getInstance().requestCapture(fragment, 100);
    }

    @Override
    public void onPhotoSelected(int pendingEnd) {
        // Marks the fragment as selecting before either branch runs.
        SelectPhotoFragment.setSelecting(fragment, true);
        // single selection
        if (!MediaPicker.getInstance().canSelectMultiple() && !SelectPhotoBuilder.getCacheInstance().isCanSelectMulti) {
            // check gif size
            int sizeMode = MediaPicker.getInstance().getGifSizeMode();
            // In single mode with GIF size mode 3, only the first picked item is checked. If its
            // size is above 2097152, a toast is shown and the parent activity finishes without
            // returning a selection.
            if (sizeMode == 3) {
                MediaPicker picker = MediaPicker.getInstance();
                if (picker.getCount() > 0) {
                    final MediaItem path = picker.getItem(0);
                    if (path != null && FileUtils.getFileSizePath(path.path) > 2097152L) {
                        ToastUtil.showResShort(R.string.err_txt_gif01);
                        SelectPhotoFragment.getParentActivity(fragment).finish();
                        return;
                    }
                }
            }

            // return selections
            SelectPhotoFragment.returnSelection(fragment);
        } else {
            MediaPicker picker = MediaPicker.getInstance();
            // Multi-selection stores pendingEnd on the shared picker before confirming.
            picker.pendingEnd = pendingEnd;

            SelectPhotoFragment.confirmSelection(fragment);
        }
    }

    @Override
    public void onPreviewClick(int position) {
        // An empty adapter or an index outside 0 to count - 1 is ignored.
        if (SelectPhotoFragment.getAdapter(fragment).getItemCount() != 0 && position >= 0 && position < SelectPhotoFragment.getAdapter(fragment).getItemCount()) {
            SelectPreviewActivity.startAtPosition(fragment, 1, position);
        }
    }
}
