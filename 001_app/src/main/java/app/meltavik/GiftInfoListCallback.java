/*
 * Shows the list returned by checkMeldeLor and ends loading. A null list shows nothing, but
 * loading still ends, and errCode is not read.
 */
package app.meltavik;

import com.syvitia.android.im.core.model.GiftInfo;

import java.util.ArrayList;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GiftInfoListCallback extends CacheHolder<ArrayList<GiftInfo>> {

    private final GiftDetailPresenterImpl presenter;

    public GiftInfoListCallback(GiftDetailPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<GiftInfo> result) {
        if (presenter.view != null) {
            if (result != null) {
                // Three or more entries set the more flag.
                presenter.view.showGiftList(result, result.size() >= 3);
            }
            presenter.view.setLoading(false);
        }
    }
}
