/*
 * Builds and opens the greenDAO schema for the app's main database. createAllTables issues one
 * CREATE TABLE IF NOT EXISTS per entity, OpenHelper runs it when SQLite creates a fresh file, and
 * UpgradeOpenHelper hands older files to DbUpdateHelper2 together with the DatabaseUpgradeSql
 * scripts. The schema version comes from the number of those scripts, so the version
 * SQLiteOpenHelper compares against rises with each added script. A DaoMaster wraps an open
 * database, registers the DAO classes in the inherited daoConfigMap, and passes that map to each
 * DaoSession it creates. A new entity needs a line both in createAllTables and in the constructor.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.im.core.dao.migration.DatabaseUpgradeSql;
import com.syvitia.im.core.dao.migration.DbUpdateHelper2;
import com.syvitia.im.core.dao.migration.LinkDatabaseErrorHandler2;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public final class DaoMaster extends AbstractDaoMaster {

    /**
     * One more than the number of upgrade scripts. With 10 scripts the version is 11; adding an
     * eleventh raises it to 12, and SQLiteOpenHelper then calls onUpgrade on databases stamped 11.
     */
    public static final int SCHEMA_VERSION =1+ DatabaseUpgradeSql.SQL.length;
    
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists argument is not consulted, because every call passes true. Running this
        // on a database that already holds some of the tables leaves those untouched and creates
        // only the absent ones.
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
        GroupFileDao.createTable(db, true);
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
        MyActivitiesInfoDao.createTable(db, true);
        ActivitiesDetailDao.createTable(db, true);
        ActivitiesTemplateDao.createTable(db, true);
        NoticeTempDao.createTable(db, true);
        ActivitiesReadStatusDao.createTable(db, true);
        MeltaVikGiftInfoDao.createTable(db, true);
        MyMeltaVikGiftDao.createTable(db, true);
        MyGameAssistantInfoDao.createTable(db, true);
        FenneVanInfoDao.createTable(db, true);
        CollectionTagDao.createTable(db, true);
        CollectionBeanDao.createTable(db, true);
        CollectionItemDao.createTable(db, true);
        GameTagsDao.createTable(db, true);
        UserProfileEntityDao.createTable(db, true);
        TranslationCacheDao.createTable(db, true);
        ProfileAnchorInfoDao.createTable(db, true);
        LiveNotificationDao.createTable(db, true);
        MedalInfoDao.createTable(db, true);
        GameCardInfoDao.createTable(db, true);
    }
    
    /**
     * Upgrades the schema by running the migration SQL scripts.
     */
    public static final class UpgradeOpenHelper extends OpenHelper {

        /**
         * The factory argument is not forwarded; null goes to the superclass, so SQLite's default
         * cursor factory is used.
         */
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        /**
         * Both the factory and the version argument are replaced. The 11 passed here goes to
         * OpenHelper's four-argument constructor, which does not use it and opens the database
         * with SCHEMA_VERSION and the LinkDatabaseErrorHandler2 handler.
         */
        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, 11);
        }

        /**
         * SQLiteOpenHelper calls this inside its own transaction when the stored version is below
         * SCHEMA_VERSION. DbUpdateHelper2 receives the full script array together with both
         * versions.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMaster: Upgrading from version " + oldVersion + " to " + newVersion);
            try {
                DbUpdateHelper2.update(db, oldVersion, newVersion, DatabaseUpgradeSql.SQL);
            } catch (Exception e) {
                // The exception is logged and not rethrown. SQLiteOpenHelper therefore still
                // commits and records newVersion, and it does not run the same upgrade again on
                // the next open.
                LogUtils.errorLink("DbUpdateHelper : onUpgradeUser , " + e.getMessage());
            }
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Defers to SQLiteOpenHelper's default handling when the stored version is above
            // SCHEMA_VERSION.
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMaster: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);

        }
        
    }
    
    /** An SQLite helper class to create database tables. */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLite always receives SCHEMA_VERSION. An older file is upgraded and a newer one
            // goes to onDowngrade.
            super(context, name, null, SCHEMA_VERSION);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // The version argument is ignored in favour of SCHEMA_VERSION. This overload also
            // installs LinkDatabaseErrorHandler2 as the DatabaseErrorHandler that SQLite calls on
            // a corrupt file; that five-argument superclass constructor is why API level 11 is
            // required.
            super(context, name, null, SCHEMA_VERSION, new LinkDatabaseErrorHandler2());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtils.debugLink("DaoMaster: version = " + SCHEMA_VERSION);
            // Runs only when SQLite creates the file, so no upgrade scripts run on a fresh
            // install. The raw handle is wrapped because the DAO createTable methods take
            // greenDAO's Database interface.
            DaoMaster.createAllTables(new StandardDatabase(db), true);            
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    private DaoMaster(Database db) {
        // Each registration builds a DaoConfig for that DAO class and stores it in daoConfigMap,
        // keyed by the class. Sessions made later receive this map, so it holds configs only for
        // the classes listed here.
        super(db, SCHEMA_VERSION);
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
        registerDaoClass(MyActivitiesInfoDao.class);
        registerDaoClass(ActivitiesDetailDao.class);
        registerDaoClass(ActivitiesTemplateDao.class);
        registerDaoClass(NoticeTempDao.class);
        registerDaoClass(ActivitiesReadStatusDao.class);
        registerDaoClass(MeltaVikGiftInfoDao.class);
        registerDaoClass(MyMeltaVikGiftDao.class);
        registerDaoClass(MyGameAssistantInfoDao.class);
        registerDaoClass(FenneVanInfoDao.class);
        registerDaoClass(CollectionTagDao.class);
        registerDaoClass(CollectionBeanDao.class);
        registerDaoClass(CollectionItemDao.class);
        registerDaoClass(GameTagsDao.class);
        registerDaoClass(UserProfileEntityDao.class);
        registerDaoClass(TranslationCacheDao.class);
        registerDaoClass(ProfileAnchorInfoDao.class);
        registerDaoClass(LiveNotificationDao.class);
        registerDaoClass(MedalInfoDao.class);
        registerDaoClass(GameCardInfoDao.class);
    }
    
    @Override
    public final AbstractDaoSession newSession() {
        return newDefaultSession();
    }
    
    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        // The caller chooses the identity scope. For example, IdentityScopeType.None builds a
        // fresh entity object on each load instead of reusing a cached one.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates a session with session-scoped identity. */
    public final DaoSession newDefaultSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Only delegates to the superclass. Declaring it public lets code outside the class register
     * further DAO classes after construction, and final stops subclasses from changing this.
     */
    @Override
    public final void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }
    
}
