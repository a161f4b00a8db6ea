/*
 * Contract for the "be commented" list screen. The view exposes clearing and deletion by title and
 * ask id. BeCommentedCallback returns the loaded entities, or the index, title and ask id of a
 * deletion.
 */
package app.ask.reply.view;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface AskBeCommentedView extends ActivityDelegate {

    interface BeCommentedCallback {
        void onBeCommentedLoaded(List<AskBeCommentedEntity> items);

        void onBeCommentedDeleted(int index, String title, long askId);
    }


    void clearList();
    void clearAll();
    void deleteBeCommented(String title, long askId);


}
