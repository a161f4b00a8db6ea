package com.syvitia.im.core.dao.migration;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

public final class DbUpdateHelper2 {
    // Runs the statements of every version step from nold up to nnew; a failing statement is logged and skipped.
    public static final void update(SQLiteDatabase db, int nold, int nnew, String[][] sqls) {
        // Row i holds the step from version i+1 to i+2, e.g. nold 2 and nnew 4 run rows 1 and 2.
        // An nnew above sqls.length + 1 throws.
        for (int i = nold - 1; i < nnew - 1; i++) {
            for (String sql : sqls[i]) {
                try {
                    if (!TextUtils.isEmpty(sql)) {
                        db.execSQL(sql);
                    }
                } catch (Exception e) {
                    LogUtils.error("DbUpdateHelper", "update sql = " + sql + " , e:" + e.getMessage());
                }
            }
        }
    }
}
