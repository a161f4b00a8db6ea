/*
 * A fresh account is registered before each test, and this test instance subscribes to the default
 * EventBus, collecting every ProfileCardEvent in posted. card builds a game-7 row holding one
 * "Server" item as a JSON array. storedCard first saves a card through the game manager and waits
 * for the id it returns, and that stored card feeds the view, the like and the two delete paths.
 * Each screen is built from the intent its real caller fires, and polling covers the asynchronous
 * server round trips. Assertions read the first posted event, because the screens report their
 * outcome through the bus.
 */
package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.im.core.response.SetPlayerCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.listener.CacheHolder;
import app.profile.listener.ProfileCardRouter;
import app.profile.listener.ProfileShowCardRouter;
import app.resources.strings.CoreProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The player card screens as the game page and the profile open them: the editor saves the typed
 * items on the stand-in server and posts the saved card; the card view likes a stored card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileCardScreensTest {

    private String self;
    /**
     * Filled by onEvent. The tests check how many events arrived and read the first one.
     */
    private final List<ProfileCardEvent> posted = new ArrayList<>();

    @Before
    public void setUp() {
        GroupScreens.startApp();
        self = GroupScreens.register("@cards.example", "Carder");
        // Registered after the account is made, so events posted earlier in setup are not
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is process-wide. Without unregistering, this finished test instance
        // would stay subscribed and keep receiving later events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(ProfileCardEvent event) {
        posted.add(event);
    }

    private UserGameInfo card(String value) {
        UserGameInfo game = new UserGameInfo();
        game.setUserName(self);
        game.setIGameBeloneId(7L);
        game.setGameName("Lords");
        game.setIPlayerCardType(0);
        game.setIPlayerCardStatus(1);
        game.setLlPlayerCardId("");
        game.setPcPlayerCardScreenshotUrl("http://img.example/shot.png");
        PlayerCardItemInfo server = new PlayerCardItemInfo();
        server.pcItemName = "Server";
        server.pcItemValue = value;
        // The items are stored as a JSON array of one entry, so the editor builds exactly one item
        // row.
        game.setJsonGPlayerCardItemInfo(new Gson().toJson(new PlayerCardItemInfo[]{server}));
        return game;
    }

    @Test
    public void theEditorSavesTheTypedItemAndPostsTheStoredCard() {
        // An empty item value is used, so the save button starts disabled.
        Intent intent = AccountScreens.startedBy(a -> ProfileAddCardActivity.launch(a, new Gson().toJson(card(""))));
        ProfileAddCardActivity screen = Robolectric.buildActivity(ProfileAddCardActivity.class, intent).setup().get();
        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
        LinearLayout items = (LinearLayout) screen.findViewById(R.id.ll_layout);
        assertEquals(1, items.getChildCount());
        ((EditText) items.getChildAt(0).findViewById(R.id.et_name)).setText("EU-1");
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());

        screen.findViewById(R.id.btn_save).performClick();
        // The save waits on a server reply, so the test polls until the editor finishes.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(1, posted.size());
        UserGameInfo saved = posted.get(0).userGameInfo;
        // After the save, the posted card has status 2 and a non-empty card id, the same two
        // fields storedCard sets by hand.
        assertEquals(Integer.valueOf(2), saved.getIPlayerCardStatus());
        assertFalse(TextUtils.isEmpty(saved.getLlPlayerCardId()));
        assertTrue(saved.getJsonGPlayerCardItemInfo().contains("EU-1"));
    }

    /** A card of the account's stored on the stand-in server. */
    private UserGameInfo storedCard(int type) {
        UserGameInfo game = card("EU-1");
        // A one-element array, because a local captured by the anonymous callback must be
        // effectively final but the callback still needs to set the id.
        String[] id = {null};
        // Saves a card with an empty id, an empty item list, game 7 and the card's screenshot URL.
        // The id from the response is then used as the stored card's id.
        CoreProvider.getInstance().getGameManager().setPlayerCard("", new ArrayList<>(), 7L, game.getPcPlayerCardScreenshotUrl(),
                new CacheHolder<SetPlayerCardResp>(null) {
                    @Override
                    public void onEvent2(int result, SetPlayerCardResp resp) {
                        id[0] = resp.llPlayerCardId;
                    }
                });
        // The callback runs on the looper, so the test polls until it has set the id.
        idleUntil(() -> id[0] != null);
        game.setLlPlayerCardId(id[0]);
        game.setIPlayerCardStatus(2);
        // Type 0 is used for the card view and owner-editor tests, and type 1 for the synced-card
        // test.
        game.setIPlayerCardType(type);
        return game;
    }

    @Test
    public void aStoredCardIsLikedFromItsView() {
        UserGameInfo game = storedCard(0);

        Intent intent = AccountScreens.startedBy(a -> ProfileShowCardActivity.launch(a, new Gson().toJson(game), "1"));
        ProfileShowCardActivity screen = Robolectric.buildActivity(ProfileShowCardActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_modify).getVisibility());
        TextView likes = (TextView) screen.findViewById(R.id.tv_like_count);
        // The stored card starts with 0 likes.
        assertEquals("0", likes.getText().toString());
        View like = screen.findViewById(R.id.iv_like);
        AccountScreens.tapShown(like);
        // The like is confirmed by the posted event. By then the count has gone from 0 to 1 and
        // the card carries a like flag of 1.
        idleUntil(() -> !posted.isEmpty());
        assertEquals("1", likes.getText().toString());
        assertEquals(Integer.valueOf(1), posted.get(0).userGameInfo.getIPlayerCardLikeFlag());
        assertTrue(screen.findViewById(R.id.iv_like).isEnabled());
    }

    @Test
    public void aSyncedCardIsDeletedFromItsEditorOpenedByTheView() {
        UserGameInfo game = storedCard(1);
        Intent intent = AccountScreens.startedBy(a -> ProfileShowCardRouter.openShowCard(a, new Gson().toJson(game), "1"));
        ProfileShowSyncCardActivity view = Robolectric.buildActivity(ProfileShowSyncCardActivity.class, intent).setup().get();
        View modify = view.findViewById(R.id.tv_modify);
        AccountScreens.tapShown(modify);
        // The view finishes as it starts the editor, and the editor is then built from the intent
        // it fired.
        assertTrue(view.isFinishing());
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(ProfileSyncCardActivity.class.getName(), edit.getComponent().getClassName());

        ProfileSyncCardActivity editor = Robolectric.buildActivity(ProfileSyncCardActivity.class, edit).setup().get();
        LinearLayout items = (LinearLayout) editor.findViewById(R.id.ll_layout);
        assertEquals("EU-1", ((TextView) items.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        // The title bar's right text button asks for confirmation. OK in that dialog carries out
        // the delete.
        editor.findViewById(TitleBarView.titleBarRightTxtBtnId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals(1, posted.size());
        assertEquals(Integer.valueOf(1), posted.get(0).userGameInfo.getIPlayerCardStatus());
        // The card posted after the delete has status 1 and no longer holds the "EU-1" item.
        assertFalse(posted.get(0).userGameInfo.getJsonGPlayerCardItemInfo().contains("EU-1"));
    }

    @Test
    public void theOwnersSavedCardIsDeletedFromTheEditor() {
        UserGameInfo game = storedCard(0);
        Intent intent = AccountScreens.startedBy(a -> ProfileCardRouter.openPlayerCard(a, new Gson().toJson(game)));
        ProfileAddCardActivity editor = Robolectric.buildActivity(ProfileAddCardActivity.class, intent).setup().get();
        editor.findViewById(TitleBarView.titleBarRightTxtBtnId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idleUntil(() -> !posted.isEmpty());
        assertEquals(Integer.valueOf(1), posted.get(0).userGameInfo.getIPlayerCardStatus());
        // The owner's delete also posts the card with its screenshot URL emptied.
        assertEquals("", posted.get(0).userGameInfo.getPcPlayerCardScreenshotUrl());
    }
}
