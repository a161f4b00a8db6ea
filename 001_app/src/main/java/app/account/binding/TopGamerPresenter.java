/*
 * Drives the top gamer screens: it loads a game's ranking page by page, loads the latest top
 * gamers, and follows or unfollows by game name, sending each result to the TopGamerView through a
 * callback object. Paging state lives in iGameId and nextSkip. loadTopGamers records the game,
 * TopGamerListCallback writes the next skip, and loadMore reads both, so loadMore needs an earlier
 * loadTopGamers.
 */
package app.account.binding;

import com.syvitia.android.im.core.model.TopGamer;

import app.error.ErrorMessages;
import app.listener.group.GroupListenerBase;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;

import java.util.List;

public class TopGamerPresenter extends BasePresenter {

    public TopGamerView view;

    public long nextSkip;

    public long iGameId;

    /**
     * Created with the presenter and handed to the friend module in clearRecent. It forwards group
     * flag changes to the view as onGameAssistantSet.
     */
    public GroupListenerBase gameListener = new TopGamerSearchCallback(this);

    public TopGamerPresenter(TopGamerView view) {
        this.view = view;
    }

    @Override
    public void clearRecent() {
        addRequestWithMode(CoreProvider.getInstance().getFriendModule(), gameListener, false);
    }

    public static interface TopGamerView {
        void onTopGamers(List<TopGamer> result);

        void onMoreTopGamers(List<TopGamer> result);

        void onLatestTopGamers(List<TopGamer> result);

        void onHasMore(boolean hasMore);

        void onSettingGame(String gameName);

        void onGameAssistantSet(String gameName, boolean isSpecial);

        void onAssistantSet(String gameName, long value);

        void onAssistantSetError(int errorCode, String gameName);

        void onLoadError(int errorCode);
    }

    /**
     * 获取最新主播
     */
    public void reloadLatest() {
        loadLatestTopGamers(false);
    }

    public void loadMore() {
        loadTopGamers(iGameId, nextSkip);
    }

    public void loadTopGamers(final long iGameId, final long startSkip) {
        this.iGameId = iGameId;
        // Each page asks for 20 entries. The skip also goes to the callback so it can tell a first
        // page from a further one.
        CoreProvider.getInstance().getSnsManager().requestTopGamerList(iGameId, startSkip, 20, new TopGamerListCallback(this, getRouter(), startSkip));
    }

    /**
     * 关注或取消关注
     *
     * @param gameName 游戏名
     * @param enable   true,关注,false,取消关注
     */
    public void setGameAssistant(final String gameName, boolean enable) {

        // Without a network the request is dropped and only the network error toast shows. The
        // view is not told.
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        if (view != null) {
            view.onSettingGame(gameName);
        }
        int errorCode = CoreProvider.getInstance().getFriendModule().followUser(gameName, enable, new GamerFollowCallback(this, getRouter(), enable, gameName));
        // A return of -1 from followUser is reported at once. Other return codes leave the result
        // to GamerFollowCallback.
        if (errorCode == -1) {
            if (view != null) {
                view.onAssistantSetError(errorCode, gameName);
            }
        }
    }

    public void loadLatestTopGamers(boolean showErrorOnly) {
        CoreProvider.getInstance().getSnsManager().requestLatestTopGamer(
                new LatestTopGamerCallback(this, getRouter(), showErrorOnly));
    }
    public static TopGamerView getView(TopGamerPresenter presenter){
        return presenter.view;
    }
    public static long setNextSkip(TopGamerPresenter presenter,long nextSkip){
        presenter.nextSkip = nextSkip;
        return nextSkip;
    }
}
