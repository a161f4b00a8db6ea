/*
 * Wraps the server calls and local database access for a user's games, player cards, AI tags,
 * recommendations, head images and account deletion. Each request method builds a request object,
 * fills its fields and counts, and sends it through the ApiManager singleton with a NetCmd code
 * and a callback. Most methods wrap the listener in IdentityResultCallback, while several pass
 * this manager into a dedicated callback class together with the listener. Local reads and writes
 * go through DAOs taken from the host account manager's DaoSession at call time. saveUserGames
 * replaces a user's stored game list by deleting and then inserting.
 */
package app.login2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GetUserHeadImgResp;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.UserAITagSetItem;
import com.syvitia.android.im.core.request.AITagGetRequest;
import com.syvitia.android.im.core.request.DelPlayerCardReq;
import com.syvitia.android.im.core.request.DelUserRequest;
import com.syvitia.android.im.core.request.GameFriendRecommendRequest;
import com.syvitia.android.im.core.request.GetRecommendATNRequest;
import com.syvitia.android.im.core.request.GetSysHeadImgRequest;
import com.syvitia.android.im.core.request.GetUserGamesRequest;
import com.syvitia.android.im.core.request.GetUserHeadImgRequest;
import com.syvitia.android.im.core.request.PlayerCardLikeOptReq;
import com.syvitia.android.im.core.request.SetPlayerCardReq;
import com.syvitia.android.im.core.request.SetUserGameRequest;
import com.syvitia.android.im.core.request.SetUserGamesRequest;
import com.syvitia.android.im.core.request.SyncPlayerCardReq;
import com.syvitia.android.im.core.request.UserAITagSetRequest;
import com.syvitia.android.im.core.response.AITagGetResponse;
import com.syvitia.android.im.core.response.DelPlayerCardResp;
import com.syvitia.android.im.core.response.GameFriendRecommendResponse;
import com.syvitia.android.im.core.response.GetRecommendATNResponse;
import com.syvitia.android.im.core.response.GetSysHeadImgResponse;
import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.android.im.core.response.GetUserHeadImgResponse;
import com.syvitia.android.im.core.response.PlayerCardLikeOptResp;
import com.syvitia.android.im.core.response.SetPlayerCardResp;
import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.android.im.core.response.SetUserGamesResponse;
import com.syvitia.android.im.core.response.SyncPlayerCardResp;
import com.syvitia.android.im.core.response.UserAITagSetResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.db.convert.IdentityResultCallback;
import app.presenter.CallbackPresenter;
import app.group.module.FriendModule;
import app.chat.room.ConvertUtil;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameUserManager extends CallbackPresenter {
   /**
    * Holds the last value given to setUserName, assigned before the native call.
    */
   public String userName;

   /**
    * Looked up from the host's current DaoSession on every call; nothing is cached.
    */
   public final UserGameInfoDao getUserGameInfoDao() {
      return this.host.getAccountManager().getDaoSession().getUserGameInfoDao();
   }

   public final UserInfoDao getUserInfoDao() {
      return this.host.getAccountManager().getDaoSession().getUserInfoDao();
   }

   /**
    * The field changes before JavaCallC.ModUserName runs, and nothing shown here resets it.
    */
   public void setUserName(String userName) {
      this.userName = userName;
      JavaCallC.ModUserName(userName);
   }

   /**
    * Queues a RegisterFinishTask with the flag and message through addCallback. modUserName below
    * queues a RegisterTimeoutTask with the same arguments instead.
    */
   public void N2A_ModUserName(int eflag, String tipMsg) {
      this.addCallback(new RegisterFinishTask(this, eflag, tipMsg));
   }

   public void modUserName(int eflag, String tipMsg) {
      this.addCallback(new RegisterTimeoutTask(this, eflag, tipMsg));
   }

   /**
    * The request carries no fields, so the call depends only on the session.
    * getGameFriendRecommend and getRecommendAtn follow the same pattern with their own commands.
    */
   public void getAiTags(final CacheHolder<AITagGetResponse> listener) {
      AITagGetRequest request = new AITagGetRequest();
      ApiManager.getInstance().sendRequest(NetCmd.MM_AITagGet, request, new IdentityResultCallback(listener));
   }

   public void getGameFriendRecommend(final CacheHolder<GameFriendRecommendResponse> listener) {
      GameFriendRecommendRequest request = new GameFriendRecommendRequest();
      ApiManager.getInstance().sendRequest(NetCmd.MM_GetRecommendGameFriend, request, new IdentityResultCallback(listener));
   }

   public void getRecommendAtn(final CacheHolder<GetRecommendATNResponse> listener) {
      GetRecommendATNRequest request = new GetRecommendATNRequest();
      ApiManager.getInstance().sendRequest(NetCmd.MM_GetRecommendAtn, request, new IdentityResultCallback(listener));
   }

   /**
    * Does nothing, and never calls the listener, when the account info or its help info is
    * missing. It builds one item per tag key in list order, with iCount equal to the list size, so
    * an empty list sends a zero-count request. The user id is narrowed to int with intValue, and a
    * null tagKeys throws NullPointerException.
    */
   public void setUserAiTags(List<String> tagKeys, final CacheHolder<UserAITagSetResponse> listener) {
      AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
      if (accountInfo != null && accountInfo.getAccountHelpInfo() != null) {
         UserAITagSetRequest request = new UserAITagSetRequest();
         request.iUin = accountInfo.getAccountHelpInfo().getUserId().intValue();
         request.iCount = tagKeys.size();
         request.ptList = new UserAITagSetItem[tagKeys.size()];

         for(int i = 0; i < tagKeys.size(); ++i) {
            request.ptList[i] = new UserAITagSetItem();
            request.ptList[i].pcAITagKey = tagKeys.get(i);
         }

         ApiManager.getInstance().sendRequest(NetCmd.MM_UserAITagSet, request, new IdentityResultCallback(listener));
      }
   }

   /**
    * Returns null rather than an empty list for a null or empty name. Otherwise it returns all of
    * that user's stored games, ordered from newest JoinTime to oldest.
    */
   public List<UserGameInfo> queryUserGames(String userName) {
      if (TextUtils.isEmpty(userName)) {
         return null;
      } else {
         WhereCondition condition = UserGameInfoDao.Properties.UserName.eq(userName);
         QueryBuilder<UserGameInfo> builder = this.getUserGameInfoDao().queryBuilder();
         builder.where(condition);
         builder.orderDesc(UserGameInfoDao.Properties.JoinTime);
         return builder.list();
      }
   }

   /**
    * Static, so no manager instance is needed. A null list sends nothing, and the listener is
    * never called. Names map one-to-one into ptNameList, so [a, b] gives iCount 2.
    */
   public static void getUserHeadImgs(List<String> userNames, ResponseListener<GetUserHeadImgResponse> listener) {
      if (userNames != null) {
         GetUserHeadImgRequest request = new GetUserHeadImgRequest();
         request.ptNameList = new SKBuiltinString_t[userNames.size()];

         for(int i = 0; i < userNames.size(); ++i) {
            request.ptNameList[i] = new SKBuiltinString_t();
            request.ptNameList[i].pcBuff = userNames.get(i);
         }

         request.iCount = userNames.size();
         ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserHeadImg, request, listener);
      }
   }

   /**
    * Returns the value from sendRequest. GetUserGamesCallback receives this manager along with the
    * listener.
    */
   public int fetchUserGames(final String userName, final CacheHolder<GetUserGamesResponse> listener) {
      GetUserGamesRequest request = new GetUserGamesRequest();
      request.tUserName.pcBuff = userName;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserGames, request, new GetUserGamesCallback(this, listener));
   }

   public void syncPlayerCard(String playerCardId, long gameId, final CacheHolder<SyncPlayerCardResp> listener) {
      SyncPlayerCardReq req = new SyncPlayerCardReq();
      req.llPlayerCardId = playerCardId;
      req.iGameId = gameId;
      ApiManager.getInstance().sendRequest(NetCmd.MM_SyncPlayerCard, req, new IdentityResultCallback(listener));
   }

   /**
    * Sends the id both as iId and as a decimal-string package id, with game type 1 and op type 3.
    * For example, gameId 42 gives iId 42 and pcGamePkgId "42". These are the same values
    * setUserGame sends for an add with an empty package id and game type 1.
    */
   public int setUserGameById(long gameId, final CacheHolder<SetUserGameResponse> listener) {
      SetUserGameRequest request = new SetUserGameRequest();
      request.iId = gameId;
      request.pcGamePkgId = String.valueOf(gameId);
      request.iGameType = 1L;
      request.iOpType = 3L;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new SetUserGameCallback(this, listener, gameId));
   }

   /**
    * Skips responses with an empty nickname. It reuses the stored row for the same user name when
    * one exists, so fields not set here keep their stored values. Otherwise it starts from a new
    * UserInfo, and insertOrReplace writes the result back.
    */
   public void saveUserHeadImg(GetUserHeadImgResp resp) {
      if (resp != null && !TextUtils.isEmpty(resp.pcNickName)) {
         UserInfo info = this.queryUserInfo(resp.pcUserName);
         if (info == null) {
            info = new UserInfo();
         }

         info.setUserName(resp.pcUserName);
         info.setPcSmallHeadImgUrl(resp.pcSmallHeadImgUrl);
         info.setPcBigHeadImgUrl(resp.pcBigHeadImgUrl);
         info.setNickName(resp.pcNickName);
         this.getUserInfoDao().insertOrReplace(info);
      }
   }

   /**
    * The item count and array are set only for a non-empty list, so an empty list leaves those
    * request fields untouched. A null items throws NullPointerException.
    */
   public void setPlayerCard(String playerCardId, List<PlayerCardItemInfo> items, long gameId, String screenshotUrl, final CacheHolder<SetPlayerCardResp> listener) {
      SetPlayerCardReq req = new SetPlayerCardReq();
      req.llPlayerCardId = playerCardId;
      if (!items.isEmpty()) {
         req.iPlayerCardItemCount = items.size();
         req.ptPlayerCardItemList = items.toArray(new PlayerCardItemInfo[0]);
      }

      req.iGameId = gameId;
      req.pcScreenshotUrl = screenshotUrl;
      ApiManager.getInstance().sendRequest(NetCmd.MM_SetPlayerCard, req, new IdentityResultCallback(listener));
   }

   public void deletePlayerCard(String playerCardId, final CacheHolder<DelPlayerCardResp> listener) {
      DelPlayerCardReq req = new DelPlayerCardReq();
      req.llPlayerCardId = playerCardId;
      ApiManager.getInstance().sendRequest(NetCmd.MM_DelPlayerCard, req, new IdentityResultCallback(listener));
   }

   /**
    * like maps to iOpt 1 and unlike to 0.
    */
   public void likePlayerCard(String playerCardId, boolean like, final CacheHolder<PlayerCardLikeOptResp> listener) {
      PlayerCardLikeOptReq req = new PlayerCardLikeOptReq();
      req.llPlayerCardId = playerCardId;
      long opt;
      if (like) {
         opt = 1L;
      } else {
         opt = 0L;
      }

      req.iOpt = opt;
      ApiManager.getInstance().sendRequest(NetCmd.MM_PlayerCardLikeOpt, req, new IdentityResultCallback(listener));
   }

   /**
    * The password travels in tPwd. DelUserCallback receives this manager and delivers a Boolean to
    * the listener.
    */
   public int deleteUser(String password, final CacheHolder<Boolean> listener) {
      DelUserRequest request = new DelUserRequest();
      request.tPwd.pcBuff = password;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_DelUser, request, new DelUserCallback(this, listener));
   }

   /**
    * iSkip is copied into the request as given. GetSysHeadImgCallback receives this manager and
    * the listener.
    */
   public int getSysHeadImg(final int iSkip, final CacheHolder<GetSysHeadImgResponse> listener) {
      GetSysHeadImgRequest request = new GetSysHeadImgRequest();
      request.iSkip = iSkip;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_GetSysHeadImg, request, new GetSysHeadImgCallback(this, listener));
   }

   /**
    * Converts each non-null server entry into a database UserGameInfo tagged with the response's
    * user name; null entries are skipped. The player card item list is stored as a Gson JSON
    * string only when its count is positive. The long fields cast to int keep only their low 32
    * bits. A null response does nothing, and an empty game list clears the user's stored games.
    */
   public final void saveUserGames(GetUserGamesResponse response) {
      if (response != null) {
         String userName = response.tUserName.pcBuff;
         ArrayList<UserGameInfo> games = new ArrayList<>();
         com.syvitia.android.im.core.model.UserGameInfo[] gameList = response.ptGameList;
         int count = gameList.length;

         for(int i = 0; i < count; ++i) {
            com.syvitia.android.im.core.model.UserGameInfo item = gameList[i];
            if (item != null) {
               UserGameInfo gameInfo = new UserGameInfo();
               // Added to the list before its fields are set; the list holds the same object, so
               // the later setters still show up in the saved row.
               games.add(gameInfo);
               gameInfo.setUserName(userName);
               gameInfo.setGameName(item.tGameName.pcBuff);
               gameInfo.setGameSmallHeadImgUrl(item.tGameSmallHeadImgUrl.pcBuff);
               gameInfo.setRecordID(item.iId);
               gameInfo.setJoinTime(item.iJoinTime);
               gameInfo.setPcGamePkgId(item.pcGamePkgId);
               gameInfo.setIGameBeloneId(item.iGameBeloneId);
               gameInfo.setGameTagId(item.llTagId);
               gameInfo.setGameTagPostCount(item.iTagSnsCount);
               gameInfo.setGameTagJson(item.tTagJson.pcBuff);
               gameInfo.setIFlag((int)item.iFlag);
               gameInfo.setIPlayerCount(item.iPlayerCount);
               gameInfo.setIGBCMeldeLorCount(item.iGBCMeldeLorCount);
               gameInfo.setIGroupCount(item.iGroupCount);
               gameInfo.setILiveRoomCount(item.iLiveRoomCount);
               gameInfo.setIInformationCount(item.iInformationCount);
               gameInfo.setIPlatform((int)item.iPlatform);
               gameInfo.setIPlayerCardStatus((int)item.iPlayerCardStatus);
               gameInfo.setIPlayerCardCreateTime((int)item.iPlayerCardCreateTime);
               gameInfo.setIPlayerCardLikeFlag((int)item.iPlayerCardLikeFlag);
               gameInfo.setIPlayerCardLikeCount((int)item.iPlayerCardLikeCount);
               gameInfo.setPcPlayerCardScreenshotUrl(item.pcPlayerCardScreenshotUrl);
               gameInfo.setIPlayerCardType((int)item.iPlayerCardType);
               gameInfo.setIIsBindGame((int)item.iIsBindGame);
               gameInfo.setLlPlayerCardId(item.llPlayerCardId);
               gameInfo.setPcGameBanner(item.pcGameBanner);
               gameInfo.setISnsCount((int)item.iSnsCount);
               gameInfo.setISnsAddCount((int)item.iSnsAddCount);
               gameInfo.setIFollowNum((int)item.iFollowNum);
               if (item.iPlayerCardItemCount > 0L) {
                  gameInfo.setJsonGPlayerCardItemInfo((new Gson()).toJson(item.ptPlayerCardItemList));
               }
            }
         }

         UserGameInfoDao dao = this.getUserGameInfoDao();
         // Deleting first removes games that are absent from the new response, which
         // insertOrReplaceInTx alone would leave in place.
         this.deleteUserGames(userName);
         dao.insertOrReplaceInTx(games);
      }
   }

   /**
    * Runs a bulk delete by user name without detaching entities, so UserGameInfo objects already
    * loaded in the session's identity scope are not removed from it.
    */
   public final void deleteUserGames(String userName) {
      UserGameInfoDao dao = this.getUserGameInfoDao();
      WhereCondition condition = UserGameInfoDao.Properties.UserName.eq(userName);
      QueryBuilder<UserGameInfo> builder = dao.queryBuilder();
      builder.where(condition);
      builder.buildDelete().executeDeleteWithoutDetachingEntities();
   }

   /**
    * Builds parallel arrays in which every game adds its package id with type 1, then every app
    * adds its package id with type 0. This keeps ptGamePkgId[i] and piGameTypeList[i] describing
    * the same item. For example, games [g1, g2] and apps [x] give package ids [g1, g2, x] and
    * types [1, 1, 0]. Only games whose ConvertUtil.toLong value is positive are collected in
    * gameIds for the callback. gamesOnly selects op type 2, otherwise 1.
    */
   public int setUserGames(List<String> games, List<String> apps, boolean gamesOnly, final CacheHolder<SetUserGamesResponse> listener) {
      SetUserGamesRequest request = new SetUserGamesRequest();
      List<SKBuiltinString_t> pkgIds = new ArrayList<>();
      List<Long> gameTypes = new ArrayList<>();
      List<Long> gameIds = new ArrayList<>();
      if (games != null && games.size() > 0) {
         Iterator<String> gameIterator = games.iterator();

         while(gameIterator.hasNext()) {
            String game = gameIterator.next();
            SKBuiltinString_t gamePkgId = new SKBuiltinString_t();
            gamePkgId.pcBuff = game;
            pkgIds.add(gamePkgId);
            gameTypes.add(1L);
            long gameId = ConvertUtil.toLong(game);
            if (gameId > 0L) {
               gameIds.add(gameId);
            }
         }
      }

      if (apps != null && apps.size() > 0) {
         // The type 0 is appended in the loop's update step after each app's package id, so the
         // two lists grow together.
         for(Iterator<String> appIterator = apps.iterator(); appIterator.hasNext(); gameTypes.add(0L)) {
            String app = appIterator.next();
            SKBuiltinString_t appPkgId = new SKBuiltinString_t();
            appPkgId.pcBuff = app;
            pkgIds.add(appPkgId);
         }
      }

      SKBuiltinString_t[] pkgIdArray = new SKBuiltinString_t[pkgIds.size()];

      for(int i = 0; i < pkgIdArray.length; ++i) {
         pkgIdArray[i] = pkgIds.get(i);
      }

      request.ptGamePkgId = pkgIdArray;
      long[] gameTypeArray = new long[gameTypes.size()];

      for(int i = 0; i < gameTypeArray.length; ++i) {
         gameTypeArray[i] = gameTypes.get(i);
      }

      request.piGameTypeList = gameTypeArray;
      // iCount comes from the type array, which always has the same length as the package id
      // array.
      request.iCount = gameTypeArray.length;
      long opType;
      if (gamesOnly) {
         opType = 2L;
      } else {
         opType = 1L;
      }

      request.iOpType = opType;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGames, request, new SetUserGamesCallback2(this, listener, request, gameIds, apps));
   }

   /**
    * An add with an empty package id sends the game id with op 3. An add with a package id sends
    * id 0 with op 2, and a removal sends id 0 with op 1. An empty package id falls back to the
    * decimal game id. For example, removing game 5 with no package id sends iId 0, iOpType 1 and
    * pcGamePkgId "5".
    */
   public int setUserGame(long gameId, String gamePkgID, long gameType, boolean isAdd, final CacheHolder<SetUserGameResponse> listener) {
      SetUserGameRequest request = new SetUserGameRequest();
      if (isAdd) {
         if (TextUtils.isEmpty(gamePkgID)) {
            request.iId = gameId;
            request.iOpType = 3L;
         } else {
            request.iId = 0L;
            request.iOpType = 2L;
         }
      } else {
         request.iId = 0L;
         request.iOpType = 1L;
      }

      if (TextUtils.isEmpty(gamePkgID)) {
         request.pcGamePkgId = String.valueOf(gameId);
      } else {
         request.pcGamePkgId = gamePkgID;
      }

      request.iGameType = gameType;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new SetUserGameCallback2(this, listener, gameId, gamePkgID, request));
   }

   /**
    * Every entry is sent with game type 0, using getPcGameId as the package id, and the same ids
    * are collected for SetUserGamesCallback. isAdd selects op type 2, otherwise 1, matching the
    * gamesOnly mapping in setUserGames. A null details throws NullPointerException, and an empty
    * list sends a zero-count request.
    */
   public int setUserGamesFromDetails(List<SelectGameDetail> details, boolean isAdd, final CacheHolder<SetUserGamesResponse> listener) {
      SetUserGamesRequest request = new SetUserGamesRequest();
      int size = details.size();
      SKBuiltinString_t[] pkgIdArray = new SKBuiltinString_t[size];
      request.iCount = size;
      List<String> gameIds = new ArrayList<>();
      long[] gameTypeArray = new long[size];

      for(int i = 0; i < size; ++i) {
         pkgIdArray[i] = new SKBuiltinString_t();
         pkgIdArray[i].pcBuff = details.get(i).getPcGameId();
         gameIds.add(details.get(i).getPcGameId());
         gameTypeArray[i] = 0L;
      }

      request.ptGamePkgId = pkgIdArray;
      request.piGameTypeList = gameTypeArray;
      long opType;
      if (isAdd) {
         opType = 2L;
      } else {
         opType = 1L;
      }

      request.iOpType = opType;
      return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGames, request, new SetUserGamesCallback(this, listener, request, gameIds));
   }

   /**
    * Returns the first matching row, or null when the name is empty or no row matches. It reaches
    * the DAO through the host session directly, which is the same path getUserInfoDao uses.
    */
   public UserInfo queryUserInfo(String userName) {
      if (TextUtils.isEmpty(userName)) {
         return null;
      } else {
         WhereCondition condition = UserInfoDao.Properties.UserName.eq(userName);
         QueryBuilder<UserInfo> builder = this.host.getAccountManager().getDaoSession().getUserInfoDao().queryBuilder();
         builder.where(condition);
         List list = builder.build().list();
         UserInfo info = null;
         if (list != null) {
            if (list.isEmpty()) {
               return null;
            }

            info = (UserInfo)list.get(0);
         }

         return info;
      }
   }

   /**
    * Null or empty input returns null rather than an empty list. Otherwise it runs one IN query
    * for all the names, with no ordering applied.
    */
   public List<UserInfo> queryUserInfos(Object[] userNames) {
      if (userNames != null && userNames.length > 0) {
         WhereCondition condition = UserInfoDao.Properties.UserName.in(userNames);
         QueryBuilder<UserInfo> builder = this.host.getAccountManager().getDaoSession().getUserInfoDao().queryBuilder();
         builder.where(condition);
         return builder.build().list();
      } else {
         return null;
      }
   }

   /**
    * Returns up to count users that match FriendModule's non-friend condition and have a positive
    * IViewTime, most recently viewed first.
    */
   public List<UserInfo> queryRecentUsers(int count) {
      QueryBuilder<UserInfo> builder = this.getUserInfoDao().queryBuilder();
      builder.where(FriendModule.notFriendCondition(), new WhereCondition[]{UserInfoDao.Properties.IViewTime.gt(Integer.valueOf(0))});
      builder.orderDesc(UserInfoDao.Properties.IViewTime);
      builder.limit(count);
      return builder.list();
   }

   /**
    * Only bit 0 of the identity flag is checked, so flag 1 or 3 counts as verified and 2 does not.
    * Missing account info counts as unverified.
    */
   public boolean isVerified() {
      AccountInfo info = this.host.getAccountInfo();
      if (info == null) {
         return false;
      } else {
         boolean verified = false;
         if ((info.getIIdentityFlag() & 1L) != 0L) {
            verified = true;
         }

         return verified;
      }
   }

   /** A signed-in account that is not blacklisted may publish moments. */
   public boolean canPublish() {
      // A null result from host.getAccountInfo is what counts as not signed in here.
      AccountInfo info = this.host.getAccountInfo();
      return info != null && !info.isBlackListed();
   }
}
