/*
 * Central greenDAO entry point for the DAOs registered below. createAllTables builds every table
 * on a new file, the constructor registers the same DAO classes so sessions can create them, and
 * newSession passes those configurations to a DaoSession. DevOpenHelper opens the file through
 * SQLiteOpenHelper, which calls onCreate for a new file, onUpgrade with DbUpdateHelper.upgradeUser
 * when the stored version is lower than SCHEMA_VERSION, and onDowngrade when it is higher.
 * SCHEMA_VERSION is the length of SchemaUpgradeSql.SQL plus one, so with 10 scripts the version is
 * 11, and a file stored at version 9 is upgraded through onUpgrade(db, 9, 11).
 */
package app.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.schema.CorruptionErrorHandler;
import app.db.schema.DbUpdateHelper;
import app.db.schema.SchemaUpgradeSql;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.ActivitiesDetailDao;
import com.syvitia.im.core.dao.ActivitiesReadStatusDao;
import com.syvitia.im.core.dao.ActivitiesTemplateDao;
import com.syvitia.im.core.dao.BindGameInfoDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.ChatRoomAttrLangDao;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.CollectionBeanDao;
import com.syvitia.im.core.dao.CollectionItemDao;
import com.syvitia.im.core.dao.CollectionTagDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.FileMappingDao;
import com.syvitia.im.core.dao.GameCardInfoDao;
import com.syvitia.im.core.dao.GameProfileConfigDao;
import com.syvitia.im.core.dao.GameRoomInfoDao;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.MeltaVikGiftInfoDao;
import com.syvitia.im.core.dao.GroupFileDao;
import com.syvitia.im.core.dao.GroupInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.GroupMemberInfoDao;
import com.syvitia.im.core.dao.LiveNotificationDao;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.MyActivitiesInfoDao;
import com.syvitia.im.core.dao.MyGameAssistantInfoDao;
import com.syvitia.im.core.dao.MyMeltaVikGiftDao;
import com.syvitia.im.core.dao.NoticeTempDao;
import com.syvitia.im.core.dao.ProfileAnchorInfoDao;
import com.syvitia.im.core.dao.PubUserAttrLangDao;
import com.syvitia.im.core.dao.PubUserInfoDao;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.SettingDao;
import com.syvitia.im.core.dao.StickerAvatarDao;
import com.syvitia.im.core.dao.StickerFaceDao;
import com.syvitia.im.core.dao.StickerFaceItemDao;
import com.syvitia.im.core.dao.StickerFaceSavedDao;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.StickerItemDao;
import com.syvitia.im.core.dao.StickerRecentDao;
import com.syvitia.im.core.dao.FenneVanInfoDao;
import com.syvitia.im.core.dao.TranslationCacheDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UnionMemberRequestDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionNoticeDao;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.UserGameInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.UserProfileEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    // 每次更新前需要在SchemaUpgradeSql中添加新的升级脚本
    public static final int SCHEMA_VERSION = SchemaUpgradeSql.SQL.length + 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each DAO's CREATE TABLE carries IF NOT EXISTS, so tables already
        // present are skipped; with false, an existing table makes SQLite throw, and the remaining
        // creations do not run.
        UserInfoDao.createTable(db, ifNotExists);
        ContactTypeDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        GroupMemberInfoDao.createTable(db, ifNotExists);
        GroupKeyInfoDao.createTable(db, ifNotExists);
        RequestFriendDao.createTable(db, ifNotExists);
        StickerInfoDao.createTable(db, ifNotExists);
        StickerItemDao.createTable(db, ifNotExists);
        StickerRecentDao.createTable(db, ifNotExists);
        StickerAvatarDao.createTable(db, ifNotExists);
        ChatMsgTablesDao.createTable(db, ifNotExists);
        StickerFaceDao.createTable(db, ifNotExists);
        StickerFaceItemDao.createTable(db, ifNotExists);
        StickerFaceSavedDao.createTable(db, ifNotExists);
        FileMappingDao.createTable(db, ifNotExists);
        GroupFileDao.createTable(db, ifNotExists);
        UnionInfoDao.createTable(db, ifNotExists);
        UnionMemberInfoDao.createTable(db, ifNotExists);
        UnionMemberTitleDao.createTable(db, ifNotExists);
        UnionNoticeDao.createTable(db, ifNotExists);
        UnionMemberRequestDao.createTable(db, ifNotExists);

        GameRoomInfoDao.createTable(db, ifNotExists);
        GameRoomMemberInfoDao.createTable(db, ifNotExists);

        ChatRoomInfoDao.createTable(db, ifNotExists);
        ChatRoomAttrLangDao.createTable(db, ifNotExists);

        SettingDao.createTable(db, ifNotExists);
        MeldeLorHistoryDao.createTable(db, ifNotExists);
        UnionSignRecordInfoDao.createTable(db, ifNotExists);
        BindGameInfoDao.createTable(db, ifNotExists);
        UserGameInfoDao.createTable(db, ifNotExists);
        PubUserInfoDao.createTable(db, ifNotExists);
        PubUserAttrLangDao.createTable(db, ifNotExists);

        MyActivitiesInfoDao.createTable(db, ifNotExists);
        ActivitiesDetailDao.createTable(db, ifNotExists);
        ActivitiesTemplateDao.createTable(db, ifNotExists);
        NoticeTempDao.createTable(db, ifNotExists);
        ActivitiesReadStatusDao.createTable(db, ifNotExists);
        MeltaVikGiftInfoDao.createTable(db, ifNotExists);
        MyMeltaVikGiftDao.createTable(db, ifNotExists);
        MyGameAssistantInfoDao.createTable(db, ifNotExists);
        FenneVanInfoDao.createTable(db, ifNotExists);

        CollectionTagDao.createTable(db, ifNotExists);
        CollectionBeanDao.createTable(db, ifNotExists);
        CollectionItemDao.createTable(db, ifNotExists);
        GameTagsDao.createTable(db, ifNotExists);
        UserProfileEntityDao.createTable(db, ifNotExists);
        TranslationCacheDao.createTable(db, ifNotExists);

        ProfileAnchorInfoDao.createTable(db, ifNotExists);
        LiveNotificationDao.createTable(db, ifNotExists);
        MedalInfoDao.createTable(db, ifNotExists);
        GameCardInfoDao.createTable(db, ifNotExists);
        // A DAO added later must be appended both here and in the constructor; an existing file
        // does not pass through onCreate again, so it gets the new table only from an upgrade
        // script.
        GameProfileConfigDao.createTable(db, ifNotExists);
    }

    /**
     * Only delegates to the base class, which builds a DaoConfig for the DAO class and stores it
     * in daoConfigMap keyed by that class.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

    /**
     * Abstract base of DevOpenHelper; it fixes the version to SCHEMA_VERSION and creates the whole
     * schema in onCreate, while onUpgrade stays abstract for subclasses.
     */
    public static abstract class BaseOpenHelper extends SQLiteOpenHelper {
        /**
         * When the database is first opened, SQLiteOpenHelper compares this version with the one
         * stored in the file and picks onCreate, onUpgrade or onDowngrade.
         */
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Needs API 11 for the SQLiteOpenHelper constructor that takes a DatabaseErrorHandler.
         */
        @TargetApi(11)
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // The version parameter is ignored and SCHEMA_VERSION is used instead;
            // CorruptionErrorHandler receives the framework's callback when the file is found
            // corrupt.
            super(context, name, factory, SCHEMA_VERSION, new CorruptionErrorHandler());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Records the version a newly created file starts at.
            LogUtils.debugLink("DaoMaster: version = " + SCHEMA_VERSION);
            // A new file gets the full current schema at once, so no upgrade script runs for it;
            // the framework then stores SCHEMA_VERSION in the file.
            createAllTables(new StandardDatabase(db), true);
        }
    }

    /**
     * Concrete helper to instantiate; it adds upgrade handling to the base and keeps the
     * framework's downgrade behavior.
     */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * As in the base, the version argument does not reach SQLiteOpenHelper.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The framework default throws SQLiteException, so opening a file written at a newer
            // SCHEMA_VERSION fails here instead of running against an unknown schema.
            super.onDowngrade(db, oldVersion, newVersion);
            LogUtils.errorLink("DaoMaster: "
                    + "onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.errorLink("DaoMaster: "
                    + "Upgrading from version " + oldVersion + " to " + newVersion);
            // Runs inside the framework's open transaction; if DbUpdateHelper throws, the
            // transaction rolls back and the stored version stays at oldVersion, e.g. 9 rather
            // than 11, so the upgrade is tried again on the next open.
            DbUpdateHelper.upgradeUser(db, oldVersion, newVersion);
        }

    }

    /**
     * Lets callers that hold a plain Android database use this class; the database is wrapped in
     * greenDAO's StandardDatabase.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and SCHEMA_VERSION; the registrations below fill daoConfigMap, from
        // which each session builds its DAOs.
        super(db, SCHEMA_VERSION);
        // The registered classes match createAllTables one for one and in the same order; a DAO
        // added to only one list either gets no table or cannot be obtained from a session.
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
        registerDaoClass(ChatRoomInfoDao.class);
        registerDaoClass(ChatRoomAttrLangDao.class);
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
        registerDaoClass(GameProfileConfigDao.class);
    }

    /**
     * Session identity scope keeps one entity object per primary key for the life of the session,
     * so loading the same row twice returns the same instance.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * With IdentityScopeType.None that cache is off and each load builds a new object; every
     * session made here shares this master's database.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
