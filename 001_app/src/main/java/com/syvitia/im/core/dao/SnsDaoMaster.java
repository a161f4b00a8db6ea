/*
 * Holds the greenDAO schema for a SQLite database of twelve entity tables and the open helpers
 * that create and migrate it. SnsDevOpenHelper opens the file, building all tables on first
 * creation or running the MomentUpgradeSql steps through DbUpdateHelper2 when the stored version
 * is older. The resulting SQLiteDatabase goes to the public constructor, which registers each DAO
 * so MomentDaoSession instances can share the database and daoConfigMap.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.im.core.dao.migration.DbUpdateHelper2;
import com.syvitia.im.core.dao.migration.LinkDatabaseErrorHandler2;
import com.syvitia.im.core.dao.migration.MomentUpgradeSql;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class SnsDaoMaster extends AbstractDaoMaster {
	/**
	 * Tied to the upgrade array: with 5 steps the version is 6, and an old file at version 2 is
	 * handed to onUpgrade with oldVersion 2 and newVersion 6.
	 */
	public static final int SCHEMA_VERSION = MomentUpgradeSql.SQL.length + 1;

	public SnsDaoMaster(final SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	/**
	 * Only reachable through the public SQLiteDatabase constructor; super stores db and the schema
	 * version before any DAO is registered.
	 */
	private SnsDaoMaster(final Database db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(MomentDao.class);
		registerDaoClass(MomentCommentDao.class);
		registerDaoClass(MomentCommentMineDao.class);
		registerDaoClass(MomentMediaDao.class);
		registerDaoClass(MomentTranslationDao.class);
		registerDaoClass(MomentSettingDao.class);
		registerDaoClass(MomentCommentDraftDao.class);
		registerDaoClass(ImageDownStatusDao.class);
		registerDaoClass(MomentVideoDao.class);
		registerDaoClass(MomentActivitiesDao.class);
		registerDaoClass(WebproxyUploadimgDao.class);
		registerDaoClass(StickMomentDao.class);
	}

	@Override
	public final AbstractDaoSession newSession() {
		return newSessionInSessionScope();
	}

	/**
	 * Builds a session with the caller's identity scope over the same db and daoConfigMap, so all
	 * sessions from this master read the same registered configs.
	 */
	@Override
	public final AbstractDaoSession newSession(final IdentityScopeType type) {
		return new MomentDaoSession(this.db, type, this.daoConfigMap);
	}

	public final MomentDaoSession newSessionInSessionScope() {
		return new MomentDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
	}

	/**
	 * Uses the same twelve DAOs in the same order as the constructor; the true flag means a partly
	 * built database gains only its missing tables.
	 */
	public static void createAllTables(final Database db, final boolean ifNotExists) {
		MomentDao.createTable(db, true);
		MomentCommentDao.createTable(db, true);
		MomentCommentMineDao.createTable(db, true);
		MomentMediaDao.createTable(db, true);
		MomentTranslationDao.createTable(db, true);
		MomentSettingDao.createTable(db, true);
		MomentCommentDraftDao.createTable(db, true);
		ImageDownStatusDao.createTable(db, true);
		MomentVideoDao.createTable(db, true);
		MomentActivitiesDao.createTable(db, true);
		WebproxyUploadimgDao.createTable(db, true);
		StickMomentDao.createTable(db, true);
	}

	@Override
	public final void registerDaoClass(final Class<? extends AbstractDao<?, ?>> daoClass) {
		super.registerDaoClass(daoClass);
	}

	/**
	 * 数据库.sns
	 */
	public static abstract class SnsOpenHelper extends SQLiteOpenHelper {

		public SnsOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null, SCHEMA_VERSION);
		}

		/**
		 * Both the factory and version arguments are dropped in favour of null and SCHEMA_VERSION,
		 * and LinkDatabaseErrorHandler2 is given to SQLiteOpenHelper for corrupt-file handling, a
		 * constructor form that requires API 11.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public SnsOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, SCHEMA_VERSION, new LinkDatabaseErrorHandler2());
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			LogUtils.debugLink("DaoMasterSns: version = " + SCHEMA_VERSION);
			SnsDaoMaster.createAllTables(new StandardDatabase(db), true);
		}

	}

	/**
	 * 数据库.sns
	 */
	public static final class SnsDevOpenHelper extends SnsOpenHelper {
		public SnsDevOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null);
		}

		/**
		 * The 11 passed here is discarded by SnsOpenHelper, which supplies SCHEMA_VERSION itself.
		 */
		public SnsDevOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, 11);
		}

		@Override
		public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			LogUtils.errorLink("DaoMasterSns: Upgrading from version " + oldVersion + " to " + newVersion);
			// Errors from the migration are caught and only logged, so the open does not fail
			// because of them.
			try {
				DbUpdateHelper2.update(db, oldVersion, newVersion, MomentUpgradeSql.SQL);
			} catch (Exception e) {
				LogUtils.errorLink("DbUpdateHelper : onUpgradeSns , " + e.getMessage());
			}
		}

		@Override
		public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			super.onDowngrade(db, oldVersion, newVersion);
			LogUtils.errorLink("DaoMasterSns: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
		}
	}
}
