/*
 * Keeps one DAO session for the signed-in account's database and rebuilds it when the current user
 * id changes. getDaoSet compares the current user and the three cached handles against what it
 * last built. On a change it clears the old session's identity scopes, closes the helper, opens
 * that account's link_main.db through openWritableDb and builds a new session. The check runs once
 * outside the lock and again inside it, so concurrent callers rebuild only once per change. The
 * constructor's database argument is only tested for null, and when it is null no session is
 * built.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.CoreModuleHolder;
import app.dao.DaoMaster;
import app.dao.DaoSession;
import com.syvitia.util2.DebugConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import org.acra.ACRA;

public final class DbModule {

    private Object lock = new Object();
    /**
     * Open attempts left for openWritableDb. It is shared across every reopen for the life of this
     * object.
     */
    private int retriesLeft = 10;
    private SQLiteDatabase database;
    private SQLiteDatabase writableDb;
    private DaoMaster.DevOpenHelper dbHelper;
    private DaoMaster daoSession;
    private DaoSession daoSet;
    private int accountId;
    private Context mContext;

    public DbModule(SQLiteDatabase db, Context context) {
        database = db;
        mContext = context;
    }

    public DaoSession getDaoSet() {
        int currentAccountId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();

        // The first check without the lock keeps the common case, the same account with an open
        // session, free of locking. The second check inside the lock stops a thread that waited on
        // the lock from rebuilding again.
        if (isAccountChanged(currentAccountId) && database != null) {
            synchronized (lock) {
                if (isAccountChanged(currentAccountId)) {

                    if (daoSet != null) {
                        // Clearing each identity scope drops the cached entity objects, so the
                        // next account's queries do not return the previous account's rows from
                        // memory.
                        daoSet.userInfoDaoConfig.clearIdentityScope();
                        daoSet.contactTypeDaoConfig.clearIdentityScope();
                        daoSet.groupInfoDaoConfig.clearIdentityScope();
                        daoSet.groupMemberInfoDaoConfig.clearIdentityScope();
                        daoSet.groupKeyInfoDaoConfig.clearIdentityScope();
                        daoSet.requestFriendDaoConfig.clearIdentityScope();
                        daoSet.stickerInfoDaoConfig.clearIdentityScope();
                        daoSet.stickerItemDaoConfig.clearIdentityScope();
                        daoSet.stickerRecentDaoConfig.clearIdentityScope();
                        daoSet.stickerAvatarDaoConfig.clearIdentityScope();
                        daoSet.chatMsgTablesDaoConfig.clearIdentityScope();
                        daoSet.stickerFaceDaoConfig.clearIdentityScope();
                        daoSet.stickerFaceItemDaoConfig.clearIdentityScope();
                        daoSet.stickerFaceSavedDaoConfig.clearIdentityScope();
                        daoSet.fileMappingDaoConfig.clearIdentityScope();
                        daoSet.groupFileDaoConfig.clearIdentityScope();
                        daoSet.unionInfoDaoConfig.clearIdentityScope();
                        daoSet.unionMemberInfoDaoConfig.clearIdentityScope();
                        daoSet.unionMemberTitleDaoConfig.clearIdentityScope();
                        daoSet.unionNoticeDaoConfig.clearIdentityScope();
                        daoSet.unionMemberRequestDaoConfig.clearIdentityScope();
                        daoSet.gameRoomInfoDaoConfig.clearIdentityScope();
                        daoSet.gameRoomMemberInfoDaoConfig.clearIdentityScope();
                        daoSet.settingDaoConfig.clearIdentityScope();
                        daoSet.meldeLorHistoryDaoConfig.clearIdentityScope();
                        daoSet.unionSignRecordInfoDaoConfig.clearIdentityScope();
                        daoSet.bindGameInfoDaoConfig.clearIdentityScope();
                        daoSet.userGameInfoDaoConfig.clearIdentityScope();
                        daoSet.pubUserInfoDaoConfig.clearIdentityScope();
                        daoSet.pubUserAttrLangDaoConfig.clearIdentityScope();
                        daoSet.myActivitiesInfoDaoConfig.clearIdentityScope();
                        daoSet.activitiesDetailDaoConfig.clearIdentityScope();
                        daoSet.activitiesTemplateDaoConfig.clearIdentityScope();
                        daoSet.noticeTempDaoConfig.clearIdentityScope();
                        daoSet.activitiesReadStatusDaoConfig.clearIdentityScope();
                        daoSet.meltaVikGiftInfoDaoConfig.clearIdentityScope();
                        daoSet.myMeltaVikGiftDaoConfig.clearIdentityScope();
                        daoSet.myGameAssistantInfoDaoConfig.clearIdentityScope();
                        daoSet.fenneVanInfoDaoConfig.clearIdentityScope();
                        daoSet.collectionTagDaoConfig.clearIdentityScope();
                        daoSet.collectionBeanDaoConfig.clearIdentityScope();
                        daoSet.collectionItemDaoConfig.clearIdentityScope();
                        daoSet.gameTagsDaoConfig.clearIdentityScope();
                        daoSet.userProfileEntityDaoConfig.clearIdentityScope();
                        daoSet.translationCacheDaoConfig.clearIdentityScope();
                        daoSet.profileAnchorInfoDaoConfig.clearIdentityScope();
                        daoSet.liveNotificationDaoConfig.clearIdentityScope();
                        daoSet.medalInfoDaoConfig.clearIdentityScope();
                        daoSet.gameCardInfoDaoConfig.clearIdentityScope();
                        daoSet = null;
                    }
                    if (daoSession != null) {
                        daoSession = null;
                    }
                    if (dbHelper != null) {
                        // Closing the old helper releases the previous account's database before
                        // the new one is opened.
                        dbHelper.close();
                        dbHelper = null;
                    }

                    // Recorded before the open. If the open fails, writableDb stays null, so
                    // isAccountChanged still reports a change and the next call tries again.
                    this.accountId = currentAccountId;

                    // Each account has its own file, named link_main.db, under its account root.
                    String dbPath = SystemModule.getAccountRoot(mContext, currentAccountId) + "link_main.db";
                    // Devices where isSdkAtLeast11 is true use the constructor that takes 11 as an
                    // extra argument. Other devices use the three-argument form.
                    if (DeviceUtil.isSdkAtLeast11()) {
                        dbHelper = new DaoMaster.DevOpenHelper(mContext, dbPath, null, 11);
                    } else {
                        dbHelper = new DaoMaster.DevOpenHelper(mContext, dbPath, null);
                    }
                    openWritableDb(dbHelper);
                    if (writableDb == null) {
                        // Returns null instead of a session when the open gave up, so callers must
                        // handle null. daoSession and daoSet are already null at this point.
                        return null;
                    }
                    daoSession = new DaoMaster(writableDb);
                    daoSet = daoSession.newSession();
                    LogUtils.errorLink("FenbeVo, DbModule User init");
                }
            }
        }
        // When database is null, this returns daoSet without entering the rebuild block, so it
        // stays null.
        return daoSet;
    }

    private boolean isAccountChanged(int currentAccountId) {
        // Any missing handle counts as a change, so a failed earlier open is retried on the next
        // call even for the same user.
        return writableDb == null || daoSet == null || daoSession == null || accountId != currentAccountId;
    }

    /**
     * Retries at once, with no delay. The budget is a field shared by every open, so retries used
     * by one account's open are not available later. Once it runs out, the error is reported and
     * writableDb is set to null.
     */
    private void openWritableDb(DaoMaster.DevOpenHelper dbHelper) {
        // Example: with the initial budget of 10, a first open makes up to 11 attempts. After that
        // the counter is below zero, so any later failing open makes one attempt and then reports.
        boolean flag = false;
        while (!flag) {
            try {
                writableDb = dbHelper.getWritableDatabase();

                flag = true;
            } catch (Throwable e) {
                if (retriesLeft-- > 0) {
                    flag = false;
                } else {
                    writableDb = null;
                    // When DebugConfig.debug is true, ACRA's handleException also ends the
                    // application.
                    ACRA.getErrorReporter().handleException(e, DebugConfig.debug);
                    flag = true;
                }
            }
        }
    }

}
