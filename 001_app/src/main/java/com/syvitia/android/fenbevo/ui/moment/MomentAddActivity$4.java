/*
 * Background task that compresses a captured photo, records it in the shared PhotoSelectManager
 * selection, and builds a SelectPhotoBean for it. doInBackground takes the image path as its
 * parameter and returns the bean. onPostExecute then inserts the bean into the album fragment's
 * adapter and removes trailing entries once the count passes 8. It also refreshes the activity's
 * grid, preview, title button and bottom buttons. All of this screen work is skipped once the
 * activity's finished flag is set.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.util2.FileUtils;
import com.syvitia.android.fenbevo.adapter.SelectPhotoAdapter;
import com.syvitia.android.fenbevo.model.SelectPhotoBean;
import com.syvitia.android.fenbevo.ui.photo.PhotoSelectManager;
import com.syvitia.android.fenbevo.ui.photo.SelectAblumFragment;
import com.syvitia.app.common.util.CachePaths;
import com.syvitia.im.core.thread.SimpleTask;

final class MomentAddActivity$4 extends SimpleTask {
    final MomentAddActivity activity;

    MomentAddActivity$4(MomentAddActivity momentAddActivity, String name) {
        super(name);
        this.activity = momentAddActivity;
    }

    @Override
    protected final Object doInBackground(Object param) {
        String path = (String) param;
        String resultPath = CachePaths.compressImage(this.activity, path, this.activity.targetWidth, this.activity.targetHeight);
        // When compressImage returns the input path, the original is kept and added under a
        // different album name. Otherwise the original file is deleted and the returned file is
        // added under Camera.
        if (resultPath.equals(path)) {
            PhotoSelectManager.getInstance().addPhoto(path, "/PelvoBex".replace("/", ""), true, PhotoSelectManager.getInstance().getMaxCount());
        } else {
            FileUtils.deleteFile(path);
            PhotoSelectManager.getInstance().addPhoto(resultPath, "Camera", true, PhotoSelectManager.getInstance().getMaxCount());
        }
        SelectPhotoBean selectPhotoBean = new SelectPhotoBean();
        selectPhotoBean.imagePath = resultPath;
        selectPhotoBean.albumName = "Camera";
        selectPhotoBean.isTempFile = false;
        selectPhotoBean.isSelected = true;
        selectPhotoBean.isNewCamera = true;
        selectPhotoBean.type = 2;
        // imageId is the current time in milliseconds, so it never equals the literal Camera id
        // that onPostExecute scans for.
        selectPhotoBean.imageId = String.valueOf(System.currentTimeMillis());
        return selectPhotoBean;
    }

    @Override
    protected final void onPostExecute(Object result) {
        SelectPhotoBean selectPhotoBean = (SelectPhotoBean) result;
        // Nothing on screen is touched once the activity has set finished.
        if (!this.activity.finished) {
            SelectAblumFragment selectAblumFragment = this.activity.albumFragment;
            SelectPhotoAdapter selectPhotoAdapter = selectAblumFragment.photoAdapter;
            if (selectPhotoBean != null) {
                boolean hasCamera = false;
                int count = selectPhotoAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    // An entry whose imageId is the literal Camera counts as the camera entry, and
                    // the scan stops at the first match.
                    if ("Camera".equals(selectPhotoAdapter.getPhotoAt(i).imageId)) {
                        hasCamera = true;
                        break;
                    }
                }
                // Keep the camera entry first when it is present
                if (hasCamera) {
                    selectPhotoAdapter.list.add(1, selectPhotoBean);
                } else {
                    selectPhotoAdapter.list.add(0, selectPhotoBean);
                }
                // count is the size before the insert. With 9 entries, the insert makes 10 and
                // this line drops the last, leaving 9, which the check below trims to 8.
                if (count > 8) {
                    selectPhotoAdapter.list.remove(selectPhotoAdapter.list.size() - 1);
                }
                selectPhotoAdapter.notifyDataSetChanged();
            }
            // This check runs even when the bean is null. With 8 entries before an insert, the
            // list reaches 9, and only this removal brings it back to 8.
            if (selectAblumFragment.photoAdapter.getCount() > 8) {
                SelectPhotoAdapter selectPhotoAdapter2 = selectAblumFragment.photoAdapter;
                int lastIndex = selectAblumFragment.photoAdapter.getCount() - 1;
                selectPhotoAdapter2.list.remove(lastIndex);
                selectPhotoAdapter2.notifyDataSetChanged();
            }
            this.activity.photoAdapter.notifyDataSetChanged();
            this.activity.setTitleRightEnable(true);
            this.activity.updatePreview(null, false, true);
            // Picking is finished only when the album fragment exists and its selectMode is 1.
            if (this.activity.albumFragment != null && this.activity.albumFragment.selectMode == 1) {
                this.activity.albumFragment.finishPicking(true);
            }
            this.activity.updateBottomButtons();
        }
    }
}
