package app.profile.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.account.LoginManager2;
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
import java.util.function.BooleanSupplier;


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
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        int[] registered = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount("cards@mail.test", "Carder",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        runUntil(() -> registered[0] != Integer.MIN_VALUE);
        assertEquals(0, registered[0]);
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
        ProfileAddCardPresenter presenter = new ProfileAddCardPresenter(results::add);

        presenter.showPlayerCardsWithTitle(items, game, "http://img.example/shot.png");
        runUntil(() -> results.size() == 1);
        assertEquals(Integer.valueOf(0), results.get(0));
        assertEquals(Integer.valueOf(2), game.getIPlayerCardStatus());
        assertEquals("http://img.example/shot.png", game.getPcPlayerCardScreenshotUrl());
        assertFalse(TextUtils.isEmpty(game.getLlPlayerCardId()));
        assertTrue(game.getJsonGPlayerCardItemInfo().contains("EU-1"));

        presenter.showPlayerCards(items, game);
        runUntil(() -> results.size() == 2);
        assertEquals(Integer.valueOf(0), results.get(1));
        assertEquals(Integer.valueOf(1), game.getIPlayerCardStatus());
        assertEquals("", game.getPcPlayerCardScreenshotUrl());
        assertNull(server.pcItemValue);

        presenter.showPlayerCards(items, game);
        runUntil(() -> results.size() == 3);
        assertNotEquals(Integer.valueOf(0), results.get(2));
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
