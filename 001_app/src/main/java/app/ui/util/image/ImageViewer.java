package app.ui.util.image;

import android.content.Context;

import com.syvitia.imageshow.ImageShow;

/***
 * 图片查看
 */
public class ImageViewer extends ImageShow {
    /***
     * show image
     * @param _context  context of application
     * @param _path image path
     */
    public static void show(Context _context, String _path) {
        // ImageShow's three-argument static: drops the path's cached image in the background,
        // with no callback, so the next load fetches it anew.
        checkCachedAsync(_context, _path, null);
    }
}
