/*
 * A greenDAO DAO that maps MomentReportNew entities to a six-column table with no primary key,
 * which is why its key type is Void. createTable issues the CREATE TABLE statement and then a
 * unique index over moment id, source type and report type. Both bindValues methods and both
 * readEntity methods use one fixed column order, matching the Properties ordinals 0 to 5.
 * runUpdateSql runs raw SQL in a session transaction and then clears the identity scopes so cached
 * entities are not served stale. TABLENAME is a mutable static, so a rename through createTable
 * affects every later index statement and log tag.
 */
package com.syvitia.im.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentReportNew;

import app.util.Logger;
import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MomentReportNewDao
  extends AbstractDao<MomentReportNew, Void>
{
  /**
   * Not final: createTable with a non-empty name overwrites it for the whole process.
   */
  public static String TABLENAME = "MOMENT_REPORT_NEW";
  
  public MomentReportNewDao(DaoConfig config, app.dao.MomentDaoSession daoSession)
  {
    super(config, daoSession);
  }
  
  public static String getCreateIndexSql(boolean ifNotExists)
  {
    // The index name embeds TABLENAME, so each renamed table gets its own index. For example,
    // TABLENAME "R2" yields IDX_…_R2 ON [R2]. Inserting a second row with the same three non-null
    // values violates the unique constraint.
    return "CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_REPORT_NEW_MOMENT_ID_SOURCE_TYPE_REPORT_TYPE_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\",\"SOURCE_TYPE\",\"REPORT_TYPE\");";
  }
  
  public static String getCreateTableSql(boolean ifNotExists, String tableName)
  {
    // _ID is a plain INTEGER, not PRIMARY KEY, so SQLite assigns it nothing. The column order here
    // must match bind indexes 1 to 6 and cursor offsets 0 to 5.
    return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (\"_ID\" INTEGER," + "\"MOMENT_ID\" TEXT," + "\"SOURCE_TYPE\" TEXT," + "\"REPORT_TYPE\" INTEGER," + "\"REPORT_TIME\" INTEGER," + "\"IS_REPORTED\" INTEGER);";
  }
  
  /* Runs the given SQL in a transaction, logs failures, then clears the cached entities. */
  public int runUpdateSql(String sql)
  {
    int rowCount;
    try
    {
      // callInTx runs the callable inside a session transaction, and its boxed result is unboxed
      // as the row count.
      rowCount = getSession().callInTx(new UpdateBySqlCallable(this, sql)).intValue();
    }
    catch (Exception e)
    {
      Logger.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
      // Any exception is reduced to 0, so callers cannot tell a failed statement from one that
      // matched no rows.
      rowCount = 0;
    }
    // Runs on success and failure alike, after the SQL, so rows the statement changed are reread
    // instead of taken from cache.
    refresh();
    return rowCount;
  }
  
  public SQLiteDatabase getSqliteDatabase()
  {
    // The cast holds only when the session wraps a standard Android SQLiteDatabase; any other
    // wrapper throws ClassCastException.
    return (SQLiteDatabase)getDatabase().getRawDatabase();
  }
  
  public void refresh()
  {
    // Either scope is null when identity caching is disabled, so both are checked separately.
    if (identityScope != null) {
      identityScope.clear();
    }
    if (identityScopeLong != null) {
      identityScopeLong.clear();
    }
  }
  
  public static void createTable(Database db, boolean ifNotExists)
  {
    createTable(db, ifNotExists, TABLENAME);
  }
  
  /* A non-empty table name also replaces TABLENAME used by the index statement. */
  public static void createTable(Database db, boolean ifNotExists, String tableName)
  {
    if (!TextUtils.isEmpty(tableName)) {
      TABLENAME = tableName;
    }
    String sql = getCreateTableSql(ifNotExists, tableName);
    if (!TextUtils.isEmpty(sql)) {
      db.execSQL(sql);
    }
    // The index is created after the table because it references it, and it uses the possibly
    // just-updated TABLENAME.
    sql = getCreateIndexSql(ifNotExists);
    if (!TextUtils.isEmpty(sql)) {
      db.execSQL(sql);
    }
  }
  
  @Override
  public final void bindValues(DatabaseStatement stmt, MomentReportNew entity)
  {
    if ((stmt == null) || (entity == null)) {
      return;
    }
    // Statements are reused, so clearing first stops a previous entity's values from leaking into
    // fields that are null now; unbound parameters are NULL in SQLite.
    stmt.clearBindings();
    Long longField = entity.get_id();
    if (longField != null) {
      stmt.bindLong(1, longField.longValue());
    }
    String textField = entity.getMomentId();
    if (textField != null) {
      stmt.bindString(2, textField);
    }
    textField = entity.getSourceType();
    if (textField != null) {
      stmt.bindString(3, textField);
    }
    Integer intField = entity.getReportType();
    if (intField != null) {
      // The Integer is widened to long because SQLite binding has only a long variant for
      // integers.
      stmt.bindLong(4, intField.intValue());
    }
    longField = entity.getReportTime();
    if (longField != null) {
      stmt.bindLong(5, longField.longValue());
    }
    intField = entity.getIsReported();
    if (intField != null) {
      stmt.bindLong(6, intField.intValue());
    }
  }
  
  /**
   * Same order and null handling as the DatabaseStatement overload; change both together.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, MomentReportNew entity)
  {
    if ((stmt == null) || (entity == null)) {
      return;
    }
    stmt.clearBindings();
    Long longField = entity.get_id();
    if (longField != null) {
      stmt.bindLong(1, longField.longValue());
    }
    String textField = entity.getMomentId();
    if (textField != null) {
      stmt.bindString(2, textField);
    }
    textField = entity.getSourceType();
    if (textField != null) {
      stmt.bindString(3, textField);
    }
    Integer intField = entity.getReportType();
    if (intField != null) {
      stmt.bindLong(4, intField.intValue());
    }
    longField = entity.getReportTime();
    if (longField != null) {
      stmt.bindLong(5, longField.longValue());
    }
    intField = entity.getIsReported();
    if (intField != null) {
      stmt.bindLong(6, intField.intValue());
    }
  }
  
  @Override
  public Void getKey(MomentReportNew entity)
  {
    // Rows have no key, so hasKey is always false and identity scopes cannot index these entities.
    return null;
  }
  
  @Override
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  @Override
  public final Void updateKeyAfterInsert(MomentReportNew entity, long rowId)
  {
    // The SQLite row id is ignored, because there is no key property to write it into.
    return null;
  }
  
  @Override
  public MomentReportNew readEntity(Cursor cursor, int offset)
  {
    // The offset lets an entity be read from a cursor whose columns start later, as in joins. Null
    // columns stay null instead of becoming 0.
    int idIndex = offset + 0;
    int momentIdIndex = offset + 1;
    int sourceTypeIndex = offset + 2;
    int reportTypeIndex = offset + 3;
    int reportTimeIndex = offset + 4;
    int isReportedIndex = offset + 5;
    return new MomentReportNew(
      cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)),
      cursor.isNull(momentIdIndex) ? null : cursor.getString(momentIdIndex),
      cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex),
      cursor.isNull(reportTypeIndex) ? null : Integer.valueOf(cursor.getInt(reportTypeIndex)),
      cursor.isNull(reportTimeIndex) ? null : Long.valueOf(cursor.getLong(reportTimeIndex)),
      cursor.isNull(isReportedIndex) ? null : Integer.valueOf(cursor.getInt(isReportedIndex)));
  }
  
  @Override
  public void readEntity(Cursor cursor, MomentReportNew entity, int offset)
  {
    int column = offset + 0;
    entity.set_id(cursor.isNull(column) ? null : Long.valueOf(cursor.getLong(column)));
    column = offset + 1;
    entity.setMomentId(cursor.isNull(column) ? null : cursor.getString(column));
    column = offset + 2;
    entity.setSourceType(cursor.isNull(column) ? null : cursor.getString(column));
    column = offset + 3;
    entity.setReportType(cursor.isNull(column) ? null : Integer.valueOf(cursor.getInt(column)));
    column = offset + 4;
    entity.setReportTime(cursor.isNull(column) ? null : Long.valueOf(cursor.getLong(column)));
    column = offset + 5;
    // The condition is written the other way round but gives the same result as the lines above.
    entity.setIsReported(!cursor.isNull(column) ? Integer.valueOf(cursor.getInt(column)) : null);
  }
  
  @Override
  public Void readKey(Cursor cursor, int offset)
  {
    return null;
  }
  
  /**
   * Each ordinal equals the column position used in readEntity and bindValues minus one. The
   * static block gives the same values as inline initializers.
   */
  public static class Properties
  {
    public static final Property _id = new Property(0, Long.class, "_id", false, "_ID");
    public static final Property IsReported = new Property(5, Integer.class, "isReported", false, "IS_REPORTED");
    public static final Property MomentId;
    public static final Property ReportTime;
    public static final Property ReportType;
    public static final Property SourceType = new Property(2, String.class, "sourceType", false, "SOURCE_TYPE");
    
    static
    {
      ReportType = new Property(3, Integer.class, "reportType", false, "REPORT_TYPE");
      ReportTime = new Property(4, Long.class, "reportTime", false, "REPORT_TIME");
      MomentId = new Property(1, String.class, "momentId", false, "MOMENT_ID");
    }
  }

    @Override
    protected boolean hasKey(MomentReportNew entity) {
        // Always false, since getKey returns null.
        return getKey(entity) != null;
    }
}
