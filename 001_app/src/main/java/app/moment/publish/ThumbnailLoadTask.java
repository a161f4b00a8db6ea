/*
 * Loads a thumbnail for a video path in the background, scales it with ImageTool.scaleToScreen and
 * shows it in the given ImageView on the result callback.
 */
package app.moment.publish;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import app.chat.msgxml.VideoUtils;
import app.chat.room.LogHelper;
import app.parse.util.ImageTool;
import app.task.async.SimpleBackgroundTask;

public class ThumbnailLoadTask extends SimpleBackgroundTask<String, Bitmap> {

    public final ImageView imageView;
    public final MomentPublishPresenter presenter;

    public ThumbnailLoadTask(final MomentPublishPresenter presenter, final String path, final ImageView imageView) {
        super(path);
        this.presenter = presenter;
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(final String path) {
        // The path is passed as both of loadThumbBitmap's first two arguments.
        return ImageTool.scaleToScreen(VideoUtils.loadThumbBitmap(path, path,false));
    }

    @Override
    public void onResult(Bitmap result) {
        // A null bitmap leaves the ImageView showing whatever it had.
        if (result == null) {
            return;
        }
        if (imageView != null) {
            // Running out of memory while setting the bitmap is logged and swallowed, so the view
            // keeps its previous image.
            try {
                imageView.setImageBitmap(result);
            } catch (OutOfMemoryError e) {
                Log.e("sz[TLL]", "displayVideoImage_Error:" + LogHelper.getStackTraceString(e));
            }
        }
    }

}
