/*
 * Registers a fresh account on the core module, then saves, deletes and deletes again one player
 * card through ProfileAddCardPresenter, whose result codes are collected in a list. Each step
 * waits with idleUntil for its result. It then checks the UserGameInfo the presenter changed in
 * place: status, screenshot URL, card id and item JSON.
 */
package app.profile.presenter;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player card as the card editor saves and deletes it (ProfileAddCardPresenter, through the
 * game module and the stand-in server): a save gives the card the server's id, the screenshot and
 * the items; a delete takes them back; deleting a card that is gone reports the server's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerCardSaveTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The database directory is made before the module is initialised and started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        AccountScreens.register(CoreModuleHolder.getInstance(), "cards@mail.test", "Carder");
    }

    @Test
    public void aSavedCardTakesTheServersIdAndADeleteClearsIt() {
        UserGameInfo game = new UserGameInfo();
        game.setIGameBeloneId(7L);
        PlayerCardItemInfo server = new PlayerCardItemInfo();
        server.pcItemName = "Server";
        server.pcItemValue = "EU-1";
        List<PlayerCardItemInfo> items = new ArrayList<>(Collections.singletonList(server));
        List<Integer> results = new ArrayList<>();
        // Each result code the presenter reports is appended, so the list's size counts finished
        // steps.
        ProfileAddCardPresenter presenter = new ProfileAddCardPresenter(results::add);

        // Saving with a screenshot gives result 0, status 2, the stored URL, a non-empty card id
        // from the server, and the item value serialised into the card's JSON.
        presenter.showPlayerCardsWithTitle(items, game, "http://img.example/shot.png");
        idleUntil(() -> results.size() == 1);
        assertEquals(Integer.valueOf(0), results.get(0));
        assertEquals(Integer.valueOf(2), game.getIPlayerCardStatus());
        assertEquals("http://img.example/shot.png", game.getPcPlayerCardScreenshotUrl());
        assertFalse(TextUtils.isEmpty(game.getLlPlayerCardId()));
        assertTrue(game.getJsonGPlayerCardItemInfo().contains("EU-1"));

        // Calling showPlayerCards on the saved game deletes the card. Status goes to 1, the
        // screenshot URL becomes empty, and the value on the shared item object is cleared.
        presenter.showPlayerCards(items, game);
        idleUntil(() -> results.size() == 2);
        assertEquals(Integer.valueOf(0), results.get(1));
        assertEquals(Integer.valueOf(1), game.getIPlayerCardStatus());
        assertEquals("", game.getPcPlayerCardScreenshotUrl());
        assertNull(server.pcItemValue);

        // A second delete of a card that is already gone must come back with a non-zero result.
        presenter.showPlayerCards(items, game);
        idleUntil(() -> results.size() == 3);
        assertNotEquals(Integer.valueOf(0), results.get(2));
    }
}
