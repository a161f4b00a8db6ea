/*
 * Reads region rows from a local SQLite database opened through the shared RegionDbHelper and
 * turns each row into a RegionModel. PROVINCE and AREA rows are looked up by their PREVIOUSCODE,
 * and CITY rows by PREVIOUSCODE and SUPERIORCODE together. Every method runs one query, copies the
 * selected columns into a new list, closes the cursor in finally and returns that list, which is
 * empty rather than null when nothing matches.
 */
package region.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionModel;

import java.util.ArrayList;
import java.util.List;

public class RegionDao {
    /**
     * Readable database fetched once in the constructor; every query in this class runs on it.
     */
    private SQLiteDatabase database;

    private Context mContext;

    /**
     * RegionDbHelper.getInstance hands out one shared helper, so every RegionDao reads through the
     * same helper whichever context is passed in.
     */
    public RegionDao(Context context){
        mContext = context;
        database = RegionDbHelper.getInstance(mContext).getReadableDatabase();
    }

    public List<RegionModel> getAllCountries(){
        List<RegionModel> list = new ArrayList<RegionModel>();

        // rawQuery sits outside the try, so an SQL error here reaches the caller, while errors
        // during the row loop are caught and the rows read so far are returned. Only CODE and NAME
        // are set on each model.
        Cursor cursor = database.rawQuery("SELECT CODE,NAME FROM COUNTRY",null);
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String name = cursor.getString(1);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setName(name);

                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            // Runs on both paths, so the cursor is closed whether the loop finished or an
            // exception was swallowed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> getAllProvinces(){
        List<RegionModel> list = new ArrayList<RegionModel>();

        // Unfiltered: every PROVINCE row, under any parent.
        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE",null);
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String previousCode = cursor.getString(1);
                // Only a stored 1 maps to true; 0, 2 or any other integer gives false.
                boolean isCityData = cursor.getInt(2) == 1 ? true : false;
                String name = cursor.getString(3);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setName(name);
                region.setCityData(isCityData);
                region.setPreviousCode(previousCode);

                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The parent code is bound as a query argument and compared for exact equality, so a code that
     * matches no row gives an empty list.
     */
    public List<RegionModel> getAreasByProvince(String previousCode) {
        List<RegionModel> list = new ArrayList<RegionModel>();
        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,NAME FROM AREA WHERE PREVIOUSCODE = ?",new String[]{previousCode});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String superiorCode = cursor.getString(1);
                String name = cursor.getString(2);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setPreviousCode(superiorCode);
                region.setName(name);

                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same columns and mapping as getAllProvinces, limited to rows whose PREVIOUSCODE equals
     * previous_code.
     */
    public List<RegionModel> getProvincesByCountry(String previous_code) {
        List<RegionModel> list = new ArrayList<>();

        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE PREVIOUSCODE = ?",new String[]{previous_code});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String previousCode = cursor.getString(1);
                boolean isCityData = cursor.getInt(2) == 1 ? true : false;
                String name = cursor.getString(3);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setName(name);
                region.setCityData(isCityData);
                region.setPreviousCode(previousCode);

                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> searchCountries(String name){
        List<RegionModel> list = new ArrayList<RegionModel>();

        // The name is wrapped in % so it matches anywhere in NAME: "an" becomes "%an%" and matches
        // every name containing "an", with ASCII letters compared case-insensitively by SQLite. A
        // % or _ inside name also acts as a wildcard, and a null name becomes the pattern
        // "%null%".
        Cursor cursor = database.rawQuery("SELECT CODE,NAME FROM COUNTRY WHERE NAME LIKE ?",new String[]{"%"+name+"%"});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String countryName = cursor.getString(1);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setName(countryName);

                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> searchAreas(String name) {
        List<RegionModel> list = new ArrayList<RegionModel>();
        // Searches every AREA row by name with the same %name% pattern as searchCountries, with no
        // PREVIOUSCODE filter.
        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,NAME FROM AREA WHERE NAME LIKE ?",new String[]{"%"+name+"%"});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String superiorCode = cursor.getString(1);
                String areaName = cursor.getString(2);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setPreviousCode(superiorCode);
                region.setName(areaName);
                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> getCities(String previousCode,String superiorCode) {
        List<RegionModel> list = new ArrayList<RegionModel>();
        // A row is returned only when both codes match exactly; the models carry both parent codes
        // but no city flag.
        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,SUPERIORCODE,NAME FROM CITY WHERE PREVIOUSCODE = ? AND SUPERIORCODE = ?",new String[]{previousCode,superiorCode});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String previous = cursor.getString(1);
                String superior = cursor.getString(2);
                String name = cursor.getString(3);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setPreviousCode(previous);
                region.setSuperiorCode(superior);
                region.setName(name);
                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> searchProvinces(String name,String previous) {
        List<RegionModel> list = new ArrayList<RegionModel>();
        Cursor cursor;
        // TextUtils.isEmpty is true for both null and "", so either one drops the PREVIOUSCODE
        // condition and searches provinces under every parent; any other value adds an exact
        // PREVIOUSCODE match to the name filter.
        if (!TextUtils.isEmpty(previous)) {
            cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE NAME LIKE ? AND PREVIOUSCODE = ?",new String[]{"%"+name+"%",previous});
        } else {
            cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,ISCITYDATA,NAME FROM PROVINCE WHERE NAME LIKE ?",new String[]{"%"+name+"%"});
        }

        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String previousCode = cursor.getString(1);
                boolean isCityData = cursor.getInt(2) == 1 ? true : false;
                String provinceName = cursor.getString(3);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setName(provinceName);
                region.setCityData(isCityData);
                region.setPreviousCode(previousCode);
                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public List<RegionModel> searchCities(String name,String previousCode,String superiorCode) {
        List<RegionModel> list = new ArrayList<RegionModel>();

        // Unlike searchProvinces, both parent codes are always in the filter, so a city is found
        // only if its name contains the search text and both codes match exactly.
        Cursor cursor = database.rawQuery("SELECT CODE,PREVIOUSCODE,SUPERIORCODE,NAME FROM CITY WHERE NAME LIKE ? AND PREVIOUSCODE = ? AND SUPERIORCODE = ?",new String[]{"%"+name+"%",previousCode,superiorCode});
        try {
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String previous = cursor.getString(1);
                String superior = cursor.getString(2);
                String cityName = cursor.getString(3);

                RegionModel region = new RegionModel();
                region.setCode(code);
                region.setPreviousCode(previous);
                region.setSuperiorCode(superior);
                region.setName(cityName);
                list.add(region);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
