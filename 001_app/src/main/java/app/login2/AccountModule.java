/*
 * Keeps the signed-in account cached in memory and stored in the local database, and turns server
 * profile updates and native upload results into saved rows and queued tasks. The current account
 * is the one whose help row has IsLastLogin 1; loadCurrentAccount loads it by user name into
 * mAccountInfo, reloading only when that is null or mNeedRefresh is set. Most readers load first,
 * then test one bit of switch status or status, reading null as 0. Profile updates flow through
 * convertToAccount, saveAccount and saveModUserInfo, which end by marking the cache stale and
 * queuing a RegisterDoneTask.
 */
package app.login2;

import android.content.ContentValues;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.AccountHelpInfoDao;
import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;

import app.resources.strings.ExtendedCoreFacade;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.listener.FileStore;
import app.presenter.CallbackPresenter;
import app.callback.contact.ContactCallbackAdapter;
import app.game.storage.MingleConfig;
import app.game.storage.WebProxyManager;
import app.im.sync.ContactSyncOps;
import app.group.module.FriendModule;
import app.dao.GameDaoSession;
import com.syvitia.util2.LogUtils;
import app.util.FileUtils;
import app.util.TimeUtils;
import app.util.AppDebugFlags;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.support.v4.util.ArrayMap;

import java.util.List;

import org.acra.ACRA;

/**
 * Many results here are handed on by queuing task objects through the inherited addCallback or
 * dispatchTask instead of being returned to the caller.
 */
public class AccountModule extends CallbackPresenter<ContactCallbackAdapter> {

    /**
     * Cached current account, filled by loadCurrentAccount and null when no help row has
     * IsLastLogin 1. setVibrateNotify, getNotifyMode, updateStatusFlag and updatePcLinkId read it
     * without loading first, so they see null until some other call has loaded it.
     */
    public AccountInfo mAccountInfo;
    /**
     * When true, the next loadCurrentAccount reloads from the database even though mAccountInfo is
     * set; resetAccountCache sets it and a reload that throws nothing clears it.
     */
    public boolean mNeedRefresh = false;

    /**
     * Gives the inherited host under the ExtendedCoreFacade type; syncHeadImageCache uses it to
     * reach the event listener.
     */
    ExtendedCoreFacade getHolder() {
        return host;
    }

    /**
     * Stores the vibrate choice on the device under need_vibrate_notify plus the current user id,
     * e.g. user 42 gives need_vibrate_notify42, the key isVibrateNotifyEnabled reads. Does nothing
     * while no account is cached, since unlike the readers it does not load one first.
     */
    public void setVibrateNotify(boolean isOpen) {
        if (null == mAccountInfo) {
            return;
        }
        MingleConfig.getInstance().putBoolean2("need_vibrate_notify" + getCurrentUserId(), isOpen);
        MingleConfig.getInstance().commitChanges();
    }

    /**
     * 获取当前登录的账号，没有登录返回null
     */
    public AccountInfo getCurrentAccount() {
        loadCurrentAccount();
        return mAccountInfo;
    }

    /** The current account under the name its callers use. */
    public AccountInfo getAccountInfo() {
        return getCurrentAccount();
    }

    /** Whether the current account is logged in, as the login module keeps it. */
    public boolean isLogined() {
        return CoreProvider.getInstance().getLoginModule().isLogined();
    }

    /** True while no account is logged in, so a sign-in has to come first. */
    public boolean isLoginRequired() {
        return !isLogined();
    }

    /** The numeric user id the server gave at login; 0 with no account or login record. */
    public long getUin() {
        AccountInfo info = getCurrentAccount();
        if (info == null || info.getAccountHelpInfo() == null || info.getAccountHelpInfo().getUserId() == null) {
            return 0;
        }
        return info.getAccountHelpInfo().getUserId();
    }

    /**
     * Always false; the flag argument is not read.
     */
    public boolean isLongFlagSet(Long flag) {
        return false;
    }

    /**
     * Always false.
     */
    public boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Whether the user's comment and like reports are switched off. Like isFeatureDisabled, no
     * setting or server answer of this client turns it on.
     */
    public boolean isReportDisabled() {
        return false;
    }

    /**
     * Returns 1 when no account is cached, without trying to load one; otherwise passes the switch
     * status, null read as 0, to computeNotifyModeFrom.
     */
    public int getNotifyMode(boolean isMessageNotify, boolean isActiveNotify) {
        AccountInfo accountInfo = mAccountInfo;
        if (accountInfo == null) {
            return 1;
        }
        return computeNotifyModeFrom(accountInfo.getSwitchStatus() == null ? 0L : accountInfo.getSwitchStatus(), isMessageNotify, isActiveNotify);
    }

    /**
     * Each isFlag...Set method follows one pattern: load the account, return false with none, read
     * switch status with null as 0, and test one mask. This one tests 8, so status 9 (binary 1001)
     * gives true and 7 gives false.
     */
    public boolean isFlag8Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;

        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 8L) != 0;
    }

    /**
     * Tests that mask 0x1000 (4096) is clear in switch status, e.g. 0x0FFF gives true and 0x1000
     * false; with no account it returns false, not true.
     */
    public boolean isFlag4096Unset() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;

        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x1000L) == 0;
    }

    public boolean isFlag1024Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;

        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x400L) != 0;
    }

    public boolean isFlag1Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;

        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 1L) != 0;
    }

    /**
     * Sets or clears mask 256 in the status field, not switch status, through updateStatusFlag;
     * that is the bit isStatusFlag256Set reads. The change stays in memory only.
     */
    public void setFlag256(boolean isOpen) {
        updateStatusFlag(256L, isOpen);
    }

    /**
     * Same result as its neighbours with the null check folded into the expression: a null switch
     * status gives false.
     */
    public boolean isFlag2Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        return mAccountInfo.getSwitchStatus() != null && (mAccountInfo.getSwitchStatus() & 2L) != 0;
    }

    /**
     * Reads status rather than switch status, masking 0x100 (256), the bit setFlag256 writes.
     */
    public boolean isStatusFlag256Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long status = mAccountInfo.getStatus() == null ? 0 : mAccountInfo.getStatus();
        return (status & 0x100L) != 0;
    }

    /**
     * With an account cached, reads the device setting keyed by need_vibrate_notify plus the help
     * info user id, defaulting to false when it was never set.
     */
    public boolean isVibrateNotifyEnabled() {
        loadCurrentAccount();
        if (null == mAccountInfo) {
            return false;
        }

        return MingleConfig.getInstance().getBoolean("need_vibrate_notify" + mAccountInfo.getAccountHelpInfo().getUserId(), false);
    }

    /**
     * Tests value 4 in the identity flag through ConvertUtil.hasFlag; false when no account
     * exists.
     */
    public boolean isIdentityFlag4Set() {
        loadCurrentAccount();
        if (null == mAccountInfo) {
            return false;
        }
        return ConvertUtil.hasFlag(mAccountInfo.getIIdentityFlag(), 4L);
    }

    /**
     * getCurrentAccount runs twice, and each run reloads if mNeedRefresh is set; false when no
     * account exists.
     */
    public boolean isBlackListed() {
        if (getCurrentAccount() == null) {
            return false;
        }
        return getCurrentAccount().isBlackListed();
    }

    /**
     * Opposite test of isStatusFlag256Set, yet both return false with no account, so the pair
     * cannot tell a missing account from either bit state.
     */
    public boolean isStatusFlag256Unset() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;

        Long status = mAccountInfo.getStatus() == null ? 0 : mAccountInfo.getStatus();
        return (status & 0x100L) == 0;
    }

    /**
     * Tests 0x200000 in switch status; the methods below test 0x100000, 0x80000, 0x40000 and
     * 0x4000 the same way, one bit each.
     */
    public boolean isFlag2097152Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x200000L) != 0;
    }

    public boolean isFlag1048576Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x100000L) != 0;
    }

    public boolean isFlag524288Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x80000L) != 0;
    }

    public boolean isFlag262144Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long switchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (switchStatus & 0x40000L) != 0;
    }

    public boolean isFlag16384Set() {
        loadCurrentAccount();
        if (mAccountInfo == null)
            return false;
        Long iSwitchStatus = mAccountInfo.getSwitchStatus() == null ? 0 : mAccountInfo.getSwitchStatus();
        return (iSwitchStatus & 0x4000L) != 0;
    }

    /**
     * Queues a RegisterCancelTask carrying the error code; fetchAccountInfo uses it when the
     * server answers a profile change with a non-zero result.
     */
    public void notifyError(int code) {
        addCallback(new RegisterCancelTask(this, code));
    }

    /**
     * Applies server profile commands in order and returns 0, or -1 as soon as one fails to save;
     * items before the failing one stay saved and no event is posted then. A null or empty list
     * returns 0 without posting.
     */
    public int syncUserInfos(List<CmdItem> list) {
        if (list != null && !list.isEmpty()) {
            long lid;
            for (CmdItem item : list) {
                // The native helper turns each command buffer into a ModUserInfo; change status 0
                // keeps the status the server sent.
                ModUserInfo modUserInfo = (ModUserInfo) JavaCallCHelper.BufferToObject("ModUserInfo", item.tCmdBuf.pcBuff);
                lid = saveModUserInfo(modUserInfo, 0L);
                // Value 16 in the incoming status makes the group manager post login error -51;
                // this runs before the save result is checked, so it happens even for an item
                // whose save failed.
                if (ConvertUtil.hasFlag(modUserInfo.iStatus, 16L)) {
                    CoreHolder.getOrCreate().getGroupManager().postLoginError(-51);
                }
                if (lid == -1L) {
                    return -1;
                }
            }

            // One ModUserInfosEvent per batch, posted only after every item saved.
            ModUserInfosEvent modUserInfosEvent = new ModUserInfosEvent();
            EventBus.getDefault().post(modUserInfosEvent);
        }
        return 0;
    }

    /**
     * Writes IsLastLogin 0 through the help DAO, passing null for the selection, so
     * getCurrentAccountHelp's lookup for 1 no longer matches. mAccountInfo and mNeedRefresh are
     * left as they are, so the cached account is dropped only at the next reload. Failures are
     * logged, not thrown.
     */
    public void logoutAccount() {
        AccountHelpInfoDao accountHelpInfoDao = host.getAccountManager().getSysDaoSession().getAccountHelpInfoDao();
        ContentValues values = new ContentValues();
        values.put(AccountHelpInfoDao.Properties.IsLastLogin.columnName, 0);
        try {
            int number = accountHelpInfoDao.update(values, null, null);
            LogUtils.debug("AccountModule", "============================ logout Resule : " + number);
        } catch (Exception e) {
            LogUtils.error("AccountModule", "============================ logout Resule e : " + e.getMessage());
        }
    }

    /**
     * Returns null, after reporting a handled exception through ACRA with the debug flag, when the
     * account manager has no system session; getCurrentAccountHelp checks for that null.
     */
    public final AccountHelpInfoDao getAccountHelpInfoDao() {
        GameDaoSession daoSessionSys = host.getAccountManager().getSysDaoSession();
        if(null == daoSessionSys){
            ACRA.getErrorReporter().handleException(new Exception("AccountHelpInfoDao daoSessionSys = null"), AppDebugFlags.debug);
            return null;
        }
        return daoSessionSys.getAccountHelpInfoDao();
    }

    /**
     * Does not check the session for null; a missing session surfaces as an exception in the
     * caller, which loadCurrentAccount and loadAccountsByName catch.
     */
    public final AccountInfoDao getAccountInfoDao() {
        return host.getAccountManager().getSysDaoSession().getAccountInfoDao();
    }

    /**
     * Maps each stored account by the account name of its help info; a later account with the same
     * name replaces an earlier one. Any exception, a missing help info included, ends the loop and
     * returns the map as filled so far, possibly empty.
     */
    public ArrayMap<String, AccountInfo> loadAccountsByName() {
        ArrayMap<String, AccountInfo> map = new ArrayMap<>();
        try {
            List<AccountInfo> all = getAccountInfoDao().queryBuilder().build().list();
            if (all != null && all.size() > 0) {
                for (AccountInfo info : all) {
                    map.put(info.getAccountHelpInfo().getAccountName(), info);
                }
            }
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Hands two tasks to dispatchTask: a HeadUploadDoneTask with the message id and urls, and a
     * RegisterStepTask that also carries the parsed target id and type. N2A_UserPhotoUplaod calls
     * it on success.
     */
    public final void uploadPhotoAndSave(final String strPcClientMsgId, final int to_user_id, final String pc_type, String strSourceUrl, String strThumbUrls, String md5, String strOrgUrl) {
        dispatchTask(new HeadUploadDoneTask(this, strPcClientMsgId, strSourceUrl, strThumbUrls, md5),
                new RegisterStepTask(this, strPcClientMsgId, to_user_id, pc_type, strSourceUrl, strThumbUrls, md5, strOrgUrl));
    }

    /**
     * 获取当前登录账号的userId
     *
     * @return 当前登录的 userId，如果当前没有账号登录，返回0
     */
    public int getCurrentUserId() {
        // Falls back to 0 at each missing step: no account, or an account without help info.
        loadCurrentAccount();
        int userid = 0;
        if (mAccountInfo != null) {
            AccountHelpInfo accountHelpInfo = mAccountInfo.getAccountHelpInfo();
            if (accountHelpInfo != null) {
                userid = accountHelpInfo.getUserId();
            }
        }
        return userid;
    }

    /**
     * Finds the help row whose IsLastLogin is 1; null when the DAO or its database is missing or
     * no row matches.
     */
    public final AccountHelpInfo getCurrentAccountHelp() {
        WhereCondition whereCondition = AccountHelpInfoDao.Properties.IsLastLogin.eq(1);
        AccountHelpInfoDao accountHelpInfoDao = getAccountHelpInfoDao();
        if (accountHelpInfoDao == null) {
            LogUtils.errorLink("AccountModule getCurrAccountHelper accountHelpInfoDao = null");
            return null;
        }
        if (accountHelpInfoDao.getDatabase() == null) {
            LogUtils.errorLink("AccountModule AccountHelperDatabase = null");
            return null;
        }
        QueryBuilder<AccountHelpInfo> queryBuilder = accountHelpInfoDao.queryBuilder();
        queryBuilder.where(whereCondition);
        // greenDAO's unique returns null for no match and throws when more than one row matches;
        // loadCurrentAccount catches that and keeps its old cache.
        return queryBuilder.build().unique();
    }

    // 缓存当前账号
    public synchronized long saveAccount(AccountInfo accountInfo) {
        // Stores the account and a user row derived from it, then syncs the head image cache;
        // returns the row id from insertOrReplace, or 0 for a null account. synchronized so two
        // saves on this module do not interleave these steps.
        long ret = 0;
        if (accountInfo == null) {
            return ret;
        }

        ret = getAccountInfoDao().insertOrReplace(accountInfo);
        // toUserInfo starts from the existing user row when the relation manager has one, so
        // fields it does not copy keep their stored values.
        UserInfo userInfo = toUserInfo(accountInfo);
        host.getAccountManager().getUserDaoSession().getUserInfoDao().insertOrReplace(userInfo);

        // Works on getCurrentAccount, not on the account just saved.
        syncHeadImageCache();
        return ret;
    }

    /**
     * 获取当前登陆账号Id
     */
    public String getUserName() {
        // This getter and the three below load only when nothing is cached, so a pending
        // mNeedRefresh is not applied by them; they return null when no account exists.
        if (mAccountInfo == null) {
            getCurrentAccount();
        }
        return mAccountInfo == null ? null : mAccountInfo.getUserName();
    }

    /**
     * 互联ID
     */
    public String getPcLinkId() {
        if (mAccountInfo == null) {
            getCurrentAccount();
        }
        return mAccountInfo == null ? null : mAccountInfo.getPcLinkId();
    }

    /**
     * 获取小头像路径
     */
    public String getSmallHeadImgUrl() {
        if (mAccountInfo == null) {
            getCurrentAccount();
        }
        return mAccountInfo == null ? null : mAccountInfo.getPcSmallHeadImgUrl();
    }

    public String getNickName() {
        if (mAccountInfo == null) {
            getCurrentAccount();
        }
        return mAccountInfo == null ? null : mAccountInfo.getNickName();
    }

    /**
     * Returns en when no account exists; otherwise the stored language, which may itself be null.
     */
    public String getLanguage() {
        loadCurrentAccount();
        if (mAccountInfo == null) {
            return "en";
        }
        return mAccountInfo.getPcLanguage();
    }

    /**
     * Empty or null names never match; otherwise compares with the cached account's user name
     * after loading.
     */
    public boolean isCurrentUser(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        loadCurrentAccount();
        return mAccountInfo != null && userName.equals(mAccountInfo.getUserName());
    }

    /**
     * Scans every stored account and compares user names exactly; an empty table gives false.
     */
    public boolean hasAccountNamed(String userName) {
        List<AccountInfo> all = getAccountInfoDao().queryBuilder().build().list();
        if (all == null || all.size() <= 0)
            return false;

        for (AccountInfo info : all) {
            if (info.getUserName().equals(userName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the url on the current account and writes it back in a transaction; does nothing when
     * no account exists.
     */
    public void setSmallHeadImgUrl(String smallHeadImgUrl) {
        if (getCurrentAccount() == null) {
            return;
        }

        getCurrentAccount().setPcSmallHeadImgUrl(smallHeadImgUrl);
        getAccountInfoDao().updateInTx(new AccountInfo[]{getCurrentAccount()});
    }

    // 更新 PCLinkID
    public void updatePcLinkId(String pcLinkId) {
        // Empty ids are ignored, and so is the call when no account is cached, since it does not
        // load one; the entity's update writes the change back to its table.
        if (!TextUtils.isEmpty(pcLinkId) && mAccountInfo != null) {
            mAccountInfo.setPcLinkId(pcLinkId);
            mAccountInfo.update();
        }
    }

    /**
     * Queues a RegisterDoneTask; saveModUserInfo, fetchAccountInfo and syncHeadImageCache call it
     * after changes.
     */
    public final void refreshAccount() {
        addCallback(new RegisterDoneTask(this));
    }

    // 加载当前 PC_AcountHelp 和 PC_Acount 到内存
    public final void loadCurrentAccount() {
        // Reloads only when nothing is cached or a refresh was asked for. With a help row but an
        // empty user name the old cache is kept; with no help row the cache becomes null.
        // mNeedRefresh is cleared only when nothing threw, so a failed reload is retried on the
        // next call.
        try {
            if (mAccountInfo == null || mNeedRefresh) {
                AccountHelpInfo accountHelpInfo = getCurrentAccountHelp();
                if (accountHelpInfo != null) {
                    String userName = accountHelpInfo.getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        // load takes the user name as the key and gives null when no account row
                        // has it, which also clears the cache.
                        mAccountInfo = getAccountInfoDao().load(userName);
                    }
                } else {
                    mAccountInfo = null;
                }
            }
            mNeedRefresh = false;
        } catch (Throwable e) {
            LogUtils.errorLink(e.getMessage());
        }
    }

    /**
     * Marks the cache stale for the next loadCurrentAccount and resets the cached help info
     * relation; the account object stays in place until that reload.
     */
    public void resetAccountCache() {
        this.mNeedRefresh = true;
        if (mAccountInfo != null) {
            mAccountInfo.resetAccountHelpInfo();
        }
    }

    /**
     * 修改客户端附加状态位,accountInfo为空时不做修改
     */
    public final void updateStatusFlag(long flag, boolean isSet) {
        // Works on the cached account only and does not save; e.g. status 0x10 with flag 0x100
        // becomes 0x110 when set and stays 0x10 when cleared.
        if (mAccountInfo == null) {
            return;
        }

        if (isSet) {
            mAccountInfo.setStatus(mAccountInfo.getStatus() | flag);
        } else {
            mAccountInfo.setStatus(mAccountInfo.getStatus() & (~flag));
        }
    }

    /**
     * sync head image cache: move the pending cache image to the user's head cache file,
     * or drop the cached file when the head image url is remote
     */
    public final void syncHeadImageCache() {
        // The pending image path from RegisterManager.getAvatarPath is also the prefix of the
        // per-user file, e.g. pending path P and user u1 give Pu1. Every exception is swallowed,
        // including the one thrown when no account is loaded.
        try {
            AccountInfo account = getCurrentAccount();
            String headCacheDir = RegisterManager.getAvatarPath(getContext());
            String headCacheFile = headCacheDir + account.getUserName();

            // Local or empty head url: a pending image is moved to the per-user file and the url
            // is pointed at it in memory only; then, if the per-user file exists, a
            // RegisterDoneTask is queued.
            if (TextUtils.isEmpty(account.getPcSmallHeadImgUrl()) || account.getPcSmallHeadImgUrl().startsWith("file://")) {
                if (FileUtils.fileExistsPath(headCacheDir)) {
                    FileUtils.copyPath(headCacheDir, headCacheFile);
                    FileUtils.delete(headCacheDir);
                    account.setPcSmallHeadImgUrl("file://" + headCacheFile);
                }

                if (!TextUtils.isEmpty(headCacheFile) && FileUtils.fileExistsPath(headCacheFile)) {
                    refreshAccount();
                }
            } else {
                FileUtils.delete(headCacheFile);
                FileStore listener = getHolder().getEventListener();
                if (listener != null) {
                    listener.putCache(CoreProvider.getInstance().getContext(), "file://" + headCacheFile);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 用户图片上传回调
     */
    public void N2A_UserPhotoUplaod(int nRetCode, String getErrMsg, String pcClientMsgId, String strSourceUrl, String strThumbUrls, String md5, String strOrgUrl) {
        // Every field is logged, then the client message id is split on #; only exactly three
        // parts set type and target, e.g. u1#7#cover gives to_user_id 7 and pc_type cover, else
        // they stay null and 0. A second part that fails to parse is logged and leaves 0.
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod nRetCode:" + nRetCode);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod getErrMsg:" + getErrMsg);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod pcClientMsgId:" + pcClientMsgId);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strSourceUrl:" + strSourceUrl);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strThumbUrls:" + strThumbUrls);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strMD5:" + md5);
        LogUtils.debug("AccountModule", "N2A_UserPhotoUplaod strOrgUrl:" + strOrgUrl);

        String pc_type = null;
        int to_user_id = 0;
        String[] strs = pcClientMsgId.split("#");
        if (strs != null && strs.length == 3) {
            pc_type = strs[2];
            try {
                to_user_id = ConvertUtil.toInt(strs[1]);
            } catch (Exception e) {
                LogUtils.errorLink("cast N2A_UserPhotoUplaod pcClientMsgId to int fail! str:" + strs[1]);
            }
        }
        // The upload result is reported for every code, success included, before branching.
        MomentUtils.reportUploadError(pcClientMsgId, nRetCode, strSourceUrl);
        // Code 0 goes to uploadPhotoAndSave; any other code goes to reportPhotoError with the
        // server message.
        if (nRetCode == 0) {
            uploadPhotoAndSave(pcClientMsgId, to_user_id, pc_type, strSourceUrl, strThumbUrls, md5, strOrgUrl);
        } else {
            reportPhotoError(pcClientMsgId, nRetCode, getErrMsg);

        }
    }

    /**
     * 二维码图片上传回调
     */
    public void N2A_QRcodeUpload(int nRetCode, String getErrMsg, String pcClientMsgId, String strImgUrl) {
        // Parses the id as N2A_UserPhotoUplaod does; code 0 queues a RegisterEmailTask with the
        // image url, any other code a RegisterResultTask with code and message. No upload report
        // is made here.
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload nRetCode:" + nRetCode);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload getErrMsg:" + getErrMsg);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload pcClientMsgId:" + pcClientMsgId);
        LogUtils.debug("AccountModule", "N2A_QRcodeUpload strImgUrl:" + strImgUrl);

        String pc_type = null;
        int to_user_id = 0;
        String[] strs = pcClientMsgId.split("#");
        if (strs != null && strs.length == 3) {
            pc_type = strs[2];
            try {
                to_user_id = ConvertUtil.toInt(strs[1]);
            } catch (Exception e) {
                LogUtils.errorLink("cast N2A_QRcodeUpload pcClientMsgId to int fail! str:" + strs[1]);
            }
        }
        if (nRetCode == 0) {
            startUploadQr(pcClientMsgId, to_user_id, pc_type, strImgUrl);
        } else {
            reportQrError(pcClientMsgId, nRetCode, getErrMsg);
        }
    }

    public final void startUploadQr(final String pcClientMsgId, final int to_user_id, final String pc_type, final String strImgUrl) {
        addCallback(new RegisterEmailTask(this, pcClientMsgId, to_user_id, pc_type, strImgUrl));
    }

    /**
     * 上传图片失败原因返回
     */
    public final void reportQrError(String pcClientMsgId, int nRetCode, String getErrMsg) {
        // The message id is not passed on to the task.
        addCallback(new RegisterResultTask(this, nRetCode, getErrMsg));
    }

    public final void reportPhotoError(String pcClientMsgId, int nRetCode, String getErrMsg) {
        // Two tasks: a HeadIconCancelTask for the message id and a RegisterErrorTask with code and
        // message.
        dispatchTask(new HeadIconCancelTask(this, pcClientMsgId), new RegisterErrorTask(this, nRetCode, getErrMsg));
    }

    /**
     * 修改用户资料
     */
    public void fetchAccountInfo(UserInfoBuilder builder) {
        // A null builder does nothing. The built request goes to ContactSyncOps.modifyUserInfo and
        // the callback branches on its result.
        if (builder == null) {
            return;
        }
        ContactSyncOps.modifyUserInfo(builder.build(), (result, info) -> {
            if (result == 0) {
                // When the server returns the new profile it is saved whole; otherwise the
                // builder's values are written onto the current account and its user row. Either
                // way refreshAccount runs afterwards, twice on the local path and also inside
                // saveModUserInfo on the server path.
                if (info != null) {
                    saveModUserInfo(info, 0);
                } else {
                    AccountInfo accountInfo = getCurrentAccount();
                    if (accountInfo != null) {
                        builder.fillAccountInfo(accountInfo);
                        saveUserInfoFor(builder, accountInfo.getUserName());
                    }
                    refreshAccount();
                }
                refreshAccount();
            } else {
                notifyError(result);
            }
        });
    }

    /**
     * 生成上传的key并上传
     */
    public String buildBlobKey(String uid, int index, String pcType, String md5) {
        // Key format uid#index#pcType, e.g. 42, 3 and head give 42#3#head; the key is returned
        // whatever uploadFile reports, its result only being logged.
        String key = uid + "#" + index + "#" + pcType;
        boolean ret = WebProxyManager.uploadFile(pcType, key);
        LogUtils.error("AccountModule", "uploadBlobStorage: " + ret);

        return key;
    }

    /**
     * 上传用户图片
     *
     * @return clientMsgId
     */
    public String buildPhotoUploadKey(String userName, String key, String md5) {
        // Id format userName#millis#key with upload mode 0; cover images below use mode 1.
        String clientMsg = userName + '#' + System.currentTimeMillis() + "#" + key;
        int ret = WebProxyManager.uploadUserImage(clientMsg, userName, key, md5, 0);
        LogUtils.error("AccountModule", "uploadUserPhoto: " + ret);
        return clientMsg;
    }

    public String buildCoverImgKey(String uid, String key, String md5) {
        // Id is the literal IGG_COVERIMG prefix, the uid and the current time to the minute,
        // joined by #; the upload result is not checked.
        String clientMsg = "IGG_COVERIMG" + '#' + uid + '#' + TimeUtils.getDateTimeMinutes();
        WebProxyManager.uploadUserImage(clientMsg, uid, key, md5, 1);
        return clientMsg;
    }

    public AccountInfo convertToAccount(ModUserInfo modInfo) {
        // Returns null only when the user name is null; the other nested fields are read without
        // checks. Values go onto the cached current account object when one exists, so
        // mAccountInfo changes in memory before any save; otherwise onto a new AccountInfo.
        if (modInfo.tUserName == null) {
            return null;
        }
        AccountInfo accountInfo = getCurrentAccount();

        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }


        accountInfo.setAge(modInfo.iAge);
        accountInfo.setBindEmail(modInfo.tBindEmail.pcBuff);
        accountInfo.setBindMobile(modInfo.tBindMobile.pcBuff);
        accountInfo.setBirthYear((int) modInfo.tBirthday.iYear);
        accountInfo.setBirthMonth((int) modInfo.tBirthday.iMonth);
        accountInfo.setBirthDay((int) modInfo.tBirthday.iDay);
        accountInfo.setBitFlag(modInfo.iBitFlag);
        accountInfo.setFBUserID(String.valueOf(modInfo.llFBUserID));
        // The four monitor flags are reset to 0 on each conversion, and the modify time is set to
        // now in seconds.
        accountInfo.setMonitorFlag0(0L);
        accountInfo.setMonitorFlag1(0L);
        accountInfo.setMonitorFlag2(0L);
        accountInfo.setMonitorFlag3(0L);
        accountInfo.setNickName(modInfo.tNickName.pcBuff);
        accountInfo.setPcBigCoverImgUrl(modInfo.pcBigCoverImgUrl);
        accountInfo.setPcBigHeadImgUrl(modInfo.pcBigHeadImgUrl);
        accountInfo.setPcCity(modInfo.pcCity);
        accountInfo.setPcCountry(modInfo.pcCountry);
        accountInfo.setPcCoverImgMD5(modInfo.pcCoverImgMD5);
        accountInfo.setPcHeadImgMD5(modInfo.pcHeadImgMD5);
        accountInfo.setPcLanguage(modInfo.pcLanguage);
        accountInfo.setPcLinkId(modInfo.pcLinkId);
        accountInfo.setPcGoogleId(modInfo.tGid.pcBuff);
        accountInfo.setPcOrgCoverImgUrl(modInfo.pcOrgCoverImgUrl);
        accountInfo.setPcOrgHeadImgUrl(modInfo.pcOrgHeadImgUrl);
        accountInfo.setPcProvince(modInfo.pcProvince);
        accountInfo.setPcSignature(modInfo.pcSignature);
        accountInfo.setPcSmallHeadImgUrl(modInfo.pcSmallHeadImgUrl);
        accountInfo.setPcVKUid(modInfo.tVKUid.pcBuff);
        accountInfo.setPcVoiceUrl(modInfo.pcVoiceUrl);
        accountInfo.setRegType(modInfo.cRegType);
        accountInfo.setSex((int) modInfo.iSex);
        accountInfo.setStatus(modInfo.iStatus);
        accountInfo.setSwitchStatus(modInfo.iSwitchStatus);
        accountInfo.setUserName(modInfo.tUserName.pcBuff);
        accountInfo.setLastModifyTime(TimeUtils.currentSeconds());
        accountInfo.setPendingEmail(modInfo.tPendingEmail.pcBuff);
        accountInfo.setIIdentityFlag(modInfo.iIdentityFlag);
        accountInfo.setPcLiveNotice(modInfo.pcLiveNotice);
        accountInfo.setPcTopGamerType(modInfo.pcTopGamerType);
        accountInfo.setPcHeadImgFrameImg(modInfo.pcHeadImgFrameImg);
        accountInfo.setIHeadImgFrameId(modInfo.iHeadImgFrameId);
        accountInfo.setIGrade(modInfo.iGrade);

        return accountInfo;
    }

    public final UserInfo toUserInfo(AccountInfo accountInfo) {
        // Copies a subset of profile fields onto the user row found by user name, or onto a new
        // row with that name; fields not listed keep their stored values.
        UserInfo userInfo = host.getRelationManager().queryUserInfo(accountInfo.getUserName());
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
        userInfo.setIGrade(accountInfo.getIGrade());
        return userInfo;
    }

    public long saveModUserInfo(ModUserInfo modInfo, long changeStatus) {
        // Returns -1 when the conversion yields nothing or saveAccount is negative, else the saved
        // row id. A non-zero changeStatus replaces the server status, e.g. 0x100 stores 0x100
        // whatever came in.
        AccountInfo accountInfo = convertToAccount(modInfo);
        if (accountInfo == null) {
            return -1;
        }
        if (changeStatus != 0) {
            accountInfo.setStatus(changeStatus);
        }
        long result = saveAccount(accountInfo);
        if (0 > result) {
            return -1;
        }


        // After the account row, the no-disturb time and a user row built from the full
        // ModUserInfo are stored; this second insertOrReplace overwrites the row saveAccount wrote
        // through toUserInfo.
        AccountSettings.saveNoDisturbTime(modInfo);

        UserInfo userInfo = toUserInfoFromMod(modInfo);
        host.getAccountManager().getUserDaoSession().getUserInfoDao().insertOrReplace(userInfo);

        // Marks the cache stale so the next read reloads the saved row.
        resetAccountCache();
        if (result >= 0L){
            updateLanguageConfig(modInfo);
        }
        refreshAccount();
        return result;
    }

    public final UserInfo toUserInfoFromMod(ModUserInfo info) {
        // Reuses the stored user row for the name or creates one, then FriendModule.copyUserInfo
        // fills it from the ModUserInfo.
        UserInfo userInfo = host.getRelationManager().queryUserInfo(info.tUserName.pcBuff);

        if (userInfo == null) {
            userInfo = new UserInfo(info.tUserName.pcBuff);
        }
        FriendModule.copyUserInfo(info, userInfo);
        return userInfo;
    }

    public void updateLanguageConfig(ModUserInfo modAccountInfo){
        // Removes the stored language_config only when it equals the language the server now
        // reports, e.g. stored fr and server fr removes it, stored fr and server en keeps it; a
        // null server language never matches.
        String language =  MingleConfig.getInstance().getString("language_config","");
        if (!language.equals(modAccountInfo.pcLanguage)){
            return;
        }
        MingleConfig.getInstance().remove2("language_config");
        MingleConfig.getInstance().commitChanges();

    }

    public final void saveUserInfoFor(UserInfoBuilder info, String uid) {
        // Loads the user row by uid, lets the builder fill it, updates it, and refresh reads it
        // back from the database into the same entity.
        UserInfo entity = host.getRelationManager().queryUserInfo(uid);
        entity = info.fillUserInfo(entity);
        UserInfoDao dao = host.getAccountManager().getUserDaoSession().getUserInfoDao();
        dao.update(entity);
        dao.refresh(entity);
    }

    public int computeNotifyModeFrom(long iSwitchStatus, boolean isMessageNotify, boolean isActiveNotify) {
        // Returns 0 or 1. Bit 0x8000 forces 0. With 0x10000 and 0x20000 not both set: only 0x10000
        // follows isMessageNotify, only 0x20000 follows isActiveNotify, neither gives 1. With both
        // set, either argument true gives 1. E.g. 0x30000 with false, true gives 1; 0x10000 with
        // false, true gives 0.
        if ((iSwitchStatus & 0x8000L) != 0) {
            return 0;
        } else if ((iSwitchStatus & 0x10000L) == 0 || (iSwitchStatus & 0x20000L) == 0) {
            if ((iSwitchStatus & 0x10000L) != 0 ? isMessageNotify : (iSwitchStatus & 0x20000L) == 0 || isActiveNotify) {
                return 1;
            }
            return 0;
        } else if (isMessageNotify && (iSwitchStatus & 0x10000L) != 0) {
            return 1;
        } else {
            if (isActiveNotify && (iSwitchStatus & 0x20000L) != 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * The new-message sound setting: the switch status bit with mask 2, the one the settings
     * screen's sound box shows.
     */
    public boolean isSoundEnabled() {
        return isFlag2Set();
    }

    /**
     * The new-message notice setting: the switch status bit with mask 1, the one the settings
     * screen's receive-messages box (setting 1) sets.
     */
    public boolean isNotifyEnabled() {
        return isFlag1Set();
    }

    /** The vibrate setting, kept on this device for the current user. */
    public boolean isVibrateEnabled() {
        return isVibrateNotifyEnabled();
    }

    /** True while the signed-in account has no nickname yet, so a chat room asks for one first. */
    public boolean isNickNameRequired() {
        return getCurrentAccount() != null && TextUtils.isEmpty(getNickName());
    }
}
