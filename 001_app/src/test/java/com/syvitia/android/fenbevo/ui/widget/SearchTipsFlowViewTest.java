/*
 * Builds a tips view in a plain activity and selects the third of three tips. It then replaces
 * them with a single tip and taps that tip. The listener must hear both taps, the second at
 * position 0, and the tapped tip must turn white. This shows that a selection index left past the
 * end of the new list does not block a new selection.
 */
package com.syvitia.android.fenbevo.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gift list's game tips: a row of tappable names, one of them selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTipsFlowViewTest {

    @Test
    public void tapAfterFewerTipsSelectsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchTipsFlowView tips = new SearchTipsFlowView(activity);
        final List<Integer> tapped = new ArrayList<>();
        SearchTipsFlowView.OnItemClickListener listener = new SearchTipsFlowView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                tapped.add(position);
            }
        };
        tips.setTips(new String[] {"A", "B", "C"}, false, listener);
        // Tips are found by tag, which holds each tip's position in the array, so tag 2 is "C".
        tips.findViewWithTag(2).performClick();
        // the next game has fewer tips than the selected index
        tips.setTips(new String[] {"D"}, false, listener);
        // After the reset only tag 0 exists, holding "D", while the old selection index of 2
        // points past the one-tip list.
        TextView first = (TextView) tips.findViewWithTag(0);
        first.performClick();

        // Two taps are recorded: position 2 from before the reset and position 0 after it.
        assertEquals(2, tapped.size());
        assertEquals(0, (int) tapped.get(1));
        // White text marks the tapped tip as the selected one.
        assertEquals(activity.getResources().getColor(R.color.white), first.getCurrentTextColor());
    }
}
