/*
 * Builds the gift pager adapter over 8 gifts and shows its one page, then swaps in 17 gifts and
 * checks that the page count grows and that the new last page can be built into the same pager.
 */
package com.syvitia.app.live.ui.live.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.ViewPager;

import com.syvitia.livecore.model.Gifts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The room's gift pager in portrait (8 gifts a page): a longer gift list brings pages of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftGridPagerAdapterTest {

    @Test
    public void longerListAfterTheFirstPageShowsItsLastPage() {
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(app);
        GiftGridPagerAdapter adapter = new GiftGridPagerAdapter(app, gifts(8), null);
        adapter.setCompact(true);
        // 8 gifts at 8 a page fill exactly one page.
        assertEquals(1, adapter.getCount());
        adapter.instantiateItem(pager, 0);

        adapter.setList(gifts(17));

        // 17 gifts at 8 a page fill pages of 8, 8 and 1, so the count goes from 1 to 3.
        assertEquals(3, adapter.getCount());
        adapter.instantiateItem(pager, 2);
        // The pager gains one child for each page built: page 0 from before the swap and page 2
        // after it.
        assertEquals(2, pager.getChildCount());
    }

    /**
     * Each gift gets an id and name numbered from 1 and a price of 10 coins.
     */
    private static List<Gifts> gifts(int count) {
        List<Gifts> gifts = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Gifts gift = new Gifts();
            gift.id = i;
            gift.coin = 10;
            gift.name = "Gift " + i;
            gifts.add(gift);
        }
        return gifts;
    }
}
