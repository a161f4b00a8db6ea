package app.ask.reply.view;

import com.syvitia.android.im.core.model.AskInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for an ask list screen with a loading toggle. Results arrive through AskListCallback
 * with an index, the items, a loadAll flag and an isFresh flag.
 */
public interface AskListView extends ActivityDelegate {

    void setLoadingVisible(boolean visible);

    interface AskListCallback {
        void onAskListLoaded(int index, List<AskInfo> items, boolean loadAll, boolean isFresh);
    }
}
