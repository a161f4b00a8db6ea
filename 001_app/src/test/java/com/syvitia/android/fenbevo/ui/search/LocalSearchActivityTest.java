/*
 * Runs a friend search for a result, the way the mention picker does. It types part of a
 * befriended user's name, waits for the list to fill, then binds and clicks the first result row
 * by hand. The list is a WrapRecyclerView whose adapter counts header and footer views as items.
 * Result positions are therefore offset by the header count, and the result count is the item
 * count minus both. The picked friend comes back as text in the at_user extra that holds a
 * userName field.
 */
package com.syvitia.android.fenbevo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.android.fenbevo.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The friend search as the @-mention picker opens it (startForResult, friends, for a result): the
 * typed name finds the friend, and picking it hands the friend back as the mention.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalSearchActivityTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void typedNameFindsTheFriend() {
        Application app = RuntimeEnvironment.getApplication();
        // The test takes the second entry of the array befriend returns as the friend's user name,
        // which the final check looks for.
        String friend = AccountScreens.befriend(app, "Searchable Friend")[1];

        // All six extras are supplied; search_is_result true is the flag under which a pick is
        // expected to come back as a result.
        Intent intent = new Intent(app, LocalSearchActivity.class).putExtra("search_type", LocalSearchType.SEARCH_FRIEND)
                .putExtra("search_key_word", "").putExtra("search_user_name", "").putExtra("search_nick_name", "")
                .putExtra("search_total_count", -1L).putExtra("search_is_result", true);
        LocalSearchActivity screen = Robolectric.buildActivity(LocalSearchActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("Searchable");
        WrapRecyclerView list = screen.findViewById(R.id.lv_showlist);
        // the results come before the list's footer
        AccountScreens.idleUntil(() -> list.getAdapter().getItemCount() > list.getFootersCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        // For example, with 1 header, 1 result and 1 footer the adapter counts 3, and 3 - 1 - 1 =
        // 1.
        assertEquals(1, adapter.getItemCount() - list.getFootersCount() - list.headerViews.size());
        int first = list.headerViews.size();
        // The row is created and bound through the adapter directly, with no layout pass, so that
        // its click listener is attached.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        row.itemView.findViewById(R.id.rl_item).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String mention = shadowOf(screen).getResultIntent().getStringExtra("at_user");
        // The mention text is the assertion message, so a failure shows the whole value.
        assertTrue(mention, mention.contains("\"userName\":\"" + friend + "\""));
    }
}
