/*
 * Handles the resolved image file when forwarding from the photo browser. If the file exists, it
 * opens the forward screen with the flag stored in forwardFlags[0]. Otherwise, when the current
 * page has a non-empty thumbnail URL, it looks up that thumbnail's cache file in the background
 * with ImageFileLoadTask and chains ForwardFileContinuation on the UI thread to finish. With no
 * thumbnail it shows a failure toast.
 */
package app.chat.photo;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import bolts.Continuation;
import bolts.Task;

import java.io.File;

public class ForwardImageContinuation implements Continuation<File, Void> {
    public final PhotoBrowserFragment fragment;
    public final FragmentActivity activity;
    public final int[] forwardFlags;

    public ForwardImageContinuation(PhotoBrowserFragment fragment, FragmentActivity activity, int[] forwardFlags) {
        this.fragment = fragment;
        this.activity = activity;
        this.forwardFlags = forwardFlags;
    }

    @Override
    public Void then(Task<File> task) throws Exception {
        File file = task.getResult();
        if (file != null && file.exists()) {
            ForwardActivity.startForwardImage(activity, -1, file.getPath(), forwardFlags[0]);
        } else {
            // The thumbnail array is checked for null first, so indexing it by the current page
            // happens only when thumbnails exist.
            if (PhotoBrowserFragment.getMinUrls(fragment) != null && !TextUtils.isEmpty(PhotoBrowserFragment.getMinUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)])) {
                Task.callInBackground(new ImageFileLoadTask(this))
                        .continueWith(new ForwardFileContinuation(this),
                                Task.UI_THREAD_EXECUTOR);
            } else {
                ToastUtil.showResShort(R.string.chat_forward_image_failure);
            }
        }
        return null;
    }
}
