/*
 * Backs the game profile screen for one game id. Each load method sends a request whose callback
 * is built on this presenter and its router; the callback writes results into the presenter
 * through the static setters and reports to the MomentHomeListener view. Game detail can also come
 * from a local cache: saveDetailToCache writes the current detail as a table, and resetLoadState
 * reads it back when gameDetail is still empty and the cache version matches, or clears the cache
 * when it does not. Moment lookups go either to the local store taken at construction or to the
 * SNS manager.
 */
package app.game.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

import app.community.game.moment.MomentHomeView;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import com.syvitia.im.core.module.sns.MomentDataManager;
import app.sns.SnsManager;
import game.profile.util.GameProfileUtil;

public class GameProfilePresenter2 extends ActivityDelegateImpl implements MomentHomeView {
    /**
     * Used both as the client config type in refreshList and as the version stamp of the cached
     * detail tables in resetLoadState.
     */
    public final int viewType = 2;
    public final String TAG = GameProfilePresenter2.class.getSimpleName();
    /**
     * The game whose profile is shown. refreshList, loadGameSelect, loadGameFromServer,
     * deleteMoment and resetLoadState use it, while loadGame and loadSignIn take their own id.
     */
    public long gameId;
    /**
     * May be null; the callbacks check it through getView before each call.
     */
    public MomentHomeListener view;
    /**
     * Taken once from the SNS manager's store in the constructor; findMoment reads local moments
     * from it.
     */
    public MomentDataManager repository;
    public boolean loaded = false;
    /**
     * Null until a callback sets it or resetLoadState restores it from the cache;
     * saveDetailToCache does nothing while it is null.
     */
    public GameDetailInfo gameDetail;
    public long selectedGameId = 0;
    public boolean pendingUpdate = false;
    public List<SelectGameDetail> selectDetails;
    public boolean hasChanged = false;
    /**
     * Set by GameInfoCallback to the first game of the last successful list, or to null for an
     * empty list; getGameInfo returns it.
     */
    public GBCSimpleGameInfo selectedGame;

    public GameProfilePresenter2(long gameId, MomentHomeListener view) {
        super();
        this.gameId = gameId;
        this.view = view;
        repository = getManager().getStore();
    }

    /**
     * Looked up on each call rather than kept in a field.
     */
    public static SnsManager getManager() {
        return CoreProvider.getInstance().getSnsManager();
    }

    public static MomentHomeListener getView(GameProfilePresenter2 presenter) {
        return presenter.view;
    }

    public static GameDetailInfo getGameDetail(GameProfilePresenter2 presenter) {
        return presenter.gameDetail;
    }

    public static long getGameId(GameProfilePresenter2 presenter) {
        return presenter.gameId;
    }

    public static Context getContext(GameProfilePresenter2 presenter) {
        return presenter.getAppContext();
    }

    public static GameDetailInfo setGameDetail(GameProfilePresenter2 presenter, GameDetailInfo gameDetail) {
        presenter.gameDetail = gameDetail;
        return gameDetail;
    }

    public static List<SelectGameDetail> setSelectDetails(GameProfilePresenter2 presenter, List<SelectGameDetail> selectDetails) {
        presenter.selectDetails = selectDetails;
        return selectDetails;
    }

    public static long setSelectedGameId(GameProfilePresenter2 presenter, long selectedGameId) {
        presenter.selectedGameId = selectedGameId;
        return selectedGameId;
    }

    public static boolean setHasChanged(GameProfilePresenter2 presenter, boolean hasChanged) {
        presenter.hasChanged = hasChanged;
        return hasChanged;
    }

    public static GBCSimpleGameInfo setSelectedGame(GameProfilePresenter2 presenter, GBCSimpleGameInfo selectedGame) {
        presenter.selectedGame = selectedGame;
        return selectedGame;
    }

    @Override
    public void loadSignIn(long gameId) {
        CoreProvider.getInstance().getMeltaVikModule().fetchDailySignIn(gameId, new DailySignInCallback(this, getRouter()));
    }

    public void loadGameSelect(boolean isFirstPage) {
        // isFirstPage only decides which view callback GameInfoCallback uses to report the result
        // code.
        CoreProvider.getInstance().getMeltaVikModule().fetchAllGames(gameId, new GameInfoCallback(this, getRouter(), isFirstPage));
    }

    @Override
    public void loadGame(long id) {
        // Same request as loadGameFromServer but for the given id; both use GameProfileCallback.
        CoreProvider.getInstance().getCommunityCore().getGameProfile(id, new GameProfileCallback(this, getRouter()));
    }

    @Override
    public GBCSimpleGameInfo getGameInfo() {
        return selectedGame;
    }

    @Override
    public GameDetailInfo getCurrentGameDetail() {
        return gameDetail;
    }

    @Override
    public List<SelectGameDetail> getSelectedGames() {
        return selectDetails;
    }

    @Override
    public void refreshList() {

        CoreProvider.getInstance().getUpdateManager().getClientConfig(viewType, "", gameId, new ClientConfigCallback(this, getRouter()));

    }

    @Override
    public void loadGameFromServer() {
        CoreProvider.getInstance().getCommunityCore().getGameProfile(gameId, new GameProfileCallback(this, getRouter()));
    }

    @Override
    public void clearRecent() {
        // Hands a MomentEventForwarder built on this presenter to addRequest, together with the
        // SNS manager.
        addRequest(getManager(), new MomentEventForwarder(this));
    }

    @Override
    public Moment findMoment(String id) {
        // Reads the local store only; no request is sent.
        return repository.getMomentWithMedias(id);
    }

    @Override
    public int getMomentCount(String momentId) {
        // Returns the code of the same fetchMomentDetail call that requestMoment makes, not a
        // count computed here.
        return getManager().fetchMomentDetail(momentId);
    }

    @Override
    public void deleteMoment(String momentId) {
        // Sends an evaluation operation for this game with the moment id; EvaluationCallback
        // passes the result code to the view's onRefreshError.
        CoreProvider.getInstance().getCommunityCore().opGameEvaluation(0, gameId, null, momentId, new EvaluationCallback(this, getRouter()));
    }

    public void saveDetailToCache() {
        if (gameDetail == null) {
            return;
        }
        // List fields are stored as JSON strings made by Gson, and the name and icon fields take
        // their pcBuff text, so tDefaultName, tIcon and tIconThumb must not be null.
        // resetLoadState reads the table back through GameProfileUtil.toGameDetailInfo.
        GameDetailInfoTable table = new GameDetailInfoTable();
        Gson gson = new Gson();
        table.setIGameBelongId(gameDetail.iGameBelongId);
        table.setTDefaultName(gameDetail.tDefaultName.pcBuff);
        table.setTIcon(gameDetail.tIcon.pcBuff);
        table.setTIconThumb(gameDetail.tIconThumb.pcBuff);
        table.setPtAttrList(gson.toJson(gameDetail.ptAttrList));
        table.setIGBCMeldeLorCount(gameDetail.iGBCMeldeLorCount);
        table.setITopicCount(gameDetail.iTopicCount);
        table.setILiveCount(gameDetail.iLiveCount);
        table.setPcBanner(gameDetail.pcBanner);
        table.setPcDesc(gameDetail.pcDesc);
        table.setPtPreviewList(gson.toJson(gameDetail.ptPreviewList));
        table.setPtVideoList(gson.toJson(gameDetail.ptVideoList));
        table.setPcSlogan(gameDetail.pcSlogan);
        table.setIFollowFlag(gameDetail.iFollowFlag);
        table.setPcTagId(gameDetail.pcTagId);
        table.setPcTagJson(gameDetail.pcTagJson);
        table.setIRoomCount(gameDetail.iRoomCount);
        table.setIDiscussCount(gameDetail.iDiscussCount);
        table.setIAskCount(gameDetail.iAskCount);
        table.setINoticeCount(gameDetail.iNoticeCount);
        table.setIFansCount(gameDetail.iFansCount);
        table.setIPluginCount(gameDetail.iPluginCount);
        table.setPtPluginList(gson.toJson(gameDetail.ptPluginList));
        table.setIIsCommunityAdmin(gameDetail.iIsCommunityAdmin);
        table.setIGameSignIn(gameDetail.iGameSignIn);
        table.setIGameCustomCount(gameDetail.iGameCustomCount);
        table.setPtGameCustomList(gson.toJson(gameDetail.ptGameCustomList));
        table.setIInteraction(gameDetail.iInteraction);
        table.setIIdentityFlag(gameDetail.iIdentityFlag);
        table.setIEssenceCount(gameDetail.iEssenceCount);
        table.setIShowCtrl(gameDetail.iShowCtrl);
        table.setIIsRecruit(gameDetail.iIsRecruit);
        table.setIReportCount(gameDetail.iReportCount);
        CoreProvider.getInstance().getCommunityCore().saveGameDetail(table);
    }

    @Override
    public void resetLoadState() {
        ExtendedCoreFacade core = CoreProvider.getInstance();
        PrefsConfig pref = MingleConfig.getInstance();
        // Cached details from another cache version are dropped; otherwise they are read back
        if (pref.getInt("game_profile_detail_info_cache_version", 0) != viewType) {
            // Example: with no stored version getInt returns 0, which differs from 2, so all
            // cached details are cleared and 2 is stored, and gameDetail is not filled on this
            // call. A later call finds 2 and restores the cached table for gameId if one exists.
            core.getCommunityCore().clearGameDetails();
            pref.putInt2("game_profile_detail_info_cache_version", viewType);
            pref.commitChanges();
        } else {
            // A detail already in memory is kept; the cache only fills an empty one, and a missing
            // table leaves it null.
            if (gameDetail == null) {
                GameDetailInfoTable table = core.getCommunityCore().findGameDetail(gameId);
                if (table != null) {
                    gameDetail = GameProfileUtil.toGameDetailInfo(table);
                }
            }
        }

        // The view's onEmpty runs after both branches, whether or not anything was restored.
        if (view != null) {
            view.onEmpty();
        }
    }

    /** Asks the server for one moment; the result comes to the view. Returns the request's code. */
    public int requestMoment(String momentId) {
        return getManager().fetchMomentDetail(momentId);
    }

    /** Asks for the description of the game's post collection; the result comes to the view's onTagDesc. */
    public void loadMomentConfig(long gameId) {
        // Uses the gameId argument, which can differ from the presenter's own.
        CoreProvider.getInstance().getContentManager().getTagCollectionDesc(gameId, new TagCollectionDescCallback(this, getRouter()));
    }
}
