/*
 * Builds a PtrClassicFrameLayout around a ListView backed by a three-item adapter, and drives
 * PtrListManager with it. The first test counts calls to the load-more handler while the footer is
 * clicked. The count must stay at 1 while a page is pending, through the "more" and loading
 * states, and after the source reports no more pages. The second test passes no load-more handler
 * and expects neither a load-more container nor a list footer. Each test gets a fresh frame, list
 * and adapter from the setup method.
 */
package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list screens' pull-to-refresh manager: load-more pages until the source says no more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrListManagerTest {

    private Activity activity;
    private ListView list;
    private PtrClassicFrameLayout frame;
    private ArrayAdapter<String> adapter;
    /**
     * The refresh handler does nothing, because these tests exercise only load-more.
     */
    private final PtrDefaultHandler refresh = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
        }
    };

    @Before
    public void frameAroundAList() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        // As a screen's layout has it: the list is the frame's content.
        frame = new PtrClassicFrameLayout(activity) {
            {
                addView(list);
                // The frame is not inflated from XML, so onFinishInflate is called here by hand.
                // This lets the frame take the list as its content, as it would after inflation.
                onFinishInflate();
            }
        };
        // The items are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and the adapter's add or remove would throw on it.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c")));
        list.setAdapter(adapter);
    }

    @Test
    public void loadsPagesUntilTheSourceHasNoMore() {
        int[] loads = {0};
        PtrListManager manager = new PtrListManager(frame);
        // Each call of the load-more lambda raises the counter, so the counter records how many
        // pages were requested.
        manager.setupWithData(refresh, container -> loads[0]++, adapter);

        View footer = manager.getLoadMoreContainer().getView();
        // The first click requests a page and the count becomes 1.
        footer.performClick();
        footer.performClick(); // the page asked for is still loading
        assertEquals(1, loads[0]);

        // The screens show the loading state themselves before they request a page.
        manager.finishLoadMore(true);
        // finishLoadMore(true) reports that more pages exist, and performLoadMore puts the footer
        // back into loading. The count stays at 1, so the click that follows is ignored as a
        // pending load.
        manager.performLoadMore();
        footer.performClick();
        assertEquals(1, loads[0]);

        // Passing false reports that there are no more pages. The footer then ignores clicks and
        // shows the no-more text.
        manager.finishLoadMore(false);
        footer.performClick();
        assertEquals(1, loads[0]);
        TextView state = (TextView) footer.findViewById(R.id.tv_ptr_load_more_state);
        assertEquals(activity.getString(R.string.custom_listview_txt_nomore), state.getText().toString());
    }

    @Test
    public void withoutALoadMoreHandlerTheListGetsNoFooter() {
        PtrListManager manager = new PtrListManager(frame);
        manager.setupWithData(refresh, null, adapter);

        assertNull(manager.getLoadMoreContainer());
        // With no handler, no footer view is added to the list at all.
        assertEquals(0, list.getFooterViewsCount());
    }
}
