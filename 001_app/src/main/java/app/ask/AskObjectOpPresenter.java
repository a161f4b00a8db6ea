/*
 * Serves the list of "be commented" entries to a view. clearList reads the entries stored in the
 * repository. deleteBeCommented sends a request whose outcome AskObjectOpCallback reports.
 * clearAll clears the stored entries. Results reach the view through onBeCommentedLoaded and
 * onBeCommentedDeleted.
 */
package app.ask;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.AskBeCommentedView;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import java.util.List;

public class AskObjectOpPresenter extends ActivityDelegateImpl implements AskBeCommentedView {
    public BeCommentedCallback view;

    public AskObjectOpPresenter(BeCommentedCallback view) {
        this.view = view;
    }

    public static BeCommentedCallback getView(AskObjectOpPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void clearList() {
        // The list comes straight from the repository with no request, and it is handed to the
        // view in the same call.
        List<AskBeCommentedEntity> list = CoreProvider.getInstance().getAskRepository().getBeCommentedList();
        if (view != null) {
            view.onBeCommentedLoaded(list);
        }
    }

    @Override
    public void deleteBeCommented(String uuid, long objId) {
        // When the user is not logged in, no request is made. The view gets -65534 with the same
        // uuid and id it would get from the callback.
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onBeCommentedDeleted(-65534, uuid, objId);
            }
            return;
        }
        // The uuid and objId are also stored in the callback, so the result can be matched to the
        // entry.
        CoreProvider.getInstance().getAskRepository().acceptBestAnswer(uuid, objId, new AskObjectOpCallback(this, getRouter(), uuid, objId));
    }

    @Override
    public void clearAll() {
        // The view is not notified. To show the emptied list, the caller must call clearList
        // again.
        CoreProvider.getInstance().getAskRepository().clearBeCommentedEntries();
    }
}
