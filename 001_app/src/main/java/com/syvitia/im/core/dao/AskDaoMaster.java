/*
 * Opens one SQLite database for seven greenDAO entity tables and hands out sessions over it. An
 * AskDevOpenHelper creates or upgrades the file. The SQLiteDatabase it yields goes to the public
 * constructor, which wraps it and registers each DAO. Sessions then share that db and the
 * daoConfigMap filled during registration. The master and both helpers take their version from
 * SCHEMA_VERSION, so they stay in step.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.im.core.dao.migration.AskUpgradeSql;
import com.syvitia.im.core.dao.migration.DbUpdateHelper2;
import com.syvitia.im.core.dao.migration.LinkDatabaseErrorHandler2;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class AskDaoMaster extends AbstractDaoMaster {
	/**
	 * One more than the number of upgrade steps: an array of 3 entries gives version 4, so
	 * appending a step raises the version and makes SQLiteOpenHelper run onUpgrade on existing
	 * files.
	 */
	public static final int SCHEMA_VERSION = AskUpgradeSql.SQL.length + 1;

	public AskDaoMaster(final SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	/**
	 * Each registration adds a config to daoConfigMap, which every session built below reads; the
	 * order matches createAllTables.
	 */
	private AskDaoMaster(final Database db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(AskTopicEntityDao.class);
		registerDaoClass(AskEntityDao.class);
		registerDaoClass(UserAskEntityDao.class);
		registerDaoClass(MyAskEntityDao.class);
		registerDaoClass(AskBeCommentedEntityDao.class);
		registerDaoClass(AskEliteEntityDao.class);
		registerDaoClass(AskLanguageEntityDao.class);
	}

	@Override
	public final AbstractDaoSession newSession() {
		return newSessionInSessionScope();
	}

	@Override
	public final AbstractDaoSession newSession(final IdentityScopeType type) {
		return new AskDaoSession(this.db, type, this.daoConfigMap);
	}

	public final AskDaoSession newSessionInSessionScope() {
		return new AskDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
	}

	/**
	 * Every createTable call gets true whatever ifNotExists holds, so on a database that already
	 * has some tables only the missing ones are added.
	 */
	public static void createAllTables(final Database db, final boolean ifNotExists) {
		AskTopicEntityDao.createTable(db, true);
		AskEntityDao.createTable(db, true);
		UserAskEntityDao.createTable(db, true);
		MyAskEntityDao.createTable(db, true);
		AskBeCommentedEntityDao.createTable(db, true);
		AskEliteEntityDao.createTable(db, true);
		AskLanguageEntityDao.createTable(db, true);
	}

	@Override
	public final void registerDaoClass(final Class<? extends AbstractDao<?, ?>> daoClass) {
		super.registerDaoClass(daoClass);
	}

	/**
	 * 数据库.ask
	 */
	public static abstract class AskOpenHelper extends SQLiteOpenHelper {

		public AskOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null, SCHEMA_VERSION);
		}

		/**
		 * The factory and version arguments are not used: a null factory, SCHEMA_VERSION and
		 * LinkDatabaseErrorHandler2 are passed, and SQLiteOpenHelper calls that handler when it
		 * finds the file corrupt.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public AskOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, SCHEMA_VERSION, new LinkDatabaseErrorHandler2());
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			LogUtils.debugLink("DaoMasterAsk: version = " + SCHEMA_VERSION);
			AskDaoMaster.createAllTables(new StandardDatabase(db), true);
		}

	}

	/**
	 * 数据库.ask
	 */
	public static final class AskDevOpenHelper extends AskOpenHelper {
		public AskDevOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null);
		}

		/**
		 * The 11 never becomes the version, because AskOpenHelper always hands SCHEMA_VERSION to
		 * SQLiteOpenHelper.
		 */
		public AskDevOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, 11);
		}

		@Override
		public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			LogUtils.errorLink("DaoMasterAsk: Upgrading from version " + oldVersion + " to " + newVersion);
			// A failure in the upgrade steps is logged instead of thrown, so opening the database
			// does not fail here.
			try {
				DbUpdateHelper2.update(db, oldVersion, newVersion, AskUpgradeSql.SQL);
			} catch (Exception e) {
				LogUtils.errorLink("DbUpdateHelper : onUpgradeAsk , " + e.getMessage());
			}
		}

		@Override
		public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			// SQLiteOpenHelper's default throws SQLiteException, so opening a file whose stored
			// version is above SCHEMA_VERSION fails.
			super.onDowngrade(db, oldVersion, newVersion);
			LogUtils.errorLink("DaoMasterAsk: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
		}
	}

}
