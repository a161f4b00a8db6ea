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
        // Same as the three-argument ImageShow.show with null as the last argument.
        show(_context, _path, null);
    }
}
