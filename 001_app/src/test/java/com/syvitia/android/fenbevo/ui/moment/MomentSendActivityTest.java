/*
 * Signs in a fresh account, stores two unions for it straight into the local database, opens
 * MomentSendActivity with a null union id, picks one row, confirms with the title bar's right
 * button, and checks that the result carries that union's id. The helper writes a union row and a
 * contact-type row under the same chatroom name for each union. After both rows are stored, it
 * sets the union module's dataDirty flag.
 */
package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.UnionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The union picker as the new-moment screen opens it (startForResult, no union): the account's
 * unions are listed, and the picked one goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentSendActivityTest {

    @Test
    public void pickedUnionIsHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime prefix gives each run its own address, so an account left by an earlier run
        // is not reused.
        MomentScreens.login(app, System.nanoTime() + "picker@mail.example");
        member(711L, "Raid Guild");
        member(712L, "Trade Guild");

        // The cast selects the String overload of putExtra, so the extra is present with a null
        // value; a bare null would not compile as an ambiguous call.
        Intent intent = new Intent(app, MomentSendActivity.class).putExtra("extrs_union_id", (String) null);
        MomentSendActivity screen = Robolectric.buildActivity(MomentSendActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter's order is not asserted, so union 712's position is found from row 0: if row
        // 0 is 712 the click goes to 0, otherwise to 1.
        int trade = ((UnionInfo) list.getAdapter().getItem(0)).getUnionId() == 712L ? 0 : 1;
        list.performItemClick(null, trade, 0);
        // The result is checked only after this confirm tap, not right after the row click.
        screen.findViewById(R.id.tv_title_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The id comes back as the decimal string "712", not as a long extra.
        assertEquals("712", shadowOf(screen).getResultIntent().getStringExtra("extrs_union_id"));
    }

    /** A union the account belongs to, as the union sync stores it. */
    private static void member(long id, String name) {
        UnionInfo union = new UnionInfo();
        union.setUnionId(id);
        union.setPcUnionUserName(id + "@chatroom");
        union.setPcChatRoomName(name);
        union.setIRoomType(0L);
        union.setIParentRoomId(0L);
        var unions = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().unionInfoDao;
        unions.insertOrReplace(union);
        // The contact type is keyed by the same "<id>@chatroom" name as pcUnionUserName, e.g.
        // "711@chatroom", which pairs it with the union row.
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().contactTypeDao
                .insertOrReplace(new ContactType(null, id + "@chatroom", 2L, 2L, "", 0, 1L, 0L));
        // This is set only after both rows are stored for this union.
        CoreModuleHolder.getInstance().getUnionModule().dataDirty = true;
    }
}
