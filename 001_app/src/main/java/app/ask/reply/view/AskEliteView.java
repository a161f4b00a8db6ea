/*
 * Contract for the elite ask screen: the view offers loading visibility, refresh, clearing, a
 * more-pages query and an empty state. AskEliteCallback reports loaded pages, deletions, updates
 * and additions.
 */
package app.ask.reply.view;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface AskEliteView extends ActivityDelegate {

    void setLoadingVisible(boolean visible);

    interface AskEliteCallback {

        /**
         * Each page carries its page number together with hasNext and loadAll flags.
         */
        void onEliteAskPageLoaded(int page, List<AskInfo> items, boolean hasNext, boolean loadAll);

        void onEliteDeleted(int itemCounts);

        void onEliteUpdated(List<AskInfo> items, AskEliteEntity item);

        void onEliteAdded(AskEliteEntity askEliteEntity);
    }

    void refreshElite();
    void clearList();

    boolean hasMore();

    void showEmpty();

}
