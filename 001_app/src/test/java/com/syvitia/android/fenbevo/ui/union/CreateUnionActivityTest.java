/*
 * Registers an account through the core, opens CreateUnionActivity for a game, types a union name
 * and saves. It then reads the union and the creator's member row back from UnionModule to check
 * the stored name, game and owner flag.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.UnionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A union named for a picked game is created on the server, stored with its creator as owner, and its profile opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateUnionActivityTest {

    @Test
    public void savingCreatesTheUnionAndOpensItsProfile() {
        GroupScreens.startApp();
        // The returned user name is used later to look up the creator's member row.
        String self = GroupScreens.registerCore("founder@mail.test", "Founder");
        CreateUnionActivity screen = GroupScreens.open(CreateUnionActivity.class,
                picker -> CreateUnionActivity.startForGame(picker, 101, "88", "Moon Quest", "", null));

        ((EditText) screen.findViewById(R.id.et_union_name)).setText("Moon Guild");
        // Saving sends the create request; the screen finishes once the result is handled, which
        // is why the next line waits on isFinishing.
        screen.findViewById(R.id.btn_create_union_save).performClick();
        GroupScreens.idleUntil(screen::isFinishing);

        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyUnionProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The union id comes from the profile intent; if the extra were missing the default of 0
        // would make the lookups below fail.
        long unionId = profile.getLongExtra("unionId", 0);
        UnionModule unions = CoreModuleHolder.getInstance().getUnionModule();
        UnionInfo union = unions.getUnionInfo(unionId);
        assertEquals("Moon Guild", union.getPcChatRoomName());
        assertEquals("Moon Quest", union.getPcGameName());
        // Flag 2 is the owner value, matching the convention GroupScreens.union uses (2 owner, 4
        // admin).
        assertEquals(Long.valueOf(2L), unions.getUnionMemberInfo(unionId, self).getIFlag());
    }
}
