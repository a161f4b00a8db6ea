package app.moment.media2;

import app.parse.util.ChatStorageUtil;
import app.task.async.SimpleBackgroundTask;

import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.ImageShow;

import java.io.File;

public class ImageFileLoadTask extends SimpleBackgroundTask<String, String> {

    public final AvatarLoadListener listener;
    public final String url;
    public final MomentMedia media;

    public ImageFileLoadTask(AvatarLoadListener listener, String url, MomentMedia media) {
        super();

        this.listener = listener;
        this.url = url;
        this.media = media;
    }

    @Override
    public String doInBackground(String args) {
        String filePath = null;
        if (url.startsWith("file://")) {
            filePath = url.replace("file://", "");
        } else {
            File file = ImageShow.getInstance().getCacheFile(MomentMediaAdapter.getHostContext(listener.holder.adapter), url);
            if (file == null || !file.exists()) {
                return null;
            }
            filePath = file.getAbsolutePath();
        }

        // Only media with a non-zero width and height whose fileType is still -1 are probed, so a
        // format already read is not read again.
        if (media != null && media.getWidth().intValue() != 0 && media.getHeigth().intValue() != 0 && media.fileType == -1) {
            media.fileType = ChatStorageUtil.getImageFormat(filePath);
        }

        return null;
    }

}
