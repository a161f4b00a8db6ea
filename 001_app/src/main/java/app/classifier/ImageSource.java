/*
 * Plain holder for an image's path, bitmap and video, GIF and cached flags.
 */
package app.classifier;

import android.graphics.Bitmap;

public class ImageSource {
    public boolean isVideo, isGif, isCached;
    public String filePath;
    public Bitmap bitmap;
}
