/*
 * Keeps the client's view of big chat rooms: it builds room and member requests and sends them
 * through ApiManager, stores room rows with their contact types and per-language names through the
 * greenDAO DAOs, and holds three in-memory views of the stored rooms. Those views are rebuilt
 * lazily: any method that changes stored rooms sets cacheDirty, and the next read through
 * ensureRoomsLoaded rebuilds every view from one joined, ordered database query. Listeners
 * registered on the CallbackPresenter base hear about changes through notifyCallbacks with small
 * notifier objects. Per-account preferences keep a comma-separated record of the rooms the user
 * created.
 */
package app.chatroom;

import app.chatroom.union.MeldeLorManager;
import app.util.TimeUtils;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msg.helper.MessageHelper;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.Join;
import android.content.ContentValues;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.ModBigRoom;
import com.syvitia.android.im.core.model.MsgItem;
import com.syvitia.android.im.core.model.NameItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.BigRoomBanUserReq;
import com.syvitia.android.im.core.request.BigRoomMemberBannedBySpamRequest;
import com.syvitia.android.im.core.request.BigRoomMemberOptReq;
import com.syvitia.android.im.core.request.BigRoomOptReq;
import com.syvitia.android.im.core.request.CreateBigRoomReq;
import com.syvitia.android.im.core.request.DecodeBigRoomShareShortUrlReq;
import com.syvitia.android.im.core.request.FuzzySearchBigRoomBlackReq;
import com.syvitia.android.im.core.request.FuzzySearchBigRoomMemberReq;
import com.syvitia.android.im.core.request.GetBigRoomActiveMemberListReq;
import com.syvitia.android.im.core.request.GetBigRoomBlackListReq;
import com.syvitia.android.im.core.request.GetBigRoomByRoomIdReq;
import com.syvitia.android.im.core.request.GetBigRoomMemberListReq;
import com.syvitia.android.im.core.request.GetBigRoomReq;
import com.syvitia.android.im.core.request.GetBigRoomShareShortUrlReq;
import com.syvitia.android.im.core.request.GetBigRoomUserCardReq;
import com.syvitia.android.im.core.model.ModBigRoomInfoReq;
import com.syvitia.android.im.core.model.ModBigRoomMemberStatusReq;
import com.syvitia.android.im.core.response.BigRoomBanUserResp;
import com.syvitia.android.im.core.response.BigRoomMemberOptResp;
import com.syvitia.android.im.core.response.BigRoomOptResp;
import com.syvitia.android.im.core.response.CreateBigRoomResp;
import com.syvitia.android.im.core.response.DecodeBigRoomShareShortUrlResp;
import com.syvitia.android.im.core.response.FuzzySearchBigRoomBlackResp;
import com.syvitia.android.im.core.response.FuzzySearchBigRoomMemberResp;
import com.syvitia.android.im.core.response.GetBigRoomActiveMemberListResp;
import com.syvitia.android.im.core.response.GetBigRoomBlackListResp;
import com.syvitia.android.im.core.response.GetBigRoomMemberListResp;
import com.syvitia.android.im.core.response.GetBigRoomResp;
import com.syvitia.android.im.core.response.GetBigRoomShareShortUrlResp;
import com.syvitia.android.im.core.response.GetBigRoomUserCardResp;
import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.app.common.model.LimitQueue;
import com.syvitia.im.core.dao.ChatRoomAttrLangDao;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatRoomAttrLang;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.ContactType;

import app.chat.message.OutgoingMessage;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.game.storage.WebProxyManager;
import app.group.module.ContactManager;
import app.listener.CacheHolder;
import app.listener.chatroom.ChatRoomListener;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.db.convert.IdentityResultCallback;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.acra.ACRA;

/**
 * All three cache views are cleared and refilled together under the roomInfoCache lock. Readers
 * take that same lock, except getRoomList, which locks the roomList Vector.
 */
public class ChatRoomModule extends CallbackPresenter<ChatRoomListener> {

    /**
     * Maps room id to its row for every stored room with a non-empty name. Entries keep the order
     * of the last reload query. The map also serves as the lock for rebuilding all three views.
     */
    public final LinkedHashMap<Long, ChatRoomInfo> roomInfoCache = new LinkedHashMap<>();
    /**
     * Holds only rooms of type 1000: first those owned by the current user, then the others. Each
     * part has at most one room per game, because both parts are built from maps keyed by game id.
     */
    public List<ChatRoomInfo> roomList = new Vector<>();
    /**
     * Maps game id to the rooms of that game whose type is not 1000. A game that has only
     * type-1000 rooms still gets an entry, with an empty list.
     */
    public final LinkedHashMap<Long, List<ChatRoomInfo>> roomsByGame = new LinkedHashMap<>();
    /**
     * Set by every method that writes rooms. Only ensureRoomsLoaded reads it, and it clears the
     * flag before the rebuild starts.
     */
    public boolean cacheDirty = false;

    // 供回调类访问的静态入口
    public static void accessRemoveRoomCaches(ChatRoomModule module, long roomId) {
        module.removeRoomCaches(roomId);
    }

    public static ChatRoomAttrLangDao accessChatRoomAttrLangDao(ChatRoomModule module) {
        return module.getChatRoomAttrLangDao();
    }

    public static void accessSaveRoomItem(ChatRoomModule module, BigRoomItem item, long roomId) {
        module.saveRoomItem(item, roomId);
    }

    public static ChatRoomInfoDao accessChatRoomInfoDao(ChatRoomModule module) {
        return module.getChatRoomInfoDao();
    }

    /**
     * Same delegation as the static updateRoomLongField near the end; both only call the instance
     * method.
     */
    public static void accessUpdateRoomLongField(ChatRoomModule module, long roomId, String column, long value) {
        module.updateRoomLongField(roomId, column, value);
    }

    public static void accessUpdateRoomRow(ChatRoomModule module, long roomId, ContentValues values) {
        module.updateRoomRow(roomId, values);
    }

    /**
     * Even a plain lookup may rebuild the whole cache from the database first. Returns null for an
     * id that is not cached, which includes stored rooms that were skipped for having an empty
     * name.
     */
    public ChatRoomInfo getChatRoomInfo(long roomId) {
        ensureRoomsLoaded();

        synchronized (this.roomInfoCache) {
            return this.roomInfoCache.get(roomId);
        }
    }

    public ChatRoomInfo getChatRoomInfoByName(String roomUserName) {
        if (TextUtils.isEmpty(roomUserName)) return null;
        long roomId = ChatRoomUtils.parseRoomId(roomUserName);
        // A name that parses to room id 0 counts as not a room, so the method returns null without
        // touching the cache.
        if (roomId != 0) {
            return getChatRoomInfo(roomId);
        }

        return null;
    }

    /**
     * 创建聊天室
     * @param iGameId
     * @param pChatRoomName
     * @param pcPassWord
     * @param isNeedPassword
     * @param iUseSourceType
     * @param func
     */
    public void createChatRoom(long iGameId, String pChatRoomName, String pcPassWord,
                               boolean isNeedPassword, long iUseSourceType,
                               ResponseListener<CreateBigRoomResp> func) {
        CreateBigRoomReq request = new CreateBigRoomReq();
        request.iGameId = iGameId;
        SKBuiltinString_t chatRoomName = new SKBuiltinString_t();
        chatRoomName.pcBuff = pChatRoomName;
        request.tChatRoomName = chatRoomName;
        request.pcPassWord = pcPassWord;
        request.iCreateType = iUseSourceType;
        // A password-protected room is requested with iNotAllowJoin 0, and a room without a
        // password with 1.
        request.iNotAllowJoin = isNeedPassword ? 0 : 1;
        // CreateRoomCallback is also given this module. The list and search requests below use the
        // plain IdentityResultCallback instead.
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateBigRoom, request, new CreateRoomCallback(this, func));
    }

    /**
     * 查询聊天室列表
     * @param iGetType
     * @param iGameId
     * @param iAdminRoomSkip
     * @param iAdminRoomTake
     * @param iCelebrityRoomSkip
     * @param iCelebrityRoomTake
     * @param func
     */
    public void requestRooms(int iGetType, long iGameId,
                             long iAdminRoomSkip, long iAdminRoomTake,
                             long iCelebrityRoomSkip, long iCelebrityRoomTake,
                             CacheHolder<GetBigRoomResp> func) {
        GetBigRoomReq request = new GetBigRoomReq();
        request.iGameId = iGameId;
        request.iAdminRoomSkip = iAdminRoomSkip;
        request.iAdminRoomTake = iAdminRoomTake;
        request.iCelebrityRoomSkip = iCelebrityRoomSkip;
        request.iCelebrityRoomTake = iCelebrityRoomTake;
        request.iGetType = iGetType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoom, request, new IdentityResultCallback(func));
    }

    /**
     * 查询包含用户创建的聊天室列表
     * @param iGetType
     * @param iGameId
     * @param iOwnerRoomSkip    用户创建的聊天室列表，分页起始序号
     * @param iOwnerRoomTake    用户创建的聊天室列表，分页拉取数量
     * @param iAdminRoomSkip
     * @param iAdminRoomTake
     * @param iCelebrityRoomSkip
     * @param iCelebrityRoomTake
     * @param func
     */
    public void requestOwnedRooms(int iGetType, long iGameId,
                                  long iOwnerRoomSkip, long iOwnerRoomTake,
                                  long iAdminRoomSkip, long iAdminRoomTake,
                                  long iCelebrityRoomSkip, long iCelebrityRoomTake,
                                  CacheHolder<GetBigRoomResp> func) {
        GetBigRoomReq request = new GetBigRoomReq();
        request.iGameId = iGameId;
        request.iAdminRoomSkip = iAdminRoomSkip;
        request.iAdminRoomTake = iAdminRoomTake;
        request.iCelebrityRoomSkip = iCelebrityRoomSkip;
        request.iCelebrityRoomTake = iCelebrityRoomTake;
        request.iOwnerRoomSkip = iOwnerRoomSkip;
        request.iOwnerRoomTake = iOwnerRoomTake;
        request.iGetType = iGetType;
        // This is the only difference from requestRooms apart from the owner paging pair: the
        // request carries the signed-in account's uin as iGetByOwnUin.
        request.iGetByOwnUin = CoreProvider.getInstance().getAccountModule().getUin();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoom, request, new IdentityResultCallback(func));
    }

    /**
     * 聊天室成员操作
     * @param iRoomId
     * @param iOpCode
     * @param pcUserName
     * @param func
     */
    public void sendMemberOperation(long iRoomId, long iOpCode, String pcUserName, CacheHolder<BigRoomMemberOptResp> func) {
        // Delegates with a null password, so pcPassWord stays null in the request.
        sendMemberOperationWithPassword(iRoomId, null, iOpCode, pcUserName, func);
    }

    /**
     * 聊天室成员操作，带密码
     * @param iRoomId
     * @param password
     * @param iOpCode
     * @param pcUserName
     * @param func
     */
    public void sendMemberOperationWithPassword(long iRoomId, String password, long iOpCode, String pcUserName, CacheHolder<BigRoomMemberOptResp> func) {
        BigRoomMemberOptReq request = new BigRoomMemberOptReq();
        request.iRoomId = iRoomId;
        request.iOpCode = iOpCode;
        request.pcUserName = pcUserName;
        request.pcPassWord = password;
        // The callback receives the op code, user name and room id, so the reply handler has the
        // operation's inputs as well as the response.
        ApiManager.getInstance().sendRequest(NetCmd.MM_BigRoomMemberOpt, request, new MemberOptCallback(this, func, iOpCode, pcUserName, iRoomId));
    }

    /**
     * 聊天室操作
     * @param iRoomId
     * @param iOpCode
     * @param func
     */
    public void sendRoomOperation(long iRoomId, long iOpCode, CacheHolder<BigRoomOptResp> func) {
        BigRoomOptReq request = new BigRoomOptReq();
        request.iRoomId = iRoomId;
        request.iOpCode = iOpCode;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomOpt, request, new RoomOptCallback(this, func, iOpCode, iRoomId));

    }

    /**
     * 查询聊天室具体信息
     * @param iRoomId
     * @param func
     */
    public void requestChatRoomById(long iRoomId, CacheHolder<ChatRoomInfo> func) {
        GetBigRoomByRoomIdReq request = new GetBigRoomByRoomIdReq();
        request.iRoomId = iRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomByRoomId, request, new RoomByIdCallback(this, func, iRoomId));
    }

    /**
     * 成员列表
     * @param iRoomId
     * @param iSkipNum
     * @param seq
     * @param iTakeNum
     * @param iGetType
     * @param func
     */
    public void requestActiveMembers(long iRoomId, long iSkipNum, String seq, long iTakeNum, int iGetType, CacheHolder<GetBigRoomMemberListResp> func) {
        GetBigRoomMemberListReq request = new GetBigRoomMemberListReq();
        request.iRoomId = iRoomId;
        request.llSeq = seq;
        request.iSkip = iSkipNum;
        request.iTake = iTakeNum;
        request.iGetType = iGetType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomMemberList, request, new IdentityResultCallback(func));
    }

    /**
     * 设置是否允许加入聊天室
     * @param iRoomId
     * @param isFlag true: 允许加入 (iNotAllowJoin = 0); false: 禁止加入 (iNotAllowJoin = 1)
     * @param func 回调
     */
    public void setNotAllowJoin(long iRoomId, boolean isFlag, CacheHolder<ModBigRoomInfoResp> func) {
        ModBigRoomInfoReq request = new ModBigRoomInfoReq();
        request.iRoomId = iRoomId;
        // iEditFlag selects the edited field. Here 4 goes with iNotAllowJoin; the methods below
        // use 8 with the password, 1 with the name and 2 with the head images, and each sends one
        // edit.
        request.iEditFlag = 4;
        request.iNotAllowJoin = isFlag ? 0 : 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoom, request, new JoinPermissionCallback(this, func, iRoomId, isFlag));
    }

    /**
     * 修改加入密码
     * @param iRoomId
     * @param pcPassWord
     * @param func
     */
    public void modifyRoomPassword(long iRoomId, String pcPassWord, CacheHolder<ModBigRoomInfoResp> func) {
        ModBigRoomInfoReq request = new ModBigRoomInfoReq();
        request.iRoomId = iRoomId;
        request.iEditFlag = 8;
        request.pcPassWord = pcPassWord;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoom, request, new JoinPasswordCallback(this, func, iRoomId, pcPassWord));
    }

    /**
     * 修改聊天室名字
     * @param iRoomId
     * @param pcRoomName
     * @param func
     */
    public void modifyRoomName(long iRoomId, String pcRoomName, CacheHolder<ModBigRoomInfoResp> func) {
        ModBigRoomInfoReq request = new ModBigRoomInfoReq();
        request.iRoomId = iRoomId;
        request.iEditFlag = 1;
        SKBuiltinString_t tRoomName = new SKBuiltinString_t();
        tRoomName.pcBuff = pcRoomName;
        request.tRoomName = tRoomName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoom, request, new RoomNameCallback(this, func, iRoomId, pcRoomName));
    }

    /**
     * 修改聊天室头像
     * @param iRoomId
     * @param pcSmallHeadImgUrl
     * @param pcBigHeadImgUrl
     * @param func
     */
    public void modifyRoomHeadImages(long iRoomId, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, CacheHolder<ModBigRoomInfoResp> func) {
        ModBigRoomInfoReq request = new ModBigRoomInfoReq();
        request.iRoomId = iRoomId;
        request.iEditFlag = 2;
        SKBuiltinString_t tRoomName = new SKBuiltinString_t();
        // This variant sends an empty room name along with the images.
        // modifyHeadImagesWithCallback leaves tRoomName unset and reports to a ResponseListener
        // instead of a CacheHolder.
        tRoomName.pcBuff = "";
        request.tRoomName = tRoomName;
        SKBuiltinString_t tSmallHeadImgUrl = new SKBuiltinString_t();
        tSmallHeadImgUrl.pcBuff = pcSmallHeadImgUrl;
        request.tSamllHeadImgUrl = tSmallHeadImgUrl;
        SKBuiltinString_t tBigHeadImgUrl = new SKBuiltinString_t();
        tBigHeadImgUrl.pcBuff = pcBigHeadImgUrl;
        request.tBigHeadImgUrl = tBigHeadImgUrl;
        // The big URL is passed before the small one, which is the reverse of this method's
        // parameter order. The same order is used at the end of modifyHeadImagesWithCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoom, request, new HeadImgUrlUpdater(this, func, iRoomId, pcBigHeadImgUrl, pcSmallHeadImgUrl));
    }

    /**
     * 修改聊天室头像
     * @param iRoomId
     * @param pcSmallHeadImgUrl
     * @param pcBigHeadImgUrl
     * @param listener
     */
    public void modifyHeadImagesWithCallback(long iRoomId, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, ResponseListener<ModBigRoomInfoResp> listener) {
        ModBigRoomInfoReq request = new ModBigRoomInfoReq();
        request.iRoomId = iRoomId;
        request.iEditFlag = 2;
        SKBuiltinString_t tSmallHeadImgUrl = new SKBuiltinString_t();
        tSmallHeadImgUrl.pcBuff = pcSmallHeadImgUrl;
        request.tSamllHeadImgUrl = tSmallHeadImgUrl;
        SKBuiltinString_t tBigHeadImgUrl = new SKBuiltinString_t();
        tBigHeadImgUrl.pcBuff = pcBigHeadImgUrl;
        request.tBigHeadImgUrl = tBigHeadImgUrl;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoom, request, new HeadImgUrlCallback(this, iRoomId, pcBigHeadImgUrl, pcSmallHeadImgUrl, listener));
    }

    /**
     * 修改成员状态
     * @param iRoomId
     * @param iOpType
     * @param func
     */
    public void setMemberStatus(long iRoomId, int iOpType, CacheHolder<ModBigRoomMemberStatusResp> func) {
        ModBigRoomMemberStatusReq request = new ModBigRoomMemberStatusReq();
        request.iRoomId = iRoomId;
        request.iOpType = iOpType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModBigRoomMemberStauts, request, new MemberStatusCallback(this, func, iOpType,  iRoomId));
    }

    /**
     * 设置推荐请求的时间
     *
     * @param iRoomId
     * @param iRecommendRequestTime
     */
    public void setRecommendRequestTime(long iRoomId, long iRecommendRequestTime) {
        ContentValues values = new ContentValues();
        values.put(ChatRoomInfoDao.Properties.IRecommendRequestTime.columnName, iRecommendRequestTime);

        // Only the database row changes. updateRoomRow does not set cacheDirty, so the cached
        // ChatRoomInfo keeps its old value until something else triggers a reload.
        // markAlreadyShownAddList and markAlreadyShared behave the same way.
        updateRoomRow(iRoomId, values);
    }

    /**
     * 标志位是否含4
     *
     * @param memberFlag
     * @return
     */
    public boolean isFlag4Set(long memberFlag) {
        // ConvertUtil.hasFlag receives the mask as a long. The helpers for 2, 4 and 64 differ only
        // in that mask.
        return ConvertUtil.hasFlag(memberFlag, 4L);
    }

    /**
     * 标志位是否含64
     * @param memberFlag
     * @return
     */
    public boolean isFlag64Set(long memberFlag) {
        return ConvertUtil.hasFlag(memberFlag, 64L);
    }

    /**
     * 标记已经显示过添加列表
     * @param roomId
     */
    public void markAlreadyShownAddList(long roomId) {
        ContentValues values = new ContentValues();
        values.put(ChatRoomInfoDao.Properties.IsAlreadyShownAddList.columnName, 1);

        updateRoomRow(roomId, values);
    }

    /**
     * 标志位是否含2
     * @param memberFlag
     * @return
     */
    public boolean isFlag2Set(long memberFlag) {
        return ConvertUtil.hasFlag(memberFlag, 2L);
    }

    /**
     * 标记已经分享过了
     * @param roomId
     */
    public void markAlreadyShared(long roomId) {
        ContentValues values = new ContentValues();
        values.put(ChatRoomInfoDao.Properties.IsAlreadyShare.columnName, 1);

        updateRoomRow(roomId, values);

    }

    /**
     * 标志位是否含64
     * @param memberFlag
     * @return
     */
    public boolean isFlag64Enabled(long memberFlag) {
        // Uses the same mask and the same test as isFlag64Set.
        return ConvertUtil.hasFlag(memberFlag, 64L);
    }

    /**
     * 从数据库查询聊天室信息
     * @param iRoomId
     * @return
     */
    public ChatRoomInfo queryChatRoomInfo(long iRoomId) {
        // Reads the database directly and bypasses the cache. greenDAO's unique() returns null
        // when no row matches and throws when more than one row does.
        AbstractDao dao = getChatRoomInfoDao();
        WhereCondition condition = ChatRoomInfoDao.Properties.RoomId.eq(iRoomId);
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        return (ChatRoomInfo) queryBuilder.unique();
    }

    public boolean isFlag4SetByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        if (roomInfo == null) return false;

        return isFlag4SetOnInfo(roomInfo);
    }

    public final boolean isFlag4SetOnInfo(ChatRoomInfo roomInfo) {
        if (roomInfo == null) return false;
        return ConvertUtil.hasFlag(roomInfo.getIMemberFlag(), 4L);
    }

    public boolean isFlag2SetByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        if (roomInfo == null) return false;
        return ConvertUtil.hasFlag(roomInfo.getIMemberFlag(), 2L);
    }

    public boolean isFlag2SetOnInfo(ChatRoomInfo roomInfo) {
        if (roomInfo == null) return false;
        return ConvertUtil.hasFlag(roomInfo.getIMemberFlag(), 2L);
    }

    /**
     * 成员标志是否含2或4
     *
     * @param userName
     * @return
     */
    public boolean hasAdminFlagByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        if (roomInfo == null) return false;

        // Returns true if bit 2 or bit 4 of the member flag is set. An unknown or unparsable name
        // gives false.
        return isFlag2SetOnInfo(roomInfo) || isFlag4SetOnInfo(roomInfo);
    }

    /**
     * 请求某个用户的详情
     * @param iRoomId
     * @param pcUserName
     * @param func
     */
    public void requestRoomUserCard(final long iRoomId, String pcUserName, final CacheHolder<GetBigRoomUserCardResp> func) {
        GetBigRoomUserCardReq request = new GetBigRoomUserCardReq();
        // Only this request passes the room id through ConvertUtil.toInt; the others assign the
        // long directly.
        request.iRoomId = ConvertUtil.toInt(iRoomId);
        request.pcUserName = pcUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomUserCard, request, new IdentityResultCallback(func));
    }

    /**
     * 删除聊天室
     * @param iRoomId
     */
    public void deleteChatRoom(long iRoomId) {
        // Only notifies listeners. No cache entry, row or chat data is removed here, and
        // markBigRoomPhotoUploading sends the same notifier with the same arguments.
        notifyCallbacks(new RoomInfoNotifier(this, iRoomId));
    }

    /**
     * 删除多个聊天室并通知监听者
     * @param deleteRooms
     */
    public void deleteChatRooms(ArrayList<Long> deleteRooms) {
        // Marks the cache stale, so the next read reloads it from the database. Listeners get the
        // whole id list through MemberListNotifier.
        this.cacheDirty = true;
        LogUtils.debug("ChatRoomModule", "--N2A_DeleteChatRoom: roomIds:" + deleteRooms);
        notifyCallbacks(new MemberListNotifier(this, deleteRooms));
    }

    /**
     * 通过USERNAME返回聊天室状态IStatus是否含128标志
     * @param userName
     * @return
     */
    public boolean isStatus128ByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        if (roomInfo == null) return false;
        // Tests IStatus, the room's status. The two methods below test IMemberStatus instead.
        return ConvertUtil.hasFlag(roomInfo.getIStatus(), 128L);
    }

    /**
     * 成员状态是否不含128标志
     * @param userName
     * @return
     */
    public boolean isNotStatus128ByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        // An unknown name gives false, which is the same answer as for a room whose member status
        // has bit 128 set. So false here does not prove the bit is present.
        if (roomInfo == null) return false;
        return isNotStatus128(roomInfo);
    }

    /**
     * 成员状态是否含1标志
     * @param userName
     * @return
     */
    public boolean isMemberStatus1ByName(String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfoByName(userName);
        if (roomInfo == null) return false;
        return ConvertUtil.hasFlag(roomInfo.getIMemberStatus(), 1L);
    }

    /**
     * 成员状态是否不含128标志
     * @param roomInfo
     * @return
     */
    public boolean isNotStatus128(ChatRoomInfo roomInfo) {
        // A null room gives false, not true, so this is not the plain negation of a bit-128 test.
        if (roomInfo == null) return false;
        return !ConvertUtil.hasFlag(roomInfo.getIMemberStatus(), 128L);
    }

    /**
     * 查询房间信息
     * @param userName
     * @return
     */
    public ChatRoomInfo queryChatRoomInfoByName(String userName) {
        // There is no zero check. A name that parses to 0, which getChatRoomInfoByName rejects, is
        // looked up here as room id 0.
        long roomId = ChatRoomUtils.parseRoomId(userName);
        return queryChatRoomInfo(roomId);
    }

    public List<ChatRoomInfo> getAllChatRoomInfos() {
        ensureRoomsLoaded();

        synchronized (roomInfoCache) {
            // The returned list is a fresh copy that callers may change. The ChatRoomInfo objects
            // in it are the cached instances themselves.
            return new ArrayList<ChatRoomInfo>(roomInfoCache.values());
        }
    }

    /**
     * 记录当前用户创建的房间
     * @param userName
     */
    public void addCreatedRoomMessage(String userName) {
        PrefsConfig config = MingleConfig.getInstance();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            // With no signed-in account or user name, nothing is recorded and nothing is
            // committed.
            return;
        }
        if (accountInfo.getUserName() == null) {
            return;
        }
        String creatrdRooms = getCreatedRoomsMessage();
        if (!TextUtils.isEmpty(creatrdRooms)) {
            // The key is per user name. Entries are appended with a trailing comma and never
            // deduplicated: a stored "a," plus name b becomes "a,b,", and adding a again gives
            // "a,b,a,".
            config.putString2("create_chatroom_msg" + accountInfo.getUserName(), creatrdRooms + userName + ",");
        } else {
            config.putString2("create_chatroom_msg" + accountInfo.getUserName(), userName + ",");
        }
        // The stored string persists only when the change is committed here.
        config.commitChanges();
    }

    /**
     * 获取当前用户创建的房间记录
     * @return
     */
    public String getCreatedRoomsMessage() {
        PrefsConfig config = MingleConfig.getInstance();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return null;
        }
        if (accountInfo.getUserName() == null) {
            return null;
        }
        return config.getString("create_chatroom_msg" + accountInfo.getUserName(), null);
    }

    /**
     * 当前用户是否已经创建该房间
     */
    public boolean isInCreatedRooms(String nick) {
        String createdRoomsMessage = getCreatedRoomsMessage();
        if (!TextUtils.isEmpty(createdRoomsMessage) && !TextUtils.isEmpty(nick)) {
            // split drops trailing empty strings, so "a,b," gives [a, b]. Empty middle entries, as
            // from ",,", are skipped below, and the match is exact and case-sensitive.
            String[] createRoom = createdRoomsMessage.split(",");
            for (String room : createRoom) {
                if (!TextUtils.isEmpty(room)) {
                    if (nick.equals(room)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 模糊搜索聊天室成员
     * @param iRoomId
     * @param pcKey
     * @param func
     */
    public void searchRoomMembers(long iRoomId, long iSkip, long iTake, String pcKey, CacheHolder<FuzzySearchBigRoomMemberResp> func) {
        FuzzySearchBigRoomMemberReq request = new FuzzySearchBigRoomMemberReq();
        request.iRoomId = iRoomId;
        request.iSkip = iSkip;
        request.iTake = iTake;
        request.pcKey = pcKey;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FuzzySearchBigRoomMember, request, new IdentityResultCallback(func));
    }

    /**
     * 聊天室管理用户黑名单搜索
     * @param iRoomId
     * @param pcKey
     * @param func
     */
    public void searchRoomBlackList(long iRoomId, long iSkip, long iTake, String pcKey, CacheHolder<FuzzySearchBigRoomBlackResp> func) {
        FuzzySearchBigRoomBlackReq request = new FuzzySearchBigRoomBlackReq();
        request.iRoomId = iRoomId;
        request.iSkip = iSkip;
        request.iTake = iTake;
        request.pcKey = pcKey;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FuzzySearchBigRoomBlack, request, new IdentityResultCallback(func));
    }

    /**
     * 黑名单列表
     * @param iRoomId
     * @param iOffset
     * @param iCount
     * @param func
     */
    public void requestRoomBlackList(long iRoomId, long iOffset, long iCount, CacheHolder<GetBigRoomBlackListResp> func) {
        GetBigRoomBlackListReq request = new GetBigRoomBlackListReq();
        request.iRoomId = iRoomId;
        request.iSkip = iOffset;
        request.iTake = iCount;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomBlackList, request, new IdentityResultCallback(func));
    }

    /**
     * 禁止聊天室用户
     * @param iRoomId
     * @param pcUserName
     * @param func
     */
    public void banRoomUser(long iRoomId, String pcUserName, long iBanType, CacheHolder<BigRoomBanUserResp> func) {
        BigRoomBanUserReq request = new BigRoomBanUserReq();
        // The caller's iBanType is sent unchanged as iBanDuration.
        request.iBanDuration = iBanType;
        request.pcUserName = pcUserName;
        request.iRoomId = iRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BigRoomBanUser, request, new IdentityResultCallback(func));
    }

    /**
     * 活跃成员列表
     * @param iRoomId
     * @param iSkipNum
     * @param iTakeNum
     * @param func
     */
    public void requestRoomMemberActive(long iRoomId, long iSkipNum, int iTakeNum, CacheHolder<GetBigRoomActiveMemberListResp> func) {
        GetBigRoomActiveMemberListReq request = new GetBigRoomActiveMemberListReq();
        request.iRoomId = iRoomId;
        request.iSkip = iSkipNum;
        request.iTake = iTakeNum;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomActiveMemberList, request, new IdentityResultCallback(func));
    }

    /**
     * 因刷屏封禁成员，上报相关消息
     * @param iRoomId
     * @param msgQueue
     */
    public void banMembersBySpam(long iRoomId, LimitQueue<OutgoingMessage> msgQueue) {
        // With a null queue, no request is sent at all.
        if(msgQueue == null) return;

        BigRoomMemberBannedBySpamRequest request = new BigRoomMemberBannedBySpamRequest();
        request.iRoomId = iRoomId;
        // The count and the array length both equal the queue size, so every queued message gets
        // one MsgItem.
        request.iCount = msgQueue.size();
        request.ptMsgItemList = new MsgItem[msgQueue.size()];
        for (int i = 0; i < msgQueue.size(); i++){
            request.ptMsgItemList[i] = new MsgItem();
            SKBuiltinString_t clientMsgId = new SKBuiltinString_t();
            clientMsgId.pcBuff = msgQueue.get(i).clientMsgId;
            request.ptMsgItemList[i].tClientMsgId = clientMsgId;

            // Each message is looked up in the local store by the big room's name and its client
            // id. When no stored message matches, iMsgId keeps the MsgItem default and the item
            // carries only the client id.
            ChatMsg chatMsg = CoreProvider.getInstance().getConfig().getMsgByClientId(ChatRoomUtils.makeBigRoomId(iRoomId), clientMsgId.pcBuff);
            if(chatMsg != null){
                request.ptMsgItemList[i].iMsgId = chatMsg.getServerMsgID().intValue();
            }
        }
        // MemberBanCallback gets no caller callback, so the caller receives no result from this
        // request.
        ApiManager.getInstance().sendRequest(NetCmd.MM_BigRoomMemberBannedBySpam, request, new MemberBanCallback(this));
    }

    /**
     * 获取分享短链口令
     * @param roomId
     * @param func
     */
    public void requestRoomShareShortUrl(long roomId, CacheHolder<GetBigRoomShareShortUrlResp> func) {
        GetBigRoomShareShortUrlReq request = new GetBigRoomShareShortUrlReq();
        request.iRoomId = roomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetBigRoomShareShortUrl, request, new IdentityResultCallback(func));
    }

    /**
     * 解密短链口令
     * @param shortUrl
     * @param func
     */
    public void decodeShareShortUrl(String shortUrl, CacheHolder<DecodeBigRoomShareShortUrlResp> func) {
        DecodeBigRoomShareShortUrlReq request = new DecodeBigRoomShareShortUrlReq();
        request.pcShortUrl = shortUrl;
        ApiManager.getInstance().sendRequest(NetCmd.MM_DecodeBigRoomShareShortUrl, request, new IdentityResultCallback(func));
    }

    /**
     * 处理聊天室信息修改命令
     *
     * @param commands
     * @return
     */
    public int applyRoomCommands(List<CmdItem> commands) {
        LogUtils.debugLink("modChatRoomInfo -> cmdCount = " + commands.size());

        List<ChatRoomInfo> updateInfos = new ArrayList<>();
        List<ContactType> contactTypes = new ArrayList<>();
        List<Long> updateRoomIds = new ArrayList<>();
        List<ChatRoomAttrLang> updateTypeNames = new ArrayList<>();
        for (CmdItem item : commands) {
            // Each command buffer is decoded by the native helper into a ModBigRoom, selected by
            // that type name.
            ModBigRoom modBigRoom = (ModBigRoom) JavaCallCHelper.BufferToObject("ModBigRoom", item.tCmdBuf.pcBuff);
            // When the room is cached, fromModBigRoom overwrites the cached instance in place, so
            // the cache shows the new values before the database write. Otherwise a new
            // ChatRoomInfo is built. The lookup itself may trigger a cache rebuild.
            ChatRoomInfo chatRoomInfo = fromModBigRoom(modBigRoom, getChatRoomInfoByName(modBigRoom.tUserName.pcBuff));
            updateInfos.add(chatRoomInfo);
            updateRoomIds.add(chatRoomInfo.getRoomId());
            updateTypeNames.addAll(chatRoomInfo.getChatRoomAttrLangList());
            contactTypes.add(ContactManager.toBigRoomContactType(modBigRoom));
        }

        if (!updateInfos.isEmpty()) {
            // The three batches each run in their own transaction. If a later batch fails, the
            // earlier ones stay stored.
            getChatRoomInfoDao().insertOrReplaceInTx(updateInfos);
        }
        if (!contactTypes.isEmpty()) {
            getContactTypeDao().insertOrReplaceInTx(contactTypes);
        }
        if (!updateTypeNames.isEmpty()) {
            getChatRoomAttrLangDao().insertOrReplaceInTx(updateTypeNames);
        }

        // The flag, the recent-chat refresh and the notification all happen even when the command
        // list was empty.
        cacheDirty = true;
        CoreProvider.getInstance().getRecentChatPresenter().refresh();
        notifyCallbacks(new RoomListNotifier(this, updateInfos));

        // Always returns 0; failures show up as exceptions, not as return codes.
        return 0;
    }

    public List<ChatRoomInfo> getRoomList() {
        ensureRoomsLoaded();

        synchronized (roomList) {
            // Returns a copy taken while holding the Vector's own monitor.
            return new ArrayList<ChatRoomInfo>(roomList);
        }
    }

    /**
     * 缓存为空或已失效时从数据库重新加载
     */
    public final void ensureRoomsLoaded() {
        int cachedRoomCount;

        synchronized (roomInfoCache) {
            cachedRoomCount = roomInfoCache.size();
        }

        // A reload happens when the cache is empty or marked dirty. With no loadable rooms in the
        // database, every call queries it again. The flag is cleared before the reload.
        if (cachedRoomCount == 0 || cacheDirty) {
            cacheDirty = false;
            reloadRoomCaches();
        }
    }

    public final void reloadRoomCaches() {
        synchronized (roomInfoCache) {
            // All three views are emptied before the query. If the query fails, readers see empty
            // views rather than stale ones.
            roomInfoCache.clear();
            roomList.clear();
            roomsByGame.clear();

            List<ChatRoomInfo> roomInfos = queryOrderedRoomsFromDb();
            // When the query yields null, the views stay empty. Because the cache size is then 0,
            // the next ensureRoomsLoaded queries again.
            if (roomInfos == null) return;

            // Both maps are keyed by game id. A LinkedHashMap keeps a game's first insertion
            // position even when its value is replaced, so roomList follows the query order:
            // contact create time, then join time, both descending.
            LinkedHashMap<Long, ChatRoomInfo> myAdminRoomMap = new LinkedHashMap<Long, ChatRoomInfo>();
            LinkedHashMap<Long, ChatRoomInfo> myJoinedMap = new LinkedHashMap<Long, ChatRoomInfo>();

            String userName = host.getAccountModule().getUserName();
            for (ChatRoomInfo roomInfo : roomInfos) {
                // 第一个要防止脏数据
                Long roomId = roomInfo.getRoomId();
                // A room with an empty name goes into none of the views, so getChatRoomInfo
                // returns null for it.
                if (TextUtils.isEmpty(roomInfo.getChatRoomName())) continue;
                roomInfoCache.put(roomId, roomInfo);

                // Type-1000 rooms go into roomList, never into a game's list. A later room of the
                // same game and ownership replaces the earlier one in its map.
                if (roomInfo.getIRoomType() == 1000L) {
                    if (TextUtils.isEmpty(roomInfo.getPcChatRoomOwner()) || !roomInfo.getPcChatRoomOwner().equals(userName)) {
                        myJoinedMap.put(roomInfo.getIGameBelong(), roomInfo);
                    } else {
                        myAdminRoomMap.put(roomInfo.getIGameBelong(), roomInfo);
                    }
                    // Gives the game an entry in roomsByGame, possibly an empty list, even though
                    // this room is not added to it.
                    if (roomsByGame.get(roomInfo.getIGameBelong()) == null) {
                        roomsByGame.put(roomInfo.getIGameBelong(), new ArrayList<ChatRoomInfo>());
                    }
                } else {
                    List<ChatRoomInfo> gameRoomList = roomsByGame.get(roomInfo.getIGameBelong());
                    if (gameRoomList == null) {
                        gameRoomList = new ArrayList<ChatRoomInfo>();
                        roomsByGame.put(roomInfo.getIGameBelong(), gameRoomList);
                    }
                    gameRoomList.add(roomInfo);

                    // An owned room of another type promotes the game's type-1000 room from joined
                    // to owned. The result depends on order. If type-1000 room R2 for game 7 comes
                    // first, it is promoted when owned room R1 arrives. If R1 comes first, only a
                    // null placeholder is stored, and R2 then stays in the joined part.
                    if (!TextUtils.isEmpty(roomInfo.getPcChatRoomOwner()) && roomInfo.getPcChatRoomOwner().equals(userName)) {
                        ChatRoomInfo adminRoomInfo = myJoinedMap.get(roomInfo.getIGameBelong());
                        if (adminRoomInfo != null) {
                            myJoinedMap.remove(roomInfo.getIGameBelong());
                            myAdminRoomMap.put(roomInfo.getIGameBelong(), adminRoomInfo);
                        } else if (myAdminRoomMap.get(roomInfo.getIGameBelong()) == null) {
                            // The null placeholder reserves the game's position in the owned
                            // order. A later owned type-1000 room replaces it without moving it,
                            // and if none arrives it is filtered out below.
                            myAdminRoomMap.put(roomInfo.getIGameBelong(), (ChatRoomInfo) null);
                        }
                    }
                }
            }

            // Drops the null placeholders, so only real rooms reach roomList.
            List<ChatRoomInfo> reusltList = new ArrayList<>();
            for (ChatRoomInfo roomInfo : myAdminRoomMap.values()) {
                if(roomInfo != null) {
                    reusltList.add(roomInfo);
                }
            }
            if (reusltList.size() > 0) {
                roomList.addAll(reusltList);
            }

            if (myJoinedMap.size() > 0) {
                // Inserting at roomList.size() appends, so the joined rooms always follow the
                // owned ones.
                roomList.addAll(roomList.size(), myJoinedMap.values());
            }
        }
    }

    public LinkedHashMap<Long, List<ChatRoomInfo>> getRoomsByGame() {
        ensureRoomsLoaded();

        synchronized (roomInfoCache) {
            // Only the map is copied. The lists inside are the cached lists, so changing one
            // changes the cache until the next reload.
            return new LinkedHashMap<Long, List<ChatRoomInfo>>(roomsByGame);
        }
    }

    public void saveRoomRecord(int type, String text, long roomId, String extra) {
        // A local record of the given type in the room's chat, marked sent.
        String roomName = ChatRoomUtils.makeBigRoomId(roomId);
        // The message key is built from the text tag, the current user, the room name and the
        // current time in milliseconds. The message time is given in seconds.
        ChatMsg record = MessageHelper.getInstance().createMsg(ChatMsgUtil.buildMsgKey("IGG_TEXT", host.getCurrentAccount().getUserName(), roomName, TimeUtils.currentMillis()),
                TimeUtils.currentSeconds(), type, roomName, text, "", false);
        record.setExt(extra);
        record.setStatus(12);
        host.getConfig().insertRow(record);
    }

    public final void updateRoomRow(long iRoomId, ContentValues values) {
        // Produces "<room id column>=?", with the room id bound as a string argument.
        String whereClause = String.format(
                "%s=?", ChatRoomInfoDao.Properties.RoomId.columnName);
        String[] whereParam = { String.valueOf(iRoomId) };
        // Writes the database only. Neither the cached row nor cacheDirty changes.
        getChatRoomInfoDao().update(values, whereClause, whereParam);
    }

    public final void updateRoomLongField(long iRoomId, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        updateRoomRow(iRoomId, values);
    }

    public final List<ChatRoomInfo> queryOrderedRoomsFromDb() {
        QueryBuilder<ChatRoomInfo> queryBuilder = host.getDbModule().getDaoSession().getChatRoomInfoDao().queryBuilder();
        // Pairs each room with its ContactType row by user name. A room without a matching contact
        // row is not returned.
        Join join = queryBuilder.join(ChatRoomInfoDao.Properties.TUserName,
                ContactType.class, ContactTypeDao.Properties.UserName);

        String typeAlias = join.getTablePrefix();
        StringBuilder stringBuilder = ContactManager
                .buildBitClauseWithAlias(null, typeAlias, 65536L);
        String bitClause = stringBuilder.toString();
        join.where(new WhereCondition.StringCondition(bitClause));
        // 根据创建时间排序
        String orderBy = typeAlias + "." + ContactTypeDao.Properties.CreateTime.columnName;
        // Sorts newest contact create time first. The orderDesc below breaks ties by join time,
        // newest first.
        orderBy = " " + orderBy + " desc ";
        try {
            queryBuilder.orderRaw(orderBy);
            queryBuilder.orderDesc(ChatRoomInfoDao.Properties.IJoinTime);
            return queryBuilder.build().list();
        } catch (Exception e) {
            LogUtils.errorLink("ChatRoomInfoModule, getOrderRoomInfoFromDB Error " + e.getMessage());
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
            return new ArrayList<>();
        }
    }

    public final ChatRoomInfoDao getChatRoomInfoDao() {
        // Fetched from the host's session on each call; the module keeps no DAO reference of its
        // own.
        return host.getDbModule().getDaoSession().getChatRoomInfoDao();
    }

    public final ContactTypeDao getContactTypeDao() {
        return host.getDbModule().getDaoSession().getContactTypeDao();
    }

    public final ChatRoomAttrLangDao getChatRoomAttrLangDao() {
        return host.getDbModule().getDaoSession().getChatRoomAttrLangDao();
    }

    /**
     * 保存房间信息到数据库
     */
    public final void saveRoomItem(BigRoomItem tRoomItem, long fromId) {
        // fromId only selects the stored row to merge into. The saved room id comes from
        // tRoomItem.iGroupId.
        ChatRoomInfo oldInfo = queryChatRoomInfo(fromId);
        // newInfo is null only when tRoomItem is null, and in that case nothing is written and the
        // cache stays as it is.
        ChatRoomInfo newInfo = toChatRoomInfo(tRoomItem, oldInfo);
        if (newInfo != null) {
            ContactType contactType = new ContactType();
            contactType.setUserName(newInfo.getTUserName());
            // toChatRoomInfo sets neither the create time nor the bit mask. Both come from the
            // stored row, or from the new object's defaults when no row exists.
            contactType.setCreateTime(newInfo.getICreateTime());
            contactType.setBitMask(newInfo.getIBitMask());
            contactType.setBitVal(65536L);
            getChatRoomInfoDao().insertOrReplace(newInfo);
            getContactTypeDao().insertOrReplace(contactType);
            List<ChatRoomAttrLang> ls = newInfo.getChatRoomAttrLangList();
            if (ls != null && ls.size() > 0) {
                getChatRoomAttrLangDao().insertOrReplaceInTx(ls);
            }
            // Only this path sets the dirty flag; a null item leaves the cache untouched.
            cacheDirty = true;
        }
    }

    public static ChatRoomInfo fromModBigRoom(ModBigRoom tRoomItem, ChatRoomInfo ret) {
        // A non-null ret is changed and returned, so passing a cached instance updates the cache
        // directly.
        ret = ret != null ? ret : new ChatRoomInfo();
        ret.setRoomId(tRoomItem.iRoomId);
        // Example: iRoomId 0 with a user name that parses to 42 stores room id 42. The name-list
        // entries below use the same resolved id.
        if (tRoomItem.iRoomId == 0) {
            ret.setRoomId(ChatRoomUtils.parseRoomId(tRoomItem.tUserName.pcBuff));
        }
        ret.setTUserName(tRoomItem.tUserName.pcBuff);

        ret.setIBitMask(tRoomItem.iBitMask);
        ret.setIBitVal(tRoomItem.iBitVal);

        ret.setIChannelCount(tRoomItem.iChannelCount);
        ret.setICreateTime(tRoomItem.iCreateTime);
        ret.setIGameBelong(tRoomItem.iGameBelong);
        ret.setIJoinTime(tRoomItem.iJoinTime);
        ret.setIRoomMemberCount(tRoomItem.iRoomMemberCount);
        ret.setIStatus(tRoomItem.iStatus);

        ret.setIRoomType(tRoomItem.iRoomType);
        ret.setPcBigBgImgUrl(tRoomItem.pcBigBgImgUrl);
        ret.setPcChatRoomOwner(tRoomItem.pcChatRoomOwner);
        ret.setPcGameBigHeadImgUrl(tRoomItem.pcGameBigHeadImgUrl);
        ret.setPcGameSmallHeadImgUrl(tRoomItem.pcGameSmallHeadImgUrl);
        ret.setPcSmallBgImgUrl(tRoomItem.pcSmallBgImgUrl);
        ret.setPcSmallHeadImgUrl(tRoomItem.pcSmallHeadImgUrl);
        ret.setPcBigHeadImgUrl(tRoomItem.pcBigHeadImgUrl);
        ret.setPcGameName(tRoomItem.pcGameName);

        ret.setTQuanPin(tRoomItem.tQuanPin.pcBuff);
        ret.setTPYInitial(tRoomItem.tPYInitial.pcBuff);
        ret.setTGroupName(tRoomItem.tGroupName.pcBuff);
        ret.setIMemberFlag(tRoomItem.iMemberFlag);
        ret.setIMemberStatus(tRoomItem.iMemberStatus);
        ret.setIMemberBannedTime(tRoomItem.iMemberBannedTime);
        ret.setINotAllowJoin((int) tRoomItem.iNotAllowJoin);
        ret.setINeedPassWord((int) tRoomItem.iNeedPassWord);
        ret.setPcAnnouncements(tRoomItem.pcAnnouncements);
        ret.setJoinPassWord(tRoomItem.pcPassWord);
        // Without a name list, ret keeps whatever language list it already held.
        if (null != tRoomItem.ptNameList) {
            List<ChatRoomAttrLang> ls = new ArrayList<>();
            for (NameItem item : tRoomItem.ptNameList) {
                ChatRoomAttrLang cn = new ChatRoomAttrLang();
                // 使用已解析的房间ID，iRoomId为0时从用户名得出
                cn.setRoomId(ret.getRoomId());
                cn.setPcLanguage(item.pcLang);
                cn.setPcNickName(item.pcRoomName);
                ls.add(cn);
            }
            ret.setChatRoomAttrLangList(ls);
        }
        return ret;
    }

    public ChatRoomInfo toChatRoomInfo(BigRoomItem tRoomItem, ChatRoomInfo ret) {
        if (tRoomItem != null) {
            ret = ret != null ? ret : new ChatRoomInfo();
            // The user name is derived from iGroupId, not copied from the item.
            ret.setRoomId(tRoomItem.iGroupId);
            ret.setTUserName(ChatRoomUtils.makeBigRoomId(tRoomItem.iGroupId));
            // Owner, member flag, member status, bit fields and times are not set here, so those
            // values carry over from ret.
            ret.setIRoomMemberCount(tRoomItem.iMemberCount);
            ret.setIStatus(tRoomItem.iStatus);
            ret.setIRoomType(tRoomItem.iRoomType);
            ret.setPcBigHeadImgUrl(tRoomItem.pcBigHeadImgUrl);
            ret.setPcSmallHeadImgUrl(tRoomItem.pcSmallHeadImgUrl);
            ret.setTGroupName(tRoomItem.pcRoomName);
            ret.setIGameBelong(tRoomItem.iGameId);
            ret.setIChannelCount(tRoomItem.iChannelCount);
            ret.setINeedPassWord((int) tRoomItem.iNeedPassWord);
            ret.setINotAllowJoin((int) tRoomItem.iNotAllowJoin);
            ret.setPcAnnouncements(tRoomItem.pcAnnouncements);
            ret.setJoinPassWord(tRoomItem.pcPassWord);
            if (null != tRoomItem.ptNameList) {
                List<ChatRoomAttrLang> ls = new ArrayList<>();
                for (NameItem item : tRoomItem.ptNameList) {
                    ChatRoomAttrLang cn = new ChatRoomAttrLang();
                    cn.setRoomId(tRoomItem.iGroupId);
                    cn.setPcLanguage(item.pcLang);
                    cn.setPcNickName(item.pcRoomName);
                    ls.add(cn);
                }
                ret.setChatRoomAttrLangList(ls);
            }
            return ret;
        }
        // Returns null only when the item is null. A null ret with a non-null item gets a fresh
        // object.
        return null;
    }

    public final void removeRoomCaches(long iRoomId) {
        // Clears the room's recent chat, its contact bit flag and its stored chat data. The
        // ChatRoomInfo row itself is not deleted here.
        String roomName = ChatRoomUtils.makeBigRoomId(iRoomId);
        CoreProvider.getInstance().getRecentChatPresenter().removeChat(roomName);
        ContactManager.clearBitFlag(roomName);

        host.getConfig().deleteChatData(roomName);
        // Makes the next read rebuild the views from the database.
        cacheDirty = true;
    }

    /**
     * Same as accessUpdateRoomLongField; both call the instance method.
     */
    public static void updateRoomLongField(ChatRoomModule o, long iRoomId, String column, long value) {
        o.updateRoomLongField(iRoomId, column, value);
    }

    /**
     * Tells the listeners that a room's photo is being uploaded, so they show the local copy.
     */
    public void markBigRoomPhotoUploading(long iRoomId) {
        notifyCallbacks(new RoomInfoNotifier(this, iRoomId));
    }

    /**
     * Hands a room photo to the upload proxy under the caller's key; the result comes back through
     * N2A_ChatRoomPhotoUplaod as for the other room photos.
     */
    public void uploadBigRoomPhoto(int uploadType, String key, long iRoomId, String path) {
        // The room id is turned into the contact user name the upload proxy expects.
        WebProxyManager.uploadRoomImage(key, ContactManager.resolveUserNameById(iRoomId), uploadType, path);
    }

    /**
     * A stored big room knows its owner only, so the owner is the one operator found here.
     */
    public boolean isOperator(long iRoomId, String userName) {
        ChatRoomInfo roomInfo = getChatRoomInfo(iRoomId);
        // The comparison is exact and case-sensitive. Like every cache read, it may reload the
        // views first, and a room that is not cached gives false.
        return roomInfo != null && !TextUtils.isEmpty(userName) && userName.equals(roomInfo.getPcChatRoomOwner());
    }

    /** Whether the chat room with this id is among the cached rooms. */
    public boolean hasChatRoom(long roomId) {
        // Goes through getChatRoomInfo, so this check may also rebuild the cache.
        return getChatRoomInfo(roomId) != null;
    }

    /** The rooms' gift bags: their edits and flag updates. */
    public MeldeLorManager getMeldeLorModule() {
        return meldeLorManager;
    }

    /**
     * Each module creates its own manager when it is constructed, and getMeldeLorModule always
     * returns that same instance.
     */
    private final MeldeLorManager meldeLorManager = new MeldeLorManager();
}
