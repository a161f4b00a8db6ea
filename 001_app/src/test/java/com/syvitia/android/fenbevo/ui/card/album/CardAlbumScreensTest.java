/*
 * Exercises the card album screens with Robolectric, each test running under an account started in
 * setUp. The details screen receives a CardAlbumInfo serialized with Gson under the
 * album_info_json extra. The tests check the error toast for an album with no cards, a slot filled
 * from the card picker, and a recreate while the picker is open. The two picker tests first draw a
 * free card through CardModule.drawCard, registering new players until a card of type 0 comes
 * back. The last test builds another player's album list from the intent
 * CardUserAlbumActivity.start makes and checks the screen title.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.card.view.CardView;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.response.DrawCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.card.CardModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The card album screens: one album's details, and another player's albums. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardAlbumScreensTest {

    /**
     * Assigned in setUp for each test, and used to build intents and to resolve string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test needs an account before a screen is built, so one is started per test here
        // rather than inside each test.
        AccountScreens.startWithAccount();
    }

    @Test
    public void anUnfinishedPuzzleAlbumIsNotCollected() {
        CardAlbumInfo album = new CardAlbumInfo();
        album.iCardAlbumId = 9;
        album.iAlbumNo = 3;
        album.pcAlbumName = "Heroes";
        album.iFlag = 1;
        album.iCardCount = 0;
        // With no cards and a zero count, the state button's click is expected to show the puzzle
        // error toast and leave the screen open.
        album.ptCardList = new CardInfo[0];
        // as CardAlbumDetailsActivity.start passes it from the album page
        Intent intent = new Intent(app, CardAlbumDetailsActivity.class).putExtra("album_info_json", new Gson().toJson(album));
        Activity screen = Robolectric.buildActivity(CardAlbumDetailsActivity.class, intent).setup().get();
        assertEquals("Heroes", ((TextView) screen.findViewById(R.id.tv_album_name)).getText().toString());
        // The album number is shown as plain text, so the 3 set above reads back as "3".
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_album_no)).getText().toString());
        screen.findViewById(R.id.btn_state).performClick();
        // The toast may be posted, so the main looper is drained before the latest toast is read.
        idle();
        assertEquals(app.getString(R.string.mycard_err_puzzle), ShadowToast.getTextOfLatestToast());
        // The screen staying open shows that the click was refused rather than acted on.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCardPickedInThePickerFillsItsSlot() {
        // a new player's free draw; a card combined from chips comes as a chip (two in five), which
        // the picker does not list, so then another new player draws
        for (int tries = 1; drawFreeCard().iCardType != 0 && tries < 30; tries++) {
            // The loop condition draws first and only registers on a miss. It makes at most 30
            // draws and 29 new players, each with a unique address from System.nanoTime. If every
            // draw misses, the test goes on with a card of another type.
            AccountScreens.register(CoreModuleHolder.getInstance(), System.nanoTime() + "@mail.example", "Name");
        }
        CardAlbumInfo album = new CardAlbumInfo();
        album.pcAlbumName = "Puzzle";
        album.iFlag = 1;
        album.iCollectStatus = 4;
        album.iCardCount = 3;
        // Three blank CardInfo entries match iCardCount 3 and give the screen empty slots for the
        // picker to fill.
        album.ptCardList = new CardInfo[]{new CardInfo(), new CardInfo(), new CardInfo()};
        Intent intent = new Intent(app, CardAlbumDetailsActivity.class).putExtra("album_info_json", new Gson().toJson(album));
        Activity screen = Robolectric.buildActivity(CardAlbumDetailsActivity.class, intent).setup().get();
        CardView slot = screen.findViewById(R.id.view_card_2);
        slot.performClick();
        View picker = screen.findViewById(R.id.liner_select);
        // the picker is built once the member's cards are loaded; its first tab lists them all
        idleUntil(() -> picker.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) picker.findViewById(R.id.recycler_view)).getChildCount() > 0);
        RecyclerView cards = picker.findViewById(R.id.recycler_view);
        assertTrue(cards.isShown());
        // One row is expected: the single free card this player drew above.
        assertEquals(1, cards.getChildCount());
        // The pick is made by clicking the row's card view, not the row itself.
        cards.getChildAt(0).findViewById(R.id.view_card).performClick();
        assertFalse(picker.isShown());
        // reSelectIcon is a field of CardView read directly; its showing, together with the hidden
        // picker, marks the slot as filled.
        assertTrue(slot.reSelectIcon.isShown());
    }

    @Test
    public void anAlbumWithThePickerOpenSurvivesARotation() {
        // a new player's free draw, so the picker has a tab of cards (see above)
        for (int tries = 1; drawFreeCard().iCardType != 0 && tries < 30; tries++) {
            AccountScreens.register(CoreModuleHolder.getInstance(), System.nanoTime() + "@mail.example", "Name");
        }
        CardAlbumInfo album = new CardAlbumInfo();
        album.pcAlbumName = "Puzzle";
        album.iFlag = 1;
        album.iCollectStatus = 4;
        album.iCardCount = 3;
        album.ptCardList = new CardInfo[]{new CardInfo(), new CardInfo(), new CardInfo()};
        Intent intent = new Intent(app, CardAlbumDetailsActivity.class).putExtra("album_info_json", new Gson().toJson(album));
        ActivityController<CardAlbumDetailsActivity> controller = Robolectric.buildActivity(CardAlbumDetailsActivity.class, intent).setup();
        controller.get().findViewById(R.id.view_card_2).performClick();
        View picker = controller.get().findViewById(R.id.liner_select);
        idleUntil(() -> picker.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) picker.findViewById(R.id.recycler_view)).getChildCount() > 0);

        // recreate destroys the activity and rebuilds it with its saved state, following the same
        // path as a rotation.
        controller.recreate();
        idle();

        // controller.get() now returns the rebuilt instance, so the name must have survived the
        // recreate.
        assertEquals("Puzzle", ((TextView) controller.get().findViewById(R.id.tv_album_name)).getText().toString());
        assertFalse(controller.get().isFinishing());
    }

    /** Draws the free card through the card module, as the draw screen does; answers the card drawn. */
    private static CardInfo drawFreeCard() {
        // A one-element array lets the anonymous callback hand its response back, since a plain
        // local variable could not be assigned from inside it.
        DrawCardResp[] drawn = new DrawCardResp[1];
        // The callback stores the response whatever errCode is, so a failed draw that still
        // delivers a response is returned like a success.
        CardModule.drawCard(0, new ResultCallback<DrawCardResp>(null) {
            @Override
            public void onResult(int errCode, DrawCardResp resp) {
                drawn[0] = resp;
            }
        });
        // This waits for the asynchronous callback; a null response never ends the wait.
        idleUntil(() -> drawn[0] != null);
        // Only the card is returned; the callers read its iCardType to decide whether to register
        // another player and retry.
        return drawn[0].tDrawedCardInfo;
    }

    @Test
    public void anotherPlayersAlbumsAreTitledWithTheirName() {
        // The intent comes from CardUserAlbumActivity.start itself, so the user name and nickname
        // travel in the extras the screen reads.
        Intent intent = startedBy(c -> CardUserAlbumActivity.start(c, "friend1", "Friendly"));
        Activity screen = Robolectric.buildActivity(CardUserAlbumActivity.class, intent).setup().get();
        idle();
        // The title is the mycard_txt_album_other format filled with the nickname "Friendly", not
        // with the user name "friend1".
        assertEquals(app.getString(R.string.mycard_txt_album_other, "Friendly"), screen.getTitle().toString());
        assertFalse(screen.isFinishing());
    }
}
