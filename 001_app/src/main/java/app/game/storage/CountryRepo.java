/*
 * Loads the country list from a bundled JSON asset and looks countries up by region code.
 * loadCountries chooses the Russian file when the stored language is "ru", parses the file with
 * Gson and caches the result in countries. A null or empty cache is read again on the next call.
 * getCurrentCountry matches the device region ignoring case and falls back to the first entry,
 * while findCountryByRegion matches exactly and returns null when nothing matches.
 */
package app.game.storage;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvitia.im.core.module.system.model.Country;

import app.presenter.PresenterBase;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CountryRepo extends PresenterBase {
    public final String TAG = CountryRepo.class.getSimpleName();

    public ArrayList<Country> countries = null;

    public Country getCurrentCountry() {
        String reg = DeviceUtils.getRegion();
        LogUtils.debugLink("getCurrentCountry==========1:reg:" + reg);

        ArrayList<Country> countrys = loadCountries();
        int size = countrys.size();
        LogUtils.debugLink("getCurrentCountry==========size:" + size);
        Country data = null;
        // data is reset to null after each miss, so after the loop it is non-null only when the
        // break fired; for example, device region "us" matches an entry whose region is "US".
        for (int i = 0; i < size; i++) {
            data = countrys.get(i);
            if (data.region.compareToIgnoreCase(reg) == 0) {
                break;
            }
            data = null;
        }

        if (null == data) {
            LogUtils.debugLink("getCurrentCountry==========country is null");
            data = countrys.get(0);
        }
        return data;
    }

    public Country findCountryByRegion(String region) {
        if (!TextUtils.isEmpty(region)) {
            ArrayList<Country> countries = loadCountries();
            for (Country country : countries)
                if (region.equals(country.region))
                    return country;
        }
        return null;
    }

    public ArrayList<Country> loadCountries() {
        if (countries == null || countries.size() <= 0) {
            String fileName = "countries.json";
            // The language comes from MingleConfig preferences, and only the exact string "ru"
            // switches files.
            if ("ru".equals(MingleConfig.getLocalizedLanguage())) {
                fileName = "countries_ru.json";
            }
            String json = FileUtils.readAssetText(mContext, fileName);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                try {
                    Type type = new CountryListToken(this).getType();
                    countries = gson.fromJson(json, type);
                } catch (Exception e) {
                    Log.e("Country", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return countries;

    }

}
