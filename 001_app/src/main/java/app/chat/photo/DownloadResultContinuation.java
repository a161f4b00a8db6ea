/*
 * Applies the outcome of one full-image load for a PhotoLoadTask after the preceding Bolts task
 * has run. The outcome comes from the result flag fixed at construction, not from the task
 * argument, and only the fragment's download state, download label and toast are touched.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

import bolts.Continuation;
import bolts.Task;

public class DownloadResultContinuation implements Continuation<Void,Void> {
    public final PhotoLoadTask owner;
    public final Boolean result;

    public DownloadResultContinuation(PhotoLoadTask owner, Boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        // Failure sets state 2 and turns the label back into the full-image button; the toast
        // appears only if the failed page is the one on screen.
        if (!result) {
            PhotoBrowserFragment.getDownloadStates(owner.photoFragment)[PhotoLoadTask.getPosition(owner)] = 2;
            PhotoBrowserFragment.getDownloadText(owner.photoFragment).setVisibility(View.VISIBLE);
            PhotoBrowserFragment.getDownloadText(owner.photoFragment).setText(R.string.chat_photo_btn_fullimage);
            if (PhotoLoadTask.getPosition(owner) == PhotoBrowserFragment.getCurrentIndex(owner.photoFragment)) {
                ToastUtil.showResShort(R.string.down_big_picture_failure);
            }
        } else {
            // Success sets state 3 and hides the label only if this page is showing, which leaves
            // the label alone while another page is on screen.
            PhotoBrowserFragment.getDownloadStates(owner.photoFragment)[PhotoLoadTask.getPosition(owner)] = 3;
            if (PhotoLoadTask.getPosition(owner) == PhotoBrowserFragment.getCurrentIndex(owner.photoFragment)) {
                PhotoBrowserFragment.getDownloadText(owner.photoFragment).setVisibility(View.GONE);
            }
        }
        return null;
    }
}
