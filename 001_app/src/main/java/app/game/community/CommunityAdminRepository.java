/*
 * Sends the game community requests through ApiManager, each with a callback that delivers the
 * reply to a CacheHolder. Most replies pass through IdentityResultCallback unchanged. Report info,
 * recruitment and the admin list use this package's own callbacks, which also update the local
 * game detail table or reshape the data. The class also wraps greenDAO access to stored game
 * details and per-game profile config, using the host inherited from CallbackPresenter. It queues
 * admin action tasks for room listeners through the inherited addCallback.
 */
package app.game.community;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.request.CommunityAdminGetRequest;
import com.syvitia.android.im.core.request.CommunityAdminOptRequest;
import com.syvitia.android.im.core.request.CommunityAdminRecruitRequest;
import com.syvitia.android.im.core.request.CommunityContentOptRequest;
import com.syvitia.android.im.core.request.GetCommunityAdminApplyRequest;
import com.syvitia.android.im.core.request.GetCommunityReportInfoRequest;
import com.syvitia.android.im.core.request.GetGameCommunityBlackListReq;
import com.syvitia.android.im.core.request.GetGameHomePageReq;
import com.syvitia.android.im.core.request.GetGameProfileReq;
import com.syvitia.android.im.core.request.GetTopicListReq;
import com.syvitia.android.im.core.request.OpGameEvaluationReq;
import com.syvitia.android.im.core.request.SetTopicReq;
import com.syvitia.android.im.core.response.CommunityAdminGetResponse;
import com.syvitia.android.im.core.response.CommunityAdminOptResponse;
import com.syvitia.android.im.core.response.CommunityAdminRecruitResponse;
import com.syvitia.android.im.core.response.CommunityContentOptResponse;
import com.syvitia.android.im.core.response.GetCommunityAdminApplyResponse;
import com.syvitia.android.im.core.response.GetCommunityReportInfoResponse;
import com.syvitia.android.im.core.response.GetGameCommunityBlackListResp;
import com.syvitia.android.im.core.response.GetGameHomePageResp;
import com.syvitia.android.im.core.response.GetGameProfileResp;
import com.syvitia.android.im.core.response.GetTopicListResp;
import com.syvitia.android.im.core.response.OpGameEvaluationResp;
import com.syvitia.android.im.core.response.SetTopicResp;
import com.syvitia.im.core.dao.GameDetailInfoTableDao;
import com.syvitia.im.core.dao.GameProfileConfigDao;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.dao.model.GameProfileConfig;

import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CommunityAdminRepository extends CallbackPresenter {

    public void getGameHomePage(long gameId, CacheHolder<GetGameHomePageResp> callback) {
        GetGameHomePageReq req = new GetGameHomePageReq();
        req.iGameId = gameId;
        req.pcGamePkgId = "";
        // The selection mask starts at 0 and each flag is passed through ConvertUtil.setFlag with
        // true, one after another, so every call builds on the previous value; 0x01 is applied
        // twice.
        req.iSelectBy = ConvertUtil.setFlag(0, 0x01L, true);
        req.iSelectBy = ConvertUtil.setFlag(req.iSelectBy, 0x04L, true);
        req.iSelectBy = ConvertUtil.setFlag(req.iSelectBy, 0x08L, true);
        req.iSelectBy = ConvertUtil.setFlag(req.iSelectBy, 0x01L, true);
        req.iSelectBy = ConvertUtil.setFlag(req.iSelectBy, 0x02L, true);
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameHomePage, req, new IdentityResultCallback(callback));
    }

    /**
     * gameId, skip and sortType go into the request unchanged, and the reply reaches holder
     * through IdentityResultCallback without transformation.
     */
    public void getTopicList(long gameId, long skip, long sortType, CacheHolder<GetTopicListResp> holder) {
        GetTopicListReq request = new GetTopicListReq();
        request.iGameId = gameId;
        request.iSkip = skip;
        request.iSortType = sortType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetTopicList, request, new IdentityResultCallback(holder));
    }

    /**
     * Game detail rows come from the game DAO session, while the profile config below comes from
     * the main DAO session; both go through host's DAO manager.
     */
    public final GameDetailInfoTableDao getGameDetailDao() {
        return host.getDaoManager().getGameDaoSession().getGameDetailInfoTableDao();
    }

    public final GameProfileConfigDao getGameProfileConfigDao(){
        return host.getDaoManager().getDaoSession().getGameProfileConfigDao();
    }

    /**
     * Every argument is copied into the request as given; the server reply reaches holder
     * unchanged.
     */
    public void opGameEvaluation(long iOpType, long iGameBelongId, String llEvaluationId, String pcCommentContent, CacheHolder<OpGameEvaluationResp> holder){
        OpGameEvaluationReq request = new OpGameEvaluationReq();
        request.iOpType = iOpType;
        request.iGameBeloneId = iGameBelongId;
        request.llEvaluationId = llEvaluationId;
        request.pcCommentContent = pcCommentContent;

        ApiManager.getInstance().sendRequest(NetCmd.MM_OpGameEvaluation, request, new IdentityResultCallback(holder));
    }

    /**
     * Uses ReportInfoCallback with the same gameId, so a successful reply also refreshes the
     * report count in the locally stored game detail row.
     */
    public void getCommunityReportInfo(long gameId,CacheHolder<GetCommunityReportInfoResponse> callback){
        GetCommunityReportInfoRequest request = new GetCommunityReportInfoRequest();
        request.iGameId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommunityReportInfo, request, new ReportInfoCallback(this, callback, gameId));
    }

    /**
     * Topic id, name, introduction and cover image URL are forwarded as given for the chosen game.
     */
    public void setTopic(long gameId, String topicId, String topicName, String topicIntroduce, String topicImgUrl, CacheHolder<SetTopicResp> holder){
        SetTopicReq request = new SetTopicReq();
        request.iGameId = gameId;
        request.llTopicId = topicId;
        request.pcTopicName = topicName;
        request.pcTopicIntroduce = topicIntroduce;
        request.pcCoverImgUrl = topicImgUrl;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SetTopic, request, new IdentityResultCallback(holder));
    }

    /**
     * insertOrReplace overwrites any row with the same key, which lets the callbacks save a row
     * they fetched through findGameDetail and then edited.
     */
    public void saveGameDetail(GameDetailInfoTable gameDetailInfoTable){
        getGameDetailDao().insertOrReplace(gameDetailInfoTable);
    }

    /**
     * Removes every stored game detail row, not just one game's.
     */
    public void clearGameDetails() {
        getGameDetailDao().deleteAll();
    }

    /**
     * The target user name, game and operation code go straight into the request; the reply is
     * passed through unchanged.
     */
    public void optCommunityAdmin(String pcUserName, long gameId, int optType, CacheHolder<CommunityAdminOptResponse> callback) {
        CommunityAdminOptRequest request = new CommunityAdminOptRequest();
        request.iOptType = optType;
        request.iGameId = gameId;
        request.pcUserName = pcUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CommunityAdminOpt, request, new IdentityResultCallback(callback));
    }

    /**
     * skip is forwarded as given, so callers can request later pages of applications by increasing
     * it.
     */
    public void getCommunityAdminApply(long gameId, long skip, CacheHolder<GetCommunityAdminApplyResponse> callback) {
        GetCommunityAdminApplyRequest request = new GetCommunityAdminApplyRequest();
        request.iGameId = gameId;
        request.iSkip = skip;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommunityAdminApply, request, new IdentityResultCallback(callback));
    }

    /**
     * Same request pattern as the application list: gameId and skip are forwarded, and the reply
     * is passed through unchanged.
     */
    public void getGameCommunityBlackList(long gameId, long skip, CacheHolder<GetGameCommunityBlackListResp> callback) {
        GetGameCommunityBlackListReq request = new GetGameCommunityBlackListReq();
        request.iGameId = gameId;
        request.iSkip = skip;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameCommunityBlackList, request, new IdentityResultCallback(callback));
    }

    /**
     * Returns the first row whose IGameBelongId matches, or null when none does; if several rows
     * match, the query's list order decides which one is returned.
     */
    public GameDetailInfoTable findGameDetail(long iGameBelongId){
        QueryBuilder<GameDetailInfoTable> qb = getGameDetailDao().queryBuilder();
        qb.where(GameDetailInfoTableDao.Properties.IGameBelongId.eq(iGameBelongId));
        List<GameDetailInfoTable> tmp = qb.build().list();
        if(tmp != null && !tmp.isEmpty()){
            return tmp.get(0);
        }
        return null;
    }

    /**
     * Upserts by hand: if no config row exists for gameId, a new one is inserted with the flag;
     * otherwise the found row's flag is changed and updated in place.
     */
    public void setFirstView(String gameId, int isFirstView){
        GameProfileConfig config = findGameProfileConfig(gameId);
        if(config == null){
            config = new GameProfileConfig();
            config.setGameID(gameId);
            config.setIsFirstView(isFirstView);
            getGameProfileConfigDao().insert(config);
        }else{
            config.setIsFirstView(isFirstView);
            getGameProfileConfigDao().update(config);
        }
    }

    /**
     * Counts as a first view when no config row exists or its flag is 0. Example: after
     * setFirstView(id, 1) this returns false, and after setFirstView(id, 0) it returns true again.
     */
    public boolean isFirstView(String gameId){
        GameProfileConfig config = findGameProfileConfig(gameId);
        return (config == null || config.getIsFirstView() == 0);
    }

    /**
     * Same lookup pattern as findGameDetail: first matching row by GameID, or null when the query
     * finds nothing.
     */
    public GameProfileConfig findGameProfileConfig(String gameId){
        WhereCondition condition = GameProfileConfigDao.Properties.GameID.eq(gameId);
        QueryBuilder<GameProfileConfig> qb = getGameProfileConfigDao().queryBuilder();
        qb.where(condition);
        List<GameProfileConfig> tmp = qb.build().list();
        if(tmp != null && !tmp.isEmpty()){
            return tmp.get(0);
        }
        return null;
    }

    /**
     * Always asks from skip 0 and routes the reply through AdminListCallback, which splits entries
     * by admin type and converts them to AdminItem rows.
     */
    public void getCommunityAdminList(long gameId, CacheHolder<ArrayList<AdminItem>> callback){
        CommunityAdminGetRequest request = new CommunityAdminGetRequest();
        request.iGameId = gameId;
        request.iSkip = 0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommunityAdmin, request, new AdminListCallback(this,callback));
    }

    public void getCommunityAdmin(long gameId, CacheHolder<CommunityAdminGetResponse> callback) {
        CommunityAdminGetRequest request = new CommunityAdminGetRequest();
        request.iGameId = gameId;
        request.iSkip = 0;
        // Unlike getCommunityAdminList, this request sets iNotGetAtn to 1 and hands back the raw
        // response instead of AdminItem rows.
        request.iNotGetAtn = 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetCommunityAdmin, request, new IdentityResultCallback(callback));
    }

    /**
     * gameId is sent as iGameBeloneId, and the profile reply is passed through unchanged.
     */
    public void getGameProfile(long gameId, CacheHolder<GetGameProfileResp> callback) {
        GetGameProfileReq request = new GetGameProfileReq();
        request.iGameBeloneId = gameId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameProfile, request, new IdentityResultCallback(callback));
    }

    /**
     * Queries with IN and then reorders by ids, so results follow the order of ids. Ids without a
     * row are skipped, and a repeated id yields its row again. Example: ids [7,3,7] with stored
     * rows for 3 and 7 return [row7, row3, row7]. If several rows share an id, the map keeps the
     * last one listed. An empty query result gives an empty list, never null.
     */
    public List<GameDetailInfoTable> findGameDetailsByIds(List<Long> ids){
        List<GameDetailInfoTable> result = new ArrayList<>();
        QueryBuilder<GameDetailInfoTable> qb = getGameDetailDao().queryBuilder();
        qb.where(GameDetailInfoTableDao.Properties.IGameBelongId.in(ids));
        List<GameDetailInfoTable> dbResults = qb.build().list();
        if(dbResults != null && !dbResults.isEmpty()){
            Map<Long, GameDetailInfoTable> dbMap = new HashMap<>();
            for(GameDetailInfoTable item : dbResults){
                dbMap.put(item.getIGameBelongId(), item);
            }
            for(Long id : ids){
                if(dbMap.containsKey(id) && dbMap.get(id) != null){
                    result.add(dbMap.get(id));
                }
            }
        }
        return result;
    }

    //将服务器数据转换成AdminItem
    public List<AdminItem> toAdminItems(List<CommunityAdminInfo> items) {
        // Each server entry becomes one AdminItem in the same order; null or empty input returns
        // an empty list, never null.
        List<AdminItem> adminItems = new ArrayList<AdminItem>();
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                AdminItem item = new AdminItem();
                // iAdminType is narrowed to int for the view type; isFollow below is true only
                // when iIsFollowed is exactly 1.
                item.itemViewType = (int) items.get(i).iAdminType;
                item.nickName = items.get(i).pcNickName;
                item.thumb = items.get(i).pcSmallHeadImgUrl;
                item.userName = items.get(i).pcUserName;
                item.isFollow = items.get(i).iIsFollowed == 1 ? true : false;

                // isFirst is true only at index 0 and isLast only at the final index, so a
                // one-entry list gets both flags true.
                if (i == 0) {
                    item.isFirst = true;
                } else {
                    item.isFirst = false;

                }

                if (i == size - 1) {
                    item.isLast = true;
                } else {
                    item.isLast = false;
                }

                item.createTime = items.get(i).iCreateTime;
                adminItems.add(item);

            }
        }

        return adminItems;
    }

    /**
     * Queues an AdminActionTask through the inherited addCallback; when it runs, a RoomCallback
     * listener receives actionType and actionArg through onMemberChanged.
     */
    public void runActionTask(int actionType, String actionArg){
        addCallback(new AdminActionTask(this,actionType, actionArg));
    }

    public void recruitCommunityAdmin(long gameId, boolean isRecruit, CacheHolder<CommunityAdminRecruitResponse> callback){
        CommunityAdminRecruitRequest request=new CommunityAdminRecruitRequest();
        request.iGameId=gameId;
        // The boolean becomes code 1 for true and 2 for false; RecruitCallback writes the same
        // code into the local game detail row on success.
        if(isRecruit){
            request.iIsRecruit=1;
        }else{
            request.iIsRecruit=2;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_CommunityAdminRecruit, request, new RecruitCallback(this,callback,gameId,isRecruit));
    }

    public void optCommunityContent(String pcUserName, long gameId, int optType, long contentType, String contentId, CacheHolder<CommunityContentOptResponse> callback) {
        CommunityContentOptRequest request = new CommunityContentOptRequest();
        request.iContentType = contentType;
        request.llContentId = contentId;
        // iCommentId is always sent as 0; the content type, content id, operation code, game and
        // user name are forwarded as given.
        request.iCommentId = 0L;
        request.iOpType = optType;
        request.iGameId = gameId;
        request.pcUserName = pcUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CommunityContentOpt, request, new IdentityResultCallback(callback));
    }
}
