/*
 * Callable that fetches the presenter's stickers of type 3 and starts a download through
 * StickerDownloadHelper for each one whose state is 3; a null list starts nothing. The activity's
 * presenter is cast to StickerPagePresenter, so the call throws ClassCastException if the
 * presenter is of another type.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.im.core.dao.model.StickerInfo;

import app.sticker.download.StickerDownloadHelper;
import app.sticker.model.StickerBean;

import emoji.custom.presenter.StickerPagePresenter;

import java.util.List;
import java.util.concurrent.Callable;

public class StickerDownloadLoader implements Callable<Void> {

    private final MivaRexActivity activity;

    public StickerDownloadLoader(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        StickerPagePresenter presenter = (StickerPagePresenter) activity.getPresenter();
        List<StickerBean> stickerBeans = presenter.getStickersByType(3);
        if (stickerBeans != null) {
            for (StickerInfo bean: stickerBeans) {
                if (bean.getState() == 3) {
                    StickerDownloadHelper.startDownload(activity, bean);
                }
            }
        }
        return null;
    }
}
