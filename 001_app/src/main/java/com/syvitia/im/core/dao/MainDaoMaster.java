/*
 * Defines the main chat database's schema version, the DAO classes bound to it and the helpers
 * that open that database file. The constructor registers one DAO per table on an open database.
 * The static createAllTables builds those same tables when the helper's onCreate runs for a fresh
 * file. MainUpgradeHelper runs versioned upgrade SQL when an existing file is older than the
 * version constant. The constructor, both helpers and the version check in SQLiteOpenHelper all
 * read the single version value.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.util.Logger;
import com.syvitia.im.core.dao.support.CorruptionHandler;
import com.syvitia.im.core.dao.support.SqlUpgrader;
import com.syvitia.im.core.dao.support.UnionUpgradeSql;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;

public final class MainDaoMaster extends AbstractDaoMaster {

    /**
     * Assigned in the static initializer at the end of the class, so it is set before any
     * constructor or helper reads it. Both helper constructors pass it on as the schema version.
     */
    public static final int version;

    /**
     * The db must already be open. The list of DAOs registered here should match createAllTables,
     * so that each registered DAO has a table behind it.
     */
    public MainDaoMaster(SQLiteDatabase db) {
        super(db, version);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(ContactTypeDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(GroupMemberInfoDao.class);
        registerDaoClass(GroupKeyInfoDao.class);
        registerDaoClass(RequestFriendDao.class);
        registerDaoClass(StickerInfoDao.class);
        registerDaoClass(StickerItemDao.class);
        registerDaoClass(StickerRecentDao.class);
        registerDaoClass(StickerAvatarDao.class);
        registerDaoClass(ChatMsgTablesDao.class);
        registerDaoClass(StickerFaceDao.class);
        registerDaoClass(StickerFaceItemDao.class);
        registerDaoClass(StickerFaceSavedDao.class);
        registerDaoClass(FileMappingDao.class);
        registerDaoClass(GroupFileDao.class);
        registerDaoClass(UnionInfoDao.class);
        registerDaoClass(UnionMemberInfoDao.class);
        registerDaoClass(UnionMemberTitleDao.class);
        registerDaoClass(UnionNoticeDao.class);
        registerDaoClass(UnionMemberRequestDao.class);
        registerDaoClass(GameRoomInfoDao.class);
        registerDaoClass(GameRoomMemberInfoDao.class);
        registerDaoClass(SettingDao.class);
        registerDaoClass(MeldeLorHistoryDao.class);
        registerDaoClass(UnionSignRecordInfoDao.class);
        registerDaoClass(BindGameInfoDao.class);
        registerDaoClass(UserGameInfoDao.class);
        registerDaoClass(PubUserInfoDao.class);
        registerDaoClass(PubUserAttrLangDao.class);
        //活动
        registerDaoClass(MyActivitiesInfoDao.class);
        registerDaoClass(ActivitiesDetailDao.class);
        registerDaoClass(ActivitiesTemplateDao.class);
        registerDaoClass(NoticeTempDao.class);
        registerDaoClass(ActivitiesReadStatusDao.class);
    }

    @Override
    public final void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    /**
     * Every table is created with the if-not-exists form whatever ifNotExists holds, so a repeat
     * call on an existing schema leaves tables that are already present unchanged.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserInfoDao.createTable(db, true);
        ContactTypeDao.createTable(db, true);
        GroupInfoDao.createTable(db, true);
        GroupMemberInfoDao.createTable(db, true);
        GroupKeyInfoDao.createTable(db, true);
        RequestFriendDao.createTable(db, true);
        StickerInfoDao.createTable(db, true);
        StickerItemDao.createTable(db, true);
        StickerRecentDao.createTable(db, true);
        StickerAvatarDao.createTable(db, true);
        ChatMsgTablesDao.createTable(db, true);
        StickerFaceDao.createTable(db, true);
        StickerFaceItemDao.createTable(db, true);
        StickerFaceSavedDao.createTable(db, true);
        FileMappingDao.createTable(db, true);
        GroupFileDao.createTable(db,true);
        UnionInfoDao.createTable(db, true);
        UnionMemberInfoDao.createTable(db, true);
        UnionMemberTitleDao.createTable(db, true);
        UnionNoticeDao.createTable(db, true);
        UnionMemberRequestDao.createTable(db, true);
        GameRoomInfoDao.createTable(db, true);
        GameRoomMemberInfoDao.createTable(db, true);
        SettingDao.createTable(db, true);
        MeldeLorHistoryDao.createTable(db, true);
        UnionSignRecordInfoDao.createTable(db, true);
        BindGameInfoDao.createTable(db, true);
        UserGameInfoDao.createTable(db, true);
        PubUserInfoDao.createTable(db, true);
        PubUserAttrLangDao.createTable(db, true);

        //活动
        MyActivitiesInfoDao.createTable(db, true);
        ActivitiesDetailDao.createTable(db, true);
        ActivitiesTemplateDao.createTable(db, true);
        NoticeTempDao.createTable(db, true);
        ActivitiesReadStatusDao.createTable(db, true);
    }

    public static abstract class MainOpenHelper extends SQLiteOpenHelper {

        /**
         * The error-handler overload of SQLiteOpenHelper needs API 11. The int argument only picks
         * this overload and is not read.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public MainOpenHelper(Context context, String name, CursorFactory factory, int uistatus) {
            // The factory argument is not forwarded; null selects the default cursor factory. The
            // CorruptionHandler is registered as the error handler that the platform calls when it
            // finds a corrupt database file.
            super(context, name, null, version, new CorruptionHandler());
        }

        public MainOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.info("DaoMaster: version = " + version);
            createAllTables(db, true);
        }
    }

    public static final class MainUpgradeHelper extends MainOpenHelper {

        public MainUpgradeHelper(Context context, String name, CursorFactory factory) {
            super(context, name, null);
        }

        public MainUpgradeHelper(Context context, String name, CursorFactory factory, int uistatus) {
            // The 11 lands in the parent's unused int and only chooses the corruption-handling
            // constructor. The schema version stays the value of version.
            super(context, name, null, 11);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.warn("DaoMaster: Upgrading from version " + oldVersion + " to " + newVersion);
            try {
                SqlUpgrader.executeSqlRange(db, oldVersion, newVersion, UnionUpgradeSql.upgradeStatements);
            } catch (Exception e) {
                Logger.warn("zhangsan : onUpgradeUser , " + e.getMessage());
            }
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onDowngrade(db, oldVersion, newVersion);
            Logger.warn("DaoMaster: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }
    }

    static {
        // Assigning version here ties the compile-time schema number to the class's first load.
        String[][] upgradeStatements = UnionUpgradeSql.upgradeStatements;
        version = 7;
    }
}
