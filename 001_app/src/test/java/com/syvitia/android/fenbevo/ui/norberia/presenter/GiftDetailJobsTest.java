/*
 * Tests how a stored gift is shown on its detail screen and how MeltaVikManager.getGiftStatus
 * derives a gift's state. Each test starts the core, writes MeltaVikGiftInfo rows straight through
 * the DAO, and runs GiftDetailPresenter with a callback that records each call into this class's
 * fields. awaitShown pumps the main looper until a named callback has been recorded, and the tests
 * wait on "loading". Two tests also build NorbeRiaDetailActivity from the intent its gift-id start
 * fires and check its views and the share-reminder preference. The status test calls getGiftStatus
 * directly on rows built by the gift helper.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.contract.GiftDetailView;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift detail screen's job of showing a gift, through the presenter NorbeRiaDetailActivity
 * creates and the gift rows the profile request stores: state, detail and the left-over codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftDetailJobsTest {
    /**
     * Kept after startCore so store can reach the gift DAO.
     */
    private ExtendedModuleAccessor core;
    /**
     * Callback names in the order they arrived: info, points, detail, images and loading.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Stays -1 until showGiftInfo runs, so a missing call differs from status 0.
     */
    private long shownStatus = -1;
    /**
     * Stays null unless showGiftItems passes a list; the removed-gift case expects it still null.
     */
    private List<GiftInfo> shownItems;
    private boolean shownHasMore;

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
    }

    @Test
    public void openGiftIsShownWithItsLeftOverCodes() {
        // Seconds, the unit in which the shelve and open times below are set.
        long now = System.currentTimeMillis() / 1000;
        // Shelved 600 s ago and opened 60 s ago, so both times have passed.
        MeltaVikGiftInfo gift = gift("g-open", 0L, now - 600, now - 60);
        gift.setIPointsSpent(0L);
        // No points, no left count and three left codes; with these values the presenter reports
        // status 3.
        gift.setILeftMeldeLorNum(0L);
        gift.setILeftGiftCount(3L);
        // Three code objects joined by commas without brackets; they must come back as three items
        // in this order, with B2 second.
        gift.setPtLeftGiftList("{\"pcRewordCode\":\"A1\"},{\"pcRewordCode\":\"B2\"},{\"pcRewordCode\":\"C3\"}");
        store(gift);

        GiftDetailPresenter presenter = new GiftDetailPresenter(view());
        presenter.setGiftId("g-open");
        presenter.showGift(null);
        // The presenter's other callbacks are recorded before the assertions run once loading has
        // been shown.
        awaitShown("loading");

        assertEquals(3, shownStatus);
        assertTrue(shown.contains("info") && shown.contains("points") && shown.contains("detail"));
        assertEquals(3, shownItems.size());
        assertEquals("B2", shownItems.get(1).pcRewordCode);
        assertTrue(shownHasMore);

        // the screen itself opens, by the gift's id as a gift link opens it, with its claim button
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        // AccountScreens.startedBy supplies the intent that startWithGiftId fires, so the screen
        // opens by id alone.
        Activity screen = Robolectric.buildActivity(NorbeRiaDetailActivity.class,
                AccountScreens.startedBy(a -> NorbeRiaDetailActivity.startWithGiftId(a, "g-open"))).setup().get();
        // The claim button must sit inside the countdown layout.
        assertNotNull(screen.findViewById(R.id.ll_countdown).findViewById(R.id.tv_gift_get));
    }

    @Test
    public void theShareReminderOfAFirstVisitGoesAwayWhenTapped() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        store(gift("g-remind", 0L, now - 600, now - 60));
        // false marks a first visit, which makes the share reminder appear.
        SharedPreferencesUtils.setGiftDetailShareFirst(app, false);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        Activity screen = Robolectric.buildActivity(NorbeRiaDetailActivity.class,
                AccountScreens.startedBy(a -> NorbeRiaDetailActivity.startWithGiftId(a, "g-remind"))).setup().get();
        // the reminder is inflated in the stub's place, the last child of the screen's root
        ViewGroup root = (ViewGroup) screen.findViewById(R.id.layout_title_bar).getParent();
        TextView reminder = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(app.getString(R.string.store_txt_sharetips), reminder.getText().toString());

        reminder.performClick();
        assertEquals(View.GONE, reminder.getVisibility());
        // After the tap the flag turns true, and the line below sets it back to false.
        assertTrue(SharedPreferencesUtils.isGiftDetailShareFirst(app));
        SharedPreferencesUtils.setGiftDetailShareFirst(app, false);
    }

    @Test
    public void giftStateFollowsTheServerStatusAndTheShelfTimes() {
        long now = System.currentTimeMillis() / 1000;
        // shelved, opening later: waiting for the sale
        assertEquals(1, com.syvitia.im.core.module.account.MeltaVikManager.getGiftStatus(gift("a", 0L, now - 60, now + 600)));
        // not shelved yet
        assertEquals(0, com.syvitia.im.core.module.account.MeltaVikManager.getGiftStatus(gift("b", 0L, now + 60, now + 600)));
        // a status the server set wins over the times
        assertEquals(2, com.syvitia.im.core.module.account.MeltaVikManager.getGiftStatus(gift("c", 2L, now - 600, now - 60)));

        // a removed gift (status 2) is shown without its items
        store(gift("g-gone", 2L, now - 600, now - 60));
        GiftDetailPresenter presenter = new GiftDetailPresenter(view());
        presenter.setGiftId("g-gone");
        presenter.showGift(null);
        awaitShown("loading");
        assertEquals(2, shownStatus);
        assertEquals(null, shownItems);
    }

    /**
     * Builds a gift row with 10 points, 5 left, no left codes and an empty image list. Tests
     * change single fields afterwards, before storing the row.
     */
    private static MeltaVikGiftInfo gift(String id, long status, long shelveTime, long openTime) {
        MeltaVikGiftInfo gift = new MeltaVikGiftInfo();
        gift.setLlMeldeLorId(id);
        gift.setPcMeldeLorName("gift " + id);
        gift.setIMeldeLorStatus(status);
        gift.setIShelveTime(shelveTime);
        gift.setIOpenTime(openTime);
        // One day (86400 s) after opening. The earliest open time used here is now - 60, which
        // gives now + 86340, so the unshelve time is ahead for every gift built here.
        gift.setIUnShelveTime(openTime + 86400);
        gift.setIPointsSpent(10L);
        gift.setILeftMeldeLorNum(5L);
        gift.setILeftGiftCount(0L);
        gift.setPtGameImgList("");
        return gift;
    }

    private void store(MeltaVikGiftInfo gift) {
        // insertOrReplace overwrites any row that has the same gift id.
        core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao.insertOrReplace(gift);
    }

    /**
     * Up to 200 rounds of a main-looper idle plus a 10 ms sleep, which lets background replies
     * post their callbacks. The interrupt flag is restored, and the final assertion names what was
     * never shown.
     */
    private void awaitShown(String what) {
        for (int i = 0; i < 200 && !shown.contains(what); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what + " not shown", shown.contains(what));
    }

    /**
     * Each method records its name or its arguments into the fields above; the result, check and
     * error callbacks are left empty.
     */
    private GiftDetailView.GiftDetailCallback view() {
        return new GiftDetailView.GiftDetailCallback() {
            @Override public void showGiftDetail(MeltaVikGiftInfo giftInfo) { shown.add("detail"); }
            @Override public void showGiftInfo(MeltaVikGiftInfo giftInfo, long status) { shown.add("info"); shownStatus = status; }
            @Override public void showGiftImages(List<String> imageUrls, boolean isLong, boolean isLoaded) { shown.add("images"); }
            @Override public void showGiftPoints(MeltaVikGiftInfo giftInfo, long status) { shown.add("points"); }
            @Override public void onReceiveResult(int result, long points) { }
            @Override public void onCheckResult(int result, boolean loading) { }
            @Override public void showGiftItems(List<GiftInfo> giftItems, boolean hasMore) { shownItems = giftItems; shownHasMore = hasMore; }
            @Override public void showGameDetails(int result, ArrayList<SelectGameDetail> gameDetails) { }
            @Override public void showLoading(boolean loading) { shown.add("loading"); }
            @Override public void showError(int err) { }
        };
    }
}
