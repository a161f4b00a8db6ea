/*
 * Background job that resolves each shared image URI to a file path and appends it to the helper's
 * image list in URI order. The list is read afterwards on the UI thread through
 * ImageBatchContinuation.
 */
package app.chat.mention;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.Callable;

import app.parse.util.ChatStorageUtil;

public class ImageUriLoader implements Callable<Void> {
    public final List imageUris;
    public final ShareHelper shareHelper;

    public ImageUriLoader(ShareHelper shareActivity, List imageUris) {

        shareHelper = shareActivity;
        this.imageUris = imageUris;
    }

    @Override
    public Void call(){
        // 逐张解析图片路径.
        for(Object imageUriObj: imageUris) {
            // Every element is cast to Uri, so the list must hold only URIs.
            Uri imageUri = (Uri) imageUriObj;
            String imagePath = ChatStorageUtil.getFilePathFromUri(shareHelper.getActivity(), imageUri);
            shareHelper.getImagePaths().add(imagePath);
        }
        return null;
    }
}
