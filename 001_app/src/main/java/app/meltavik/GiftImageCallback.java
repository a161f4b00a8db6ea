/*
 * Runs on the UI thread after GiftImageTask and turns its bitmap into view updates: the image
 * list, the gift list the task prepared, and the end of loading.
 */
package app.meltavik;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

public class GiftImageCallback implements Continuation<Bitmap, Object> {
    private final GiftDetailPresenterImpl presenter;
    private final boolean retClientTip;

    public GiftImageCallback(GiftDetailPresenterImpl presenter, boolean retClientTip) {
        this.presenter = presenter;
        this.retClientTip = retClientTip;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        if (presenter.view != null) {
            Bitmap bitmap = task.getResult();
            if (bitmap != null) {
                // The first image's shape picks the layout. For example, 800x600 or a square gives
                // landscape true, and 600x800 gives false. A null bitmap shows the list with both
                // flags false.
                if (bitmap.getWidth() >= bitmap.getHeight()) {
                    presenter.view.showGiftImages(presenter.imageUrls, true, true);
                } else {
                    presenter.view.showGiftImages(presenter.imageUrls, false, true);
                }
            } else {
                presenter.view.showGiftImages(presenter.imageUrls, false, false);
            }

            if (presenter.giftInfos != null && presenter.giftInfos.size() > 0) {
                // Three or more entries set more to true, and two set it to false.
                presenter.view.showGiftList(presenter.giftInfos, presenter.giftInfos.size() >= 3);
            }

            presenter.view.setLoading(retClientTip);
        }
        return null;
    }
}
