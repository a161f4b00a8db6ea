/*
 * Keeps the device's copy of unions (chat rooms) and their members, titles, medals, notices,
 * gift-bag history and sign-in records, and sends the server requests that change them. Union
 * reads go through an in-memory cache that loadUnions rebuilds from the database whenever it is
 * empty or dataDirty is set, and methods that change union rows set dataDirty so the next read
 * reloads. Sync batches arrive through NewSyncUnionInfo, which saves union rows, titles, medals
 * and contact types and then calls syncUnionMembers. syncUnionMembers compares each cached union's
 * stored member key with its max sequence and asks GroupMemberSync for the gaps; syncListener
 * writes the returned members and runs the check again when a round ends. Server calls go through
 * ApiManager with callbacks whose transfer or onResponse overrides update the tables and shape the
 * result the caller's ResultCallback receives.
 */
package com.syvitia.im.core.module.union;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.im.core.model.ChatRoomMemberInfo;
import com.syvitia.android.im.core.model.ChatRoomNotice;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.DelMemberReq;
import com.syvitia.android.im.core.model.DelMemberResp;
import com.syvitia.android.im.core.model.MeldeLorInfo;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MedalDetail;
import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.MemberRoomFlag;
import com.syvitia.android.im.core.model.MemberTitleReq;
import com.syvitia.android.im.core.model.ModChatRoom;
import com.syvitia.android.im.core.model.ModChatRoomInfo;
import com.syvitia.android.im.core.model.OnLineInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.model.SimpleChatRoomMember;
import com.syvitia.android.im.core.model.TitleItem;
import com.syvitia.android.im.core.model.VerifyChatRoom;
import com.syvitia.android.im.core.model.WartimeMemberStatus;
import com.syvitia.android.im.core.request.AddChatRoomNoticeRequest;
import com.syvitia.android.im.core.request.BatchGetOnlineInfoRequest;
import com.syvitia.android.im.core.request.BatchVerifyChatRoomRequest;
import com.syvitia.android.im.core.request.CreateAdminChannelRequest;
import com.syvitia.android.im.core.request.DelChatRoomMemberRequest;
import com.syvitia.android.im.core.request.EditMemberTitleListRequest;
import com.syvitia.android.im.core.request.GetChatRoomProfileRequest;
import com.syvitia.android.im.core.request.GetMeldeLorReceiveInfoRequest;
import com.syvitia.android.im.core.request.GetMedalDetailInfoRequest;
import com.syvitia.android.im.core.request.InviteChatRoomMemberRequest;
import com.syvitia.android.im.core.request.QueryGameStatisRequest;
import com.syvitia.android.im.core.request.ReportGroupRequest;
import com.syvitia.android.im.core.request.SearchMeldeLorByPageRequest;
import com.syvitia.android.im.core.request.SendNoticeUnReadNotifyRequest;
import com.syvitia.android.im.core.request.SetMemberRoomFlagRequest;
import com.syvitia.android.im.core.request.SyncChatRoomNoticeByPageRequest;
import com.syvitia.android.im.core.request.SyncGroupSignInRecordRequest;
import com.syvitia.android.im.core.request.VerifyChatRoomMemberRequest;
import com.syvitia.android.im.core.request.WartimeMeetingRequest;
import com.syvitia.android.im.core.response.AddChatRoomNoticeResponse;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;
import com.syvitia.android.im.core.response.DelChatRoomMemberResponse;
import com.syvitia.android.im.core.response.EditMemberTitleListResponse;
import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.im.core.response.GetMedalDetailInfoResponse;
import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;
import com.syvitia.android.im.core.response.QueryGameStatisResponse;
import com.syvitia.android.im.core.response.SearchMeldeLorByPageResponse;
import com.syvitia.android.im.core.response.SendNoticeUnReadNotifyResponse;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.android.im.core.response.SyncChatRoomNoticeByPageResponse;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.im.core.response.WartimeMeetingResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.union.UnionCallback;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.ContactTypeDao;
import app.dao.DaoSession;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.NoticeTempDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionNoticeDao;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.NoticeTemp;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.acra.ACRA;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Acts as its own UnionCallback. Every notification to registered listeners is wrapped in an
 * AsyncCallbackTask handed to dispatchToListeners, whose notifyListener casts each listener to
 * UnionCallbackAdapter and calls one method on it.
 */
public class UnionModule extends ListenerModule<UnionCallbackAdapter> implements UnionCallback {

	public ChatRoomPhotoPoster callbackHolder = new ChatRoomPhotoPoster(this);

	public UnionMeldeLor flagHelper = new UnionMeldeLor();

	public PendingMessageNotifier callbackWrapper = new PendingMessageNotifier(this);

	/**
	 * Cached unions keyed by union id. Insertion order follows queryUnionsFromDb, newest contact
	 * first, so getAllUnions returns that order. The map is also the lock that guards the rebuild
	 * of all three collections, and reads of the map are made while holding it.
	 */
	private final LinkedHashMap<Long, UnionInfo> unionCache = new LinkedHashMap<>();
	/**
	 * Unions whose parent room id is not positive, in cache order; filled only by the rebuild in
	 * loadUnions.
	 */
	private List<UnionInfo> topUnions = new Vector<>();
	/**
	 * Unions with a positive parent room id, in cache order; filled by the same rebuild as
	 * topUnions.
	 */
	public List<UnionInfo> childUnions = new Vector<>();

	/**
	 * Created in attach with syncListener and null before that, so syncUnionMembers must not run
	 * before attach.
	 */
	private GroupMemberSync memberSyncer;

	/**
	 * Set by methods that change stored union rows or member rows; the next cached read sees it
	 * and reloads every collection from the database, so cache order and filtering always come
	 * from the query rather than from in-place edits.
	 */
	public boolean dataDirty = false;

	/**
	 * syncListener is an instance field initialiser, so it already exists when attach runs and can
	 * be handed to the syncer; super.attach runs before the syncer is built.
	 */
	@Override
	public void attach(ExtendedModuleAccessor core) {
		super.attach(core);

		memberSyncer = new GroupMemberSync(syncListener);
	}

	private static long parseRoomIdFromName(String userName) {
		if (!TextUtils.isEmpty(userName)) {
			final String tag = "@chatroom";
			int index = userName.indexOf(tag);
			if (index != -1) {
				try {
					return Long.parseLong(userName.substring(0, index));
				} catch (NumberFormatException e) {
					// ignored
				}
			}
		}
		return 0;
	}

	/**
	 * Turns a search result's medals into unsaved MedalInfo rows for the given union. Returns
	 * null, not an empty list, when the item has no medal block or a count of 0; otherwise the
	 * loop walks the whole ptMedalList array.
	 */
	public static ArrayList<MedalInfo> buildMedalInfos(long chatRoomId, SearchRoomItem item) {
		ArrayList<MedalInfo> medalInfos = null;
		if (item.tMedals != null && item.tMedals.iCount > 0) {
			medalInfos = new ArrayList<>();
			for (MedalItem medalItem : item.tMedals.ptMedalList) {
				MedalInfo medalInfo = new MedalInfo();
				medalInfo.setChatroomId(chatRoomId);
				medalInfo.setIMedalId(medalItem.iMedalId);
				medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
				medalInfos.add(medalInfo);
			}
		}
		return medalInfos;
	}

	/**
	 * Maps a search result onto a new, unsaved UnionInfo for display; only the fields below are
	 * filled and neither the database nor the cache is touched. The owner nickname is assigned as
	 * a plain field.
	 */
	public static UnionInfo convertSearchRoom(SearchRoomItem item) {
		UnionInfo model = new UnionInfo();
		model.setUnionId(item.iRoomId);
		model.setPcChatRoomName(item.tRoomName.pcBuff);
		model.setTPYInitial(item.tPYInitial.pcBuff);
		model.setTQuanPin(item.tQuanPin.pcBuff);
		model.setIVerifyFlag(item.iNeedVerify);
		model.setPcBigHeadImgUrl(item.pcBigImgUrl);
		model.setPcSmallHeadImgUrl(item.pcSmallImgUrl);
		model.setPcGameName(item.pcTag);
		model.setPcIntroduce(item.pcTopic);
		model.setPcOwnerUserName(item.pcOwnerUserName);
		model.pcOwnerNickName = item.pcOwnerNickName;
		model.setIRoomMemberCount(item.iMemberCount);
		return model;
	}

	private UnionInfoDao getUnionDao() {
		return core.getSystemModule().sysModule.getDaoSet().unionInfoDao;
	}

	private GroupKeyInfoDao getGroupKeyDao() {
		return core.getSystemModule().sysModule.getDaoSet().groupKeyInfoDao;
	}

	/**
	 * Reads one member row straight from the database. An empty or null name returns null without
	 * a query. greenDAO's unique() returns null when nothing matches and throws when more than one
	 * row does, so each union id and user name pair is expected to be one row.
	 */
	public UnionMemberInfo getUnionMemberInfo(long unionId, String userName) {
		if (TextUtils.isEmpty(userName))
			return null;

		UnionMemberInfoDao memberDao = getMemberDao();
		WhereCondition userCondition = UnionMemberInfoDao.Properties.UserName.eq(userName);
		WhereCondition unionCondition = UnionMemberInfoDao.Properties.UnionId.eq(unionId);
		return memberDao.queryBuilder().where(userCondition, unionCondition).build().unique();
	}

	/**
	 * Rebuilds the cache when it is empty or marked dirty and otherwise does nothing, so calling
	 * it before every cached read costs only a size check. The rebuild runs wholly inside the
	 * unionCache lock, so a reader that also locks unionCache sees the old or the new contents,
	 * never a half-built map.
	 */
	public void loadUnions() {
		int size;
		synchronized (unionCache) {
			size = unionCache.size();
		}
		if (size == 0 || dataDirty) {
			synchronized (unionCache) {
				// The flag is cleared before the query, so a change marked during the reload
				// triggers another reload.
				dataDirty = false;
				unionCache.clear();
				topUnions.clear();
				childUnions.clear();
				// A failed query returns an empty list, so the cache stays empty and the next call
				// tries again because its size is 0.
				List<UnionInfo> resList = queryUnionsFromDb();
				if (resList != null) {
					// The temporary maps drop duplicates by id: if the join yields a union twice,
					// the later row replaces the value but keeps the first position, as
					// LinkedHashMap does on re-insert. Example: rows A with parent 0 and B with
					// parent A's id give topUnions [A] and childUnions [B].
					LinkedHashMap<Long, UnionInfo> tmpTopCache = new LinkedHashMap<>();
					LinkedHashMap<Long, UnionInfo> tmpChild = new LinkedHashMap<>();
					Long modId;
					for (UnionInfo model : resList) {
						modId = model.getUnionId();
						unionCache.put(modId, model);
						if (model.getIParentRoomId() > 0) {
							tmpChild.put(modId, model);
						} else {
							tmpTopCache.put(modId, model);
						}
					}
					topUnions.addAll(tmpTopCache.values());
					childUnions.addAll(tmpChild.values());
				}
			}
		}
	}

	/**
	 * Reads the union row directly from the table, bypassing both the cache and the contact filter
	 * of queryUnionsFromDb, so it can find rows getUnionById does not. Returns null when no row
	 * has this id.
	 */
	public UnionInfo getUnionInfo(long roomId) {
		UnionInfo unionInfo = core.getSystemModule().sysModule.getDaoSet().unionInfoDao.queryBuilder()
				.where(UnionInfoDao.Properties.UnionId.eq(roomId)).build().unique();

		return unionInfo;
	}

	/**
	 * A name without the chat-room tag parses to 0, so this looks up union id 0 rather than
	 * returning null at once as getUnionByUserName does.
	 */
	public UnionInfo getUnionInfoByUserName(String userName) {

		return getUnionInfo(parseRoomIdFromName(userName));
	}

	/**
	 * Loads the union rows listed as chat-room contacts: the union user name is joined to
	 * ContactType.UserName, contact rows are filtered by the condition ContactModule builds for
	 * flag value 2, and rows are ordered by contact CreateTime, newest first. A union without a
	 * matching contact row is left out.
	 */
	private List<UnionInfo> queryUnionsFromDb() {
		QueryBuilder<UnionInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().unionInfoDao.queryBuilder();

		Join<UnionInfo, ContactType> join = queryBuilder.join(UnionInfoDao.Properties.PcUnionUserName, ContactType.class, ContactTypeDao.Properties.UserName);
		String tablePrefix = join.getTablePrefix();
		String conditions = ContactModule.buildFlagCondition(null, tablePrefix, 2L).toString();
		join.where(new WhereCondition.StringCondition(conditions));
		// A raw ordering is used because the sort column lives in the joined table, reached
		// through the join's table prefix.
		String sort = " " + tablePrefix + "." + ContactTypeDao.Properties.CreateTime.columnName + " desc";
		List<UnionInfo> resList = null;
		try {
			resList = queryBuilder.orderRaw(sort).build().list();
		} catch (Exception e) {
			LogUtils.errorLink("UnionModule, getOrderUnionInfoFromDB Error " + e.getMessage());
			ACRA.getErrorReporter().handleException(e, AppConfig.debug);
			resList = new ArrayList<>();
		}
		return resList;
	}

	/**
	 * Counts cached unions only, so unions dropped by the contact join are not counted.
	 */
	public long getUnionCount() {
		loadUnions();
		synchronized (unionCache) {
			return unionCache.size();
		}
	}

	/**
	 * Counts member rows stored on this device, which can differ from the server's member count
	 * until a member sync finishes.
	 */
	public long getMemberCount(long unionId) {
		WhereCondition criteria = UnionMemberInfoDao.Properties.UnionId.eq(unionId);
		return getMemberDao().queryBuilder().where(criteria).buildCount().count();
	}

	public UnionMemberInfoDao getMemberDao() {
		return core.getSystemModule().sysModule.getDaoSet().unionMemberInfoDao;
	}
	/**
	 * Returns a fresh copy made under the lock, so callers can iterate or change it while another
	 * thread rebuilds the cache.
	 */
	public List<UnionInfo> getAllUnions() {
		loadUnions();

		synchronized (unionCache) {
			return new ArrayList<UnionInfo>(unionCache.values());
		}
	}

	/**
	 * Returns a copy, in cache order, of the unions without a parent.
	 */
	public List<UnionInfo> getTopUnions() {
		loadUnions();
		return new ArrayList<>(topUnions);
	}

	/**
	 * Looks only in the cache, so a union that is in the table but has no matching contact row
	 * gives null; getUnionInfo reads the table directly.
	 */
	public UnionInfo getUnionById(long unionId) {
		loadUnions();
		synchronized (unionCache) {
			return unionCache.get(unionId);
		}
	}

	/**
	 * Returns null for an empty name or one that parses to 0, without touching the cache.
	 */
	public UnionInfo getUnionByUserName(String userName) {
		if (!TextUtils.isEmpty(userName)) {
			long id = parseRoomIdFromName(userName);
			if (id != 0)
				return getUnionById(id);
		}
		return null;
	}

	public static boolean isUnionUserName(String userName) {
		return ChatIdUtil.isChatRoomId(userName);
	}

	/**
	 * True only for cached unions.
	 */
	public boolean hasUnion(long unionId) {
		return (getUnionById(unionId) != null);
	}

	/**
	 * Checks for a stored member row only, so a member not yet synced to this device counts as
	 * outside the union. Both outcomes are logged at debug level.
	 */
	public boolean isInUnion(long unionId, String userName) {
		boolean res = false;
		UnionMemberInfoDao unionMemberDao = getMemberDao();
		final UnionMemberInfo member = unionMemberDao.queryBuilder()
				.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId),
						UnionMemberInfoDao.Properties.UserName.eq(userName))
				.build().unique();
		if (member != null) {
			LogUtils.debug("UnionModule", "--isInUnion: roomId: " + unionId + "userName: " + userName + "--true--");
			res = true;
		} else {
			LogUtils.debug("UnionModule", "--isInUnion: roomId: " + unionId + "userName: " + userName + "--false--");
			res = false;
		}
		return res;
	}

	/**
	 * Static, so it reads the cache of the UnionModule registered with CoreModuleHolder.
	 */
	public static boolean isUnionExist(long roomId) {
		return CoreModuleHolder.getInstance().getUnionModule().getUnionById(roomId) != null;
	}

	/**
	 * Id and time of the last profile built from a server reply in fetchUnionInfo; used to skip a
	 * repeat request for the same uncached union within 5000 ms.
	 */
	private long lastFetchRoomId;

	private long lastFetchTime;

	/**
	 * Finds cached unions whose stored members lag the server and hands them to GroupMemberSync.
	 * The three lists are filled in step, so dirtyIds[i], syncKeys[i] and unionMemberFlags[i]
	 * describe one union.
	 */
	private void syncUnionMembers() {
		List<UnionInfo> allGameRoom = getAllUnions();
		List<Long> dirtyIds = new ArrayList<>();
		List<Long> syncKeys = new ArrayList<>();
		List<Long> unionMemberFlags = new ArrayList<>();

		LogUtils.debugLink("syncUnionMember=========1");
		for (UnionInfo unionInfo : allGameRoom) {
			final Long roomId = unionInfo.getUnionId();
			GroupKeyInfoDao groupKeyDao = getGroupKeyDao();
			WhereCondition roomIdCriteria = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
			GroupKeyInfo memberInfo = groupKeyDao.queryBuilder().where(roomIdCriteria)
					.build().unique();
			// No key row at all: the union is queued from key 0 with flag 0, which asks for its
			// whole member list.
			if (memberInfo == null) {
				dirtyIds.add(roomId);
				syncKeys.add(0L);
				unionMemberFlags.add(0L);
				continue;
			}
			long currMemberKey;
			// A null stored key counts as 0.
			if (memberInfo.getCurMemberKey() == null) {
				currMemberKey = 0;
			} else {
				currMemberKey = memberInfo.getCurMemberKey();
			}
			long maxSeq = unionInfo.getIMemberMaxSeq();
			// A stored key ahead of the union's max sequence is only logged; such a union is not
			// queued.
			if (currMemberKey > maxSeq) {
				LogUtils.errorLink("UnionModule unionId = " + roomId);
				LogUtils.errorLink("UnionModule currMemberKey = " + currMemberKey);
				LogUtils.errorLink("UnionModule maxSeq = " + maxSeq);
				LogUtils.errorLink("UnionModule currentKey > maxSeq !! error!!==============");

			}
			// Example: stored key 40 and max sequence 55 queue a sync from 40 with the stored
			// flag. When the key equals 55 nothing is queued; the stored member count is only
			// compared with the union's count and a mismatch logged.
			if ((currMemberKey < maxSeq)) {
				dirtyIds.add(roomId);
				syncKeys.add(currMemberKey);
				unionMemberFlags.add(memberInfo.getFlag());
			} else if (currMemberKey == maxSeq){
				long memberCount = getMemberCount(roomId);
				if (unionInfo.getIRoomMemberCount() != memberCount) {
					LogUtils.errorLink("UnionModule member count err, roomId = " + roomId);
				}
			}
		}
		LogUtils.debugLink("syncUnionMember=========2");

		// No request is made when every union is up to date.
		if (!dirtyIds.isEmpty()) {
			memberSyncer.syncMembers(dirtyIds, syncKeys, unionMemberFlags);
		}
	}

	/**
	 * Delivers a union's info to the callback. A cached union is posted at once with code 0 and no
	 * request is sent. Otherwise any stored row is delivered first, then the profile is fetched
	 * and the server result, saved by buildUnionInfo, is posted through apiCallback.
	 */
	public void fetchUnionInfo(long roomId, ResultCallback<UnionInfo> callback) {
		final UnionInfo cached = getUnionById(roomId);
		final SoftApiCallback apiCallback = SoftApiCallback.create(callback);
		if (cached != null) {
			apiCallback.postResult(0, cached);
		} else {
			UnionInfo infoModel = getUnionInfo(roomId);
			if (infoModel != null) {
				// The same room asked again within 5000 ms of its last server fetch gets the
				// stored row and no new request. Example: fetched at t, asked again at t plus 3000
				// ms, answered from the table.
				if (lastFetchRoomId == roomId && (System.currentTimeMillis() - lastFetchTime) < 5000) {
					LogUtils.debugLink("less than 5 second");
					apiCallback.postResult(0, infoModel);
					return;
				}
				// Called directly rather than posted through apiCallback, so this stored result
				// reaches the caller on the calling thread, and a second, server-based result
				// follows.
				callback.onResult(0, infoModel);
			}

			GetChatRoomProfileRequest request = new GetChatRoomProfileRequest();
			request.iChatRoomId = roomId;
			ApiManager.getInstance().sendRequest(NetCmd.MM_GetChatRoomProfile, request, new TransferCallback<GetChatRoomProfileResponse, UnionInfo>(apiCallback) {
				@Override
				protected UnionInfo transfer(int ret, String errMsg, int total, GetChatRoomProfileResponse data) {
					// A failed call yields null. Room type 2000 is stored by the download module
					// instead and also yields null, so it never enters the union tables.
					if (ret != 0) {
						return null;
					} else if (data.tRoomInfo.iRoomType == 2000) {
						CoreModuleHolder.getInstance().getDownloadModule().saveRoomProfile(data);
						return null;
					}
					UnionInfo unionInfo = buildUnionInfo(data);
					// Recorded only after a successful build, so a failed call never starts the
					// 5000 ms window.
					lastFetchRoomId = unionInfo.getUnionId();
					lastFetchTime = System.currentTimeMillis();
					return unionInfo;
				}
			});
		}
	}

	/**
	 * Merges a server profile into the stored union row, creating it when missing, and saves it
	 * together with the union's titles, medals, members and their user records. Fields not set
	 * below keep their stored values on an existing row. Returns the saved UnionInfo.
	 */
	public UnionInfo buildUnionInfo(GetChatRoomProfileResponse data) {
		final long unionId = data.tRoomInfo.iChatRoomId;
		UnionInfo info = getUnionInfo(unionId);
		ChatRoomInfo source = data.tRoomInfo;
		if (info == null) {
			info = new UnionInfo();
		}
		info.setIMaxMemberCount(source.iMaxMemberCount);
		info.setIMaxAdminCount(source.iMaxAdminCount);
		info.setIMemberMaxSeq(source.iMemberMaxSeq);
		info.setPcOwnerUserName(source.pcOwnerUserName);

		info.setPcIntroduce(source.pcIntroduce);
		info.setIStatus(source.iStatus);
		info.setIVerifyFlag(source.iVerifyFlag);
		info.setPcBigBgImgUrl(source.pcBigBgImgUrl);
		info.setPcBigHeadImgUrl(source.pcBigHeadImgUrl);
		info.setPcChatRoomName(source.pcChatRoomName);
		info.setPcGameName(source.pcGameName);
		info.setPcSmallBgImgUrl(source.pcSmallBgImgUrl);
		info.setPcSmallHeadImgUrl(source.pcSmallHeadImgUrl);
		info.setUnionId(source.iChatRoomId);
		// The user name is rebuilt from the id; queryUnionsFromDb joins on this value, so it
		// decides whether the union can appear in the cache.
		info.setPcUnionUserName(ContactModule.buildChatRoomId(source.iChatRoomId));
		info.setICreateTime(source.iCreateTime);
		info.setIUpdateTime(source.iUpdateTime);
		info.setTGameId(source.pcGameId);
		info.setTGameBigHeadImgUrl(source.pcGameBigHeadImgUrl);
		info.setTGameSamllHeadImgUrl(source.pcGameSmallHeadImgUrl);
		info.setIParentRoomId(source.iParentRoomId);
		info.setIRoomType(source.iRoomType);
		info.setIAdminChannelRoomId(source.iAdminChannelRoomId);

		info.setIRoomMemberCount(data.iMemberCount);
		getUnionDao().insertOrReplaceInTx(info);
		// Only a union already cached marks the cache dirty; the check reads the map under its
		// lock.
		synchronized (unionCache) {
			if (unionCache.containsKey(unionId)) {
				dataDirty = true;
			}
		}
		// Titles from the profile are inserted or replaced; titles stored earlier but absent from
		// this profile are not deleted here, whereas NewSyncUnionInfo deletes a room's titles
		// before inserting.
		TitleItem[] titleItems = data.tRoomInfo.tMemberTitle.ptTitleList;
		ArrayList<UnionMemberTitle> titleInfoList = new ArrayList<>();
		for (TitleItem titleItem : titleItems) {
			UnionMemberTitle unionMemberTitle = new UnionMemberTitle();
			unionMemberTitle.setUnionId(data.tRoomInfo.iChatRoomId);
			unionMemberTitle.setTTitleInfo(titleItem.tTitleInfo.pcBuff);
			unionMemberTitle.setITitleType(titleItem.iTitleType);
			titleInfoList.add(unionMemberTitle);
		}
		saveMemberTitles(titleInfoList);

		// Medals are touched only when the profile carries at least one: the union's stored medals
		// are deleted first and the new list inserted, so medals gone from the server disappear. A
		// profile without medals leaves stored medals as they are.
		if (data.tRoomInfo.tMedals != null && data.tRoomInfo.tMedals.iCount > 0) {
			ArrayList<MedalInfo> medalInfos = new ArrayList<>();
			for (MedalItem medalItem : data.tRoomInfo.tMedals.ptMedalList) {
				MedalInfo medalInfo = new MedalInfo();
				medalInfo.setIMedalId(medalItem.iMedalId);
				medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
				medalInfo.setChatroomId(data.tRoomInfo.iChatRoomId);
				medalInfos.add(medalInfo);
			}
			long chatroomId = data.tRoomInfo.iChatRoomId;
			MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
			medalInfoDao.queryBuilder().where(MedalInfoDao.Properties.ChatroomId.eq(chatroomId)).buildDelete().executeDeleteWithoutDetachingEntities();
			if (medalInfos.size() > 0) {
				core.getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(medalInfos);
			}
		}

		ArrayList<UserInfo> userInfos = new ArrayList<>();
		ArrayList<UnionMemberInfo> memberInProfile = new ArrayList<>();
		// An empty member list leaves stored members and users untouched.
		if (data.ptMemberList.length > 0) {
			for (ChatRoomMemberInfo memberInfo : data.ptMemberList) {
				// Each member is merged onto its stored row, if there is one, so local fields not
				// set below survive the update.
				final UnionMemberInfo localMember = getUnionMemberInfo(unionId, memberInfo.tMemberName.pcBuff);
				final UnionMemberInfo tmpMember = localMember == null ? new UnionMemberInfo() : localMember;
				tmpMember.setIFlag(memberInfo.iFlag);
				tmpMember.setUnionId(unionId);
				tmpMember.setPcGroupSmallHeadImgUrl(memberInfo.pcGroupSmallHeadImgUrl);
				tmpMember.setPcGroupBigHeadImgUrl(memberInfo.pcGroupBigHeadImgUrl);
				tmpMember.setUserName(memberInfo.tMemberName.pcBuff);
				tmpMember.setIJoinTime(memberInfo.iJoinTime);
				tmpMember.setTDisplayName(memberInfo.tDisplayName.pcBuff);

				tmpMember.setITitleType(memberInfo.iTitleType);
				tmpMember.setPcTitleInfo(memberInfo.pcTitleInfo);
				tmpMember.setIStatus(memberInfo.iStatus);
				tmpMember.setIIdentityFlag(memberInfo.iIdentityFlag);
				tmpMember.setIShutUpSeconds(memberInfo.iShutUpSeconds);
				tmpMember.setIShutUpTime(memberInfo.iShutUpTime);

				// The user record is merged the same way, onto the account settings module's copy
				// or a new record keyed by the member name.
				UserInfo tmpUser = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(memberInfo.tMemberName.pcBuff);
				if (tmpUser == null) {
					tmpUser = new UserInfo();
					tmpUser.setUserName(memberInfo.tMemberName.pcBuff);
				}
				tmpUser.setBirthYear((int) memberInfo.tBirthday.iYear);
				tmpUser.setBirthMonth((int) memberInfo.tBirthday.iMonth);
				tmpUser.setBirthDay((int) memberInfo.tBirthday.iDay);
				tmpUser.setNickName(memberInfo.tNickName.pcBuff);
				tmpUser.setPcLinkId(memberInfo.tMemberLinkId.pcBuff);
				tmpUser.setPcSignature(memberInfo.pcSignature);
				tmpUser.setPcSmallHeadImgUrl(memberInfo.pcSmallHeadImgUrl);
				tmpUser.setPcBigHeadImgUrl(memberInfo.pcBigHeadImgUrl);
				tmpUser.setSex((int) memberInfo.iSex);
				// Users with an empty name are not saved; their member row is still added.
				if (tmpUser != null && !TextUtils.isEmpty(tmpUser.getUserName())) {
					userInfos.add(tmpUser);
				}

				memberInProfile.add(tmpMember);
			}
			// Users and members are written in two separate transactions, users first.
			DaoSession daoSession = core.getSystemModule().sysModule.getDaoSet();
			daoSession.userInfoDao.insertOrReplaceInTx(userInfos);
			daoSession.unionMemberInfoDao.insertOrReplaceInTx(memberInProfile);
		}

		return info;
	}

	public UnionMemberInfo findUnionMember(long unionId, String userName) {
		return getUnionMemberInfo(unionId, userName);
	}

	/**
	 * Receives GroupMemberSync's results. Each member page is written as it arrives, and
	 * onSyncDone runs the lag check again so any union still behind is requested anew.
	 */
	private GroupMemberSync.SyncCallback syncListener = new GroupMemberSync.SyncCallback() {

		// Drops every stored member of the room, so the pages that follow rebuild its member list
		// from scratch.
		@Override
		public void onRoomReset(long roomId) {
			core.getSystemModule().sysModule.getDaoSet().unionMemberInfoDao.queryBuilder()
					.where(UnionMemberInfoDao.Properties.UnionId.eq(roomId)).buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtils.errorLink("UnionModule resetGameRoomMember roomId = " + roomId);
		}

		// Records the failure in MingleConfig under key_chatmember_update_failed; commit writes
		// the change out.
		@Override
		public void onSyncFailed() {
			MingleConfig config = MingleConfig.getInstance();
			config.putBoolean2("key_chatmember_update_failed", true);
			config.commit();
		}

		// Applies one page of members for a room. The first iCount buffers are each decoded by
		// JavaCallC into a SimpleChatRoomMember; one that cannot be decoded is logged and skipped.
		// Member and user rows are written, rows of mod type 2 are deleted, and on the final page
		// listeners get this page's members.
		@Override
		public void onMemberItem(GroupMemberItem item) {
			// Only a cached union gets its max sequence updated; the cached object itself is
			// changed and then saved.
			UnionInfo info = getUnionById(item.iRoomId);
			if (info != null) {
				info.setIMemberMaxSeq(item.iMaxMemberSeq);
				getUnionDao().insertOrReplace(info);
			}
			final ArrayList<UnionMemberInfo> simpleDatas = new ArrayList<>();
			ArrayList<UserInfo> userInfos = new ArrayList<>();
			for (int i = 0; i < item.iCount; i++) {
				SimpleChatRoomMember simpleGameRoomMember =
						(SimpleChatRoomMember) JavaCallC.BufferToObject("SimpleChatRoomMember", item.ptMemberList[i].pcBuff);
				if (simpleGameRoomMember != null) {
					// Member rows are built new rather than merged with stored ones, so fields not
					// set here are not carried over from earlier rows.
					UnionMemberInfo unionMemberInfo = new UnionMemberInfo();
					unionMemberInfo.setIFlag(simpleGameRoomMember.iFlag);
					unionMemberInfo.setPcGroupSmallHeadImgUrl(simpleGameRoomMember.pcGroupSmallHeadImgUrl);
					unionMemberInfo.setPcGroupBigHeadImgUrl(simpleGameRoomMember.pcGroupBigHeadImgUrl);
					unionMemberInfo.setUserName(simpleGameRoomMember.tUserName.pcBuff);
					unionMemberInfo.setTDisplayName(simpleGameRoomMember.tDisplayName.pcBuff);
					unionMemberInfo.setUnionId(item.iRoomId);

					unionMemberInfo.setITitleType(simpleGameRoomMember.iTitleType);
					unionMemberInfo.setPcTitleInfo(simpleGameRoomMember.pcTitleInfo);
					unionMemberInfo.setModType((int) simpleGameRoomMember.iModType);
					unionMemberInfo.setIStatus(simpleGameRoomMember.iStatus);
					unionMemberInfo.setIJoinTime(simpleGameRoomMember.iJoinTime);
					unionMemberInfo.setIShutUpTime(simpleGameRoomMember.iShutUpTime);
					unionMemberInfo.setIShutUpSeconds(simpleGameRoomMember.iShutUpSeconds);
					simpleDatas.add(unionMemberInfo);
					final String naem = simpleGameRoomMember.tUserName.pcBuff;
					UserInfo userInfo = null;
					// User records are updated only for non-empty names, merging onto the account
					// settings copy when one exists.
					if (!TextUtils.isEmpty(naem)) {
						userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(naem);
						if (userInfo == null) {
							userInfo = new UserInfo();
							userInfo.setUserName(naem);
						}
						userInfo.setPcSmallHeadImgUrl(simpleGameRoomMember.pcSmallHeadImgUrl);
						userInfo.setPcBigHeadImgUrl(simpleGameRoomMember.pcBigHeadImgUrl);
						userInfo.setNickName(simpleGameRoomMember.tNickName.pcBuff);
						userInfo.setSex((int) simpleGameRoomMember.iSex);
					}
					if (userInfo != null) {
						userInfos.add(userInfo);
					}
				} else {
					LogUtils.errorLink("UnionModulesyncMemberSuccess simpleGameRoomMember = null iRoomId = " + item.iRoomId
							+ " iCurMemberKey = " + item.iCurMemberKey + " iMaxMemberSeq " + item.iMaxMemberSeq);
				}
			}
			getMemberDao().insertOrReplaceInTx(simpleDatas);
			core.getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplaceInTx(userInfos);
			// Runs after the insert and over the whole member table, not just this room, so an
			// entry that arrives with mod type 2 is stored and then removed, which makes it a
			// removal.
			getMemberDao().queryBuilder().where(UnionMemberInfoDao.Properties.ModType.eq(2)).buildDelete().executeDeleteWithoutDetachingEntities();

			// Listeners are told only on the page whose current key reaches the max sequence, and
			// receive that page's rows, not the full member list.
			if (item.iCurMemberKey == item.iMaxMemberSeq) {
				dispatchToListeners(new AsyncCallbackTask() {
					@Override
					public void notifyListener(CallbackMarker b_) throws Exception {
						((UnionCallbackAdapter) b_).onMemberListLoaded(simpleDatas);
					}
				});
			}
		}
		// Repeats the lag check after a sync round, so a union still behind its max sequence is
		// queued again.
		@Override
		public void onSyncDone() {
			syncUnionMembers();
		}
	};

	/**
	 * Stores members added to a child union. Only entries with member status 0 are kept; a null
	 * response or no such entries writes nothing. The union row and the cache are not touched.
	 */
	void saveChildRoomMembers(AddChildChatRoomMemberResponse response) {
		if (response != null) {
			ArrayList<UnionMemberInfo> memList = new ArrayList<>();
			for (MemberResp memResp : response.ptMemberList) {
				if (memResp != null && memResp.iMemberStatus == 0) {
					memList.add(buildMemberInfo(response.iChatRoomId, memResp));
				}
			}
			if (memList.size() > 0) {
				getMemberDao().insertOrReplaceInTx(memList);
			}
		}
	}

	/**
	 * Builds a union row from a create reply, registers the room as a chat-room contact and saves
	 * row and members through saveMembers. Fields the reply lacks, such as owner and parent id,
	 * stay unset.
	 */
	void saveCreatedUnion(CreateChatRoomResponse response) {
		if (response != null) {
			UnionInfo model = new UnionInfo();
			model.setUnionId(response.iChatRoomId);
			model.setPcUnionUserName(ContactModule.buildChatRoomId(response.iChatRoomId));
			model.setPcIntroduce(response.tIntroDuce.pcBuff);
			model.setTPYInitial(response.tPYInitial.pcBuff);
			model.setTQuanPin(response.tQuanPin.pcBuff);
			model.setIMaxMemberCount(response.iMaxMemberCount);
			model.setPcChatRoomName(response.tChatRoomName.pcBuff);
			model.setPcGameName(response.tGameName.pcBuff);
			model.setTGameId(response.tGameId.pcBuff);
			model.setTGameBigHeadImgUrl(response.tGameBigHeadImgUrl.pcBuff);
			model.setTGameSamllHeadImgUrl(response.tGameSmallHeadImgUrl.pcBuff);
			ContactModule.markChatRoom(model.getUnionId());
			saveMembers(model, response.ptMemberList, response.iChatRoomId);
		}
	}

	/**
	 * Same as saveCreatedUnion with the parent room id set, so loadUnions files the new union
	 * under childUnions.
	 */
	void saveCreatedChildUnion(CreateChildChatRoomResponse response) {
		if (response != null) {
			UnionInfo model = new UnionInfo();
			model.setUnionId(response.iChatRoomId);
			model.setPcUnionUserName(ContactModule.buildChatRoomId(response.iChatRoomId));
			model.setPcIntroduce(response.tIntroDuce.pcBuff);
			model.setTPYInitial(response.tPYInitial.pcBuff);
			model.setTQuanPin(response.tQuanPin.pcBuff);
			model.setIMaxMemberCount(response.iMaxMemberCount);
			model.setPcChatRoomName(response.tChatRoomName.pcBuff);
			model.setPcGameName(response.tGameName.pcBuff);
			model.setTGameId(response.tGameId.pcBuff);
			model.setTGameBigHeadImgUrl(response.tGameBigHeadImgUrl.pcBuff);
			model.setTGameSamllHeadImgUrl(response.tGameSmallHeadImgUrl.pcBuff);
			model.setIParentRoomId(response.iParentRoomId);
			ContactModule.markChatRoom(model.getUnionId());
			saveMembers(model, response.ptMemberList, response.iChatRoomId);
		}
	}

	/**
	 * Removes a union and what hangs off it on this device. Status bit 2 of the stored row goes to
	 * the moment cleanup, false when no row exists; then the union row, its chat history and its
	 * recent-message entry are deleted.
	 */
	private void deleteUnionLocally(long roomId) {
		UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(roomId);
		clearUnionData(roomId, unionInfo != null ? ValueUtils.hasFlag(unionInfo.getIStatus().longValue(), 2L) : false);
		core.getSystemModule().sysModule.getDaoSet().unionInfoDao.deleteByKey(roomId);
		CoreModuleHolder.getInstance().getChatModule().clearChatHistory(ChatIdUtil.buildChatRoomId(roomId));
		CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(ChatIdUtil.buildChatRoomId(roomId));
	}

	/**
	 * Fetches the first notice page, id 0 with 20 per page, and keeps only its first entry as the
	 * stored notice, marked read if newly created. An empty page deletes the stored notices; a
	 * failed call changes nothing and yields null.
	 */
	public void fetchNoticePage(long roomId, ResultCallback<UnionNotice> callback) {
		SyncChatRoomNoticeByPageRequest request = new SyncChatRoomNoticeByPageRequest();
		request.iChatRoomId = roomId;
		request.iCurId = 0;
		request.iPageSize = 20;

		ApiManager.getInstance().sendRequest(NetCmd.MM_SyncChatRoomNoticeByPage, request, new TransferCallback<SyncChatRoomNoticeByPageResponse, UnionNotice>(callback) {
			@Override
			protected UnionNotice transfer(int ret, String errMsg, int total, SyncChatRoomNoticeByPageResponse data) {
				UnionNotice results = null;
				if (ret == 0 && data != null) {
					if (data.ptList != null && data.ptList.length > 0) {
						ChatRoomNotice note = data.ptList[0];
						results = saveNotice(note.pcCreator, note.iChatRoomId, note.iNoticeId, note.pcTitle, true, note.iUpdateTime);
					} else {
						deleteNotices(roomId);
					}
				}
				return results;
			}
		});
	}

	/**
	 * Stores new head image URLs on the cached union and marks the cache dirty. Returns false,
	 * changing nothing, when the union is not cached.
	 */
	@Override
	public boolean onMemberAdded(long unionId, String smallHeadUrl, String bigHeadUrl) {
		boolean res = false;
		final UnionInfo unionInfo = getUnionById(unionId);
		if (unionInfo != null) {
			unionInfo.setPcSmallHeadImgUrl(smallHeadUrl);
			unionInfo.setPcBigHeadImgUrl(bigHeadUrl);
			getUnionDao().insertOrReplaceInTx(unionInfo);
			dataDirty = true;
			res = true;
		}
		return res;
	}

	/**
	 * Stores new background image URLs on the cached union, with the same return contract as
	 * onMemberAdded.
	 */
	@Override
	public boolean onMemberRemoved(long unionId, String smallBgUrl, String bigBgUrl) {
		boolean res = false;
		final UnionInfo unionInfo = getUnionById(unionId);
		if (unionInfo != null) {
			LogUtils.info("UnionModule", "updateUnionBackground: pcSmallBgImgUrl--"+ smallBgUrl+ "--pcBigBgImgUrl--"+ bigBgUrl);
			unionInfo.setPcSmallBgImgUrl(smallBgUrl);
			unionInfo.setPcBigBgImgUrl(bigBgUrl);
			getUnionDao().insertOrReplaceInTx(unionInfo);
			dataDirty = true;
			res = true;
		}
		return res;
	}

	/**
	 * Builds the union's chat id from its numeric id and passes the image file to WebProxyManager
	 * for sending.
	 */
	public static void sendUnionMessage(final int type, final String roomName, final long chatRoomId, final String filePath) {
		String roomChatId = ContactModule.buildChatRoomId(chatRoomId);
		WebProxyManager.sendRoomImage(roomName, roomChatId, type, filePath);
	}

	/**
	 * Cancels the WebProxyManager task with this tag.
	 */
	public static void notifyUnionDeleted(String tag) {

		WebProxyManager.cancelTask(tag);
	}

	public static boolean isUnionNotified(String tag) {

		return WebProxyManager.queryTask(tag);
	}

	/**
	 * Passes the result code and URLs to MomentUtils.reportUploadError, then tells listeners the
	 * result and the uploaded image URLs.
	 */
	public void N2A_ChatRoomPhotoUplaod(final int ret, final String roomName, final String localImgUrl, final String bigImgUrl, final String smallImgUrl,
			final String fileUrl, int CDNRet, int CDNStatus) {

		MomentUtils.reportUploadError(localImgUrl, ret, bigImgUrl);

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onChatRoomPhotoUploaded(ret, localImgUrl, bigImgUrl, smallImgUrl);
			}
		});
	}

	/**
	 * Applies a batch of union changes from the sync stream and always returns 0. Each command
	 * buffer is decoded into a ModChatRoom; rooms of type 2002 are skipped. Each room's row is
	 * taken from the cache or created, overwritten, and saved with its titles, medals and contact
	 * type, then member lag is checked and listeners get the batch.
	 */
	public int NewSyncUnionInfo(List<CmdItem> unionItems) {
		LogUtils.debugLink("==modUnionInfo==");
		final ArrayList<UnionInfo> unions = new ArrayList<>();
		ArrayList<ContactType> unionTypes = new ArrayList<>();
		ArrayList<UnionMemberTitle> memberTitles = new ArrayList<>();
		ArrayList<Long> chatRoomIds = new ArrayList<>();
		ArrayList<MedalInfo> medalInfos = new ArrayList<>();

		for (CmdItem cmdItem : unionItems) {

			ModChatRoom chatRoom = (ModChatRoom) JavaCallC.BufferToObject("ModChatRoom", cmdItem.tCmdBuf.pcBuff);
			if (chatRoom.iRoomType == 2002) {
				continue;
			}
			String roomUserName = chatRoom.tUserName.pcBuff;
			// A cached union is changed in place, so cache readers see the new values before the
			// row is saved.
			UnionInfo model = getUnionByUserName(roomUserName);

			if(model == null)
				model = new UnionInfo();

			model.setIMaxAdminCount(chatRoom.iMaxAdminCount);
			model.setIMaxMemberCount(chatRoom.iMaxMemberCount);
			model.setIMemberMaxSeq(chatRoom.iMemberMaxSeq);
			model.setIRoomMemberCount(chatRoom.iRoomMemberCount);
			model.setPcOwnerUserName(chatRoom.pcChatRoomOwner);

			model.setPcIntroduce(chatRoom.tTopic.pcBuff);
			model.setIStatus(chatRoom.iStatus);
			model.setIVerifyFlag(chatRoom.iVerifyFlag);
			model.setPcBigBgImgUrl(chatRoom.pcBigBgImgUrl);
			model.setPcBigHeadImgUrl(chatRoom.pcBigHeadImgUrl);
			model.setPcChatRoomName(chatRoom.tGroupName.pcBuff);
			model.setPcGameName(chatRoom.pcGameName);
			model.setTPYInitial(chatRoom.tPYInitial.pcBuff);
			model.setTQuanPin(chatRoom.tQuanPin.pcBuff);
			model.setPcSmallBgImgUrl(chatRoom.pcSmallBgImgUrl);
			model.setPcSmallHeadImgUrl(chatRoom.pcSmallHeadImgUrl);
			// The id comes from the user name; a name without the chat-room tag gives 0.
			model.setUnionId(parseRoomIdFromName(roomUserName));
			model.setPcUnionUserName(roomUserName);
			model.setICreateTime(chatRoom.iCreateTime);
			model.setIUpdateTime(chatRoom.iUpdateTime);
			model.setTGameId(chatRoom.pcGameId);
			model.setTGameBigHeadImgUrl(chatRoom.pcGameBigHeadImgUrl);
			model.setTGameSamllHeadImgUrl(chatRoom.pcGameSmallHeadImgUrl);
			model.setIGameLogicId(chatRoom.iGameLogicId);
			model.setIGameBelong(chatRoom.iGameBelong);
			model.setIParentRoomId(chatRoom.iParentRoomId);
			model.setIAdminChannelRoomId(chatRoom.iAdminChannelRoomId);
			model.setIRoomType(chatRoom.iRoomType);
			model.setLlWarChannelId(chatRoom.llWarChannelId);
			model.setPcWarChannelCreator(chatRoom.pcWarChannelCreator);

			unions.add(model);
			chatRoomIds.add(model.getUnionId());
			for (TitleItem titleItem : chatRoom.tMemberTitle.ptTitleList) {
				memberTitles.add(new UnionMemberTitle(0L, model.getUnionId(), titleItem.tTitleInfo.pcBuff,
						titleItem.iTitleType, 0, 0L));
			}
			unionTypes.add(ContactModule.toContactType(chatRoom));

			// Medals are read only when the block exists, has a positive count and a non-null
			// list.
			if (chatRoom.tMedals != null && chatRoom.tMedals.iCount > 0 && chatRoom.tMedals.ptMedalList != null) {
				for	(MedalItem medalItem : chatRoom.tMedals.ptMedalList) {
					MedalInfo medalInfo = new MedalInfo();
					medalInfo.setChatroomId(model.getUnionId());
					medalInfo.setIMedalId(medalItem.iMedalId);
					medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
					medalInfos.add(medalInfo);
				}
			}
		}
		// Titles and medals of every room in the batch are deleted before the new ones are
		// inserted, so entries gone from the server disappear and a room sent with none ends with
		// none.
		if (chatRoomIds.size() > 0 ) {
			core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao.queryBuilder()
					.where(UnionMemberTitleDao.Properties.UnionId.in(chatRoomIds)).buildDelete().executeDeleteWithoutDetachingEntities();
			deleteMedals(chatRoomIds);
		}
		if (memberTitles.size() > 0) {
			saveMemberTitles(memberTitles);
		}
		if (medalInfos.size() > 0) {
			core.getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(medalInfos);
		}
		if (!unions.isEmpty()) {
			// Checked before the new rows are inserted, so it is true only when no union was
			// cached before this batch; then the moment cache is refreshed and the stored union
			// recommendation removed.
			if (getUnionCount() == 0) {
				CoreModuleHolder.getInstance().getSnsModule().refreshMomentCache();
				MingleConfig config = MingleConfig.getInstance();
				config.remove2("key_union_recommend");
				config.commit();
			}
			// The first union of the batch is recorded in the SNS module.
			CoreModuleHolder.getInstance().getSnsModule().lastUnionId = String.valueOf(unions.get(0).getUnionId());
			getUnionDao().insertOrReplaceInTx(unions);
		}
		if (!unionTypes.isEmpty()) {
			getContactTypeDao().insertOrReplaceInTx(unionTypes);
		}

		// Set before syncUnionMembers so its getAllUnions call reloads the cache and sees the new
		// max sequences.
		dataDirty = true;
		syncUnionMembers();
		CoreModuleHolder.getInstance().getRecentMsgModule().refresh();
		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionListLoaded(unions);
			}
		});
		return 0;
	}

	/**
	 * The union is looked up when the task runs, not when this is called; an uncached union gives
	 * a one-element list holding null.
	 */
	public void notifyUnionChanged(final long unionId) {

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionListLoaded(Arrays.asList(new UnionInfo[]{getUnionById(unionId)}));
			}
		});
	}

	/**
	 * Runs the same lag check the sync flow uses, on demand.
	 */
	public void refreshUnionMembers() {
		syncUnionMembers();
	}

	/**
	 * Sends edit flag 1 carrying only the name; on success the cached union's name is saved.
	 */
	public void setUnionName(long id, final String name) {

		modifyUnionInfo(id, 1L, name, null, null, 0, 0, null, null, null, 1);
	}

	/**
	 * Sends edit flag 2 carrying only the introduction; on success it is saved on the cached
	 * union.
	 */
	public void setUnionIntro(long id, final String intro) {

		modifyUnionInfo(id, 2L, null, intro, null, 0, 0, null, null, null, 1);
	}

	/**
	 * Sends edit flag 4 with the game fields; on success all four are saved on the cached union.
	 */
	public void updateGameInfo(long roomId, String gameName, String gameId, String gameSmallHeadUrl, String gameBigHeadUrl) {
		modifyUnionInfo(roomId, 4L,
				null, null, gameName, 0, 0, gameId, gameSmallHeadUrl, gameBigHeadUrl, 1);
	}

	/**
	 * Status bit 0x10 of a cached union; false for an uncached one.
	 */
	public boolean isUnionMuted(long unionId) {
		final UnionInfo unionInfo = getUnionById(unionId);
		if (unionInfo != null) {
			return (unionInfo.getIStatus() & 0x10L) > 0;
		}
		return false;
	}

	/**
	 * Status bit 0x20 of a cached union; false for an uncached one.
	 */
	public boolean isUnionHidden(long unionId) {
		final UnionInfo unionInfo = getUnionById(unionId);
		if (unionInfo != null && ((unionInfo.getIStatus() & 0x20L) != 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Changes status bit 16 through edit flag 8 with mask 16: blockAll false sends value 16,
	 * setting the bit; blockAll true sends 0, clearing it.
	 */
	public void setUnionMuteFlag(final long unionId, final boolean blockAll) {
		if (!blockAll) {
			modifyUnionInfo(unionId, 8L, null, null, null,
					16, 16, null, null, null, 1);
		} else {
			modifyUnionInfo(unionId, 8L, null, null, null,
					16, 0, null, null, null, 1);
		}
	}

	/**
	 * Sends one union edit as op-log command 13 with a serialized ModChatRoomInfo. editFlag picks
	 * what the server changes; every field is sent whatever the flag, and iStatusMask with
	 * iStatusVal select status bits. On retCode 0 the cached union is updated by the original
	 * editFlag, and listeners are told in every case.
	 */
	public void modifyUnionInfo(final long chatRoomId, final long editFlag, final String chatRoomName, final String noticeContent,
			final String gameName, final int muteBit, final int openFlag, final String gameId, final String gameSmallHeadUrl, final String gameBigHeadUrl,
			final int verifyFlag) {
		ModChatRoomInfo info = new ModChatRoomInfo();
		info.iChatRoomId = chatRoomId;
		// Flag 10 goes out as 4, but the callback still sees 10, so local handling and the
		// listener choice treat both alike.
		if (editFlag == 10L) {
			info.iEditFlag = 4L;
		} else {
			info.iEditFlag = editFlag;
		}
		info.tChatRoomName.pcBuff = chatRoomName;
		info.tChatRoomTopic.pcBuff = noticeContent;
		info.tGameName.pcBuff = gameName;
		info.iStatusMask = muteBit;
		info.iStatusVal = openFlag;
		info.tGameId.pcBuff = gameId;
		info.tGameBigHeadImgUrl.pcBuff = gameBigHeadUrl;
		info.tGameSamllHeadImgUrl.pcBuff = gameSmallHeadUrl;
		info.iNeedVerify = verifyFlag;

		SyncDataRequests.OperateCallback callback = new SyncDataRequests.OperateCallback() {
			@Override
			public void onOperateResult(final int retCode) {
				if (retCode == 0) {
					final UnionInfo unionInfo = getUnionById(chatRoomId);
					if (unionInfo != null) {
						switch ((int)editFlag) {
							case 1:
								unionInfo.setPcChatRoomName(chatRoomName);
								getUnionDao().insertOrReplace(unionInfo);
								break;
							case 2:
								unionInfo.setPcIntroduce(noticeContent);
								getUnionDao().insertOrReplace(unionInfo);
								break;
							case 4:
							case 10:
								unionInfo.setPcGameName(gameName);
								unionInfo.setTGameId(gameId);
								unionInfo.setTGameBigHeadImgUrl(gameBigHeadUrl);
								unionInfo.setTGameSamllHeadImgUrl(gameSmallHeadUrl);
								getUnionDao().insertOrReplace(unionInfo);
								break;
							case 8:
								// Example: mask 16 with open flag 0 clears bit 16 of the stored
								// status; any non-zero open flag sets it.
								if (openFlag == 0) {
									unionInfo.setIStatus(ValueUtils.setFlag(unionInfo.getIStatus(), (long)muteBit, false));
								} else {
									unionInfo.setIStatus(ValueUtils.setFlag(unionInfo.getIStatus(), (long)muteBit, true));
								}
								break;
							case 64:
								unionInfo.setIVerifyFlag((long) verifyFlag);
								break;
							default:
								break;
						}
					}

					// Set after any successful edit, even for an uncached union, so the next read
					// reloads from the table.
					dataDirty = true;
				}
				notifyUnionModified(retCode, chatRoomId, editFlag, gameSmallHeadUrl, gameBigHeadUrl);
			}
		};
		SyncDataRequests.sendOplog(SyncDataRequests.buildCmdList(13,
				JavaCallC.ObjectToBuffer("ModChatRoomInfo", info)),
				SyncDataRequests.newOperateCallback(callback));
	}

	/**
	 * Edit flags 4 and 10 go to onUnionGameSet with the image URLs; every other flag goes to
	 * onUnionUpdated.
	 */
	public void notifyUnionModified(final int retCode, final long chatRoomId, final long editFlag, final String gameSmallHeadUrl, final String gameBigHeadUrl) {

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {

				UnionCallbackAdapter listener = (UnionCallbackAdapter) b_;
				if (editFlag == 4L || editFlag == 10L) {
					listener.onUnionGameSet(retCode, chatRoomId, editFlag, gameBigHeadUrl, gameSmallHeadUrl);
				} else {
					listener.onUnionUpdated(retCode, chatRoomId, editFlag);
				}
			}
		});
	}

	/**
	 * Reports a union to the server. Room id and reason are cast to int, so values beyond the int
	 * range are truncated; the report time is the current time in whole seconds. The callback gets
	 * the return code.
	 */
	public static void reportUnion(long roomId, long reason, final ResultCallback<Integer> callback) {
		ReportGroupRequest request = new ReportGroupRequest();
		request.iChatRoomId = (int)roomId;
		request.iReportReason = (int)reason;
		int nowTime = (int) (System.currentTimeMillis() / 1000L);
		request.iReportTime = nowTime;
		ApiManager.getInstance().sendRequest(NetCmd.MM_ReportGroup, request, new RetCodeCallback<>(callback));
	}

	/**
	 * Clears local data of several unions and tells listeners. signFlag is filled in step with
	 * unionList: entry i holds status bit 2 of union i's stored row, or false for a null id or a
	 * missing row. Sign-in records of all listed ids are deleted; the union rows themselves are
	 * not deleted here.
	 */
	public void deleteUnions(final ArrayList<Long> unionList) {
		final List<Boolean> signFlag = new ArrayList<>();
		for (int i = 0; i<unionList.size(); i++) {
			Boolean flag = false;
			if (unionList.get(i) != null) {
				long unionId = unionList.get(i);

				UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
				if (unionInfo != null) {
					flag = ValueUtils.hasFlag(unionInfo.getIStatus(), 2L);
				}
				clearUnionData(unionId, flag);
			}
			signFlag.add(flag);
		}
		LogUtils.debug("UnionModule", "--N2A_DeleteUnion: roomIds:" + unionList);
		core.getSystemModule().sysModule.getDaoSet().unionSignRecordInfoDao.queryBuilder()
				.where(UnionSignRecordInfoDao.Properties.Unionid.in(unionList)).buildDelete().executeDeleteWithoutDetachingEntities();
		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionsRemoved(unionList, signFlag);
			}
		});
	}

	/**
	 * Removes the union's chat-room contact, its member key row and its member rows, marks the
	 * cache dirty and deletes its moments, passing flag on. With the key row gone, a later
	 * syncUnionMembers would request the union's full member list from 0.
	 */
	private void clearUnionData(long unionId, boolean flag) {
		ContactModule.clearChatRoom(unionId);
		getGroupKeyDao().queryBuilder()
				.where(GroupKeyInfoDao.Properties.RoomId.eq(unionId)).buildDelete().executeDeleteWithoutDetachingEntities();
		getMemberDao().queryBuilder()
				.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId)).buildDelete().executeDeleteWithoutDetachingEntities();
		dataDirty = true;
		CoreModuleHolder.getInstance().getSnsModule().momentDb.deleteUnionMoments(String.valueOf(unionId), flag);
	}

	/**
	 * Saves without marking the cache dirty, so cached reads keep their old object until something
	 * else triggers a reload.
	 */
	public void saveUnionInfo(UnionInfo unionInfo) {
		getUnionDao().insertOrReplaceInTx(unionInfo);
	}

	/**
	 * Opcode 1 with an empty ticket; see verifyMemberRequest.
	 */
	public static void verifyMember(long unionId, String userName, String verifyInfo, final ResultCallback<VerifyChatRoomMemberResponse> callback) {
		verifyMemberRequest(1, unionId, userName, "", verifyInfo, callback);
	}

	/**
	 * Sends a member verification with the given opcode and ticket; the reply goes to the callback
	 * through IdentityCallback.
	 */
	public static void verifyMemberRequest(long opcode, long unionId, String userName, String verifyTicket, String verifyInfo,
			final ResultCallback<VerifyChatRoomMemberResponse> callback) {
		VerifyChatRoomMemberRequest request = new VerifyChatRoomMemberRequest();
		request.iChatRoomId = unionId;
		request.iOpcode = opcode;
		request.pcUserName = userName;
		request.pcVerifyContent = verifyInfo;
		request.pcVerifyMemberTicket = verifyTicket;

		ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyChatRoomMember, request, new IdentityCallback<VerifyChatRoomMemberResponse>(callback));
	}

	/**
	 * Opcode 1 with an empty ticket; see inviteMembersRequest.
	 */
	public void inviteMembers(long unionId, String userName, String inviteContent, ArrayList<String> userNames,
			ResultCallback<InviteChatRoomMemberResponse> callback) {
		inviteMembersRequest(1, unionId, userName, "", inviteContent, userNames, callback);
	}

	public void inviteMembersRequest(long opcode, long unionId, String userName, String inviteTicket, String inviteContent,
			ArrayList<String> userNames, ResultCallback<InviteChatRoomMemberResponse> callback) {
		InviteChatRoomMemberRequest request = new InviteChatRoomMemberRequest();
		request.iChatRoomId = unionId;
		request.iOpcode = opcode;
		request.pcUserName = userName;
		request.pcInviteContent = inviteContent;
		request.pcInviteMemberTicket = inviteTicket;
		// A null userNames list sends an empty list with count 0.
		if (userNames == null) {
			request.iUserCount = 0;
			request.ptUserList = new SKBuiltinString_t[0];
		} else {
			request.iUserCount = userNames.size();
			request.ptUserList = new SKBuiltinString_t[userNames.size()];
			for (int i=0; i<userNames.size(); i++) {
				request.ptUserList[i] = new SKBuiltinString_t();
				request.ptUserList[i].pcBuff = userNames.get(i);
			}
		}

		ApiManager.getInstance().sendRequest(NetCmd.MM_InviteChatRoomMember, request, new IdentityCallback<InviteChatRoomMemberResponse>(callback) {
			// Applies only to successful opcode 2 replies, counted against the cache when the
			// reply arrives: no cached union, or exactly one that is this room. The refresh runs
			// before super.onResponse passes the reply on.
			@Override
			public void onResponse(int ret, String errMsg, int total, InviteChatRoomMemberResponse data) {
				// The first joined union needs the sns data to be refreshed
				if (ret == 0 && data != null && data.iOpcode == 2
						&& (getUnionCount() == 0 || getUnionCount() == 1 && getUnionById(data.iChatRoomId) != null)) {
					CoreModuleHolder.getInstance().getSnsModule().refreshMomentCache();
				}
				super.onResponse(ret, errMsg, total, data);
			}
		});
	}

	/**
	 * Asks the server to remove members; userNames must not be null. The result lists only the
	 * names the server removed, those with iRet 0, and only those member rows are deleted locally;
	 * a failed call gives an empty list.
	 */
	public void deleteMembers(long chatRoomId, ArrayList<String> userNames, ResultCallback<ArrayList<String>> callback) {
		DelChatRoomMemberRequest request = new DelChatRoomMemberRequest();
		request.iChatRoomId = chatRoomId;
		request.iMemberCount = userNames.size();
		request.ptMemberList = new DelMemberReq[userNames.size()];
		for (int i=0; i<userNames.size(); i++) {
			request.ptMemberList[i] = new DelMemberReq();
			request.ptMemberList[i].tMemberName = new SKBuiltinString_t();
			request.ptMemberList[i].tMemberName.pcBuff = userNames.get(i);
		}

		ApiManager.getInstance().sendRequest(NetCmd.MM_DelChatRoomMember, request, new TransferCallback<DelChatRoomMemberResponse, ArrayList<String>>(callback) {
			@Override
			protected ArrayList<String> transfer(int ret, String errMsg, int total, DelChatRoomMemberResponse data) {
				ArrayList<String> deleted = new ArrayList<>();
				if (ret == 0 && data != null) {
					for (DelMemberResp memberResp : data.ptMemberList) {
						if (memberResp.iRet == 0) {
							deleted.add(memberResp.tMemberName.pcBuff);
						}
					}
					getMemberDao().queryBuilder()
							.where(UnionMemberInfoDao.Properties.UnionId.eq(data.iChatRoomId),
									UnionMemberInfoDao.Properties.UserName.in(deleted))
							.buildDelete().executeDeleteWithoutDetachingEntities();
				}
				return deleted;
			}
		});
	}

	/**
	 * Operation bit 1, so on success only the member's title type is mirrored locally.
	 */
	public void setMemberTitle(long chatRoomId, String userName, long titleType, ResultCallback<Integer> callback) {
		ArrayList<UnionMemberReq> list = new ArrayList<>();
		UnionMemberReq req = new UnionMemberReq();
		req.userName = userName;
		req.titleType = titleType;
		list.add(req);
		setMemberRoomFlag(chatRoomId, 1L, list, callback);
	}

	/**
	 * Operation bit 4 for the signed-in user's own member entry; on success both group head URLs
	 * are mirrored.
	 */
	public void setMyGroupHeadImg(long chatRoomId, String smallHeadUrl, String bigHeadUrl, ResultCallback<Integer> callback) {
		ArrayList<UnionMemberReq> list = new ArrayList<>();
		UnionMemberReq req = new UnionMemberReq();
		req.userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
		req.bigHeadUrl = bigHeadUrl;
		req.smallHeadUrl = smallHeadUrl;
		list.add(req);
		setMemberRoomFlag(chatRoomId, 4L, list, callback);
	}

	/**
	 * Operation bit 16 is the status. Bit 0x40 is set or cleared on the member's stored status,
	 * or sent alone as 64 or 0 when the member is not stored locally.
	 */
	public void muteMember(long chatRoomId, String userName, long shutUpTime, boolean mute, ResultCallback<Integer> callback) {
		ArrayList<UnionMemberReq> list = new ArrayList<>();
		UnionMemberReq req = new UnionMemberReq();
		req.userName = userName;
		UnionMemberInfo member = findUnionMember(chatRoomId, userName);
		if (member != null) {
			// Example: stored status 0x41 becomes 0x41 when muting and 0x01 when unmuting.
			req.iStatus = mute ? (member.getIStatus() | 0x40L) : (member.getIStatus() & ~0x40L);
		} else {
			req.iStatus = mute ? 64L : 0L;
		}
		list.add(req);
		setMemberRoomFlag(chatRoomId, 16L, list, callback);
	}

	/**
	 * Sends the status as given; on success it replaces the stored value.
	 */
	public void setMemberStatus(long chatRoomId, String userName, long status, ResultCallback<Integer> callback) {
		ArrayList<UnionMemberReq> list = new ArrayList<>();
		UnionMemberReq req = new UnionMemberReq();
		req.userName = userName;
		req.iStatus = status;
		list.add(req);
		setMemberRoomFlag(chatRoomId, 16L, list, callback);
	}

	/**
	 * Operation bit 8 with bit 4 of the given flag set or cleared. Example: flag 0x21 with
	 * isManager true sends 0x25; with false it stays 0x21.
	 */
	public void setMemberManager(long chatRoomId, String userName, long flag, boolean isManager, ResultCallback<Integer> callback) {
		long newFlag = isManager ? ValueUtils.setFlag(flag, 4L, true) : ValueUtils.setFlag(flag, 4L, false);
		ArrayList<UnionMemberReq> list = new ArrayList<>();
		UnionMemberReq req = new UnionMemberReq();
		req.userName = userName;
		req.iFlag = newFlag;
		list.add(req);
		setMemberRoomFlag(chatRoomId, 8L, list, callback);
	}

	/**
	 * Sets bit 32 on each request unless isClearFlag, which clears it; the passed requests are
	 * changed. Example: iFlag 0x04 becomes 0x24, or with isClearFlag 0x24 becomes 0x04.
	 */
	public void setMembersFlag(long chatRoomId, ArrayList<UnionMemberReq> list, ResultCallback<Integer> callback) {
		for (UnionMemberReq req : list) {
			if (!req.isClearFlag) {
				req.iFlag = ValueUtils.setFlag(req.iFlag, 32L, true);
				continue;
			}
			req.iFlag = ValueUtils.setFlag(req.iFlag, 32L, false);
		}
		setMemberRoomFlag(chatRoomId, 8L, list, callback);
	}

	/**
	 * Null when the union has no title of that type.
	 */
	public String getMemberTitleText(long chatRoomId, long titleType) {
		UnionMemberTitle title = getMemberTitle(chatRoomId, titleType);
		return title != null ? title.getTTitleInfo() : null;
	}

	/**
	 * unique() throws if two rows share the union and title type.
	 */
	public UnionMemberTitle getMemberTitle(long chatRoomId, long titleType) {
		UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
		return dao.queryBuilder()
				.where(UnionMemberTitleDao.Properties.UnionId.eq(chatRoomId), UnionMemberTitleDao.Properties.ITitleType.eq(titleType))
				.build().unique();
	}

	/**
	 * Posts a notice. When the reply arrives, an empty title deletes the stored notices; otherwise
	 * the stored notice's translation is updated from the reply's title and content. The callback
	 * gets true only when the reply marks the notice as top.
	 */
	public void addNotice(long chatRoomId, boolean isTop, final String title, ResultCallback<Boolean> callback) {
		AddChatRoomNoticeRequest request = new AddChatRoomNoticeRequest();
		request.iChatRoomId = chatRoomId;
		request.iBeTop = 1;
		request.tTitle = new SKBuiltinString_t();
		request.tTitle.pcBuff = title;

		ApiManager.getInstance().sendRequest(NetCmd.MM_AddChatRoomNotice, request, new TransferCallback<AddChatRoomNoticeResponse, Boolean>(callback) {
			@Override
			protected Boolean transfer(int ret, String errMsg, int total, AddChatRoomNoticeResponse data) {
				if (data != null) {
					if (TextUtils.isEmpty(title)) {
						deleteNotices(data.iChatRoomId);
					} else {
						updateNoticeTranslation(data.iChatRoomId, ValueUtils.toLong(Long.valueOf(data.iNoticeId)), data.tTitle.pcBuff,
								data.tContent.pcBuff);
					}
				}
				return data != null && data.iBeTop == 1;
			}
		});
	}

	/**
	 * Updates the union's latest stored notice or creates one. A different notice id marks it
	 * unread, the same id keeps its read state, and a changed non-empty title clears the
	 * translation. isRead applies only to a new row; a notice created by the signed-in user is
	 * always read. Example: stored id 7 read, new id 8 gives unread.
	 */
	public UnionNotice saveNotice(String creator, final long chatRoomId, final long noticeId, final String title, boolean isRead, long time) {
		UnionNotice lastNotice = getLatestNotice(chatRoomId);
		if (lastNotice != null) {
			if (noticeId == lastNotice.getNoticeId()) {
				lastNotice.setIsRead(lastNotice.getIsRead());
			} else {
				lastNotice.setIsRead(false);
			}
			lastNotice.setNoticeId((int) noticeId);
			if (!TextUtils.isEmpty(title) && !title.equals(lastNotice.getTTitle())) {
				lastNotice.setTranslation("");
			}
			lastNotice.setTTitle(title);

		} else {
			lastNotice = new UnionNotice();
			lastNotice.setUnionId(chatRoomId);
			lastNotice.setNoticeId((int) noticeId);
			lastNotice.setTTitle(title);
			lastNotice.setIsRead(isRead);
		}
		if (creator != null && creator.equals(core.getAccountModule().getUserName())) {
			lastNotice.setIsRead(true);
		}
		lastNotice.setPcCreator(creator);
		lastNotice.setITime(time);
		core.getSystemModule().sysModule.getDaoSet().unionNoticeDao.insertOrReplace(lastNotice);
		return lastNotice;
	}

	/**
	 * Marks the latest stored notice read; returns null when the union has none.
	 */
	public UnionNotice markNoticeRead(final long chatRoomId) {
		UnionNotice lastNotice = getLatestNotice(chatRoomId);
		if (lastNotice != null) {
			lastNotice.setIsRead(true);
			core.getSystemModule().sysModule.getDaoSet().unionNoticeDao.insertOrReplace(lastNotice);
		}
		return lastNotice;
	}

	/**
	 * Changes only the latest notice, and only when its id matches; the translation is stored only
	 * if origin equals the stored title, though the row is saved either way.
	 */
	public void updateNoticeTranslation(long chatRoomId, long noticeId, String origin, String translation) {
		UnionNotice lastNotice = getLatestNotice(chatRoomId);
		if (lastNotice != null && lastNotice.getNoticeId() == noticeId) {
			if (!TextUtils.isEmpty(origin) && origin.equals(lastNotice.getTTitle())) {
				lastNotice.setTranslation(translation);
			}
			core.getSystemModule().sysModule.getDaoSet().unionNoticeDao.insertOrReplace(lastNotice);
		}
	}

	public void deleteNotices(long unionId) {
		core.getSystemModule().sysModule.getDaoSet().unionNoticeDao.queryBuilder()
				.where(UnionNoticeDao.Properties.UnionId.eq(unionId)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Returns the last row the query yields; no order is requested, so this is the last in the
	 * table's natural order, and null when there is none.
	 */
	public UnionNotice getLatestNotice(long unionId) {
		List<UnionNotice> list = core.getSystemModule().sysModule.getDaoSet().unionNoticeDao.queryBuilder()
				.where(UnionNoticeDao.Properties.UnionId.eq(unionId)).build().list();
		return list.size() > 0 ? list.get(list.size() - 1) : null;
	}

	//获取群组签到记录
	public void syncSignInRecord(final long unionid, final String username, final long signInFlag, final long queryFlag,
								 final long signRecordSkip, final long signScoreSkip, final ResultCallback<SyncGroupSignInRecordResponse> callback) {
		// Both pages default to 20 entries and queryFlag 1 or 2 then sets one of them to 0; the
		// skip values page through the server lists.
		SyncGroupSignInRecordRequest request = new SyncGroupSignInRecordRequest();
		request.iChatRoomId = unionid;
		request.iSignInFlag = signInFlag;
		request.iSignRecordTake = 20;
		request.iSignScoreTake = 20;
		request.iSignRecordSkip = signRecordSkip;
		request.iSignScoreSkip = signScoreSkip;
		request.iQueryFlag = queryFlag;

		//2.查签到积分排行；1.查签到记录
		if (queryFlag == 2) {
			request.iSignRecordTake = 0;
			request.iSignScoreTake = 20;
		} else if (queryFlag == 1) {
			request.iSignRecordTake = 20;
			request.iSignScoreTake = 0;
		}

		ApiManager.getInstance().sendRequest(NetCmd.MM_SyncGroupSignInRecord, request, new TransferCallback<SyncGroupSignInRecordResponse, SyncGroupSignInRecordResponse>(callback) {
			@Override
			protected SyncGroupSignInRecordResponse transfer(int ret, String errMsg, int total, SyncGroupSignInRecordResponse data) {
				// With signInFlag 2 on success, or on return code -92, the user's stored sign
				// record is created if needed, its count reset to 0 and its sign time taken from
				// the reply.
				if (ret == 0) {
					if (signInFlag == 2) {
						UnionSignRecordInfoDao dao = core.getSystemModule().sysModule.getDaoSet().unionSignRecordInfoDao;
						UnionSignRecordInfo localSignRecord = dao.queryBuilder()
								.where(UnionSignRecordInfoDao.Properties.Unionid.eq(unionid), UnionSignRecordInfoDao.Properties.Username.eq(username)).build().unique();
						new ArrayList<>();
						Arrays.asList(data.ptSignInList);
						if (localSignRecord == null) {
							localSignRecord = new UnionSignRecordInfo();
							localSignRecord.setUnionid(unionid);
							localSignRecord.setUsername(username);
						}
						localSignRecord.setCount(0L);
						localSignRecord.setSigntime(data.iMySignInTime);
						dao.insertOrReplace(localSignRecord);
					}
				} else if (ret == -92) {
					UnionSignRecordInfoDao dao = core.getSystemModule().sysModule.getDaoSet().unionSignRecordInfoDao;
					UnionSignRecordInfo localSignRecord = dao.queryBuilder()
							.where(UnionSignRecordInfoDao.Properties.Unionid.eq(unionid), UnionSignRecordInfoDao.Properties.Username.eq(username)).build().unique();
					if ( localSignRecord == null) {
						localSignRecord = new UnionSignRecordInfo();
						localSignRecord.setUnionid(unionid);
						localSignRecord.setUsername(username);
					}
					localSignRecord.setCount(0L);
					localSignRecord.setSigntime(data.iMySignInTime);
					dao.insertOrReplace(localSignRecord);
				}
				// The reply becomes the callback's result whatever the return code.
				return data == null ? null : data;
			}
		});
	}

	/**
	 * Null when no record exists; the lookup is logged at debug level.
	 */
	public UnionSignRecordInfo getSignRecord(long unionid, String username) {
		UnionSignRecordInfoDao dao = core.getSystemModule().sysModule.getDaoSet().unionSignRecordInfoDao;
		UnionSignRecordInfo recordInfo = dao.queryBuilder()
				.where(UnionSignRecordInfoDao.Properties.Unionid.eq(unionid), UnionSignRecordInfoDao.Properties.Username.eq(username)).build().unique();
		LogUtils.debug("UnionModule", "--getUnionSignRecordInfo unionId: " + unionid + " userName: " + username + " info: " + recordInfo);
		return recordInfo;
	}

	//礼包相关

	public static void getMeldeLorReceiveInfo(long chatRoomId, String meldeLorId, boolean isOpen, final ResultCallback<GetMeldeLorReceiveInfoResponse> callback) {
		// Receive flag 2 when isOpen, else 1; getMeldeLorDetail sends 3. The reply goes to the
		// callback.
		GetMeldeLorReceiveInfoRequest request = new GetMeldeLorReceiveInfoRequest();
		request.iChatRoomId = chatRoomId;
		request.llMeldeLorId = meldeLorId;
		request.iReceiveFlag = isOpen?2:1;
		ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, request, new IdentityCallback<GetMeldeLorReceiveInfoResponse>(callback));
	}

	public static void getMeldeLorDetail(long chatRoomId, String meldeLorId, final ResultCallback<GetMeldeLorReceiveInfoResponse> callback) {
		GetMeldeLorReceiveInfoRequest request = new GetMeldeLorReceiveInfoRequest();
		request.iChatRoomId = chatRoomId;
		request.llMeldeLorId = meldeLorId;
		request.iReceiveFlag = 3;
		ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, request, new IdentityCallback<GetMeldeLorReceiveInfoResponse>(callback));
	}

	/**
	 * Deletes every stored gift-bag history row of the room.
	 */
	public void deleteMeldeLorHistory(long chatRoomId) {
		MeldeLorHistoryDao meldeLorHistoryDao = core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao;
		meldeLorHistoryDao.queryBuilder().where(MeldeLorHistoryDao.Properties.IChatRoomId.eq(chatRoomId)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Fetches the room's gift-bag list, replaces its stored history and gives the callback the
	 * number of unread entries. count is set in onResponse before super.onResponse is called, and
	 * transfer only returns it.
	 */
	public void searchGiftBags(String lastMeldeLorId, final long chatRoomId, final int pageSize, final boolean fetchAll, final ResultCallback<Long> callback) {
		SearchMeldeLorByPageRequest request = new SearchMeldeLorByPageRequest();
		request.iChatRoomId = chatRoomId;
		request.llLastMeldeLorId = lastMeldeLorId;
		request.iPageSize = 0;
		ApiManager.getInstance().sendRequest(NetCmd.MM_SearchMeldeLorByPage, request, new TransferCallback<SearchMeldeLorByPageResponse, Long>(callback) {
			// Per-request field written in onResponse and read back in transfer; reset to 0 on
			// each response.
			long count;
			@Override
			public void onResponse(int ret, String errMsg, int total, SearchMeldeLorByPageResponse response) {
				count = 0;
				if (ret == 0 && response != null && response.ptList != null && response.ptList.length > 0) {
					List<MeldeLorHistory> resultList = new ArrayList<>();
					// Incremental mode: each entry's read flag is carried over by gift-bag id from
					// the stored history, and entries not stored before count as unread. Example:
					// stored A read, reply with A and B gives count 1.
					if (!fetchAll) {
						List<MeldeLorHistory> oldList = getMeldeLorHistory(chatRoomId);
						HashMap map = new HashMap<>();
						for (MeldeLorHistory item : oldList) {
							map.put(item.getLlMeldeLorId(), item);
						}

						for (int i=0; i<response.ptList.length; i++) {
							final MeldeLorInfo item = response.ptList[i];
							final MeldeLorHistory history = new MeldeLorHistory();
							history.setIChatRoomId(item.iChatRoomId);
							history.setICount(item.iBagsCount);
							history.setICreateTime(item.iCreateTime);
							history.setLlMeldeLorId(item.llMeldeLorId);
							history.setPcCreatorNickName(item.pcCreatorNickName);
							history.setPcCreatorUserName(item.pcCreatorUserName);
							history.setPcIntroduce(item.pcIntroduce);
							history.setISignInDaysLimit(item.tReceiveCondition.iSignInDaysLimit);
							history.setPcMeldeLorName(item.pcMeldeLorName);
							history.setIsRead(false);
							MeldeLorHistory old = (MeldeLorHistory) map.get(history.getLlMeldeLorId());
							if (old != null) {
								history.setIsRead(old.getIsRead());
							}
							if (!history.getIsRead()) {
								count++;
							}
							resultList.add(history);
						}
					} else {
						// fetchAll stores every entry as read, so the count stays 0.
						for (int i=0; i<response.ptList.length; i++) {
							final MeldeLorInfo item = response.ptList[i];
							final MeldeLorHistory history = new MeldeLorHistory();
							history.setIChatRoomId(item.iChatRoomId);
							history.setICount(item.iBagsCount);
							history.setICreateTime(item.iCreateTime);
							history.setLlMeldeLorId(item.llMeldeLorId);
							history.setPcCreatorNickName(item.pcCreatorNickName);
							history.setPcCreatorUserName(item.pcCreatorUserName);
							history.setPcIntroduce(item.pcIntroduce);
							history.setISignInDaysLimit(item.tReceiveCondition.iSignInDaysLimit);
							history.setPcMeldeLorName(item.pcMeldeLorName);
							history.setIsRead(false);
							history.setIsRead(true);
							resultList.add(history);
						}
					}
					// Stored history is replaced only when the reply had entries; an empty or
					// failed reply keeps it and yields 0.
					if (resultList.size() > 0) {
						deleteMeldeLorHistory(chatRoomId);
						core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao.insertOrReplaceInTx(resultList);
					}
				}
				super.onResponse(ret, errMsg, total, response);
			}

			@Override
			protected Long transfer(int ret, String errMsg, int total, SearchMeldeLorByPageResponse data) {
				return count;
			}
		});
	}

	/**
	 * Newest first by creation time.
	 */
	public List<MeldeLorHistory> getMeldeLorHistory(long chatRoomId) {
		MeldeLorHistoryDao meldeLorHistoryDao = core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao;
		return meldeLorHistoryDao.queryBuilder().where(MeldeLorHistoryDao.Properties.IChatRoomId.eq(chatRoomId))
				.orderDesc(MeldeLorHistoryDao.Properties.ICreateTime).build().list();
	}

	/**
	 * Marks every stored gift bag of the room read with one raw update; the room id is a long, so
	 * the quoted literal holds only digits and a minus sign.
	 */
	public void markMeldeLorRead(long chatRoomId) {
		final MeldeLorHistoryDao meldeLorHistoryDao = core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao;
		StringBuilder strb = new StringBuilder();
		strb.append("update ").append(MeldeLorHistoryDao.TABLENAME);
		strb.append(" set ").append(MeldeLorHistoryDao.Properties.IsRead.columnName).append("=1");
		strb.append(" where ").append(MeldeLorHistoryDao.Properties.IChatRoomId.columnName).append("=").append("'").append(chatRoomId).append("'");
		meldeLorHistoryDao.executeUpdate(strb.toString());
	}

	/**
	 * Counts the room's stored entries still unread.
	 */
	public long countUnreadGiftBags(long chatRoomId) {
		MeldeLorHistoryDao meldeLorHistoryDao = core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao;
		return meldeLorHistoryDao.queryBuilder()
				.where(MeldeLorHistoryDao.Properties.IChatRoomId.eq(chatRoomId),
						MeldeLorHistoryDao.Properties.IsRead.eq(false)).buildCount().count();
	}

	/**
	 * Loads the whole list to count it; 0 when there are none.
	 */
	public int countGiftBags(long chatRoomId) {
		List<MeldeLorHistory> list = getMeldeLorHistory(chatRoomId);
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	public void notifyUnionReset() {

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionReset();
			}
		});
	}

	/** Whether flag bit 8 is clear. */
	public static boolean isUnionVisible(long flag) {
		return (flag & 8L) == 0;
	}

	/**
	 * Forwards a union change to listeners with type 0 and a null small background URL, whatever
	 * values were received.
	 */
	@Override
	public void onUnionChanged(final int type, final String unionUserName, final String smallBgUrl, final long unionId, final String smallHeadImgUrl, final String bigBgImgUrl, final String unionName) {

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionChanged(0, unionUserName, null, unionId, smallHeadImgUrl, bigBgImgUrl, unionName);
			}
		});
	}

	@Override
	public void onUnionLoaded() {

		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onUnionLoaded();
			}
		});
	}

	public void saveMeldeLorHistory(MeldeLorHistory meldeLorHistory) {
		core.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao.insertOrReplace(meldeLorHistory);
	}

	ContactTypeDao getContactTypeDao() {
		return core.getSystemModule().sysModule.getDaoSet().contactTypeDao;
	}
	/**
	 * Removes only the templates flagged as default; custom ones remain.
	 */
	public void clearDefaultNotices() {
		core.getSystemModule().sysModule.getDaoSet().noticeTempDao.queryBuilder().where(NoticeTempDao.Properties.IsDefault.eq(true)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Stores the first five entries as default templates; the array must hold at least five.
	 */
	public void addDefaultNotices(final String[] notices, boolean isDefault) {
		for (int i = 0; i < 5; i++) {
			addNoticeTemp(notices[i], true);
		}
	}

	/**
	 * Each call adds a template row stamped with the current time.
	 */
	public void addNoticeTemp(String notice, boolean isDefault) {
		NoticeTempDao dao = core.getSystemModule().sysModule.getDaoSet().noticeTempDao;
		NoticeTemp temp = new NoticeTemp();
		temp.setContent(notice);
		temp.setIsDefault(isDefault);
		temp.setAddTime(System.currentTimeMillis());
		dao.insertOrReplace(temp);
	}

	/**
	 * Custom templates first, then defaults, each group newest id first.
	 */
	public List<NoticeTemp> getNoticeTemps() {
		NoticeTempDao dao = core.getSystemModule().sysModule.getDaoSet().noticeTempDao;
		List<NoticeTemp> customTemps = dao.queryBuilder()
				.where(NoticeTempDao.Properties.IsDefault.eq(false)).orderDesc(NoticeTempDao.Properties.Id).build().list();
		List<NoticeTemp> defaultTemps = dao.queryBuilder()
				.where(NoticeTempDao.Properties.IsDefault.eq(true)).orderDesc(NoticeTempDao.Properties.Id).build().list();
		List<NoticeTemp> result = new ArrayList<>();
		if (customTemps != null) {
			result.addAll(customTemps);
		}
		if (defaultTemps != null) {
			result.addAll(defaultTemps);
		}

		return result;
	}

	public void deleteNoticeTemp(Long id) {
		NoticeTempDao dao = core.getSystemModule().sysModule.getDaoSet().noticeTempDao;
		dao.queryBuilder().where(NoticeTempDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Writes the online state and time into every member row with this user name, across all
	 * unions, with one raw update, then marks the cache dirty. A null name becomes the text
	 * "null"; failures are printed and swallowed.
	 */
	public void updateMemberOnline(String userName, int online, long onlineTime) {
		try {
			UnionMemberInfoDao memberInfoDao = getMemberDao();
			StringBuilder strb = new StringBuilder();
			strb.append("update ").append(UnionMemberInfoDao.TABLENAME);
			strb.append(" set ").append(UnionMemberInfoDao.Properties.IsOnline.columnName).append("=").append(online).append(",");
			strb.append(UnionMemberInfoDao.Properties.OnLineTime.columnName).append("=").append(onlineTime);
			// Quotes are doubled so the name stays inside the SQL string literal
			strb.append(" where ").append(UnionMemberInfoDao.Properties.UserName.columnName).append("=").append("'")
					.append(String.valueOf(userName).replace("'", "''")).append("'");
			memberInfoDao.update(strb.toString());
			dataDirty = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the union's war channel id to 0 with a raw update and marks the cache dirty; failures
	 * are printed and swallowed.
	 */
	public void clearWarChannel(long unionId) {
		try {
			UnionInfoDao unionInfoDao = core.getSystemModule().sysModule.getDaoSet().unionInfoDao;
			StringBuilder strb = new StringBuilder();
			strb.append("update ").append(UnionInfoDao.TABLENAME);
			strb.append(" set ").append(UnionInfoDao.Properties.LlWarChannelId.columnName).append("=").append("'0'");
			strb.append(" where ").append(UnionInfoDao.Properties.UnionId.columnName).append("=").append(unionId);
			unionInfoDao.executeUpdate(strb.toString());
			dataDirty = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server for several users' online state. type picks where replies go: 0 updates
	 * union member rows, 1 the download module, and any other value stores nothing. A failing item
	 * is skipped. Returns the value of sendRequest.
	 */
	public int batchGetOnlineInfo(List<String> userNames, final int type, final ResultCallback<BatchGetOnlineInfoResponse> callback) {
		int count = userNames.size();

		BatchGetOnlineInfoRequest request = new BatchGetOnlineInfoRequest();
		SKBuiltinString_t[] list = new SKBuiltinString_t[count];
		for (int i=0; i<count; i++) {
			list[i] = new SKBuiltinString_t();
			list[i].pcBuff = userNames.get(i);
		}
		request.ptUserNameList = list;
		request.iCount = count;

		return ApiManager.getInstance().sendRequest(NetCmd.MM_BatchGetOnlineInfo, request, new IdentityCallback<BatchGetOnlineInfoResponse>(callback) {
			@Override
			public void onResponse(int ret, String errMsg, int total, BatchGetOnlineInfoResponse data) {
				if (ret == 0 && data.iCount > 0) {
					for (OnLineInfo item : data.ptList) {
						try {
							if (type == 0) {
								CoreModuleHolder.getInstance().getUnionModule().updateMemberOnline(item.pcUserName, item.iOnline, item.iUpdateTime);
							} else if (type == 1){
								CoreModuleHolder.getInstance().getDownloadModule().updateOnlineInfo(item.pcUserName, item.iOnline, item.iUpdateTime);
							}
						} catch (Exception e) {
						}
					}
				}
				super.onResponse(ret, errMsg, total, data);
			}
		});
	}

	/**
	 * Sends a war meeting operation for the listed members; a null list leaves the member fields
	 * unset. The callback gets the return code.
	 */
	public void setWartimeStatus(long chatRoomId, long type, final ArrayList<UnionMemberReq> users, final ResultCallback<Integer> callback) {

		WartimeMeetingRequest request = new WartimeMeetingRequest();
		request.iChatRoomId = chatRoomId;
		request.iOptType = type;
		if (users != null) {
			int count = users.size();
			request.iMemberCount = count;

			WartimeMemberStatus[] memList = new WartimeMemberStatus[count];
			request.ptMemberList = memList;
			for (int i=0; i<users.size(); i++) {
				request.ptMemberList[i] = new WartimeMemberStatus();
				request.ptMemberList[i].iStatus = users.get(i).iStatus;
				request.ptMemberList[i].pcUserName = users.get(i).userName;
			}
		}

		ApiManager.getInstance().sendRequest(NetCmd.MM_WartimeMeeting,
				request, new TransferCallback<WartimeMeetingResponse, Integer>(callback) {
					@Override protected Integer transfer(int ret, String errMsg,int total, WartimeMeetingResponse data) {
						return ret;
					}
				});
	}

	/**
	 * Finds the union row that records this id as its admin channel; 0 returns null without a
	 * query, and unique() throws if two rows match.
	 */
	public UnionInfo getAdminChannel(long adminChannelRoomId) {
		return adminChannelRoomId == 0 ? null : core.getSystemModule().sysModule.getDaoSet().unionInfoDao.queryBuilder()
				.where(UnionInfoDao.Properties.IAdminChannelRoomId.eq(adminChannelRoomId)).build().unique();
	}

	/**
	 * On success stores the new channel's id on the parent union's row, then hands the reply on as
	 * the base transfer does. The cache is not marked dirty, so cached copies keep the old value
	 * until a reload.
	 */
	public void createAdminChannel(long id, final ResultCallback<CreateAdminChannelResponse> callback) {
		CreateAdminChannelRequest request = new CreateAdminChannelRequest();
		request.iParentRoomId = id;
		ApiManager.getInstance().sendRequest(NetCmd.MM_CreateAdminChannel, request, new IdentityCallback<CreateAdminChannelResponse>(callback) {
			@Override
			protected CreateAdminChannelResponse transfer(int ret, String errMsg, int total, CreateAdminChannelResponse data) {

				if (ret == 0 && data != null) {
					UnionInfo info = getUnionInfo(data.iParentRoomId);
					if (info != null) {
						info.setIAdminChannelRoomId(data.iChatRoomId);
						getUnionDao().insertOrReplace(info);
					}
				}

				return super.transfer(ret, errMsg, total, data);
			}
		});
	}

	/**
	 * Sends a text message as type 126 with a client id built from a prefix, both names and the
	 * time. When not signed in it returns -1 if the network is down and -10000 if it is up;
	 * otherwise the chat module's result.
	 */
	public int sendTextMessage(String toUserName, String message) {

		String fromUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
		String clientMsgId= ChatMsgHelper.buildKey("IGG_TEXT", fromUserName, toUserName, System.currentTimeMillis());
		int ret = -1;

		if (core.getAccountSessionModule().isLogined()) {
			ret = CoreModuleHolder.getInstance().getChatModule().sendMessage(126, fromUserName, toUserName, message,
					clientMsgId, "", 0, "", "");
		} else {
			if (!DeviceUtil.isNetworkConnected(mContext)) {
				ret = -1;
			} else {
				ret = -10000;
			}
		}
		return ret;
	}

	/**
	 * Like sendTextMessage for a voice file, type 127, uploaded through the chat sync module; a
	 * missing file returns -1 at once.
	 */
	public int sendVoiceMessage(String toUserName, String voiceUrl, int length) {
		int ret = -1;
		File voiceFile = new File(voiceUrl);
		if (!voiceFile.exists()) {
			return ret;
		}
		String fromUserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
		String clientMsgId= ChatMsgHelper.buildKey("IGG_VOICE", fromUserName, toUserName, System.currentTimeMillis());
		if (CoreModuleHolder.getInstance().getAccountSessionModule().isLogined()) {
			ret = CoreModuleHolder.getInstance().getChatSyncModule().uploadVoice(127, fromUserName, toUserName,
					voiceUrl, clientMsgId, length, "");
		} else {
			if (!DeviceUtil.isNetworkConnected(mContext)) {
				ret = -1;
			} else {
				ret = -10000;
			}
		}
		return ret;
	}

	/**
	 * Passes the result code, message type, content and time to listeners.
	 */
	public void notifyUnionMessage(final int ret, final String content, long chatRoomId, final int msgType, boolean isSend, final long time, String userName) {
		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onSendResult(ret, msgType, content, time);
			}
		});
	}

	/**
	 * Orders members by getMemberRole, lowest rank first. It is a raw Comparator, so any other
	 * element type in the list fails with ClassCastException.
	 */
	public final class UnionMemberComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			UnionMemberInfo m1 = (UnionMemberInfo) o1;
			UnionMemberInfo m2 = (UnionMemberInfo) o2;
			return getMemberRole(m1.getIFlag()) - getMemberRole(m2.getIFlag());
		}
	}

	/**
	 * Passes only the title and URL to listeners.
	 */
	public void notifyUnionTitle(int titleType, final String pcTitle, final String pcUrl, final String pcContent) {
		dispatchToListeners(new AsyncCallbackTask() {
			@Override
			public void notifyListener(CallbackMarker b_) throws Exception {
				((UnionCallbackAdapter) b_).onNoticeAdded(pcTitle, pcUrl);
			}
		});
	}
	/**
	 * Sends the room's notice-unread request; the reply goes to the callback.
	 */
	public static void sendNoticeUnread(long iChatRoomId, final ResultCallback<SendNoticeUnReadNotifyResponse> callback) {
		SendNoticeUnReadNotifyRequest request = new SendNoticeUnReadNotifyRequest();
		request.iChatRoomId = iChatRoomId;

		ApiManager.getInstance().sendRequest(NetCmd.MM_SendNoticeUnReadNotify, request, new IdentityCallback<SendNoticeUnReadNotifyResponse>(callback));
	}

	/**
	 * Loads by join time, then sorts by rank; Collections.sort is stable, so members of one rank
	 * stay in join order. Example: ranks 4, 1, 4, 2 by join time give 1, 2, 4, 4 with the two
	 * rank-4 members still in join order.
	 */
	public final List<UnionMemberInfo> getSortedMembers(long roomId) {
		List<UnionMemberInfo> data = getMemberDao().queryBuilder().where(UnionMemberInfoDao.Properties.UnionId.eq(roomId))
				.orderAsc(UnionMemberInfoDao.Properties.IJoinTime).build().list();

		Collections.sort(data, new UnionMemberComparator());
		return data;
	}

	public final List<UnionMemberInfo> getManagerMembers(long chatRoomId) {
		// The id is turned into its user name and parsed back before the query.
		List<UnionMemberInfo> allMembers = getSortedMembers(ChatIdUtil.parseRoomId(ChatIdUtil.getRoomUserNameById(chatRoomId)));
		List<UnionMemberInfo> managerList = new ArrayList<>();
		if (allMembers != null && allMembers.size() > 0) {
			for (UnionMemberInfo member : allMembers) {
				// Keeps members with flag bit 4 or bit 2, in the sorted order.
				if ((member.getIFlag() & 4L) != 0
						|| (member.getIFlag() & 2L) != 0) {
					managerList.add(member);
				}
			}
		}
		return managerList;
	}

	/** Ranks a member flag: 1 for bit 2, 2 for bit 4, 3 for bit 0x20, otherwise 4. */
	public static int getMemberRole(Long flag) {
		// Checks run in order, so a flag with several bits takes the best rank: 0x26 gives 1, 0x24
		// gives 2, 0x20 gives 3 and 0 gives 4.
		if ((flag & 2L) != 0) {
			return 1;
		}
		if ((flag & 4L) != 0) {
			return 2;
		}
		if ((flag & 0x20L) != 0) {
			return 3;
		}
		return 4;
	}

	/** Whether the user is a member of rank 1 or 2. */
	public boolean isUnionOwner(long unionId, String userName) {
		if (isInUnion(unionId, userName)) {
			UnionMemberInfo member = getUnionMemberInfo(unionId, userName);
			if (member != null) {
				int memberFlag = UnionModule.getMemberRole(member.getIFlag());
				if (memberFlag == 1 || memberFlag == 2) {
					return true;
				}
			}
		}
		return false;
	}

	/** Returns the member's rank, or 4 when the user is not a member. */
	public int getMemberRoleOf(long unionId, String userName) {
		int role = 4;
		if (isInUnion(unionId, userName)) {
			final UnionMemberInfo member = getUnionMemberInfo(unionId, userName);
			if (member != null) {
				role = UnionModule.getMemberRole(member.getIFlag());
			}
		}
		return role;
	}

	/** Whether the user is a member of rank 1. */
	public boolean isUnionAdmin(long unionId, String userName) {

		if (!TextUtils.isEmpty(userName) && isInUnion(unionId, userName)) {
			final UnionMemberInfo member = getUnionMemberInfo(unionId, userName);

			return UnionModule.getMemberRole(member.getIFlag()) == 1;
		}
		return false;
	}

	/** Whether flag bit 4 or bit 2 is set. */
	public static boolean isManagerFlag(long flag) {
		return (flag & 4L) != 0 || (flag & 2L) != 0;
	}

	/**
	 * Sends one member-flag operation for a list of members; every field of each request is sent,
	 * and optType bits choose what the server and the local mirror apply. The list must not be
	 * null. The callback gets the return code.
	 */
	public void setMemberRoomFlag(final long chatRoomId, final long optType, final ArrayList<UnionMemberReq> list, final ResultCallback<Integer> callback) {
		SetMemberRoomFlagRequest request = new SetMemberRoomFlagRequest();
		request.iChatRoomId = chatRoomId;
		request.iOptType = optType;
		request.iRoomCount = list.size();

		MemberRoomFlag[] memberRoomFlag = new MemberRoomFlag[list.size()];
		request.ptRoomList = memberRoomFlag;
		for (int i=0; i<list.size(); i++) {
			request.ptRoomList[i] = new MemberRoomFlag();
			request.ptRoomList[i].tMemberName = new SKBuiltinString_t();
			request.ptRoomList[i].tMemberName.pcBuff = list.get(i).userName;
			request.ptRoomList[i].iFlag = list.get(i).iFlag;
			request.ptRoomList[i].tBigHeadImgUrl = new SKBuiltinString_t();
			request.ptRoomList[i].tBigHeadImgUrl.pcBuff = list.get(i).bigHeadUrl;
			request.ptRoomList[i].iTitleType = list.get(i).titleType;
			request.ptRoomList[i].tDisPlayName = new SKBuiltinString_t();
			request.ptRoomList[i].tDisPlayName.pcBuff = list.get(i).displayName;
			request.ptRoomList[i].tSmallHeadImgUrl = new SKBuiltinString_t();
			request.ptRoomList[i].tSmallHeadImgUrl.pcBuff = list.get(i).smallHeadUrl;
			request.ptRoomList[i].iStatus = list.get(i).iStatus;
			request.ptRoomList[i].iShutUpTime = list.get(i).iShutUpTime;
		}

		ApiManager.getInstance().sendRequest(NetCmd.MM_SetMemberRoomFlag, request, new TransferCallback<SetMemberRoomFlagResponse, Integer>(callback) {
			@Override
			protected Integer transfer(int ret, String errMsg, int total, SetMemberRoomFlagResponse data) {
				// optType bits combine: 1 title type, 4 group head URLs, 8 flag, 16 status. Only
				// members already stored are updated. Example: optType 24 writes both flag and
				// status.
				if (ret == 0) {
					// Mirror the accepted change in the local member table
					List<UnionMemberInfo> dbUpdateList = new ArrayList<>();
					for (UnionMemberReq req : list) {
						UnionMemberInfo member = getUnionMemberInfo(chatRoomId, req.userName);
						if (member != null) {
							if ((optType & 1L) != 0) {
								member.setITitleType(req.titleType);
							}
							if ((optType & 4L) != 0) {
								member.setPcGroupBigHeadImgUrl(req.bigHeadUrl);
								member.setPcGroupSmallHeadImgUrl(req.smallHeadUrl);
							}
							if ((optType & 8L) != 0) {
								member.setIFlag(req.iFlag);
							}
							if ((optType & 16L) != 0) {
								member.setIStatus(req.iStatus);
							}
							dbUpdateList.add(member);
						}
					}
					if (!dbUpdateList.isEmpty()) {
						getMemberDao().insertOrReplaceInTx(dbUpdateList);
					}
				}
				return ret;
			}
		});
	}

	/**
	 * Sends an empty request; the reply goes to the callback.
	 */
	public static void queryGameStatis(final ResultCallback<QueryGameStatisResponse> callback) {
		QueryGameStatisRequest request = new QueryGameStatisRequest();
		ApiManager.getInstance().sendRequest(NetCmd.MM_QueryGameStatis, request, new IdentityCallback<QueryGameStatisResponse>(callback));
	}

	/**
	 * Ascending by title type.
	 */
	public List<UnionMemberTitle> getTitleList(long chatRoomId) {
		UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
		return dao.queryBuilder()
				.where(UnionMemberTitleDao.Properties.UnionId.eq(chatRoomId)).orderAsc(UnionMemberTitleDao.Properties.ITitleType).build().list();
	}

	/**
	 * Fetches a medal's details, stores them and returns the stored row for this room. onResponse
	 * updates every stored row with that medal id, in any room, or inserts one for chatRoomId when
	 * none exists; transfer then reads the row for this room and medal.
	 */
	public void getMedalDetail(final long chatRoomId, long medalId, long medalType, final ResultCallback<MedalInfo> callback) {
		GetMedalDetailInfoRequest request = new GetMedalDetailInfoRequest();
		request.iMedalId = medalId;
		request.iMedalType = 1;
		ApiManager.getInstance().sendRequest(NetCmd.MM_GetMedalDetail,
				request, new TransferCallback<GetMedalDetailInfoResponse, MedalInfo>(callback) {
					@Override
					public void onResponse(int ret, String errMsg, int total, GetMedalDetailInfoResponse data) {
						if (ret == 0) {
							if (data != null) {
								MedalDetail medalDetail = data.tMedalInfo;
								MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
								List<MedalInfo> list = medalDetail != null ? medalInfoDao.queryBuilder()
									.where(MedalInfoDao.Properties.IMedalId.eq(medalDetail.iMedalId)).build().list() : null;
								if (list != null && list.size() > 0) {
									for (MedalInfo medalInfo : list) {
										medalInfo.setTImgUrl(medalDetail.tImgUrl.pcBuff);
										medalInfo.setTGetWay(medalDetail.tGetWay.pcBuff);
										medalInfo.setIMedalType(data.iMedalType);
										medalInfo.setIValidBeginTime(medalDetail.iValidBeginTime);
										medalInfo.setIValidEndTime(medalDetail.iValidEndTime);
										medalInfo.setTSkillIntro(medalDetail.tSkillIntro.pcBuff);
										medalInfo.setTMedalName(medalDetail.tMedalName.pcBuff);
									}
									medalInfoDao.insertOrReplaceInTx(list);
								} else {
									MedalInfo medalInfo = new MedalInfo();
									medalInfo.setTImgUrl(medalDetail.tImgUrl.pcBuff);
									medalInfo.setTGetWay(medalDetail.tGetWay.pcBuff);
									medalInfo.setIMedalType(data.iMedalType);
									medalInfo.setIValidBeginTime(medalDetail.iValidBeginTime);
									medalInfo.setIValidEndTime(medalDetail.iValidEndTime);
									medalInfo.setTSkillIntro(medalDetail.tSkillIntro.pcBuff);
									medalInfo.setTMedalName(medalDetail.tMedalName.pcBuff);
									medalInfo.setIMedalId(medalDetail.iMedalId);
									medalInfo.setChatroomId(chatRoomId);
									medalInfoDao.insertOrReplace(medalInfo);
								}
							}
						}
						super.onResponse(ret, errMsg, total, data);
					}

					@Override
					protected MedalInfo transfer(int ret, String errMsg, int total, GetMedalDetailInfoResponse data) {
						MedalInfo medalInfo = null;
						if (ret == 0) {
							MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
							medalInfo = medalInfoDao.queryBuilder()
									.where(MedalInfoDao.Properties.IMedalId.eq(data.tMedalInfo.iMedalId),
											MedalInfoDao.Properties.ChatroomId.eq(chatRoomId)).build().unique();
						}
						return medalInfo;
					}
				});
	}

	/**
	 * Deletes all medals of the listed rooms in one batch.
	 */
	public void deleteMedals(ArrayList<Long> roomIds) {
		MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
		medalInfoDao.queryBuilder().where(MedalInfoDao.Properties.ChatroomId.in(roomIds)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * An empty list writes nothing.
	 */
	public void saveMemberTitles(ArrayList<UnionMemberTitle> titles) {
		if (!titles.isEmpty()) {
			core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao.insertOrReplaceInTx(titles);
		}
	}

	/**
	 * An empty type list deletes nothing; otherwise only those title types of the room go.
	 */
	public void deleteMemberTitles(long roomId, List<Long> titleTypes) {
		if (!titleTypes.isEmpty()) {
			core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao.queryBuilder()
					.where(UnionMemberTitleDao.Properties.UnionId.eq(roomId), UnionMemberTitleDao.Properties.ITitleType.in(titleTypes)).buildDelete().executeDeleteWithoutDetachingEntities();
		}
	}

	public List<MedalInfo> getMedalList(long chatRoomId) {
		MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
		return medalInfoDao.queryBuilder()
				.where(MedalInfoDao.Properties.ChatroomId.eq(chatRoomId)).build().list();
	}

	/**
	 * Edit type 3 for the given titles.
	 */
	public void editMemberTitles(long chatRoomId, ArrayList<UnionMemberTitle> titles, ResultCallback<ArrayList<UnionMemberTitle>> callback) {
		sendEditTitleRequest(chatRoomId, 3, titles, callback);
	}

	//编辑头衔：op 2 删除 3 修改
	public void sendEditTitleRequest(long chatRoomId, int op, ArrayList<UnionMemberTitle> titles, final ResultCallback<ArrayList<UnionMemberTitle>> callback) {
		// Sends the title list and applies the server's reply. Type 2: members holding each
		// returned title type lose it, type 0 and empty text, then those title rows are deleted
		// and the result is empty. Other types: returned titles are saved and form the result, and
		// type 3 also rewrites the text on members holding each type.
		EditMemberTitleListRequest request = new EditMemberTitleListRequest();
		request.iChatRoomId = chatRoomId;
		request.iEditType = op;
		request.iCount = titles.size();
		request.ptTitleList = new MemberTitleReq[titles.size()];
		for (int i=0; i<request.iCount; i++) {
			request.ptTitleList[i] = new MemberTitleReq();
			request.ptTitleList[i].iTitleType = titles.get(i).getITitleType();
			request.ptTitleList[i].tTitleInfo = new SKBuiltinString_t();
			request.ptTitleList[i].tTitleInfo.pcBuff = titles.get(i).getTTitleInfo();
		}
		ApiManager.getInstance().sendRequest(NetCmd.MM_EditMemberTitleList,
				request, new TransferCallback<EditMemberTitleListResponse, ArrayList<UnionMemberTitle>>(callback) {
					@Override
					protected ArrayList<UnionMemberTitle> transfer(int ret, String errMsg, int total, EditMemberTitleListResponse data) {
						ArrayList<UnionMemberTitle> titleList = new ArrayList<UnionMemberTitle>();
						if (ret == 0) {
							long chatRoomId = data.iChatRoomId;
							long editType = data.iEditType;
							if (editType == 2) {	//移除
								List<Long> titleTypeList = new ArrayList<Long>();
								for (int n=0; n<data.ptTitleList.length; n++) {
									MemberTitleReq title = data.ptTitleList[n];
									titleTypeList.add(title.iTitleType);
									UnionMemberInfoDao dao = getMemberDao();
									List<UnionMemberInfo> list = dao.queryBuilder()
											.where(UnionMemberInfoDao.Properties.UnionId.eq(chatRoomId),
													UnionMemberInfoDao.Properties.ITitleType.eq(title.iTitleType)).build().list();
									if (list != null) {
										for (UnionMemberInfo memInfo : list) {
											memInfo.setPcTitleInfo("");
											memInfo.setITitleType(0L);
										}
										dao.insertOrReplaceInTx(list);
									}
								}
								deleteMemberTitles(chatRoomId, titleTypeList);
							} else {
								for (int n=0; n<data.ptTitleList.length; n++) {
									MemberTitleReq title = data.ptTitleList[n];
									titleList.add(new UnionMemberTitle(0L, chatRoomId, title.tTitleInfo.pcBuff, Long.valueOf(title.iTitleType), 0, 0L));
									if (editType == 3) {		//修改
										UnionMemberInfoDao dao = getMemberDao();
										List<UnionMemberInfo> list = dao.queryBuilder()
												.where(UnionMemberInfoDao.Properties.UnionId.eq(chatRoomId),
														UnionMemberInfoDao.Properties.ITitleType.eq(title.iTitleType)).build().list();
										if (list != null) {
											for (UnionMemberInfo memInfo : list) {
												memInfo.setPcTitleInfo(title.tTitleInfo.pcBuff);
											}
											dao.insertOrReplaceInTx(list);
										}
									}
								}
								saveMemberTitles(titleList);
							}
						}
						return titleList;
					}
		});
	}

	/**
	 * Null in, null out; otherwise a member row with union id, name, join time and group head
	 * URLs.
	 */
	private static UnionMemberInfo buildMemberInfo(long unionId, MemberResp memResp) {
		if (memResp == null)
			return null;

		final UnionMemberInfo info = new UnionMemberInfo();
		info.setUnionId(unionId);
		info.setUserName(memResp.tMemberName.pcBuff);
		info.setIJoinTime(memResp.iJoinTime);
		info.setPcGroupSmallHeadImgUrl(memResp.tSmallHeadImgUrl.pcBuff);
		info.setPcGroupBigHeadImgUrl(memResp.tSmallHeadImgUrl.pcBuff);
		return info;
	}

	/**
	 * Saves a new union and its members. The union row is saved and the cache marked dirty;
	 * members with status 0 are stored and the signed-in user's entry gets the account's identity
	 * flag. If the user is missing, a row for them is added with flag 2 and the current time in
	 * seconds.
	 */
	private void saveMembers(UnionInfo model, MemberResp[] members, long unionId) {
		if (model != null) {
			getUnionDao().insertOrReplaceInTx(model);
			dataDirty = true;
		}
		final AccountInfo accountInfo = core.getAccountInfo();
		final String myUserName = accountInfo.getUserName();
		boolean selfInRoom = false;
		ArrayList<UnionMemberInfo> memList = new ArrayList<>();
		for (MemberResp memResp : members) {
			if (memResp != null && memResp.iMemberStatus == 0) {
				final UnionMemberInfo unionMemberInfo = buildMemberInfo(unionId, memResp);
				if (unionMemberInfo.getUserName().equals(myUserName)) {
					unionMemberInfo.setIIdentityFlag(accountInfo.getIIdentityFlag());
					selfInRoom = true;
				}
				memList.add(unionMemberInfo);
			}
		}
		if (!selfInRoom) {
			UnionMemberInfo unionMemberInfo = new UnionMemberInfo();
			unionMemberInfo.setUnionId(unionId);
			unionMemberInfo.setUserName(myUserName);
			unionMemberInfo.setIJoinTime(System.currentTimeMillis()/1000);
			unionMemberInfo.setIFlag(2L);
			unionMemberInfo.setIIdentityFlag(accountInfo.getIIdentityFlag());
			memList.add(unionMemberInfo);
		}
		if (memList.size() > 0) {
			getMemberDao().insertOrReplaceInTx(memList);
		}
	}

	/**
	 * Approves the requests in one batch with opcode 2; the callback gets null whatever the reply.
	 */
	public void agreeMemberRequests(List<UnionMemberRequest> requests, ResultCallback<Void> callback) {
		BatchVerifyChatRoomRequest request = new BatchVerifyChatRoomRequest();
		request.iOpcode = 2;
		VerifyChatRoom[] rooms = new VerifyChatRoom[requests.size()];
		for (int i=0; i<requests.size(); i++) {
			rooms[i] = new VerifyChatRoom();
			UnionMemberRequest memberRequest = requests.get(i);
			rooms[i].iChatRoomId = memberRequest.getUnionId();
			rooms[i].pcUserName = memberRequest.getPcUserName();
			rooms[i].pcVerifyContent = memberRequest.getPcVerifyContent();
			rooms[i].pcVerifyMemberTicket = memberRequest.getPcVerifyMemberTicket();
		}
		request.iCount = rooms.length;
		request.ptRoomList = rooms;
		ApiManager.getInstance().sendRequest(NetCmd.MM_BatchVerifyChatRoom, request, new TransferCallback<Object, Void>(callback) {
			@Override
			protected Void transfer(int ret, String errMsg, int total, Object data) {
				return null;
			}
		});
	}

	/**
	 * Refuses the requests in one batch with opcode 3; the callback gets null whatever the reply.
	 */
	public void refuseMemberRequests(List<UnionMemberRequest> requests, ResultCallback<Void> callback) {
		BatchVerifyChatRoomRequest request = new BatchVerifyChatRoomRequest();
		request.iOpcode = 3;
		VerifyChatRoom[] rooms = new VerifyChatRoom[requests.size()];
		for (int i=0; i<requests.size(); i++) {
			rooms[i] = new VerifyChatRoom();
			UnionMemberRequest memberRequest = requests.get(i);
			rooms[i].iChatRoomId = memberRequest.getUnionId();
			rooms[i].pcUserName = memberRequest.getPcUserName();
			rooms[i].pcVerifyContent = memberRequest.getPcVerifyContent();
			rooms[i].pcVerifyMemberTicket = memberRequest.getPcVerifyMemberTicket();
		}
		request.iCount = rooms.length;
		request.ptRoomList = rooms;
		ApiManager.getInstance().sendRequest(NetCmd.MM_BatchVerifyChatRoom, request, new TransferCallback<Object, Void>(callback) {
			@Override
			protected Void transfer(int ret, String errMsg, int total, Object data) {
				return null;
			}
		});
	}

	/**
	 * Reads the username and chatroomid attributes of each msg tag and passes them to listeners
	 * through onNoticeRemoved. With several msg tags the values are joined into one string, and a
	 * null attribute value adds the text "null". Empty content does nothing.
	 */
	public void parseUnionMsg(String content) {
		if (!TextUtils.isEmpty(content)) {
			final StringBuilder userNameBuilder = new StringBuilder();
			final StringBuilder roomIdBuilder = new StringBuilder();
			XmlParser.parseXml(content, new XmlTagHandler() {
				@Override
				public void onParserStartTag(XmlAttributes tag) {
					super.onParserStartTag(tag);
					if ("msg".equalsIgnoreCase(tag.getName())) {
						String userName = tag.getAttributeValue("", "username");
						String chatRoomId = tag.getAttributeValue("", "chatroomid");
						userNameBuilder.append(userName);
						roomIdBuilder.append(chatRoomId);
					}
				}
			});
			dispatchToListeners(new AsyncCallbackTask() {
				@Override
				public void notifyListener(CallbackMarker b_) throws Exception {
					((UnionCallbackAdapter) b_).onNoticeRemoved(userNameBuilder.toString(), roomIdBuilder.toString());
				}
			});
		}
	}

	/**
	 * Adds the status bits to the member's stored status and sends the result with operation bit
	 * 16, as GameRoomModule does for its rooms; an unknown member sends the bits alone.
	 */
	public void addMemberStatusFlag(long chatRoomId, String userName, long status, boolean isMy, ResultCallback<Integer> callback) {
		UnionMemberInfo member = findUnionMember(chatRoomId, userName);
		// Example: stored status 0x40 with status 0x04 sends 0x44.
		long value = member != null ? member.getIStatus() | status : status;
		setMemberStatus(chatRoomId, userName, value, callback);
	}

	/**
	 * The room's stored notice (each room keeps at most one); null when it has none. The moment
	 * screens ask it through the chat-room accessor before the role checks below.
	 */
	public UnionNotice getNoticeById(long roomId) {
		return getLatestNotice(roomId);
	}

	/** Whether the user holds the top role (1) in the room: the check the notice and moment menus make for the owner. */
	public boolean markNoticeRead(long roomId, String userName) {
		return isUnionAdmin(roomId, userName);
	}

	/** Whether the user holds role 1 or 2 in the room: the check the notice and moment menus make for managers. */
	public boolean clearNoticeRead(long roomId, String userName) {
		return isUnionOwner(roomId, userName);
	}

	/** Whether the user manages the union: a member of role 1 (owner) or 2 (manager), as isUnionOwner checks. */
	public boolean isManager(long unionId, String userName) {
		return isUnionOwner(unionId, userName);
	}

	/** Whether the member is muted in the union: status bit 0x40, which muteMember sets. */
	public boolean isMuted(long unionId, String userName) {
		UnionMemberInfo member = findUnionMember(unionId, userName);
		return member != null && (member.getIStatus() & 0x40L) != 0;
	}

	/**
	 * Whether member titles are shown for this union. The switch is kept on this device, per
	 * union, and is on until it is turned off.
	 */
	public boolean isTitleEnabled(long unionId) {
		// The key is the union id in decimal in a file private to the app.
		return mContext.getSharedPreferences("union_title_display", android.content.Context.MODE_PRIVATE)
				.getBoolean(String.valueOf(unionId), true);
	}

	/**
	 * apply() updates the in-memory value at once and writes to disk in the background.
	 */
	public void setTitleEnabled(long unionId, boolean enabled) {
		mContext.getSharedPreferences("union_title_display", android.content.Context.MODE_PRIVATE).edit()
				.putBoolean(String.valueOf(unionId), enabled).apply();
	}

	/**
	 * The war alarms stored in the room's chat (messages whose client id is an alarm's,
	 * "IGG_ALARM"); the group chat screen shows its red dot while there are any.
	 */
	public long getAlarmCount(long roomId) {
		// Returns 0 for an uncached union or one without a user name; otherwise counts messages in
		// that chat's message table whose client id contains the alarm marker, matched with LIKE.
		UnionInfo info = getUnionById(roomId);
		if (info == null || TextUtils.isEmpty(info.getUserName())) {
			return 0L;
		}
		String chatName = info.getUserName();
		return CoreModuleHolder.getInstance().getChatMsgDbHelper().getChatMsgDao(chatName).queryBuilder()
				.where(com.syvitia.im.core.dao.ChatMsgDao.Properties.ChatFriend.eq(chatName),
						com.syvitia.im.core.dao.ChatMsgDao.Properties.ClientMsgID.like("%IGG_ALARM%"))
				.count();
	}
}
