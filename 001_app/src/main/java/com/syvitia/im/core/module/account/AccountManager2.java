/*
 * Account-side operations for the IM core. It sends user, head-image and game requests through the
 * ApiManager singleton and keeps the local greenDAO cache of user and game rows in step with the
 * replies. Reads go straight to DAOs reached through core's system module. Game-cache writes
 * happen inside the response callbacks, before super.onResponse hands the result to the caller's
 * callback. deleteUserGame, setUserGame and addUserGame also set the game manager's gamesChanged
 * flag. N2A_ModUserName depends on newUserName having been set beforehand.
 */
package com.syvitia.im.core.module.account;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.DelUserRequest;
import com.syvitia.android.im.core.request.GetUserGamesRequest;
import com.syvitia.android.im.core.request.GetUserHeadImgRequest;
import com.syvitia.android.im.core.request.SetUserGameRequest;
import com.syvitia.android.im.core.response.DelUserResponse;
import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.android.im.core.response.GetUserHeadImgResponse;
import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.groupchat.GroupEventCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AccountManager2 extends ListenerModule {
    /**
     * Pending name, read only when N2A_ModUserName sees errCode 0; a null or empty value skips the
     * local account update but not the listener notification.
     */
    public String newUserName;

    /**
     * Reports a name-change result through dispatchToListeners. Each marker is cast to
     * GroupEventCallback, so a listener of another type would throw a ClassCastException inside
     * notifyListener.
     */
    public final void N2A_ModUserName(final int errCode, final String errMsg) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(final CallbackMarker marker) throws Exception {
                GroupEventCallback listener = (GroupEventCallback) marker;
                if (errCode == 0) {
                    // On success, the current account gets newUserName as its pcLinkId and is
                    // saved with update() before onGroupSync runs, so a listener reading the
                    // account sees the new value. With no core or no pending name, the sync is
                    // still signalled.
                    if (core != null && !TextUtils.isEmpty(AccountManager2.this.newUserName)) {
                        AccountModule accountModule = core.getAccountModule();
                        String newName = AccountManager2.this.newUserName;
                        if (!TextUtils.isEmpty(newName) && accountModule.currentAccount != null) {
                            accountModule.currentAccount.setPcLinkId(newName);
                            accountModule.currentAccount.update();
                        }
                    }
                    listener.onGroupSync();
                } else {
                    // A nonzero errCode leaves the account untouched and passes the code and
                    // message on as they are.
                    listener.onGroupEvent(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Builds one SKBuiltinString_t per name, in list order, and sends them all in a single
     * MM_GetUserHeadImg request; the raw response goes to callback. Example: ["a","b"] gives a
     * ptNameList of length 2 and iCount 2. An empty list still sends a request, with iCount 0.
     */
    public static void fetchUserHeadImgs(List<String> userNames, ResponseCallback<GetUserHeadImgResponse> callback) {
        GetUserHeadImgRequest request = new GetUserHeadImgRequest();
        request.ptNameList = new SKBuiltinString_t[userNames.size()];
        for (int i = 0; i < userNames.size(); i++) {
            request.ptNameList[i] = new SKBuiltinString_t();
            request.ptNameList[i].pcBuff = userNames.get(i);
        }
        // Kept equal to the array length built above.
        request.iCount = userNames.size();

        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserHeadImg, request, callback);
    }

    /**
     * Loads every cached UserInfo whose UserName is in userNames, using one IN query. Names with
     * no row are simply absent from the result. A null or empty array returns null rather than an
     * empty list, so callers must check for null.
     */
    public final List<UserInfo> findUserInfos(Object[] userNames) {
        if (userNames != null && userNames.length > 0) {
            return core.getSystemModule().sysModule.getDaoSet().userInfoDao.queryBuilder()
                    .where(UserInfoDao.Properties.UserName.in(userNames))
                    .build()
                    .list();
        }
        return null;
    }

    /**
     * Exact-name lookup of one cached UserInfo. An empty or null name returns null without
     * querying.
     */
    public final UserInfo findUserInfo(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }

        return core.getSystemModule().sysModule.getDaoSet().userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.UserName.eq(username))
                .build().unique();
    }

    /**
     * Asks the server to delete the account with the given password and returns whatever
     * sendRequest returns. The callback receives true when a response object arrived and false
     * when none did.
     */
    public final int deleteUser(String userpwd, ResultCallback<Boolean> callback) {
        DelUserRequest request = new DelUserRequest();
        request.tPwd.pcBuff = userpwd;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_DelUser, request, new TransferCallback(callback) {
            @Override
            protected final Object transfer(int errType, String errMsg, int responseCmdId, Object result) {
                DelUserResponse response = (DelUserResponse) result;
                // Clears the saved login every time transfer runs, without looking at errType.
                LoginManager2.clearLoginInfo();
                return response == null ? false : true;
            }
        });
    }

    /**
     * Fetches the user's games. On success it rewrites that user's cached UserGameInfo rows, then
     * passes the response on unchanged.
     */
    public final int getUserGames(final String userName, ResultCallback<GetUserGamesResponse> callback) {
        GetUserGamesRequest request = new GetUserGamesRequest();
        request.tUserName.pcBuff = userName;

        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserGames, request, new IdentityCallback<GetUserGamesResponse>(callback) {
            @Override
            public void onResponse(int errType, String errMsg, int responseCmdId, GetUserGamesResponse response) {
                if (errType == 0 && response != null) {
                    // Rows are keyed by the user name in the response, not by the userName
                    // argument, so the cache follows what the server answered.
                    String userName = response.tUserName.pcBuff;
                    ArrayList<UserGameInfo> userGames = new ArrayList<>();
                    for (com.syvitia.android.im.core.model.UserGameInfo userGameInfo : response.ptGameList) {
                        // Null entries in ptGameList are skipped. Every other entry becomes one
                        // DAO row, with iFlag and iPlatform narrowed to int.
                        if (userGameInfo != null) {
                            UserGameInfo gameInfo = new com.syvitia.im.core.dao.model.UserGameInfo();
                            gameInfo.setUserName(userName);
                            gameInfo.setGameName(userGameInfo.tGameName.pcBuff);
                            gameInfo.setGameSmallHeadImgUrl(userGameInfo.tGameSmallHeadImgUrl.pcBuff);
                            gameInfo.setRecordID(userGameInfo.iId);
                            gameInfo.setJoinTime(userGameInfo.iJoinTime);
                            gameInfo.setPcGamePkgId(userGameInfo.pcGamePkgId);
                            gameInfo.setIGameBeloneId(userGameInfo.iGameBeloneId);
                            gameInfo.setGameTagId(userGameInfo.llTagId);
                            gameInfo.setGameTagPostCount(userGameInfo.iTagSnsCount);
                            gameInfo.setGameTagJson(userGameInfo.tTagJson.pcBuff);
                            gameInfo.setIFlag((int) userGameInfo.iFlag);
                            gameInfo.setIPlayerCount(userGameInfo.iPlayerCount);
                            gameInfo.setIGBCMeldeLorCount(userGameInfo.iGBCMeldeLorCount);
                            gameInfo.setIGroupCount(userGameInfo.iGroupCount);
                            gameInfo.setILiveRoomCount(userGameInfo.iLiveRoomCount);
                            gameInfo.setIInformationCount(userGameInfo.iInformationCount);
                            gameInfo.setIPlatform((int) userGameInfo.iPlatform);
                            userGames.add(gameInfo);
                        }
                    }
                    // Replace the cached games of this user with the fresh list
                    UserGameInfoDao userGameInfoDao = getUserGameInfoDao();
                    // Deleting before inserting makes games the server no longer lists disappear
                    // from the cache. On an error or a null response neither step runs, and the
                    // old rows stay.
                    userGameInfoDao.queryBuilder().where(UserGameInfoDao.Properties.UserName.eq(userName)).buildDelete().executeDeleteWithoutDetachingEntities();
                    userGameInfoDao.insertOrReplaceInTx(userGames);
                }

                // Called in every case and after the cache work, so the caller's callback runs
                // only once the rows have been rewritten.
                super.onResponse(errType, errMsg, responseCmdId, response);
            }
        });
    }

    public final UserGameInfoDao getUserGameInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().userGameInfoDao;
    }

    /**
     * Returns one user's cached games, newest JoinTime first. An empty or null name returns null
     * rather than an empty list.
     */
    public final List<UserGameInfo> getUserGameInfos(String userName) {
        if (TextUtils.isEmpty(userName))
            return null;

        return getUserGameInfoDao().queryBuilder()
                .where(UserGameInfoDao.Properties.UserName.eq(userName))
                .orderDesc(UserGameInfoDao.Properties.JoinTime)
                .build().list();
    }

    /**
     * Collects the distinct IGameBeloneId values of the user's cached games; duplicate ids
     * collapse in the set. A user with no rows yields an empty set. Unlike getUserGameInfos, there
     * is no empty-name check.
     */
    public final HashSet<Long> getGameBeloneIds(String userName) {
        List<UserGameInfo> gameInfos = getUserGameInfoDao().queryBuilder()
                .where(UserGameInfoDao.Properties.UserName.eq(userName))
                .build().list();
        HashSet<Long> gameBelongIds = new HashSet<>();
        for (UserGameInfo gameInfo : gameInfos) {
            gameBelongIds.add(gameInfo.getIGameBeloneId());
        }
        return gameBelongIds;
    }

    /**
     * Sends op type 3 for the given id. Once a response arrives, it drops cached rows whose
     * IGameBeloneId equals that id.
     */
    public final int deleteUserGame(final long gameRecordId, ResultCallback<SetUserGameResponse> callback) {
        SetUserGameRequest request = new SetUserGameRequest();
        request.iId = gameRecordId;
        request.iOpType = 3;

        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new IdentityCallback<SetUserGameResponse>(callback) {
            @Override
            public void onResponse(int errType, String errMsg, int responseCmdId, SetUserGameResponse response) {
                // Runs whatever errType is. An id of 0 skips the delete, but gamesChanged is still
                // set.
                if (gameRecordId != 0) {
                    core.getSystemModule().sysModule.getDaoSet().userGameInfoDao.queryBuilder()
                            .where(UserGameInfoDao.Properties.IGameBeloneId.eq(gameRecordId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                // The flag is set before super.onResponse, so code reacting to the caller's
                // callback already sees it.
                CoreModuleHolder.getInstance().getGameMgr().gamesChanged = true;
                super.onResponse(errType, errMsg, responseCmdId, response);
            }
        });
    }

    /**
     * Sends op type 2 when activate is true and 1 otherwise, carrying both the record id and the
     * package id.
     */
    public final int setUserGame(final long gameRecordId, final String gamePkgId, boolean activate, ResultCallback<SetUserGameResponse> callback) {
        SetUserGameRequest request = new SetUserGameRequest();
        request.iId = gameRecordId;
        request.pcGamePkgId = gamePkgId;
        if (activate) {
            request.iOpType = 2;
        } else {
            request.iOpType = 1;
        }

        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new IdentityCallback<SetUserGameResponse>(callback) {
            @Override
            public void onResponse(int errType, String errMsg, int responseCmdId, SetUserGameResponse response) {
                // After any response, the cached row is dropped by RecordID when an id is given,
                // otherwise by package id. Example: setUserGame(0, pkg, false, cb) sends op 1 and
                // deletes every row whose PcGamePkgId equals pkg.
                if (gameRecordId != 0) {
                    core.getSystemModule().sysModule.getDaoSet().userGameInfoDao.queryBuilder()
                            .where(UserGameInfoDao.Properties.RecordID.eq(gameRecordId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                } else {
                    core.getSystemModule().sysModule.getDaoSet().userGameInfoDao.queryBuilder()
                            .where(UserGameInfoDao.Properties.PcGamePkgId.eq(gamePkgId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                CoreModuleHolder.getInstance().getGameMgr().gamesChanged = true;
                super.onResponse(errType, errMsg, responseCmdId, response);
            }
        });
    }

    /**
     * Tests only bit 0 of the current account's identity flag: 5 (binary 101) gives true, 4
     * (binary 100) gives false. core.getCurrentAccount() must be non-null here.
     */
    public final boolean hasIdentityFlag() {
        return (core.getCurrentAccount().getIIdentityFlag() & 1) != 0;
    }

    /**
     * Adds the game of this belong id to the current user's games (op type 3 with the id, the
     * package id being the id in decimal). On any response the cached rows of that game are
     * dropped and gamesChanged is set, so the next fetch reloads them.
     */
    public final int addUserGame(final long gameBelongId, ResultCallback<SetUserGameResponse> callback) {
        SetUserGameRequest request = new SetUserGameRequest();
        request.iId = gameBelongId;
        request.pcGamePkgId = String.valueOf(gameBelongId);
        request.iGameType = 1L;
        request.iOpType = 3;

        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new IdentityCallback<SetUserGameResponse>(callback) {
            @Override
            public void onResponse(int errType, String errMsg, int responseCmdId, SetUserGameResponse response) {
                // This delete has no zero-id guard, unlike deleteUserGame, and it runs whatever
                // errType is.
                core.getSystemModule().sysModule.getDaoSet().userGameInfoDao.queryBuilder()
                        .where(UserGameInfoDao.Properties.IGameBeloneId.eq(gameBelongId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                CoreModuleHolder.getInstance().getGameMgr().gamesChanged = true;
                super.onResponse(errType, errMsg, responseCmdId, response);
            }
        });
    }

    /**
     * Adds the game with this id to the user's games: op 3, with the id also sent as package id
     * and game type 1. The user's games are fetched again by the caller.
     */
    public final int addGameById(long gameId, ResultCallback<SetUserGameResponse> callback) {
        SetUserGameRequest request = new SetUserGameRequest();
        request.iId = gameId;
        request.pcGamePkgId = String.valueOf(gameId);
        request.iGameType = 1L;
        request.iOpType = 3L;
        // A plain IdentityCallback: no cache rows are removed and gamesChanged is left as it is,
        // unlike addUserGame.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGame, request, new IdentityCallback<SetUserGameResponse>(callback));
    }
}
