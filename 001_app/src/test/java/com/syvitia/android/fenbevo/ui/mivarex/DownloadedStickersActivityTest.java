/*
 * Robolectric test that registers an account, writes one sticker pack straight into the sticker
 * table, then opens the downloaded-stickers screen from the intent a plain Activity recorded. It
 * waits for the adapter to fill, checks the single row's title and taps it to see which screen is
 * launched next. The pack is stored before the screen is built, so the screen finds it when it
 * loads.
 */
package com.syvitia.android.fenbevo.ui.mivarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The downloaded stickers as the sticker store opens them: the user's own sticker packs held on
 * the device are listed (the store's server list is not served by the stand-in server); a pack
 * opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadedStickersActivityTest {

    @Test
    public void ownStickerPackIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The core, the toast helper and both image loaders are set up before the account is
        // registered and before any screen is built.
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("stickers@mail.test", "Stickers");
        StickerInfo pack = new StickerInfo();
        pack.setStickId(901L);
        pack.setName("Happy cats");
        pack.setDisplayName("Happy cats");
        pack.setIconPath("https://stickers.example/901/icon.png");
        pack.setIsMine(1);
        pack.setSort(1);
        pack.setImportTime(1L);
        pack.setState(0);
        // insertOrReplace overwrites a row with the same key rather than adding a second one.
        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().stickerInfoDao.insertOrReplace(pack);

        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadedStickersActivity.start(store);
        DownloadedStickersActivity screen = Robolectric.buildActivity(DownloadedStickersActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        // Rows may arrive after setup() returns, so idleUntil waits for the first one before the
        // exact count is checked.
        AccountScreens.idleUntil(() -> screen.stickerAdapter.getCount() > 0);
        assertEquals(1, screen.stickerAdapter.getCount());
        ListView list = screen.findViewById(R.id.lv_my_stickers);
        // With a null convertView the adapter inflates a fresh row, and its title is read from
        // there.
        View row = screen.stickerAdapter.getView(0, null, list);
        assertEquals("Happy cats", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // ListView positions count header views first, so the first pack sits at the header count;
        // with one header it is position 1.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
