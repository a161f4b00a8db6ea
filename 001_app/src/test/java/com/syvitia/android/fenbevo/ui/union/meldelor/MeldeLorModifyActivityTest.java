/*
 * Exercises the bag edit screen against the core modules directly rather than through the app
 * start helper. The database directory is created, the core is initialised and started, and an
 * account registers under a unique address. A bag with one code is then sent straight through the
 * API. The helper listed searches the union's bags and reads the single stored entry, which
 * supplies the id, name and notes the edit screen is launched with. After the edit is submitted,
 * the test waits for the screen to finish and checks the returned name. It then lists again to
 * confirm the new name and notes were kept.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.im.core.module.union.SendMeldeLorCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * A union's gift bag, sent as the send screen sends it and listed from the stand-in server, is
 * edited: the new name and notes are saved at the server (a fresh list shows them) and handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeldeLorModifyActivityTest {

    @Test
    public void editedBagIsSavedAndHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Done before init and start, so the directories at the database path already exist when
        // the core is brought up.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // nanoTime in the address gives each run a distinct account.
        AccountScreens.register(core, System.nanoTime() + "@mail.example", "Lord");

        long unionId = 803L;
        SendMeldeLorRequest send = new SendMeldeLorRequest();
        send.iChatRoomId = unionId;
        send.pcMeldeLorName = "Weekly";
        send.pcIntroduce = "for all";
        GiftInfo gift = new GiftInfo();
        gift.pcRewordCode = "AAA-1";
        send.ptGiftList = new GiftInfo[]{gift};
        send.iCount = 1;
        // MIN_VALUE marks that no callback has run yet. Any reported code, including 0 for
        // success, replaces it, and that change is what the wait below polls for.
        int[] code = {Integer.MIN_VALUE};
        ApiManager.getInstance().sendRequest(NetCmd.MM_SendMeldeLor, send, new SendMeldeLorCallback(core.getUnionModule(), result(code)));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        MeldeLorHistory bag = listed(core, unionId);

        // The screen is given the listed bag's id, name and notes, so its form starts filled from
        // what the search returned.
        Intent intent = new Intent(app, MeldeLorModifyActivity.class).putExtra("extrs_union_id", unionId)
                .putExtra("extrs_meldelor_id", bag.getLlMeldeLorId()).putExtra("extrs_meldelor_signcount", 0)
                .putExtra("extrs_meldelor_name", bag.getPcMeldeLorName()).putExtra("extrs_meldelor_notes", bag.getPcIntroduce());
        Activity screen = Robolectric.buildActivity(MeldeLorModifyActivity.class, intent).setup().get();
        assertEquals("Weekly", ((EditText) screen.findViewById(R.id.bagname_edit)).getText().toString());
        ((EditText) screen.findViewById(R.id.bagname_edit)).setText("Monthly");
        ((EditText) screen.findViewById(R.id.notes_edit)).setText("for the brave");
        screen.findViewById(R.id.mod_btn).performClick();
        // The screen finishes only some time after the click, so the loop is idled until it does.
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Monthly", shadowOf(screen).getResultIntent().getStringExtra("result_meldelor_name"));
        MeldeLorHistory saved = listed(core, unionId);
        assertEquals("Monthly", saved.getPcMeldeLorName());
        assertEquals("for the brave", saved.getPcIntroduce());
    }

    /** The room's bags as the gift history lists them from the server. */
    private static MeldeLorHistory listed(ExtendedModuleAccessor core, long unionId) {
        int[] code = {Integer.MIN_VALUE};
        core.getUnionModule().searchGiftBags(null, unionId, 0, true, result(code));
        idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        assertEquals(1, core.getUnionModule().getMeldeLorHistory(unionId).size());
        return core.getUnionModule().getMeldeLorHistory(unionId).get(0);
    }

    @SuppressWarnings("rawtypes")
    private static ResultCallback result(int[] code) {
        return new ResultCallback(null) {
            @Override
            public void onResult(int errCode, Object data) {
                code[0] = errCode;
            }
        };
    }
}
