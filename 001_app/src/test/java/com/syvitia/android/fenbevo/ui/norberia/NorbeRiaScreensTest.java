package com.syvitia.android.fenbevo.ui.norberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The gift center's screens as the app's routes open them, on the stand-in server's gift store
 * (the catalogue's gift bags).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorbeRiaScreensTest {

    /**
     * Set in startCore for each test and read by the preference checks.
     */
    private Application app;

    @Before
    public void startCore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The core is started before the account is registered in the app at the end of this
        // method.
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The shared loader is initialised only when it is not already set up in this process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        AccountScreens.registerInApp("gifts" + System.nanoTime() + "@mail.test", "Gifts");
    }

    @Test
    public void giftCenterFromPointsReturnsOkAndLeadsToMyGifts() {
        // A plain Activity only hosts the start call. Because the screen is launched for a result,
        // its intent is read with getNextStartedActivityForResult.
        Activity points = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaProfileActivity.startForResult(points, 10, 88);
        NorbeRiaProfileActivity screen = Robolectric.buildActivity(NorbeRiaProfileActivity.class,
                shadowOf(points).getNextStartedActivityForResult().intent).setup().get();
        // The title bar's right button must lead to the my-gifts screen.
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        assertEquals(NorbeRiaMyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Back finishes the screen and sets RESULT_OK for the caller.
        screen.findViewById(R.id.rl_title_bar_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void allGamesAskTheGiftServerAndEndTheirWaiting() throws Exception {
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaAllGamesActivity.start(center);
        // Clears earlier dialogs, so getLatestDialog returns the one this screen shows while it
        // waits.
        ShadowDialog.reset();
        NorbeRiaAllGamesActivity screen = Robolectric.buildActivity(NorbeRiaAllGamesActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotNull(waiting);
        // Runs pending work until the waiting dialog closes, which means the gift server's reply
        // has arrived.
        AccountScreens.idleUntil(() -> !waiting.isShowing());
        assertFalse(waiting.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void myGiftShowsItsCodeAndOpensTheExchangePage() {
        // The gift row is written to the DAO before the screen opens. The intent carries only the
        // id, the code and a flag, so the title must come from this stored row.
        MyMeltaVikGift gift = new MyMeltaVikGift();
        gift.setLlMeldeLorId("g-77");
        gift.setTGiftContent("CODE-1234");
        gift.setPcMeldeLorName("Starter chest");
        gift.setPcIntroduce("Gems and a hero");
        gift.setPcExchangeAddr("https://gifts.example/redeem");
        gift.setIReceiveTime(1700000000L);
        gift.setIPointsSpent(0L);
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao.insertOrReplace(gift);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaMyDetailActivity.start(mine, "g-77", "CODE-1234", false);
        NorbeRiaMyDetailActivity screen = Robolectric.buildActivity(NorbeRiaMyDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("Starter chest", ((TextView) screen.findViewById(R.id.tv_gift_title)).getText().toString());
        assertEquals("CODE-1234", ((TextView) screen.findViewById(R.id.tv_ticket_id)).getText().toString());

        // The exchange button opens BrowserWebActivity. Its url is the exchange address with the
        // code as a query and a computed sign, so only the prefix up to "sign=" is compared.
        screen.findViewById(R.id.tv_exchange_gift).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extrs_url").startsWith("https://gifts.example/redeem?code=CODE-1234&sign="));
    }

    /** My gifts: the new account took no gifts, so the records load empty and the screen stays open (a failed load closes it). */
    @Test
    public void myGiftsStayOpenWhenTheRecordsLoadEmpty() throws Exception {
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaMyActivity.start(center);
        NorbeRiaMyActivity screen = Robolectric.buildActivity(NorbeRiaMyActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        // Idles at most ten rounds and stops early if the screen finishes, which lets a load
        // failure show before the assertion.
        for (int i = 0; i < 10 && !screen.isFinishing(); i++) {
            AccountScreens.idle();
        }
        assertFalse(screen.isFinishing());
    }

    /** An exchange order and a game's gift list, as the app's routes open them: each ends its waiting on the unserved request. */
    @Test
    public void exchangeOrderAndGameGiftsEndTheirWaiting() throws Exception {
        Activity route = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaExchangeActivity.open(route, "g-88", 12L);
        // The package and name lists are wrapped in ArrayList for the start call.
        ArrayList<String> packages = new ArrayList<>(Collections.singletonList("pkg1"));
        NorbeRiaGameGiftListActivity.start(route, 31L, packages, new ArrayList<>(Collections.singletonList("Castle Clash")), "Castle Clash");
        // Lists the screens in the order the test expects getNextStartedActivity to return their
        // intents, with the later start first.
        Class<?>[] screens = {NorbeRiaGameGiftListActivity.class, NorbeRiaExchangeActivity.class};
        for (Class<?> type : screens) {
            Intent started = shadowOf(route).getNextStartedActivity();
            assertEquals(type.getName(), started.getComponent().getClassName());
            // Reset before each build, so the latest dialog belongs to the screen just built.
            ShadowDialog.reset();
            // The unchecked cast lets buildActivity take a class taken from the Class<?> array.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) type, started).setup().get();
            Dialog waiting = ShadowDialog.getLatestDialog();
            // The screen's simple name is the message, so a failure names the screen.
            assertNotNull(type.getSimpleName(), waiting);
            AccountScreens.idleUntil(() -> !waiting.isShowing());
            assertFalse(type.getSimpleName(), waiting.isShowing());
        }
    }

    /** The store's list keeps the last seen gift time while it shows (its newer gifts are marked new), and leaving the store moves it on to the newest gift. */
    @Test
    public void theStoreKeepsTheLastSeenGiftTimeUntilItIsLeft() throws Exception {
        // A last-seen time of 1 is set before the store opens, so the check below can show it
        // stays unchanged while the store is showing.
        SharedPreferencesUtils.saveGiftUpdateLastTime(app, 1L);
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaProfileActivity.start(find);
        NorbeRiaProfileActivity store = Robolectric.buildActivity(NorbeRiaProfileActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        ListView list = store.findViewById(R.id.list_gift);
        // Waits until the adapter holds more rows than the list has headers, that is, until at
        // least one gift row has loaded.
        AccountScreens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertEquals(1L, SharedPreferencesUtils.getGiftUpdateLastTime(app));
        // The newest gift time is captured while the store is still open.
        long newest = SharedPreferencesUtils.getGiftUpdateCurTime(app);

        store.findViewById(R.id.rl_title_bar_back).performClick();
        // Leaving the store must copy that current time into the last-seen time.
        assertEquals(newest, SharedPreferencesUtils.getGiftUpdateLastTime(app));
    }

    /** A store gift, opened from the store's list: it is offered, and getting it is asked of the server (the new account has too few points). */
    @Test
    public void aStoreGiftIsOfferedAndGettingItAsksTheServer() throws Exception {
        Activity find = Robolectric.buildActivity(Activity.class).setup().get();
        NorbeRiaProfileActivity.start(find);
        NorbeRiaProfileActivity store = Robolectric.buildActivity(NorbeRiaProfileActivity.class,
                shadowOf(find).getNextStartedActivity()).setup().get();
        ListView list = store.findViewById(R.id.list_gift);
        AccountScreens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        // The first gift row comes after the header views, so its position equals the header
        // count.
        int first = list.getHeaderViewsCount();
        // performItemClick needs a row view, so getView builds one from the adapter without a
        // recycled view.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        NorbeRiaDetailActivity detail = Robolectric.buildActivity(NorbeRiaDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // Lets the detail screen's loads settle before its button text is read.
        AccountScreens.idleUntilQuiet();
        assertEquals(app.getString(R.string.store_btn_buynow), ((TextView) detail.findViewById(R.id.tv_gift_get)).getText().toString());

        // The get button shows a confirmation dialog, and its OK button sends the request.
        detail.findViewById(R.id.ll_gift_get).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        String tooFew = app.getString(R.string.store_txt_pointsnotenough);
        // Each round reads the latest dialog again, because the server's answer arrives as a new
        // dialog. The message view is null-checked because a latest dialog may lack it.
        AccountScreens.idleUntil(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
            return message != null && tooFew.equals(message.getText().toString());
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
