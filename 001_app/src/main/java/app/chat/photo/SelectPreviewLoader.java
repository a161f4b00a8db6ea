/*
 * Fills the preview pager from MediaPicker's current selection: hides the loading view, copies the
 * selected items into a new list and sets up the adapter and counters, or shows an error and
 * finishes when nothing is selected.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;
import com.syvitia.android.pelvobex.R;

import app.media.picker.MediaPicker;
import app.parse.util.ToastUtil;

import java.util.ArrayList;

public class SelectPreviewLoader implements Runnable {
    public final SelectPreviewActivity previewActivity;

    public SelectPreviewLoader(SelectPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void run() {
        // Does nothing once the finish flag is set.
        if (SelectPreviewActivity.isFinishFlag(previewActivity)) {
            return;
        }
        SelectPreviewActivity.getLoadingView(previewActivity).hide();
        // A fresh list each run, so a repeat run does not add items twice.
        SelectPreviewActivity.setImageList(previewActivity, new ArrayList<>());
        SelectPreviewActivity.getImageList(previewActivity).addAll(MediaPicker.getInstance().getSelectedItems());
        // With an empty selection the other branch toasts an error and closes the screen.
        if (SelectPreviewActivity.getImageList(previewActivity).size() > 0) {
            SelectPreviewActivity.setAdapter(previewActivity, previewActivity.new PreviewPagerAdapter());
            SelectPreviewActivity.getPager(previewActivity).setAdapter(SelectPreviewActivity.getAdapter(previewActivity));
            SelectPreviewActivity.getPager(previewActivity).b(previewActivity);
            SelectPreviewActivity.refreshCurrentItem(previewActivity);
            SelectPreviewActivity.refreshSelectCount(previewActivity);
        } else {
            ToastUtil.showResShort(R.string.err_txt_arg);
            previewActivity.finish();
        }
    }
}
