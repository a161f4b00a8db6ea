/*
 * Keeps the signed-in account in memory and writes server profile updates to the account, user and
 * account-setting tables. The account is loaded from the login-help row marked as last login, then
 * from the account table. Most getters call loadCurrentAccount first, which queries again only
 * when nothing is cached or after markAccountHelpStale; saveUserInfo ends by marking the cache
 * stale, so the next read picks up the new row. Listener notices go through the ListenerModule
 * dispatch methods, which run callbacks on the UI thread and skip them while no listener is
 * registered.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.im.core.module.chat.helper.ChatSettings;
import android.content.ContentValues;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import app.dao.GameDaoSession;
import com.syvitia.im.core.dao.AccountHelpInfoDao;
import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.im.core.module.system.syncData.UserInfoCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;

import java.util.List;
import java.util.concurrent.Callable;

import org.acra.ACRA;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Module holding the current account and notifying the account listeners.
 * 
 * 
 */
public class AccountModule extends ListenerModule<GroupCallbackAdapter>
{
	/**
	 * Cached account. It stays null until a last-login record is found, and loadCurrentAccount
	 * sets it back to null when no such record exists.
	 */
	public AccountInfo currentAccount;
	/**
	 * Set by markAccountHelpStale so that loadCurrentAccount queries again even while an account
	 * is cached. It is cleared after each load attempt that does not throw.
	 */
	private boolean accountHelpStale = false;
	
	public final AccountInfoDao getAccountInfoDao() {
		return core.getSystemModule().sysDaoSession.accountInfoDao;
	}
	
	/**
	 * Also asks the cached account, if any, to reset its login-help data, which getCurrentUserId,
	 * getUin and needVibrateNotify read.
	 */
	public final void markAccountHelpStale() {
		accountHelpStale = true;
		if (currentAccount != null) {
			currentAccount.resetAccountHelpInfo();
		}
	}

	/**
	 * 加载当前账号信息
	 */
	public final void loadCurrentAccount() {
		// Any failure is only logged and leaves both currentAccount and the stale flag as they
		// were, so callers keep seeing the previous account, or null.
		try {
			AccountHelpInfo helper = null;
			// Without this condition the cached account is returned as is, even if the database
			// has changed since it was loaded.
			if (currentAccount == null || accountHelpStale) {
				// greenDAO's unique() throws if more than one row matches; that exception lands in
				// the catch below.
				WhereCondition lastLoginCondition = AccountHelpInfoDao.Properties.IsLastLogin.eq(1);
				GameDaoSession accountDaoSession = core.getSystemModule().sysDaoSession;
				AccountHelpInfoDao helpInfoDao;
				// A missing session is reported through ACRA and then treated like a missing DAO,
				// so the lookup is skipped and helper stays null.
				if (accountDaoSession == null) {
					ACRA.getErrorReporter()
							.handleException(new Exception("AccountHelpInfoDao daoSessionSys = null"), AppConfig.debug);
					helpInfoDao = null;
				} else {
					helpInfoDao = accountDaoSession.accountHelpInfoDao;
				}
				if (helpInfoDao == null) {
					LogUtils.errorLink("AccountModule getCurrAccountHelper accountHelpInfoDao = null");
				} else if (helpInfoDao.getDatabase() == null) {
					LogUtils.errorLink("AccountModule AccountHelperDatabase = null");
				} else {
					helper = helpInfoDao.queryBuilder().where(lastLoginCondition).build().unique();
				}
				
				// With no last-login row, including when the DAO or its database was unavailable,
				// the cached account is dropped. A row with an empty user name instead leaves
				// currentAccount unchanged.
				if (helper != null) {
					String accountid = helper.getUserName();
					if (!TextUtils.isEmpty(accountid)) {
						// load returns null when no account row has this key, so currentAccount
						// can become null here as well.
						currentAccount = getAccountInfoDao().load(accountid);
					}
				} else {
					currentAccount = null;
				}
			}
			accountHelpStale = false;
		} catch (Throwable e) {
			LogUtils.errorLink(e.getMessage());
		}
	}
	
	
	/**
	 * Reloads first, so the result reflects any markAccountHelpStale call. May be null.
	 */
	public final AccountInfo getCurrentAccount() {
		loadCurrentAccount();
		return currentAccount;
	}
	
	/**
	 * 获取当前用户id
	 * 
	 * @return 当前用户id
	 */
	public final int getCurrentUserId() {
		// Stays 0 when there is no account or the account has no help info.
		int useId = 0;
		loadCurrentAccount();
		if (currentAccount != null) {
			AccountHelpInfo info = currentAccount.getAccountHelpInfo();
			if (info != null) {
				useId = info.getUserId();
			}
		}
		return useId;
	}
	
	/** Whether the current account is logged in (the login session's state). */
	public final boolean isLogined() {
		return core.getAccountState().isLogined();
	}

	/**
	 * Loads every stored account and compares user names one by one, stopping at the first match.
	 * A null username never matches.
	 */
	public final boolean hasAccount(String username) {
		
		boolean exist = false;
		List<AccountInfo> accounts = getAccountInfoDao().queryBuilder().build().list();
		if (accounts != null && accounts.size() > 0) {
			for (AccountInfo account : accounts) {
				if (account.getUserName().equals(username)) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}
	
	/**
	 * 添加或更新帐户信息
	 */
	private synchronized long saveAccountInfo(AccountInfo accountInfo) {
		// Returns 0 for null, for example when saveCurrentUser runs with no current account.
		if (accountInfo == null) {
			return 0;
		}
		
		// greenDAO's insertOrReplace returns the row id, and that id is what this method returns.
		long userId = getAccountInfoDao().insertOrReplace(accountInfo);

		// Mirrors the account's profile fields into the user row with the same user name; fields
		// of an existing row that are not set here keep their values.
		UserInfo userInfo = core.getAccountSettingsModule().findUserInfo(accountInfo.getUserName());
		if (userInfo == null) {
			userInfo = new UserInfo();
			userInfo.setUserName(accountInfo.getUserName());
		}
		userInfo.setPcLinkId(accountInfo.getPcLinkId());
		userInfo.setNickName(accountInfo.getNickName());
		userInfo.setPcSignature(accountInfo.getPcSignature());
		userInfo.setPcSmallHeadImgUrl(accountInfo.getPcSmallHeadImgUrl());
		userInfo.setPcBigHeadImgUrl(accountInfo.getPcBigHeadImgUrl());
		
		userInfo.setBirthYear(accountInfo.getBirthYear());
		userInfo.setBirthMonth(accountInfo.getBirthMonth());
		userInfo.setBirthDay(accountInfo.getBirthDay());
		userInfo.setSex(accountInfo.getSex());
		userInfo.setAge(accountInfo.getAge());
		userInfo.setPcCity(accountInfo.getPcCity());
		userInfo.setPcCountry(accountInfo.getPcCountry());
		userInfo.setPcLanguage(accountInfo.getPcLanguage());
		userInfo.setBindMobile(accountInfo.getBindMobile());
		userInfo.setBindEmail(accountInfo.getBindEmail());
		userInfo.setPcLiveNotice(accountInfo.getPcLiveNotice());
		
		core.getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplace(userInfo);
		
		//重新注册最新头像
		try {
			// Re-reads the current account, which may differ from the one just saved. If there is
			// none, the resulting exception is swallowed by the empty catch, so the avatar step is
			// skipped but the row id is still returned.
			AccountInfo accountInfo1 = getCurrentAccount();
			// The temp avatar file is moved to a per-user path made of the temp path plus the user
			// name: temp path P for user u becomes Pu.
			String tempPath = RegisterModule.getTempAvatarPath(getAppContext());
			String targetPath = tempPath + accountInfo1.getUserName();
			if (TextUtils.isEmpty(accountInfo1.getPcSmallHeadImgUrl()) || accountInfo1.getPcSmallHeadImgUrl().startsWith("file://")) {
				if (FileUtils.existsByPath(tempPath)) {
					FileUtils.copyFileByPath(tempPath, targetPath);
					FileUtils.deleteFileOrDirByPath(tempPath);
					accountInfo1.setPcSmallHeadImgUrl("file://" + targetPath);
				}
				
				if (!TextUtils.isEmpty(targetPath) && FileUtils.existsByPath(targetPath)) {
					core.getAccountProfileModule().sendRegAvatar();
				}
			} else {
				FileUtils.deleteFileOrDirByPath(targetPath);
				FileCache fileCache = core.getDataCenter();
				if (fileCache != null) {
					fileCache.remove("file://" + targetPath);
				}
			}
		} catch (Exception e) {
		}
		return userId;
	}
	
	/**
	 * Reloads as needed and compares case-sensitively. An empty or null name is never the current
	 * user.
	 */
	public final boolean isCurrentUser(String toUsername) {
		boolean isCurUser = false;
		if (!TextUtils.isEmpty(toUsername)) {
			loadCurrentAccount();
			if (currentAccount != null && toUsername.equals(currentAccount.getUserName())) {
				isCurUser = true;
			}
		}
		return isCurUser;
	}

	/**
	 * Reloads only when nothing is cached, so a stale mark alone does not trigger a reload here;
	 * getNickName and getPcLinkId behave the same way.
	 */
	public final String getUserName() {
		if (currentAccount == null) {
			getCurrentAccount();
		}
		return currentAccount == null ? null : currentAccount.getUserName();
	}
	
	public final String getNickName() {
		if (currentAccount == null) {
			getCurrentAccount();
		}
		return currentAccount == null ? null : currentAccount.getNickName();
	}
	
	public final String getPcLinkId() {
		if (currentAccount == null) {
			getCurrentAccount();
		}
		return currentAccount == null ? null : currentAccount.getPcLinkId();
	}
	
	/**
	 * The background step compares toInstanceID with the message id stored under
	 * regist_path_user_icon_msgid, and only on a match finishes the upload through
	 * onAvatarUploadDone with the old and new URLs and the MD5. Registered listeners are told on
	 * the UI thread whether or not the ids matched.
	 */
	public final void onRegisterIcon(final String toInstanceID, final int localIcon, final String strMsg, final String strOldUrl, final String strNewUrl, final String strMD5, final String initialBlobStorageId) {
        dispatchTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
            	// An empty stored id never matches, so with no stored id the background step does
            	// nothing.
            	String regAvatarMsgId = MingleConfig.getInstance().getString("regist_path_user_icon_msgid", "");
            	if (!TextUtils.isEmpty(regAvatarMsgId) && regAvatarMsgId.equals(toInstanceID)) {
            		//注册上传头像成功
                	core.getAccountProfileModule().onAvatarUploadDone(strOldUrl, strNewUrl, strMD5);
            	}
            	return null;
            }
        }, new AsyncTaskContinuation<Void, GroupCallbackAdapter>() {
            @Override
            public void notifyListener(Void result, GroupCallbackAdapter callback) throws Exception {
                callback.onRegisterIcon(toInstanceID, localIcon, strMsg, strOldUrl, strNewUrl, strMD5, initialBlobStorageId);
            }
        });
	}
	
	/**
	 * Same id check as onRegisterIcon; a match calls RegisterModule.onAvatarUploadFail. Listeners
	 * get the code and text through onGroupStatus either way.
	 */
	public final void onUserIconUpdated(final String msgId, final int code, final String desc) {
        dispatchTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
            	String regAvatarMsgId = MingleConfig.getInstance().getString("regist_path_user_icon_msgid", "");
            	if (!TextUtils.isEmpty(regAvatarMsgId) && regAvatarMsgId.equals(msgId)) {
            		//注册上传头像失败
                	CoreModuleHolder.getInstance().getAccountProfileModule();
                	RegisterModule.onAvatarUploadFail();
            	}
            	return null;
            }
        }, new AsyncTaskContinuation<Void, GroupCallbackAdapter>() {
            @Override
            public void notifyListener(Void result, GroupCallbackAdapter callback) throws Exception {
                callback.onGroupStatus(code, desc);
            }
        });
	}
	
	public final void notifyUserInfoChange(final String msgId, final int iBitFlag, final String userName, final String linkId) {
        dispatchToListeners(new AsyncCallbackTask<GroupCallbackAdapter>() {
            @Override
            public void notifyListener(GroupCallbackAdapter callback) throws Exception {
                callback.onUploadResult(msgId, iBitFlag, userName, linkId);
            }
        });
	}
	
	public final void notifyMessage(String strSvrMsgID, final int i32ErrCode, final String strErrMsg) {
        dispatchToListeners(new AsyncCallbackTask<GroupCallbackAdapter>() {
            @Override
            public void notifyListener(GroupCallbackAdapter callback) throws Exception {
                callback.onError(i32ErrCode, strErrMsg);
            }
        });
	}
	/**
	 * 上传头像
	 */
	public static String uploadUserPhoto(String userName, String linkId, String pcThumbUrl) {
    	// The id joins user name, current millis and link id with '#', for example u#<millis>#L.
    	// The send result is only logged. The last argument to sendUserImage is 0 here and 1 in
    	// uploadCoverImage.
    	String msgId = userName + "#" + System.currentTimeMillis() + "#" + linkId;
    	int ret = WebProxyManager.sendUserImage(msgId, userName, linkId, pcThumbUrl, 0);
    	LogUtils.error("AccountModule", new StringBuffer().append("uploadUserPhoto: ").append(ret).toString());
    	return msgId;
	}
	
    public static String uploadBlobStorage(String userName, int pcHeadMd5, String linkId, String pcHeadUrl) {
    	// The id has a fixed 0 where uploadUserPhoto puts the time, so repeated calls with the
    	// same user name and link id produce the same id.
    	String msgId = userName + "#0#" + linkId;
    	boolean ret = WebProxyManager.uploadAttachment(linkId, msgId);
    	LogUtils.error("AccountModule", new StringBuffer().append("uploadBlobStorage: ").append(ret).toString());
    	return msgId;
	}
    
	public static String uploadCoverImage(String userName, String linkId, String pcThumbUrl) {
    	// The id uses the IGG_COVERIMG prefix and TimeUtil.getDateTimeMinutes() instead of millis;
    	// the result of sendUserImage is ignored.
    	String msgId = "IGG_COVERIMG#" + userName + "#" + TimeUtil.getDateTimeMinutes();
    	WebProxyManager.sendUserImage(msgId, userName, linkId, pcThumbUrl, 1);
    	return msgId;
	}
	
	/**
	 * Sends the builder's ModUserInfo, serialized by JavaCallC, as an oplog command list built
	 * with 1. The reply is handled in the listener passed to UserInfoCallback.
	 */
	public final void updateUserInfo(final ModUserInfoBuilder builder) {
		if (builder == null) {
			return;
		}
		
		final ModUserInfo userInfo = builder.userInfo;
		SyncDataRequests.sendOplog(SyncDataRequests
				.buildCmdList(1, JavaCallC
						.ObjectToBuffer("ModUserInfo", userInfo)), new UserInfoCallback(
				new SyncDataRequests.UserInfoListener() {
					
					@Override
					public void onUserInfo(int error, ModUserInfo userInfo1) {
						// On success with a user record in the reply, saveUserInfo stores all of
						// it. With an empty reply, only the field groups whose bits the builder
						// set are copied from the request onto the cached account.
						if (error == 0) {
							if (userInfo1 != null) {
								saveUserInfo(userInfo1);
							} else {
								AccountInfo accountInfo = getCurrentAccount();
								if (accountInfo != null) {
									ModUserInfo userInfo = builder.userInfo;
									// Bits as used below: 2 head image, 4 cover, 1 nick name, 16
									// sex, 32 city, province and country, 8 birthday, 128
									// signature, 64 language, 256 live notice. ModUserInfoBuilder
									// sets 2 and 0x40 (64).
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 2L)) {
										accountInfo.setPcHeadImgMD5(userInfo.pcHeadImgMD5);
										accountInfo.setPcBigHeadImgUrl(userInfo.pcBigHeadImgUrl);
										accountInfo.setPcSmallHeadImgUrl(userInfo.pcSmallHeadImgUrl);
										accountInfo.setPcOrgHeadImgUrl(userInfo.pcOrgHeadImgUrl);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 4L)) {
										accountInfo.setPcCoverImgMD5(userInfo.pcCoverImgMD5);
										accountInfo.setPcOrgCoverImgUrl(userInfo.pcOrgCoverImgUrl);
										accountInfo.setPcBigCoverImgUrl(userInfo.pcBigCoverImgUrl);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 1L)) {
										accountInfo.setNickName(userInfo.tNickName.pcBuff);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 16L)) {
										accountInfo.setSex((int) userInfo.iSex);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 32L)) {
										accountInfo.setPcCity(userInfo.pcCity);
										accountInfo.setPcProvince(userInfo.pcProvince);
										accountInfo.setPcCountry(userInfo.pcCountry);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 8L)) {
										accountInfo.setBirthYear((int) userInfo.tBirthday.iYear);
										accountInfo.setBirthDay((int) userInfo.tBirthday.iDay);
										accountInfo.setBirthMonth((int)userInfo.tBirthday.iMonth);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 128L)) {
										accountInfo.setPcSignature(userInfo.pcSignature);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 64L)) {
										accountInfo.setPcLanguage(userInfo.pcLanguage);
									}
									
									if (ValueUtils.hasFlag(userInfo.iBitFlag, 256L)) {
										accountInfo.setPcLiveNotice(userInfo.pcLiveNotice);
									}
									
									// The setters above change only the cached account object. The
									// only database write in this branch is this user-row update,
									// which copies just the live notice and happens only if the
									// row already exists.
									UserInfo userInfo2 = core.getAccountSettingsModule().findUserInfo(accountInfo.getUserName());
									if (userInfo2 != null) {
										if (ValueUtils.hasFlag(userInfo.iBitFlag, 256L)) {
											userInfo2.setPcLiveNotice(userInfo.pcLiveNotice);
										}
										core.getSystemModule().sysModule.getDaoSet().userInfoDao.update(userInfo2);
									}
								}
								// In this branch listeners are notified here; on the other success
								// path saveUserInfo sends its own notice.
								notifyAccountChanged();
							}
							// Chat settings are refreshed on every success, whichever branch ran:
							// the translate check (type 2) clears auto-translate when it is no
							// longer offered for the account's language.
							core.getChatModule().checkFunction(2, null);
						} else {
							// A non-zero error reaches listeners as onGroupRemoved with that code,
							// and the chat settings check is skipped.
							notifyError(error);
						}
					}
				}));
	}
	
	public final void notifyError(final int errorCode) {
        dispatchToListeners(new AsyncCallbackTask<GroupCallbackAdapter>() {
            @Override
            public void notifyListener(GroupCallbackAdapter callback) throws Exception {
                callback.onGroupRemoved(errorCode);
            }
        });
	}
	
	/**
	 * Each command buffer is decoded as a ModUserInfo and saved. The first save that returns -1
	 * stops the loop and returns -1, leaving earlier items saved and no event posted. A null or
	 * empty list returns 0 without posting.
	 */
	public final int handleUserInfoCmds(List<CmdItem> resultList) {
		if (resultList == null || resultList.isEmpty()) {
			return 0;
		}
		
		for (CmdItem cmdItem : resultList) {
			ModUserInfo tTempModUser = (ModUserInfo) JavaCallC.BufferToObject("ModUserInfo",
					cmdItem.tCmdBuf.pcBuff);
			
			long id = saveUserInfo(tTempModUser);
			// A decoded status with bit 16 set records force-logout code -51, even when that
			// record's save fails.
			if (ValueUtils.hasFlag(tTempModUser.iStatus, 16L)) {
				LoginManager2.saveForceLogoutCode(-51);
			}
			
			if (id == -1) {
				return -1;
			}
		}
		
		// Posted once on the default EventBus, after all items have been saved.
		EventBus.getDefault().post(new ModUserInfosEvent());
		return 0;
	}
	
	/**
	 * 添加或更新当前用户信息
	 */
	public final long saveUserInfo(ModUserInfo tCurModUser) {
		// A record without a user name returns -1 before anything is touched. Otherwise every
		// field below overwrites the cached account object, or a new one when none is cached.
		AccountInfo accountInfo = null;
		if (tCurModUser.tUserName == null) {
			return -1;
		} else {
			accountInfo = getCurrentAccount();
			if (accountInfo == null) {
				accountInfo = new AccountInfo();
			}
			accountInfo.setAge(tCurModUser.iAge);
			accountInfo.setBindEmail(tCurModUser.tBindEmail.pcBuff);
			accountInfo.setBindMobile(tCurModUser.tBindMobile.pcBuff);
			accountInfo.setBirthYear((int) tCurModUser.tBirthday.iYear);
			accountInfo.setBirthMonth((int) tCurModUser.tBirthday.iMonth);
			accountInfo.setBirthDay((int) tCurModUser.tBirthday.iDay);
			accountInfo.setBitFlag(tCurModUser.iBitFlag);
			accountInfo.setFBUserID(String.valueOf(tCurModUser.llFBUserID));
			// The four monitor flags are reset to 0 on every save instead of being taken from the
			// record.
			accountInfo.setMonitorFlag0(0L);
			accountInfo.setMonitorFlag1(0L);
			accountInfo.setMonitorFlag2(0L);
			accountInfo.setMonitorFlag3(0L);
			accountInfo.setNickName(tCurModUser.tNickName.pcBuff);
			accountInfo.setPcBigCoverImgUrl(tCurModUser.pcBigCoverImgUrl);
			accountInfo.setPcBigHeadImgUrl(tCurModUser.pcBigHeadImgUrl);
			accountInfo.setPcCity(tCurModUser.pcCity);
			accountInfo.setPcCountry(tCurModUser.pcCountry);
			accountInfo.setPcCoverImgMD5(tCurModUser.pcCoverImgMD5);
			accountInfo.setPcHeadImgMD5(tCurModUser.pcHeadImgMD5);
			accountInfo.setPcLanguage(tCurModUser.pcLanguage);
			accountInfo.setPcLinkId(tCurModUser.pcLinkId);
			accountInfo.setPcGoogleId(tCurModUser.tGid.pcBuff);
			accountInfo.setPcOrgCoverImgUrl(tCurModUser.pcOrgCoverImgUrl);
			accountInfo.setPcOrgHeadImgUrl(tCurModUser.pcOrgHeadImgUrl);
			accountInfo.setPcProvince(tCurModUser.pcProvince);
			accountInfo.setPcSignature(tCurModUser.pcSignature);
			accountInfo.setPcSmallHeadImgUrl(tCurModUser.pcSmallHeadImgUrl);
			accountInfo.setPcVKUid(tCurModUser.tVKUid.pcBuff);
			accountInfo.setPcVoiceUrl(tCurModUser.pcVoiceUrl);
			accountInfo.setRegType(tCurModUser.cRegType);
			accountInfo.setSex((int) tCurModUser.iSex);
			accountInfo.setStatus(tCurModUser.iStatus);
			accountInfo.setSwitchStatus(tCurModUser.iSwitchStatus);
			accountInfo.setUserName(tCurModUser.tUserName.pcBuff);
			// Seconds since the epoch: current millis divided by 1000.
			accountInfo.setLastModifyTime(System.currentTimeMillis() / 1000);
			accountInfo.setPendingEmail(tCurModUser.tPendingEmail.pcBuff);
			accountInfo.setIIdentityFlag(tCurModUser.iIdentityFlag);
			accountInfo.setPcLiveNotice(tCurModUser.pcLiveNotice);
		}
		// A negative row id returns -1 before the settings, the user row or the listeners are
		// touched.
		long userId = saveAccountInfo(accountInfo);
		if (0 > userId) {
			return -1;
		}
		// The night-mode begin and end are stored as decimal strings under no_disturb_begin and
		// no_disturb_end for this user name.
		long noDisturb1 = tCurModUser.iNightModeBegin;	
		CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.accountSettingDao
				.insertOrReplace(new AccountSetting(null, "no_disturb_begin",
						tCurModUser.tUserName.pcBuff, String.valueOf(noDisturb1)));
		
		long noDisturb2 = tCurModUser.iNightModeEnd;
		CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.accountSettingDao
				.insertOrReplace(new AccountSetting(null, "no_disturb_end",
						tCurModUser.tUserName.pcBuff, String.valueOf(noDisturb2)));
		
		// Resets the setting list that the held account caches, which AccountSettingUtils
		// searches, so the values just written are not hidden by old entries.
		AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
		if (info != null) {
		    info.resetAccountSettingList();
		}
		
        // The user row is refreshed again through FriendModule.copyUserInfo, after saveAccountInfo
        // has already mirrored some fields into the same row.
        UserInfo userInfo = core.getAccountSettingsModule().findUserInfo(tCurModUser.tUserName.pcBuff);
        if (userInfo == null) {
            userInfo = new UserInfo(tCurModUser.tUserName.pcBuff);
        }
        FriendModule.copyUserInfo(tCurModUser, userInfo);
        core.getSystemModule().sysModule.getDaoSet().userInfoDao.insertOrReplace(userInfo);
		
		// Makes the next getter query the database again, picking up the account row just written.
		markAccountHelpStale();
		
		// userId is already non-negative at this point. The language_config entry is removed only
		// when it equals the record's language; a different stored value is kept.
		if (userId >= 0) {
			MingleConfig config = MingleConfig.getInstance();
			String languageCode = config
					.getString("language_config", "");
			if (languageCode
					.equals(tCurModUser.pcLanguage)) {
				config.remove2("language_config");
				config.commit();
			}
		}
		notifyAccountChanged();
		return userId;
	}
	
	public final void notifyAccountChanged() {
        dispatchToListeners(new AsyncCallbackTask<GroupCallbackAdapter>() {
            @Override
            public void notifyListener(GroupCallbackAdapter callback) throws Exception {
            	callback.onGroupReset();
            }
        });
	}
	
	/**
	 * The switch getters reload first and treat a null switch status as 0. For example, status
	 * 0x0400 gives true here and 0x0800 gives false.
	 */
	public final boolean hasSwitchBit10() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return ((currentAccount.getSwitchStatus() == null ? 0
					: currentAccount.getSwitchStatus()) & 0x0400) != 0;
		}
		return false;
	}

	/**
	 * Returns true when bit 0x1000 is clear, but false when there is no account.
	 */
	public final boolean isSwitchBit12Clear() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return ((currentAccount.getSwitchStatus() == null ? 0
					: currentAccount.getSwitchStatus()) & 0x1000) == 0;
		}
		return false;
	}
	
	public final boolean hasSwitchBit1() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return (currentAccount.getSwitchStatus() & 2L) != 0;
		}
		return false;
	}
	
	/**
	 * Returns 1 or 0 from the 0x8000, 0x10000 and 0x20000 bits of the switch
	 * status and the two given states.
	 */
	public static int computeNotifyState(long switchStatus, boolean hasSwitchBit10, boolean isSwitchBit12Clear) {
        // With 0x8000 set the result is always 0. Otherwise: if both 0x10000 and 0x20000 are set,
        // it is 1 when either flag argument is true; with only 0x10000, hasSwitchBit10 decides;
        // with only 0x20000, isSwitchBit12Clear decides; with neither, 1. Examples: 0x30000 with
        // false and true gives 1, and 0x10000 with false gives 0.
        int notifyStyle = 1;
        if ((switchStatus & 0x8000) == 0) {
            if ((switchStatus & 0x10000) != 0 && (switchStatus & 0x20000) != 0) {
                if (hasSwitchBit10 && (switchStatus & 0x10000) != 0
                        || isSwitchBit12Clear && (switchStatus & 0x20000) != 0) {
                    return notifyStyle;
                }
                return 0;
            }
            if ((switchStatus & 0x10000) != 0) {
                return hasSwitchBit10 ? notifyStyle : 0;
            }
            if ((switchStatus & 0x20000) == 0 || isSwitchBit12Clear) {
                return notifyStyle;
            }
        }
        return 0;
    }

	public final boolean hasSwitchBit0() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return ((currentAccount.getSwitchStatus() == null ? 0
					: currentAccount.getSwitchStatus()) & 1L) != 0;
		}
		return false;
	}
	
	/**
	 * Per-user flag in MingleConfig, keyed need_vibrate_notify followed by the login user id. It
	 * is false with no account or help info, or when the flag is unset.
	 */
	public final boolean needVibrateNotify() {
		loadCurrentAccount();
		if (currentAccount != null && currentAccount.getAccountHelpInfo() != null) {
			return MingleConfig.getInstance().getBoolean("need_vibrate_notify" + currentAccount.getAccountHelpInfo().getUserId(), false);
		}
		return false;
	}
	
	public final boolean hasStatusBit8() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return ((currentAccount.getStatus() == null ? 0
					: currentAccount.getStatus()) & 0x100) != 0;
		}
		return false;
	}
	
	public final boolean hasSwitchBit14() {
		loadCurrentAccount();
		if (currentAccount != null) {
			return ((currentAccount.getSwitchStatus() == null ? 0
					: currentAccount.getSwitchStatus()) & 0x4000) != 0;
		}
		return false;
	}

	public final boolean isIdentityFlag2() {
		loadCurrentAccount();
		return currentAccount == null
				? false
				: ValueUtils.hasFlag(currentAccount.getIIdentityFlag(),
						4L);
	}
	
	/**
	 * Writes IsLastLogin = 0 through an update with null as both further arguments; failures are
	 * only logged. The cached currentAccount is not cleared here, so getters keep returning it
	 * until a stale mark or an empty cache forces a query.
	 */
	public final void logout() {
		AccountHelpInfoDao infoDao = core.getSystemModule().sysDaoSession.accountHelpInfoDao;
		ContentValues cValues = new ContentValues();
		cValues.put(AccountHelpInfoDao.Properties.IsLastLogin.columnName, 0);
		try {
			int res = infoDao.update(cValues, null, null);
			LogUtils.debug("AccountModule", new StringBuffer().append("============================ logout Resule : ").append(res).toString());
		} catch (Exception e) {
			LogUtils.error("AccountModule", new StringBuffer().append("============================ logout Resule e : ").append(e.getMessage()).toString());
		}
	}
	

	/** Stores the current account again, with its profile in the user table. */
	public final void saveCurrentUser() {
		saveAccountInfo(getCurrentAccount());
	}

	/**
	 * Whether message notices are on for the current user: the switch that
	 * ChatSettings.setDisturbNotify keeps.
	 */
	public final boolean isMsgNoticeEnabled() {
		return ChatSettings.getSetting(getUserName(), "sync_disturb_state") != null;
	}

	/**
	 * Whether alarms still come in the no-disturb hours for the current user: the switch that
	 * ChatSettings.setDisturbAlarmState keeps.
	 */
	public final boolean isInNightAlarmEnabled() {
		return ChatSettings.getSetting(getUserName(), "sync_disturb_alarm_state") != null;
	}

	/** The numeric user id the server gave at login; 0 with no account or login record. */
	public final long getUin() {
		AccountInfo info = getCurrentAccount();
		if (info == null || info.getAccountHelpInfo() == null || info.getAccountHelpInfo().getUserId() == null) {
			return 0;
		}
		return info.getAccountHelpInfo().getUserId();
	}

	/** Whether the current account is on the blacklist; false while there is none. */
	public final boolean isBlackListed() {
		AccountInfo account = getCurrentAccount();
		return account != null && account.isBlackListed();
	}

	/** The stored info of a user (the contact module's lookup); null for an empty or unknown name. */
	public final com.syvitia.im.core.dao.model.UserInfo getUserInfo(String userName) {
		return CoreModuleHolder.getInstance().getUserInfoModule().getUserInfo(userName);
	}

	/**
	 * Keeps, per user like needVibrateNotify, the reminder a screen leaves when the user puts off
	 * verifying the account (its text and the text of the button that leads to verifying). The
	 * purchase screen sets it after a recharge; nothing in the app shows it yet.
	 */
	public final void setVerifyReminder(String tip, String action) {
		loadCurrentAccount();
		if (currentAccount != null && currentAccount.getAccountHelpInfo() != null) {
			long userId = currentAccount.getAccountHelpInfo().getUserId();
			MingleConfig.getInstance().putString("verify_reminder_tip" + userId, tip);
			MingleConfig.getInstance().putString("verify_reminder_action" + userId, action);
		}
	}
}
