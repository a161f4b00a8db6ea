package app.ask.reply.view;

import com.syvitia.im.core.dao.model.AskEliteEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for an elite ask list with its own loading toggle and clearing. EliteAskCallback
 * returns either a coded page with hasNext and loadAll flags or a plain list of entities.
 */
public interface EliteAskView extends ActivityDelegate {

    interface EliteAskCallback {

        void onEliteAsksLoaded(int code, List<AskEliteEntity> items, boolean hasNext, boolean loadAll);

        void onEliteLoaded(List<AskEliteEntity> items);
    }

    void setEliteLoading(boolean visible);
    void clearList();



}
