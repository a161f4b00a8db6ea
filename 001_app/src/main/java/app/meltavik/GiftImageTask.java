/*
 * Background step of bindGift that prepares data for GiftImageCallback. It writes the parsed
 * leftover gift list and the split image URLs into the presenter, and loads the first image as a
 * bitmap.
 */
package app.meltavik;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.imageshow.ImageShow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.resources.strings.CoreProvider;

public class GiftImageTask implements Callable<Bitmap> {
    private final GiftDetailPresenterImpl presenter;
    private final MeltaVikGiftInfo currentGift;

    public GiftImageTask(GiftDetailPresenterImpl presenter) {
        this.presenter = presenter;
        // Captured at construction so the background call works on the gift that was bound when
        // the task was made.
        this.currentGift = presenter.currentGift;
    }

    @Override
    public Bitmap call() throws Exception {
        // Cleared first so a list from an earlier gift is not shown when the condition below
        // fails.
        presenter.giftInfos = null;
        // Fetched only when getIPointsSpent is 0, getILeftMeldeLorNum is 0 and getILeftGiftCount is
        // positive.
        if (currentGift.getIPointsSpent() == 0
                && currentGift.getILeftMeldeLorNum() == 0
                && currentGift.getILeftGiftCount() > 0) {
            presenter.giftInfos = CoreProvider.getInstance().getMeltaVikModule().parseLeftGifts(currentGift);
        }

        // images
        presenter.imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(currentGift.getPtGameImgList())) {
            // If getPtGameImgList is empty, imageUrls stays an empty list.
            presenter.imageUrls = CoreProvider.getInstance().getMeltaVikModule().splitGameImages(currentGift);
            // With no image string, or a split that yields no entries, the task returns null, and
            // the callback then shows the images with both flags false.
            if (presenter.imageUrls.size() > 0) {
                Context appCtx = presenter.appContext();
                return ImageShow.getInstance().loadBitmap(appCtx, presenter.imageUrls.get(0));
            }
        }
        return null;
    }
}
