/*
 * Applies a table of schema upgrade steps to a SQLite database. Each upgradeX method passes its
 * String[][] to executeSqlRange and logs any exception that escapes. Row i of a table holds the
 * statements that move the schema from version i+1 to version i+2, so an upgrade replays a
 * contiguous run of rows in order.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

public class DbUpdateHelper {
    public static void upgradeAsk(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            executeSqlRange(database, oldVersion, newVersion, AskUpgradeScripts.SQL);
        } catch (Exception e) {
            LogUtils.errorLink("DbUpdateHelper : onUpgradeAsk , " + e.getMessage());
        }
    }

    public static void upgradeChat(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            executeSqlRange(database, oldVersion, newVersion, ChatUpgradeScripts.SQL);
        } catch (Exception e) {
            LogUtils.errorLink("DbUpdateHelper : onUpgradeChat , " + e.getMessage());
        }
    }

    public static void upgradeSns(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            executeSqlRange(database, oldVersion, newVersion, MomentUpgradeScripts.SQL);
        } catch (Exception e) {
            LogUtils.errorLink("DbUpdateHelper : onUpgradeSns , " + e.getMessage());
        }
    }

    public static void upgradeSystem(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            executeSqlRange(database, oldVersion, newVersion, DbUpgradeSql.SQL);
        } catch (Exception e) {
            LogUtils.errorLink("DbUpdateHelper : onUpgradeSystem , " + e.getMessage());
        }
    }

    public static void upgradeUser(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            executeSqlRange(database, oldVersion, newVersion, SchemaUpgradeSql.SQL);
        } catch (Exception e) {
            LogUtils.errorLink("DbUpdateHelper : onUpgradeUser , " + e.getMessage());
        }
    }

    /**
     * 依序執行第 oldVersion 至 newVersion - 1 次更新的 sql，單條失敗只記錄錯誤
     */
    public static final void executeSqlRange(SQLiteDatabase database, int oldVersion, int newVersion, String[][] rawSql) {
        // Example: oldVersion 3 and newVersion 5 give index 2 and last 4, so rows 2 and 3 run;
        // equal versions run nothing. rawSql needs at least newVersion-1 rows and oldVersion must
        // be at least 1. Otherwise the array access throws, the remaining rows are skipped, and
        // the upgradeX caller logs the error.
        int index = oldVersion - 1;
        int last = newVersion - 1;
        for (; index < last; index++) {
            for (String sql : rawSql[index]) {
                // Null and empty entries are skipped rather than sent to execSQL.
                if (!TextUtils.isEmpty(sql)) {
                    // Each statement is caught on its own, so one failure does not stop the rest
                    // of the run. Adding a column that already exists is one such failure.
                    try {
                        database.execSQL(sql);
                    } catch (Exception e) {
                        LogUtils.errorLink("DbUpdateHelper : update sql = " + sql + " , e:" + e.getMessage());
                    }
                }
            }
        }
    }
}
