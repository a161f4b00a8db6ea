/*
 * Merges one nearby contact reply into the presenter's shared contact list and game image map,
 * then hands both to the presenter's listener. A refresh reply replaces the earlier results, while
 * other replies add to them. Failures only pass the error code on.
 */
package app.nearby2;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.im.core.model.LbsGameItem;
import com.syvitia.android.im.core.response.LbsResponse;

import java.util.ArrayList;
import java.util.Arrays;

import android.support.v4.util.ArrayMap;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LbsContactCallback extends CacheHolder<LbsResponse> {
    public final NearbyPresenter presenter;
    public final boolean clearExisting;

    public LbsContactCallback(NearbyPresenter presenter, RefTracker router, boolean refresh) {
        super(router);
        this.presenter = presenter;
        this.clearExisting = refresh;
    }

    @Override
    public void onEvent2(int error, LbsResponse data) {
        // Without a listener the reply is dropped entirely, so neither the paging cursor nor the
        // collections change.
        if (NearbyPresenter.getListener(presenter) == null) {
            return;
        }
        if (error == 0) {
            boolean hasMore = false;
            if (data != null) {
                NearbyPresenter.setSkipCount(presenter, data.iSkipCount);
                NearbyPresenter.setIndex(presenter, data.iIndex);

                // The threshold matches the page size of 20 used by requestNearby, so a count of
                // 20 gives true and a count of 7 gives false.
                hasMore = data.iContactCount >= 20L;

                // Both collections are created on the first reply and then kept on the presenter,
                // which is what lets later pages append to them.
                if (NearbyPresenter.getGameImages(presenter) == null) {
                    NearbyPresenter.setGameImages(presenter, new ArrayMap<Long, String>());
                }
                if (NearbyPresenter.getContacts(presenter) == null) {
                    NearbyPresenter.setContacts(presenter, new ArrayList<LbsContactInfo>());
                }

                // A refresh empties the collections before the new page is added; without this, a
                // refreshed list would keep the old rows.
                if (clearExisting) {
                    NearbyPresenter.getGameImages(presenter).clear();
                    NearbyPresenter.getContacts(presenter).clear();
                }

                if (data.ptContactList != null) {
                    NearbyPresenter.getContacts(presenter).addAll(Arrays.asList(data.ptContactList));
                }

                if (data.ptGameInfoList != null) {
                    for (LbsGameItem item : data.ptGameInfoList) {
                        // Keys are game ids, so an id seen again in a later page overwrites its
                        // earlier image url.
                        NearbyPresenter.getGameImages(presenter).put(item.iGameBelongId, item.pcGameSmallImgUrl);
                    }
                }
            }

            // When data is null the listener still gets the current collections, which are null if
            // no reply has created them yet, with hasMore false.
            NearbyPresenter.getListener(presenter).onContactsLoaded(NearbyPresenter.getContacts(presenter),
                    NearbyPresenter.getGameImages(presenter), hasMore);
        } else {
            NearbyPresenter.getListener(presenter).onFailed(error);
        }
    }
}
