/*
 * Background job that builds a group avatar image. It walks the URLs in order, turning empty ones
 * into the default avatar and loading the rest with up to three tries, and stops at four bitmaps.
 * The bitmaps are drawn into one grid image and saved as JPEG at quality 80 to the output file. It
 * returns that file, or null when no bitmap was collected or saving failed; AvatarLoadCallback
 * consumes the result on the UI thread.
 */
package album.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.imageshow.ImageShow;

import app.parse.util.ImageTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupAvatarTask implements Callable<File> {
    public final Context context;
    public final File outputFile;
    public final List urls;

    public GroupAvatarTask(List urls, Context context, File file) {
        this.urls = urls;
        this.context = context;
        this.outputFile = file;
    }

    @Override
    public File call() throws RuntimeException {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String url : (List<String>) urls) {
            if (TextUtils.isEmpty(url)) {
                bitmaps.add(AvatarLoader.createDefaultAvatar(context));
                if (bitmaps.size() >= 4) {
                    break;
                }
                continue;
            }
            Bitmap source = null;
            // Three attempts in total: retry goes 3, 2, 1, 0, and the loop ends once a bitmap
            // loads or retry reaches zero. A URL that fails all three is skipped and does not
            // count toward the four.
            int retry = 3;
            do {
                retry--;
                source = ImageShow.getInstance().loadBitmap(context, url);
            } while (retry > 0 && source == null);
            if (source == null) {
                continue;
            }
            bitmaps.add(source);
            if (bitmaps.size() >= 4) {
                break;
            }
        }
        // An empty list means every non-empty URL failed to load, so nothing is written.
        if (!bitmaps.isEmpty()) {
            Bitmap combined = ImageTool.createGridImage(bitmaps, 132);
            if (ImageTool.saveJpegToFile(combined, outputFile, 80)) {
                return outputFile;
            }
        }
        return null;
    }
}
