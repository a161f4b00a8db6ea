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
   * This field is static and not final, so every instance shares it, and createTable with a
   * non-empty name overwrites it.
   */
  public static String TABLENAME = "MOMENT_REPORT_NEW";
  
  public MomentReportNewDao(DaoConfig paramDaoConfig, app.dao.MomentDaoSession paramDaoSession)
  {
    super(paramDaoConfig, paramDaoSession);
  }
  
  public static String getCreateIndexSql(boolean paramBoolean)
  {
    // The index name embeds the current TABLENAME so that each copy of the table gets its own
    // index. For example, "MOMENT_REPORT_NEW" yields
    // IDX_MOMENT_REPORT_NEW_MOMENT_ID_SOURCE_TYPE_REPORT_TYPE_MOMENT_REPORT_NEW. Because the index
    // is unique, a second row with the same moment id, source type and report type is rejected by
    // SQLite.
    return "CREATE UNIQUE INDEX " + (paramBoolean ? "IF NOT EXISTS " : "") + "[IDX_MOMENT_REPORT_NEW_MOMENT_ID_SOURCE_TYPE_REPORT_TYPE_" + TABLENAME + "] ON [" + TABLENAME + "] (\"MOMENT_ID\",\"SOURCE_TYPE\",\"REPORT_TYPE\");";
  }
  
  public static String getCreateTableSql(boolean paramBoolean, String paramString)
  {
    // Column order must match the Property ordinals, the 1-based bind positions (ordinal + 1) and
    // the readEntity offsets. _ID is a plain INTEGER rather than a primary key, which matches the
    // Void key type.
    return "CREATE TABLE " + (paramBoolean ? "IF NOT EXISTS " : "") + "\"" + paramString + "\" (\"_ID\" INTEGER," + "\"MOMENT_ID\" TEXT," + "\"SOURCE_TYPE\" TEXT," + "\"REPORT_TYPE\" INTEGER," + "\"REPORT_TIME\" INTEGER," + "\"IS_REPORTED\" INTEGER);";
  }
  
  /* Runs the given SQL in a transaction, logs failures, then clears the cached entities. */
  public int runUpdateSql(String paramString)
  {
    int i;
    try
    {
      i = getSession().callInTx(new UpdateBySqlCallable(this, paramString)).intValue();
    }
    catch (Exception localException)
    {
      Logger.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + paramString + "'  ; e.getMessage = " + localException.getMessage());
      // A failure reports zero affected rows, and the cache is still cleared below.
      i = 0;
    }
    // Raw SQL can change rows behind cached entities, so the identity scopes are emptied after
    // every call.
    refresh();
    return i;
  }
  
  public SQLiteDatabase getSqliteDatabase()
  {
    return (SQLiteDatabase)getDatabase().getRawDatabase();
  }
  
  public void refresh()
  {
    // Either scope may be absent, and each one is cleared only when it is present.
    if (identityScope != null) {
      identityScope.clear();
    }
    if (identityScopeLong != null) {
      identityScopeLong.clear();
    }
  }
  
  public static void createTable(Database paramDatabase, boolean paramBoolean)
  {
    createTable(paramDatabase, paramBoolean, TABLENAME);
  }
  
  /* A non-empty table name also replaces TABLENAME used by the index statement. */
  public static void createTable(Database paramDatabase, boolean paramBoolean, String paramString)
  {
    if (!TextUtils.isEmpty(paramString)) {
      TABLENAME = paramString;
    }
    // The table SQL uses the name passed in, while the index SQL that follows reads TABLENAME
    // after the assignment above.
    String str = getCreateTableSql(paramBoolean, paramString);
    if (!TextUtils.isEmpty(str)) {
      paramDatabase.execSQL(str);
    }
    str = getCreateIndexSql(paramBoolean);
    if (!TextUtils.isEmpty(str)) {
      paramDatabase.execSQL(str);
    }
  }
  
  @Override
  public final void bindValues(DatabaseStatement paramDatabaseStatement, MomentReportNew paramMomentReportNew)
  {
    if ((paramDatabaseStatement == null) || (paramMomentReportNew == null)) {
      return;
    }
    // The statement may be reused, so its bindings are cleared first. A null field then stays NULL
    // instead of keeping the previous entity's value.
    paramDatabaseStatement.clearBindings();
    Long localLong = paramMomentReportNew.get_id();
    if (localLong != null) {
      paramDatabaseStatement.bindLong(1, localLong.longValue());
    }
    String str = paramMomentReportNew.getMomentId();
    if (str != null) {
      paramDatabaseStatement.bindString(2, str);
    }
    str = paramMomentReportNew.getSourceType();
    if (str != null) {
      paramDatabaseStatement.bindString(3, str);
    }
    Integer localInteger = paramMomentReportNew.getReportType();
    if (localInteger != null) {
      paramDatabaseStatement.bindLong(4, localInteger.intValue());
    }
    localLong = paramMomentReportNew.getReportTime();
    if (localLong != null) {
      paramDatabaseStatement.bindLong(5, localLong.longValue());
    }
    localInteger = paramMomentReportNew.getIsReported();
    if (localInteger != null) {
      paramDatabaseStatement.bindLong(6, localInteger.intValue());
    }
  }
  
  @Override
  public final void bindValues(SQLiteStatement paramSQLiteStatement, MomentReportNew paramMomentReportNew)
  {
    if ((paramSQLiteStatement == null) || (paramMomentReportNew == null)) {
      return;
    }
    paramSQLiteStatement.clearBindings();
    Long localLong = paramMomentReportNew.get_id();
    if (localLong != null) {
      paramSQLiteStatement.bindLong(1, localLong.longValue());
    }
    String str = paramMomentReportNew.getMomentId();
    if (str != null) {
      paramSQLiteStatement.bindString(2, str);
    }
    str = paramMomentReportNew.getSourceType();
    if (str != null) {
      paramSQLiteStatement.bindString(3, str);
    }
    Integer localInteger = paramMomentReportNew.getReportType();
    if (localInteger != null) {
      paramSQLiteStatement.bindLong(4, localInteger.intValue());
    }
    localLong = paramMomentReportNew.getReportTime();
    if (localLong != null) {
      paramSQLiteStatement.bindLong(5, localLong.longValue());
    }
    localInteger = paramMomentReportNew.getIsReported();
    if (localInteger != null) {
      paramSQLiteStatement.bindLong(6, localInteger.intValue());
    }
  }
  
  @Override
  public Void getKey(MomentReportNew paramMomentReportNew)
  {
    // Entities have no key, so this always returns null.
    return null;
  }
  
  @Override
  public final boolean isEntityUpdateable()
  {
    return true;
  }
  
  @Override
  public final Void updateKeyAfterInsert(MomentReportNew paramMomentReportNew, long paramLong)
  {
    // The insert row id is discarded because there is no key field to receive it.
    return null;
  }
  
  @Override
  public MomentReportNew readEntity(Cursor paramCursor, int paramInt)
  {
    // The offset shifts all six columns. For example, an offset of 2 reads cursor columns 2
    // through 7.
    int i1 = paramInt + 0;
    int i2 = paramInt + 1;
    int i3 = paramInt + 2;
    int i4 = paramInt + 3;
    int i5 = paramInt + 4;
    int i6 = paramInt + 5;
    return new MomentReportNew(
      paramCursor.isNull(i1) ? null : Long.valueOf(paramCursor.getLong(i1)),
      paramCursor.isNull(i2) ? null : paramCursor.getString(i2),
      paramCursor.isNull(i3) ? null : paramCursor.getString(i3),
      paramCursor.isNull(i4) ? null : Integer.valueOf(paramCursor.getInt(i4)),
      paramCursor.isNull(i5) ? null : Long.valueOf(paramCursor.getLong(i5)),
      paramCursor.isNull(i6) ? null : Integer.valueOf(paramCursor.getInt(i6)));
  }
  
  @Override
  public void readEntity(Cursor paramCursor, MomentReportNew paramMomentReportNew, int paramInt)
  {
    int i = paramInt + 0;
    paramMomentReportNew.set_id(paramCursor.isNull(i) ? null : Long.valueOf(paramCursor.getLong(i)));
    i = paramInt + 1;
    paramMomentReportNew.setMomentId(paramCursor.isNull(i) ? null : paramCursor.getString(i));
    i = paramInt + 2;
    paramMomentReportNew.setSourceType(paramCursor.isNull(i) ? null : paramCursor.getString(i));
    i = paramInt + 3;
    paramMomentReportNew.setReportType(paramCursor.isNull(i) ? null : Integer.valueOf(paramCursor.getInt(i)));
    i = paramInt + 4;
    paramMomentReportNew.setReportTime(paramCursor.isNull(i) ? null : Long.valueOf(paramCursor.getLong(i)));
    i = paramInt + 5;
    paramMomentReportNew.setIsReported(!paramCursor.isNull(i) ? Integer.valueOf(paramCursor.getInt(i)) : null);
  }
  
  @Override
  public Void readKey(Cursor paramCursor, int paramInt)
  {
    return null;
  }
  
  public static class Properties
  {
    /**
     * The ordinal fixes each column position, whatever order the fields are declared or
     * initialised in.
     */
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
        return getKey(entity) != null;
    }
}
