/*
 * Plain data record for one picked media file: path, names, type codes, selection and edit flags,
 * size and quality, partly filled by MediaPicker.addItem.
 */
package app.media.picker;

import com.syvitia.imageshow.GlideImageView;

public class MediaItem {
    public String path;
    public String fileName;
    public String thumbnailPath;
    public int type;
    public int fileType;
    public String albumName;
    public GlideImageView imageView;

    public boolean isSelected = false;
    public boolean edited = false;
    public boolean fromPath = false;
    public boolean cropped = false;

    public int width;
    public int height;
    public boolean compressed = false;
    public int qualityType = 0;
}
