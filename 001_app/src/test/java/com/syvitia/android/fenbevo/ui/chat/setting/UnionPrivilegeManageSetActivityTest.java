/*
 * Registers an admin account and writes a union (id 801) with a verify flag of 1 straight into the
 * DAO. A listener on the union module records the result and edit flag of the next update. The
 * screen opens with the union's user name, and the join-verification switch starts unchecked.
 * After a pressed tap, the test waits for the listener, then drains the main looper so the
 * screen's own handling of the answer has run. The switch must stay checked and the waiting dialog
 * must be closed.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The union admin switches as the union chat settings open them: the join-verification switch
 * shows the union's stored flag inverted, and a tap sends the change to the stand-in server, whose
 * answer reaches the screen, which keeps the switch as tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionPrivilegeManageSetActivityTest {

    @Test
    public void tappingJoinVerificationSendsTheChangeAndKeepsTheSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // The union's owner account must be logged in before the union row and the screen exist.
        AccountScreens.register(core, "union.admin@mail.example", "Admin");

        // a union the account belongs to, with join verification on
        long unionId = 801L;
        String unionName = ChatIdUtil.buildChatRoomId(unionId);
        UnionInfo union = new UnionInfo();
        union.setUnionId(unionId);
        union.setPcUnionUserName(unionName);
        union.setPcChatRoomName("Guild");
        union.setIVerifyFlag(1L);
        core.getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);
        ContactModule.markChatRoom(unionId);
        core.getUnionModule().dataDirty = true;
        // Integer.MIN_VALUE marks "no answer yet", and idleUntil waits for it to change; a long
        // array lets the anonymous listener write both values.
        long[] updated = {Integer.MIN_VALUE, 0};
        core.getUnionModule().addListener(new UnionCallbackAdapter() {
            @Override
            public void onUnionUpdated(int result, long id, long editFlag) {
                updated[0] = result;
                updated[1] = editFlag;
            }
        });

        UnionPrivilegeManageSetActivity screen = Robolectric.buildActivity(UnionPrivilegeManageSetActivity.class,
                new Intent(app, UnionPrivilegeManageSetActivity.class).putExtra("extrs_union_name", unionName)).setup().get();
        // The join-verification switch lives inside the item whose id is item_public_union.
        CheckBox verify = ((ChatSetItemView) screen.findViewById(R.id.item_public_union)).getCheckBox();
        // Unchecked even though the stored flag is 1.
        assertFalse(verify.isChecked());

        verify.setPressed(true);
        verify.performClick();
        idleUntil(() -> updated[0] != Integer.MIN_VALUE);
        // The listener firing does not mean the screen has finished; one more drain of the main
        // looper lets its handling of the same answer close the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // the verification edit (flag 64) went through, the waiting dialog is gone and the
        // switch stays as tapped
        assertEquals(0, updated[0]);
        assertEquals(64, updated[1]);
        // The latest dialog is the waiting dialog the tap opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(verify.isChecked());
    }
}
