/*
 * Consumes a list of per-image download results and updates the photo browser. A success refreshes
 * the pager, and a failure brings back the full-image button. A null or empty list does nothing.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

public class ListDownloadContinuation implements Continuation<List<Boolean>,Object> {
    public final PhotoBrowserFragment fragment;

    public ListDownloadContinuation(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<List<Boolean>> task) throws Exception {
        final List<Boolean> resultList = task.getResult();
        if (resultList == null || resultList.isEmpty()) {
            return null;
        }
        // The result's index in the list is compared with the current page index to decide whether
        // the visible label and the toast apply.
        for (int idx = 0; idx < resultList.size(); idx++) {
            if (resultList.get(idx)) {
                if (idx == PhotoBrowserFragment.getCurrentIndex(fragment)) {
                    PhotoBrowserFragment.getDownloadText(fragment).setVisibility(View.GONE);
                }
                // The pager adapter is notified on every success, even when the label is left
                // unchanged.
                PhotoBrowserFragment.getPagerAdapter(fragment).notifyDataSetChanged();
            } else {
                if (idx == PhotoBrowserFragment.getCurrentIndex(fragment)) {
                    PhotoBrowserFragment.getDownloadText(fragment).setVisibility(View.VISIBLE);
                    PhotoBrowserFragment.getDownloadText(fragment).setText(R.string.chat_photo_btn_fullimage);
                    ToastUtil.showResShort(R.string.down_big_picture_failure);
                }
            }
        }
        return null;
    }
}
