/*
 * Background job that turns one shared image URI into a file path using the helper's activity; the
 * path goes to ImagePathContinuation rather than being stored here.
 */
package app.chat.mention;

import android.net.Uri;

import java.util.concurrent.Callable;

import app.parse.util.ChatStorageUtil;

public class ImageUriResolver implements Callable<String> {
    public final Uri imageUri;
    public final ShareHelper shareHelper;

    public ImageUriResolver(ShareHelper shareActivity,Uri imageUri) {

        shareHelper = shareActivity;
        this.imageUri = imageUri;
    }

    @Override              // 解析单张图片路径.
    public String call()  {
        return ChatStorageUtil.getFilePathFromUri(shareHelper.getActivity(), imageUri);
    }
}
