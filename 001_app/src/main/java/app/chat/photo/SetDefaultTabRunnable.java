/*
 * Selects the picker's starting tab on the view pager.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;

public class SetDefaultTabRunnable implements Runnable {
    public final SelectPhotoActivity photoActivity;

    public SetDefaultTabRunnable(SelectPhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public void run() {
        int currentItem = 0;
        // With one tab or none the pager goes to item 0; with more it goes to the builder's
        // defTab, e.g. 2 tabs and defTab 1 selects the second.
        if (SelectPhotoActivity.getTabAdapter(photoActivity).getCount() > 1) {
            currentItem = SelectPhotoBuilder.getCacheInstance().defTab;
        }
        SelectPhotoActivity.getViewPager(photoActivity).setCurrentItem(currentItem);
    }
}
