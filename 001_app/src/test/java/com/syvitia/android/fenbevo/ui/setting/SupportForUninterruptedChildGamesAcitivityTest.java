/*
 * Builds a two-game pack in memory, opens the child-games screen with it through its start helper,
 * and checks the title bar and the recycler's rows. The second row is bound by hand, so no layout
 * pass is needed.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.GamePackBelongItem;
import com.syvitia.android.im.core.model.GamePackItem;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A pack of games that may run uninterrupted, as the pack list opens it: titled by the pack, one row a game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportForUninterruptedChildGamesAcitivityTest {

    /**
     * Derives the package id from the lower-cased name, so "Realm" gives "com.example.realm"; only
     * pcGameName is asserted on.
     */
    private static GamePackItem game(String name) {
        GamePackItem item = new GamePackItem();
        item.pcGameName = name;
        item.pcGamePkgId = "com.example." + name.toLowerCase();
        return item;
    }

    @Test
    public void aPacksGamesAreListedUnderThePacksName() {
        AccountScreens.startWithAccount();
        GamePackBelongItem pack = new GamePackBelongItem();
        pack.pcGameBelongName = "Lords";
        pack.ptList = new GamePackItem[]{game("Realm"), game("Empire")};
        // iCount is set to match the two entries in ptList, keeping the pack consistent with its
        // array.
        pack.iCount = 2;
        Intent intent = startedBy(a -> SupportForUninterruptedChildGamesAcitivity.start(a, pack));
        Activity screen = Robolectric.buildActivity(SupportForUninterruptedChildGamesAcitivity.class, intent).setup().get();

        assertEquals("Lords", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // A holder made by hand with view type 0 and bound to position 1 shows ptList[1],
        // "Empire", without waiting for the recycler to lay out its children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Empire", ((TextView) row.itemView.findViewById(R.id.tv_game_name)).getText().toString());
    }
}
