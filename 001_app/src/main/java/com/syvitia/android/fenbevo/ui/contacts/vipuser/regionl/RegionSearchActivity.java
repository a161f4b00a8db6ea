/*
 * Lets the user type a region name and shows the matching entries at one level of the region
 * hierarchy, chosen by an integer search type from the caller. Each text change reruns the query
 * for that level against the region database and replaces the list contents. The search type and
 * both parent codes survive recreation through the saved state bundle. Tapping a row ends the
 * activity with RESULT_OK and returns the chosen model together with the search type, so the
 * caller can tell which level the pick came from.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region.RegionDao;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.d.skin.listener.SkinViewProvider;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Region data source. Its database is queried directly for countries and through its search
     * methods for the other levels.
     */
    RegionDao repository;

    private EditText searchEditText;
    /**
     * 0 searches the COUNTRY table, 1 provinces, 2 cities and 3 areas. Any other value leaves the
     * list unchanged while typing.
     */
    int searchType;
    /**
     * Parent codes for the narrower searches: previousCode scopes both the province and city
     * searches, and superiorCode is used only by the city search.
     */
    String previousCode,superiorCode;
    private ListView listView;
    RegionListAdapter adapter;

    /**
     * The caller's request code comes back in its onActivityResult. The picked model arrives under
     * search_model and the level under search_type.
     */
    public static void startSearch(Activity activity, int type, String code, String superior, int requestCode) {
        Intent intent = new Intent(activity, RegionSearchActivity.class);
        intent.putExtra("search_type", type);
        intent.putExtra("search_previouscode", code);
        intent.putExtra("search_superiorcode", superior);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_region_search);

        // Restored values take precedence over the intent, so a recreated activity keeps the same
        // search scope.
        if (savedInstanceState != null) {
            searchType = savedInstanceState.getInt("search_type");
            previousCode = savedInstanceState.getString("search_previouscode");
            superiorCode = savedInstanceState.getString("search_superiorcode");
        } else {
            // A missing type defaults to 0, the country search.
            searchType = getIntent().getIntExtra("search_type",0);
            previousCode = getIntent().getStringExtra("search_previouscode");
            superiorCode = getIntent().getStringExtra("search_superiorcode");
        }

        searchEditText = (EditText) findViewById(R.id.cet_search_txt);
        searchEditText.setHint(R.string.btn_search);
        // apply skin
        SkinViewProvider skin = getSkin();
        SkinUtils.applySearchBar(findViewById(R.id.search_bar_layout), skin);

        repository = new RegionDao(this);
        listView = (ListView) findViewById(R.id.lv_region);
        adapter = new RegionListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        findViewById(R.id.search_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For the country query, empty text gives the pattern %%, which matches every
                // name.
                String name = s.toString();
                List<RegionModel> list=null;
                if(searchType==0){
                    list=new ArrayList<>();
                    // The text is bound as a parameter with % on both sides, so typing "an"
                    // matches any name that contains "an".
                    Cursor cursor=repository.database.rawQuery("SELECT CODE,NAME FROM COUNTRY WHERE NAME LIKE ?",
                            new String[]{"%"+name+"%"});
                    while(cursor.moveToNext()){
                        String countryCode=cursor.getString(0);
                        String countryName=cursor.getString(1);
                        RegionModel model=new RegionModel();
                        model.code=countryCode;
                        model.name=countryName;
                        list.add(model);
                    }
                    // The cursor is closed after each read, so repeated keystrokes do not leave
                    // cursors open.
                    cursor.close();
                }
                if(searchType==1){
                    list=repository.searchProvinces(name,previousCode);
                }
                if(searchType==2){
                    list=repository.searchCities(name,previousCode,superiorCode);
                }
                if(searchType==3){
                    list=repository.searchAreas(name);
                }
                // list stays null for an unknown search type, and then the rows already shown are
                // kept.
                if(list!=null){
                    adapter.replaceData(list);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras, so onCreate reads either source the same
        // way.
        outState.putInt("search_type", searchType);
        outState.putString("search_previouscode", previousCode);
        outState.putString("search_superiorcode", superiorCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionModel country = adapter.getItem(position);

        Intent intent = new Intent();
        intent.putExtra("search_type",searchType);
        // The model is sent as a serializable extra, and the caller reads it back with
        // getSerializableExtra.
        intent.putExtra("search_model",country);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

}
