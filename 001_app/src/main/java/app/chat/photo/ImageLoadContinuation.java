/*
 * Handles a file lookup result for one pager position of the photo browser. It shows a
 * broken-image drawable when the file is missing, otherwise loads the image through ImageShow with
 * placeholders. It then advances that position's download state and, for the page on screen, shows
 * the full-image text. It changes views, so it has to run on the UI thread.
 */
package app.chat.photo;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;

import java.io.File;

import app.parse.util.ToastUtil;
import bolts.Continuation;
import bolts.Task;
import uk.co.senab.photoview.PhotoView;

public class ImageLoadContinuation implements Continuation<File, Void> {
    public final String imagePath;
    public final PhotoBrowserFragment photoFragment;
    public final PhotoView imageView;
    public final int position;

    public ImageLoadContinuation(PhotoBrowserFragment photoFragment, String imagePath, PhotoView imageView, int position) {
        this.photoFragment = photoFragment;
        this.imagePath = imagePath;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public Void then(Task<File> result) throws Exception {
        // A null result, as from a skipped lookup, counts as a missing file below.
        File imgFile = result.getResult();
        // With an empty path the image view is left as it is; the state handling below still runs.
        if (!TextUtils.isEmpty(imagePath)) {
            // 加载图片
            if (imgFile == null || !imgFile.exists()) {
                imageView.setImageResource(R.drawable.ic_dynamic_photo_crack);
            } else {
                ImageShow.getInstance().displayImageInFragmentWithPlaceholder(photoFragment,
                        imagePath, imageView,
                        R.drawable.ic_dynamic_photo_default,
                        R.drawable.ic_dynamic_photo_crack);
            }
        }
        if (position == PhotoBrowserFragment.getCurrentIndex(photoFragment)) {
            ToastUtil.showResShort(R.string.down_big_picture_failure);
        }

        // Only state 1 moves to 2; other values are left unchanged. The position indexes the
        // download state array, so it must lie within its bounds.
        if (PhotoBrowserFragment.getDownloadStates(photoFragment)[position] == 1) {
            PhotoBrowserFragment.getDownloadStates(photoFragment)[position] = 2;
            // 如果是当前显示的图片，显示“加载原图”
            if (position == PhotoBrowserFragment.getCurrentIndex(photoFragment)) {
                PhotoBrowserFragment.getDownloadText(photoFragment).setVisibility(View.VISIBLE);
                PhotoBrowserFragment.getDownloadText(photoFragment).setText(R.string.chat_photo_btn_fullimage);
            }
        }

        return null;
    }

}
