/*
 * Moves the photo picker's pager to its starting tab, doing nothing until the tab adapter exists.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;

public class TabSelectRunnable implements Runnable {
    public final SelectPhotoActivity activity;

    public TabSelectRunnable(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SelectPhotoActivity.getTabAdapter(activity) == null) {
            return;
        }
        int currentPos;
        // With several tabs the cached default tab is used, while a single tab always opens at 0:
        // one tab with defTab 2 still gives page 0.
        if (SelectPhotoActivity.getTabAdapter(activity).getCount() > 1) {
            currentPos = SelectPhotoBuilder.getCacheInstance().defTab;
        } else {
            currentPos = 0;
        }
        SelectPhotoActivity.getViewPager(activity).setCurrentItem(currentPos);
    }
}
