/*
 * Manages search tags and the current user's search history, and passes the parent local-search
 * callback to LocalSearchPresenter. clearSelection first shows the cached tags and stored history,
 * then calls loadTagList for a fresh list. TagListCallback, TagNameCallback and UserGamesCallback
 * get the results and reach the view through the static getView.
 */
package app.search.presenter;

import com.syvitia.im.core.dao.model.SearchTagMode;

import app.resources.strings.CoreProvider;
import app.search.contract.LocalSearchContract;
import app.search.contract.SearchTagContract;

import java.util.List;

public class SearchTagPresenter extends LocalSearchPresenter implements SearchTagContract {
    public SearchTagContract.Callback view;
    /**
     * This is the most history entries getSelectedTags asks for.
     */
    public int pageSize = 10;

    public SearchTagPresenter(SearchTagContract.Callback view, LocalSearchContract.Callback parent) {
        super(parent);
        this.view = view;
    }

    public static SearchTagContract.Callback getView(SearchTagPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void clearSelection() {
        List<SearchTagMode> tagNames = CoreProvider.getInstance().getSearchModule().getCachedTags();
        List<SearchTagMode> selectedTags = getSelectedTags();
        if (view != null) {
            // The cached tags are shown at once, and the fresh list from loadTagList arrives later
            // through TagListCallback.
            view.onTagsChanged(tagNames, selectedTags);
        }
        loadTagList();
    }

    @Override
    public void addTag(String tag) {
        // History is stored under the signed-in user's name, which getSelectedTags also uses to
        // read it back.
        CoreProvider.getInstance().getSearchModule().saveSearchHistory(CoreProvider.getInstance().getAccountModule().getUserName(), tag);
    }

    @Override
    public void refreshTags() {
        // The result goes to UserGamesCallback, which passes nothing on to the view.
        CoreProvider.getInstance().getGameModule().getUserGames(CoreProvider.getInstance().getAccountModule().getUserName(), new UserGamesCallback(this, getRouter()));
    }

    @Override
    public void saveTags() {
        CoreProvider.getInstance().getSearchModule().getSearchTags(2, new TagNameCallback(this, getRouter()));
    }

    public final void loadTagList() {
        CoreProvider.getInstance().getSearchModule().getSearchTags(1, new TagListCallback(this, getRouter()));
    }

    @Override
    public void onSaveDone() {
        // Clearing is called without a user name, unlike saving and reading history.
        CoreProvider.getInstance().getSearchModule().clearSearchHistory();
    }

    @Override
    public List<SearchTagMode> getSelectedTags() {
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        return CoreProvider.getInstance().getSearchModule().getSearchHistory(userName, pageSize);
    }
}
