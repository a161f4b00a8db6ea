package com.syvitia.android.fenbevo.ui.mivarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
 * packs;  the own-packs tab lists the downloaded pack held on the device, and its sort button
 * starts and cancels sorting them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MivaRexActivityTest {

    @Test
    public void ownPacksTabLeadsToTheDownloadedPacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("sticker-store@mail.test", "Stickers");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MivaRexActivity.start(chat, false);
        MivaRexActivity screen = Robolectric.buildActivity(MivaRexActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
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
