/*
 * Defines the greenDAO master for a SQLite database with fifteen entity tables, together with the
 * open helpers that create or migrate the file. A SysDevOpenHelper opens it: on first creation
 * every table is built, and on an older stored version the GameUpgradeSql steps are run by
 * DbUpdateHelper2. The opened SQLiteDatabase then goes to the public constructor, which registers
 * the DAOs whose configs each AccountDaoSession reuses.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.im.core.dao.migration.DbUpdateHelper2;
import com.syvitia.im.core.dao.migration.GameUpgradeSql;
import com.syvitia.im.core.dao.migration.LinkDatabaseErrorHandler2;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class SysDaoMaster extends AbstractDaoMaster {
	/**
	 * Version equals the GameUpgradeSql length plus one, e.g. 7 steps give 7 + 1 = 8; the helpers
	 * pass this to SQLiteOpenHelper, which compares it with the file's stored version.
	 */
	public static final int SCHEMA_VERSION = GameUpgradeSql.SQL.length + 1;

	/**
	 * Wraps the Android database in greenDAO's StandardDatabase adapter, the form the base class
	 * and createTable expect.
	 */
	public SysDaoMaster(final SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	private SysDaoMaster(final Database db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(AccountInfoDao.class);
		registerDaoClass(SyncKeyInfoDao.class);
		registerDaoClass(SyncMultiKeyDao.class);
		registerDaoClass(DravavikDao.class);
		registerDaoClass(AccountHelpInfoDao.class);
		registerDaoClass(AccountSettingDao.class);
		registerDaoClass(MomentTopPhotoDao.class);
		registerDaoClass(GameInfoDao.class);
		registerDaoClass(SelectGameDetailDao.class);
		registerDaoClass(GameAssistantInfoDao.class);
		registerDaoClass(GameCategoryInfoDao.class);
		registerDaoClass(SkinInfoDao.class);
		registerDaoClass(InformationObjectEntityDao.class);
		registerDaoClass(GameCategoryContentInfoDao.class);
		registerDaoClass(ActivityCenterInfoDao.class);
	}

	/**
	 * Same as newSessionInSessionScope, returned as the base session type.
	 */
	@Override
	public final AbstractDaoSession newSession() {
		return newSessionInSessionScope();
	}

	@Override
	public final AbstractDaoSession newSession(final IdentityScopeType type) {
		return new AccountDaoSession(this.db, type, this.daoConfigMap);
	}

	public final AccountDaoSession newSessionInSessionScope() {
		return new AccountDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
	}

	/**
	 * Creates all fifteen tables in registration order, always with if-not-exists set, so existing
	 * tables are skipped rather than causing an error.
	 */
	public static void createAllTables(final Database db, final boolean ifNotExists) {
		AccountInfoDao.createTable(db, true);
		SyncKeyInfoDao.createTable(db, true);
		SyncMultiKeyDao.createTable(db, true);
		DravavikDao.createTable(db, true);
		AccountHelpInfoDao.createTable(db, true);
		AccountSettingDao.createTable(db, true);
		MomentTopPhotoDao.createTable(db, true);
		GameInfoDao.createTable(db, true);
		SelectGameDetailDao.createTable(db, true);
		GameAssistantInfoDao.createTable(db, true);
		GameCategoryInfoDao.createTable(db, true);
		SkinInfoDao.createTable(db, true);
		InformationObjectEntityDao.createTable(db, true);
		GameCategoryContentInfoDao.createTable(db, true);
		ActivityCenterInfoDao.createTable(db, true);
	}

	/**
	 * Public and final; each call adds one config to daoConfigMap through the base class.
	 */
	@Override
	public final void registerDaoClass(final Class<? extends AbstractDao<?, ?>> daoClass) {
		super.registerDaoClass(daoClass);
	}

	/**
	 * 数据库.sys
	 */
	public static abstract class SysOpenHelper extends SQLiteOpenHelper {

		/**
		 * Without an error handler SQLiteOpenHelper uses the platform default; the factory
		 * argument is ignored.
		 */
		public SysOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null, SCHEMA_VERSION);
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public SysOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, SCHEMA_VERSION, new LinkDatabaseErrorHandler2());
		}

		/**
		 * Invoked once for a new file; the StandardDatabase wrapper lets the static
		 * createAllTables work on the raw SQLiteDatabase.
		 */
		@Override
		public void onCreate(final SQLiteDatabase db) {
			LogUtils.debugLink("DaoMasterSys: version = " + SCHEMA_VERSION);
			SysDaoMaster.createAllTables(new StandardDatabase(db), true);
		}

	}

	/**
	 * 数据库.sys
	 */
	public static final class SysDevOpenHelper extends SysOpenHelper {
		public SysDevOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null);
		}

		public SysDevOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			// The 11 is ignored because SysOpenHelper passes SCHEMA_VERSION, so this form differs
			// from the other only by installing LinkDatabaseErrorHandler2.
			super(context, name, null, 11);
		}

		@Override
		public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			LogUtils.errorLink("DaoMasterSys: Upgrading from version " + oldVersion + " to " + newVersion);
			// Any exception is logged and not rethrown, so SQLiteOpenHelper goes on to record
			// newVersion as the file's version.
			try {
				DbUpdateHelper2.update(db, oldVersion, newVersion, GameUpgradeSql.SQL);
			} catch (Exception e) {
				LogUtils.errorLink("DbUpdateHelper : onUpgradeSystem , " + e.getMessage());
			}
		}

		@Override
		public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			// SQLiteOpenHelper's default downgrade throws SQLiteException, so a file written by a
			// newer schema cannot be opened with this helper.
			super.onDowngrade(db, oldVersion, newVersion);
			LogUtils.errorLink("DaoMasterSys: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
		}
	}
}
