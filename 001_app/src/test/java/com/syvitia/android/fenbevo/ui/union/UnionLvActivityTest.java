package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A union's level screen as its profile opens it: the stand-in server keeps no union points, so
 * the points and ranking requests are refused; the screen leaves its loading view for the ranking
 * panel, and the total ranking tab shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionLvActivityTest {

    @Test
    public void theRankingPanelShowsOnceTheServerAnswers() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("lv@mail.test", "Owner");
        GroupScreens.union(931L, "Guild", owner, "Owner", 2L);

        UnionLvActivity screen = GroupScreens.open(UnionLvActivity.class,
                profile -> UnionLvActivity.start(profile, 931L, "@group"));
        View panel = screen.findViewById(R.id.sliding_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cndv_no_data).getVisibility());
        GroupScreens.idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.cndv_no_data).getVisibility());

        screen.findViewById(R.id.tv_total).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_grouplevel_null).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lv_list).getVisibility());
    }
}
