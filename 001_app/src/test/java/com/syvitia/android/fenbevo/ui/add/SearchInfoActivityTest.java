package com.syvitia.android.fenbevo.ui.add;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The moments and news search as the local search opens it with a keyword (startWithKeyword):
 * the keyword is put in the box and searched; the stand-in server keeps no moments or news, so
 * the search is refused (its error has no message to show) and no list opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchInfoActivityTest {

    @Test
    public void keywordIsSearchedAndTheRefusedSearchOpensNoList() {
        AccountScreens.startWithAccount();
        Intent intent = AccountScreens.startedBy(a -> SearchInfoActivity.startWithKeyword(a, "raid"));
        SearchInfoActivity screen = Robolectric.buildActivity(SearchInfoActivity.class, intent).setup().get();
        assertEquals("raid", ((EditText) screen.findViewById(R.id.cet_search_txt)).getText().toString());
        assertEquals(screen.getString(R.string.search_txt_searching, "raid"),
                ((TextView) screen.findViewById(R.id.tv_prompt)).getText().toString());

        for (int i = 0; i < 5; i++) {
            AccountScreens.idle();
        }

        assertEquals(View.GONE, screen.findViewById(R.id.lv_searchlist).getVisibility());
    }
}
