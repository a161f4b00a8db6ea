/*
 * Before each test, the helper's writable database gets small PROVINCE and CITY tables in place of
 * whatever it held. The DAO's province, search and city queries are then checked against those few
 * rows. Each test builds a fresh DAO over the same rows.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The region lookups of the VIP user's region picker, on a region.db with a few rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionDaoTest {

    private RegionDao dao;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = RegionDatabaseHelper.getInstance(app).getWritableDatabase();
        // Dropping both tables first keeps rows from the shipped data, or from a run of another
        // test, out of the counts asserted below.
        db.execSQL("DROP TABLE IF EXISTS PROVINCE");
        db.execSQL("DROP TABLE IF EXISTS CITY");
        db.execSQL("CREATE TABLE PROVINCE (CODE TEXT, PREVIOUSCODE TEXT, ISCITYDATA INTEGER, NAME TEXT)");
        db.execSQL("CREATE TABLE CITY (CODE TEXT, PREVIOUSCODE TEXT, SUPERIORCODE TEXT, NAME TEXT)");
        // Germany has an empty previous code, Bavaria (flag 1) and Berlin (flag 2) sit under 'de',
        // and Bolzano sits under 'it'. So 'de' must yield two rows, and Berlin's 2 shows that a
        // nonzero flag alone does not count.
        db.execSQL("INSERT INTO PROVINCE VALUES ('de', '', 0, 'Germany'), ('by', 'de', 1, 'Bavaria'),"
                + " ('be', 'de', 2, 'Berlin'), ('bz', 'it', 1, 'Bolzano')");
        // Bolzano town shares Bavaria's previous code but has superior code 'it'. It must be left
        // out for citiesMatchBothCodes to count 2.
        db.execSQL("INSERT INTO CITY VALUES ('m', 'by', 'de', 'Munich'), ('n', 'by', 'de', 'Nuremberg'),"
                + " ('x', 'by', 'it', 'Bolzano town')");
        dao = new RegionDao(app);
    }

    @Test
    public void provincesOfARegionAndTheirCityFlag() {
        List<RegionModel> list = dao.getProvincesByPreviousCode("de");
        assertEquals(2, list.size());
        assertEquals("Bavaria", list.get(0).name);
        assertTrue(list.get(0).isCityData);
        // Only a stored 1 marks city data.
        assertFalse(list.get(1).isCityData);
    }

    @Test
    public void searchIsNarrowedByThePreviousCodeOnlyWhenOneIsGiven() {
        // Bavaria, Berlin and Bolzano carry a B. With 'it' only Bolzano remains, while an empty or
        // null previous code searches all three rows.
        assertEquals(1, dao.searchProvinces("B", "it").size());
        assertEquals(3, dao.searchProvinces("B", "").size());
        assertEquals(3, dao.searchProvinces("B", null).size());
    }

    @Test
    public void citiesMatchBothCodes() {
        List<RegionModel> list = dao.getCities("by", "de");
        assertEquals(2, list.size());
        assertEquals("Munich", list.get(0).name);
        // The superior code is read back from the row, not taken from the query's argument.
        assertEquals("de", list.get(0).superiorCode);
    }
}
