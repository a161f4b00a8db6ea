package com.syvitia.android.fenbevo.ui.card.album;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The card album screens: one album's details, and another player's albums. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardAlbumScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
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
        album.ptCardList = new CardInfo[0];
        // as CardAlbumDetailsActivity.start passes it from the album page
        Intent intent = new Intent(app, CardAlbumDetailsActivity.class).putExtra("album_info_json", new Gson().toJson(album));
        Activity screen = Robolectric.buildActivity(CardAlbumDetailsActivity.class, intent).setup().get();
        assertEquals("Heroes", ((TextView) screen.findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_album_no)).getText().toString());
        screen.findViewById(R.id.btn_state).performClick();
        idle();
        assertEquals(app.getString(R.string.mycard_err_puzzle), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anotherPlayersAlbumsAreTitledWithTheirName() {
        Intent intent = startedBy(c -> CardUserAlbumActivity.start(c, "friend1", "Friendly"));
        Activity screen = Robolectric.buildActivity(CardUserAlbumActivity.class, intent).setup().get();
        idle();
        assertEquals(app.getString(R.string.mycard_txt_album_other, "Friendly"), screen.getTitle().toString());
        assertFalse(screen.isFinishing());
    }
}
