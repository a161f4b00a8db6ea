/*
 * Walks the user down a region hierarchy one list at a time and returns the chosen names and codes
 * to the caller. The select type sets the starting level: types 0 and 2 begin with every country
 * in the database, and any other type begins with provinces, limited to those under a passed code
 * when one is given. The state field counts the levels entered. selectRegion loads the next
 * level's list and increments it, and back restores the previous list and decrements it. A level
 * with no children ends the walk early, and a pick from the search screen first sets state from
 * the returned search type.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region.RegionDao;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectActivity extends BaseActivity
        implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ListView listView;
    private RegionListAdapter regionAdapter;
    /**
     * 0 returns right after a country pick, 1 starts at provinces, and other values start at
     * countries and go down to areas. It is also the request code that startSelect uses.
     */
    private int selectType;
    /**
     * Optional parent code from the caller. It limits the first province list for type 1 and fills
     * in missing province and country codes before a search.
     */
    private String code;
    private RegionDao regionRepository;
    /**
     * Country list shown at state 0 for types other than 1, kept so that back can restore it.
     */
    private List<RegionModel> allRegions;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Holds the list from getProvincesByPreviousCode or getAllProvinces, which back restores when
     * it returns to that level.
     */
    private List<RegionModel> countries;
    /**
     * List from getCities, which back restores when it leaves the level below.
     */
    private List<RegionModel>provinces;
    /**
     * Areas under the chosen city, the deepest list.
     */
    private List<RegionModel>cities;
    // current level of the region hierarchy being shown
    private int state = 0;

    /**
     * The request code is the select type itself, so the caller can tell which kind of pick a
     * result belongs to. The result itself comes back with code 200 from returnResult.
     */
    public static void startSelect(Activity activity, int selectType,String code) {
        Intent intent = new Intent(activity, RegionSelectActivity.class);
        intent.putExtra("region_select_type", selectType);
        intent.putExtra("region_country_code", code);
        activity.startActivityForResult(intent, selectType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);

        // Only the type and the code are saved, so a recreated activity starts again at its first
        // level with no names chosen.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getInt("region_select_type");
            code = savedInstanceState.getString("region_country_code");
        } else {
            selectType = getIntent().getIntExtra("region_select_type", 0);
            code = getIntent().getStringExtra("region_country_code");
        }

        regionRepository = new RegionDao(this);

        listView = (ListView) findViewById(R.id.lv_region);
        regionAdapter = new RegionListAdapter(this);
        listView.setAdapter(regionAdapter);
        listView.setOnItemClickListener(this);
        setTitle(R.string.vip_profile_title_choose);

        // Types 0 and 2 load every row of the COUNTRY table directly.
        if(selectType==0||selectType==2){
            List<RegionModel> regionList = new ArrayList<>();
            Cursor cursor = regionRepository.database.rawQuery("SELECT CODE,NAME FROM COUNTRY", null);
            while(cursor.moveToNext()){
                String regionCode = cursor.getString(0);
                String regionName = cursor.getString(1);
                RegionModel model = new RegionModel();
                model.code = regionCode;
                model.name = regionName;
                regionList.add(model);
            }
            cursor.close();
            allRegions=regionList;
            regionAdapter.replaceData(allRegions);
        }else{
            // With a code, only the provinces under it are shown. Without one, all provinces are
            // shown.
            if(!TextUtils.isEmpty(code)){
                countries = regionRepository.getProvincesByPreviousCode(code);
            }else{
                countries = regionRepository.getAllProvinces();
            }
            regionAdapter.replaceData(countries);
        }

        // The activity itself handles both the title back button and the search row, in onClick.
        setBackClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("region_select_type", selectType);
        outState.putString("region_country_code", code);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectRegion(regionAdapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        // The title back button uses the same level-aware back as the system back key.
        if(view.getId()==R.id.rl_title_bar_back){
            back();
        }
        if(view.getId()==R.id.rl_search){
            // A missing province code falls back to the caller's code, so a type 1 search started
            // before any pick is scoped by that code.
            if(TextUtils.isEmpty(provinceCode)){
                provinceCode=code;
            }
            // Type 1 maps its level to search type state+1 (state 0 searches provinces, 1 cities,
            // 2 areas). Every other type searches countries.
            int pos=selectType==1?state+1:0;
            // The country code is also filled from the caller's code, but only once a province
            // code is set.
            if(TextUtils.isEmpty(countryCode)&&!TextUtils.isEmpty(provinceCode)){
                countryCode=code;
            }
            // The province code is passed as previousCode and the country code as superiorCode.
            RegionSearchActivity.startSearch(this,pos,provinceCode,countryCode,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK that carries data is handled as a search pick, whatever the request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            RegionModel region = (RegionModel) data.getSerializableExtra("search_model");
            // For type 1, state is lowered by one to undo the +1 added in onClick. For example, a
            // city search (2) becomes state 1, so the picked city is handled as if it were tapped
            // in the city list.
            state=data.getIntExtra("search_type",0);
            if(selectType==1){
                state--;
            }
            selectRegion(region);
        }
    }

    /**
     * Puts every collected name and code into the result, and fields never reached stay null. For
     * type 0 it also reports whether the chosen country has no provinces.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("region_country", countryName);
        intent.putExtra("region_province", provinceName);
        intent.putExtra("region_city", cityName);
        intent.putExtra("region_area", areaName);
        intent.putExtra("region_country_code", countryCode);
        intent.putExtra("region_province_code", provinceCode);
        intent.putExtra("region_city_code", cityCode);
        if(selectType==0){
            List<RegionModel>list=regionRepository.getProvincesByPreviousCode(countryCode);
            // True when getProvincesByPreviousCode finds nothing under the chosen country.
            if (list.size() == 0) {
                intent.putExtra("region_country_is_single",true);
            }else{
                intent.putExtra("region_country_is_single",false);
            }
        }
        // The caller receives 200 as the result code, not RESULT_OK.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Moves up one level by restoring the previous level's list, or finishes at state 0. Type 1
     * has one level fewer, so its state 1 restores the starting province list and its state 2
     * restores the cities.
     */
    private void back(){
        if(state==0){
            finish();
        }
        if(selectType==1){
            if(state==1){
                regionAdapter.replaceData(countries);
                state--;
            }else if(state==2){
                regionAdapter.replaceData(provinces);
                state--;
            }
        }else {
            if(state==1){
                regionAdapter.replaceData(allRegions);
                state--;
            }else if(state==2){
                regionAdapter.replaceData(countries);
                state--;
            }else if(state==3){
                regionAdapter.replaceData(provinces);
                state--;
            }
        }
    }

    /**
     * Handles a picked row at the current level. It records the row's name and code, loads the
     * next level, and then either shows that level and increments state, or returns the result
     * when that level is empty or is the last one.
     */
    private void selectRegion(RegionModel region) {
        if (selectType == 0) {
            countryName = region.name;
            countryCode = region.code;
            returnResult();
        }else if(selectType==1){
            if(state==0){
                // Type 1 takes the row's own previousCode for getCities, because no country was
                // picked on this screen.
                provinces =regionRepository.getCities(region.code,region.previousCode);
                // A row flagged as city data is stored as the city with the province cleared, so
                // the result carries no province for it.
                if(region.isCityData){
                    provinceName=null;
                    provinceCode=null;
                    cityName=region.name;
                    cityCode=region.code;
                }else {
                    provinceName=region.name;
                    provinceCode=region.code;
                }

                // No children makes the pick final. For example, a province with no cities returns
                // with only the province name and code set.
                if (provinces.size() == 0) {
                    returnResult();
                    return;
                }
                regionAdapter.replaceData(provinces);
                state++;
                return;
            }else if(state==1){
                // Areas under the chosen city. If there are none, the walk stops here.
                cities = regionRepository.getAreas(region.code);
                cityName=region.name;
                cityCode=region.code;
                if (cities.size() == 0) {
                    returnResult();
                    return;
                }
                regionAdapter.replaceData(cities);
                state++;
                return;
            }else if(state==2){
                // An area pick is always final, and only its name is recorded.
                areaName=region.name;
                state++;
                returnResult();
                return;
            }
        }else{
            if(state==0){
                // Loads the provinces under the chosen country and moves down one level without
                // checking for an empty list.
                countries =regionRepository.getProvincesByPreviousCode(region.code);
                regionAdapter.replaceData(countries);
                countryName=region.name;
                countryCode=region.code;
                state++;
                return;
            }else if(state==1){
                // Cities are scoped by the country code saved at the previous level.
                provinces =regionRepository.getCities(region.code,countryCode);
                regionAdapter.replaceData(provinces);
                if(region.isCityData){
                    provinceName=null;
                    provinceCode=null;
                    cityName=region.name;
                    cityCode=region.code;
                }else {
                    provinceName=region.name;
                    provinceCode=region.code;
                }

                if (provinces.size() == 0) {
                    returnResult();
                    return;
                }
                regionAdapter.replaceData(provinces);
                state++;
                return;
            }else if(state==2){
                cities = regionRepository.getAreas(region.code);
                cityName=region.name;
                cityCode=region.code;
                if (cities.size() == 0) {
                    returnResult();
                    return;
                }
                regionAdapter.replaceData(cities);
                state++;
                return;
            }else if(state==3){
                // Deepest level for these types: the area name is kept and the result is returned.
                areaName=region.name;
                state++;
                returnResult();
                return;
            }
        }
    }
}
