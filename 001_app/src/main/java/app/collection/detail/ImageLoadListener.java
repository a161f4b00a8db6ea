/*
 * Listens for the Glide download that CollectionFileLoader starts when no cached file exists. On
 * failure it hides the loading state and shows a toast. When the file is ready, it displays the
 * item's image, hides the loading state and shares the downloaded path. The GAME or UNION choice
 * matches the cached-file case.
 */
package app.collection.detail;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.fenbevo.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ToastUtil;
import app.sns.add.listener.SnsAddNavigator;
import app.skin3.SkinManager;

import java.io.File;

public class ImageLoadListener implements RequestListener<File> {

    /**
     * The activity is reached through the loader's public detailsActivity field.
     */
    public final CollectionFileLoader fileLoader;

    public ImageLoadListener(CollectionFileLoader loader) {
        fileLoader = loader;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        fileLoader.detailsActivity.showLoading(false);
        ToastUtil.showResShort(R.string.chat_background_txt_fail);
        // Returning false lets Glide still report the failure to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The image is shown from the item's file URL, with the skin placeholder, not from the
        // downloaded File.
        ImageShow.getInstance().displayImage(fileLoader.detailsActivity, CollectionDetailsActivity.getItem(fileLoader.detailsActivity).getFileUrl(),
                CollectionDetailsActivity.getImageView(fileLoader.detailsActivity), SkinManager.getPlaceholder(fileLoader.detailsActivity));
        fileLoader.detailsActivity.showLoading(false);
        // This repeats the share branch of CollectionFileLoader.onPostExecute, but uses the
        // freshly downloaded file's path.
        if (CollectionDetailsActivity.isShareToGame(fileLoader.detailsActivity)) {
            SnsAddNavigator.shareExtContent(fileLoader.detailsActivity, -1, "", null, null, null,
                    new String[] {resource.getPath()}, true, SnsAddAffiliationType.GAME);
        } else {
            SnsAddNavigator.shareExtWithType(fileLoader.detailsActivity, -1, "", null, null, null,
                    new String[] {resource.getPath()}, SnsAddAffiliationType.UNION);
        }
        // Returning false lets Glide also deliver the file to the target.
        return false;
    }
}
