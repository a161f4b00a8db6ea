/*
 * Receives one page of elite asks requested by AskElitePresenter.setEliteLoading. On success it
 * stores the server's skip back on the presenter for the next request, converts the raw list into
 * entities through the ask module and passes them to the view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.AskEliteLineResponse;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import java.util.ArrayList;

public class AskEliteLineCallback2 extends CacheHolder<AskEliteLineResponse> {

        public final AskElitePresenter presenter;
        /**
         * Carried through unchanged to onEliteAsksLoaded.
         */
        public final boolean refresh;

        public AskEliteLineCallback2(AskElitePresenter presenter, RefTracker tracker,
                                      boolean refresh) {
            super(tracker);
            this.presenter = presenter;
            this.refresh = refresh;
        }

        @Override
        public void onResponse(int errCode, AskEliteLineResponse result) {

            if (errCode == 0 && result != null) {
                // The skip is saved even when the view is gone, so a later request continues from
                // this page's offset.
                AskElitePresenter.setSkip(presenter, result.iSkip);
                if (AskElitePresenter.getView(presenter) != null) {
                    ArrayList<AskEliteEntity> eliteList = CoreProvider.getInstance().getAskModule().toEliteEntities(result.ptList);
                    // The last argument reports more data when the page held at least 20 items,
                    // the count passed to getEliteLine: 20 gives true and 7 gives false.
                    AskElitePresenter.getView(presenter).onEliteAsksLoaded(errCode, eliteList, refresh,
                            result.iCount >= 20);
                }
            } else {
                // On a nonzero code or a null response the skip is left as it was, and the view
                // gets a null list with no further pages.
                if (AskElitePresenter.getView(presenter) != null) {
                    AskElitePresenter.getView(presenter).onEliteAsksLoaded(errCode, null, refresh, false);
                }
            }
        }
    }
