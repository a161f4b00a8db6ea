package com.syvitia.android.fenbevo.ui.mivarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sticker store as the chat's sticker panel opens it: two tabs, the store and the user's own
 * packs; the store lists the catalogue's packs under the banner, and a tapped pack opens its detail; the own-packs tab lists the downloaded pack held on the device, and its sort button
 * starts and cancels sorting them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MivaRexActivityTest {

    private static MivaRexActivity openStore(String email) {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp(email, "Stickers");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MivaRexActivity.start(chat, false);
        return Robolectric.buildActivity(MivaRexActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aStorePackUnderTheBannerOpensItsDetail() {
        MivaRexActivity screen = openStore("sticker-shop@mail.test");
        ListView store = screen.findViewById(R.id.lv_stickers);
        // the stand-in catalogue's two packs (highest id first), under the banner of the favourite one
        AccountScreens.idleUntil("the store's packs", () -> store.getChildCount() > 2);
        assertTrue(screen.findViewById(R.id.cycle_view_pager).isShown());
        View row = store.getChildAt(1);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        store.performItemClick(row, 1, store.getItemIdAtPosition(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2002L, detail.getLongExtra("extrs_sticker_id", 0));
    }

    @Test
    public void ownPacksTabLeadsToTheDownloadedPacks() throws Exception {
        MivaRexActivity screen = openStore("sticker-store@mail.test");
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = screen.myStickersFragment.getView().findViewById(R.id.lv_my_stickers);
        // the own-packs list ends with the entry to the downloaded packs
        HeaderViewListAdapter rows = (HeaderViewListAdapter) mine.getAdapter();
        assertEquals(1, rows.getFootersCount());
        rows.getView(rows.getCount() - 1, null, mine).findViewById(R.id.rl_container).performClick();
        assertEquals(DownloadedStickersActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the title bar's sort button starts sorting the own packs, and back (now a cancel text) ends it
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        TextView cancel = screen.findViewById(R.id.tv_title_bar_back);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(screen.getString(R.string.btn_cancel), cancel.getText().toString());
        assertTrue(screen.myStickersFragment.isEditMode);
        screen.findViewById(R.id.rl_title_bar_back).performClick();
        assertEquals(View.GONE, cancel.getVisibility());
        assertFalse(screen.myStickersFragment.isEditMode);
    }
}
