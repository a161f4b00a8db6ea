/*
 * Finds country records loaded from a JSON asset: either the record matching the device locale's
 * region or the record with a given region code. loadCountries uses Gson to parse countries.json,
 * or countries_ru.json when the app language code is "ru", and keeps the list in a field. A parse
 * that yields no entries is not reused, so the next call reads the asset again.
 */
package com.syvitia.im.core.module.system;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CountryManager extends BaseModule {

    private final String TAG = CountryManager.class.getSimpleName();

    private ArrayList<Country> countries = null;


    public final Country getCurrentCountry() {
        Country ret = null;
        // The region of the system locale, for example "US". It is compared ignoring case, so "us"
        // in the asset also matches.
        String reg = DeviceUtil.getSystemLocale().getCountry();
        LogUtils.debugLink("getCurrentCountry==========1:reg:" + reg);
        ArrayList<Country> coList = loadCountries();
        int max = coList.size();
        LogUtils.debugLink("getCurrentCountry==========size:" + max);
        for(int i = 0; i < max; ++i) {
            if(coList.get(i).region.compareToIgnoreCase(reg) == 0) {
                 ret = coList.get(i);
                 break;
            }
        }
        if(ret == null) {
            LogUtils.debugLink("getCurrentCountry==========country is null");
            // When no region matches, the first entry in the asset's list is used.
            ret = coList.get(0);
        }
        return ret;
    }

    public final Country getCountryByRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        for (Country country:loadCountries()) {
            // Unlike getCurrentCountry, this comparison is case-sensitive. An empty or null region
            // returns null without loading the list.
            if (region.equals(country.region)) {
                return country;
            }
        }
        return null;
    }


    /**
     * 加载国家信息
     */
    private ArrayList<Country> loadCountries() {
        // The cached list is returned only after a parse has produced at least one entry.
        if (countries != null && countries.size() > 0) {
            return countries;
        }
        String filename = "countries.json";
        // Only "ru" selects a different asset; every other language code uses countries.json.
        String lanCode = MingleConfig.getLanguageCode();
        if ("ru".equals(lanCode)) {
            filename = "countries_ru.json";
        }
        String json = FileUtils.readAsset(mContext, filename);
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Country>>() {}.getType();
                countries = gson.fromJson(json, type);
            } catch (Exception e) {
                Log.e("Country", e.getMessage());
                e.printStackTrace();
            }
        }
        return countries;
    }

}
