/*
 * Backs a five-tab pager for online search, pairing titles[i] with searchTypes[i] and keeping one
 * SearchNetItemFragment per type in fragmentMap. The fragments are built in the constructor and
 * reused by getItem, and keyword changes are pushed into them by setKeyWordForAll or
 * setKeyWordForType, which start a search only in the selected type's fragment.
 */
package app.search.ui.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.syvitia.android.fenbevo.ui.search.SearchNetItemFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.NetSearchType;

import java.util.HashMap;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    public String keyWord;
    public HashMap<NetSearchType, SearchNetItemFragment> fragmentMap = new HashMap<>();
    /**
     * Fixed at five entries; getCount reads this length, so searchTypes must hold the same number
     * of types in the same order.
     */
    public String[] titles = new String[5];

    public NetSearchType[] searchTypes;

    public SearchPagerAdapter(Context context, FragmentManager mFragmentManager) {
        super(mFragmentManager);
        titles[0] = context.getString(R.string.search_txt_synthesis);
        titles[1] = context.getString(R.string.tab_game);
        titles[2] = context.getString(R.string.gameprofile_txt_discuss);
        titles[3] = context.getString(R.string.common_user);
        titles[4] = context.getString(R.string.search_btn_chatrooms);
        searchTypes = new NetSearchType[]{NetSearchType.SEARCH_ALL1,
                NetSearchType.SEARCH_GAME,
                NetSearchType.SEARCH_SNS,
                NetSearchType.SEARCH_USER,
                NetSearchType.SEARCH_UNION};
        for (NetSearchType searchType : searchTypes) {
            SearchNetItemFragment fragment = SearchNetItemFragment.newInstance(searchType);
            fragmentMap.put(searchType, fragment);
        }
    }

    public void setKeyWordForAll(String keyWord, NetSearchType selectType) {
        this.keyWord = keyWord;
        // Every cached fragment gets the new keyword, but only the selected type's fragment starts
        // searching; a type without a fragment starts nothing.
        for (SearchNetItemFragment fragment : fragmentMap.values()) {
            fragment.updateKeyWord(keyWord);
        }

        SearchNetItemFragment fragment = fragmentMap.get(selectType);
        if (null != fragment) {
            fragment.startSearch(keyWord);
        }
    }

    public void setKeyWordForType(String keyWord, NetSearchType selectType) {
        this.keyWord = keyWord;

        // Unlike setKeyWordForAll, only the selected fragment is told about the keyword.
        SearchNetItemFragment fragment = fragmentMap.get(selectType);
        if (null != fragment) {
            fragment.searchKeyWord(keyWord);
        }
    }

    public int indexOfType(NetSearchType searchType) {
        for (int i = 0; i < searchTypes.length; i++) {
            if (searchTypes[i] == searchType) {
                return i;
            }
        }
        // A type not in searchTypes maps to tab 0, the SEARCH_ALL1 tab.
        return 0;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        NetSearchType s = searchTypes[position];
        SearchNetItemFragment fragment = fragmentMap.get(s);
        // A missing fragment is created and cached, so later keyword updates reach it.
        if (fragment == null) {
            fragment = SearchNetItemFragment.newInstance(s);
            fragmentMap.put(s, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return gh(position);
    }

    public CharSequence gh(int position) {
        return titles[position];
    }

    public NetSearchType getSearchType(int index) {
        // An index past the end, for example 7 with five tabs, falls back to SEARCH_ALL1.
        if (searchTypes.length <= index) {
            return NetSearchType.SEARCH_ALL1;
        }
        return searchTypes[index];
    }
}
