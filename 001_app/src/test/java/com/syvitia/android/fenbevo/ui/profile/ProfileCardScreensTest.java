package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.profile.listener.ProfileShowCardRouter;
import app.resources.strings.CoreProvider;

/**
 * The player card screens as a followed game's row opens them (ProfileShowCardRouter): the own
 * card offers its editor, where the card is saved at the stand-in server once every item has a
 * value; a synced card lists the game's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileCardScreensTest {

    private ExtendedModuleAccessor core;

    @Before
    public void setUp() {
        core = AccountScreens.startWithAccount();
        // the account's own profile, as the login's sync stores it
        UserInfo self = new UserInfo();
        self.setUserName(core.getAccountModule().getUserName());
        self.setNickName("Name");
        CoreProvider.getInstance().getRelationManager().getUserInfoDao().insertOrReplace(self);
    }

    private String card(int type, String value) {
        UserGameInfo game = new UserGameInfo();
        game.setUserName(core.getAccountModule().getUserName());
        game.setGameName("Lords Realm");
        game.setIGameBeloneId(7L);
        game.setIPlayerCardType(type);
        game.setIPlayerCardStatus(2);
        game.setPcPlayerCardScreenshotUrl("http://img.example/shot.png");
        game.setJsonGPlayerCardItemInfo("[{\"pcItemName\":\"Server\"" + (value == null ? "" : ",\"pcItemValue\":\"" + value + "\"") + "}]");
        return new Gson().toJson(game);
    }

    @Test
    public void theOwnCardIsEditedAndSaved() {
        String json = card(0, null);
        Intent intent = startedBy(c -> ProfileShowCardRouter.openShowCard(c, json, core.getAccountModule().getUserName()));
        Activity show = Robolectric.buildActivity(ProfileShowCardActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, show.findViewById(R.id.tv_modify).getVisibility());
        assertEquals(show.getString(R.string.myprofile_game_title_gameinfo, "Name", "Lords Realm"), ((TextView) show.findViewById(R.id.tv_title)).getText().toString());
        show.findViewById(R.id.tv_modify).performClick();
        Intent edit = shadowOf(show).getNextStartedActivity();
        assertEquals(ProfileAddCardActivity.class.getName(), edit.getComponent().getClassName());

        Activity editor = Robolectric.buildActivity(ProfileAddCardActivity.class, edit).setup().get();
        View save = editor.findViewById(R.id.btn_save);
        assertFalse(save.isEnabled());
        ((EditText) editor.findViewById(R.id.ll_layout).findViewById(R.id.et_name)).setText("EU-1");
        assertTrue(save.isEnabled());
        save.performClick();
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSyncedCardListsItsItems() {
        String json = card(1, "EU-1");
        Intent intent = startedBy(c -> ProfileShowCardRouter.openShowCard(c, json, core.getAccountModule().getUserName()));
        Activity show = Robolectric.buildActivity(ProfileShowSyncCardActivity.class, intent).setup().get();
        show.findViewById(R.id.tv_modify).performClick();
        Intent sync = shadowOf(show).getNextStartedActivity();
        assertEquals(ProfileSyncCardActivity.class.getName(), sync.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ProfileSyncCardActivity.class, sync).setup().get();
        LinearLayout items = screen.findViewById(R.id.ll_layout);
        assertEquals(1, items.getChildCount());
        assertEquals("Server", ((TextView) items.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("EU-1", ((TextView) items.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }
}
