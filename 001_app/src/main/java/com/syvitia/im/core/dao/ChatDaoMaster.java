/*
 * Sets up the greenDAO master for a second SQLite database with seven entity tables, plus the open
 * helpers that create or migrate it. Opening goes through ChatDevOpenHelper: onCreate builds every
 * table, and onUpgrade passes the NoUpgradeSql steps to DbUpdateHelper2. The opened SQLiteDatabase
 * is then wrapped by the public constructor, which registers the DAOs that MessageDaoSession
 * instances use.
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
import com.syvitia.im.core.dao.migration.NoUpgradeSql;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class ChatDaoMaster extends AbstractDaoMaster {
	/**
	 * Derived from the NoUpgradeSql array length plus one, so an empty array gives version 1 and
	 * each added entry raises it by one.
	 */
	public static final int SCHEMA_VERSION = NoUpgradeSql.SQL.length + 1;

	public ChatDaoMaster(final SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	private ChatDaoMaster(final Database db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(ChatBgDao.class);
        registerDaoClass(ChatMsgDao.class);
		registerDaoClass(ResendTableDao.class);
		registerDaoClass(MsgCountDao.class);
		registerDaoClass(RecentMsgDao.class);
		registerDaoClass(ReadStateDao.class);
		registerDaoClass(RecentMsgHistoryKeyDao.class);
	}

	/**
	 * Uses the session identity scope, where entities loaded through one session are cached by
	 * key; callers wanting another scope pass it to newSession(type).
	 */
	@Override
	public final AbstractDaoSession newSession() {
		return newSessionInSessionScope();
	}

	@Override
	public final AbstractDaoSession newSession(final IdentityScopeType type) {
		return new MessageDaoSession(this.db, type, this.daoConfigMap);
	}

	public final MessageDaoSession newSessionInSessionScope() {
		return new MessageDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
	}

    /**
     * Tables are created in registration order, each with the if-not-exists flag set regardless of
     * the parameter, so a repeat call leaves existing tables and their rows alone.
     */
    public static void createAllTables(final Database db, final boolean ifNotExists) {
	       ChatBgDao.createTable(db, true);
	       ChatMsgDao.createTable(db, true);
	       ResendTableDao.createTable(db, true);
		   MsgCountDao.createTable(db, true);
		   RecentMsgDao.createTable(db, true);
		   ReadStateDao.createTable(db, true);
		   RecentMsgHistoryKeyDao.createTable(db, true);
	}

	/**
	 * Declared public and final; the work is the base class's, which builds the DAO config for the
	 * class and stores it in daoConfigMap.
	 */
	@Override
	public final void registerDaoClass(final Class<? extends AbstractDao<?, ?>> daoClass) {
		super.registerDaoClass(daoClass);
	}

	/**
	 * 数据库.chat
	 */
	public static abstract class ChatOpenHelper extends SQLiteOpenHelper {

		/**
		 * The factory parameter is ignored and null is passed, giving SQLite's default cursors;
		 * this form leaves SQLiteOpenHelper with the platform's default error handler.
		 */
		public ChatOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null, SCHEMA_VERSION);
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public ChatOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, SCHEMA_VERSION, new LinkDatabaseErrorHandler2());
		}

		/**
		 * SQLiteOpenHelper calls this only for a file with no version yet, inside its own
		 * transaction, and stores SCHEMA_VERSION after it returns.
		 */
		@Override
		public void onCreate(final SQLiteDatabase db) {
			LogUtils.debugLink("DaoMasterChat: version = " + SCHEMA_VERSION);
			ChatDaoMaster.createAllTables(new StandardDatabase(db), true);
		}

	}

	/**
	 * 数据库.chat
	 */
	public static final class ChatDevOpenHelper extends ChatOpenHelper {
		public ChatDevOpenHelper(Context context, final String name, final CursorFactory factory) {
			super(context, name, null);
		}

		public ChatDevOpenHelper(Context context, final String name, final CursorFactory factory, final int version) {
			super(context, name, null, 11);
		}

		@Override
		public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			LogUtils.errorLink("DaoMasterChat: Upgrading from version " + oldVersion + " to " + newVersion);
			// Runs when the stored version is lower than SCHEMA_VERSION; exceptions from
			// DbUpdateHelper2 are logged and swallowed, so SQLiteOpenHelper still completes the
			// open.
			try {
				DbUpdateHelper2.update(db, oldVersion, newVersion, NoUpgradeSql.SQL);
			} catch (Exception e) {
				LogUtils.errorLink("DbUpdateHelper : onUpgradeChat , " + e.getMessage());
			}
		}

		@Override
		public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			// The inherited behaviour throws SQLiteException for any downgrade, which aborts the
			// open.
			super.onDowngrade(db, oldVersion, newVersion);
			LogUtils.errorLink("DaoMasterChat: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
		}
	}
}
