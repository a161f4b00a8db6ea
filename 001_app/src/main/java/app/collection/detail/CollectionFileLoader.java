/*
 * Finds a locally cached copy of the current collection item's file and shares its path through
 * SnsAddNavigator. The cache lookup runs in doInBackground; onPostExecute then picks the share. If
 * the cached file exists, it shares it straight away. If not, it shows the loading state and a
 * placeholder image, then starts a download whose ImageLoadListener finishes the same share.
 * Whether the share goes to the GAME or the UNION affiliation depends on isShareToGame.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.android.fenbevo.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.imageshow.ImageShow;

import app.skin3.SkinManager;
import app.sns.add.listener.SnsAddNavigator;
import app.task.async.SimpleBackgroundTask;

import java.io.File;

public class CollectionFileLoader extends SimpleBackgroundTask<String, File> {

    /**
     * Public because ImageLoadListener reaches the activity through this field.
     */
    public final CollectionDetailsActivity detailsActivity;

    public CollectionFileLoader(CollectionDetailsActivity activity) {
        detailsActivity = activity;
    }

    @Override
    public void onPostExecute(File file) {
        super.onPostExecute(file);
        if (file.exists()) {
            if (CollectionDetailsActivity.isShareToGame(detailsActivity)) {
                SnsAddNavigator.shareExtContent(detailsActivity, -1, "", null, null, null,
                        new String[] {file.getPath()}, true, SnsAddAffiliationType.GAME);
            } else {
                SnsAddNavigator.shareExtWithType(detailsActivity, -1, "", null, null, null,
                        new String[] {file.getPath()}, SnsAddAffiliationType.UNION);
            }
        } else {
            detailsActivity.showLoading(true);
            CollectionDetailsActivity.getImageView(detailsActivity).setImageDrawable(SkinManager.getPlaceholder(CollectionDetailsActivity.getImageView(detailsActivity).getContext()));
            // The download result goes to ImageLoadListener. It displays the image, hides the
            // loading state and shares the new file the same way as the cached case above.
            ImageShow.getInstance().downloadFile(detailsActivity, CollectionDetailsActivity.getItem(detailsActivity).getFileUrl(),
                    new ImageLoadListener(this));
        }
    }

    @Override
    public File doInBackground(String input) {
        // The input string is ignored. The lookup is keyed only by the current item's file URL.
        return ImageShow.getInstance().getCachedFile(detailsActivity, CollectionDetailsActivity.getItem(detailsActivity).getFileUrl());
    }
}
