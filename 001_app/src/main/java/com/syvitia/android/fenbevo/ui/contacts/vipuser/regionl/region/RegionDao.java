/*
 * Turns rows of the PROVINCE, CITY and AREA tables into RegionModel lists. Each method runs one
 * parameterized rawQuery on the shared readable database and reads columns in the order its SELECT
 * lists them. It fills a fresh RegionModel per row and closes the cursor before returning.
 * Province rows set isCityData, city rows set superiorCode, and area rows set neither, so those
 * fields are not filled for the other kinds. Search methods wrap the text in % wildcards for a
 * substring match on NAME.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads provinces, cities and areas from the region database.
 */
public final class RegionDao {

    private Context mContext;
    /**
     * Taken from the process-wide RegionDatabaseHelper, so every RegionDao reads through the same
     * open database.
     */
    public SQLiteDatabase database;

    public RegionDao(Context context) {
        mContext = context;
        database = RegionDatabaseHelper.getInstance(context).getReadableDatabase();
    }

    public final List<RegionModel> getAllProvinces() {
        List<RegionModel> list = new ArrayList<>();
        // There is no WHERE clause, so this returns every province row, or an empty list when the
        // table has none.
        String sql = "SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            String previousCode = cursor.getString(1);
            // ISCITYDATA is stored as an integer, and only exactly 1 maps to true; 0 or 2 both
            // give false.
            boolean isCityData = cursor.getInt(2) == 1;
            String name = cursor.getString(3);

            RegionModel model = new RegionModel();
            model.code = code;
            model.name = name;
            model.isCityData = isCityData;
            model.previousCode = previousCode;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> getProvincesByPreviousCode(String previousCode) {
        List<RegionModel> list = new ArrayList<>();
        String sql = "SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE PREVIOUSCODE = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{previousCode});
        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            // Overwrites the parameter with the row's own value. The WHERE clause already makes
            // them equal, and the argument was bound before the loop.
            previousCode = cursor.getString(1);
            boolean isCityData = cursor.getInt(2) == 1;
            String name = cursor.getString(3);

            RegionModel model = new RegionModel();
            model.code = code;
            model.name = name;
            model.isCityData = isCityData;
            model.previousCode = previousCode;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> searchProvinces(String str, String previousCode) {
        List<RegionModel> list = new ArrayList<>();
        Cursor cursor;
        // A null or empty previousCode drops the parent filter, so the search spans all provinces.
        // For example, str "he" with previousCode "" matches any NAME containing "he".
        if (!TextUtils.isEmpty(previousCode)) {
            cursor = database.rawQuery(
                    "SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE NAME LIKE ? AND PREVIOUSCODE = ?",
                    new String[]{"%" + str + "%", previousCode});
        } else {
            cursor = database.rawQuery(
                    "SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE NAME LIKE ?",
                    new String[]{"%" + str + "%"});
        }
        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            previousCode = cursor.getString(1);
            boolean isCityData = cursor.getInt(2) == 1;
            String name = cursor.getString(3);

            RegionModel model = new RegionModel();
            model.code = code;
            model.name = name;
            model.isCityData = isCityData;
            model.previousCode = previousCode;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> getCities(String code, String previousCode) {
        List<RegionModel> list = new ArrayList<>();
        String sql = "SELECT CODE,PREVIOUSCODE,SUPERIORCODE,NAME FROM CITY WHERE PREVIOUSCODE = ? AND SUPERIORCODE = ?";
        // Binding order matters: code goes to PREVIOUSCODE and previousCode goes to SUPERIORCODE,
        // so callers must pass values in that position.
        Cursor cursor = database.rawQuery(sql, new String[]{code, previousCode});
        while (cursor.moveToNext()) {
            String code1 = cursor.getString(0);
            previousCode = cursor.getString(1);
            String superiorCode = cursor.getString(2);
            String name = cursor.getString(3);

            RegionModel model = new RegionModel();
            model.code = code1;
            model.previousCode = previousCode;
            model.superiorCode = superiorCode;
            model.name = name;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> searchCities(String parm, String code, String previousCode) {
        List<RegionModel> list = new ArrayList<>();
        String sql = "SELECT CODE,PREVIOUSCODE,SUPERIORCODE,NAME FROM CITY WHERE NAME LIKE ? AND PREVIOUSCODE = ? AND SUPERIORCODE = ?";
        // The values must follow the placeholder order NAME, PREVIOUSCODE, SUPERIORCODE, with the
        // same code/previousCode mapping as getCities.
        Cursor cursor = database.rawQuery(sql, new String[]{"%"+parm+"%", code, previousCode});
        while (cursor.moveToNext()) {
            // Underscore-prefixed locals leave the parameters untouched, whereas the other methods
            // reuse previousCode.
            String _code = cursor.getString(0);
            String _previousCode = cursor.getString(1);
            String _superiorCode = cursor.getString(2);
            String name = cursor.getString(3);

            RegionModel model = new RegionModel();
            model.code = _code;
            model.previousCode = _previousCode;
            model.superiorCode = _superiorCode;
            model.name = name;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> getAreas(String code) {
        List<RegionModel> list = new ArrayList<>();
        // Areas are matched only by parent code; the argument names the parent whose children are
        // listed.
        String sql = "SELECT CODE,PREVIOUSCODE,NAME FROM AREA WHERE PREVIOUSCODE = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{code});
        while (cursor.moveToNext()) {
            String code1 = cursor.getString(0);
            String previousCode = cursor.getString(1);
            String name = cursor.getString(2);

            RegionModel model = new RegionModel();
            model.code = code1;
            model.previousCode = previousCode;
            model.name = name;

            list.add(model);
        }

        cursor.close();
        return list;
    }

    public final List<RegionModel> searchAreas(String parm) {
        List<RegionModel> list = new ArrayList<>();
        // With no parent filter, same-named areas under different parents all come back. Callers
        // can tell them apart by previousCode.
        String sql = "SELECT CODE,PREVIOUSCODE,NAME FROM AREA WHERE NAME LIKE ?";
        Cursor cursor = database.rawQuery(sql, new String[]{"%"+parm+"%"});

        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            String previousCode = cursor.getString(1);
            String name = cursor.getString(2);

            RegionModel model = new RegionModel();
            model.code = code;
            model.previousCode = previousCode;
            model.name = name;

            list.add(model);
        }

        // Only the cursor is released here; the shared database stays open for later queries.
        cursor.close();
        return list;
    }

}
